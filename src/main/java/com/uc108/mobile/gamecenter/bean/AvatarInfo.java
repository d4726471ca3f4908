/*
 * Tracks one avatar: its local image path, two upload flags, the server-side PortraitInfo and the
 * View used for dragging. The two booleans are independent fields, so a caller that must not have
 * both true has to clear one itself.
 */
package com.uc108.mobile.gamecenter.bean;

import com.uc108.mobile.api.profile.bean.PortraitInfo;

import android.view.View;

import java.io.Serializable;

public class AvatarInfo implements Serializable {

    private String avatarLocalPath;
    private boolean isUploading;
    private boolean isUploadFail;
    private PortraitInfo portraitInfo;

    private View dragView;
    
    public View getDragView() {
		return dragView;
	}

	public void setDragView(View dragView) {
		this.dragView = dragView;
	}

	public boolean isUploading() {
        return isUploading;
    }

    public void setIsUploading(boolean isUploading) {
        this.isUploading = isUploading;
    }

    public boolean isUploadFail() {
        return isUploadFail;
    }

    public void setIsUploadFail(boolean isUploadFail) {
        this.isUploadFail = isUploadFail;
    }

    /**
     * Returns "" instead of null, so callers can test for a missing path with isEmpty().
     */
    public String getAvatarLocalPath() {
        return avatarLocalPath != null ? avatarLocalPath : "";
    }

    public void setAvatarLocalPath(String avatarLocalPath) {
        this.avatarLocalPath = avatarLocalPath;
    }

    public PortraitInfo getPortraitInfo() {
        return portraitInfo;
    }

    public void setPortraitInfo(PortraitInfo portraitInfo) {
        this.portraitInfo = portraitInfo;
    }

}
