/*
 * Shows four kinds of prompt one at a time through a static queue: city intervention, location
 * failure, a nickname change popup and a tourist upgrade notice. showDialogWithParent either shows
 * the requested kind at once or, when a different kind is already up, records it in
 * pendingDialogs. Every close path of every prompt then calls dismissCurrentDialog, which clears
 * the showing state and replays one pending entry. The state is held in static fields shared by
 * all calls: the current type, the showing flag, the pending map, a remembered parent layout and
 * the single nickname popup. The tourist prompt also captures its own window into a JPEG file and
 * registers that file with the media store.
 */
package com.uc108.mobile.gamecenter.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.provider.MediaStore.Images;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.ct108.sdk.CT108SDKManager;
import com.ct108.sdk.common.UnicodeHelper;
import com.ct108.sdk.identity.UserData;
import com.ct108.sdk.identity.listener.OnModifyNicknameListener;
import com.ct108.sdk.identity.logic.UserInfoHelper;
import com.ct108.sdk.profile.ProfileManager;
import com.ct108.tcysdk.tools.SensitiveWord;
import com.uc108.mobile.ctdatacenter.data.UserDataCenter;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.store.TongbaoStore;
import com.uc108.mobile.gamecenter.ui.CityChangeHelper;
import com.uc108.mobile.gamecenter.ui.UpgradeAccountStep1Activity;
import com.uc108.mobile.gamecenter.widget.LoadingDialog;
import com.uc108.mobile.gamecenter.widget.dialog.CustomDialogBuilder;
import com.uc108.mobile.tcy.userlibrary.UserInfo;
import com.uc108.mobile.tcy.userlibrary.UserUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Dialog Manager
 * Notice: 弹出对话窗口(queueDialog), 须按照对话窗口相应的消失逻辑(dismissCurrentDialog)
 */
public class DialogUtil {
	/**
	 * 存储要排队显示的Dialog
	 */
	private static Map<DialogType, Activity> pendingDialogs = new LinkedHashMap<DialogUtil.DialogType, Activity>();

	private static DialogType currentDialogType; // 当前弹出的dialog
	/**
	 * True from the moment a prompt is chosen for display until dismissCurrentDialog runs; while
	 * it is true, requests for any other type are queued instead of shown.
	 */
	private static boolean dialogShowing = false;
	/**
	 * Container from the last request that was queued while it carried one; dismissCurrentDialog
	 * uses it to replay a queued nickname popup.
	 */
	private static FrameLayout parentLayout;

	/**
	 * 显示dialog(普通显示)
	 *
	 * @param dialogType 对话框类型
	 * @param activity   当前Activity
	 */
	
	public static void showDialog(DialogType dialogType, Activity activity) {
		showDialogWithParent(dialogType, activity, null);
	}

	/**
	 * Entry point for all four kinds; contentFl is used only by MODIFY_NICKNAME, as the view the
	 * popup is shown over, and is remembered if the request is queued.
	 */
	public static void showDialogWithParent(DialogType dialogType, Activity activity, FrameLayout contentFl) {
		LogUtil.d("zht", "showDialog parentContet:" + contentFl);
		// With location status 2 or no activity the request is dropped entirely: nothing is shown
		// and nothing is queued.
		if (TongbaoStore.getInstance().getLocationStatus() == 2 || activity == null) return;
		// Only a request that is about to be queued stores its container, and a later one
		// overwrites an earlier one.
		if (contentFl != null && dialogShowing && dialogType != currentDialogType) {
			parentLayout = contentFl;
		}

		// A request for the type already on screen is not queued but goes through the show path
		// again; for the nickname popup this does nothing, because its builder returns while a
		// popup exists.
		if (dialogShowing && dialogType != currentDialogType) {
			queueDialog(dialogType, activity);
		}
		else {
			// State is set before the builder runs, so any request that arrives while this prompt
			// is up gets queued.
			currentDialogType = dialogType;
			dialogShowing = true;

			switch (dialogType) {
				case CITY_INTERVENE :
					showCityIntervenceDialog(activity);
					break;
				case LOCATION_FAIL:
					showLocationFailDialog(activity);
					break;
				case MODIFY_NICKNAME:
					// The popup needs a view to be shown over; without one nothing is displayed.
					if (contentFl != null) {
						showModifyNicknamePopup(activity, contentFl);
					}
					break;
				case TOURIST:
					showTouristDialog(activity);
					break;
			}
		}
	}

