package hall.mobile.game.center.util;

import com.uc108.mobile.gamelibrary.util.GameUtils;

import org.json.JSONObject;

/** The phone's hardware facts that a game launch carries. */
public class DeviceInfo {

    public static JSONObject getMobileHardInfo() {
        return GameUtils.getMobileHardinfo();
    }
}
