package com.ct108.ctfile;

/** Progress and result of an upload; called on the upload's own thread. */
public interface CTUploadProcess {
    void onUploading(String fileName, int sentBytes, int totalBytes);

    void onFailed(String fileName, String reason);

    /** @param remoteFileName the file's name in the cloud store, for getRemoteFileUrl */
    void onSuccessed(String remoteFileName);
}
