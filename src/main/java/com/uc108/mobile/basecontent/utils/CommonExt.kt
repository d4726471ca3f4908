package com.uc108.mobile.basecontent.utils

import android.view.View

private const val CLICK_INTERVAL_MS = 500L

/** Sets a click listener that ignores a click coming within 500 ms of the last one it took. */
fun View.setonMyClickListener(onClick: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener { v ->
        val now = System.currentTimeMillis()
        if (now - lastClick >= CLICK_INTERVAL_MS) {
            lastClick = now
            onClick(v)
        }
    }
}

/** Adds the elements when there are any; a null collection adds nothing. */
fun <T> MutableCollection<T>.addAllSafely(elements: Collection<T>?): Boolean =
    elements != null && addAll(elements)

/** Runs the block; an exception it throws is logged instead. Returns the block's result, or null. */
inline fun <T> tryCatch(block: () -> T): T? =
    try {
        block()
    } catch (e: Exception) {
        LogUtil.e(e)
        null
    }
