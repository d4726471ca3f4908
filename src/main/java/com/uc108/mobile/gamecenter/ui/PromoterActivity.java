/*
 * Lets a logged-in user enter or change a numeric recommender ID and bind it through a chain of
 * network calls. submit validates the input and calls GameApi.bindSuperior. On success it updates
 * local flags and the stored recommender. loadDtLocation then asks ProfileApi for the user's
 * location, and bindSuperior posts it to GameApi.submitDtLocation. The progress dialog opened in
 * submit stays up across that chain until the callback that ends it, and one TextView shows both
 * errors and the success message.
 */
package com.uc108.mobile.gamecenter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.ct108.sdk.profile.ProfileManager;
import com.uc108.gamecenter.commonutils.utils.AndroidInputBoard;
import com.uc108.hallcommonutils.utils.ChannelUtils;
import com.uc108.hallcommonutils.utils.EventUtil;
import com.uc108.hallcommonutils.utils.LogUtil;
import com.uc108.hallcommonutils.utils.MyTextUtil;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.api.profile.ProfileApi;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.request.GameApi;
import com.uc108.mobile.gamecenter.util.AppSettings;

import org.json.JSONObject;

public class PromoterActivity extends BaseActivity {

    private EditText usernameEditText;
    private Button saveButton;
    private TextView errorTextView;
    private ImageButton backButton;

    private ImageView clearImageView;
    /**
     * Main-thread handler for the delayed keyboard popup, cleared in onDestroy.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_superior);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending keyboard runnable so it cannot run after the activity is gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    private void initViews() {
        usernameEditText = (EditText) findViewById(R.id.et_username);
        usernameEditText.addTextChangedListener(textWatcher);
        saveButton = (Button) findViewById(R.id.btn_save);
        saveButton.setOnClickListener(clickListener);
        backButton = (ImageButton) findViewById(R.id.ibtn_back);
        backButton.setOnClickListener(clickListener);
        errorTextView = (TextView) findViewById(R.id.tv_error);

        clearImageView = (ImageView) findViewById(R.id.clearIv);

        // 默认填写原推荐人
        usernameEditText.setText(ChannelUtils.getTcyRecommender());
        // The cursor is moved to the end of the prefilled text.
        usernameEditText.setSelection(usernameEditText.getText().toString().length());

        // The keyboard is raised 300 ms after the views are set up.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AndroidInputBoard.showInputMethod(usernameEditText);
            }
        }, 300);

        clearImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clearing fires the watcher, which disables Save and hides the error.
                usernameEditText.setText("");
            }
        });
    }

    /**
     * One listener serves both buttons and tells them apart by view identity.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == backButton) {
                finish();
            } else if (v == saveButton) {
                submit();
            }
        }
    };

    private void submit() {
        // Checks run in order: logged in, non-empty after removing spaces, then parseable as an
        // int.
        if (!ApiManager.getAccountApi().isLogined()) {
            showErrorRes(R.string.please_login);
            return;
        }

        // Only space characters are stripped, so "12 34" becomes "1234".
        final String superiorId = usernameEditText.getText().toString().replace(" ", "");
        if (TextUtils.isEmpty(superiorId)) {
            showErrorRes(R.string.input_right_superior);
            return;
        }

        try {
            // Parsing is only a check: letters such as "12ab" and values beyond int range such as
            // "3000000000" get the same message. The stripped string, not the parsed number, is
            // what gets sent.
            Integer.parseInt(superiorId);
        } catch (Exception e) {
            showErrorRes(R.string.input_right_superior);
            return;
        }

        // The success path does not dismiss this dialog; it stays until the location submission
        // answers.
        mContext.showProgressDialog(R.string.submiting, false);
        GameApi.getInstance().bindSuperior(new GameApi.BindSuperiorListener() {

            @Override
            public void onError(VolleyError error) {
                showErrorRes(R.string.network_error);
                dismissProgressDialog();
            }

            @Override
            public void onFail(String msg) {
                // The server message passes through MyTextUtil.removeLetters before display.
                showError(MyTextUtil.removeLetters(msg));
                dismissProgressDialog();
            }

            @Override
            public void onSuccess() {
                // The error line also shows the success message.
                showErrorRes(R.string.bind_success);
                EventUtil.onEvent("modifysuperiorsuccess");
                AppSettings.getInstance().setSuperiorBound(true);
                ApiManager.getProfileApi().setBindSuperiorForDrawAward(true);
                ApiManager.getProfileApi().setUserForDrawAward(ProfileManager.getInstance().getUserProfile().getUserId());
                // The new ID becomes the stored recommender only after the server accepts it; the
                // request carried the previous value, read when submit ran, as its second
                // argument.
                ChannelUtils.setTcyRecommender(superiorId);

                loadDtLocation();
            }
        }, superiorId, ChannelUtils.getTcyRecommender(), getRequestTag());
    }

    private void loadDtLocation() {
        // A location failure still continues the chain with three empty strings, so the submission
        // and dialog dismissal happen either way.
        ApiManager.getProfileApi().getDtLocation(new ProfileApi.DtLocationListener() {
            @Override
            public void onResult(String provinceName, String cityName, String countyName, String address) {
                bindSuperior(provinceName, cityName, countyName);
            }

            @Override
            public void onError() {
                bindSuperior("", "","");
            }
        });
    }

    private void bindSuperior(String provinceName, String cityName, String countyName) {
        GameApi.getInstance().submitDtLocation(ProfileManager.getInstance().getUserProfile().getUserId(),
                provinceName, cityName, countyName, new GameApi.ResultListener<JSONObject>() {
            @Override
            public void onResult(JSONObject response) {
                LogUtil.e(response + "");
                // The inputs are hidden before the screen closes.
                saveButton.setVisibility(View.GONE);
                usernameEditText.setVisibility(View.GONE);
                dismissProgressDialog();

                // A missing Status reads as 6. Only 1 or 5 opens the draw-award screen, while the
                // toast and finish happen for every status.
                int status = response.optInt("Status", 6);
                ApiManager.getProfileApi().setStatusForDrawAward(status);

                if (status == 1 || status == 5) {
                    startActivity(new Intent(mContext, DtDrawAwardActivity.class));
                }

                Toast.makeText(mContext, "推广号提交成功", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error only the dialog closes. The screen stays open with its inputs
                // visible, while the binding made earlier is already stored locally.
                dismissProgressDialog();
            }
        }, getRequestTag());
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            LogUtil.d("onTextChanged");
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            LogUtil.d("beforeTextChanged");
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Save is enabled whenever the box holds any text, even only spaces; every edit also
            // hides the error.
            if (!TextUtils.isEmpty(usernameEditText.getText())) {
                saveButton.setEnabled(true);
            } else {
                saveButton.setEnabled(false);
            }
            hideError();
        }
    };

    private void showError(String msg) {
        errorTextView.setText(msg);
        errorTextView.setVisibility(View.VISIBLE);
    }

    private void showErrorRes(int resId) {
        showError(getString(resId));
    }

    private void hideError() {
        // INVISIBLE keeps the error line's space, so the form does not jump.
        errorTextView.setVisibility(View.INVISIBLE);
    }
}
