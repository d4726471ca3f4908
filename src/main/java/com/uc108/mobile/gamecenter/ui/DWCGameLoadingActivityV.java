/*
 * Portrait variant: it stores the portrait orientation, sets the vertical layout and calls initUI.
 * It calls start() only when the H5 extra is set.
 */
package com.uc108.mobile.gamecenter.ui;

import android.os.Bundle;
import android.util.Log;

import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamelibrary.util.GameUtils;

public class DWCGameLoadingActivityV extends DWCGameLoadingActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("lwj_dwc", "DWCGameLoadingActivityV");
        GameUtils.setGameLoadingOritation(mContext, true);
        setContentView(R.layout.activity_play_together_game_loading_vertical);

        // Together games show the target app with progress; others show the source app with
        // progress hidden.
        if (togetherGame) {
            String targetAbbr = targetAppCode;
            AppBean appBean = GameUtils.getAppBeanByAbbreviation(targetAbbr);
            this.initUI(appBean, true);
        } else {
            String sourceAbbr = sourceAppCode;
            AppBean appBean = GameUtils.getAppBeanByAbbreviation(sourceAbbr);
            this.initUI(appBean, false);
        }

        if (h5Start) {
            this.start();
        }

    }


}
