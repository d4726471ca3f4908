/*
 * Final registration step, where the new user may upload an avatar and set a nickname. The submit
 * button becomes usable once an avatar upload succeeds or the nickname field holds non-blank text.
 * A blank nickname on submit goes straight to the main page, while a non-blank one is validated in
 * modifyNickname and sent through UserInfoHelper. Leaving by back, by a blank submit or by a
 * successful rename calls sendCancelNicknameBroadcast, which clears the same user flag that
 * onCreate clears.
 */
package com.uc108.mobile.gamecenter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ct108.plugin.AppProtocol;
import com.ct108.sdk.CT108SDKManager;
import com.ct108.sdk.avatarUploader.AvatarUploader;
import com.ct108.sdk.common.UnicodeHelper;
import com.ct108.sdk.identity.UserData;
import com.ct108.sdk.identity.listener.OnModifyNicknameListener;
import com.ct108.sdk.identity.logic.UserInfoHelper;
import com.ct108.sdk.profile.ProfileManager;
import com.ct108.tcysdk.tools.SensitiveWord;
import com.facebook.drawee.view.SimpleDraweeView;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.abstracts.PlayAbstractActivity;
import com.uc108.mobile.gamecenter.cache.ImageLoader;
import com.uc108.mobile.gamecenter.cache2.ConfigManager;
import com.uc108.mobile.gamecenter.data.CacheManager;
import com.uc108.mobile.gamecenter.download.HallBroadcastManager;
import com.uc108.mobile.gamecenter.util.DialogUtil;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.gamecenter.util.NetworkUtil;

import java.util.HashMap;

public class PhoneRegisterStep3Activity extends PlayAbstractActivity
{
    Button submitButton;
    TextView nicknameText;
    /**
     * Set by a successful avatar upload. usernameWatcher reads it so that clearing the nickname
     * text after an upload does not disable submit.
     */
    Boolean avatarUploaded = false;

    private String pendingNickname = "";
    
