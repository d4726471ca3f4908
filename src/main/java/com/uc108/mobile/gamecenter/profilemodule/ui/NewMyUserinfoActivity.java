/*
 * Shows and edits the signed-in user's profile: nickname, numeric id, sex, birthday, area, avatar
 * and head frame. Initial values come from the shared user data store, and a server request then
 * refreshes the portrait data and the profile data manager. onCreate binds views, fills them,
 * wires one shared click listener, starts that request and registers a data-change listener that
 * redraws the avatar; onDestroy removes the listener. Sex, birthday and area edits go through the
 * account API and change the on-screen text only when the call reports success. Head-frame
 * animations are kept in a map so onResume and onPause can restart and stop them.
 */
package com.uc108.mobile.gamecenter.profilemodule.ui;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.DatePicker;
import android.widget.TextView;

import com.ct108.plugin.AppProtocol;
import com.ct108.sdk.profile.ProfileManager;
import com.ct108.sdk.usercenter.UserArea;
import com.ct108.tcysdk.data.struct.PortraitData;
import com.uc108.ctimageloader.HallFrescoImageLoader;
import com.uc108.ctimageloader.HallImageLoader;
import com.uc108.ctimageloader.data.ImageData;
import com.uc108.ctimageloader.database.PortraitImageDataOperator;
import com.uc108.ctimageloader.listener.CtControllerListener;
import com.uc108.ctimageloader.model.CtImageSize;
import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.hallcommonutils.utils.CommonUtilsInHall;
import com.uc108.hallcommonutils.utils.RedPointMessageUtils;
import com.uc108.mobile.api.account.AccountApi;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.api.gamelibrary.bean.AppBeanData;
import com.uc108.mobile.api.profile.bean.PortraitInfo;
import com.uc108.mobile.api.profile.bean.UserCity;
import com.uc108.mobile.api.profile.bean.UserDistrict;
import com.uc108.mobile.api.profile.bean.UserProvince;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.basecontent.dialog.HallAlertDialog;
import com.uc108.mobile.basecontent.utils.EventUtil;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.ctdatacenter.data.UserDataCenter;
import com.uc108.mobile.ctdatacenter.listener.UserDataChangeListener;
import com.uc108.mobile.ctdatacenter.listener.UserDataChangeListenerWrapper;
import com.uc108.mobile.dialogmanager.DialogUtil;
import com.uc108.mobile.dialogmanager.bean.DialogBean;
import com.uc108.mobile.gamecenter.profilemodule.R;
import com.uc108.mobile.gamecenter.profilemodule.bean.UserInfoBean;
import com.uc108.mobile.gamecenter.profilemodule.cache.ProfileCacheManager;
import com.uc108.mobile.gamecenter.profilemodule.request.ProfileRequestManager;
import com.uc108.mobile.gamecenter.profilemodule.utils.CityUtils;
import com.uc108.mobile.gamecenter.profilemodule.utils.MyUserinfoDataManager;
import com.uc108.mobile.gamecenter.profilemodule.utils.ProfileConfigUtils;
import com.uc108.mobile.gamecenter.profilemodule.widget.QrPopUpWindow;