	/**
	 * 当前Dialog消失后重置状态，并弹出队列中的Dialog
	 */
	private static void dismissCurrentDialog() {
		LogUtil.d("zht", "dialogDismiss");
		// State is cleared first so that the showDialog calls below display the next prompt
		// directly instead of queueing it again.
		currentDialogType = null;
		dialogShowing = false;
		// 展示队列中剩余的dialog
		if (CollectionUtil.isNotEmpty(pendingDialogs)) {
			// 只弹队列最后一个
			DialogType dialogType = null;
			Activity activity = null;
			// The loop keeps the last entry it visits. The map keeps insertion order and each type
			// is inserted only once, so this picks the most recently queued pending type. Example:
			// with LOCATION_FAIL and then TOURIST queued, TOURIST shows now and LOCATION_FAIL
			// waits for the next dismissal.
			for (Map.Entry<DialogType, Activity> entrySet : pendingDialogs.entrySet()) {
				dialogType = entrySet.getKey();
				activity = entrySet.getValue();
				LogUtil.d("zht", "dialogDismiss  dialogType:" + dialogType + "  mParentView:" + parentLayout + " activity:" + activity);
			}
			if (dialogType != null && activity != null) {
				// A queued nickname request can be replayed only with a remembered container, and
				// the container is cleared after one replay.
				if (dialogType == DialogType.MODIFY_NICKNAME) {
					if (parentLayout != null) {
						showDialogWithParent(dialogType, activity, parentLayout);
						parentLayout = null;
					}
				}
				else {
					showDialog(dialogType, activity);
				}
				// The entry is removed whether or not it could be shown, so a nickname request
				// with no container is dropped; other pending entries stay for later dismissals.
				pendingDialogs.remove(dialogType);
			}
		}
	}

	/**
	 * 将Dialog压入队列
	 *
	 * @param dialogType 对话框类型
	 * @param activity   对话框所属的Activity
	 */
	private static void queueDialog(DialogType dialogType, Activity activity) {
		// 相同类型的dialog只缓存一次
		if (pendingDialogs.get(dialogType) == null) {
			// Keyed by type, so a second request for a type that is already pending keeps the
			// activity from the first request.
			pendingDialogs.put(dialogType, activity);
		}
	}

	//城市干预
	private static void showCityIntervenceDialog(final Activity activity) {
		// Records in the store that this prompt is now visible and resets its shown flag.
		TongbaoStore.getInstance().setCityInterveneShown(false);
		TongbaoStore.getInstance().setCityInterveneVisible(true);
		final View view = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_intervention_area, null);
		Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
		Button btnConfirm = (Button) view.findViewById(R.id.btn_confirm);
		TextView cityTv = (TextView) view.findViewById(R.id.tv_location_city);

		AnalyticsUtil.track("location_intervention_show");

