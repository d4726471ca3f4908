/*
 * Singleton that sends replay-url and game-info requests through HallApi2 and adapts its listeners
 * to this class's own. Each answered request goes to onResult with its success flag, and each
 * failure message goes to onError. The tag is passed through unchanged.
 */
package hall.common.app.modules.request;

import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.gamecenter.hallapi.HallApi2;

/** The hall's record and game-info requests (HallApi2 sends them). */
public class HallRequestManager {
    private static final HallRequestManager instance = new HallRequestManager();

    public static HallRequestManager getInstance() {
        return instance;
    }

    public interface RecordByCodeListener {
        /** gameCode: the abbreviation of the record's game. */
        void onResult(boolean success, String errMsg, String url, String gameCode, int channelId);

        void onError(String code);
    }

    public interface AppInfoListener {
        void onResult(boolean success, AppBean appBean);

        void onError(String code);
    }

    /** The record url and game of a record code. */
    public void getRecordByCode(String code, final RecordByCodeListener listener, String tag) {
        HallApi2.getInstance().getReplayUrl(code, new HallApi2.ReplayListener() {
            @Override
            public void onReplayResult(boolean isSuccess, String msg, String url, String appCode, int code) {
                // That int reaches the caller as channelId, and appCode arrives as gameCode.
                listener.onResult(isSuccess, msg, url, appCode, code);
            }

            @Override
            public void onFailure(String msg) {
                // onError receives the failure message, although the interface names the parameter
                // code.
                listener.onError(msg);
            }
        }, tag);
    }

    /** A game's info by abbreviation (or package name). */
    public void requestAppInfo(String gameCode, String packageName, int appType, final AppInfoListener listener, String tag) {
        HallApi2.getInstance().getGameInfo(gameCode, packageName, appType, new HallApi2.GameInfoListener() {
            @Override
            public void onGameInfo(boolean isSuccess, AppBean appBean) {
                listener.onResult(isSuccess, appBean);
            }

            @Override
            public void onFailure(String msg) {
                listener.onError(msg);
            }
        }, tag);
    }
}
