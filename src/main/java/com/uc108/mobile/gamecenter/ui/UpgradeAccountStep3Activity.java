/*
 * Runs the last upgrade step, where the user may set a nickname, upload an avatar, or both. The
 * "canUpdateNickname" extra (0 means editable) and whether a cached avatar exists decide which
 * sections are shown. An avatar upload updates the cache and enables submit. Submit either skips
 * when the nickname is blank or checks it and sends it through UserInfoHelper.updateNickName.
 * Success, skipping and back all close every upgrade activity through finishAllUpgradeAccountActs,
 * and a text watcher strips sensitive words while the user types.
 */
package com.uc108.mobile.gamecenter.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ct108.plugin.AppProtocol;
import com.ct108.sdk.CT108SDKManager;
import com.ct108.sdk.avatarUploader.AvatarUploader;
import com.ct108.sdk.common.UnicodeHelper;
import com.ct108.sdk.identity.listener.OnModifyNicknameListener;
import com.ct108.sdk.identity.logic.UserInfoHelper;
import com.ct108.sdk.profile.ProfileManager;
import com.ct108.tcysdk.tools.SensitiveWord;
import com.facebook.drawee.view.SimpleDraweeView;
import com.uc108.mobile.ctdatacenter.data.UserDataCenter;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.abstracts.PlayAbstractActivity;
import com.uc108.mobile.gamecenter.cache.ImageLoader;
import com.uc108.mobile.gamecenter.storage.CacheManager;
import com.uc108.mobile.gamecenter.download.HallBroadcastManager;
import com.uc108.mobile.gamecenter.util.DialogUtil;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.gamecenter.util.StatisticsUtil;

import java.util.HashMap;

