/*
 * One shared instance forwards each checkUpdate call to HallApi2.checkTcyUpdate with a listener of
 * its own. That listener keeps the raw response JSON and, on update info, builds the callback's
 * TcyUpdateUtil.UpdateInfo from that JSON rather than from the TcyAppUpdateUtil object it is
 * given; failures pass their message straight through.
 */
package hall.module.core.base.update;

import com.cymevo.m.cthttp.response.BaseResponse;
import com.uc108.mobile.gamecenter.hallapi.HallApi2;
import com.uc108.mobile.gamecenter.util.TcyAppUpdateUtil;
import com.uc108.mobile.gamecenter.util.TcyUpdateUtil;

import org.json.JSONObject;

/**
 * Asks the update server whether a new hall version is out (HallApi2.checkTcyUpdate) and hands
 * the answer, read by TcyUpdateUtil.parseUpdateInfo, to the callback.
 */
public class UpdateChecker {
    private static final UpdateChecker INSTANCE = new UpdateChecker();

    public static UpdateChecker getInstance() {
        return INSTANCE;
    }

    public abstract static class Callback {
        public abstract void onSuccess(TcyUpdateUtil.UpdateInfo info);

        public abstract void onFailure(String response);
    }

    public void checkUpdate(final Callback callback) {
        HallApi2.getInstance().checkTcyUpdate(new HallApi2.TcyUpdateListener() {
            private JSONObject data;

            @Override
            public void parseResponse(JSONObject jsonObject, BaseResponse baseResponse) {
                // Stored before super.parseResponse so the field is already set if that call leads
                // on to onUpdateInfo.
                data = jsonObject;
                super.parseResponse(jsonObject, baseResponse);
            }

            @Override
            public void onUpdateInfo(TcyAppUpdateUtil.UpdateInfo updateInfo) {
                callback.onSuccess(TcyUpdateUtil.parseUpdateInfo(data));
            }

            @Override
            public void onFailure(String msg) {
                callback.onFailure(msg);
            }
        });
    }
}
