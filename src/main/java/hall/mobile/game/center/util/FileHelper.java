package hall.mobile.game.center.util;

import com.cymevo.m.ctthread.ThreadManager;
import com.uc108.gamecenter.commonutils.utils.FileUtils;

import java.io.File;

/** Files of the update packs. */
public class FileHelper {

    public interface DeleteCallback {
        /** Called on the main thread. */
        void onDeleted(boolean isSuccess);
    }

    public static boolean exists(String path) {
        return FileUtils.isFileExists(path);
    }

    /** Deletes the folder with all it holds; true when nothing is left. */
    public static boolean deleteDirectory(File dir) {
        return FileUtils.deleteDir(dir);
    }

    /** Deletes on a worker thread and reports on the main thread. */
    public static void deleteDirectory(File dir, final DeleteCallback callback) {
        FileUtils.deleteDirAsync(dir, new FileUtils.DeleteDirListener() {
            @Override
            public void onCompleted(final boolean success) {
                ThreadManager.getInstance().getMainThreadHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onDeleted(success);
                        }
                    }
                });
            }
        });
    }
}