    private UserInfoHelper userInfoHelper = new UserInfoHelper();
    

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_register_step3);
        // When checkUserName rejects the current user name, the nickname input and its tip are
        // hidden, so the page offers no nickname entry.
        if(!NetworkUtil.checkUserName(AppProtocol.getInstance().getUserName())){
        	findViewById(R.id.et_username).setVisibility(View.GONE);
        	findViewById(R.id.tv_username_tip).setVisibility(View.GONE);
        }
        nicknameText = (TextView)findViewById(R.id.tv_nickname);
        submitButton = (Button)findViewById(R.id.btn_submit);
        ((EditText)findViewById(R.id.et_username)).addTextChangedListener(usernameWatcher);
        
        
        nicknameText.setText(ProfileManager.getInstance().getUserProfile().getNickName()+"");
        /** 限制昵称只能修改一次 */
		if(CT108SDKManager.getInstance().getServeConfig().isOnlyModifyOnce()){
			((TextView) findViewById(R.id.tv_username_tip)).setText(getString(R.string.text_tips_editnickname));
		}
        // Clears the flag for the current user id; sendCancelNicknameBroadcast clears it again on
        // leaving.
        ConfigManager.getInstance().setUserFlag(false, UserData.getInstance().getUserId()+"");
    }

    public void onViewClick(View v)
    {
        int id = v.getId();
        if (id == R.id.ibtn_back || id == R.id.tv_goback)
        {
            onBackPressed();
        } else if (id == R.id.iv_avatar)
        {
        	// The id 10000 is passed both as the upload id string and for the access token lookup.
        	// Success hides the empty-avatar placeholder, enables submit even with no nickname,
        	// caches the returned url under the user id and broadcasts USER_INFO_UPDATE. Failure
        	// only shows the error text.
        	AvatarUploader.startUpload(mContext, String.valueOf(10000),
                    AppProtocol.getInstance().getUserId(), AppProtocol.getInstance().getAccessTokenByGameID(10000), false, new AvatarUploader.Callback()
                    {

                        @Override
                        public void onSuccess(String result, String filePath)
                        {
                        	String url = result;
                            findViewById(R.id.ll_avatar_none).setVisibility(View.GONE);
                            Toast.makeText(mContext, getString(R.string.toast_uploadavator_success), 0).show();
                            submitButton.setClickable(true);
                            submitButton.setEnabled(true);
                            avatarUploaded = true;
                            CacheManager.getInstance().cacheAvatar("" + AppProtocol.getInstance().getUserId(), url);
                            ImageLoader.loadAvatar((SimpleDraweeView) findViewById(R.id.iv_avatar), filePath, url);
                            HallBroadcastManager.getInstance().sendBroadcast("USER_INFO_UPDATE");
                        }

                        @Override
                        public void onFailure(String errorInfo, String filePath)
                        {
                            Toast.makeText(mContext, errorInfo, 0).show();
                        }
                    });
        } else if (id == R.id.btn_submit)
        {
            // Trims and then removes every space, so "a b " becomes "ab". An empty result skips
            // renaming and goes to the main page.
            final String newNickname = ((EditText) findViewById(R.id.et_username)).getText().toString().trim().replace(" ", "");
            if (TextUtils.isEmpty(newNickname)) {
            	sendCancelNicknameBroadcast();
                ActivityNavigator.toMainPage(this);
                finish();
                overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
            } else {
                modifyNickname(newNickname);
            }
        }
    }

    @Override
    public void onBackPressed()
    {
        // Back always leaves this step: it navigates to the target for the launch parameter,
        // finishes, and broadcasts the nickname cancel.
        ActivityNavigator.toTargetPage(this, NetworkUtil.getLaunchParam(), 0, false, false);
        finish();
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
        sendCancelNicknameBroadcast();
    }
    
    private void modifyNickname(final String newNickname){
		 try {
			 // The checks stop at the first failure. Length is counted in GBK bytes, where ASCII
			 // takes one byte and a Chinese character two. So "a" (1 byte) fails, one Chinese
			 // character (2 bytes) passes, and nine Chinese characters (18 bytes) fail.
			 // getBytes("GBK") declares UnsupportedEncodingException, and the catch logs any
			 // exception.
			 if (TextUtils.isEmpty(newNickname)) {
		            Toast.makeText(mContext, getString(R.string.text_nickname_not_empty), 0).show();
		    }else if (newNickname.getBytes("GBK").length < 2 || newNickname.getBytes("GBK").length > 16) {
		    	Toast.makeText(mContext, getString(R.string.text_nickname_length_not_regulation), 0).show();
	        }else if (newNickname.contains("~") || newNickname.contains("@")) {
	            Toast.makeText(mContext, getString(R.string.text_nickname_contain_specialchar), 0).show();
	        } else if(SensitiveWord.getInstance().hasSensitiveWord(newNickname)){
	        	Toast.makeText(mContext, getString(R.string.text_nickname_contain_sensitivity_string), 0).show();
	        }else if(!(UnicodeHelper.isUTF8(newNickname.getBytes()))){
	        	DialogUtil.showToast(getString(R.string.text_nickname_not_regulation), 0);
	        }else if (newNickname.equals(ProfileManager.getInstance().getUserProfile().getNickName())) {
	            DialogUtil.showToast(getString(R.string.text_nickname_need_not_modify), 0);
	        } else {
	            DialogUtil.showProgressDialog(mContext, mProgressDialog, getString(R.string.userdata_submiting), false);
	
	            // The progress dialog is dismissed on either result. Code 0 navigates on,
	            // broadcasts the cancel and finishes. Any other code shows resultTip and stays on
	            // this page.
	            userInfoHelper.updateNickName(newNickname, new OnModifyNicknameListener() {
	
	                @Override
	                public void onModifyNicknameCompleted(int resultCode, String resultTip, HashMap<String, Object> data) {
	                    DialogUtil.dismissProgressDialog(mProgressDialog);
	                    if (resultCode == 0) {
	                        ActivityNavigator.toTargetPageAfterNickname(PhoneRegisterStep3Activity.this, NetworkUtil.getLaunchParam());
	                        sendCancelNicknameBroadcast();
	                        finish();
	                        overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
	                    } else {
	                        Toast.makeText(mContext, resultTip, Toast.LENGTH_SHORT).show();
	                    }
	                }
	
	            });
	        }
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.error(e.toString());
		}
	}
    
    TextWatcher usernameWatcher = new TextWatcher()
    {

        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3)
        {
            LogUtil.debug("onTextChanged");
        }

        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3)
        {
            LogUtil.debug("beforeTextChanged");
        }

        @Override
        public void afterTextChanged(Editable edit)
        {
            if (null == pendingNickname)
                pendingNickname = "";
            // Submit is enabled when an avatar is uploaded or the text is non-blank, and disabled
            // only when both are missing, so the two checks never both apply.
            if (avatarUploaded || !TextUtils.isEmpty(edit.toString().trim()))
            {
                submitButton.setEnabled(true);
                submitButton.setClickable(true);
            }
            if(!avatarUploaded&&TextUtils.isEmpty(edit.toString().trim())){
            	submitButton.setEnabled(false);
            	submitButton.setClickable(false);
            }
         }
    };
    
    /**
	 * 发送取消修改昵称的广播
	 */
	private void sendCancelNicknameBroadcast(){
		// An implicit broadcast carrying only the action string. Afterwards the current user's
		// flag is cleared as in onCreate.
		Intent intent = new Intent();
		intent.setAction("TAG_CANCEL_MODIFYNICKNAME_DIALOG");
		sendBroadcast(intent);
		ConfigManager.getInstance().setUserFlag(false, UserData.getInstance().getUserId()+"");
	}
}
