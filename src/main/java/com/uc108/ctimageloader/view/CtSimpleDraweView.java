package com.uc108.ctimageloader.view;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;
import com.uc108.ctimageloader.HallImageLoader;
import com.uc108.ctimageloader.view.build.CtGenericDraweeHierarchyBuilder;

/**
 * The hall's image view, on Fresco. Fresco starts with the first view. lastSetPicture holds the
 * address last shown, for callers that skip reloading the same picture.
 */
public class CtSimpleDraweView extends SimpleDraweeView {
    public String lastSetPicture;

    public CtSimpleDraweView(Context context) {
        super(HallImageLoader.init(context));
    }

    public CtSimpleDraweView(Context context, AttributeSet attrs) {
        super(HallImageLoader.init(context), attrs);
    }

    public CtSimpleDraweView(Context context, AttributeSet attrs, int defStyle) {
        super(HallImageLoader.init(context), attrs, defStyle);
    }

    public void setCtGenericDraweeHierarchyBuilder(CtGenericDraweeHierarchyBuilder builder) {
        setHierarchy(builder.build());
    }
}
