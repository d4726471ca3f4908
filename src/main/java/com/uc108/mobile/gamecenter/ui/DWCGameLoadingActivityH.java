/*
 * Landscape variant: it stores the landscape orientation, sets the horizontal layout and calls
 * initUI with the app bean to show. It calls start() only when the H5 extra is set.
 */
package com.uc108.mobile.gamecenter.ui;

import android.os.Bundle;
import android.util.Log;

import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamelibrary.util.GameUtils;

public class DWCGameLoadingActivityH extends DWCGameLoadingActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("lwj_dwc", "DWCGameLoadingActivityH");
        GameUtils.setGameLoadingOritation(mContext, false);
        setContentView(R.layout.activity_play_together_game_loading_horizatal);

        // Target jjdw always uses the target app with progress shown. Other non-together launches
        // use the source app with progress hidden.
        if(targetAppCode != null && targetAppCode.equals("jjdw")) {
                String sourceAbbr = targetAppCode;
                AppBean appBean = GameUtils.getAppBeanByAbbreviation(sourceAbbr);
                this.initUI(appBean, true);
        } else if (!togetherGame) {
            String sourceAbbr = sourceAppCode;
            AppBean appBean = GameUtils.getAppBeanByAbbreviation(sourceAbbr);
            this.initUI(appBean, false);
        } else {
            String targetAbbr = targetAppCode;
            AppBean appBean = GameUtils.getAppBeanByAbbreviation(targetAbbr);
            this.initUI(appBean, true);
        }

        if (h5Start) {
            this.start();
        }

    }
}
