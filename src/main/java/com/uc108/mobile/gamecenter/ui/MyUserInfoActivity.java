/*
 * Lets the signed-in user edit their profile: a six-slot draggable grid of avatar photos, plus
 * sex, birthday and area, while username and nickname edits are handed to other screens. Photos
 * come from the camera or the gallery, go through a system crop step, and then upload
 * asynchronously to cloud storage. Each slot's state is tracked in an AvatarInfo kept at the same
 * index as its view. Sex, birthday and area edits only change labels and pending fields; nothing
 * reaches the server until the user leaves through back, when showSaveDialog gathers the uploaded
 * photo URLs and saveAndExit sends everything in one request. On success the new values go into
 * UserDataCenter, a memory cache and a USER_INFO_UPDATE broadcast, and the calling screen gets the
 * photo list and a status text as its result.
 */
package com.uc108.mobile.gamecenter.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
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
import com.ct108.sdk.identity.listener.OnNicknameCanUpdateListener;
import com.ct108.sdk.identity.logic.UserInfoHelper;
import com.ct108.sdk.profile.ProfileManager;
import com.ct108.sdk.usercenter.UserArea;
import com.facebook.drawee.view.SimpleDraweeView;
import com.uc108.mobile.ctdatacenter.data.UserDataCenter;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.abstracts.PlayAbstractActivity;
import com.uc108.mobile.gamecenter.api.ServerApi;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.gamecenter.bean.AvatarInfo;
import com.uc108.mobile.gamecenter.bean.DialogBean;
import com.uc108.mobile.api.profile.bean.PortraitInfo;
import com.uc108.mobile.api.profile.bean.UserCity;
import com.uc108.mobile.api.profile.bean.UserDistrict;
import com.uc108.mobile.gamecenter.bean.UserInfoBean;
import com.uc108.mobile.api.profile.bean.UserProvince;
import com.uc108.mobile.gamecenter.cache.AccountStateManager;
import com.uc108.mobile.gamecenter.cache.ImageLoader;
import com.uc108.mobile.gamecenter.cache.MemoryCache;
import com.uc108.mobile.gamecenter.cache2.ConfigManager;
import com.uc108.mobile.gamecenter.storage.CacheManager;
import com.uc108.mobile.gamecenter.download.HallBroadcastManager;
import com.uc108.mobile.gamecenter.util.DialogQueueUtil;
import com.uc108.mobile.gamecenter.abstracts.DialogUtil;
import com.uc108.mobile.gamecenter.accountmodule.ui.ModifyUsernameActivity;
import com.uc108.mobile.gamecenter.util.ListUtil;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.gamecenter.util.NetworkUtil;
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
 * Every exit path calls setResult with RESULT_OK and carries the outcome in extras, either
 * imagesStr from setResultImages or dialogStr from finishWithResult; the last setResult before
 * finish is the one the caller receives.
 */
public class MyUserInfoActivity extends PlayAbstractActivity {
    /**
     * Request codes for the photo flow: a pick or camera result leads to a crop, and a crop result
     * leads to an upload. onActivityResult also handles 101 as the area picker's result.
     */
    private static final int REQUEST_CROP = 102;
    private static final int REQUEST_PICK = 103;
    private static final int REQUEST_CAMERA = 104;

    /**
     * Each dialog is kept in a field so the dialog-queue listener built in onCreate can show or
     * dismiss it by type. Every show builds a fresh dialog and replaces the previous reference.
     */
    private Dialog uploadAvatarDialog;
    private Dialog uploadFailDialog;
    private Dialog birthdayDialog;
    private Dialog sexDialog;

    private TextView areaView;
    private DraggableGridView mDraggableGridView;
    private DragScrollView mDragScrollView;
    /**
     * Grid slot tapped most recently; a crop result replaces this slot when isUploadAvatar is set
     * or when all six slots already hold images.
     */
    private int selectPostion;
    private RelativeLayout rlTips;

    /**
     * Current area as found in the province list at start, plus the names passed to the area
     * picker so it opens on the current choice; onAreaSelected updates only the name fields.
     */
    private UserCity selectedCity;
    private UserProvince selectedProvince;
    private UserDistrict selectedDistrict;
    private String provinceName;
    private String cityName;
    private String districtName;

    /**
     * mAvatarInfoList and mImageViewList are parallel: index i in each describes the same grid
     * slot, so every insert, remove or move must be applied to both lists, and removals also to
     * the grid. initAvatarImage creates six slots, and delete adds back an empty one so the count
     * stays at six.
     */
    private List<AvatarInfo> mAvatarInfoList = new ArrayList<>();
    private List<View> mImageViewList = new ArrayList<>();
    /**
     * cropPath is reused: takePhoto points it at the camera output, then cropImage overwrites it
     * with a fresh name for the crop output, which is the path REQUEST_CROP reads.
     */
    private String cropPath = "";
    private String avatarPath = "";
    /**
     * Portraits the caller passed in the imagesStr extra; ensureOriginImages turns a missing extra
     * into an empty list before anything reads it.
     */
    private List<PortraitInfo> originImageList = new ArrayList<>();
    /**
     * Set by showAvatarMenu when the tapped slot already holds an image, so the next crop replaces
     * that slot instead of filling the next empty one. It is cleared on cancel, on delete and when
     * an upload finishes.
     */
    private boolean isUploadAvatar = false;
    /**
     * Marks that the photo set changed through a reorder, a delete or a new crop; only then does
     * showSaveDialog collect photos to submit.
     */
    private boolean isRearrange = false;

    private List<UserProvince> mUserProvinceList = new ArrayList<>();
    /**
     * Pending edits that saveAndExit sends; an empty string means unchanged and is skipped. sex
     * holds 0 or 1, birthday holds yyyymmdd, and area holds the code built in onAreaSelected.
     */
    private String birthday = "";
    private String sex = "";
    private String area = "";

