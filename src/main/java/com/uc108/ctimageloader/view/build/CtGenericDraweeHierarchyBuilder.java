package com.uc108.ctimageloader.view.build;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;

/** Sets how a CtSimpleDraweView draws: fade, placeholder and scale type. */
public class CtGenericDraweeHierarchyBuilder {
    private final GenericDraweeHierarchyBuilder builder;

    public CtGenericDraweeHierarchyBuilder(Context context) {
        builder = new GenericDraweeHierarchyBuilder(context.getResources());
    }

    public CtGenericDraweeHierarchyBuilder setFadeDuration(int millis) {
        builder.setFadeDuration(millis);
        return this;
    }

    public CtGenericDraweeHierarchyBuilder setPlaceholderImage(Drawable drawable) {
        builder.setPlaceholderImage(drawable);
        return this;
    }

    public CtGenericDraweeHierarchyBuilder setActualImageScaleType(CtScaleType scaleType) {
        builder.setActualImageScaleType(scaleType.toFresco());
        return this;
    }

    public GenericDraweeHierarchy build() {
        return builder.build();
    }
}
