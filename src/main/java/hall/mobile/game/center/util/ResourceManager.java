/*
 * Thin static front over EngineUtils for the engine resource: callers ask whether it is present
 * and from which source, get its save path or download task, and start or show its download, while
 * no state is kept here.
 */
package hall.mobile.game.center.util;

import android.content.Context;

import com.ct108.download.DownloadTask;
import com.uc108.mobile.gamelibrary.util.EngineUtils;

/** The game engine resource that update-pack games run on (EngineUtils). */
public class ResourceManager {

    /**
     * Answers from EngineUtils.hasEngineSoFile, separately from the two source-specific checks
     * below.
     */
    public static boolean isResourceReady() {
        return EngineUtils.hasEngineSoFile();
    }

    /** The engine comes with the app. */
    public static boolean isResourceInApp() {
        return EngineUtils.isApkEngineSoFileExists();
    }

    /** The engine was downloaded. */
    public static boolean hasResourcePath() {
        return EngineUtils.isDownloadEngineSoFileExists();
    }

    public static String getResourcePath() {
        return EngineUtils.getEngineSaveFilePath();
    }

    public static DownloadTask getResourceTask() {
        return EngineUtils.getEngineDownloadTask();
    }

    public static void startResourceDownload() {
        EngineUtils.startOrResumeDownloadIfNeed();
    }

    public static void showResourceDownload(Context context) {
        EngineUtils.showDownloadProgressDialog(context);
    }
}