    /**
     * Ordered portraits to submit. The list stays empty unless setResultImages finds at least one
     * uploaded photo, and its first entry becomes the main portrait.
     */
    private List<PortraitInfo> resultImageList = new ArrayList<>();
    /**
     * Whether back may finish now. showSaveDialog sets it false while an upload is pending or has
     * failed, and it stays false until the prompt's confirm button is used.
     */
    private Boolean canfinish = true;
    private String userId;
    private boolean isFromProfile = false;
    /**
     * In-memory cache filled by cacheUserInfo under a key built from userId.
     */
    private MemoryCache<UserInfoBean> userInfoCache = new MemoryCache<>();
    /**
     * Starts empty and is replaced by the server copy in loadUserInfo; finishWithResult later
     * overwrites its ID, portraits, age and sex before caching it.
     */
    private UserInfoBean userInfo = new UserInfoBean();
    /**
     * First submitted portrait; after a successful save its URL is stored in CacheManager under
     * the user ID.
     */
    private PortraitInfo mainPortrait;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_user_info);
        LogUtil.error("mBirthday:" + UserData.getInstance().getBirthday());

        // Unchecked cast of the caller's extra; the value is null when the extra is absent, which
        // ensureOriginImages handles before any use.
        originImageList = (List<PortraitInfo>) getIntent().getSerializableExtra("imagesStr");
        isFromProfile = getIntent().getBooleanExtra("isFromProfile", false);
        LogUtil.debug("zht", "originImages:" + originImageList + "   isFromProfile：" + isFromProfile);
        // Order matters here. The list must be non-null before initViews reads its size.
        // initAvatarImage needs the grid found by initViews. initArea ends by loading server data
        // into the slots created before it, and initListener needs rlTips from initViews.
        ensureOriginImages();
        initViews();
        initAvatarImage();
        initArea();
        initListener();

        // Queue callbacks: when a queued dialog of one of these four types comes up, the matching
        // field dialog is shown; a type whose field is still null is ignored.
        mDialogQueueListener = new HallBroadcastManager.DialogQueueListener() {

            @Override
            public void onDialogShow(DialogBean dialog) {
                if (dialog != null) {
                    if (dialog.getDialogType() == DialogBean.DialogType.UPLOAD_AVATAR
                            && uploadAvatarDialog != null) {
                        uploadAvatarDialog.show();
                    }

                    if (dialog.getDialogType() == DialogBean.DialogType.UPLOAD_AVATAR_FAIL
                            && uploadFailDialog != null) {
                        uploadFailDialog.show();
                    }

                    if (dialog.getDialogType() == DialogBean.DialogType.SEX_SELECT
                            && sexDialog != null) {
                        sexDialog.show();
                    }

                    if (dialog.getDialogType() == DialogBean.DialogType.BRITHDAY_SELECT
                            && birthdayDialog != null) {
                        birthdayDialog.show();
                    }
                }
            }

            @Override
            public void onDialogDismiss(DialogBean dialog) {
                // Dismiss mirrors show for the same four types, so a queue removal closes
                // whichever stored dialog matches.
                if (dialog != null) {
                    if (dialog.getDialogType() == DialogBean.DialogType.UPLOAD_AVATAR
                            && uploadAvatarDialog != null) {
                        uploadAvatarDialog.dismiss();
                    }

                    if (dialog.getDialogType() == DialogBean.DialogType.UPLOAD_AVATAR_FAIL
                            && uploadFailDialog != null) {
                        uploadFailDialog.dismiss();
                    }

                    if (dialog.getDialogType() == DialogBean.DialogType.SEX_SELECT
                            && sexDialog != null) {
                        sexDialog.dismiss();
                    }

                    if (dialog.getDialogType() == DialogBean.DialogType.BRITHDAY_SELECT
                            && birthdayDialog != null) {
                        birthdayDialog.dismiss();
                    }
                }
            }
        };
    }

    @Override
    protected void onResume() {
        // Both names are refreshed on every resume, so a name changed in the username or nickname
        // screen shows when the user returns.
        TextView usernameTv = (TextView) findViewById(R.id.tv_username);
        usernameTv.setText(AppProtocol.getInstance().getUserName());

        TextView nicknameTv = (TextView) findViewById(R.id.tv_nickname);
        nicknameTv.setText(ProfileManager.getInstance().getUserProfile().getNickName());
        super.onResume();
    }

    private void ensureOriginImages() {
        if (originImageList == null) {
            originImageList = new ArrayList<>();
        }
    }

    private void initViews() {
        TextView sexView = findViewById(R.id.tv_sex);
        // Sex code 1 shows 女 and any other value shows 男, the same mapping updateSex uses.
        sexView.setText(AppProtocol.getInstance().getUserSex() == 1 ? "女" : "男");

        TextView bithdayView = findViewById(R.id.tv_birthday);
        bithdayView.setText(formatBirthday());

        areaView = findViewById(R.id.tv_area);

        mDraggableGridView = findViewById(R.id.gridview_dragable);
        mDragScrollView = findViewById(R.id.scrollview_dragable);
        mDraggableGridView.setParent(mDragScrollView);
        // The grid is made square, with both sides equal to the screen width, so its cells fit the
        // width.
        int screenWidth = DialogUtil.getDisplayMetrics(mContext).widthPixels;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth, screenWidth);
        mDraggableGridView.setLayoutParams(layoutParams);
        rlTips = (RelativeLayout) findViewById(R.id.rl_tips);
        // The reorder hint appears only when there is more than one photo and the config flag
        // allows it.
        if (originImageList.size() > 1 && ConfigManager.getInstance().isShowAvatarTips()) {
            rlTips.setVisibility(View.VISIBLE);
        }
    }

    private void initArea() {
        try {
            // Province list from AccountStateManager. The stored area's names are matched against
            // it to find the current province, city and district objects.
            mUserProvinceList = AccountStateManager.getInstance().getProvinceList(mContext);

            LogUtil.debug("userdatacenter", "city :" + UserDataCenter.getInstance().getUserArea().getProvince() + "   "
                    + UserDataCenter.getInstance().getUserArea().getCity() + "  " + UserDataCenter.getInstance().getUserArea().getDistrict());
            selectedProvince = StringUtil.findProvince(UserDataCenter.getInstance().getUserArea().getProvince(),
                    mUserProvinceList);
            selectedCity = StringUtil.findCity(UserDataCenter.getInstance().getUserArea().getProvince(),
                    UserDataCenter.getInstance().getUserArea().getCity(),
                    mUserProvinceList);
            selectedDistrict = StringUtil.findDistrict(UserDataCenter.getInstance().getUserArea().getProvince(),
                    UserDataCenter.getInstance().getUserArea().getCity(),
                    UserDataCenter.getInstance().getUserArea().getDistrict(),
                    mUserProvinceList);
            // Any exception from here on lands in the catch below, which logs it. Because
            // loadUserInfo sits inside the same try, the exception also skips that call.
            provinceName = selectedProvince.getProvinceName();
            cityName = selectedCity.getCityName();
            districtName = selectedDistrict.getDistrictName();
            // Municipalities show city and district; other areas show province and city, or 未设置
            // when no province name is stored.
            if (StringUtil.isMunicipality(selectedProvince.getProvinceName())) {
                areaView.setText(selectedCity.getCityName() + " " + selectedDistrict.getDistrictName());
            } else {
                if (!TextUtils.isEmpty(selectedProvince.getProvinceName())) {
                    areaView.setText(selectedProvince.getProvinceName() + " " + selectedCity.getCityName());
                } else {
                    areaView.setText("未设置");
                }
            }
            loadUserInfo();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.printException(e);
        }
    }

    private void initListener() {
        // Keeps the two parallel lists in step with a drag: the moved entry is taken out at
        // oldIndex and reinserted at newIndex in both lists. Moving slot 0 to slot 2 in [A,B,C]
        // removes A to give [B,C], then inserts it at 2, giving [B,C,A]. Any move marks the photo
        // set as changed.
        mDraggableGridView.setOnRearrangeListener(new OnRearrangeListener() {
            @Override
            public void onRearrange(int oldIndex, int newIndex) {
                View view = mImageViewList.remove(oldIndex);
                AvatarInfo image = mAvatarInfoList.remove(oldIndex);
                if (oldIndex < newIndex) {
                    mImageViewList.add(newIndex, view);
                    mAvatarInfoList.add(newIndex, image);
                } else {
                    mImageViewList.add(newIndex, view);
                    mAvatarInfoList.add(newIndex, image);
                }
                isRearrange = true;
            }
        });

        mDraggableGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Remembers the slot so a later crop result can replace it, then opens the photo
                // menu for that slot.
                selectPostion = position;
                LogUtil.debug("zht", "selectPostion:" + selectPostion);
                showAvatarMenu(selectPostion);
            }
        });

        rlTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the hint turns the config flag off and hides the hint.
                ConfigManager.getInstance().setShowAvatarTips(false);
                rlTips.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Builds the photo menu for slot i. An empty slot gets camera, gallery and cancel only. A
     * filled slot also sets isUploadAvatar so the next crop replaces it; delete is hidden when it
     * is the only photo, and retry takes the place of camera and gallery when its upload failed.
     */
    private void showAvatarMenu(final int i) {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_avatar_chose, null);
        uploadAvatarDialog = new HallAlertDialog.Builder(mContext)
                .setContentView(view)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        DialogQueueUtil.remove(DialogBean.DialogType.UPLOAD_AVATAR);
                    }
                })
                .create();
        // The dialog shows now only if the dialog queue allows it; its dismiss listener removes
        // the queue entry again.
        if (DialogQueueUtil.canShow(new DialogBean(DialogBean.DialogType.UPLOAD_AVATAR, 5, mContext))) {
            uploadAvatarDialog.show();
        }

        Button menuCamera = view.findViewById(R.id.btn_camera);
        Button menuPhoto = view.findViewById(R.id.btn_photo);
        Button menuCancel = view.findViewById(R.id.btn_cancel);
        Button menuRetry = view.findViewById(R.id.btn_retry);
        Button menuDel = view.findViewById(R.id.btn_delete);

        AvatarInfo avatarInfo = mAvatarInfoList.get(i);
        LogUtil.debug("zht", "mAvatarInfoList.size():" + mAvatarInfoList.size());

        // A slot is treated as empty when it has no portrait, or when it has neither a local path
        // nor a portrait URL.
        if ((TextUtils.isEmpty(avatarInfo.getAvatarLocalPath()) && avatarInfo.getPortraitInfo() != null && TextUtils.isEmpty(avatarInfo.getPortraitInfo().getPortraitUrl()))
                || avatarInfo.getPortraitInfo() == null) {
            menuRetry.setVisibility(View.GONE);
            menuDel.setVisibility(View.GONE);
        } else {
            isUploadAvatar = true;
            // Delete is hidden on the last remaining photo, so this menu can never bring the grid
            // down to zero photos.
            if (countUploadedAvatars() == 1) {
                menuDel.setVisibility(View.GONE);
            }
            if (!mAvatarInfoList.get(i).isUploadFail()) {
                menuRetry.setVisibility(View.GONE);
            } else {
                menuCamera.setVisibility(View.GONE);
                menuPhoto.setVisibility(View.GONE);
            }
        }

        //拍照
        menuCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto();
                // The camera starts before the menu closes; its result arrives in onActivityResult
                // under REQUEST_CAMERA.
                uploadAvatarDialog.dismiss();
            }
        });
        //从照片选择
        menuPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickPhoto();
                uploadAvatarDialog.dismiss();
            }
        });
        menuCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel clears the replace flag, so a later crop fills an empty slot instead of
                // this one.
                isUploadAvatar = false;
                uploadAvatarDialog.dismiss();
            }
        });
        menuRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry re-uploads the same local file into the same slot view.
                uploadAvatar(mAvatarInfoList.get(i).getAvatarLocalPath(), mImageViewList.get(i));
                uploadAvatarDialog.dismiss();
            }
        });
        menuDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete removes slot i from both lists and from the grid and lowers the grid's
                // image count. It then appends a fresh empty slot at the end, so there are still
                // six slots and the photos after i shift forward by one.
                isRearrange = true;
                isUploadAvatar = false;
                mAvatarInfoList.remove(i);
                mImageViewList.remove(i);
                mDraggableGridView.removeViewAt(i);
                mDraggableGridView.delImage();
                addAvatarView(new PortraitInfo());
                uploadAvatarDialog.dismiss();
            }
        });
    }

    /**
     * Counts slots that hold a photo, either an uploaded URL or a local file that is uploading or
     * failed. showAvatarMenu uses the count to protect the last photo from deletion.
     */
    private int countUploadedAvatars() {
        int newCountPos = 0;
        for (AvatarInfo imageBean : mAvatarInfoList) {
            if ((imageBean.getPortraitInfo() != null && !TextUtils.isEmpty(imageBean.getPortraitInfo().getPortraitUrl()))
                    || !TextUtils.isEmpty(imageBean.getAvatarLocalPath())) {
                newCountPos++;
            }
        }
        return newCountPos;
    }

    /**
     * Creates six slots: the first ones from the caller's portraits in order and the rest empty.
     * Portraits beyond the sixth are ignored.
     */
    private void initAvatarImage() {
        initAvatarPath();
        for (int i = 0; i < 6; i++) {
            if (originImageList.size() > i) {
                addAvatarView(originImageList.get(i));
            } else {
                addAvatarView(new PortraitInfo());
            }
        }
        refreshFirstImageHint();
        // A layout pass 200 ms later re-measures the grid after its children have been added.
        mDraggableGridView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mDraggableGridView.requestLayout();
            }
        }, 200);

    }

    /**
     * Appends one slot: a new view in the grid and a matching AvatarInfo at the same index. Only a
     * portrait with a URL raises the grid's image count and loads its picture. A badge then shows
     * its review status: status 0 shows the reviewing badge, 2 the review-failed badge, and any
     * other value none.
     */
    private void addAvatarView(PortraitInfo originImageUrl) {
        // Inflated against the grid to get its layout params but not attached, because addView
        // below attaches it.
        final View view = LayoutInflater.from(this).inflate(R.layout.item_dragable_view, mDraggableGridView, false);
        AvatarInfo imageBean = new AvatarInfo();
        imageBean.setPortraitInfo(originImageUrl);
        imageBean.setDragView(view);
        mAvatarInfoList.add(imageBean);
        mImageViewList.add(view);
        LogUtil.debug("zht", "originImageUrl:" + originImageUrl);
        mDraggableGridView.addView(view);
        if (originImageUrl != null && !TextUtils.isEmpty(originImageUrl.getPortraitUrl())) {
            mDraggableGridView.addImage();
            // A fresh AvatarInfo has no local path yet, so the picture comes from the URL of the
            // entry just added.
            ImageLoader.loadImage((SimpleDraweeView) view.findViewById(R.id.drag_view), imageBean.getAvatarLocalPath(), mAvatarInfoList.get(mAvatarInfoList.size() - 1).getPortraitInfo().getPortraitUrl());
            if (originImageUrl.getPortraitStatus() == 0) {
                view.findViewById(R.id.iv_review_status).setVisibility(View.VISIBLE);
                ((ImageView) view.findViewById(R.id.iv_review_status)).setImageDrawable(getResources().getDrawable(R.drawable.ic_avatar_reviewing_edit));
            } else if (originImageUrl.getPortraitStatus() == 2) {
                view.findViewById(R.id.iv_review_status).setVisibility(View.VISIBLE);
                ((ImageView) view.findViewById(R.id.iv_review_status)).setImageDrawable(getResources().getDrawable(R.drawable.ic_avatar_review_fail_edit));
            } else {
                view.findViewById(R.id.iv_review_status).setVisibility(View.GONE);
            }
        }
    }

    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ibtn_back:
                showSaveDialog();
                // canfinish stays false when showSaveDialog opened the pending-upload prompt; that
                // prompt's confirm button then saves and exits instead.
                if (canfinish) {
                    saveAndExit();
                }
                break;
            case R.id.rl_username:
                // canModify decides from the current login name whether a rename is still allowed;
                // if not, a toast says the name was already changed.
                if (NetworkUtil.canModify(AppProtocol.getInstance().getUserName())) {
                    StatisticsUtil.onEvent("modifyusername");
                    startActivity(new Intent(mContext, ModifyUsernameActivity.class));
                    mContext.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
                } else {
                    Toast.makeText(mContext, "登录名已被修改过，不能再修改了", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rl_sex:

                showSexDialog();
                break;
            case R.id.rl_birthday:
                showBirthdayDialog();
                break;
            case R.id.rl_area:
                ActivityNavigator.openAreaSelect(mContext, provinceName, cityName, districtName);
                break;
            case R.id.rl_nickname:
                // Fast repeat clicks are ignored. The progress dialog stays up until
                // nicknameListener reports whether the nickname may be changed.
                if (!DialogUtil.isFastClick()) {
                   DialogUtil.showProgressDialog(mContext, mProgressDialog, getString(R.string.loading), true);
                    new UserInfoHelper().canUpdateNickName(nicknameListener);
                    StatisticsUtil.onEvent("event_click_myuserinfo_nickname");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 修改性别
     */
    private void showSexDialog() {
        // Marks the currently shown sex, and on a choice updates the pending value and the label,
        // with 1 for female and 0 for male.
        StatisticsUtil.onEvent("modifysex");
        final View view = LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_choose_sex, null);
        TextView sexView = findViewById(R.id.tv_sex);
        // The check mark follows the label text rather than the stored profile, so an earlier
        // unsaved choice is still marked.
        if ("女".equals(sexView.getText().toString())) {
            view.findViewById(R.id.iv_female).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.iv_male).setVisibility(View.VISIBLE);
        }
        sexDialog = new HallAlertDialog.Builder(mContext)
                .setContentView(view)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        DialogQueueUtil.remove(DialogBean.DialogType.SEX_SELECT);
                    }
                })
                .create();
        if (DialogQueueUtil.canShow(new DialogBean(DialogBean.DialogType.SEX_SELECT, 5, mContext))) {
            sexDialog.show();
        }

        view.findViewById(R.id.btn_female).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.findViewById(R.id.iv_male).setVisibility(View.GONE);
                view.findViewById(R.id.iv_female).setVisibility(View.VISIBLE);
                updateSex(1);
                sexDialog.dismiss();
            }
        });
        view.findViewById(R.id.btn_male).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.findViewById(R.id.iv_male).setVisibility(View.VISIBLE);
                view.findViewById(R.id.iv_female).setVisibility(View.GONE);
                updateSex(0);
                sexDialog.dismiss();
            }
        });
    }

    private void showBirthdayDialog() {
        // Sets the JVM-wide default locale, not just the picker's, before the picker is built.
        Locale.setDefault(Locale.CHINA);
        StatisticsUtil.onEvent("modifybirthday");
        final DatePicker datePicker = new DatePicker(mContext);
        String mBirthday = UserData.getInstance().getBirthday();
        // Each part falls back to today's value when the stored birthday is missing or malformed.
        int years = parseYear(mBirthday);
        int months = parseMonth(mBirthday);
        int days = parseDay(mBirthday);
        // From API 11 the picker limits itself: today is the latest selectable date, and the
        // earliest is 3155760000000 ms (36525 days) before now. The stored month is shifted to the
        // picker's zero-based months.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
            datePicker.setMaxDate(System.currentTimeMillis());
            datePicker.setMinDate(System.currentTimeMillis() - 3155760000000L);
            datePicker.updateDate(years, months - 1, days);
        } else {
            // Older APIs lack those limits, so this listener clamps instead. A date after today
            // jumps to today, and a date earlier than the same day a hundred years back jumps to
            // that day.
            datePicker.init(years, months - 1, days, new DatePicker.OnDateChangedListener() {
                @SuppressLint("WrongConstant")
                @Override
                public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    Calendar currCal = Calendar.getInstance(Locale.CHINA);
                    long date = System.currentTimeMillis();
                    currCal.setTimeInMillis(date);
                    int currYear = currCal.get(Calendar.YEAR);
                    int currMonthOfYear = currCal.get(Calendar.MONTH);
                    int currDayOfMonth = currCal.get(Calendar.DAY_OF_MONTH);
                    if (isAfterToday(view, currCal)) {
                        view.init(currYear, currMonthOfYear, currDayOfMonth, this);
                    } else if (isBeforeCentury(view, currCal)) {
                        view.init(currYear - 100, currMonthOfYear, currDayOfMonth, this);
                    }
                }

                @SuppressLint("WrongConstant")
                private boolean isAfterToday(DatePicker view, Calendar cal) {
                    // Compares year, then month, then day against today, so a later month in the
                    // same year already counts as after today.
                    return view.getYear() > cal.get(Calendar.YEAR)
                            || (view.getYear() == cal.get(Calendar.YEAR) && view.getMonth() > cal.get(Calendar.MONTH))
                            || (view.getYear() == cal.get(Calendar.YEAR) && view.getMonth() == cal.get(Calendar.MONTH) && view.getDayOfMonth() > cal.get(Calendar.DAY_OF_MONTH));
                }

                @SuppressLint("WrongConstant")
                private boolean isBeforeCentury(DatePicker view, Calendar cal) {
                    return view.getYear() < cal.get(Calendar.YEAR) - 100
                            || (view.getYear() == cal.get(Calendar.YEAR) - 100 && view.getMonth() < cal.get(Calendar.MONTH))
                            || (view.getYear() == cal.get(Calendar.YEAR) - 100 && view.getMonth() == cal.get(Calendar.MONTH) && view.getDayOfMonth() < cal.get(Calendar.DAY_OF_MONTH));
                }
            });
        }

        if (android.os.Build.VERSION.SDK_INT >= 11) {
            datePicker.setCalendarViewShown(false);
        }
        birthdayDialog = new HallAlertDialog.Builder(mContext)
                .setContentView(datePicker)
                .setNegativeButton(getString(R.string.dialog_cancel), null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Converts the picker's zero-based month back to 1 to 12 before storing
                        // it.
                        updateBirthday(datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth());
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        DialogQueueUtil.remove(DialogBean.DialogType.BRITHDAY_SELECT);
                    }
                })
                .create();

        if (DialogQueueUtil.canShow(new DialogBean(DialogBean.DialogType.BRITHDAY_SELECT, 5, mContext))) {
            birthdayDialog.show();
        }

    }

    private void updateSex(int sex) {
        // The pending value is kept as text, so saveAndExit's emptiness check treats any chosen
        // sex, including 0, as a change.
        this.sex = sex + "";
        TextView mSex = findViewById(R.id.tv_sex);
        mSex.setText(sex == 1 ? "女" : "男");
    }

    private void updateBirthday(int year, int month, int day) {
        //修改生日
        String mDate = "" + year + (month < 10 ? "0" + month : month) + (day < 10 ? "0" + day : day);
        birthday = mDate;
        HashMap<String, Object> map = new HashMap<>();
        map.put("UserID", UserData.getInstance().getUserId());
        map.put("Birthday", mDate);

        TextView bithdayView = findViewById(R.id.tv_birthday);
        bithdayView.setText(formatBirthdayText(mDate));
    }

    private String formatBirthday() {
        return formatBirthdayText(UserDataCenter.getInstance().getBirthday());
    }

    /**
     * Expects yyyymmdd. A null value or one shorter than eight characters shows 未设置, and any
     * characters after the eighth are ignored.
     */
    private String formatBirthdayText(String birthday) {
        if (birthday == null || birthday.length() < 8) {
            return "未设置";
        }
        return birthday.substring(0, 4) + "年" + birthday.substring(4, 6) + "月" + birthday.substring(6, 8) + "日";
    }

    /**
     * Reads the year from the first four characters; any failure, whether null input, a short
     * string or non-digits, leaves the current year.
     */
    private int parseYear(String birthday) {
        Calendar c = Calendar.getInstance();
        long date = System.currentTimeMillis();
        c.setTimeInMillis(date);
        int iYear = c.get(Calendar.YEAR);
        try {
            iYear = Integer.parseInt(birthday.substring(0, 4));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return iYear;
    }

    /**
     * Month 1 to 12 from the fifth and sixth characters, or the current month when parsing fails.
     */
    private int parseMonth(String birthday) {
        Calendar c = Calendar.getInstance();
        long date = System.currentTimeMillis();
        c.setTimeInMillis(date);
        int iMonth = c.get(Calendar.MONTH) + 1;
        try {
            iMonth = Integer.parseInt(birthday.substring(4, 6));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return iMonth;
    }

    /**
     * Day from the seventh and eighth characters, or today's day of the month when parsing fails.
     */
    private int parseDay(String birthday) {
        Calendar c = Calendar.getInstance();
        long date = System.currentTimeMillis();
        c.setTimeInMillis(date);
        int iDay = c.get(Calendar.DAY_OF_MONTH);
        try {
            iDay = Integer.parseInt(birthday.substring(6, 8));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return iDay;
    }

    /**
     * 裁剪图像
     *
     * @param uri
     */
    private void cropImage(Uri uri) {
        // Each crop writes to a new timestamped file under avatarPath, which the REQUEST_CROP
        // branch then previews and uploads.
        cropPath = avatarPath + File.separator + System.currentTimeMillis() + ".jpg";
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // Equal aspect values request a square crop. The result is scaled to 500 by 500 and
        // written as JPEG to EXTRA_OUTPUT instead of being returned in the intent.
        intent.putExtra("aspectX", 2);
        intent.putExtra("aspectY", 2);
        intent.putExtra("outputX", 500);
        intent.putExtra("outputY", 500);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);

        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cropPath)));
        // From Android N the input is a FileProvider content URI, so the crop app needs read and
        // write grants on it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        startActivityForResult(intent, REQUEST_CROP);
    }

    @Override
    protected void onDestroy() {
        LogUtil.debug("zht", "onDestory");
        super.onDestroy();
    }

    /**
     * Uploads one local image into the slot whose view is avator. The slot is found by its drag
     * view rather than by index, so a reorder during the upload still updates the right entry.
     * Callbacks switch to the UI thread with runOnUiThread before touching views. Both outcomes
     * clear isUploading and isUploadAvatar and keep the local path, so a failed slot can retry.
     */
    private void uploadAvatar(final String localPath, final View avator) {

        for (AvatarInfo imageBean : mAvatarInfoList) {
            if (imageBean.getDragView().equals(avator)) {
                imageBean.setIsUploading(true);
            }
        }

        // The status icon is hidden and the spinner shown while the upload runs.
        avator.findViewById(R.id.status).setVisibility(View.GONE);
        avator.findViewById(R.id.progress_bar_head).setVisibility(View.VISIBLE);

        final CTCloudFds cloudFds = CTCloudFdsFactory.getCTCloudFdsInstance();
        cloudFds.setAppId(String.valueOf(10000));
        cloudFds.setUserId(AppProtocol.getInstance().getUserId());
        cloudFds.setUserToken(AppProtocol.getInstance().getAccessTokenByGameID(10000));
        cloudFds.setIsDebug(false);
        // Files go under the Portrait/ folder; upload progress is only logged.
        cloudFds.asyncUpload(localPath, "Portrait/", new CTUploadProcess() {

            @Override
            public void onUploading(String s, int i, int i1) {
                LogUtil.debug("zht", "s:" + s + "  i:" + i + "  i1:" + i1);
            }

            @Override
            public void onFailed(String arg0, String arg1) {
                LogUtil.debug("AvatarUploader", "onFailure: arg0:" + arg0 + " arg1:" + arg1);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.debug("zht", "mDraggableGridView.getImageSize() -1:" + (mDraggableGridView.getImageSize() - 1));
                        avator.findViewById(R.id.status).setVisibility(View.VISIBLE);
                        ((ImageView) avator.findViewById(R.id.status)).setImageDrawable(getResources().getDrawable(R.drawable.ic_add_fail));
                        avator.findViewById(R.id.progress_bar_head).setVisibility(View.GONE);
                        for (AvatarInfo imageBean : mAvatarInfoList) {
                            if (imageBean.getDragView().equals(avator)) {
                                imageBean.setIsUploadFail(true);
                                imageBean.setIsUploading(false);
                                imageBean.setAvatarLocalPath(localPath);
                            }
                        }
                        isUploadAvatar = false;
                    }
                });


            }

            @Override
            public void onSuccessed(final String remotePath) {
                LogUtil.debug("AvatarUploader", "onSuccessed: arg0:" + remotePath);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //获取到上传成功的图片
                        String aliPath = cloudFds.getRemoteFileUrl(remotePath).substring(0, cloudFds.getRemoteFileUrl(remotePath).length() - 1);
                        LogUtil.debug("zht", "aliPath:" + aliPath);
                        //修改状态
                        avator.findViewById(R.id.status).setVisibility(View.VISIBLE);
                        ((ImageView) avator.findViewById(R.id.status)).setImageDrawable(getResources().getDrawable(R.drawable.ic_add_success));
                        ((ImageView) avator.findViewById(R.id.iv_review_status)).setVisibility(View.VISIBLE);
                        ((ImageView) avator.findViewById(R.id.iv_review_status)).setImageDrawable(getResources().getDrawable(R.drawable.ic_avatar_reviewing_edit));
                        // The success icon hides itself after 1.5 seconds, while the reviewing
                        // badge stays visible.
                        avator.findViewById(R.id.status).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                avator.findViewById(R.id.status).setVisibility(View.GONE);
                            }
                        }, 1500);
                        //加载图片
                        avator.findViewById(R.id.progress_bar_head).setVisibility(View.GONE);

                        ImageLoader.loadImage((SimpleDraweeView) avator.findViewById(R.id.drag_view), localPath, aliPath);
                        // The slot gets a new PortraitInfo holding only the URL, which makes it
                        // count as uploaded in showSaveDialog.
                        for (AvatarInfo imageBean : mAvatarInfoList) {
                            if (imageBean.getDragView().equals(avator)) {
                                imageBean.setAvatarLocalPath(localPath);
                                PortraitInfo portraitInfo = new PortraitInfo();
                                portraitInfo.setPortraitUrl(aliPath);
                                imageBean.setPortraitInfo(portraitInfo);
                                imageBean.setIsUploadFail(false);
                                imageBean.setIsUploading(false);
                            }
                        }
                        isUploadAvatar = false;
                    }
                });

            }
        });
    }

    /**
     * 提示保存的Dialog
     */
    private void showSaveDialog() {
        // Runs only when the photo set changed. Uploaded slots, in grid order, form orderList.
        // With no failed or pending upload, the result is set at once and back may finish.
        // Otherwise the prompt explains the state and back is held until the user decides.
        if (isRearrange) {
            View dialogView = LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_avatar_save, null);
            uploadFailDialog = new HallAlertDialog.Builder(mContext)
                    .setContentView(dialogView)
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            DialogQueueUtil.release(DialogBean.DialogType.UPLOAD_AVATAR_FAIL);
                        }
                    })
                    .create();
            TextView tv_avatar_save = (TextView) dialogView.findViewById(R.id.tv_avatar_save);

            final List<AvatarInfo> orderList = new ArrayList<>();
            boolean uploadfailed = false;
            boolean uploading = false;
            // A failed upload takes precedence over one still running when choosing the message.
            // Only slots with neither flag and with a URL are kept.
            for (AvatarInfo imageBean : mAvatarInfoList) {
                if (imageBean.isUploadFail()) {
                    uploadfailed = true;
                } else if (imageBean.isUploading()) {
                    uploading = true;
                } else {
                    if (imageBean.getPortraitInfo() != null && !TextUtils.isEmpty(imageBean.getPortraitInfo().getPortraitUrl())) {
                        orderList.add(imageBean);
                    }
                }
            }
            canfinish = false;

            DialogBean dialog = new DialogBean(DialogBean.DialogType.UPLOAD_AVATAR_FAIL, 5, mContext);
            if (uploadfailed) {
                if (DialogQueueUtil.canShow(dialog)) {
                    uploadFailDialog.show();
                }
                tv_avatar_save.setText(getResources().getString(R.string.avatar_upload_fail));
            } else if (uploading) {
                if (DialogQueueUtil.canShow(dialog)) {
                    uploadFailDialog.show();
                }
                tv_avatar_save.setText(getResources().getString(R.string.avatar_uploading));
            } else {
                setResultImages(orderList);
                canfinish = true;
            }
            // Cancel keeps the activity open. Confirm submits only the photos uploaded so far,
            // leaving out failed and pending ones, then exits.
            Button btnLeft = (Button) dialogView.findViewById(R.id.btn_cancel);
            Button btnRight = (Button) dialogView.findViewById(R.id.btn_confirm);
            btnLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    uploadFailDialog.dismiss();
                    canfinish = false;
                }
            });
            btnRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    uploadFailDialog.dismiss();
                    setResultImages(orderList);
                    canfinish = true;
                    saveAndExit();
                }
            });
        }
    }

    /**
     * Copies the URLs from orderList into resultImageList and the result intent. Because orderList
     * holds only slots with URLs, its first entry becomes the main portrait. With nothing to
     * submit, the result is an empty list and resultImageList keeps its earlier value.
     */
    private void setResultImages(List<AvatarInfo> orderList) {
        List<PortraitInfo> orderList1 = new ArrayList<>();

        for (AvatarInfo imageBean : orderList) {
            if (imageBean.getPortraitInfo() != null && !TextUtils.isEmpty(imageBean.getPortraitInfo().getPortraitUrl())) {
                orderList1.add(imageBean.getPortraitInfo());
            }
        }

        if (ListUtil.isNotEmpty(orderList1)) {
            resultImageList = orderList1;
            List<PortraitInfo> orderList2 = new ArrayList<>();
            for (int i = 0; i < orderList.size(); i++) {
                if (orderList.get(i).getPortraitInfo() != null && !TextUtils.isEmpty(orderList.get(i).getPortraitInfo().getPortraitUrl())) {
                    orderList2.add(orderList.get(i).getPortraitInfo());
                    if (i == 0) {
                        mainPortrait = orderList.get(i).getPortraitInfo();
                    }
                }
            }
            Intent resultIntent = new Intent();
            resultIntent.putExtra("imagesStr", (Serializable) orderList2);
            setResult(Activity.RESULT_OK, resultIntent);
        } else {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("imagesStr", new ArrayList());
            setResult(Activity.RESULT_OK, resultIntent);
        }
    }

    /**
     * 从照片选择
     */
    private void pickPhoto() {
        // The gallery result carries the picked image URI, which goes straight to cropping.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, REQUEST_PICK);
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        // The camera writes its photo to this path; the REQUEST_CAMERA branch then crops that
        // file.
        cropPath = avatarPath + File.separator + System.currentTimeMillis() + ".jpg";
        // 指定调用相机拍照后照片的储存路径
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cropPath)));
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    private void initAvatarPath() {
        // Uses a package folder on external storage when it is mounted, and otherwise a folder
        // under the data directory. mkdirs creates any missing parents, and its return value is
        // not checked.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            avatarPath = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + File.separator + this.getPackageName() + File.separator + "avatar";
        } else {
            avatarPath = Environment.getDataDirectory().getAbsolutePath()
                    + File.separator + "data" + File.separator + this.getPackageName()
                    + File.separator + "avatar";
        }
        File path = new File(avatarPath);
        path.mkdirs();
    }

    @Override
    public void onBackPressed() {
        // Same flow as the back button: a pending-upload prompt keeps the activity open until its
        // confirm button is used.
        showSaveDialog();
        if (canfinish) {
            saveAndExit();
        }
    }

    /**
     * 修改保存结果，
     */
    private void saveAndExit() {
        // With no photo, sex, birthday or area change, the screen closes without a request.
        // Otherwise all changes go in one updateUserInfo call, and every outcome closes through
        // ExitTask after finishWithResult has set the result.
        if (ListUtil.isEmpty(resultImageList)
                && TextUtils.isEmpty(sex)
                && TextUtils.isEmpty(birthday)
                && TextUtils.isEmpty(area)) {
            finish();
            overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
        } else {
            // The progress dialog stays up until ExitTask dismisses it.
            DialogUtil.showProgressDialog(mContext, mProgressDialog, getString(R.string.userdata_submiting), true);
            ServerApi.getInstance().updateUserInfo(resultImageList, sex, birthday, area,"", new ServerApi.SaveUserInfoCallback() {
                @Override
                public void onSaveResult(String result, String errorCode) {
                    // Only the text True, in any letter case, counts as success. The status
                    // request is sent only when photos were submitted and portrait sync is
                    // enabled, and its reply is ignored.
                    if (result.equalsIgnoreCase("True")) {
                        if (ListUtil.isNotEmpty(resultImageList)) {
                            if (ConfigManager.getInstance().isPortraitSyncEnabled()) {
                                ServerApi.requestStatus(new ServerApi.StatusCallback() {
                                    @Override
                                    public void onResult(int version, boolean userIsNotLogin, String result) {

                                    }
                                }, 1, 1);
                            }
                        }
                        // Local copies are updated only after the server has accepted the change.
                        saveUserData(sex, birthday, area);
                        if (mainPortrait != null && !TextUtils.isEmpty(mainPortrait.getPortraitUrl())) {
                            CacheManager.getInstance().savePortraitUrl("" + AppProtocol.getInstance().getUserId(), mainPortrait.getPortraitUrl());
                        }
                        finishWithResult(true);
                        new ExitTask().execute();
                    } else {
                        finishWithResult(false);
                        new ExitTask().execute();
                    }
                }

                @Override
                public void onSaveError(VolleyError error) {
                    finishWithResult(false);
                    new ExitTask().execute();
                }
            });
        }
    }

    /**
     * On success, rebuilds userInfo from the submitted values and announces the change; either way
     * the caller gets a dialogStr with a success or failure text. The first submitted portrait is
     * the main one, and the rest form the secondary list.
     */
    private void finishWithResult(boolean isSuccess) {
        Intent result = new Intent();
        if (isSuccess) {
            userInfo.setUserID(String.valueOf(AppProtocol.getInstance().getUserId()));
            List<PortraitInfo> imageBeans = new ArrayList<>();
            if (ListUtil.isNotEmpty(resultImageList)) {
                for (PortraitInfo imageBean : resultImageList) {
                    imageBeans.add(imageBean);
                }
                userInfo.setPortraitInfo(resultImageList.get(0));
                if (resultImageList.size() > 1) {
                    userInfo.setPortraitInfoList(new ArrayList<>(resultImageList.subList(1, resultImageList.size())));
                } else {
                    userInfo.setPortraitInfoList(new ArrayList<PortraitInfo>());
                }
            }
            if (!TextUtils.isEmpty(birthday)) {//生日 yyyymmdd
                int birthdayInt = 0;
                birthdayInt = Integer.parseInt(birthday);
                Calendar c = Calendar.getInstance();
                long date = System.currentTimeMillis();
                c.setTimeInMillis(date);
                int iDay = c.get(Calendar.DAY_OF_MONTH);
                // Calendar.MONTH is zero-based
                int iMonth = c.get(Calendar.MONTH) + 1;
                int iYear = c.get(Calendar.YEAR);
                String sDay = String.valueOf(iDay);
                String sMonth = String.valueOf(iMonth);
                String sYear = String.valueOf(iYear);
                if (iDay < 10) {
                    sDay = "0" + sDay;
                }
                if (iMonth < 10) {
                    sMonth = "0" + sMonth;
                }
                String sCurrdate = sYear + sMonth + sDay;
                int currBirthDate = Integer.parseInt(sCurrdate);
                // Age from the two yyyymmdd integers: today minus the birthday, then the last four
                // digits are dropped. A difference of 339895 gives 33, and a difference of four
                // digits or fewer, which is under one year, gives 0.
                String ucAge = String.valueOf(currBirthDate - birthdayInt);
                if (ucAge.length() > 4) {
                    ucAge = ucAge.substring(0, ucAge.length() - 4);
                } else {
                    ucAge = "0";
                }
                userInfo.setAge(Integer.valueOf(ucAge));
            }
            if (!TextUtils.isEmpty(sex)) {
                userInfo.setSex(Integer.valueOf(sex));
            }
            // Caching and the USER_INFO_UPDATE broadcast happen only on the success path.
            cacheUserInfo();
            HallBroadcastManager.getInstance().sendBroadcast("USER_INFO_UPDATE");
            result.putExtra("dialogStr", "提交成功");
        } else {
            result.putExtra("dialogStr", "提交失败");
        }
        setResult(Activity.RESULT_OK, result);
    }

    /**
     * Applies only the changed values to UserDataCenter; the area code is stored as-is in a new
     * UserArea.
     */
    private void saveUserData(String sex, String birthday, String area) {
        LogUtil.info("thm userdatacenter set sex = " + sex + "&mBirthday = " + birthday + "& area = " + area);
        UserDataCenter userData = UserDataCenter.getInstance();
        if (!TextUtils.isEmpty(sex)) {
            userData.setSex(Integer.valueOf(sex));
        }
        if (!TextUtils.isEmpty(birthday)) {
            userData.setBirthday(birthday);
            LogUtil.info("thm userdatacenter get mBirthday = " + userData.getBirthday());
        }
        if (!TextUtils.isEmpty(area)) {
            UserArea ua = new UserArea();
            ua.setUserArea(area);
            userData.setArea(ua);
            LogUtil.info("thm userdatacenter get area = " + userData.getUserArea());
        }
    }

    /**
     * Keeps the progress dialog up for about one second off the UI thread, then closes it and
     * finishes with the exit animation.
     */
    class ExitTask extends AsyncTask<Void, Void, Void> {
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
        protected void onPostExecute(Void i) {
            super.onPostExecute(i);
            //dismiss dialog
            DialogUtil.dismissProgressDialog(mProgressDialog);
            finish();
            overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so a cancelled crop leaves the slot and
        // cropPath as they were.
        if (resultCode == Activity.RESULT_OK) {
            View view = null;
            switch (requestCode) {
                case 101:
                    onAreaSelected(data);
                    break;
                case REQUEST_CROP:
                    Log.i("zht", "cropPath:" + cropPath);
                    // A new photo goes to the slot whose index equals the image count, which is
                    // the first empty one because photos stay packed at the front; tapping any
                    // empty slot therefore fills the next free one. When the tapped slot already
                    // had a photo, or all six are full, the tapped slot is replaced instead.
                    if (mDraggableGridView.getImageSize() < 6 && !isUploadAvatar) {
                        view = mImageViewList.get(mDraggableGridView.getImageSize());
                        ImageLoader.loadImage((SimpleDraweeView) view.findViewById(R.id.drag_view), cropPath, "");
                        mDraggableGridView.addImage();
                    } else {
                        view = mImageViewList.get(selectPostion);
                        ImageLoader.loadImage((SimpleDraweeView) view.findViewById(R.id.drag_view), cropPath, "");
                    }
                    isRearrange = true;
                    // The upload starts right after the preview is shown, and isRearrange makes
                    // showSaveDialog collect the result on exit.
                    uploadAvatar(cropPath, view);
                    if (mDraggableGridView.getImageSize() > 1 && ConfigManager.getInstance().isShowAvatarTips()) {
                        rlTips.setVisibility(View.VISIBLE);
                    }
                    refreshFirstImageHint();
                    break;
                case REQUEST_PICK:  // 直接从相册获取
                    Uri picUri = data.getData();
                    Log.i("zht", "imageUri:" + data.getData() + "   ");
                    cropImage(picUri);
                    break;
                case REQUEST_CAMERA:  // 用户点击了从照相机获取
                    // On N and later the crop app gets a FileProvider content URI for the camera
                    // file; earlier versions get a plain file URI.
                    Uri fileUri = Uri.parse("file://" + cropPath);
                    Uri contentUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(cropPath));
                    Log.i("zht", "imageUri:" + fileUri + "   ");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        cropImage(contentUri);
                    } else {
                        cropImage(fileUri);
                    }
                    break;
            }
        }
    }

    /**
     * Reads the picker's choice, which is either a city or a district. For a municipality, the
     * label shows city and district and area is the district ID, which stays 0000 when only a city
     * was chosen. Otherwise the label shows province and city, and area is the city ID with 00
     * appended.
     */
    private void onAreaSelected(Intent data) {
        Object location = data.getSerializableExtra("selectArea");
        LogUtil.info("THM Location changed  location = " + location);
        String province = "";
        String city = "";
        String district = "";
        String provinceID = "";
        String cityID = "";
        String districtID = "0000";
        if (location instanceof UserCity) {
            province = ((UserCity) location).getProvinceName();
            city = ((UserCity) location).getCityName();
            provinceID = ((UserCity) location).getProvinceID();
            cityID = ((UserCity) location).getCityID();
            provinceName = ((UserCity) location).getProvinceName();
            cityName = ((UserCity) location).getCityName();
            districtName = "";
        } else if (location instanceof UserDistrict) {
            province = ((UserDistrict) location).getProvinceName();
            city = ((UserDistrict) location).getCityName();
            district = ((UserDistrict) location).getDistrictName();
            provinceID = ((UserDistrict) location).getProvinceID();
            cityID = ((UserDistrict) location).getCityID();
            districtID = ((UserDistrict) location).getDistrictID();
            provinceName = ((UserDistrict) location).getProvinceName();
            cityName = ((UserDistrict) location).getCityName();
            districtName = ((UserDistrict) location).getDistrictName();
        }
        if (StringUtil.isMunicipality(province)) {
            areaView.setText(city + " " + district);
            area = districtID;
        } else {
            areaView.setText(province + " " + city);
            area = cityID + "00";
        }
    }

    /**
     * 刷新第一个图片
     */
    private void refreshFirstImageHint() {
        // Only slot 0 may show the first-photo hint, and only while the grid has no images.
        if (ListUtil.isNotEmpty(mImageViewList)) {
            for (int i = 0; i < mImageViewList.size(); i++) {
                if (i == 0) {
                    if (mDraggableGridView.getImageSize() > 0) {
                        mImageViewList.get(0).findViewById(R.id.first_iv).setVisibility(View.GONE);
                    } else {
                        mImageViewList.get(0).findViewById(R.id.first_iv).setVisibility(View.VISIBLE);
                    }
                } else {
                    mImageViewList.get(i).findViewById(R.id.first_iv).setVisibility(View.GONE);
                }
            }

        }
    }

    /**
     * Result of the nickname check: it closes the progress dialog, then opens the editor when
     * errorCode is 0, or shows a toast that the nickname can't be changed.
     */
    OnNicknameCanUpdateListener nicknameListener = new OnNicknameCanUpdateListener() {
        @Override
        public void onModifyNickinameCompleted(int errorCode, String message, HashMap<String, Object> result) {
            DialogUtil.dismissProgressDialog(mProgressDialog);
            if (errorCode == 0) {
                ActivityNavigator.openModifyNickname(MyUserInfoActivity.this);
            } else {
                Toast.makeText(mContext, "昵称不能修改", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Fetches the server profile and lays its portraits over the slots: the main portrait always
     * goes into slot 0, and the secondary ones into slots 1 onward unless that slot holds a local
     * file. A failure while applying the profile is caught and logged, and an error response does
     * nothing.
     */
    private void loadUserInfo() {
        userId = String.valueOf(AppProtocol.getInstance().getUserId());
        ServerApi.getInstance().getUserInfo(new ServerApi.UserInfoCallback() {
            @Override
            public void onUserInfo(String forceVesion, boolean isFailed, String msg, UserInfoBean user, List<AppBean> userApps) {

                    if (user != null) {
                        try {
                            userInfo = user;
                            PortraitInfo userPortraitInfo = userInfo.getPortraitInfo();
                            if (userPortraitInfo != null && !TextUtils.isEmpty(userPortraitInfo.getPortraitUrl())){
                                // Slot 0 raises the image count only if it had a portrait without
                                // a URL, so a slot already filled from the caller's list is not
                                // counted twice.
                                if (mAvatarInfoList.get(0).getPortraitInfo() != null && TextUtils.isEmpty(mAvatarInfoList.get(0).getPortraitInfo().getPortraitUrl())) {
                                    mDraggableGridView.addImage();
                                }

                                mAvatarInfoList.get(0).setPortraitInfo(userPortraitInfo);
                                View dragView = mAvatarInfoList.get(0).getDragView();
                                ImageView iv_view = (ImageView) dragView.findViewById(R.id.iv_review_status);
                                if (userPortraitInfo.getPortraitStatus() == 0) {
                                    iv_view.setVisibility(View.VISIBLE);
                                    iv_view.setImageDrawable(getResources().getDrawable(R.drawable.ic_avatar_reviewing_edit));
                                } else if (userPortraitInfo.getPortraitStatus() == 2) {
                                    iv_view.setVisibility(View.VISIBLE);
                                    iv_view.setImageDrawable(getResources().getDrawable(R.drawable.ic_avatar_review_fail_edit));
                                } else {
                                    iv_view.setVisibility(View.GONE);
                                }
                                ImageLoader.loadUrl((SimpleDraweeView)dragView.findViewById(R.id.drag_view), userInfo.getPortraitInfo().getPortraitUrl());
                            }


                            if (ListUtil.isNotEmpty(userInfo.getPortraitInfoList())) {
                                for (int i = 0; i < userInfo.getPortraitInfoList().size(); i++) {
                                    // Secondary portrait i goes to slot i + 1, after the main
                                    // portrait.
                                    if (TextUtils.isEmpty(mAvatarInfoList.get(i + 1).getAvatarLocalPath())) {
                                        if (mAvatarInfoList.get(i + 1).getPortraitInfo() != null && TextUtils.isEmpty(mAvatarInfoList.get(i + 1).getPortraitInfo().getPortraitUrl())) {
                                            mDraggableGridView.addImage();
                                        }
                                        String originImageUrl = userInfo.getPortraitInfoList().get(i).getPortraitUrl();
                                        PortraitInfo portrait = userInfo.getPortraitInfoList().get(i);
                                        mAvatarInfoList.get(i + 1).setPortraitInfo(userInfo.getPortraitInfoList().get(i));
                                        View dragView = mAvatarInfoList.get(i + 1).getDragView();
                                        ImageLoader.loadUrl((SimpleDraweeView) dragView.findViewById(R.id.drag_view), originImageUrl);
                                        ImageView iv_view = (ImageView) dragView.findViewById(R.id.iv_review_status);
                                        if (portrait.getPortraitStatus() == 0) {
                                            iv_view.setVisibility(View.VISIBLE);
                                            iv_view.setImageDrawable(getResources().getDrawable(R.drawable.ic_avatar_reviewing_edit));
                                        } else if (portrait.getPortraitStatus() == 2) {
                                            iv_view.setVisibility(View.VISIBLE);
                                            iv_view.setImageDrawable(getResources().getDrawable(R.drawable.ic_avatar_review_fail_edit));
                                        } else {
                                            iv_view.setVisibility(View.GONE);
                                        }
                                    }
                                }
                                // The reorder hint appears only once the server portraits bring
                                // the grid to more than one image, and only while the config flag
                                // allows it.
                                if (mDraggableGridView.getImageSize() > 1 && ConfigManager.getInstance().isShowAvatarTips()) {
                                    rlTips.setVisibility(View.VISIBLE);
                                }
                            }
                            // Stores the server copy in the memory cache once the slots are
                            // updated.
                            cacheUserInfo();
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtil.printException(e);
                        }
                    }

            }
            @Override
            public void onUserInfoError(VolleyError error) {

            }
        }, getRequestTag(), userId, userId);
    }

    private void cacheUserInfo() {
        // Caching is skipped when the profile carries no user ID.
        if (!TextUtils.isEmpty(userInfo.getUserID())) {
            userInfoCache.put("userinfoBean" + userId, userInfo);
        }
    }

}
