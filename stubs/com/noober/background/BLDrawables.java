// Stand-in for BackgroundLibrary (com.noober.background): builds a view's background from its bl_* layout
// attributes (bl_solid_color, bl_corners_radius, bl_stroke_color, bl_stroke_width), read by name.
package com.noober.background;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public final class BLDrawables {
    private static final String APP = "http://schemas.android.com/apk/res-auto";

    private BLDrawables() {
    }

    /**
     * Only four attributes are read, always into a rectangle GradientDrawable. The library also
     * reads bl_shape, gradient and pressed-state attributes, which have no effect here.
     */
    public static void apply(View view, AttributeSet attrs) {
        if (attrs == null) return;
        Context c = view.getContext();
        Integer solid = color(c, attrs, "bl_solid_color");
        Integer stroke = color(c, attrs, "bl_stroke_color");
        float radius = dimension(c, attrs, "bl_corners_radius");
        float strokeWidth = dimension(c, attrs, "bl_stroke_width");
        if (solid == null && stroke == null && radius == 0) return;
        GradientDrawable d = new GradientDrawable();
        if (solid != null) d.setColor(solid);
        if (stroke != null) d.setStroke((int) strokeWidth, stroke);
        d.setCornerRadius(radius);
        view.setBackground(d);
    }

    private static Integer color(Context c, AttributeSet attrs, String name) {
        int res = attrs.getAttributeResourceValue(APP, name, 0);
        if (res != 0) return c.getResources().getColor(res, c.getTheme());
        String v = attrs.getAttributeValue(APP, name);
        if (v == null) return null;
        try {
            return android.graphics.Color.parseColor(v);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static float dimension(Context c, AttributeSet attrs, String name) {
        int res = attrs.getAttributeResourceValue(APP, name, 0);
        if (res != 0) return c.getResources().getDimension(res);
        String v = attrs.getAttributeValue(APP, name);
        if (v == null) return 0;
        float density = c.getResources().getDisplayMetrics().density;
        try {
            // Units other than dp, dip and px, such as sp, fail to parse and give 0.
            if (v.endsWith("dp") || v.endsWith("dip")) return Float.parseFloat(v.replaceAll("d[i]?p$", "")) * density;
            if (v.endsWith("px")) return Float.parseFloat(v.substring(0, v.length() - 2));
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, Float.parseFloat(v), c.getResources().getDisplayMetrics());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
