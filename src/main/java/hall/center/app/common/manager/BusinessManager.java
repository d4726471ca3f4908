package hall.center.app.common.manager;

import android.app.Activity;

import com.uc108.mobile.gamecenter.util.ProfileMenuHandler;

/** Opens a business (menu) entry by its code, as the profile menu does. */
public class BusinessManager {
    private static final BusinessManager instance = new BusinessManager();

    public static BusinessManager getInstance() {
        return instance;
    }

    public void openBusiness(Activity activity, String businessCode) {
        ProfileMenuHandler.getInstance().onMenuClick(activity, businessCode);
    }
}
