package hall.mobile.game.center.callback;

import android.app.Activity;

import com.uc108.mobile.api.gamelibrary.bean.AppBean;

/** Told when a power dialog leads to a game's free gift. */
public interface FreeGiftCallback {
    void onGift(Activity activity, AppBean appBean);
}
