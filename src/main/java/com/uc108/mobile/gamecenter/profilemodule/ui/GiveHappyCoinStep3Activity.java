/*
 * Shows the outcome of a give: it reads a success flag, amount and receiver name from the
 * launching intent and fills the layout with either the success text, image and colour or the
 * failure ones. The confirm button, the layout back button and the system back key all leave
 * through ActivityNavigator.backToHappyCoin instead of just finishing this screen.
 */
package com.uc108.mobile.gamecenter.profilemodule.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.ui.ActivityNavigator;
import com.uc108.mobile.gamecenter.abstracts.PlayAbstractActivity;

public class GiveHappyCoinStep3Activity extends PlayAbstractActivity {

    /**
     * Overwritten by readIntentExtras; a missing "successed" extra reads as true, so the screen
     * then shows success.
     */
    private boolean success = false;
    private String targetUserName = "";
    private String giveAmount = "";
    private TextView nameView;
    private TextView infoView;
    private TextView confirmButton;
    private SimpleDraweeView resultImage;

    private static final String transferFailText = "转赠失败";

    private static final String transferSuccessText = "转赠成功";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_give_happy_coin_step3);
        // Must run before the views are filled, since the branch below depends on success,
        // giveAmount and targetUserName.
        readIntentExtras();
        confirmButton = (TextView) findViewById(R.id.btn_confirm);
        resultImage = (SimpleDraweeView) findViewById(R.id.ivImag);
        nameView = (TextView) findViewById(R.id.tv_name);
        infoView = (TextView) findViewById(R.id.tv_info);
        if (success) {
            infoView.setVisibility(View.VISIBLE);
            // Amount and name are shown exactly as passed in the intent, e.g. "50" is printed as
            // 50.
            infoView.setText("成功转赠" + giveAmount + "个欢乐币至用户" + targetUserName);
            resultImage.setBackgroundResource(R.drawable.happy_coin_give_success);
            nameView.setText(transferSuccessText);
            nameView.setTextColor(getResources().getColor(R.color.happy_coin_70c900));
        } else {
            // INVISIBLE rather than GONE keeps the space of the info line, so the layout does not
            // shift in the failure case.
            infoView.setVisibility(View.INVISIBLE);
            resultImage.setBackgroundResource(R.drawable.happy_coin_give_fail);
            nameView.setText(transferFailText);
            nameView.setTextColor(getResources().getColor(R.color.happy_coin_cecece));
        }
        confirmButton.setOnClickListener(backClickListener);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        success = intent.getBooleanExtra("successed", true);
        giveAmount = intent.getStringExtra("giveNum");
        targetUserName = intent.getStringExtra("username");
    }

    /**
     * Shared by the confirm button; it returns to the happy coin screen like both back handlers
     * below.
     */
    View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ActivityNavigator.backToHappyCoin(mContext);
        }
    };

    public void onBackClick(View v) {
        if (v.getId() == R.id.ibtn_back) {
            ActivityNavigator.backToHappyCoin(mContext);
        }
    }

    @Override
    public void onBackPressed() {
        ActivityNavigator.backToHappyCoin(mContext);
    }
}
