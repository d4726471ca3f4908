/*
 * Callback for one image load of a CtSimpleDraweView, fed from Fresco's controller events by
 * HallImageLoader.wrap. Every method has an empty default, so implementers override only what they
 * need.
 */
package com.uc108.ctimageloader.listener;

import android.graphics.drawable.Animatable;

import com.uc108.ctimageloader.model.CtImageSize;

/** Follows one image load of a CtSimpleDraweView; each step does nothing unless overridden. */
public interface CtControllerListener {
    default void onSubmit(String id, Object callerContext) {
    }

    default void onIntermediateImageSet(String id, CtImageSize imageSize) {
    }

    default void onIntermediateImageFailed(String id, Throwable throwable) {
    }

    default void onFinalImageSet(String id, CtImageSize imageSize, Animatable animatable) {
    }

    default void onFailure(String id, Throwable throwable) {
    }

    default void onRelease(String id) {
    }
}
