package hall.module.core.base.prompt;

import android.app.Activity;

import com.uc108.gamecenter.commonutils.utils.ToastUtils;

/**
 * Tells the user that the hall's new version is already being downloaded.
 */
public class DownloadingPrompt {

    public static void show(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            ToastUtils.showToastNoRepeat("新版本正在下载中");
        }
    }
}
