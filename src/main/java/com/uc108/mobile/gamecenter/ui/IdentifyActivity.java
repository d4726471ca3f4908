/*
 * Runs a profile-completion screen with a drag-sortable grid of six avatar tiles, plus sex,
 * birthday and area fields, and sends the edits to the server. Tapping a tile opens a camera,
 * gallery, retry or delete dialog. A picked or captured image goes through the system crop
 * activity, and onCropped then uploads the result and records it in the tile's AvatarInfo.
 * avatarInfoList and avatarViewList are parallel lists in grid order; the field in holds the
 * portrait list that gets submitted. The submit button runs validation, then submitIdentity,
 * saveUserInfo and submitArea, and ends in finishWithSuccess; back runs saveAvatarChanges and then
 * submitAndFinish.
 */
package com.uc108.mobile.gamecenter.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.ct108.ctfile.CTCloudFds;
import com.ct108.ctfile.CTCloudFdsFactory;
import com.ct108.ctfile.CTUploadProcess;
import com.ct108.plugin.AppProtocol;
import com.ct108.sdk.identity.UserData;
import com.facebook.drawee.view.SimpleDraweeView;
import com.uc108.mobile.ctdatacenter.data.UserDataCenter;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.abstracts.PlayAbstractActivity;
import com.uc108.mobile.gamecenter.api.ServerApi;
import com.uc108.mobile.gamecenter.bean.AvatarInfo;
import com.uc108.mobile.api.profile.bean.PortraitInfo;
import com.uc108.mobile.api.profile.bean.UserCity;
import com.uc108.mobile.api.profile.bean.UserDistrict;
import com.uc108.mobile.gamecenter.bean.UserInfoBean;
import com.uc108.mobile.api.profile.bean.UserProvince;
import com.uc108.mobile.gamecenter.cache.ImageLoader;
import com.uc108.mobile.gamecenter.cache.MemoryCache;
import com.uc108.mobile.gamecenter.cache2.ConfigManager;
import com.uc108.mobile.gamecenter.storage.CacheManager;
import com.uc108.mobile.gamecenter.download.HallBroadcastManager;
import com.uc108.mobile.gamecenter.abstracts.DialogUtil;
import com.uc108.mobile.gamecenter.util.ListUtil;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.gamecenter.util.StatisticsUtil;
import com.uc108.mobile.gamecenter.util.StringUtil;
import com.uc108.mobile.gamecenter.widget.HallAlertDialog;
import com.uc108.mobile.basecontent.widget.dragableview.DragScrollView;
import com.uc108.mobile.basecontent.widget.dragableview.DraggableGridView;
import com.uc108.mobile.basecontent.widget.dragableview.OnRearrangeListener;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 完善头像界面
 */
public class IdentifyActivity extends PlayAbstractActivity{
	/**
	 * Grid holding the tiles. Its image count goes up with addImage and down with delImage, and
	 * the code uses it both as the number of filled tiles and as the index of the next empty one.
	 */
	private DraggableGridView dragGridView;
	private DragScrollView dragScrollView;
	/**
	 * Request codes that onActivityResult switches on; request code 101 is also handled there and
	 * goes to onAreaSelected.
	 */
	private static final int CROP_HEAD_PORTRAIT = 102;
	private static final int SELECT_IMAGE_FROM_GALLERY = 103;
	private static final int CAPTURE_IMAGE_FROM_CAMERA = 104;
	/**
	 * Indexed in step with avatarViewList and with the grid's child order; rearrange, delete and
	 * setHead always change both lists together.
	 */
	private List<AvatarInfo> avatarInfoList = new ArrayList<>();
	private List<View> avatarViewList = new ArrayList<>();
	/**
	 * Index of the tile tapped last. onCropped writes into this tile when the grid is full or
	 * isBusy is set.
	 */
	private int selectedPosition;
	/**
	 * Set to a new timestamped file by captureFromCamera and again by startCrop, so after a camera
	 * shot it first names the photo and then the crop output that onCropped reads.
	 */
	private String cropImagePath = "";
	private String avatarDirectory= "";
	private Button btnSubmit;
	private TextView areaText;
	/**
	 * Portraits passed in through the "imagesStr" extra; they seed the first tiles.
	 */
	private List<PortraitInfo> originImages = new ArrayList<>();
	/**
	 * Set when the options dialog opens on a tile that already has an image. Cleared on cancel, on
	 * delete and when an upload finishes. While set, onCropped replaces the selected tile instead
	 * of filling the next empty slot.
	 */
	private boolean isBusy = false;
	/**
	 * Set by rearranging, deleting or cropping. saveAvatarChanges and syncAvatarList do nothing
	 * unless it is set.
	 */
	private boolean isAvatarChanged;
	private View shapeAvatar;
	private View shapeSex;
	private View shapeArea;
	private View shapeBirthday;
	private List<UserProvince> provinceList = new ArrayList<>();
	private UserCity selectedCity;
	private UserProvince selectedProvince;
	private UserDistrict selectedDistrict;
	/**
	 * Holds only a birthday picked on this screen as yyyyMMdd; an empty value means it was not
	 * changed and is skipped in saveUserInfo.
	 */
	private String birthday = "";
	/**
	 * "1" or "0" once picked through saveSex; an empty value means unchanged. submitAndFinish
	 * closes without a request when this, birthday and in are all empty.
	 */
	private String sex = "";
	/**
	 * Portraits sent to the server, in grid order. It is set only by setResultAvatars, and only
	 * when at least one tile has a URL.
	 */
	List<PortraitInfo> in = new ArrayList<>();
	private boolean isSaveAvatar = true;
	/**
	 * Cleared while a dialog about failed or pending uploads is shown, so that back does not close
	 * the screen.
	 */
	private Boolean isCanFinish = true;
	/**
	 * Current area names. They are passed to the area selector and replaced in onAreaSelected.
	 */
	private String provinceName;
	private String cityName;
	private String districtName;
	private RelativeLayout tipsLayout;
	/**
	 * 用户信息缓存
	 */
	private MemoryCache<UserInfoBean> userInfoCache = new MemoryCache<>();
	/**
	 * 用户信息对象
	 */
	private UserInfoBean userInfo = new UserInfoBean();
	/**
	 * 用户年龄
	 */
	private int age=0;

