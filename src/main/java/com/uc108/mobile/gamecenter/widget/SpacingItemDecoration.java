package com.uc108.mobile.gamecenter.widget;

import com.uc108.mobile.gamecenter.profilemodule.widget.SpaceItemDecoration;

/**
 * Grid spacing of the older screens (the profile module's SpaceItemDecoration).
 */
public class SpacingItemDecoration extends SpaceItemDecoration {
    public SpacingItemDecoration(int space) {
        super(space);
    }
}
