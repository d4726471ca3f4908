/*
 * Gives each download task the ID it already carries, unchanged from DownloadTask.getId().
 */
package com.uc108.mobile.gamecenter.download;

import com.talrodex.download.DownloadTask;
import com.talrodex.download.DownloadTaskIDCreator;

public class IDCreate implements DownloadTaskIDCreator {
    @Override
    public String createId(DownloadTask downloadTask) {
        return downloadTask.getId();
    }
}
