package com.uc108.hallcommonutils.utils;

import android.content.Context;

import com.uc108.mobile.api.apimanager.ApiManager;

/** Image helpers shared by the modules. */
public class ImageUtils {

    /** Saves a picture (a local file path when isLocal, else a URL to load) to the gallery through the hall. */
    public static void saveImageToGallery(Context context, String path, boolean isLocal) {
        ApiManager.getHallApi().saveImageToGallery(context, path, isLocal);
    }
}
