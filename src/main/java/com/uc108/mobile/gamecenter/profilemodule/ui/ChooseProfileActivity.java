/*
 * Shows the signed-in user's avatar in a full-width square and lets the user upload a new one.
 * onCreate binds the views, draws the avatar from the shared portrait data in UserDataCenter and
 * registers a user-data listener, which onDestroy removes. When the cached user info is empty, it
 * requests that info from the server; a successful reply copies the portrait into the shared data
 * and redraws. Tapping the choose icon checks camera and storage permissions, asks for any missing
 * ones through a lazily built PermissionHelper, then starts the upload flow. A successful upload
 * stores the new URL with an under-review status.
 */
package com.uc108.mobile.gamecenter.profilemodule.ui;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ct108.plugin.AppProtocol;
import com.ct108.sdk.avatarUploader.AvatarUploader;
import com.ct108.sdk.profile.ProfileManager;
import com.ct108.tcysdk.data.struct.PortraitData;
import com.cymevo.m.ctthread.TaskBase;
import com.cymevo.m.ctthread.ThreadManager;
import com.uc108.ctimageloader.HallImageLoader;
import com.uc108.ctimageloader.data.ImageData;
import com.uc108.ctimageloader.database.PortraitImageDataOperator;
import com.uc108.ctimageloader.listener.CtControllerListener;
import com.uc108.ctimageloader.model.CtImageSize;
import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.gamecenter.commonutils.utils.FileUtils;
import com.uc108.gamecenter.commonutils.utils.Utils;
import com.uc108.mobile.api.gamelibrary.bean.AppBeanData;
import com.uc108.mobile.api.profile.bean.PortraitInfo;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.ctdatacenter.data.UserDataCenter;
import com.uc108.mobile.ctdatacenter.listener.UserDataChangeListener;
import com.uc108.mobile.ctdatacenter.listener.UserDataChangeListenerWrapper;
import com.uc108.mobile.ctpermission.CtPermissionUtil;
import com.uc108.mobile.ctpermission.PermissionCallbackAdapter;
import com.uc108.mobile.ctpermission.PermissionDialogUtil;
import com.uc108.mobile.ctpermission.PermissionGroup;
import com.uc108.mobile.ctpermission.PermissionHelper;
import com.uc108.mobile.gamecenter.profilemodule.R;
import com.uc108.mobile.gamecenter.profilemodule.bean.UserInfoBean;
import com.uc108.mobile.gamecenter.profilemodule.request.ProfileRequestManager;
import com.uc108.mobile.gamecenter.profilemodule.utils.MyUserinfoDataManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @ClassName ChooseProfileActivity
 * @Description 选择头像
 */
public class ChooseProfileActivity extends BaseActivity {

    private ImageView mIvChooseProfile;
    /**
     * Badge laid over the avatar that shows the portrait's review state; renderUI hides it unless
     * the status is under review or review failed.
     */
    private ImageView mReviewIv;
    private RelativeLayout mRlAvatar;
    private CtSimpleDraweView mIvAvatar;

    /**
     * initViews must run before showAvatar, because renderUI dereferences mReviewIv and mIvAvatar.
     * The listener added here is removed in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_profile);
        initViews();
        showAvatar();
        initListeners();
        UserDataChangeListenerWrapper.addUserDataChangeListener(userDataChangeListener);
        // The server is queried only when the cached user info is empty; otherwise the screen
        // relies on the locally held portrait data.
        if (MyUserinfoDataManager.getInstance().isDataEmpty()) {
            getUserInfo();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setFixStatusBarStyle(false, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UserDataChangeListenerWrapper.removeUserDataChangeListener(userDataChangeListener);
    }

    /**
     * The current user id is converted to a string and passed as both of the last two request
     * arguments. On success, the server's portrait URL and status are copied into the existing
     * PortraitData. If no PortraitData is held locally, nothing is stored but renderUI still
     * redraws from whatever data is available. A failed result or onError leaves the UI as it was.
     */
    private void getUserInfo(){
        String userId = AppProtocol.getInstance().getUserId() +"";
        ProfileRequestManager.getUserInfos(new ProfileRequestManager.UserInfosListener() {
            @Override
            public void onResult(String requestTag, boolean isSuccess, String errMsg, UserInfoBean bean, List<AppBeanData> models) {
                dismissProgressDialog();
                if (isSuccess){
                    if (bean != null) {
                        //1.头像
                        PortraitInfo portraitInfo = bean.getPortraitInfo();
                        PortraitData portraitData = UserDataCenter.getInstance().getPortraitData();
                        // Both objects must exist; a null portrait in the reply keeps the stored
                        // values unchanged.
                        if (null != portraitData && null != portraitInfo) {
                            portraitData.portraiturl = portraitInfo.getPortraitUrl();
                            portraitData.status = portraitInfo.getPortraitStatus();
                            UserDataCenter.getInstance().setPortraitData(portraitData);
                        }
                        renderUI();
                    }
                }
            }

            @Override
            public void onError() {
                dismissProgressDialog();
            }
        },getRequestTag(),userId,userId);
    }


