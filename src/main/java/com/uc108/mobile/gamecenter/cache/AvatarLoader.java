package com.uc108.mobile.gamecenter.cache;

import android.text.TextUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.uc108.mobile.api.profile.bean.PortraitInfo;

/**
 * Loads a user's avatar into a view; with no url the default avatar shows.
 */
public class AvatarLoader {
    public static void loadAvatar(SimpleDraweeView view, String url) {
        ImageLoader.loadImage(view, TextUtils.isEmpty(url) ? PortraitInfo.DEFAULT_AVATAR_URL : url);
    }
}