public class UpgradeAccountStep3Activity extends PlayAbstractActivity {
	Button submitButton;
	/**
	 * Set when the avatar upload succeeds; the watcher then keeps submit enabled even when the
	 * nickname field is blank.
	 */
	Boolean avatarUploaded = false;
	private TextView nicknameText;
	private LinearLayout nicknameLayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_upgrade_account_step3);
		StatisticsUtil.onEvent("account_upgrade_account_step3");
		// The default is -1 when the extra is missing, so the nickname section is hidden unless
		// the caller passed exactly 0.
		int canUpdate = getIntent().getIntExtra("canUpdateNickname", -1);
		if (canUpdate != 0) {
			findViewById(R.id.et_username).setVisibility(View.GONE);
			findViewById(R.id.tv_username_tip).setVisibility(View.GONE);
			findViewById(R.id.ll_nickname).setVisibility(View.GONE);
		}
		// 当用户没有头像时，将头像拍摄部分显示
		if (!"".equals(CacheManager.getInstance().getUserAvatar("" + UserDataCenter.getInstance().getUserID()))) {
			findViewById(R.id.rl_avatar).setVisibility(View.GONE);
		}

		submitButton = (Button) findViewById(R.id.btn_submit);

		((EditText) findViewById(R.id.et_username)).addTextChangedListener(nicknameWatcher);
		nicknameLayout = (LinearLayout) findViewById(R.id.ll_nickname);
		nicknameText = (TextView) findViewById(R.id.tv_nickname);
		nicknameText.setText(ProfileManager.getInstance().getUserProfile().getNickName() + "");

		// When the server allows only one nickname change, the tip says so.
		if (CT108SDKManager.getInstance().getServeConfig().isOnlyModifyOnce()) {
			TextView tip = (TextView) findViewById(R.id.tv_username_tip);
			tip.setText(getString(R.string.text_tips_editnickname));
		}

	}

	@Override
	public void onBackPressed() {
		// Back ends the whole upgrade flow, not only this screen.
		finishAllUpgradeAccountActs();
		overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
	}

	public void onViewClick(View v) {
		if (R.id.tv_goback == v.getId()) {
			StatisticsUtil.onEvent("account_upgrade_account_jump");
			onBackPressed();
		} else if (R.id.ibtn_back == v.getId()) {
			onBackPressed();
		} else if (R.id.iv_avatar == v.getId()) {
			String gameId = String.valueOf(10000);
			AvatarUploader.startUpload(mContext, gameId, AppProtocol.getInstance().getUserId(), AppProtocol.getInstance().getAccessToken(), false, new AvatarUploader.Callback() {

				@Override
				public void onSuccess(final String imagePath, final String avatorUrl) {
					findViewById(R.id.ll_avatar_none).setVisibility(View.GONE);
					Toast.makeText(mContext, getString(R.string.toast_uploadavator_success), Toast.LENGTH_SHORT).show();

					// After an upload, submit works even with an empty nickname field; pressing it
					// then takes the skip path and closes the flow.
					submitButton.setClickable(true);
					submitButton.setEnabled(true);

					avatarUploaded = true;
					// Saves the local image path under the user id, so later getUserAvatar checks
					// for this user no longer return the empty string.
					CacheManager.getInstance().saveUserAvatar("" + AppProtocol.getInstance().getUserId(), imagePath);
					ImageLoader.loadAvatar((SimpleDraweeView) findViewById(R.id.iv_avatar), avatorUrl, imagePath);


					// Announces the change with the local broadcast "USER_INFO_UPDATE".
					HallBroadcastManager.getInstance().sendLocalBroadcast("USER_INFO_UPDATE");
				}

				@Override
				public void onFailure(String msg, String detail) {
					Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
				}
			});
		} else if (R.id.btn_submit == v.getId()) {
			// Removes every space, not only those at the ends, so "a b c" is sent as "abc"; if
			// nothing is left, the nickname step is skipped.
			String nickName = ((EditText) findViewById(R.id.et_username)).getText().toString().trim().replace(" ", "");
			if (TextUtils.isEmpty(nickName)) {
				onBackPressed();
			} else {
				submitNickname(nickName);
			}
		}
	}

	/**
	 * Checks run in order and the first one that fails shows its toast and stops. The length is
	 * counted in GBK bytes and must be 2 to 16, so "ab" passes, one Chinese character (2 bytes)
	 * passes and nine (18 bytes) are rejected.
	 */
	private void submitNickname(String nickname) {
		try {
			if (TextUtils.isEmpty(nickname)) {
				Toast.makeText(mContext, getString(R.string.text_nickname_not_empty), Toast.LENGTH_SHORT).show();
			} else if (nickname.getBytes("GBK").length >= 2
					&& nickname.getBytes("GBK").length <= 16) {
				// The characters "~" and "@" are refused before the sensitive-word check runs.
				if (nickname.contains("~") || nickname.contains("@")) {
					Toast.makeText(mContext, getString(R.string.text_nickname_contain_specialchar), Toast.LENGTH_SHORT).show();
				} else if (SensitiveWord.getInstance().hasSensitiveWord(nickname)) {
					Toast.makeText(mContext, getString(R.string.text_nickname_contain_sensitivity_string), Toast.LENGTH_SHORT).show();
				} else {
					// Runs the UTF-8 check on the bytes in the platform default charset.
					boolean isUtf8 = UnicodeHelper.isUTF8(nickname.getBytes());
					if (!isUtf8) {
						DialogUtil.showToast(getString(R.string.text_nickname_not_regulation), Toast.LENGTH_SHORT);
					} else {
						// A nickname equal to the current one is refused locally, and no request
						// is sent.
						if (nickname.equals(ProfileManager.getInstance().getUserProfile().getNickName())) {
							DialogUtil.showToast(getString(R.string.text_nickname_need_not_modify), Toast.LENGTH_SHORT);
						} else {
							DialogUtil.showProgressDialog(mContext, mProgressDialog, getString(R.string.userdata_submiting), false);
							UserInfoHelper helper = new UserInfoHelper();
							helper.updateNickName(nickname, new OnModifyNicknameListener() {

								@Override
								public void onModifyNicknameCompleted(int result, String msg, HashMap<String, Object> params) {
									DialogUtil.dismissProgressDialog(mProgressDialog);
									// Result 0 counts as success and closes the flow; any other
									// result shows the server's message and keeps the screen open.
									if (result == 0) {
										finishAllUpgradeAccountActs();
										overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
									} else {
										Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
									}
								}
							});
						}
					}
				}
			} else {
				Toast.makeText(mContext, getString(R.string.text_nickname_length_not_regulation), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.e(e.toString());
		}
	}

	//TextWatcher检测敏感词
	private String lastNickname = "";
	/**
	 * Runs on every edit of the nickname field. It filters sensitive words and then sets whether
	 * submit is enabled.
	 */
	TextWatcher nicknameWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			if (lastNickname == null) {
				lastNickname = "";
			}
			// Filtering runs only when the text differs from the last text seen. The setText in
			// filterSensitiveWords fires this method again, and that loop stops once filtering
			// returns the text unchanged.
			if (!lastNickname.equals(s.toString())) {
				lastNickname = s.toString();
				filterSensitiveWords(s);
			}
			// Submit is disabled only when no avatar was uploaded and the field is blank after
			// trimming.
			if (!avatarUploaded && TextUtils.isEmpty(s.toString().trim())) {
				submitButton.setEnabled(false);
				submitButton.setClickable(false);
			} else {
				submitButton.setEnabled(true);
				submitButton.setClickable(true);
			}
		}
	};

	private void filterSensitiveWords(Editable s) {
		String info = SensitiveWord.getInstance().filterInfo(s.toString());
		// The field is rewritten only when filtering changed the text and left something behind;
		// an empty result leaves the text as typed, and the cursor is moved to the end.
		if (!lastNickname.equals(info) && !TextUtils.isEmpty(info)) {
			((EditText) findViewById(R.id.et_username)).setText(info);
			((EditText) findViewById(R.id.et_username)).setSelection(info.length());
		}
	}
}
