/*
 * Shows the nickname-editing layout; onViewClick handles only the back button, which closes the
 * screen, and any other view id passed to it does nothing.
 */
package com.uc108.mobile.gamecenter.accountmodule.ui;

import android.os.Bundle;
import android.view.View;

import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.abstracts.PlayAbstractActivity;

public class ModifyNicknameActivity extends PlayAbstractActivity
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_nickname);
    }

    public void onViewClick(View v)
    {
        int id = v.getId();
        if (id == R.id.ibtn_back)
        {
            finish();
        }
        
    }
}
