package com.uc108.ctimageloader.data;

/** The avatar known for a user: its address, a local copy and checksum if any, and the head frame. */
public class ImageData {
    public String userId;
    public String url;
    public String localPath;
    public String md5;
    public String headFrameUrl;

    public ImageData(String userId, String url, String localPath, String md5) {
        this(userId, url, localPath, md5, null);
    }

    public ImageData(String userId, String url, String localPath, String md5, String headFrameUrl) {
        this.userId = userId;
        this.url = url;
        this.localPath = localPath;
        this.md5 = md5;
        this.headFrameUrl = headFrameUrl;
    }
}
