package hall.common.app.modules.record;

import android.app.Activity;

import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.gamecenter.ui.GameDetailLauncher;

/** Plays a game record: the game's loading page opens with the record's url. */
public class RecordPlayHelper {

    public static void playRecord(Activity activity, String recordUrl, AppBean appBean, boolean isSupportBack) {
        GameDetailLauncher.openGameLoading(activity, recordUrl, appBean, isSupportBack);
    }
}