		// Built non-cancelable; it closes only through the key listener below and the two buttons,
		// and each of them calls dismissCurrentDialog so the queue can move on.
		final Dialog dialog = new CustomDialogBuilder(activity).setCancelable(false).setView(view).create();
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
				// Consumes the back key and closes the prompt itself, so the queue state is reset
				// just as it is with the buttons.
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					dialogInterface.dismiss();
					dismissCurrentDialog();
					return true;
				}
				return false;
			}
		});
		dialog.show();
		// City names are appended to whatever text the layout already holds. Only the first two
		// located cities are used: three cities give the first two joined by
		// DialogUtil2.joinCityNames, one city is shown as it is, and an empty list leaves the text
		// unchanged.
		List<String> locationCities = LocationHelper.getLocationCities();
		if(CollectionUtil.isNotEmpty(locationCities)){
			if(locationCities.size() > 1){
				cityTv.append(DialogUtil2.joinCityNames(locationCities.get(0), locationCities.get(1)));
			}else{
				cityTv.append(locationCities.get(0));
			}
		}

		btnCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Dismissed before dismissCurrentDialog is called, because that call may show the
				// next queued prompt at once.
				dialog.dismiss();
				dismissCurrentDialog();
			}
		});

		btnConfirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
							AnalyticsUtil.track("location_intervention_show&modify_city");
							// Opens the city change screen, then closes this prompt and releases
							// the queue.
							CityChangeHelper.openCityChange(activity,"location_intervention_show&modify_city");
				dialog.dismiss();
				dismissCurrentDialog();
			}
		});
	}
	/**
	 * Same structure as the city prompt but without the city text. It is non-cancelable, the back
	 * key and both buttons close it and call dismissCurrentDialog, and confirm first opens the
	 * city change screen.
	 */
	private static void showLocationFailDialog(final Activity activity) {
		TongbaoStore.getInstance().setLocationFailShown(false);
		TongbaoStore.getInstance().setLocationFailVisible(true);
		final View view = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_location_fail, null);
		Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
		Button btnConfirm = (Button) view.findViewById(R.id.btn_confirm);

		AnalyticsUtil.track("location_fail_show");

		final Dialog dialog = new CustomDialogBuilder(activity).setCancelable(false).setView(view).create();
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					dialogInterface.dismiss();
					dismissCurrentDialog();
					return true;
				}
				return false;
			}
		});
		dialog.show();

		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				dismissCurrentDialog();
			}
		});

		btnConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AnalyticsUtil.track("location_fail_show&modify_city");
				CityChangeHelper.openCityChange(activity, "location_fail_show&modify_city");
				dialog.dismiss();
				dismissCurrentDialog();
			}
		});
	}
	/**
	 * 昵称修改PopupWindow
	 */
	private static PopupWindow modifyNicknamePopup;

	/**
	 * Builds the popup only when none exists, so a repeated request while it is up does nothing;
	 * the dismiss listener clears the static field again.
	 */
	private static void showModifyNicknamePopup(final Activity activity, final FrameLayout contentfl) {
		if (modifyNicknamePopup == null) {
			LogUtil.d("zht", "showModifyUserNamePopupwindow contentFl:" + contentfl);
			View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_hallhome_modifynickname, null);
			final EditText etModifyName = (EditText) contentView.findViewById(R.id.et_newnickname);
			TextView tvMyNickname = (TextView) contentView.findViewById(R.id.tv_mynickname);
			final TextView tvErrorinfo = (TextView) contentView.findViewById(R.id.tv_errorinfo);
			Button btnProduce = (Button) contentView.findViewById(R.id.btn_producenickname);
			Button btnSubmit = (Button) contentView.findViewById(R.id.btn_submit);
			Button btnCancel = (Button) contentView.findViewById(R.id.btn_cancel);
			ImageButton ibtnClose = (ImageButton) contentView.findViewById(R.id.ibtn_close);

			TextView tvEditNumTips = (TextView) contentView.findViewById(R.id.tv_editnum_tips);
			// When the server config allows only one change, the tip text is replaced with a
			// one-change warning.
			if (CT108SDKManager.getInstance().getServeConfig().isOnlyModifyOnce()) {
				tvEditNumTips.setText("注意：昵称不能用来登录，且只能修改一次");
			}

			tvMyNickname.setText(ProfileManager.getInstance().getUserProfile().getNickName());
			contentView.setFocusable(true);
			contentView.setFocusableInTouchMode(true);
			// Full-screen and focusable (the last argument), so key events reach the popup
			// content.
			modifyNicknamePopup = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
			modifyNicknamePopup.setTouchable(true);
			modifyNicknamePopup.setBackgroundDrawable(new BitmapDrawable());
			// Returning false lets every touch go on to the popup's normal handling.
			modifyNicknamePopup.setTouchInterceptor(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return false;
				}
			});

			btnSubmit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Any exception from validation or from the submit call is caught, and the
					// popup stays as it was.
					try {
						// Trims and then removes every remaining space, so " a b " is checked as
						// "ab".
						String newnickname = etModifyName.getText().toString().trim().replace(" ", "");
						// Checks run in order and the first failure is shown in tvErrorinfo. They
						// are: empty; GBK length outside 2 to 16 bytes (an ASCII character counts
						// 1 and a common Chinese character 2, so "a" fails, eight Chinese
						// characters pass and nine fail); ~ or @; an unchanged nickname; sensitive
						// words; then a UTF-8 check on the default-charset bytes.
						if (TextUtils.isEmpty(newnickname)) {
							tvErrorinfo.setText("昵称不能为空");
						} else if (newnickname.getBytes("GBK").length < 2 || newnickname.getBytes("GBK").length > 16) {
							tvErrorinfo.setText("昵称长度不符合规范");
						} else if (newnickname.contains("~") || newnickname.contains("@")) {
							tvErrorinfo.setText("昵称中不能包含~和@");
						} else if (newnickname.equals(ProfileManager.getInstance().getUserProfile().getNickName())) {
							tvErrorinfo.setText("昵称没有改变，不需要修改");
						} else if (SensitiveWord.getInstance().hasSensitiveWord(newnickname)) {
							tvErrorinfo.setText("输入的昵称中有敏感词汇");
						} else if (!UnicodeHelper.isUTF8(newnickname.getBytes())) {
							tvErrorinfo.setText("昵称不符合规范");
						} else {
							// Only a nickname that passed every check is sent, and a loading
							// dialog covers the request until the callback runs.
							final LoadingDialog loadingDialog = new LoadingDialog(activity);
							DialogUtil2.showLoading(activity, loadingDialog, "提交中……", false);
							UserInfoHelper userInfoHelper = new UserInfoHelper();
							userInfoHelper.updateNickName(newnickname, new OnModifyNicknameListener() {
								@Override
								public void onModifyNicknameCompleted(int responseCode, String message, HashMap<String, Object> data) {
									loadingDialog.dismiss();
									// Code 0 is success, and the popup is dismissed, which runs
									// the dismiss listener, clears the field and releases the
									// queue. Any other code keeps the popup open and shows the
									// server message in a toast and in the error line.
									if (responseCode == 0) {
										AnalyticsUtil.track("modifyusernamesuccess");
										Toast.makeText(activity, "昵称修改成功！", Toast.LENGTH_SHORT).show();
										AnalyticsUtil.track("event_success_dialog_modifynickname");

										modifyNicknamePopup.dismiss();
									} else {
										HashMap<String,String> params=new HashMap<>();
										params.put("errorMsg",message);
										AnalyticsUtil.track("modifyusernamefail",params);
										Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
										tvErrorinfo.setText(message);
									}
								}
							});
						}
					} catch (Exception e) {
					}
				}
			});

			btnCancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Closing goes through dismiss so that the dismiss listener does the cleanup;
					// the close button below does the same.
					modifyNicknamePopup.dismiss();
				}
			});

			ibtnClose.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					modifyNicknamePopup.dismiss();
				}
			});

			btnProduce.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A generated nickname only fills the field; it still has to pass every check
					// on submit.
					etModifyName.setText(DialogUtil2.randomNickname());
				}
			});

			modifyNicknamePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

				@Override
				public void onDismiss() {
					modifyNicknamePopup.dismiss();
					// Clears the field so the next request builds a new popup, then lets the queue
					// show its next prompt.
					modifyNicknamePopup = null;
					dismissCurrentDialog();
				}
			});

			contentView.setOnKeyListener(new View.OnKeyListener() {
				public boolean onKey(View v, int keyCode, KeyEvent event) {
					// The back key is consumed and ignored, so it cannot close the popup through
					// this view.
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						LogUtil.d("zht", "showModifyUserNamePopupwindow onKey");
						return true;
					}
					return false;
				}
			});


			// 等contentFl布局完成后再显示
			contentfl.post(new Runnable() {
				@Override
				public void run() {
					// Posted so the popup appears after contentfl has been laid out; a finishing
					// activity is skipped because its window is going away.
					if (activity != null && !activity.isFinishing()) {
						modifyNicknamePopup.showAtLocation(contentfl, Gravity.CENTER, 0, 0);
					}
				}
			});
			AnalyticsUtil.track("event_show_dialog_modifynickname");
			// Recorded against the current user id once the show has been scheduled.
			TongbaoStore.getInstance().setModifyNicknameShown(false, UserData.getInstance().getUserId() + "");
		}
	}

	/**
	 * Lets outside code close the popup and reset the queue state; it does nothing when no popup
	 * exists.
	 */
	public static void dismissModifyNicknamePopup() {
		if (modifyNicknamePopup != null) {
			modifyNicknamePopup.dismiss();
			modifyNicknamePopup = null;
			dismissCurrentDialog();
		}
	}

	// 提示游客升级
	private static void showTouristDialog(final Activity activity) {
		final View view = LayoutInflater.from(activity).inflate(R.layout.popupwindow_autoregister, null);
		Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
		Button btnConfirm = (Button) view.findViewById(R.id.btn_update);
		final TextView tvId = (TextView) view.findViewById(R.id.tv_first_userid);
		TextView tvName = (TextView) view.findViewById(R.id.tv_first_username);
		TextView tvPassword = (TextView) view.findViewById(R.id.tv_first_usepsw);
		TextView tvNickname = (TextView) view.findViewById(R.id.tv_first_nickname);

		// Fills the prompt with the last stored account's id, name and password and with the
		// profile nickname, each prefixed with a space.
		UserInfo userInfo = UserUtils.getLastUserInfo();
		tvId.setText(" " + userInfo.getUserId());
		tvName.setText(" " + userInfo.getName());
		tvPassword.setText(" " + userInfo.getPassword());
		tvNickname.setText(" " + ProfileManager.getInstance().getUserProfile().getNickName());

		// Non-cancelable like the other prompts; the back key, cancel and upgrade each dismiss it
		// and then call dismissCurrentDialog.
		final Dialog dialog = new CustomDialogBuilder(activity).setCancelable(false).setView(view).create();
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					dialogInterface.dismiss();
					dismissCurrentDialog();
					return true;
				}
				return false;
			}
		});
		dialog.show();

		// 截取对话框并保存到相册
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// Runs 300 ms after show() and captures the dialog window as a bitmap, which is
				// then written to a JPEG file.
				Bitmap bitmap = captureDialogBitmap(dialog);

				String sdCardPath;
				String mDiskCacheDir;
				// Uses a tcyPicture folder on external storage when it is mounted, otherwise
				// data/tcyPicture under the system data directory. The file name is
				// imageforPassword plus the user id, so user 123 gives imageforPassword123.jpeg.
				if (android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState())) {
					sdCardPath = android.os.Environment.getExternalStorageDirectory().getAbsolutePath();
					mDiskCacheDir = sdCardPath + File.separator + "tcyPicture";
				} else {
					sdCardPath = android.os.Environment.getDataDirectory().getAbsolutePath();
					mDiskCacheDir = sdCardPath + File.separator + "data" + File.separator + "tcyPicture";
				}
				try {
					File PictureFileDir = new File(mDiskCacheDir);
					if (!PictureFileDir.exists()) {
						PictureFileDir.mkdirs();
					}
					File imageFile = new File(PictureFileDir, "imageforPassword" + UserDataCenter.getInstance().getUserID() + ".jpeg");
					saveBitmapToFile(bitmap, imageFile);
				} catch (Exception e) {
					e.printStackTrace();
				}

				// Registers the same path with the media store so the image is listed as a photo;
				// an insert failure is only logged.
				ContentValues values = new ContentValues();
				values.put(Images.Media.TITLE, "tcy");
				values.put(Images.Media.DESCRIPTION, "description");
				values.put(Images.Media.DATE_TAKEN, System.currentTimeMillis());
				values.put(Images.Media.MIME_TYPE, "image/jpeg");
				// 文件路径
				values.put(Images.Media.DATA, mDiskCacheDir + File.separator + "imageforPassword" + UserDataCenter.getInstance().getUserID() + ".jpeg");
				try {
					activity.getContentResolver().insert(Images.Media.EXTERNAL_CONTENT_URI, values);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}, 300);

		btnCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				dismissCurrentDialog();
			}
		});

		btnConfirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AnalyticsUtil.track("account_upgrade_account_onclick");
                // Opens the account upgrade screen with its own transition before this prompt is
                // closed.
                Intent intent = new Intent(activity, UpgradeAccountStep1Activity.class);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
				dialog.dismiss();
				dismissCurrentDialog();
			}
		});
	}

	/**
	 * Writes the bitmap as a JPEG at quality 90 and returns true only in that case; a null bitmap
	 * or any exception gives false. The finally block closes the stream on every path, and a
	 * second close after success has no effect on a FileOutputStream.
	 */
	private static boolean saveBitmapToFile(Bitmap bitmap, File file) {
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			if (out != null) {
				if (bitmap != null) {
					bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
					out.flush();
					out.close();
					return true;
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return false;
	}

	/**
	 * 对话框类型
	 */
	public enum DialogType {
		/**
		 * These values are the keys of pendingDialogs, so at most one request of each kind waits
		 * at a time.
		 */
		CITY_INTERVENE,
		LOCATION_FAIL,
		MODIFY_NICKNAME,
		TOURIST
	}

	/**
	 * Renders the dialog's decor view through its drawing cache. Measuring with UNSPECIFIED lets
	 * the view choose its own size (the 0 in each spec is ignored). Layout then places it at that
	 * size from the origin, and the cache bitmap is returned; if that bitmap is null,
	 * saveBitmapToFile returns false.
	 */
	public static Bitmap captureDialogBitmap(Dialog dialog) {
		Window window = dialog.getWindow();
		View decorView = window.getDecorView();
		decorView.setDrawingCacheEnabled(true);
		int widthMeasureSpec = MeasureSpec.makeMeasureSpec(0/*任意值*/, MeasureSpec.UNSPECIFIED);
		int heightMeasureSpec = MeasureSpec.makeMeasureSpec(0/*任意值*/, MeasureSpec.UNSPECIFIED);
		decorView.measure(widthMeasureSpec, heightMeasureSpec);
		decorView.layout(0, 0, decorView.getMeasuredWidth(), decorView.getMeasuredHeight());
		decorView.buildDrawingCache();
		Bitmap viewBitmap = decorView.getDrawingCache();

		Rect frame = new Rect();
		decorView.getWindowVisibleDisplayFrame(frame);
		return viewBitmap;
	}
}
