package com.uc108.ctimageloader.view.build;

import com.facebook.drawee.drawable.ScalingUtils;

/** How an image fills its view. */
public enum CtScaleType {
    CENTER_CROP(ScalingUtils.ScaleType.CENTER_CROP),
    CENTER_INSIDE(ScalingUtils.ScaleType.CENTER_INSIDE),
    FIT_CENTER(ScalingUtils.ScaleType.FIT_CENTER),
    FIT_XY(ScalingUtils.ScaleType.FIT_XY);

    final ScalingUtils.ScaleType scaleType;

    CtScaleType(ScalingUtils.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public ScalingUtils.ScaleType toFresco() {
        return scaleType;
    }
}
