package hall.mobile.game.center.util;

import android.app.Activity;

import com.uc108.mobile.api.apimanager.ApiManager;

/** Opens a hall screen by its function code. */
public class PageRouter {
    private static final PageRouter INSTANCE = new PageRouter();

    public static PageRouter getInstance() {
        return INSTANCE;
    }

    /** False when no screen answers the code. */
    public boolean open(Activity activity, String functionCode) {
        return ApiManager.getHallApi().dealWithFunctionCode(activity, functionCode);
    }
}