	/**
	 * Order matters: originImages must be read before initViews, which decides whether to show the
	 * drag tip, and before initAvatarGrid. initViews assigns areaText and tipsLayout before
	 * initArea and addListeners use them. getExtras() must be non-null, so the caller has to pass
	 * extras.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_identify);
		originImages = (List<PortraitInfo>) getIntent().getExtras().getSerializable("imagesStr");
		if(originImages==null){
			originImages = new ArrayList<>();
		}
		LogUtil.error("mOriginImageList originImages: "+originImages);
		ensureOriginImages();
		initViews();
		initAvatarGrid();
		initArea();
		addListeners();
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	private void ensureOriginImages() {
		if (originImages == null) {
			originImages = new ArrayList<>();
		}
	}

	private void initViews() {
		// The stored value is per user id: -1 shows "未设置", 1 shows "女", anything else shows "男".
		// This matches saveSex, which stores 1 or 0.
		if(ConfigManager.getInstance().getUserSex(UserData.getInstance().getUserId()+"")==-1){
			((TextView) findViewById(R.id.tv_sex)).setText("未设置");
		}else{
			((TextView) findViewById(R.id.tv_sex)).setText(ConfigManager.getInstance().getUserSex(UserData.getInstance().getUserId()+"")==1?"女":"男");
		}
		((TextView) findViewById(R.id.tv_birthday)).setText(getBirthdayText());
		areaText = (TextView) findViewById(R.id.tv_area);
		dragGridView = (DraggableGridView) findViewById(R.id.gridview_dragable);
		dragScrollView = (DragScrollView) findViewById(R.id.scrollview_dragable);
		dragGridView.setParent(dragScrollView);
		// The grid is made square with the screen width as its side; a 1080 px wide screen gives a
		// 1080 x 1080 grid.
		DisplayMetrics dm = DialogUtil.getDisplayMetrics(mContext);
		int screenWidth = dm.widthPixels;
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth,screenWidth);
		dragGridView.setLayoutParams(layoutParams);
		tipsLayout = (RelativeLayout) findViewById(R.id.rl_tips);
		// The drag tip appears only when there are at least two starting images and the tip has
		// not been dismissed through mOnClickListener.
		if(originImages.size()>1){
			if(ConfigManager.getInstance().isShowDragTip()) {
				tipsLayout.setVisibility(View.VISIBLE);
			}
		}
		btnSubmit = (Button) findViewById(R.id.btn_identify_submit);
		shapeArea = findViewById(R.id.shape_area);
		shapeSex = findViewById(R.id.shape_sex);
		shapeBirthday = findViewById(R.id.shape_birthday);
		shapeAvatar = findViewById(R.id.shape_avator);
	}

	/**
	 * Saved province and city take precedence. Failing that, the located province and city are
	 * used with their last character dropped. If neither pair is complete the label shows "未设置",
	 * which onSubmitClick treats as missing. areaKeyStr gets "province_city", which submitArea
	 * sends.
	 */
	private void initArea(){
		if(!TextUtils.isEmpty(ConfigManager.getInstance().getCityName())&&
				!TextUtils.isEmpty(ConfigManager.getInstance().getProvinceName())){
			areaText.setText(ConfigManager.getInstance().getProvinceName()+" "+ConfigManager.getInstance().getCityName());
			areaKeyStr = ConfigManager.getInstance().getProvinceName()+"_"+ConfigManager.getInstance().getCityName();
			provinceName = ConfigManager.getInstance().getProvinceName();
			cityName = ConfigManager.getInstance().getCityName();
			districtName = ConfigManager.getInstance().getDistrictName();
		}else if(!TextUtils.isEmpty(ConfigManager.getInstance().getLocationCity())&&
				!TextUtils.isEmpty(ConfigManager.getInstance().getLocationProvince())){
			// Each located name loses its final character; a three-character name keeps its first
			// two. Both names are non-empty here, so the substring never fails. The district is
			// checked separately because it may be empty.
			areaText.setText(ConfigManager.getInstance().getLocationProvince().substring(0,ConfigManager.getInstance().getLocationProvince().length()-1)
					+" "+ConfigManager.getInstance().getLocationCity().substring(0,ConfigManager.getInstance().getLocationCity().length()-1));
			areaKeyStr = ConfigManager.getInstance().getLocationProvince().substring(0,ConfigManager.getInstance().getLocationProvince().length()-1)
					+"_"+ConfigManager.getInstance().getLocationCity().substring(0,ConfigManager.getInstance().getLocationCity().length()-1);
			provinceName = ConfigManager.getInstance().getLocationProvince().substring(0,ConfigManager.getInstance().getLocationProvince().length()-1);
			cityName = ConfigManager.getInstance().getLocationCity().substring(0,ConfigManager.getInstance().getLocationCity().length()-1);
			districtName = TextUtils.isEmpty(ConfigManager.getInstance().getLocationDistrict()) ? "" :
					ConfigManager.getInstance().getLocationDistrict().substring(0,ConfigManager.getInstance().getLocationDistrict().length()-1);
		}else{
			areaText.setText("未设置");
		}


	}

	/**
	 * 绑定事件监听器
	 */
	private void addListeners() {
		// Mirrors the grid's move in both lists: remove at oldIndex, then insert at newIndex in
		// the shortened list. For example, moving 0 to 2 in [A,B,C,D] gives [B,C,D] and then
		// [B,C,A,D], and index 0 stays the main avatar.
		dragGridView.setOnRearrangeListener(new OnRearrangeListener() {
			@Override
			public void onRearrange(int oldIndex, int newIndex) {
				View oldView = avatarViewList.remove(oldIndex);
				AvatarInfo oldInfo = avatarInfoList.remove(oldIndex);
				if (oldIndex < newIndex) {
					avatarViewList.add(newIndex, oldView);
					avatarInfoList.add(newIndex, oldInfo);
				} else {
					avatarViewList.add(newIndex, oldView);
					avatarInfoList.add(newIndex, oldInfo);
				}
				isAvatarChanged = true;
			}
		});
		dragGridView.setOnItemClickListener(mOnItemClickListener);
		tipsLayout.setOnClickListener(mOnClickListener);
	}

	/**
	 * 关闭提示按钮
	 */
	OnClickListener mOnClickListener = new OnClickListener() {
		@Override
		public void onClick(View view) {
			// The dismissal is stored, so initViews and onCropped never show the tip again.
			ConfigManager.getInstance().setShowDragTip(false);
			tipsLayout.setVisibility(View.GONE);
		}
	};

	AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
			// Stored before the dialog opens, because onCropped reads it after the camera or
			// gallery round trip.
			selectedPosition = position;
			LogUtil.debug("kdw","selectPostion:"+selectedPosition);
			showAvatarOptions(selectedPosition);
		}
	};

	/**
	 * An empty tile offers only camera, album and cancel. A filled tile also offers delete, unless
	 * it is the only counted image. Retry appears only after a failed upload, and in that case
	 * camera and album are hidden.
	 */
	private void showAvatarOptions(final int position){
		View localView = LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_avatar_chose, null);
		final Dialog dialog = new HallAlertDialog.Builder(mContext).setContentView(localView).create();
		dialog.show();
		Button btnFromCamera = (Button) localView.findViewById(R.id.btn_camera);
		Button btnFromAlbum = (Button) localView.findViewById(R.id.btn_photo);
		Button cancel = (Button) localView.findViewById(R.id.btn_cancel);
		Button retry = (Button) localView.findViewById(R.id.btn_retry);
		Button delete = (Button) localView.findViewById(R.id.btn_delete);
		AvatarInfo avatarInfo = avatarInfoList.get(position);
		LogUtil.debug("kdw","mAvatarInfoList.size():"+avatarInfoList.size());

		// A tile counts as empty when it has no PortraitInfo, or has no local path and a
		// PortraitInfo with an empty URL.
		if((TextUtils.isEmpty(avatarInfo.getAvatarLocalPath())&&avatarInfo.getPortraitInfo()!=null&&TextUtils.isEmpty(avatarInfo.getPortraitInfo().getPortraitUrl()))||avatarInfo.getPortraitInfo()==null){
			retry.setVisibility(View.GONE);
			delete.setVisibility(View.GONE);
		}else{
			// Makes a later crop replace this tile instead of being placed in the first empty
			// slot.
			isBusy = true;
			if (getAvatarNum() == 1) {
				delete.setVisibility(View.GONE);
			}
			if(!avatarInfo.isUploadFail()){
				retry.setVisibility(View.GONE);
			}else{
				btnFromCamera.setVisibility(View.GONE);
				btnFromAlbum.setVisibility(View.GONE);
			}
		}
		btnFromCamera.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				captureFromCamera();
				dialog.dismiss();
			}
		});
		btnFromAlbum.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				pickFromGallery();
				dialog.dismiss();
			}
		});
		cancel.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				isBusy = false;
				dialog.dismiss();
			}
		});
		retry.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Re-uploads the local path that onFailed stored for this tile.
				uploadAvatar(avatarInfoList.get(position).getAvatarLocalPath(),avatarViewList.get(position));
				dialog.dismiss();
			}
		});
		delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The tile is removed from both lists and from the grid, and the image count drops
				// by one. An empty tile is then appended through setHead, so the grid keeps six
				// tiles with the empty ones at the end.
				isAvatarChanged = true;
				isBusy = false;
				avatarInfoList.remove(position);
				avatarViewList.remove(position);
				dragGridView.removeViewAt(position);
				dragGridView.delImage();
				setHead(new PortraitInfo());
				dialog.dismiss();
			}
		});

	}

	/**
	 * Counts tiles that have either a remote URL or a local path. One uploaded tile plus one tile
	 * whose upload failed gives 2.
	 */
	private int getAvatarNum(){
		int num = 0;
		for(AvatarInfo avatarInfo:avatarInfoList){
			if((avatarInfo.getPortraitInfo()!=null&&!TextUtils.isEmpty(avatarInfo.getPortraitInfo().getPortraitUrl())||(!TextUtils.isEmpty(avatarInfo.getAvatarLocalPath())))){
				num++;
			}
		}
		return num;
	}

	/**
	 * The avatar directory is created before any file path is built. The grid always gets six
	 * tiles: the first originImages entries, then empty ones. Entries beyond the sixth are
	 * ignored.
	 */
	private void initAvatarGrid() {
		initAvatarDirectory();
		for (int i = 0; i < 6; i++) {
			if (originImages.size() > i) {
				setHead(originImages.get(i));
			} else {
				setHead(new PortraitInfo());
			}
		}

		updateFirstTile();
		// Lays the grid out again 200 ms later, once all six tiles have been added.
		dragGridView.postDelayed(new Runnable() {
            @Override
            public void run() {
				dragGridView.requestLayout();
            }
        }, 200);

	}

	/**
	 * 添加头像订正
	 * @param portraitInfo  头像信息封装对象
	 */
	private void setHead(PortraitInfo portraitInfo){
		// Inflated against the grid for layout params but not attached; it is added explicitly
		// below, so the grid order matches both lists.
		View dragView = LayoutInflater.from(this).inflate(R.layout.item_dragable_view, dragGridView, false);
		AvatarInfo avatarInfo = new AvatarInfo();
		avatarInfo.setPortraitInfo(portraitInfo);
		avatarInfo.setDragView(dragView);
		avatarInfoList.add(avatarInfo);
		avatarViewList.add(dragView);
		LogUtil.debug("kdw","originImageUrl:"+portraitInfo);
		dragGridView.addView(dragView);
		// Only a portrait with a URL counts as an image and is loaded. Review status 0 shows the
		// reviewing badge, 2 shows the failed badge, and any other value hides the badge.
		if(portraitInfo!=null&&!TextUtils.isEmpty(portraitInfo.getPortraitUrl())){
			dragGridView.addImage();
			ImageLoader.displayAvatar((SimpleDraweeView) dragView.findViewById(R.id.drag_view), avatarInfo.getAvatarLocalPath(),avatarInfo.getPortraitInfo().getPortraitUrl());

			if(portraitInfo.getPortraitStatus()==0){
				dragView.findViewById(R.id.iv_review_status).setVisibility(View.VISIBLE);
				((ImageView)dragView.findViewById(R.id.iv_review_status)).setImageDrawable(getResources().getDrawable(R.drawable.ic_avatar_reviewing_edit));
			}else if(portraitInfo.getPortraitStatus()==2){
				dragView.findViewById(R.id.iv_review_status).setVisibility(View.VISIBLE);
				((ImageView)dragView.findViewById(R.id.iv_review_status)).setImageDrawable(getResources().getDrawable(R.drawable.ic_avatar_review_fail_edit));
			}else{
				dragView.findViewById(R.id.iv_review_status).setVisibility(View.GONE);
			}

		}
	}

	/**
	 * Dispatches clicks by view id. For back, saveAvatarChanges may clear isCanFinish while its
	 * dialog is open, and then the screen stays.
	 */
	public void onViewClick(View view) {
		switch (view.getId()) {
			case R.id.ibtn_back:
			    saveAvatarChanges();
			    if (isCanFinish) {
                    submitAndFinish();
                }
				break;
			case R.id.rl_sex:
				showSexChooser();
				break;
			case R.id.rl_birthday:
				showBirthdayPicker();
				break;
			case R.id.rl_area:
				ActivityNavigator.startSelectArea(mContext,provinceName,cityName,districtName);
				break;
			case R.id.btn_identify_submit:
                onSubmitClick();
				break;
			default:
				break;
		}
	}

	/**
	 * Marks the current choice from the label text. Female saves 1 and male saves 0 through
	 * saveSex.
	 */
	private void showSexPicker(){
		StatisticsUtil.onEvent("modifysex");
		View view = LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_choose_sex, null);
		String sex = ((TextView) findViewById(R.id.tv_sex)).getText().toString();
		if("女".equals(sex)){
			view.findViewById(R.id.iv_female).setVisibility(View.VISIBLE);
		}else if("男".equals(sex)){
			view.findViewById(R.id.iv_male).setVisibility(View.VISIBLE);
		}
		final Dialog dialog = new HallAlertDialog.Builder(mContext).setContentView(view).create();
		dialog.show();
		view.findViewById(R.id.btn_female).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				view.findViewById(R.id.iv_male).setVisibility(View.GONE);
				view.findViewById(R.id.iv_female).setVisibility(View.VISIBLE);
				saveSex(1);
				dialog.dismiss();
			}
		});
		view.findViewById(R.id.btn_male).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				view.findViewById(R.id.iv_male).setVisibility(View.VISIBLE);
				view.findViewById(R.id.iv_female).setVisibility(View.GONE);
				saveSex(0);
				dialog.dismiss();
			}
		});
	}

	private void showBirthdayPicker() {
		// Changes the default locale for the whole process, not only for the picker.
		Locale.setDefault(Locale.CHINA);
		StatisticsUtil.onEvent("modifybirthday");
		DatePicker birthday = new DatePicker(mContext);

        String originalDate = UserData.getInstance().getBirthday();
        // Each parser falls back to today's field when the stored birthday is missing or too
        // short.
        int year = parseYear(originalDate);
        int month = parseMonth(originalDate);
        int day = parseDay(originalDate);
		// On API 11 and above the picker is bounded from now back 3155760000000 ms, which is 36525
		// days, or 100 years of 365.25 days. On older versions onDateChanged clamps the date.
		// month is decremented because DatePicker months start at 0 while the string starts at 1.
		if (Build.VERSION.SDK_INT >= 11) {
			birthday.setMaxDate(System.currentTimeMillis());
			birthday.setMinDate(System.currentTimeMillis() - 3155760000000L);
			month--;
			birthday.updateDate(year, month, day);
		} else {
			month--;
			birthday.init(year, month, day, new DatePicker.OnDateChangedListener() {
				@SuppressLint("WrongConstant")
                @Override
				public void onDateChanged(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
					Calendar calendar = Calendar.getInstance(Locale.CHINA);
					calendar.setTimeInMillis(System.currentTimeMillis());
					if (isAfterToday(view, calendar)) {
						// A future date snaps back to today, and a date more than 100 years ago
						// snaps to the same day 100 years back. Passing this keeps the listener
						// attached after init.
						view.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), this);
					} else if (isTooOld(view, calendar)) {
						view.init(calendar.get(Calendar.YEAR) - 100, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), this);
					}
				}

				/** 是否是未来日期 */
				@SuppressLint("WrongConstant")
                private boolean isAfterToday(DatePicker view, Calendar calendar) {
					// Compares year first, then month, then day, so a later month in the same year
					// counts as later no matter the day.
					return view.getYear() > calendar.get(Calendar.YEAR)
							|| (view.getYear() == calendar.get(Calendar.YEAR) && view.getMonth() > calendar.get(Calendar.MONTH))
							|| (view.getYear() == calendar.get(Calendar.YEAR) && view.getMonth() == calendar.get(Calendar.MONTH)
							&& view.getDayOfMonth() > calendar.get(Calendar.DAY_OF_MONTH));
				}

				/** 是否是太古老的日期 */
				@SuppressLint("WrongConstant")
                private boolean isTooOld(DatePicker view, Calendar calendar) {
					return view.getYear() < calendar.get(Calendar.YEAR) - 100
							|| (view.getYear() == calendar.get(Calendar.YEAR) - 100 && view.getMonth() < calendar.get(Calendar.MONTH))
							|| (view.getYear() == calendar.get(Calendar.YEAR) - 100 && view.getMonth() == calendar.get(Calendar.MONTH)
							&& view.getDayOfMonth() < calendar.get(Calendar.DAY_OF_MONTH));
				}
			});
		}
		if (Build.VERSION.SDK_INT >= 11) {
			birthday.setCalendarViewShown(false);
		}
		final Dialog dialog = new HallAlertDialog.Builder(mContext).setContentView(birthday)
				.setNegativeButton(getString(R.string.dialog_cancel), null).setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						// Adds 1 to turn the 0-based picker month back into the 1-based month used
						// in the yyyyMMdd string.
						saveBirthday(birthday.getYear(), birthday.getMonth() + 1, birthday.getDayOfMonth());
					}
				}).create();
		dialog.show();
	}



	/**
	 * 选择性别
	 */
	private void showSexChooser() {
		// Shows the current choice as ticked. Picking saves 1 for female and 0 for male and closes
		// the dialog.
		StatisticsUtil.onEvent("modifysex");
		View view = LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_choose_sex, null);
		String sex = ((TextView) findViewById(R.id.tv_sex)).getText().toString();
		if("女".equals(sex)){
			view.findViewById(R.id.iv_female).setVisibility(View.VISIBLE);
		}else if("男".equals(sex)){
			view.findViewById(R.id.iv_male).setVisibility(View.VISIBLE);
		}
		final Dialog chosenDialog = new HallAlertDialog.Builder(mContext).setContentView(view).create();
		chosenDialog.show();
		view.findViewById(R.id.btn_female).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				view.findViewById(R.id.iv_male).setVisibility(View.GONE);
				view.findViewById(R.id.iv_female).setVisibility(View.VISIBLE);
				saveSex(1);
				chosenDialog.dismiss();
			}
		});
		view.findViewById(R.id.btn_male).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				view.findViewById(R.id.iv_male).setVisibility(View.VISIBLE);
				view.findViewById(R.id.iv_female).setVisibility(View.GONE);
				saveSex(0);
				chosenDialog.dismiss();
			}
		});
	}

	/**
	 * syncAvatarList runs first so that in reflects the current tiles; while uploads are failed or
	 * pending, in keeps its previous value. On a case-insensitive "True", the portrait audit runs
	 * when in is non-empty and enabled, then saveUserInfo with type 1 continues to submitArea. The
	 * progress dialog is closed only in the failure branches here, or later in submitArea's
	 * callbacks.
	 */
	private void submitIdentity() {
		syncAvatarList();
		   DialogUtil.showProgressDialog(mContext, mProgressDialog, getString(R.string.userdata_submiting), false);
		ServerApi.getInstance().setUserInfo(in, sex, birthday, "", "", new ServerApi.SetUserInfoListener() {
			@Override
			public void onResult(String status, String message) {
				//保存头像
				if(status.equalsIgnoreCase("True")){
					if(ListUtil.isNotEmpty(in)){//如果头像保存成功，就提交审核
						if(ConfigManager.getInstance().isPortraitAuditEnabled()){
							// The audit result is not used.
							ServerApi.submitPortraitAudit(new ServerApi.PortraitAuditListener() {
								@Override
								public void onResult(int status, boolean code, String res) {

								}
							},1,1);
						}
					}
					saveUserInfo(sex, birthday,1);
				}else{
					DialogUtil.dismissProgressDialog(mProgressDialog);
					Toast.makeText(IdentifyActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onError(VolleyError error) {
				DialogUtil.dismissProgressDialog(mProgressDialog);
				Toast.makeText(IdentifyActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * 提交地区信息到服务端
	 */
	private void submitArea(){
		// Sends areaKeyStr. A case-sensitive "true" shows success and finishes through
		// finishWithSuccess; any other result shows the server message. Nothing happens unless
		// both result and message are non-null.
		ServerApi.getInstance().updateArea(new ServerApi.UpdateAreaListener() {
			@Override
			public void onResult(String result, String message) {
				if(result!=null&&message!=null){
					if(result.equals("true")){//更新地区成功
						Toast.makeText(IdentifyActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
						finishWithSuccess();
					}else{
						Toast.makeText(IdentifyActivity.this, message, Toast.LENGTH_SHORT).show();
					}
					DialogUtil.dismissProgressDialog(mProgressDialog);
				}
			}

			@Override
			public void onError(VolleyError error) {
				Toast.makeText(IdentifyActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
				DialogUtil.dismissProgressDialog(mProgressDialog);
			}
		},getRequestTag(),areaKeyStr);
	}

	/**
	 * 保存性别
	 * @param mPostionSex 性别排列序列号
	 */
	private void saveSex(int mPostionSex) {
		// 1 means female and 0 means male. The value is stored locally per user right away, while
		// the string copy waits for submission.
		sex = mPostionSex + "";
		((TextView) findViewById(R.id.tv_sex)).setText(mPostionSex == 1 ? "女" : "男");
		ConfigManager.getInstance().setUserSex(UserData.getInstance().getUserId()+"",mPostionSex);
	}

	/**
	 * Zero-pads month and day, so month 3 becomes "03" and day 7 becomes "07", giving an
	 * eight-digit yyyyMMdd string that formatBirthday can read.
	 */
	private void saveBirthday(int year, int month, int day) {
		String m, d;
		m = month < 10 ? "0" + month : month + "";
		d = day < 10 ? "0" + day : day + "";

		String birthdayTemp = "" + year + m + d;
		birthday = birthdayTemp;
		HashMap<String, Object> map = new HashMap<>();
		map.put("UserID", UserData.getInstance().getUserId());
		map.put("Birthday", birthdayTemp);
		((TextView) findViewById(R.id.tv_birthday)).setText(formatBirthday(birthdayTemp));

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Shows the birthday held in UserDataCenter, or "未设置" if it is missing.
	 */
	private String getBirthdayText() {
		return formatBirthday(UserDataCenter.getInstance().getBirthday());
	}

	/**
	 * Needs at least eight characters and reads them as yyyy, MM and dd with the year, month and
	 * day markers added. Anything shorter or null gives "未设置", which onSubmitClick checks for.
	 */
	private String formatBirthday(String birthday) {
		// 19850401
		if (birthday != null && birthday.length() >= "19850401".length()) {
			return birthday.substring(0, 4) + "年" + birthday.substring(4, 6) + "月" + birthday.substring(6, 8) + "日";
		}

		return "未设置";
	}

	/**
	 * 解析用户年份
	 * @param birthday  用户日期字符串
	 * @return  用户年份整形数值
	 */
	private int parseYear(String birthday){
		// Starts from the current year. A null, short or non-numeric string throws inside the try,
		// and that default is returned.
		Calendar localCalendar = Calendar.getInstance();
		localCalendar.setTimeInMillis(System.currentTimeMillis());
		int year = localCalendar.get(Calendar.YEAR);
		try {
            year = Integer.parseInt(birthday.substring(0, 4));
        } catch (Exception e) {
            e.printStackTrace();
        }
		return year;
	}

	/**
	 * 解析用户月份
	 * @param birthday  用户日期字符串
	 * @return  用户月份整形数值
	 */
	private int parseMonth(String birthday){
		Calendar localCalendar = Calendar.getInstance();
		localCalendar.setTimeInMillis(System.currentTimeMillis());
		// Adds 1 so that the fallback uses the same 1-based month as the string;
		// showBirthdayPicker subtracts it again.
		int month = localCalendar.get(Calendar.MONTH) + 1;
		try {
            month = Integer.parseInt(birthday.substring(4, 6));
        } catch (Exception e) {
            e.printStackTrace();
        }
		return month;
	}

	/**
	 * 解析用户日份
	 * @param birthday  用户日期字符串
	 * @return  用户日份整形数值
	 */
	private int parseDay(String birthday){
		Calendar localCalendar = Calendar.getInstance();
		localCalendar.setTimeInMillis(System.currentTimeMillis());
		int day = localCalendar.get(Calendar.DAY_OF_MONTH);
		try {
            day = Integer.parseInt(birthday.substring(6, 8));
        } catch (Exception e) {
            e.printStackTrace();
        }
		return day;
	}

	/**
	 * 裁剪从相册/相机中获取的图片
	 * @param uri  从相册/相机中获取图片的Uri
	 */
	private void startCrop(Uri uri) {
		// A new timestamped path keeps the crop output from overwriting a camera source file.
		// Aspect 2:2 makes the crop square, the output is scaled to 500 x 500, and return-data
		// false means the result is only the JPEG file at cropImagePath, which onCropped reads.
		cropImagePath = avatarDirectory + File.separator + System.currentTimeMillis() + ".jpg";
		Intent cropIntent = new Intent("com.android.camera.action.CROP");
		cropIntent.setDataAndType(uri, "image/*");
		cropIntent.putExtra("crop", "true");
		cropIntent.putExtra("aspectX", 2);
		cropIntent.putExtra("aspectY", 2);
		cropIntent.putExtra("outputX", 500);
		cropIntent.putExtra("outputY", 500);
		cropIntent.putExtra("scale",true);
		cropIntent.putExtra("scaleUpIfNeeded",true);
		cropIntent.putExtra("output", Uri.fromFile(new File(cropImagePath)));
		cropIntent.putExtra("return-data", false);
		cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		cropIntent.putExtra("noFaceDetection",true);
		//使裁剪完的图片可以被访问
		if (Build.VERSION.SDK_INT >= 24) {
			// On API 24 and above the crop app is granted read and write access to the URIs passed
			// to it.
			cropIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		}
		startActivityForResult(cropIntent,CROP_HEAD_PORTRAIT);
	}

	@Override
	protected void onDestroy() {
		LogUtil.debug("kdw","onDestory");
		super.onDestroy();
	}

	private void uploadAvatar(final String path,final View view){
		// Tiles are matched by view identity. The matching AvatarInfo is marked uploading, so
		// saveAvatarChanges and onSubmitClick treat it as pending.
		for(AvatarInfo avatarInfo:avatarInfoList){
			if(avatarInfo.getDragView().equals(view)){
				avatarInfo.setIsUploading(true);
			}
		}

		view.findViewById(R.id.status).setVisibility(View.GONE);
		view.findViewById(R.id.progress_bar_head).setVisibility(View.VISIBLE);
		// The upload uses a fixed app id and the access token for that same id, with the files
		// going under "Portrait/".
		CTCloudFds gdCloudFds = CTCloudFdsFactory.getCTCloudFdsInstance();
		gdCloudFds.setAppId(String.valueOf(10000));
		gdCloudFds.setUserId(AppProtocol.getInstance().getUserId());
		gdCloudFds.setUserToken(AppProtocol.getInstance().getAccessTokenByGameID(10000));
		gdCloudFds.setIsDebug(false);
		gdCloudFds.asyncUpload(path, "Portrait/", new CTUploadProcess(){
			// Callbacks hop to the UI thread before touching views. On failure the tile shows the
			// failure badge and is marked failed with its local path kept, so retry can resend it.
			// isBusy is also cleared.
			public void onFailed(String s, final String s1) {
				LogUtil.debug("AvatarUploader", "onFailure: arg0:" + s + " arg1:" + s1);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						LogUtil.debug("kdw", "mDraggableGridView.getImageSize() -1:" + (dragGridView.getImageSize() - 1));
						view.findViewById(R.id.status).setVisibility(View.VISIBLE);
						((ImageView)view.findViewById(R.id.status)).setImageDrawable(getResources().getDrawable(R.drawable.ic_add_fail));
						view.findViewById(R.id.progress_bar_head).setVisibility(View.GONE);
						for(AvatarInfo avatarInfo:avatarInfoList){
							if(avatarInfo.getDragView().equals(view)){
								avatarInfo.setIsUploadFail(true);
								avatarInfo.setIsUploading(false);
								avatarInfo.setAvatarLocalPath(path);
							}
						}
						isBusy = false;
					}
				});

			}

			public void onSuccessed(String s) {
				LogUtil.debug("AvatarUploader", "onSuccessed: arg0:" + s);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Takes the remote URL for the returned key, minus its final character, as
						// the portrait URL.
						String aliPath = gdCloudFds.getRemoteFileUrl(s).substring(0, gdCloudFds.getRemoteFileUrl(s).length() - 1);
						LogUtil.debug("kdw", "aliPath:" + aliPath);
						view.findViewById(R.id.status).setVisibility(View.VISIBLE);
						((ImageView)view.findViewById(R.id.status)).setImageDrawable(getResources().getDrawable(R.drawable.ic_add_success));
						// The success badge hides itself after 1500 ms.
						view.findViewById(R.id.status).postDelayed(new Runnable() {
							@Override
							public void run() {
								view.findViewById(R.id.status).setVisibility(View.GONE);
							}
						},1500);
						view.findViewById(R.id.progress_bar_head).setVisibility(View.GONE);
						ImageLoader.displayAvatar((SimpleDraweeView) view.findViewById(R.id.drag_view),path,aliPath);
						for(AvatarInfo avatarInfo:avatarInfoList){
							// The tile gets a new PortraitInfo holding only the URL, so any
							// earlier review status no longer applies to it.
							if(avatarInfo.getDragView().equals(view)){
								avatarInfo.setAvatarLocalPath(path);
								PortraitInfo portraitInfo = new PortraitInfo();
								portraitInfo.setPortraitUrl(aliPath);
								avatarInfo.setPortraitInfo(portraitInfo);
								avatarInfo.setIsUploadFail(false);
								avatarInfo.setIsUploading(false);
							}
						}
						isBusy = false;
					}
				});


			}

			// Progress is only logged.
			public void onUploading(String s, int i, int i1) {
				LogUtil.debug("kdw", "s:" + s + "  i:" + i + "  i1:" + i1);
			}
		});
	}

	/**
	 * 更换头像弹框
	 */
	private void saveAvatarChanges(){
		// Failed tiles take priority over uploading ones in the sorting. If any tile failed or is
		// still uploading, the dialog is shown and isCanFinish stays false, so the caller does not
		// finish. Otherwise the finished tiles become the result at once. Confirming in the dialog
		// keeps only the finished tiles and closes the screen.
		if(isAvatarChanged){//如果改变了图片顺序或者更换/新添加/删除了头像
			View localView = LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_avatar_save, null);
			final Dialog dialog = new HallAlertDialog.Builder(mContext).setContentView(localView).create();
			TextView tvSave = (TextView) localView.findViewById(R.id.tv_avatar_save);
			List<AvatarInfo> finalInList = new ArrayList<>();
			boolean flag = false;//是否有上传失败的头像
			boolean isUploading = false;//是否有正在上传的头像
			for(AvatarInfo avatar:avatarInfoList){
				if(avatar.isUploadFail()){
					flag = true;
				}else if(avatar.isUploading()){
					isUploading = true;
				}else if((avatar.getPortraitInfo()!=null)&&!TextUtils.isEmpty(avatar.getPortraitInfo().getPortraitUrl())){
					finalInList.add(avatar);
				}
			}
			isCanFinish = false;
			if(flag){
				dialog.show();
				tvSave.setText(getResources().getString(R.string.avatar_upload_fail));
			}else if(isUploading){
				dialog.show();
				tvSave.setText(getResources().getString(R.string.avatar_uploading));
			}else{
				setResultAvatars(finalInList);
				isCanFinish = true;
			}

			Button mCancel = (Button) localView.findViewById(R.id.btn_cancel);
			Button mSave = (Button) localView.findViewById(R.id.btn_confirm);
			mCancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					dialog.dismiss();
					isCanFinish = false;
				}
			});
			mSave.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					dialog.dismiss();
					setResultAvatars(finalInList);
					isCanFinish = true;
					submitAndFinish();
				}
			});
		}
	}

	/**
	 * 同步头像信息
	 */
	private void syncAvatarList(){
		// Sorts tiles the same way as saveAvatarChanges but shows no dialog. While anything failed
		// or is pending, in and the result stay as they were.
		if(isAvatarChanged){//如果改变了图片顺序或者更换/新添加/删除了头像
			List<AvatarInfo> finalInList = new ArrayList<>();
			boolean flag = false;//是否有上传失败的头像
			boolean isUploading = false;//是否有头像正在上传
			for(AvatarInfo avatar:avatarInfoList){
				if(avatar.isUploadFail()){
					flag = true;
				}else if(avatar.isUploading()){
					isUploading = true;
				}else if((avatar.getPortraitInfo()!=null)&&!TextUtils.isEmpty(avatar.getPortraitInfo().getPortraitUrl())){
					finalInList.add(avatar);
				}
			}
			isCanFinish = false;
			if(!flag&&!isUploading){
				setResultAvatars(finalInList);
				isCanFinish = true;
			}
		}
	}

	/**
	 * Keeps grid order, so index 0 is the main avatar. If no tile has a URL, the result carries an
	 * empty list and in is left as it was. Otherwise in is replaced, and the first tile's URL is
	 * cached as the user's avatar. -1 is Activity.RESULT_OK.
	 */
	private void setResultAvatars(List<AvatarInfo> finalInList){
		List<PortraitInfo> temp2 = new ArrayList<>();
		for(AvatarInfo avatarInfo:finalInList){
			if(avatarInfo.getPortraitInfo()!=null&&!TextUtils.isEmpty(avatarInfo.getPortraitInfo().getPortraitUrl())){
				temp2.add(avatarInfo.getPortraitInfo());
			}
		}
		if(!ListUtil.isNotEmpty(temp2)){
			Intent intent = new Intent();
			intent.putExtra("imagesStr", new ArrayList<PortraitInfo>());
			setResult(-1, intent);
		}else{
			in=temp2;
			List<PortraitInfo> temp = new ArrayList<>();
			String avatarHead = "";
			for(int i = 0;i<finalInList.size();i++){
				if((finalInList.get(i).getPortraitInfo()!=null)&&
						!TextUtils.isEmpty(finalInList.get(i).getPortraitInfo().getPortraitUrl())){
					temp.add(finalInList.get(i).getPortraitInfo());
					if(i==0){
						avatarHead = finalInList.get(i).getPortraitInfo().getPortraitUrl();
					}
				}
			}
			if(!TextUtils.isEmpty(avatarHead)){
				CacheManager.getInstance().saveUserAvatar(AppProtocol.getInstance().getUserId()+"",avatarHead);
			}
			Intent intent = new Intent();
			intent.putExtra("imagesStr", (Serializable)temp);
			setResult(-1, intent);
		}
	}
	private void pickFromGallery() {
		// The image URI that comes back is passed to startCrop from onActivityResult.
		Intent intent1 = new Intent("android.intent.action.PICK",null);
		intent1.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		startActivityForResult(intent1, SELECT_IMAGE_FROM_GALLERY);
	}

	// 拍照
	private void captureFromCamera() {
			// The photo is written straight to cropImagePath. On API 24 and above it is shared as
			// a FileProvider content URI with authority package name + ".fileprovider", because
			// file URIs cannot be shared across apps there; older versions use a file URI.
			cropImagePath = avatarDirectory + File.separator + System.currentTimeMillis() + ".jpg";
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			if (Build.VERSION.SDK_INT >= 24) {
				intent.putExtra(MediaStore.EXTRA_OUTPUT,
						FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(cropImagePath)));
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			} else {
				intent.putExtra(MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(new File(cropImagePath)));
			}
			startActivityForResult(intent, CAPTURE_IMAGE_FROM_CAMERA);
	}


	/**
	 * 初始化头像文件夹路径
	 */
	private void initAvatarDirectory() {
		// "mounted" is the value of Environment.MEDIA_MOUNTED. Without mounted external storage
		// the avatar folder goes under the app's data path instead.
		if ("mounted".equals(Environment.getExternalStorageState())) {
			avatarDirectory = Environment.getExternalStorageDirectory().getAbsolutePath()
					+ File.separator + getPackageName() + File.separator + "avatar";
		} else {
			avatarDirectory = Environment.getDataDirectory().getAbsolutePath() + File.separator
					+ "data" + File.separator + getPackageName() + File.separator + "avatar";
		}
		File avatarDir = new File(avatarDirectory);
		avatarDir.mkdirs();
	}

	/**
	 * 提交信息，退出活动
	 */
	private void submitAndFinish() {
		// With no portraits, sex or birthday to send, the screen closes at once. Otherwise,
		// success saves locally through saveUserInfo with type 0, which sets the success result,
		// and failure sets the failure result. Either way FinishDelayTask closes the screen after
		// one second.
		if(ListUtil.isEmpty(in)&&TextUtils.isEmpty(sex)&&(TextUtils.isEmpty(birthday))){//如果没有修改的信息
			IdentifyActivity.this.finish();
			overridePendingTransition(R.anim.activity_stay,R.anim.activity_finsh);

		}else{//如果有提交新的头像或者性别生日
			DialogUtil.showProgressDialog(mContext, mProgressDialog, getString(R.string.userdata_submiting), true);

			ServerApi.getInstance().setUserInfo(in, sex, birthday, "", "", new ServerApi.SetUserInfoListener() {
				@Override
				public void onResult(String status, String message) {
					LogUtil.info("RTV TEST status = " + status + " &message = " + message);
					//保存头像
					if(status.equalsIgnoreCase("True")){
						if(ListUtil.isNotEmpty(in)){//如果头像保存成功，就提交审核
							if(ConfigManager.getInstance().isPortraitAuditEnabled()){
								ServerApi.submitPortraitAudit(new ServerApi.PortraitAuditListener() {
									@Override
									public void onResult(int status, boolean code, String res) {

									}
								},1,1);
							}
						}
						saveUserInfo(sex, birthday,0);
						new FinishDelayTask().execute();
					}else{
						setResultData(false);
						new FinishDelayTask().execute();
					}
				}

				@Override
				public void onError(VolleyError error) {
					LogUtil.info("RTV TEST ERROR setUserinfo");
					setResultData(false);
					new FinishDelayTask().execute();
				}
			});

		}


	}

	/**
	 * Sleeps one second off the UI thread, then closes the progress dialog and finishes on the UI
	 * thread.
	 */
	class FinishDelayTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... voids) {
			try {
				Thread.sleep(1000);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			super.onPostExecute(aVoid);
			DialogUtil.dismissProgressDialog(mProgressDialog);
			finish();
			overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
		}
	}

	/**
	 * 返回提交的结果数据
	 * @param result  提交结果的成功失败状态
	 */
	private void setResultData(boolean result) {
		// On success the result includes the portraits when in is non-empty, the computed age, a
		// success message and identify 0. On failure it carries only the failure message. The
		// result code is RESULT_OK either way.
		Intent mIntentData = new Intent();
		if (result) {
			StringBuffer tempPortraitList = new StringBuffer("");
			for (PortraitInfo portrait : in) {
				tempPortraitList.append(portrait).append(",");
			}
			if (!in.isEmpty()) {
				mIntentData.putExtra("imagesStr", (Serializable) in);
			}
			mIntentData.putExtra("age", age);
			mIntentData.putExtra("dialogStr", "提交成功");
			mIntentData.putExtra("identify", 0);
		} else {
			mIntentData.putExtra("dialogStr", "提交失败");
		}
		setResult(-1, mIntentData);
	}

	/**
	 * 成功提交之后的回调方法
	 * @param sex  用户性别信息
	 * @param birthday  用户生日信息
	 * @param type  完善头像活动回调标记
	 */
	private void saveUserInfo(final String sex,final String birthday,final int type){
		// Updates UserDataCenter first, then the cached UserInfoBean when one exists: the first
		// portrait as the main one, the rest as a list, then age and sex, followed by a re-cache
		// and the "USER_INFO_UPDATE" broadcast. The branch on type runs even when no bean is
		// cached.
		UserDataCenter userDataCenter = UserDataCenter.getInstance();
		if (!TextUtils.isEmpty(sex)) {
			userDataCenter.setSex(Integer.valueOf(sex));
		}
		if (!TextUtils.isEmpty(birthday)) {
			userDataCenter.setBirthday(birthday);
			LogUtil.info("rtv userdatacenter get birthday = " + userDataCenter.getBirthday());
		}
		userInfoCache.get("userinfoBean" + UserData.getInstance().getUserId(), new MemoryCache.CacheCallback<UserInfoBean>() {
			@Override
			public void onLoaded(UserInfoBean userInfoBean) {
				IdentifyActivity.this.userInfo = userInfoBean;
				if (userInfoBean != null) {
					List<PortraitInfo> portraitInfoList = new ArrayList<>();
					if (ListUtil.isNotEmpty(in)) {
						for (PortraitInfo portraitInfo : in) {
							portraitInfoList.add(portraitInfo);
						}
						userInfo.setPortraitInfo(in.get(0));
						if (in.size() > 1) {
							userInfo.setPortraitInfoList(new ArrayList<PortraitInfo>(in.subList(1, in.size())));
						}
					}
					if (!TextUtils.isEmpty(birthday)) {
						int birthdayInt = Integer.parseInt(birthday);
						Calendar localCalendar = Calendar.getInstance();
						localCalendar.setTimeInMillis(System.currentTimeMillis());
						int day = localCalendar.get(Calendar.DAY_OF_MONTH);
						// Calendar.MONTH 从0开始，生日字符串中的月份从1开始
						int month = localCalendar.get(Calendar.MONTH) + 1;
						int year = localCalendar.get(Calendar.YEAR);
						String dayStr, monthStr, yearStr, ageStr;
						dayStr = String.valueOf(day);
						monthStr = String.valueOf(month);
						yearStr = String.valueOf(year);
						if (day < 10) dayStr = "0" + dayStr;
						if (month < 10) monthStr = "0" + monthStr;
						// Subtracts the yyyyMMdd numbers and drops the last four digits, leaving
						// whole years. A difference of 299999 gives "29", 300001 gives "30", and a
						// difference of four digits or fewer gives "0".
						ageStr = String.valueOf(Integer.parseInt(yearStr + monthStr + dayStr) - birthdayInt);
						if (ageStr.length() > 4) {
							ageStr = ageStr.substring(0, ageStr.length() - 4);
						} else {
							ageStr = "0";
						}
						userInfo.setAge(Integer.valueOf(ageStr));
						age = Integer.valueOf(ageStr);
					}
					if (!TextUtils.isEmpty(sex)) {
						userInfo.setSex(Integer.valueOf(sex));
					}
					cacheUserInfo();
					HallBroadcastManager.getInstance().sendBroadcast("USER_INFO_UPDATE");
				}
				if(type==0){
					setResultData(true);
				}else{
					submitArea();
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode,resultCode,data);
		// Only RESULT_OK results are handled; a cancelled pick, capture or crop leaves the tiles
		// unchanged.
		if(resultCode == RESULT_OK){
			switch (requestCode){
				case SELECT_IMAGE_FROM_GALLERY:
					Uri imageUri = data.getData();
					Log.i("kdw","imageUri:"+imageUri+"   ");
					startCrop(imageUri);
					break;
				case CAPTURE_IMAGE_FROM_CAMERA:
					Uri cuemeraUri = Uri.parse("file://" + cropImagePath);
					// Both URIs point at the photo in cropImagePath; the content URI is used on
					// API 24 and above and the file URI below.
					Uri cameraUri = FileProvider.getUriForFile(this,getPackageName() + ".fileprovider", new File(cropImagePath));
					Log.i("kdw","imageUri:"+cuemeraUri+"   ");
					if(Build.VERSION.SDK_INT >= 24){
						startCrop(cameraUri);
					}else{
						startCrop(cuemeraUri);
					}
					break;
				case  CROP_HEAD_PORTRAIT:
					onCropped();
					break;
				case 101:
					onAreaSelected(data);
					break;
			}
		}
	}

	/**
	 * 裁剪完成回调方法
	 */
	private void onCropped() {
		Log.i("kdw","cropPath:"+cropImagePath);
		View view;
		// A new image goes into the slot at index equal to the image count; filled tiles sit at
		// the front because setHead adds them first and delete appends empties. With 2 images,
		// tapping the empty tile at index 4 fills index 2. When the grid is full or a filled tile
		// was tapped, the selected tile is replaced instead.
		if(dragGridView.getImageSize()<6&&!isBusy){
			view = avatarViewList.get(dragGridView.getImageSize());
			ImageLoader.displayAvatar((SimpleDraweeView) view.findViewById(R.id.drag_view),cropImagePath,"");
			dragGridView.addImage();
		}else{
			view = avatarViewList.get(selectedPosition);
			ImageLoader.displayAvatar((SimpleDraweeView) view.findViewById(R.id.drag_view),cropImagePath,"");
		}
		isAvatarChanged = true;
		uploadAvatar(cropImagePath,view);

		// The drag tip reappears once two or more images exist, unless it was dismissed.
		if(dragGridView.getImageSize()>1){
			if(ConfigManager.getInstance().isShowDragTip()) {
				tipsLayout.setVisibility(View.VISIBLE);
			}
		}
		updateFirstTile();
	}

	/**
	 * 选择地区回调方法
	 * @param data  地区数据
	 */
	private void onAreaSelected(Intent data){
		// A UserCity clears the district, and a UserDistrict sets all three names. With an empty
		// province the label shows "city district" and the key is city_district; otherwise the
		// label shows "province city" and the key is province_city.
		Object mSelected = data.getSerializableExtra("selectArea");
		LogUtil.info("RTV Location changed  location = "+mSelected);
		String newLocation = "";
		String mCityName ="";
		String mDistrictName = "";
		if (mSelected instanceof UserCity) {
			newLocation = ((UserCity) mSelected).getProvinceName();
			mCityName = ((UserCity) mSelected).getCityName();
			String provinceID = ((UserCity) mSelected).getProvinceID();
			String cityID = ((UserCity) mSelected).getCityID();
			this.provinceName = ((UserCity) mSelected).getProvinceName();
			this.cityName = ((UserCity) mSelected).getCityName();
			this.districtName="";
		}else if (mSelected instanceof UserDistrict) {
			newLocation = ((UserDistrict) mSelected).getProvinceName();
			mCityName = ((UserDistrict) mSelected).getCityName();
			mDistrictName = ((UserDistrict) mSelected).getDistrictName();
			String provinceID = ((UserDistrict) mSelected).getProvinceID();
			String cityID = ((UserDistrict) mSelected).getCityID();
			String districtID = ((UserDistrict) mSelected).getDistrictID();
			this.provinceName = ((UserDistrict) mSelected).getProvinceName();
			this.cityName = ((UserDistrict) mSelected).getCityName();
			this.districtName = ((UserDistrict) mSelected).getDistrictName();
		}
		if(StringUtil.isEmpty(newLocation)){
			areaText.setText(mCityName + " " + mDistrictName);
			areaKeyStr = mCityName+"_"+mDistrictName;
		}else{
			areaText.setText(newLocation+" "+mCityName);
			areaKeyStr = newLocation+"_"+mCityName;
		}
	}

	/**
	 * 地区选择后的回调参数
	 */
	private String areaKeyStr = "";

	/**
	 * 更新第一张头像图片显示
	 */
	private void updateFirstTile(){
		// The first-tile marker shows on tile 0 only while there are no images; every other tile
		// hides it.
		if(ListUtil.isNotEmpty(avatarViewList)){
			for(int i = 0;i<avatarViewList.size();i++){
				if(i==0){
					if(dragGridView.getImageSize()>0){
						avatarViewList.get(0).findViewById(R.id.first_iv).setVisibility(View.GONE);
					}else{
						avatarViewList.get(0).findViewById(R.id.first_iv).setVisibility(View.VISIBLE);
					}
				}else{
					avatarViewList.get(i).findViewById(R.id.first_iv).setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * 按下完成按钮后的监听方法
	 */
	public void onSubmitClick() {
		// Submission needs sex, area and birthday off the "未设置" placeholder, a non-empty area, at
		// least one image, and tile 0 neither failed nor uploading. Otherwise a toast appears for
		// 2000 ms and each missing field flashes.
		if (!((TextView) findViewById(R.id.tv_sex)).getText().toString().equals("未设置")&&
				!((TextView) findViewById(R.id.tv_area)).getText().toString().equals("未设置")
				&&!((TextView) findViewById(R.id.tv_area)).getText().toString().equals("")
				&&!((TextView) findViewById(R.id.tv_birthday)).getText().toString().equals("未设置")&&
				dragGridView.getImageSize()>=1&&(!avatarInfoList.get(0).isUploadFail())&&!(avatarInfoList.get(0).isUploading())) {
			submitIdentity();
			StatisticsUtil.onEvent("event_number_click_identify");
		} else {
			showToast(this, "请完善信息", 2000);
			if (((TextView) findViewById(R.id.tv_sex)).getText().toString().equals("未设置")) {
				showRedLine(shapeSex);

			}
			if (((TextView) findViewById(R.id.tv_area)).getText().toString().equals("未设置")||
					((TextView) findViewById(R.id.tv_area)).getText().toString().equals("")) {
				showRedLine(shapeArea);

			}
			if (((TextView) findViewById(R.id.tv_birthday)).getText().toString().equals("未设置")) {
				showRedLine(shapeBirthday);
			}
			if (dragGridView.getImageSize()<1||avatarInfoList.get(0).isUploadFail()||(avatarInfoList.get(0).isUploading())) {
				showRedLine(shapeAvatar);
			}
		}
	}
	/**
	 * 成功提交后的结束方法
	 */
	private void finishWithSuccess() {
		// identify is 1 on this path, after the area submit, and 0 in setResultData.
		Intent mIntentData = new Intent();
		if (!in.isEmpty()) {
			mIntentData.putExtra("imagesStr", (Serializable) in);
		}
		mIntentData.putExtra("dialogStr", "提交成功");
		mIntentData.putExtra("identify", 1);
		setResult(-1, mIntentData);
		overridePendingTransition(R.anim.activity_stay,R.anim.activity_finsh);
		finish();
	}
	/**
	 * 缓存用户数据
	 */
	private void cacheUserInfo() {
		// Skips caching when the bean has no user id.
		if (!TextUtils.isEmpty(userInfo.getUserID())) {
			userInfoCache.put("userinfoBean" + UserData.getInstance().getUserId(), userInfo);
		}
	}

	@Override
	public void onBackPressed() {
		// super is not called, so back closes the screen only through the same save-and-submit
		// flow as the back button.
		saveAvatarChanges();
		if(isCanFinish){
			submitAndFinish();
		}
	}

	/**
	 * 显示红线提示方法
	 * @param view  红线提示控件
	 */
	public void showRedLine(final View view) {
		// Fades the marker in to 0.3 alpha over one second and back out over one second, then
		// hides it.
		view.setVisibility(View.VISIBLE);
		AlphaAnimation alphaAnim = new AlphaAnimation(0, 0.3f);
		alphaAnim.setDuration(1000);
		alphaAnim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				AlphaAnimation alphaAnim1 = new AlphaAnimation(0.3f, 0);
				alphaAnim1.setDuration(1000);
				alphaAnim1.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {
						view.setVisibility(View.GONE);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}
				});
				view.setAnimation(alphaAnim1);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
		view.setAnimation(alphaAnim);
	}

	public static void showToast(Context context, String text, final int time) {
		// Uses LENGTH_LONG and cancels after time ms, so time 2000 hides the toast after two
		// seconds. The Handler binds to the calling thread's looper, so this must be called from a
		// looper thread such as the UI thread.
		final Toast toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				toast.cancel();
			}
		}, time);
	}
}
