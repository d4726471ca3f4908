/*
 * Runs the picking side of an avatar change without a screen of its own. It asks the system for an
 * image, copies the chosen content into the cache, has the crop library cut it square into a
 * second cache file, then uploads that file with the identity AvatarUploader stored. Every outcome
 * ends in finishWith, which hands over the stored callback on the main thread and closes the
 * activity.
 */
package com.ct108.sdk.avatarUploader;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.ct108.ctfile.CTCloudFds;
import com.ct108.ctfile.CTCloudFdsFactory;
import com.ct108.ctfile.CTUploadProcess;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/** A window-less step of AvatarUploader: picks a picture, crops it square, then uploads it. */
public class AvatarPickActivity extends Activity {
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        try {
            // When no app answers the pick intent, this throws, and the flow ends with a failure
            // instead of leaving an empty activity open.
            startActivityForResult(pick, REQUEST_PICK);
        } catch (RuntimeException e) {
            finishWith(null, "没有可用的相册");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A finished crop also comes back here; the square file is then ready, so it is uploaded
        // instead of being read as a new pick.
        if (requestCode == Crop.REQUEST_CROP && resultCode == RESULT_OK) {
            upload(new File(getCacheDir(), "avatar_crop.jpg"));
            return;
        }
        // A cancelled pick or a cancelled crop both end here as a cancellation.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            finishWith(null, "取消选择");
            return;
        }
        File file = copy(data.getData());
        if (file == null) {
            finishWith(null, "读取图片失败");
            return;
        }
        // The crop works from a local copy. Both cache file names are fixed, so each run
        // overwrites the previous files.
        Crop.of(Uri.fromFile(file), Uri.fromFile(new File(getCacheDir(), "avatar_crop.jpg"))).asSquare().start(this);
    }

    private void upload(File file) {
        String[] identity = AvatarUploader.uploadIdentity();
        final CTCloudFds fds = CTCloudFdsFactory.getCTCloudFdsInstance();
        fds.setAppId(identity[0]);
        // The identity array is ordered app id, user id, token, debug flag.
        fds.setUserId(Integer.parseInt(identity[1]));
        fds.setUserToken(identity[2]);
        fds.setIsDebug(Boolean.parseBoolean(identity[3]));
        fds.asyncUpload(file.getAbsolutePath(), "Portrait/", new CTUploadProcess() {
            @Override
            public void onUploading(String fileName, int sentBytes, int totalBytes) {
            }

            @Override
            public void onFailed(String fileName, String reason) {
                finishWith(null, reason);
            }

            @Override
            public void onSuccessed(String remoteFileName) {
                String url = fds.getRemoteFileUrl(remoteFileName);
                // The address handed on, as both url and mobile url, is the remote file URL
                // without its final character.
                finishWith(url.substring(0, url.length() - 1), null);
            }
        });
    }

    private File copy(Uri uri) {
        try {
            InputStream in = getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            File file = new File(getCacheDir(), "avatar_upload.jpg");
            OutputStream out = new FileOutputStream(file);
            byte[] buf = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read reports no more bytes.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            in.close();
            out.close();
            return file;
        } catch (Exception e) {
            return null;
        }
    }

    private void finishWith(final String url, final String failure) {
        // Upload results may arrive on another thread, and posting here moves the callback and
        // finish onto the main thread. Because takeCallback clears the stored callback, a second
        // finishWith only closes the activity.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AvatarUploader.Callback callback = AvatarUploader.takeCallback();
                if (callback != null) {
                    if (url != null) {
                        callback.onSuccess(url, url);
                    } else {
                        // The failure text serves as both code and message.
                        callback.onFailure(failure, failure);
                    }
                }
                finish();
            }
        });
    }
}
