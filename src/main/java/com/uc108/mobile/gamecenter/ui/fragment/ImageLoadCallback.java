/*
 * Callback contract reporting an image's local URL and the view that showed the photo.
 */
package com.uc108.mobile.gamecenter.ui.fragment;

import com.uc108.ctimageloader.view.CtSimpleDraweView;

public interface ImageLoadCallback {

    void onUrlLoaded(String localUrl);

    void onPhotoShown(CtSimpleDraweView photoDraweeView);

}