    /**
     * 初始化视图
     */
    private void initViews() {
        mIvChooseProfile = (ImageView) findViewById(R.id.iv_choose_profile);
        mReviewIv = (ImageView) findViewById(R.id.iv_review_status);
        mRlAvatar = (RelativeLayout) findViewById(R.id.rl_avtar);
        mIvAvatar = (CtSimpleDraweView) findViewById(R.id.iv_avatar);
        // The avatar container is made square at the screen width, so a 1080-pixel-wide screen
        // gives a 1080 by 1080 area.
        DisplayMetrics displayMetrics = Utils.displayMetrics();
        int width = displayMetrics.widthPixels;
        ViewGroup.LayoutParams layoutParams = mRlAvatar.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width;
        mRlAvatar.setLayoutParams(layoutParams);
    }

    /**
     * 显示头像
     */
    private void showAvatar() {
        // Returns silently if the layout lacked either view, so renderUI never touches a null view
        // from this path.
        if (mIvAvatar == null || mReviewIv == null) {
            return;
        }
        renderUI();
    }

    //渲染UI
    private void renderUI(){
        PortraitData data = UserDataCenter.getInstance().getPortraitData();
        String url = null;
        if (data != null && !TextUtils.isEmpty(data.portraiturl)) { //展示服务端返回的头像
            int status = data.status;
            if(status == PortraitData.STATUS_AUDING ) {
                mReviewIv.setVisibility(View.VISIBLE);
                mReviewIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_avatar_reviewing));
            }else if(status == PortraitData.STATUS_AUDINGFAILED){
                mReviewIv.setVisibility(View.VISIBLE);
                mReviewIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_avatar_review_fail));
            } else {
                mReviewIv.setVisibility(View.GONE);
            }
            url = data.portraiturl;
            displayAavtar(url);
            return;
        } else {
            ImageData imageData = PortraitImageDataOperator.getUserAvatar(ProfileManager.getInstance().getUserProfile().getUserId() + "");
            url = imageData != null ? imageData.url : "";
        }

        // The fallback source carries no review status, so the badge is always hidden on this
        // path.
        mReviewIv.setVisibility(View.GONE);
        displayAavtar(url);
    }

    /**
     * A null or empty URL loads the bundled default head directly. Otherwise the image is
     * prefetched and then loaded, and only the failure callback does anything: it swaps in the
     * default head.
     */
    private void displayAavtar(String url) {
        if (TextUtils.isEmpty(url)) {
            HallImageLoader.getInstance().loadImage(mIvAvatar,
                    FileUtils.transResidToUri(R.drawable.head_default), true, false, null);
        } else {
            HallImageLoader.getInstance().prefetchImage(url);
            HallImageLoader.getInstance().loadImage(mIvAvatar,
                    Uri.parse(url), true, false, new CtControllerListener() {
                        @Override
                        public void onSubmit(String id, Object callerContext) {
                        }

                        @Override
                        public void onFinalImageSet(String id, CtImageSize imageSize, Animatable anim) {
                        }

                        @Override
                        public void onIntermediateImageSet(String id, CtImageSize imageSize) {
                        }

                        @Override
                        public void onIntermediateImageFailed(String id,
                                                              Throwable throwable) {
                        }

                        @Override
                        public void onFailure(String id, Throwable throwable) {
                            // The fallback load is queued as a task on ThreadManager rather than
                            // run inside the callback itself.
                            ThreadManager.getInstance().addTask(new TaskBase() {
                                @Override
                                public void run() {
                                    HallImageLoader.getInstance().loadImage(mIvAvatar,
                                            FileUtils.transResidToUri(R.drawable.head_default), true, false, null);
                                }
                            });
                        }

                        @Override
                        public void onRelease(String id) {
                        }
                    });
        }
    }

    /**
     * 初始化监听器
     */
    private void initListeners() {
        // The same listener is shared by the avatar image and the back button, so tapping either
        // one closes the screen.
        View.OnClickListener finishListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        mIvAvatar.setOnClickListener(finishListener);
        findViewById(R.id.ibtn_back).setOnClickListener(finishListener);
        mIvChooseProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When both permissions are already granted, the upload flow opens immediately
                // without any dialogs.
                if (hasCameraPermission() && hasStoragePermission()) {
                    showChooseDialog();
                    return;
                }

                // Only missing permissions are listed, using the first entry of each group, with
                // storage before camera. If only camera is granted, the array is just the first
                // storage permission.
                List<String> permissionNeeded = new ArrayList<>();
                if (!hasStoragePermission()) {
                    permissionNeeded.add(PermissionGroup.PERMISSION_FILE[0]);
                }
                if (!hasCameraPermission()) {
                    permissionNeeded.add(PermissionGroup.PERMISSION_CAMERA[0]);
                }

                final String[] permissions = new String[permissionNeeded.size()];
                permissionNeeded.toArray(permissions);

                // The helper is built once per activity and reused on later taps. Its callback
                // reports the requested array as the unnecessary permissions. The rationale and
                // failure handlers both show a "camera and storage" dialog whose confirm action
                // does nothing.
                if (permissionHelper == null) {
                    permissionHelper = new PermissionHelper(ChooseProfileActivity.this, new PermissionCallbackAdapter() {
                        @Override
                        public String[] getUnNecessaryPermissions() {
                            return permissions;
                        }

                        @Override
                        public void requestUnNecessaryPermissionRationale(String[] permissions) {
                            PermissionDialogUtil.getInstance(mContext).showPermissionDialog(PermissionHelper.DialogType.UNNECESSARY_RATIONALE, "拍照和存储", new PermissionDialogUtil.DialogConfirm() {
                                @Override
                                public void onConfirm() {

                                }
                            });
                        }

                        @Override
                        public void requestUnNecessaryPermissionsFail(String[] permissions) {
                            PermissionDialogUtil.getInstance(mContext).showPermissionDialog(PermissionHelper.DialogType.UNNECESSARY_FAIL, "拍照和存储", new PermissionDialogUtil.DialogConfirm() {
                                @Override
                                public void onConfirm() {

                                }
                            });
                        }

                        // Once the permissions are granted, the flow continues to the same upload
                        // step as the fast path.
                        @Override
                        public void requestPermissionsSuccess() {
                            showChooseDialog();
                        }
                    });
                }

                // A tips dialog is shown first; the system permission request starts only after
                // the user confirms it.
                PermissionDialogUtil.getInstance(mContext).showFirstPermissionTips(mContext, null, new PermissionDialogUtil.Callback() {
                    @Override
                    public void onCallback() {
                        //点击弹窗确认按钮后申请权限
                        permissionHelper.requestPermissions();
                    }
                }, permissions);

            }
        });
    }

    //判断是否有拍照权限
    private static boolean hasCameraPermission(){
        // Checked against the application context, so this needs no activity instance and can be
        // static.
        return CtPermissionUtil.hasPermission(CtGlobalDataCenter.applicationContext, PermissionGroup.PERMISSION_CAMERA[0]);
    }

    //判断是否有File权限
    private static boolean hasStoragePermission(){
        return CtPermissionUtil.hasPermission(CtGlobalDataCenter.applicationContext, PermissionGroup.PERMISSION_FILE[0]);
    }

    /**
     * 显示选择对话框
     */
    private void showChooseDialog() {
        // On success, it shows a toast and updates the local portrait. When PortraitData exists,
        // an ImageData record holding the user id, the new URL and the existing head-frame URL is
        // saved to the portrait store. When it does not exist, a fresh PortraitData is created and
        // the store is left untouched. In both cases the status is set to under review before
        // being saved back.
        AvatarUploader.startUpload(mContext, new AvatarUploader.Callback() {
            @Override
            public void onSuccess(String url, String headerFramurl) {
                Toast.makeText(mContext, getString(R.string.toast_uploadavator_success), Toast.LENGTH_SHORT).show();
                PortraitData photoData = UserDataCenter.getInstance().getPortraitData();
                if (null == photoData) {
                    photoData = new PortraitData();
                } else {
                    ImageData imageData = new ImageData(ProfileManager.getInstance().getUserProfile().getUserId() + "", url, "", "",
                            UserDataCenter.getInstance().getPortraitData().headframeUrl);
                    PortraitImageDataOperator.addPortraitImageData(imageData);
                }
                photoData.portraiturl = url;
                photoData.status = PortraitData.STATUS_AUDING;
                UserDataCenter.getInstance().setPortraitData(photoData);

                // The task completion is reported with fixed arguments, and both callbacks ignore
                // the outcome.
                ProfileRequestManager.completeTask(new ProfileRequestManager.CompleteTasListener() {
                    @Override
                    public void onResult(int taskId, boolean isSuccess, String errMsg) {

                    }

                    @Override
                    public void onError() {
                    }
                }, 1, 1);
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                // The toast shows the error code, not the error message.
                Toast.makeText(mContext, errCode, Toast.LENGTH_SHORT).show();
            }

        });
    }

    /**
     * Registered in onCreate and removed in onDestroy, so updates only reach the screen while it
     * exists.
     */
    private UserDataChangeListener userDataChangeListener = new UserDataChangeListener() {
        @Override
        public void onUserDataChangeListener(int i, String s, HashMap<String, Object> hashMap) {
            // Only event code 11 triggers a redraw; every other code is ignored.
            switch (i) {
                // 头像数据刷新
                case 11:
                    showAvatar();
                    break;
                default:
                    break;
            }
        }
    };

    //权限申请处理
    private PermissionHelper permissionHelper;

    /**
     * The permission helper gets the first chance to consume the result. The superclass sees it
     * only when there is no helper or the helper does not handle it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        if (permissionHelper != null && permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
