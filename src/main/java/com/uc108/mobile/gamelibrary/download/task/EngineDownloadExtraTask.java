/*
 * Unpacks a downloaded engine archive into the engine folder and renames the extracted
 * libcocos2dlua.so to the engine save path; the pre-download check always succeeds and a failed
 * download does nothing.
 */
package com.uc108.mobile.gamelibrary.download.task;

import android.os.Build;

import com.ct108.download.DownloadCheck;
import com.ct108.download.DownloadExtraTask;
import com.ct108.download.DownloadTask;
import com.uc108.gamecenter.commonutils.utils.FileUtils;
import com.uc108.gamecenter.commonutils.utils.ZipUtil;
import com.uc108.mobile.gamelibrary.util.EngineUtils;

import java.io.File;
import java.io.IOException;

public class EngineDownloadExtraTask implements DownloadExtraTask {
    @Override
    public DownloadCheck downloadBefore(DownloadTask task) {
        return DownloadCheck.SUCCESS;
    }

    @Override
    public boolean downloadAfter(DownloadTask task) {
        //解压缩引擎
        try {
            if (Build.VERSION.SDK_INT >= 19) {
                ZipUtil.unZipFilesV2(task.getDownloadSavePath(), EngineUtils.getEngineSaveFileFolderPath());
            } else {
                ZipUtil.unZipFiles(task.getDownloadSavePath(), EngineUtils.getEngineSaveFileFolderPath());
            }
        } catch (IOException e) {
            FileUtils.deleteFile(task.getDownloadSavePath());
            e.printStackTrace();
            return true;
        }
        //重命名引擎so包
        File file = new File(EngineUtils.getEngineSaveFileFolderPath() + "libcocos2dlua.so");

        // Returns true when the library is missing or the rename fails, and false only after a
        // successful rename; the archive is not deleted in either case.
        if (!file.exists()) {
            return true;
        }
        File dstFile = new File(EngineUtils.getEngineSaveFilePath());

        boolean renameTo = file.renameTo(dstFile);

        if (!renameTo) {
            return true;
        }
        return false;
    }

    @Override
    public void downloadFail(DownloadTask task) {
    }

}