import java.io.Serializable;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class NewMyUserinfoActivity extends BaseActivity {
    /**
     * Request code passed when opening the nickname editor; onActivityResult matches on it to
     * refresh the nickname and pass RESULT_OK on to this activity's caller.
     */
    private static final int REQUEST_CODE_OPEN_MODIFY_NICKNAME = 26;

    private TextView mBtnCopyId;
    private TextView mTvArea;
    private View mParent;
    private TextView mTvNickname;
    private TextView mTvTcyId;
    private TextView mTvSex;
    private TextView mTvBirthday;
    private CtSimpleDraweView mIvAvatar;

    //昵称红点
    private View namePointView;
    //头像红点
    private View logoPointView;
    //头像框红点
    private View framePointView;
    //头像框
    private CtSimpleDraweView ivProfileFrame;
    /**
     * Running animation per drawee view, filled by showAvatar once a frame image is set. Because
     * it is keyed by view, loading a new frame into the same view replaces the old entry instead
     * of adding a second one.
     */
    private HashMap<CtSimpleDraweView, Animatable> animatableHashMap = new HashMap<>();

    /**
     * Registered in onCreate and removed in onDestroy. Only operation id 11 is acted on, by
     * redrawing avatar and frame from the store; every other id is ignored, and the redraw is
     * skipped if the avatar view is not bound.
     */
    private UserDataChangeListener avatarChangeListener = new UserDataChangeListener() {
        @Override
        public void onUserDataChangeListener(int opId, String error, HashMap<String, Object> data) {
            switch (opId) {
                case 11:
                    if (mIvAvatar == null) {
                        return;
                    }
                    showAvatar();
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_user_info_new);
        // Order matters: views must be looked up before initDatas writes into them and before
        // initClickListenrs attaches listeners to them.
        initViews();
        initDatas();
        initClickListenrs();
        getUserInfo();
        UserDataChangeListenerWrapper.addUserDataChangeListener(avatarChangeListener);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setFixStatusBarStyle(false, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //重新启动头像框动画
        Iterator<Map.Entry<CtSimpleDraweView, Animatable>> iterator = animatableHashMap.entrySet().iterator();
        // Only entries with a non-null animation are started; the map only gains entries from
        // onFinalImageSet, so nothing runs until a frame image has loaded.
        while (iterator.hasNext()) {
            Map.Entry<CtSimpleDraweView, Animatable> entry = iterator.next();
            Animatable animatable = entry.getValue();
            if (animatable != null) {
                animatable.start();
            }
        }

        //红点逻辑
        if (logoPointView != null) {
            // Visibility is recomputed on every resume, so a badge cleared by a click through
            // setRedPointNeverShow is hidden when the user comes back from the screen that click
            // opened.
            logoPointView.setVisibility(RedPointMessageUtils.getRedPointNeedShow(RedPointMessageUtils.PAGE_MINE_INFO_AVATAR) ? View.VISIBLE : View.GONE);
        }
        if (framePointView != null) {
            framePointView.setVisibility(RedPointMessageUtils.getRedPointNeedShow(RedPointMessageUtils.PAGE_MINE_INFO_AVATAR_FRAME) ? View.VISIBLE : View.GONE);
        }
        if (namePointView != null) {
            namePointView.setVisibility(RedPointMessageUtils.getRedPointNeedShow(RedPointMessageUtils.PAGE_MINE_INFO_NICK_NAME) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //暂停头像框动画
        Iterator<Map.Entry<CtSimpleDraweView, Animatable>> iterator = animatableHashMap.entrySet().iterator();
        while (iterator.hasNext()) {
            // Mirrors the loop in onResume, so frame animations are stopped while the activity is
            // not in the foreground and started again on return.
            Map.Entry<CtSimpleDraweView, Animatable> entry = iterator.next();
            Animatable animatable = entry.getValue();
            if (animatable != null) {
                animatable.stop();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UserDataChangeListenerWrapper.removeUserDataChangeListener(avatarChangeListener);
    }


    private void initDatas() {
        // When the config turns head frames off, the frame row is hidden; its click listener is
        // still attached later, but a gone view cannot receive taps.
        if(!ProfileConfigUtils.getInstance().getUseHeadFrame()){
            findViewById(R.id.rl_profile_frame).setVisibility(View.GONE);
        }
        UserDataCenter userData = UserDataCenter.getInstance();
        mTvNickname.setText(userData.getNickName());
        mTvTcyId.setText(Integer.toString(userData.getUserID()));
        // Sex code 1 is shown as female and any other value as male; modifySex uses the same
        // mapping and onSexClick reads it back from this text.
        String sex = userData.getSex() == 1 ? "女" : "男";
        mTvSex.setText(sex);
        mTvBirthday.setText(getShowBirthday(userData.getBirthday()));
        // false means the user's own page, so an area that cannot be resolved reads as not set
        // rather than unknown.
        mTvArea.setText(getArea(false));
        String avatarUrl = "";
        MyUserinfoDataManager manager = MyUserinfoDataManager.getInstance();
        if (manager.isDataEmpty()) {
            ImageData imageData = PortraitImageDataOperator.getUserAvatar(ProfileManager.getInstance().getUserProfile().getUserId() + "");
            if (imageData != null) {
                avatarUrl = imageData.url;
            }
        } else {
            int charmValue = manager.getCharmValue();
            PortraitData portraitData = UserDataCenter.getInstance().getPortraitData();
            if (portraitData != null) {
                avatarUrl = portraitData.portraiturl;
            }
        }
        // showAvatar reads the portrait data from the store itself rather than using the URL
        // chosen above.
        showAvatar();
    }

    /**
     * Returns at once when the store has no portrait data. The avatar is drawn only for a
     * non-empty URL. The frame is then loaded unless its URL is empty or already contains the
     * picture last set on the frame view, which keeps repeated listener calls from reloading the
     * same frame.
     */
    private void showAvatar() {
        PortraitData portraitData = UserDataCenter.getInstance().getPortraitData();
        if (portraitData == null) {
            return;
        }
        String avatarUrl = portraitData == null ? "" : portraitData.portraiturl;
        if (!TextUtils.isEmpty(avatarUrl)) {
            HallFrescoImageLoader.displaySmallAvatar(mIvAvatar, avatarUrl);
        }
        //头像框
        if (TextUtils.isEmpty(portraitData.headframeUrl)) {
            return;
        }
        // Example: if lastSetPicture is "frames/a.webp" and headframeUrl ends in "frames/a.webp",
        // contains matches and the load is skipped.
        if (ivProfileFrame.lastSetPicture != null && portraitData.headframeUrl
                .contains(ivProfileFrame.lastSetPicture)) {
            return;
        }
        // The frame URL is read from the store a second time here, not from the local portraitData
        // captured above.
        HallImageLoader.getInstance()
                .loadImage(ivProfileFrame, Uri
                        .parse(UserDataCenter.getInstance()
                                .getPortraitData().headframeUrl), true,
                        new CtControllerListener() {
                            @Override
                            public void onSubmit(String id, Object callerContext) {

                            }

                            @Override
                            public void onFinalImageSet(String id, CtImageSize imageSize,
                                                        Animatable anim) {
                                // Only an animated image supplies a non-null Animatable. It is
                                // started right away and stored so the lifecycle methods can stop
                                // and restart it.
                                if (anim != null) {
                                    anim.start();
                                    animatableHashMap.put(ivProfileFrame, anim);
                                }
                            }

                            @Override
                            public void onIntermediateImageSet(String id,
                                                               CtImageSize imageSize) {

                            }

                            @Override
                            public void onIntermediateImageFailed(String id, Throwable throwable) {

                            }

                            @Override
                            public void onFailure(String id, Throwable throwable) {

                            }

                            @Override
                            public void onRelease(String id) {

                            }
                        });
    }

    private void initViews() {
        mBtnCopyId = (TextView) findViewById(R.id.btn_copy_id);
        mTvArea = (TextView) findViewById(R.id.tv_area);
        mParent = findViewById(R.id.scrollview);
        mTvNickname = (TextView) findViewById(R.id.tv_nickname);
        mTvTcyId = (TextView) findViewById(R.id.tv_tcyid);
        mTvSex = (TextView) findViewById(R.id.tv_sex);
        mTvBirthday = (TextView) findViewById(R.id.tv_birthday);
        mIvAvatar = (CtSimpleDraweView) findViewById(R.id.iv_profile);
        ivProfileFrame = (CtSimpleDraweView) findViewById(R.id.iv_profile_frame);
        namePointView = findViewById(R.id.name_point_v);
        logoPointView = findViewById(R.id.logo_point_v);
        framePointView = findViewById(R.id.frame_point_v);
    }

    // 获取用户信息，礼物，魅力值，头像url
    private void getUserInfo() {
        // The signed-in user's id is passed for both id arguments. On success the portrait URL and
        // status are copied into the stored portrait object and saved back, then gifts, visitors,
        // charm value and visit count go to the data manager. On failure, a null bean or onError
        // nothing is stored, and the progress dialog is dismissed in every case.
        String userId = AppProtocol.getInstance().getUserId() + "";
        ProfileRequestManager.getUserInfos(new ProfileRequestManager.UserInfosListener() {
            @Override
            public void onResult(String requestCode, boolean success, String error, UserInfoBean userInfoBean, List<AppBeanData> giftList) {
                dismissProgressDialog();
                if (!success || userInfoBean == null) {
                    return;
                }
                MyUserinfoDataManager manager = MyUserinfoDataManager.getInstance();
                int charmValue = userInfoBean.getCharmValue();
                PortraitInfo portraitInfo = userInfoBean.getPortraitInfo();

                // 用返回的头像信息更新userdatacenter中的头像实例
                PortraitData portraitData = UserDataCenter.getInstance().getPortraitData();

                // The store's portrait object is updated only when one already exists; this method
                // never creates one, and skips the update if the response has no portrait info.
                if (portraitData != null && portraitInfo != null) {
                    portraitData.portraiturl = portraitInfo.getPortraitUrl();
                    portraitData.status = portraitInfo.getPortraitStatus();
                    UserDataCenter.getInstance().setPortraitData(portraitData);
                }
                manager.setData(userInfoBean.getGifts(), userInfoBean.getVisitors(), charmValue, userInfoBean.getVisitCount(), null);
            }

            @Override
            public void onError() {
                dismissProgressDialog();
            }
        }, getRequestTag(), userId, userId);

    }

    /**
     * Current area names, set by getArea and modifyArea and handed to the province chooser as its
     * starting selection.
     */
    private String selectProvinceStr;
    private String selectCityStr;
    private String selectDistirctStr;


    /**
     * Resolves the stored province, city and district ids to names through the cached province
     * list. For a municipality (isDirectlyCity) the text is city plus district; otherwise it is
     * province plus city. Any exception during lookup leaves the default: "未知" when isLookOthers
     * is true (the QR popup path), "未设置" otherwise.
     */
    private String getArea(boolean isLookOthers) {
        UserArea area = UserDataCenter.getInstance().getUserArea();
        String address = isLookOthers ? "未知" : "未设置";
        try {
            List<UserProvince> provinceList = ProfileCacheManager.getInstance().getUserProvinceList(mContext);
            UserProvince selectProvince = CityUtils.getProvinceByID(area.getProvince(), provinceList);
            UserCity selectCity = CityUtils.getCityByID(area.getProvince(), area.getCity(), provinceList);
            UserDistrict selectDistrict = CityUtils.getDistrictByID(area.getProvince(), area.getCity(), area.getDistrict(), provinceList);
            // The three names are cached before the address is formatted, so the chooser gets them
            // even when the address falls back to the default.
            selectProvinceStr = selectProvince.getProvinceName();
            selectCityStr = selectCity.getCityName();
            selectDistirctStr = selectDistrict.getDistrictName();
            if(CityUtils.isDirectlyCity(selectProvince.getProvinceName())){
                address = selectCity.getCityName() + " " + selectDistrict.getDistrictName();
            }else if (!TextUtils.isEmpty(selectProvince.getProvinceName())) {
                address = selectProvince.getProvinceName() + " " + selectCity.getCityName();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return address;
    }

    @Override
    public void onBackPressed() {
        // Uses the same exit animation as the back button in onClickListener, so both ways out
        // look the same.
        finish();
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
    }

    /**
     * One listener serves every row registered in initClickListenrs and dispatches on view id.
     * Rows with a red badge mark it never-show before navigating, and onResume hides it on return.
     */
    OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.ibtn_back) {
                NewMyUserinfoActivity.this.finish();
                NewMyUserinfoActivity.this.overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
            } else if (id == R.id.rl_profile) {
                RedPointMessageUtils.setRedPointNeverShow(RedPointMessageUtils.PAGE_MINE_INFO_AVATAR);
                UIHelper.changeActivity(mContext, ChooseProfileActivity.class);
            } else if (id == R.id.rl_profile_frame) {
                RedPointMessageUtils.setRedPointNeverShow(RedPointMessageUtils.PAGE_MINE_INFO_AVATAR_FRAME);
                Intent frameIntent = new Intent(NewMyUserinfoActivity.this, HeadFrameActivity.class);
                startActivity(frameIntent);
            } else if (id == R.id.rl_nickname) {
                RedPointMessageUtils.setRedPointNeverShow(RedPointMessageUtils.PAGE_MINE_INFO_NICK_NAME);
                onNickNameClick();
            } else if (id == R.id.btn_copy_id) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                int userId = UserDataCenter.getInstance().getUserID();
                // The numeric user id is copied as plain text.
                cmb.setText(userId + "");
                ToastUtils.showToastNoRepeat("复制成功");
            } else if (id == R.id.rl_qrcode) {
                String avatarUrl;
                PortraitData data = UserDataCenter.getInstance().getPortraitData();
                // Without portrait data the popup gets a local drawable resource URI instead of an
                // avatar URL. The area is built with isLookOthers true, so an unresolved area
                // reads as unknown.
                if (data != null) {
                    avatarUrl = data.portraiturl;
                } else {
                    avatarUrl = "res:///" + R.drawable.headframe_default;
                }
                new QrPopUpWindow(NewMyUserinfoActivity.this.mContext, mParent, NewMyUserinfoActivity.this.getArea(true), avatarUrl).doNothing();
            } else if (id == R.id.rl_sex) {
                onSexClick();
            } else if (id == R.id.rl_birthday) {
                onBirthdayClick();
            } else if (id == R.id.rl_area) {
                // The fast double-click guard keeps two choosers from opening from quick repeated
                // taps.
                if (CommonUtilsInHall.isFastDouleClick()) {
                    return;
                }
                UIHelper.showUserChooseProvinceActivityForResult(NewMyUserinfoActivity.this.mContext, selectProvinceStr, selectCityStr, selectDistirctStr);
            } else {
                LogUtil.e("NewMyUserinfoActivity onclick unkonw_src");
            }
        }
    };

    /**
     * The stored birthday is read as yyyyMMdd, and year, month and day each fall back to today's
     * value on their own if parsing fails. For example, a null birthday gives today's date, while
     * "1990" gives year 1990 with today's month and day, because substring(4, 6) throws on a
     * four-character string.
     */
    private void onBirthdayClick() {
        if (CommonUtilsInHall.isFastDouleClick()) {
            return;
        }
        // This changes the process-wide default locale, not just the picker's, and it stays
        // changed after the dialog closes.
        Locale.setDefault(Locale.CHINA);
        EventUtil.onEvent("modifybirthday");
        final DatePicker datePicker = new DatePicker(mContext);
        String birthday = ProfileManager.getInstance().getUserProfile().getBirthday();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int year = calendar.get(Calendar.YEAR);
        try {
            year = Integer.parseInt(birthday.substring(0, 4));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 与生日字符串一致，月份从1开始
        int month = calendar.get(Calendar.MONTH) + 1;
        try {
            month = Integer.parseInt(birthday.substring(4, 6));
        } catch (Exception e) {
            e.printStackTrace();
        }
        int date = calendar.get(Calendar.DATE);
        try {
            date = Integer.parseInt(birthday.substring(6, 8));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Date bounds and the starting date are applied only on API 11 and above. DatePicker
        // months are 0-based, hence month - 1.
        if (Build.VERSION.SDK_INT >= 11) {
            datePicker.setMaxDate(System.currentTimeMillis());
            // The earliest selectable date is a fixed span before now, and the latest is now, so
            // future birthdays cannot be picked.
            datePicker.setMinDate(System.currentTimeMillis() - 3155760000000L);
            datePicker.updateDate(year, month - 1, date);
        }
        if (Build.VERSION.SDK_INT >= 11) {
            datePicker.setCalendarViewShown(false);
        }
        // The dialog is wrapped in a DialogBean and shown only if DialogUtil.needShowDialog allows
        // it. The dismiss listener reports the same type back to DialogUtil so it can track the
        // dialog as closed.
        DialogBean dialogBean = new DialogBean(DialogBean.DialogType.BRITHDAY_SELECT, 5, mContext) {
            @Override
            public Dialog createDialog() {
                return new HallAlertDialog.Builder(mContext)
                        .setContentView(datePicker)
                        .setNegativeButton(getString(R.string.dialog_cancel), null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Converts the picker's 0-based month back to 1-based before
                                // formatting.
                                modifyBirthday(datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth());
                            }
                        })
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                DialogUtil.dialogDismiss(DialogType.BRITHDAY_SELECT);
                            }
                        }).create();
            }
        };
        if (DialogUtil.needShowDialog(dialogBean)) {
            dialogBean.showDialog();
        }
    }

    private void modifyBirthday(int year, int month, int date) {
        // Zero-pads month and day to match the yyyyMMdd form that getShowBirthday expects; year
        // 1990, month 3, day 7 gives "19900307".
        final String birthday = year + "" + (month < 10 ? "0" + month : month) + "" + (date < 10 ? "0" + date : date);
        AccountApi accountApi = ApiManager.getAccountApi();
        accountApi.modifyBirthday(birthday, new AccountApi.ModifyUserinfoListenr() {
            @Override
            public void onCompleted(boolean succeed, String error, HashMap<String, Object> object) {
                if (!succeed) {
                    ToastUtils.showToastNoRepeat("修改生日失败");
                } else {
                    // The label changes only on success; a failure shows a toast and leaves the
                    // old text.
                    TextView tv = (TextView) findViewById(R.id.tv_birthday);
                    tv.setText(getShowBirthday(birthday));
                }
            }
        });
    }

    private String getShowBirthday(String birthday) {
        // Null or fewer than 8 characters shows "未设置". "19900307" becomes "1990年03月07日", and any
        // characters after the eighth are ignored.
        if (birthday == null || birthday.length() < 8) {
            return "未设置";
        } else {
            return birthday.substring(0, 4) + "年" + birthday.substring(4, 6) + "月" + birthday.substring(6, 8) + "日";
        }
    }

    private void onSexClick() {

        EventUtil.onEvent("modifysex");
        DialogBean dialogBean = new DialogBean(DialogBean.DialogType.SEX_SELECT, 5, mContext) {
            @Override
            public Dialog createDialog() {
                // The current tick is taken from the on-screen sex text, so it reflects the last
                // successful change rather than the value first read from the store.
                final View chooseSexView = LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_choose_sex, null);
                TextView tv = (TextView) findViewById(R.id.tv_sex);
                if ("女".equals(tv.getText().toString())) {
                    chooseSexView.findViewById(R.id.iv_female).setVisibility(View.VISIBLE);
                } else {
                    chooseSexView.findViewById(R.id.iv_male).setVisibility(View.VISIBLE);
                }

                final Dialog sexSelectDialog = new HallAlertDialog.Builder(mContext).setContentView(chooseSexView)
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                DialogUtil.dialogDismiss(DialogType.SEX_SELECT);
                            }
                        }).create();

                chooseSexView.findViewById(R.id.btn_female).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        chooseSexView.findViewById(R.id.iv_male).setVisibility(View.GONE);
                        chooseSexView.findViewById(R.id.iv_female).setVisibility(View.VISIBLE);
                        // The tick moves and the dialog closes before the server answers; if the
                        // call fails, only a toast appears and the label keeps the old value.
                        modifySex(1);
                        sexSelectDialog.dismiss();
                    }
                });
                chooseSexView.findViewById(R.id.btn_male).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        chooseSexView.findViewById(R.id.iv_male).setVisibility(View.VISIBLE);
                        chooseSexView.findViewById(R.id.iv_female).setVisibility(View.GONE);
                        modifySex(0);
                        sexSelectDialog.dismiss();
                    }
                });
                return sexSelectDialog;
            }
        };
        if (DialogUtil.needShowDialog(dialogBean)) {
            dialogBean.showDialog();
        }
    }

    /**
     * sex uses the same codes as the display mapping, 1 for female and 0 for male, and the label
     * is set only when the API reports success.
     */
    private void modifySex(final int sex) {
        AccountApi accountApi = ApiManager.getAccountApi();
        accountApi.modifySex(sex, new AccountApi.ModifyUserinfoListenr() {
            @Override
            public void onCompleted(boolean succeed, String error, HashMap<String, Object> object) {
                if (!succeed) {
                    ToastUtils.showToastNoRepeat("修改性别失败");
                } else {
                    TextView tv = (TextView) findViewById(R.id.tv_sex);
                    tv.setText(sex == 1 ? "女" : "男");
                }
            }
        });
    }

    /**
     * The "selectArea" extra is either a UserCity or a UserDistrict; any other value leaves every
     * name and code empty. For a municipality the district id is sent, or "0000" if only a city
     * was picked. Otherwise the city id plus "00" is sent, so a city id "3201" becomes "320100".
     */
    private void modifyArea(Intent data) {
        if (data == null) {
            return;
        }
        Serializable serializable = data.getSerializableExtra("selectArea");
        String areaCode = "0000";
        String proviceName = "";
        String cityName = "";
        String districtName = "";
        String provinceCode = "";
        String cityCode = "";

        boolean isCity = serializable instanceof UserCity;
        if (isCity) {
            UserCity selectUserCity = (UserCity) serializable;
            cityName = selectUserCity.getCityName();
            proviceName = selectUserCity.getProvinceName();
            provinceCode = selectUserCity.getProvinceID();
            cityCode = selectUserCity.getCityID();

            selectProvinceStr = selectUserCity.getProvinceName();
            selectCityStr = selectUserCity.getCityName();
            // A city-level pick clears the district, so the chooser next opens with no district
            // selected.
            selectDistirctStr = "";
        } else if (serializable instanceof UserDistrict) {
            UserDistrict selectUserDistrict = (UserDistrict) serializable;
            proviceName = selectUserDistrict.getProvinceName();
            cityName = selectUserDistrict.getCityName();
            districtName = selectUserDistrict.getDistrictName();

            provinceCode = selectUserDistrict.getProvinceID();
            cityCode = selectUserDistrict.getCityID();
            areaCode = selectUserDistrict.getDistrictID();

            selectProvinceStr = selectUserDistrict.getProvinceName();
            selectCityStr = selectUserDistrict.getCityName();
            selectDistirctStr = selectUserDistrict.getDistrictName();
        }
        final String areaText;
        if(CityUtils.isDirectlyCity(proviceName)){
            areaText =  cityName + " " + districtName;
        }else {
            areaText =  proviceName + " " + cityName;
            // Outside municipalities the district is dropped from both the label and the code,
            // even if one was selected.
            areaCode = cityCode + "00";
        }
        AccountApi accountApi = ApiManager.getAccountApi();
        accountApi.modifyLocation(areaCode, new AccountApi.ModifyUserinfoListenr() {
            @Override
            public void onCompleted(boolean succeed, String error, HashMap<String, Object> object) {
                if (!succeed) {
                    ToastUtils.showToastNoRepeat("修改地区失败");
                } else {
                    // Only the label waits for success; the cached selection names above are
                    // already updated whatever the result.
                    mTvArea.setText(areaText);
                }
            }
        });
    }

    private void onNickNameClick() {

        AccountApi accountApi = ApiManager.getAccountApi();
        // Opens the editor for a result under REQUEST_CODE_OPEN_MODIFY_NICKNAME; the new name is
        // read back in onActivityResult.
        accountApi.openModifyNicknameActivity(mContext, REQUEST_CODE_OPEN_MODIFY_NICKNAME);
        EventUtil.onEvent("event_click_myuserinfo_nickname");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. The nickname is re-read from ProfileManager rather than from
        // the result intent, and request code 101 passes the intent to modifyArea.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_OPEN_MODIFY_NICKNAME:
                    ProfileManager profileManager = ProfileManager.getInstance();
                    mTvNickname.setText(profileManager.getUserProfile().getNickName());
                    setResult(RESULT_OK);
                    break;
                case 101:
                    modifyArea(data);
                    break;
            }

        }
    }

    /**
     * Every clickable row shares onClickListener, which tells them apart by view id.
     */
    private void initClickListenrs() {
        findViewById(R.id.ibtn_back).setOnClickListener(onClickListener);
        findViewById(R.id.rl_profile).setOnClickListener(onClickListener);
        findViewById(R.id.rl_profile_frame).setOnClickListener(onClickListener);
        findViewById(R.id.rl_nickname).setOnClickListener(onClickListener);
        mBtnCopyId.setOnClickListener(onClickListener);
        findViewById(R.id.rl_qrcode).setOnClickListener(onClickListener);
        findViewById(R.id.rl_sex).setOnClickListener(onClickListener);
        findViewById(R.id.rl_birthday).setOnClickListener(onClickListener);
        findViewById(R.id.rl_area).setOnClickListener(onClickListener);
    }
}
