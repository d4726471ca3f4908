/*
 * Shows help for recovering an account by other means; its taps go back, start phone registration,
 * open the contact-service screen, or hand a support web address to a browser.
 */
package com.uc108.mobile.gamecenter.accountmodule.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.ui.ActivityNavigator;
import com.uc108.mobile.gamecenter.abstracts.PlayAbstractActivity;

public class FindPwdByServiceActivity extends PlayAbstractActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_pwd_by_service);

    }

    /**
     * Routes clicks by view id, ignoring unknown ids. Back and phone registration set explicit
     * transition animations.
     */
    public void onViewClick(View v){
        int id = v.getId();
        if (id == R.id.ibtn_back) {
            finish();
            overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
        } else if (id == R.id.btn_phone_reg) {
            startActivity(new Intent(mContext, PhoneRegisterStep1Activity.class));
            overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
        } else if (id == R.id.tv_contact_service) {
            ActivityNavigator.openContactService(mContext);
        } else if (id == R.id.tv_open_web) {
            // ACTION_VIEW with an http Uri lets the system choose an app, usually a browser, to
            // open the page.
            Intent it = new Intent();
            it.setAction(Intent.ACTION_VIEW);
            it.setData(Uri.parse("http://support.example"));
            startActivity(it);
        }
    }
}
