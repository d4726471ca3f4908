/*
 * A ListView that asks to be as tall as all its rows instead of scrolling inside its own bounds,
 * so it can be nested in a scrolling parent and show every item.
 */
package com.uc108.mobile.gamecenter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ExpandListView extends ListView {
    public ExpandListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    } // 构造方法必须要写

    public ExpandListView(Context context) {
        super(context);
    }

    public ExpandListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 重写这个方法，传入：
     * widthMeasureSpec:原样传入<br>
     * heightMeasureSpec:为了实现动态高度的效果，使用int的最大值右移两位作为大小，MODE设置为AT_MOST<br>
     * 注意：整个布局一定要大于这个View的高度才能够完全显示这个listview
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a size of MAX_VALUE >> 2, which still fits the 30-bit size field of a
        // MeasureSpec, lets the list measure every row. The incoming height is discarded.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);// 使用一个新的MEASUREMENTS
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
