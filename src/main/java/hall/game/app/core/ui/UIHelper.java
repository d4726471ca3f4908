/*
 * Static screen launchers: the hall home is started here, while login and game detail are handed
 * to their own modules.
 */
package hall.game.app.core.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.gamecenter.ui.GameDetailLauncher;
import com.uc108.mobile.gamecenter.ui.HallHomeActivity;

/**
 * 引导页结束后的跳转：大厅首页或登录页（登录页见accountmodule的UIHelper）
 */
public class UIHelper {

    public static void startHomeActivity(Context context) {
        Intent intent = new Intent(context, HallHomeActivity.class);
        // A context that is not an Activity, such as the application, has no task to start into,
        // so Android requires FLAG_ACTIVITY_NEW_TASK there.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startLoginActivity(Activity activity, boolean haveBack, boolean isKickOut, int shareIndex) {
        // All arguments pass through unchanged.
        com.uc108.mobile.gamecenter.accountmodule.ui.UIHelper.showLoginActivity(activity, haveBack, isKickOut, shareIndex);
    }

    public static void startGameDetailActivity(Activity activity, AppBean appBean, boolean isFromMyGame) {
        GameDetailLauncher.openGameDetail(activity, appBean, isFromMyGame);
    }
}
