package com.uc108.mobile.gamecenter.ui.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Home tab's receiver of "TAG_REQUEST_STOREAGE" (the storage permission dialog has closed):
 * the game lists are shown again, their download states may have changed.
 */
class PermissionRequestReceiver(private val fragment: HomeGameFragment) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (fragment.isAdded) {
            fragment.refreshCategories()
        }
    }
}
