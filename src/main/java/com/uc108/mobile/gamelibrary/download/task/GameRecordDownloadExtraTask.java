package com.uc108.mobile.gamelibrary.download.task;

import com.ct108.download.DownloadCheck;
import com.ct108.download.DownloadExtraTask;
import com.ct108.download.DownloadTask;
import com.uc108.gamecenter.commonutils.utils.FileUtils;
import com.uc108.mobile.gamelibrary.util.GameRecordManager;

import java.io.File;

/** Moves a downloaded game record to the place GameRecordManager looks for it; the task then names that place. */
public class GameRecordDownloadExtraTask implements DownloadExtraTask {
    @Override
    public DownloadCheck downloadBefore(DownloadTask task) {
        return DownloadCheck.SUCCESS;
    }

    /** True when the file could not be put in place. */
    @Override
    public boolean downloadAfter(DownloadTask task) {
        File src = new File(task.getDownloadSavePath());
        File dst = new File(GameRecordManager.getInstance().getRecordSavePath(task.getUrl()));
        if (src.equals(dst)) {
            return !dst.exists();
        }
        File dir = dst.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return true;
        }
        if (!src.renameTo(dst)) {
            FileUtils.deleteFile(task.getDownloadSavePath());
            return true;
        }
        task.setDownloadSavePath(dst.getAbsolutePath());
        return false;
    }

    @Override
    public void downloadFail(DownloadTask task) {
    }
}
