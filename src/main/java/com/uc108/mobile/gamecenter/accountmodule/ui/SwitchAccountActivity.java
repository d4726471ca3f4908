/*
 * Shows the saved accounts on the device and lets the user switch to one, add one or delete one.
 * initData builds userInfoBeanList from Ct108UserUtils: the last user first, then the other stored
 * users, then blank placeholder beans. It creates the adapter on that list, and it also loads
 * avatars on a worker thread. The list is shared by the click handlers, the delete callback and
 * the adapter. The click handlers toggle an edit mode that marks every bean and removes or re-adds
 * the trailing placeholder. Picking an account calls LoginPresenter.login, whose loginSuccess or
 * loginError callbacks finish the other activities or show a password-error dialog.
 */
package com.uc108.mobile.gamecenter.accountmodule.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ct108.sdk.identity.Ct108UserUtils;
import com.ct108.sdk.usils.Ct108sdkSharedPreferencesHelper;
import com.cymevo.m.ctthread.TaskBase;
import com.cymevo.m.ctthread.ThreadManager;
import com.cymevo.m.widgets.recyclerview.CustomRecyclerView;
import com.cymevo.m.widgets.recyclerview.section.Section;
import com.uc108.ctimageloader.data.ImageData;
import com.uc108.ctimageloader.database.PortraitImageDataOperator;
import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.basecontent.dialog.HallAlertDialog;
import com.uc108.mobile.basecontent.utils.EventUtil;
import com.uc108.mobile.ctdatacenter.data.UserDataCenter;
import com.uc108.mobile.ctdatacenter.listener.UserDataChangeListener;
import com.uc108.mobile.ctdatacenter.listener.UserDataChangeListenerWrapper;
import com.uc108.mobile.dialogmanager.DialogUtil;
import com.uc108.mobile.dialogmanager.bean.DialogBean;
import com.uc108.mobile.gamecenter.accountmodule.R;
import com.uc108.mobile.gamecenter.accountmodule.model.UserInfoBean;
import com.uc108.mobile.gamecenter.accountmodule.presenter.LoginPresenter;
import com.uc108.mobile.gamecenter.accountmodule.ui.adapter.SwitchAccountAdapter;
import com.uc108.mobile.gamecenter.accountmodule.ui.baseview.LoginView;
import com.uc108.mobile.tcy.userlibrary.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class SwitchAccountActivity extends BaseActivity implements LoginView {

    /**
     * Intent extra key; when the caller passes a non-empty string it replaces the back button's
     * label.
     */
    public static final String BACK_TAG = "backTag";

    private CustomRecyclerView customRecyclerView;

    private TextView editTextView;

    private LinearLayout backLinearLayout;

    private TextView backTextView;

    private SwitchAccountAdapter switchAccountAdapter;

    private List<UserInfoBean> userInfoBeanList;

    private LoginPresenter loginPresenter;

    /**
     * True while delete mode is on; while it is set, item clicks are ignored and the trailing
     * placeholder bean is absent from userInfoBeanList.
     */
    private boolean isEditing = false;

    /**
     * Name of the account last sent to login, kept so the password-error dialog can prefill the
     * login page; the dialog's cancel button clears it.
     */
    private String switchUserName;

    /**
     * Redraws the list when user data changes, so list items that depend on the current user
     * refresh; registered in onCreate and removed in onDestroy.
     */
    private UserDataChangeListener userDataChangeListener = new UserDataChangeListener() {
        @Override
        public void onUserDataChangeListener(int type, String extraTip, HashMap<String, Object> extraData) {
            // Only notifications of type 11 refresh; the null check covers events arriving before
            // initData has built the adapter.
            boolean logStatus = ((type == 11)
                    & (switchAccountAdapter != null));

            if (logStatus) {
                switchAccountAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // isRecreate comes from BaseActivity; when it is set, none of the setup below runs.
        if (isRecreate) return;
        setContentView(R.layout.activity_switch_account);
        loginPresenter = new LoginPresenter(mContext, this);
        // initData must run before initOnClickedListener, because the item click listener is
        // attached to switchAccountAdapter, which initData creates.
        initView();
        initData(getIntent());
        initOnClickedListener();
        UserDataChangeListenerWrapper.addUserDataChangeListener(userDataChangeListener);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setFixStatusBarStyle(false, false);
    }

    /**
     * 初始化视图
     */
    private void initView() {
        customRecyclerView = (CustomRecyclerView) findViewById(R.id.accountRecyclerView);
        editTextView = (TextView) findViewById(R.id.editTextView);
        backLinearLayout = (LinearLayout) findViewById(R.id.backLinearLayout);
        backTextView = (TextView) findViewById(R.id.backTextView);
    }

    /**
     * 初始化点击事件
     */
    private void initOnClickedListener() {
        backLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClicked(v);
            }
        });
        editTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entering edit mode flags every bean and drops the last bean, which initData
                // always appends as a placeholder; leaving edit mode restores one.
                if (!isEditing) {
                    isEditing = true;
                    for (UserInfoBean model : userInfoBeanList) {
                        model.isEdit = true;
                    }
                    // The size check keeps at least one bean, so a list holding only the first
                    // entry is not emptied.
                    if (userInfoBeanList.size() > 1) {
                        userInfoBeanList.remove(userInfoBeanList.size() - 1);
                    }
                    editTextView.setText("完成");
                } else {
                    isEditing = false;
                    for (UserInfoBean model : userInfoBeanList) {
                        model.isEdit = false;
                    }
                    editTextView.setText("编辑");
                    userInfoBeanList.add(new UserInfoBean());
                }
                switchAccountAdapter.notifyDataSetChanged();
            }
        });
        // Clicks are ignored on the last row, on the account that is already logged in, and during
        // edit mode.
        switchAccountAdapter.setOnItemClickListener(new Section.OnItemClickListener<UserInfoBean>() {
            @Override
            public void onItemClick(View child, RecyclerView.ViewHolder holder, UserInfoBean model, int position) {
                if (position == userInfoBeanList.size() - 1) {
                    return;
                }
                if (model.getUserId() == UserDataCenter.getInstance().getUserID()) {
                    return;
                }
                if (isEditing) {
                    return;
                }
                // A bean with user id 0 holds no saved account, so it opens the login page instead
                // of logging in.
                if (model.getUserId() == 0) {
                    ApiManager.getAccountApi().openLoginActivity(SwitchAccountActivity.this, false, false);
                } else {
                    // Kept before login so that loginError can offer this name on the login page.
                    switchUserName = model.getName();
                    loginPresenter.login(SwitchAccountActivity.this, model.getName(), model.getPassword());
                }
            }

            @Override
            public boolean onItemLongClick(View child, RecyclerView.ViewHolder holder, UserInfoBean model, int position) {
                return false;
            }
        });
    }

    public interface OnDeleteAccountListener {
        void onDeleteButtonClicked(UserInfoBean bean);
    }

    /**
     * Copies the SDK user into a bean; the nickname is not part of UserInfo and is read from
     * shared preferences under "nickname" plus the user id.
     */
    private UserInfoBean toUserInfoBean(UserInfo info) {
        UserInfoBean bean = new UserInfoBean();
        bean.setName(info.getName());
        bean.setPassword(info.getPassword());
        bean.setPhoneNum(info.getPhoneNum());
        bean.setUserId(info.getUserId());
        bean.nickName = Ct108sdkSharedPreferencesHelper.getInstance().getStringValue("nickname" + info.getUserId());
        return bean;
    }

    /**
     * 加载列表数据
     *
     * @param intent
     */
    private void initData(Intent intent) {
        String backTag = intent.getStringExtra(SwitchAccountActivity.BACK_TAG);
        if (!TextUtils.isEmpty(backTag)) {
            backTextView.setText(backTag);
        }

        // Example: last user L and stored users L, A and B with L logged in gives [L, A, B], then
        // two blank beans, size 5; at 15 or more entries only one blank bean is appended.
        userInfoBeanList = new ArrayList<>();
        List<UserInfo> userInfos = Ct108UserUtils.getUserInfoList();
        userInfoBeanList.add(toUserInfoBean(Ct108UserUtils.getLastUserInfo()));
        for (UserInfo info : userInfos) {
            // Skips the logged-in user, who is already first when they are also the last user, and
            // skips entries with user id 0.
            if ((info.getUserId() == UserDataCenter.getInstance().getUserID())
                    || (info.getUserId() == 0)) {
                continue;
            }
            userInfoBeanList.add(toUserInfoBean(info));
        }
        if (userInfoBeanList.size() < 15) {
            userInfoBeanList.add(new UserInfoBean());
        }
        userInfoBeanList.add(new UserInfoBean());
        switchAccountAdapter = new SwitchAccountAdapter(this, userInfoBeanList, new OnDeleteAccountListener() {
            @Override
            public void onDeleteButtonClicked(UserInfoBean bean) {
                // 删除对应用户数据,不管删除的是本账号还是非本账号
                Iterator<UserInfoBean> it = userInfoBeanList.iterator();
                int i = 0;
                while (it.hasNext()) {
                    UserInfoBean userInfo = it.next();
                    if (userInfo.getUserId() == bean.getUserId()) {
                        userInfoBeanList.remove(userInfo);
                        break;
                    }
                    i++;
                }
                // The stored account is removed by name whether or not a matching bean was found
                // in the list.
                Ct108UserUtils.deleteUser(bean.getName());
                // Deleting the logged-in account logs out of the friend service, sets the logout
                // flag and opens the login page with a slide-in animation.
                if (bean.getUserId() == UserDataCenter.getInstance().getUserID()) {
                    EventUtil.onEvent("switchaccount");
                    ApiManager.getFriendApi().friendLogout(true);
                    ApiManager.getAccountApi().setLoginOutFlag(true);
                    ApiManager.getAccountApi().openLoginActivity(SwitchAccountActivity.this, true);
                    overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
                    DialogUtil.dialogDismissDelay(DialogBean.DialogType.LOGIN_OUT);
                }
                // When one bean is left, only a placeholder remains, so the user is sent to the
                // login page and no row removal is animated.
                if (userInfoBeanList.size() == 1) {// 只有编辑账号
                    ApiManager.getAccountApi().openLoginActivity(SwitchAccountActivity.this, false, true);
                    return;
                }

                switchAccountAdapter.ctNotifyItemRemoved(i);
            }
        });
        customRecyclerView.setAdapter(switchAccountAdapter);
        switchAccountAdapter.notifyDataSetChanged();
        // The copy holds the same bean objects, so portraits set on the worker thread appear in
        // the adapter's list, while later adds or removes cannot disturb the loop.
        final List<UserInfoBean> avatarBeans = new ArrayList<>(userInfoBeanList);
        ThreadManager.getInstance().addTask(new TaskBase() {
            @Override
            public void run() {
                for (UserInfoBean userInfoBean : avatarBeans) {
                    ImageData imageData = PortraitImageDataOperator.getUserAvatar("" + userInfoBean.getUserId());
                    if (imageData != null) {
                        userInfoBean.userPortrait = imageData.url;
                    }
                }
                // The redraw is posted to the main thread because adapter updates must happen
                // there.
                ThreadManager.getInstance().getMainThreadHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        switchAccountAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * In edit mode, back leaves edit mode exactly as the edit button does; otherwise it closes the
     * page, first opening the hall home page if this is the only tracked activity.
     */
    public void onBackClicked(View v) {
        if (isEditing) {
            isEditing = false;
            for (UserInfoBean model : userInfoBeanList) {
                model.isEdit = false;
            }
            editTextView.setText("编辑");
            userInfoBeanList.add(new UserInfoBean());
            switchAccountAdapter.notifyDataSetChanged();
        } else {
            // Activity栈中不止本页面时直接关闭；否则先打开大厅首页，再关闭Activity
            if (mActivities.size() > 1) {
                finish();
            } else {
                UIHelper.showHallHomeActivity(this);
                finish();
            }
        }
    }

    /**
     * After switching accounts, the friend message cache from the old account is cleared and every
     * other tracked activity is finished, leaving this page on top.
     */
    @Override
    public void loginSuccess() {
        ApiManager.getFriendApi().clearMsgCacheMap();
        finishOtherActivities();
        if (switchAccountAdapter != null) {
            switchAccountAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Code -1 shows the server's message as a toast; any other code is treated as a wrong password
     * and opens the dialog.
     */
    @Override
    public void loginError(int code, String err) {
        if (code != -1) {
            showLoginError();
        } else {
            ToastUtils.showToast(err, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through onBackClicked, so edit mode is left before the page can close.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackClicked(null);
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Builds a non-cancelable dialog of type PASSWORD_ERROR and shows it only when DialogUtil
     * allows that dialog to be displayed.
     */
    private void showLoginError() {
        DialogBean dialogBean = new DialogBean(DialogBean.DialogType.PASSWORD_ERROR,
                5,
                this) {
            @Override
            public Dialog createDialog() {
                return new HallAlertDialog.Builder(SwitchAccountActivity.this)
                        .setTitle("错误提示")
                        .setCancelable(false)
                        .setDialogAutoDismiss(true)
                        .setDescription("密码错误，请重新输入密码")
                        .setPositiveButton(
                                CtGlobalDataCenter.applicationContext.getString(R.string.dialog_confirm),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // Confirming opens the login page with the failed account
                                        // name and an empty password, then closes this page.
                                        ApiManager.getAccountApi().setLoginOutFlag(true);
                                        //打开登录界面
                                        ApiManager.getAccountApi().openLoginActivity(SwitchAccountActivity.this, switchUserName, "");
                                        DialogUtil.dialogDismiss(DialogBean.DialogType.PASSWORD_ERROR);
                                        SwitchAccountActivity.this.finish();
                                    }
                                })
                        .setNegativeButton(
                                CtGlobalDataCenter.applicationContext.getString(R.string.dialog_cancel),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        DialogUtil.dialogDismiss(DialogBean.DialogType.PASSWORD_ERROR);
                                        switchUserName = "";
                                    }
                                }).create()
                        .setOnBackPressed(new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                return false;
                            }
                        });
            }
        };
        if (DialogUtil.needShowDialog(dialogBean)) {
            dialogBean.showDialog();
        }
    }

    /**
     * Finishes every tracked activity except instances of this class; used only after a successful
     * switch.
     */
    private void finishOtherActivities() {
        for (Activity activity : mActivities) {
            if (!(activity instanceof SwitchAccountActivity)) {
                activity.finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the listener so the listener wrapper no longer refers to this destroyed
        // activity.
        UserDataChangeListenerWrapper.removeUserDataChangeListener(userDataChangeListener);
    }
}
