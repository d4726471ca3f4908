/*
 * Base screen that turns clipboard text into a room-join or replay flow, and that runs queued
 * dialogs. On each onResume it shows the next queued dialog, then reads the clipboard. A room
 * command goes through getRoomInfoByCopy and showDialogForCopy. A replay code goes through
 * getuserRoomInfoForRadio, getRecordByCode and showRadioDialog. Joining a room runs createRoom or
 * beforeCreateRoom, which query the bind state and then call auth or bindAccount; success funnels
 * into afterAuthor, which hands the stored room (mAllRoomInfo, myAllRoomInfo, mShareBean) to
 * enterLoading. Each dialog registers a DialogBean with DialogQueueUtil; if it cannot show yet,
 * its arguments are stashed in fields and the receiver built in onCreate re-shows it when its type
 * comes up.
 */
package com.uc108.mobile.gamecenter.abstracts;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.ct108.plugin.AppProtocol;
import com.ct108.sdk.bean.ThirdUserInfo;
import com.ct108.sdk.callback.ObtainThirdUserInfoCallBack;
import com.ct108.sdk.identity.ThirdLogin.ThirdBindHelper;
import com.ct108.sdk.identity.ThirdLogin.ThirdInfoVerifyHelper;
import com.ct108.sdk.identity.ThirdLogin.ThirdLoginHelper;
import com.ct108.sdk.identity.ThirdLogin.ThirdUserInfoHelper;
import com.ct108.sdk.identity.UserData;
import com.ct108.sdk.identity.listener.MCallBack;
import com.ct108.sdk.identity.listener.OnLoginCompletedListener;
import com.ct108.sdk.identity.logic.UserLoginHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.api.ServerApi;
import com.uc108.mobile.api.gamelibrary.bean.AllRoomInfo;
import com.uc108.mobile.api.hall.bean.DeliverShareBean;
import com.uc108.mobile.gamecenter.bean.DialogBean;
import com.uc108.mobile.gamecenter.bean.DialogBean.DialogType;
import com.uc108.mobile.gamecenter.bean.PlayTogetherAppBean;
import com.uc108.mobile.gamecenter.cache.AccountStateManager;
import com.uc108.mobile.gamecenter.cache.ImageLoader;
import com.uc108.mobile.gamecenter.cache2.ConfigManager;
import com.uc108.mobile.gamecenter.download.HallBroadcastManager;
import com.uc108.mobile.gamecenter.ui.HallHomeActivity;
import com.uc108.mobile.gamecenter.ui.NewGameLoadingActivityH;
import com.uc108.mobile.gamecenter.ui.NewGameLoadingActivityV;
import com.uc108.mobile.gamecenter.ui.SplashActivity;
import com.uc108.mobile.gamecenter.util.CertifyDialogUtil;
import com.uc108.mobile.gamecenter.util.DialogQueueUtil;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.gamecenter.util.NetworkUtil;
import com.uc108.mobile.gamecenter.util.StatisticsUtil;
import com.uc108.mobile.gamecenter.util.UpdateData;
import com.uc108.mobile.gamecenter.util.VideoAdHelper;
import com.uc108.mobile.basecontent.dialog.HallAlertDialog;
import com.uc108.mobile.runtime.PlatformActivity;

import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * Subclasses inherit the clipboard check on every onResume and the dialog-queue receiver. They can
 * set mDialogQueueListener to hear the same show and dismiss events after this class has handled
 * its own dialog types.
 */
public class PlayAbstractActivity extends AbstractActivity {
    /**
     * Status from requestRadioRecord that leads to the "cannot watch" replay dialog instead of a
     * toast, but only when desc is non-empty, because the empty-desc check runs first.
     */
    private static final int CODE_RADIO_NOT_FOUND = 20001;
    /**
     * The String TYPE_* values are the keys afterAuthor compares with equals to pick the step
     * after authorization. Callers pass these constants; any other text makes afterAuthor do
     * nothing.
     */
    public static final String TYPE_CREATE_BYGAME = "已经选择了游戏创建房间";
    /**
     * These int codes have the same values as the type argument of showDialogForCopy (1 room
     * closed, 2 game offline, 3 enter room), although the calls in this class pass literals.
     */
    public static final int TYPE_GAMENOTFIND = 2;
    public static final int TYPE_ENTERGAME = 3;
    public static final int TYPE_ROOMCANCEL = 1;
    public static final String TYPE_CREATE = "创建房间";
    public static final String TYPE_ENTERBYSHARE = "进入房间通过第3方链接";
    public static final String TYPE_ENTER_BYCOPY = "通过口令进入房间";
    public static final String TYPE_ENTER = "进入房间通过code";
    public static final String TYPE_BACK = "返回房间";
    /**
     * Same value as the literal 1 that getRoomInfoByCopy compares with getRoomInfo().getSource().
     */
    public static final int SOURCE_ROOM_USER = 1; //来自玩家房间
    /**
     * Login-type codes handed to the bind, verify and login helpers. beforeCreateRoom maps room
     * type 0 to 11 and 1 to 1. The account dialogs label 11 with weixin and every other value with
     * qq.
     */
    public static final int WEIXIN_CODE = 11;
    public static final int QQ_CODE = 1;
    /**
     * Toast texts shown by getUserRoomInfoForCopy and onBtnSubmitClick for the room states found
     * after the user confirms a room command.
     */
    private static final String ROOM_NOTFINDGAME_STR_TOAST = "该游戏还未上线哦，请看看其他游戏吧";
    private static final String ROOM_CANCLE_STR_TOAST = "该房间已关闭";
    private static final String ROOM_STARTED_STR_TOAST = "该房间已开始游戏";
    private static final String ROOM_FULL_STR_TOAST = "该房间人数已满";
    /**
     * Values of getRoomInfo().getStatus(). A room can be joined only while it is 0 and has a free
     * seat.
     */
    private static final int STATUS_ROOM_NOT_START = 0;
    private static final int STATUS_ROOM_STARTED = 1;
    /**
     * Results of queryThirdAccountBindInfo: -1 sends createRoom to auth and 0 to bindAccount.
     * createRoom2 also passes BIND_CODE as the type to afterAuthor, whose TYPE_CREATE_BYGAME
     * branch does not read it.
     */
    protected static final int BIND_CODE = -1;
    protected static final int UNBIND_CODE = 0;
    //绑定的第三方账号已经被其他账号绑定过了
    private static final int TYPE_BIND_THETHIRDBINDBYOTHER = 32207;
    //此已绑定过其他第三方账号
    private static final int TYPE_BIND_THISBINDOTHER = 32701;
    protected String mRoomid;
    /**
     * Created in onCreate. createRoom, bindAccount, updateUserThirdInfo and both switch-account
     * confirm buttons dereference it, so they need onCreate to have run first.
     */
    protected ThirdBindHelper thirdBindHelper;
    /**
     * Room found through a clipboard room command. enterRoomLast reads it for TYPE_ENTER, and the
     * receiver passes it back to showDialogForCopy when a queued KOULING_ROOM dialog comes up.
     */
    protected AllRoomInfo mAllRoomInfo;
    protected int currType = 0;
    /**
     * Set by createRoom2; createRoomLast sends mGamePackagename as the package argument of
     * requestRoomInfo.
     */
    protected String mGameId;
    protected String mGamePackagename;
    //口令弹窗暂存的房间号
    protected String mRoomNo;
    /**
     * One slot shared by the room-command dialog and the replay dialog. Both builders dismiss and
     * null the previous one before creating a new one, so a later dialog replaces an earlier one.
     */
    public Dialog koulinDialog;
    //口令弹窗暂存的描述
    protected String mdescribe;
    //口令弹窗暂存的弹窗类型
    protected int mType;
    protected int mFrom;
    //通过口令获取到的房间信息
    public AllRoomInfo myAllRoomInfo;
    /**
     * Passed unchanged as the "roomType" extra by enterLoading.
     */
    public int mRoomType = -1;
    /**
     * Set to true when a room-command or replay lookup starts; nothing in this class sets it back
     * to false.
     */
    public boolean isDoKoulingLogic = false;
    /**
     * Forwarded by enterRoomByRoomId. getuserRoomInfoForRadio reads getVc() from it when enterGame
     * is false, so it must be set before that call.
     */
    protected DeliverShareBean mShareBean;
    /**
     * Platform labels inserted into the switch-account dialog text.
     */
    private String weixin = "微信";
    private String qq = "QQ";
    /**
     * Shown and dismissed by the queue receiver for WEEK_POWERDIALOG and STRONG_POWERDIALOG
     * entries.
     */
    public Dialog powerDialog;
    /**
     * The mVedio* fields hold the arguments of a replay dialog that could not join the queue.
     * onDialogShow for KOULING_VEDIO passes them back to showRadioDialog; mVedioOutOfData carries
     * the describe text.
     */
    private boolean mVedioIsSuccess;
    private String mVedioUrl;
    private String mVedioRecordCode;
    private String mVedioGameAbbr;
    private String mVedioOutOfData;
    /**
     * Optional hook called after the built-in handling of each show and dismiss event, and before
     * the advertisement branch.
     */
    protected HallBroadcastManager.DialogQueueListener mDialogQueueListener;
    /**
     * Filled by the VideoAdHelper callbacks. The receiver shows it for NOT_WATCH_VEDIO and
     * dismisses it on that entry's dismiss.
     */
    protected Dialog mCantWatchVedioDialog;
    /**
     * Kept as fields so the queue receiver can show or dismiss the same instances when their
     * CHANGE_ACOUNT or CHANGE_WECHAT_LOGIN entry comes up.
     */
    private HallAlertDialog mChanegAccountDialog,mChangeWechatLoginDialog;
    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private HallBroadcastManager.DialogQueueReceiver mDialogQueueReceiver;
    protected HallHomeActivity.GameQuitBroadcast gameQuitBroadcast;
    /**
     * 已选择游戏后创建房间
     *
     * @param gameId
     * @param packageName
     */
    public void createRoom2(String gameId, String packageName){
        // Skips the bind query and token check that createRoom performs. The TYPE_CREATE_BYGAME
        // branch goes straight to createRoomLast with the package name stored here.
        mGameId = gameId;
        mGamePackagename = packageName;
        afterAuthor(BIND_CODE,TYPE_CREATE_BYGAME);

    }

    /**
     * @param type         11-微信 1-qq
     * @param enterRoomTyp 从哪里过来,进入房间
     */
    protected void auth(final int type, final String enterRoomTyp) {
        // If the stored third-party token has expired, it is refreshed first. Both paths end in
        // afterAuthor with the same type and from once authorization holds.
        if (ThirdInfoVerifyHelper.getInstance().isTokenExpired(type)) {
            updateUserThirdInfo(type, enterRoomTyp);
        } else {
            afterAuthor(type, enterRoomTyp);
        }
    }

    /**
     * 授权过期时重新授权，完成后继续后续流程
     *
     * @param type
     * @param enterRoomTyp
     */
    protected void updateUserThirdInfo(final int type, final String enterRoomTyp) {

        // Each check rejects only when the requested type matches a login way that is not
        // supported, so a type other than 1 or 11 passes both and reaches updateAuthInfo. The
        // progress dialog is closed on each early return so no spinner is left up.
        if (!ThirdLoginHelper.isThirdLoginWaySupported(mContext,
                QQ_CODE) && type == QQ_CODE) {
            //不支持QQ授权
            Toast.makeText(mContext, getString(R.string.toast_tips_uninstasll_qq), Toast.LENGTH_SHORT).show();
            DialogUtil.dismissDialog(mProgressDialog);
            return;
        } else if (!ThirdLoginHelper.isThirdLoginWaySupported(mContext,
                WEIXIN_CODE) && type == WEIXIN_CODE) {
            //不支持微信授权
            Toast.makeText(mContext, getString(R.string.toast_tips_uninstasll_weixin), Toast.LENGTH_SHORT).show();
            DialogUtil.dismissDialog(mProgressDialog);
            return;
        }

        // 更新授权并验证，一步完成
        thirdBindHelper.updateAuthInfo(type, new MCallBack() {
            @Override
            public void onCompleted(int status, String desc, HashMap<String, Object> result) {
                // Status 0 continues the original flow. TYPE_BIND_THISBINDOTHER (32701) opens the
                // switch-account dialog, whose nickname lookup closes the progress dialog itself.
                // Any other status shows the server's desc as a toast.
                if (status == 0) {
                    DialogUtil.dismissDialog(mProgressDialog);

                    afterAuthor(type, enterRoomTyp);
                } else if (status == TYPE_BIND_THISBINDOTHER) {
                    showAccountErrorDialog2(type, enterRoomTyp);
                } else {
                    DialogUtil.showToast(desc, 0);

                    DialogUtil.dismissDialog(mProgressDialog);
                }
            }
        });
    }

    /**
     * @param type 登录方式
     * @param from 分享，口令，创建(从哪里过来)
     */
    protected void afterAuthor(int type, String from) {
        // Dispatch on from. TYPE_CREATE does nothing; TYPE_ENTER loads mAllRoomInfo; TYPE_BACK and
        // TYPE_ENTER_BYCOPY load myAllRoomInfo; TYPE_ENTERBYSHARE loads myAllRoomInfo with
        // mShareBean; any other text does nothing. A null from throws NullPointerException at the
        // first equals.
        if (from.equals(TYPE_CREATE_BYGAME)) {
            //已经选择了游戏创建房间
            createRoomLast();
        } else if (from.equals(TYPE_CREATE)) {
            //创建房间：此处不做处理
        } else if (from.equals(TYPE_ENTER)) {
            // The join statistic is recorded before the loading screen is started.
            StatisticsUtil.onEvent("playtogether.joinroom.succeed");
            enterRoomLast();
        } else if (from.equals(TYPE_BACK)) {
            //返回房间
            enterRoom();
        } else if (from.equals(TYPE_ENTERBYSHARE)) {
            //通过分享进入房间
            enterRoomByRoomId(type, TYPE_ENTERBYSHARE);
        } else if (from.equals(TYPE_ENTER_BYCOPY)) {
            enterRoom();
        }
    }

    /**
     * 已经进行了绑定过程，需要创建房间
     */
    protected void createRoomLast() {
        // The loading dialog is shown before the request, and both onResult and onError close it.
        DialogUtil.showLoadingDialog(this, mProgressDialog, getString(R.string.loading), false);
        ServerApi.getInstance().requestRoomInfo(new ServerApi.RoomInfoCallback() {
            @Override
            public void onResult(boolean success, String desc, AllRoomInfo allRoomInfo, int status) {
                DialogUtil.dismissDialog(mProgressDialog);
                if (success) {
                    // Example outcomes. Room and upApp both present: load the room. Room present
                    // but no upApp: the game is offline, so toast. No room but upHall present:
                    // load with the hall info. Anything else, including a null allRoomInfo on
                    // success, gives the offline toast.
                    if (allRoomInfo != null && allRoomInfo.getRoomInfo() != null && allRoomInfo.getUpApp() != null) {
                        enterLoading(allRoomInfo, null);
                    } else if (allRoomInfo != null && allRoomInfo.getRoomInfo() != null && allRoomInfo.getUpApp() == null) {

                        //说明该游戏当前已经下线
                        DialogUtil.showToast(getString(R.string.toast_enter_game_offline), 0);
                    }
                    else if (allRoomInfo != null && allRoomInfo.getRoomInfo() == null && allRoomInfo.getUpHall() != null) {
                        enterLoading(allRoomInfo, null);
                    } else {
                        DialogUtil.showToast(getString(R.string.toast_enter_game_offline), 0);
                    }

                } else {
                    DialogUtil.showToast(desc, 0);
                }

            }

            @Override
            public void onError(VolleyError error) {
                DialogUtil.dismissDialog(mProgressDialog);
                DialogUtil.showToast(getString(R.string.network_error_task), 0);

            }
        }, this.getRequestTag(), mGamePackagename);

    }

    /**
     * 进入房间
     */
    protected void enterRoomLast() {
        // Relies on mAllRoomInfo having been stored by getRoomInfoByCopy before it started the
        // TYPE_ENTER flow.
        enterLoading(mAllRoomInfo, null);
    }


    //根据游戏的屏幕方向选择横屏或竖屏的加载页
    protected void enterLoading(AllRoomInfo roomInfo, DeliverShareBean shareBean) {
        // getAdaptiveScreen() == 1 selects the horizontal loading screen. Any other value, or a
        // null app bean, selects the vertical one.
        PlayTogetherAppBean appBean = PlayTogetherAppBean.getAppBean(roomInfo);
        Intent act;
        if (appBean != null && appBean.getAdaptiveScreen() == 1) {
            act = new Intent(this,NewGameLoadingActivityH.class);
        }else{
            act = new Intent(this,NewGameLoadingActivityV.class);
        }
        // The extra keys must match what the loading screens read. isRecord is always false on
        // this path, and shareBean may be null.
        act.putExtra("isRecord",false);
        act.putExtra("allroominfo",roomInfo);
        act.putExtra("deliverShareBean",shareBean);
        act.putExtra("roomType",mRoomType);
        startActivity(act);
    }

    /**
     * 第三方账号已被其他账号绑定时，获取第三方昵称后提示切换账号
     *
     * @param loginType
     * @param from
     */
    protected void showAccountErrorDialog(final int loginType, final String from) {
        // Fetches the nickname with getThirdUserInfoFromThirdParty, while showAccountErrorDialog2
        // uses obtainThirdUserInfo. Reached when bindAccount gets status 32207.
        ThirdUserInfoHelper.getInstance().getThirdUserInfoFromThirdParty(loginType, new ObtainThirdUserInfoCallBack() {
            @Override
            public void onSuccess(ThirdUserInfo mThirdUserInfo) {
                DialogUtil.dismissDialog(mProgressDialog);
                // On failure an empty nickname is passed, which selects the plain-text
                // description.
                showAccountErrorDialog(mThirdUserInfo.getNickName(), loginType, from);
            }

            @Override
            public void onFaile(int i, String desc) {
                DialogUtil.dismissDialog(mProgressDialog);
                showAccountErrorDialog("", loginType, from);
            }
        });
    }


    //切换后登录游戏！
    protected void showAccountErrorDialog(String nickName, final int type, final String enterRoomTyp) {
        LogUtil.debug("thmshowAccountErrorDialog");
        String tipTitle = "";
        // Any type other than WEIXIN_CODE is labelled with the qq text.
        if (type == WEIXIN_CODE) {
            tipTitle = weixin;
        } else {
            tipTitle = qq;
        }

        HallAlertDialog.Builder builder = new HallAlertDialog.Builder(mContext);
        // A non-empty nickname is rendered through Html.fromHtml so it appears bold. An empty one
        // gives a plain concatenated sentence without a name.
        if (!TextUtils.isEmpty(nickName)) {
            builder.setDescription(Html.fromHtml(mContext.getString(R.string.dialog_content_text_you) + tipTitle + "<b> <tt>" + nickName + "</tt></b> "+getString(R.string.dialog_check_account_bind2)));
        } else {
            builder.setDescription(getString(R.string.dialog_check_account_bind1) + tipTitle + getString(R.string.dialog_check_account_bind2));
        }
        // setCancelable(false) blocks the default cancel, so the key listener below dismisses on
        // back. The dismiss listener removes the CHANGE_ACOUNT entry from the queue however the
        // dialog closes.
        mChanegAccountDialog = builder
                .setTitle(getString(R.string.dialog_title_tips))
                .setCancelable(false)
                .setPositiveButton("确定切换", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Logs in again with the auth info that thirdBindHelper kept from the
                        // preceding bind or update call. Result 0 resumes afterAuthor with the
                        // original type and from; -4 shows the cancel toast and -1 the failure
                        // toast; any other code only closes the progress dialog. A duration of 1
                        // is Toast.LENGTH_LONG.
                        UserLoginHelper loginHelper = new UserLoginHelper(PlayAbstractActivity.this);
                        loginHelper.setLoginCompleted(new OnLoginCompletedListener() {
                            @Override
                            public void onLoginCompleted(int arg, String result, HashMap<String, Object> data) {
                                DialogUtil.dismissDialog(mProgressDialog);

                                boolean isWeixin = (type == WEIXIN_CODE) ? true : false;

                                if (arg == 0) {
                                    int resourceidSuccess = isWeixin ? R.string.toast_tips_login_success_weixin : R.string.toast_tips_login_success_qq;
                                    Toast.makeText(PlayAbstractActivity.this, getString(resourceidSuccess), 1).show();
                                    afterAuthor(type, enterRoomTyp);
                                } else if (arg == -4) {
                                    int resourceidSuccess = isWeixin ? R.string.toast_tips_login_cancel_weixin : R.string.toast_tips_login_cancel_qq;
                                    Toast.makeText(PlayAbstractActivity.this, getString(resourceidSuccess), 1).show();

                                } else if (arg == -1) {
                                    int resourceidSuccess = isWeixin ? R.string.toast_tips_login_fail_weixin : R.string.toast_tips_login_fail_qq;
                                    Toast.makeText(PlayAbstractActivity.this, getString(resourceidSuccess), 1).show();
                                }
                            }
                        });
                        loginHelper.loginByAuthInfo(thirdBindHelper.getAuthInfo());
                    }
                })
                .setNegativeButton(getString(R.string.dialog_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setOutsideListener(new HallAlertDialog.OnTouchOutsideListener() {
                    @Override
                    public void onTouchOutside() {

                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {

                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        DialogQueueUtil.removeDialog(DialogType.CHANGE_ACOUNT);
                    }
                }).create();
        mChanegAccountDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back dismisses explicitly and returns true so default handling does not run;
                // every other key falls through by returning false.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    return true;
                }
                return false;
            }
        });
        // Priority 5. If addDialog returns false the dialog is only stored in
        // mChanegAccountDialog, and the receiver's onDialogShow for CHANGE_ACOUNT shows that
        // instance later.
        if(DialogQueueUtil.addDialog(new DialogBean(DialogType.CHANGE_ACOUNT, 5,mContext))){
            mChanegAccountDialog.show();
        }
    }


    //先获取第三方昵称再弹框
    protected void showAccountErrorDialog2(final int loginType, final String from) {
        // Reached from updateUserThirdInfo on status 32701. Looks up the nickname with
        // obtainThirdUserInfo, then builds the second wording of the switch-account dialog.
        ThirdUserInfoHelper.getInstance().obtainThirdUserInfo(loginType, new ObtainThirdUserInfoCallBack() {
            @Override
            public void onSuccess(ThirdUserInfo mThirdUserInfo) {
                DialogUtil.dismissDialog(mProgressDialog);
                showAccountErrorDialog2(mThirdUserInfo.getNickName(), loginType, from);
            }

            @Override
            public void onFaile(int i, String desc) {
                DialogUtil.dismissDialog(mProgressDialog);
                // An empty nickname selects the plain-text description below.
                showAccountErrorDialog2("", loginType, from);
            }
        });
    }

    //切换后登录游戏！
    protected void showAccountErrorDialog2(String nickName, final int type, final String enterRoomTyp) {
        LogUtil.debug("thmshowAccountErrorDialog2");
        String tipTitle = "";
        if (type == WEIXIN_CODE) {
            tipTitle = weixin;
        } else {
            tipTitle = qq;
        }

        HallAlertDialog.Builder builder = new HallAlertDialog.Builder(mContext);
        if (!TextUtils.isEmpty(nickName)) {
            // The nickname version names the account in bold. The fallback sentence is assembled
            // from several string resources plus the literal "继续" and no name.
            builder.setDescription(Html.fromHtml(getString(R.string.dialog_content_text_logintcy)
                    + tipTitle + getString(R.string.dialog_content_text_is) + " <b><tt>" + nickName + "</tt></b> ，"
                    + getString(R.string.dialog_content_text_use_current) + tipTitle + getString(R.string.dialog_content_text_continue_switchaccount)));
        } else {
            builder.setDescription(getString(R.string.dialog_content_text_logintcy) + tipTitle
                    + getString(R.string.dialog_content_text_with_current) + tipTitle
                    + getString(R.string.dialog_content_text_inconformity) + "继续" + getString(R.string.dialog_content_text_use_current) + tipTitle + getString(R.string.dialog_content_text_continue_switchaccount));
        }
        // Same wiring as the first switch-account dialog, but queued and removed under
        // CHANGE_WECHAT_LOGIN for either login type.
        mChangeWechatLoginDialog = builder
                .setTitle(getString(R.string.dialog_title_tips))
                .setCancelable(false)
                .setPositiveButton("确定切换", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UserLoginHelper loginHelper = new UserLoginHelper(PlayAbstractActivity.this);
                        loginHelper.setLoginCompleted(new OnLoginCompletedListener() {
                            @Override
                            public void onLoginCompleted(int arg, String result, HashMap<String, Object> data) {
                                DialogUtil.dismissDialog(mProgressDialog);

                                boolean isWeixin = (type == WEIXIN_CODE) ? true : false;

                                // Result codes are handled as in the first dialog: 0 resumes
                                // afterAuthor, -4 and -1 toast, others only close the progress
                                // dialog.
                                if (arg == 0) {
                                    int resourceidSuccess = isWeixin ? R.string.toast_tips_login_success_weixin : R.string.toast_tips_login_success_qq;
                                    Toast.makeText(PlayAbstractActivity.this, getString(resourceidSuccess), 1).show();
                                    afterAuthor(type, enterRoomTyp);
                                } else if (arg == -4) {
                                    int resourceidSuccess = isWeixin ? R.string.toast_tips_login_cancel_weixin : R.string.toast_tips_login_cancel_qq;
                                    Toast.makeText(PlayAbstractActivity.this, getString(resourceidSuccess), 1).show();

                                } else if (arg == -1) {
                                    int resourceidSuccess = isWeixin ? R.string.toast_tips_login_fail_weixin : R.string.toast_tips_login_fail_qq;
                                    Toast.makeText(PlayAbstractActivity.this, getString(resourceidSuccess), 1).show();

                                }
                            }
                        });
                        loginHelper.loginByAuthInfo(thirdBindHelper.getAuthInfo());
                    }
                })
                .setNegativeButton(getString(R.string.dialog_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setOutsideListener(new HallAlertDialog.OnTouchOutsideListener() {
                    @Override
                    public void onTouchOutside() {

                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {

                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        DialogQueueUtil.removeDialog(DialogType.CHANGE_WECHAT_LOGIN);
                    }
                }).create();
        mChangeWechatLoginDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back dismisses the dialog, which also fires its queue-removal listener.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    return true;
                }
                return false;
            }
        });
        // Priority 5. When refused, the stored mChangeWechatLoginDialog is shown by the receiver
        // once CHANGE_WECHAT_LOGIN becomes current.
        if(DialogQueueUtil.addDialog(new DialogBean(DialogType.CHANGE_WECHAT_LOGIN, 5,mContext))){
            mChangeWechatLoginDialog.show();
        }
    }

    /**
     * 绑定第三方账号，成功后继续后续流程
     *
     * @param type
     * @param from
     */
    protected void bindAccount(final int type, final String from) {
        // Same unsupported-client guard as updateUserThirdInfo; a rejected type returns before any
        // bind request.
        if (!ThirdLoginHelper.isThirdLoginWaySupported(mContext,
                QQ_CODE) && type == QQ_CODE) {
            //不支持QQ授权
            Toast.makeText(mContext, getString(R.string.toast_tips_uninstasll_qq), Toast.LENGTH_SHORT).show();
            DialogUtil.dismissDialog(mProgressDialog);
            return;
        } else if (!ThirdLoginHelper.isThirdLoginWaySupported(mContext,
                WEIXIN_CODE) && type == WEIXIN_CODE) {
            //不支持微信授权
            Toast.makeText(mContext, getString(R.string.toast_tips_uninstasll_weixin), Toast.LENGTH_SHORT).show();
            DialogUtil.dismissDialog(mProgressDialog);

            return;
        }

        thirdBindHelper.bindThirdAccount(type, new MCallBack() {

            @Override
            public void onCompleted(int status, String desc, HashMap<String, Object> result) {
                // Logs every bind status and desc before branching.
                LogUtil.error("cdh bind " + status + "  " + desc);

                // Status 0 toasts success, records the user flag and continues the flow.
                // TYPE_BIND_THETHIRDBINDBYOTHER (32207) opens the switch-account dialog. Anything
                // else shows desc.
                if (status == 0) {
                    DialogUtil.dismissDialog(mProgressDialog);
                    Toast.makeText(mContext, getString(R.string.toast_bind_account_success), 0).show();
                    // The user id is turned into a String key by concatenation with "".
                    ConfigManager.getInstance().setUserFlag("" + UserData.getInstance().getUserId(), true);
                    afterAuthor(type, from);
                } else if (status == TYPE_BIND_THETHIRDBINDBYOTHER) {
                    showAccountErrorDialog(type, from);
                } else {
                    DialogUtil.dismissDialog(mProgressDialog);

                    DialogUtil.showToast(desc, 0);
                }
            }
        });
    }

    /**
     * 口令进入房间入口
     *
     * @param type 房间类型：0 使用微信，1 使用QQ
     */
    public void beforeCreateRoom(int type, final String from) {
        //微信
        if (type == 0) {
            // Room type 0 maps to WEIXIN_CODE (11) and 1 to QQ_CODE (1). Any other value, for
            // example 2, only shows the room-type error toast and starts no request.
            createRoom(WEIXIN_CODE, from);
            //QQ
        } else if (type == 1) {
            createRoom(QQ_CODE, from);
        } else {
            DialogUtil.showToast(getString(R.string.playtogether_toast_roomtype_error), 0);
        }
    }

    /**
     * 创建房间入口
     *
     * @param type     登录方式
     * @param message
     */
    public void createRoom(final int type, final String message) {
        // The loading dialog is closed as soon as the bind query answers, before auth or
        // bindAccount runs. -1 (bound) goes to auth, 0 (unbound) to bindAccount, and any other
        // code shows the message s.
        DialogUtil.showLoadingDialog(this, mProgressDialog, getString(R.string.loading), false);
        //查询绑定信息，再决定授权或绑定
        thirdBindHelper.queryThirdAccountBindInfo(type, new MCallBack() {

            @Override
            public void onCompleted(int i, String s, HashMap<String, Object> hashMap) {
                DialogUtil.dismissDialog(mProgressDialog);
                if (i == BIND_CODE) {
                    auth(type, message);
                } else if (i == UNBIND_CODE) {
                    bindAccount(type, message);
                } else {
                    DialogUtil.showToast(s, 0);
                }
            }
        });
    }

    /**
     * 进入房间--
     */
    protected void enterRoom() {
        // Loads myAllRoomInfo, which getUserRoomInfoForCopy stores before starting the
        // TYPE_ENTER_BYCOPY flow.
        enterLoading(myAllRoomInfo, null);
    }

    /**
     * 通过分享进入房间
     */
    protected void enterRoomByRoomId(int type, final String message) {
        // Only myAllRoomInfo and mShareBean reach the loading screen.
        enterLoading(myAllRoomInfo, mShareBean);
    }


    /**
     * Looks up a room by its command number and chooses what the user sees. On success with update
     * type 2 it only logs. With no room info it shows dialog type 1 (closed). A room without upApp
     * gives a toast when the source is 1 and dialog type 2 otherwise. A source-1 room with an app
     * joins directly. Any other room is stored and shown as dialog type 3.
     */
    private void getRoomInfoByCopy(String roomNo, final String describe) {
        showProgressDialog();
        isDoKoulingLogic = true;
        ServerApi.getInstance().requestRoomInfoByCopy(new ServerApi.RoomCopyCallback() {
            @Override
            public void onResult(boolean success, String desc, AllRoomInfo allRoomInfo, int status) {
                dismissProgressDialog();
                if (success) {
                    if (ConfigManager.getInstance().getUpdateType() == 2) {
                        LogUtil.error("cdh update: " + ConfigManager.getInstance().getUpdateType());
                    } else if (allRoomInfo != null && allRoomInfo.getRoomInfo() != null) {
                        if (allRoomInfo != null && allRoomInfo.getRoomInfo() != null && allRoomInfo.getUpApp() == null && allRoomInfo.getRoomInfo().getSource() == 1) {
                            DialogUtil.showToast(getString(R.string.toast_enter_game_offline), 0);
                        } else if (allRoomInfo != null && allRoomInfo.getRoomInfo() != null && allRoomInfo.getUpApp() == null) {
                            showDialogForCopy(describe, roomNo, 2, null);
                        } else if (allRoomInfo.getRoomInfo().getSource() == 1) {  //来自玩家房间
                            // A direct join happens only when no queued dialog is current or the
                            // current one has priority 4 or more. Example: a current priority-5
                            // switch-account dialog allows it; a priority-3 entry makes the
                            // command do nothing.
                            if (DialogQueueUtil.getCurrentDialog() == null || DialogQueueUtil.getCurrentDialog().getPriority() >= 4) {
                                mAllRoomInfo = allRoomInfo;
                                beforeCreateRoom(allRoomInfo.getRoomInfo().getRoomType(), PlayAbstractActivity.TYPE_ENTER);
                            }
                        } else if (allRoomInfo.getRoomInfo() != null && allRoomInfo.getUpApp() == null) {
                            showDialogForCopy(describe, roomNo, 2, null);//游戏还未上线
                        } else {
                            mAllRoomInfo = allRoomInfo;
                            // mAllRoomInfo is stored before the dialog so the confirm button and a
                            // queued re-show both see this room.
                            showDialogForCopy(describe, roomNo, 3, allRoomInfo);//进入房间
                        }
                    } else {
                        showDialogForCopy(describe, roomNo, 1, null);//房间已关闭
                    }

                } else {
                    LogUtil.error("cdh error 1");
                }
            }

            @Override
            public void onError(VolleyError error) {
                // Network errors only close the progress dialog, with no toast.
                dismissProgressDialog();
            }
        }, this.getRequestTag(), roomNo);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //如果有任务弹框队列数据，检测队列弹框
        if (!DialogQueueUtil.isShowing() && !DialogQueueUtil.isEmpty()) {
            // Queued dialogs get their turn on every resume, even when the clipboard check below
            // is skipped.
            DialogQueueUtil.showNextDialog((DialogType) null);
        }
        //未登陆过，不用做口令检测
        if (PlatformActivity.getActivity() != null || !AppProtocol.getInstance().isLogined()) {
            return;
        }
        if (ConfigManager.getInstance().getUpdateType() == 2) {
            return;
        }

        //启动页不做口令检测
        if(((Object) this) instanceof SplashActivity || ConfigManager.getInstance().isSkipClipboardCheck()) {
            return;
        }
        ClipboardManager clipboard2 = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        String content2 = "";
        // getText() can be null, so an empty string is used, which both format checks reject.
        if (clipboard2.getText() != null){
            content2 = clipboard2.getText().toString();
        }
        if (isOurCopyText(content2)) {
            //弹框
            String roomNo = "";
            String describe = "";

            try {
                // Example: "【#123456#“Join”】". Cutting at "】" and dropping the first character
                // gives "#123456#“Join”". Splitting at "“" gives "#123456#" and "Join”". The part
                // after the first "#" is "123456", and dropping the last character of "Join”"
                // gives "Join".
                String substring = content2.split("】")[0].substring(1);
                String rightString = substring.split("“")[1];
                String code = substring.split("“")[0];
                code = code.split("#")[1];
                describe = rightString.substring(0, rightString.length() - 1);
                roomNo = code;
                getRoomInfoByCopy(roomNo, describe);
            } catch (Exception e) {

                e.printStackTrace();
            }
            // The clipboard is cleared whether parsing worked or not, so the same text is not
            // handled again on the next resume.
            clipboard2.setText("");
        } else if (isRadioText(content2)) {  //口令内容为录像码
            String describe = "";
            String radioCode = "";
            try {
                // Example: "“Watch”$1234567$". The part after "“" cut at "”" gives describe
                // "Watch", and the piece after the first "$" gives radioCode "1234567".
                String leftStr = content2.split("“")[1];
                describe = leftStr.split("”")[0];
                radioCode = content2.split("\\$")[1];
                // enterGame is true here, so a lookup that finds no current room falls through to
                // the replay record request.
                getuserRoomInfoForRadio(true, radioCode, describe);
            } catch (Exception e) {

                e.printStackTrace();
            }
            clipboard2.setText("");
        }
    }

    /**
     * Accepts text whose piece after the first "$" is only digits and 6 to 12 characters long.
     * "a$12345$" fails on length 5; "a$123456789012$" passes.
     */
    private boolean isRadioText(String content2) {
        String pattern = "[0-9]*";
        boolean isFour = false;
        if (!TextUtils.isEmpty(content2)) {
            String[] split = content2.split("\\$");
            Pattern match = Pattern.compile(pattern);
            // The [0-9]* pattern with matches() needs the whole piece to be digits; the length
            // bounds rule out the empty piece.
            if (split.length >= 2 && split[1].length() > 5 && split[1].length() < 13 && match.matcher(split[1]).matches()) {
                isFour = true;
            }
        }
        return isFour;
    }


    /**
     * @param content2 剪贴板内容，格式错误需要过滤
     * @return 是否为房间口令
     */
    public boolean isOurCopyText(String content2) {
        // Example: "x#1234567890#" fails because the piece after the first "#" has 10 digits.
        // "x#12a456#" fails the digit pattern.
        String pattern = "[0-9]*";
        boolean isFour = false;
        if (!TextUtils.isEmpty(content2)) {
            String[] split = content2.split("#");
            Pattern match = Pattern.compile(pattern);
            //#之后应当为数字，且长度为6到9位
            if (split.length >= 2 && split[1].length() > 5 && split[1].length() < 10 && match.matcher(split[1]).matches()) {
                isFour = true;
            }
        }
        return isFour;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // thirdBindHelper is created before the receiver is registered, so queued account dialogs
        // that later reach the login helper find it set.
        super.onCreate(savedInstanceState);
        thirdBindHelper = new ThirdBindHelper(mContext);
        registerDialogQueueReceiver();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters first so no queue event reaches this destroyed screen.
        unRegisterDialogQueueReceiver();
        DialogBean currentDialog = DialogQueueUtil.getCurrentDialog();
        if (currentDialog != null) {
            LogUtil.log("zht111", "onDestory:" + currentDialog.getContext() + "   " + this);
            // The current queue entry is removed only if it was registered with this activity's
            // context. Entries owned by other screens are left alone.
            if (currentDialog.getContext() == this) {
                DialogQueueUtil.removeDialog(currentDialog.getDialogType());
            }
        }
    }


    /**
     * @param type 1 房间已经关闭，2 游戏未上线，3 进入房间
     */
    public void showDialogForCopy(final String describe, final String roomNo, final int type, final AllRoomInfo allRoomInfo) {

        // Dismissing the previous dialog fires its own dismiss listener, which closes its queue
        // entry, before the new dialog is built.
        if (koulinDialog != null) {
            koulinDialog.dismiss();
            koulinDialog = null;
        }
        RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.activity_copytoplaytogether, null);
        koulinDialog = new AlertDialog.Builder(this).create();
        TextView mTvTitle = (TextView) relativeLayout.findViewById(R.id.tv_title);
        TextView mTvDescribe = (TextView) relativeLayout.findViewById(R.id.tv_describe);
        Button btnEnter = (Button) relativeLayout.findViewById(R.id.btn_enter);
        SimpleDraweeView igv = (SimpleDraweeView) relativeLayout.findViewById(R.id.igv_game);
        ImageButton ib_dismiss = (ImageButton) relativeLayout.findViewById(R.id.igb_shutdown);
        ib_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                koulinDialog.dismiss();
            }
        });
        btnEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBtnSubmitClick(type, roomNo, allRoomInfo);
            }
        });

        koulinDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Any dismissal, by button, close icon or back key, closes the KOULING_ROOM queue
                // entry with false as the second argument.
                DialogQueueUtil.closeDialog(DialogType.KOULING_ROOM, false);
            }
        });
        // Priority 4 is the threshold that getRoomInfoByCopy and getuserRoomInfoForRadio compare
        // against before joining directly.
        DialogBean bean = new DialogBean(DialogType.KOULING_ROOM, 4, mContext);

        if (type == 1) {//房间已经关闭
            mTvTitle.setText(getString(R.string.room_no) + roomNo);
            mTvDescribe.setText(getString(R.string.room_shutdown));
            btnEnter.setText(getString(R.string.sure));
            // Closed and offline dialogs hide the close icon, so the confirm button is the visible
            // way out.
            ib_dismiss.setVisibility(View.INVISIBLE);

        } else if (type == 3) { /* 进入房间 */
            // Type 3 returns early without showing or queueing when allRoomInfo or its app bean is
            // null. koulinDialog then holds a built dialog that was never shown.
            if(allRoomInfo==null) return;
            mTvTitle.setText(allRoomInfo.getRoomInfo().getGameName() + " " + getString(R.string.room_no) + roomNo);
            mTvDescribe.setText(describe);
            btnEnter.setText(getString(R.string.enter_room));
            PlayTogetherAppBean paBean = PlayTogetherAppBean.getAppBean(allRoomInfo);
            if (paBean == null) return;
            String appIcon = paBean.appIcon;
            ImageLoader.loadImage(igv, appIcon);

        } else if (type == 2) { /* 游戏未上线 */
            mTvTitle.setText(getString(R.string.room_no) + roomNo);
            mTvDescribe.setText(getString(R.string.thegame_offline_check_other));
            btnEnter.setText(getString(R.string.sure));
            ib_dismiss.setVisibility(View.INVISIBLE);
        }
        // When the queue refuses, describe, roomNo and type are stashed. The receiver later calls
        // this method again with them and mAllRoomInfo, rebuilding the dialog from scratch.
        if (DialogQueueUtil.addDialog(bean)) {
            koulinDialog.show();
        } else {
            //暂存，轮到时再显示
            mdescribe = describe;
            mRoomNo = roomNo;
            mType = type;
        }
        koulinDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning false leaves the back key to the dialog's default handling, which
                // cancels it and fires the dismiss listener.
                return false;
            }
        });
        koulinDialog.setCanceledOnTouchOutside(false);
        // The inflated layout replaces the window content, and the width is fixed at 330 dp
        // converted to pixels.
        koulinDialog.getWindow().setContentView(relativeLayout);
        WindowManager.LayoutParams p = koulinDialog.getWindow().getAttributes();
        p.width = DialogUtil.dip2px(330);
        koulinDialog.getWindow().setAttributes(p);
    }

    private void onBtnSubmitClick(int type, String roomNo, AllRoomInfo allRoomInfo) {

        // Types 1 and 2 only close the dialog. For type 3, a room already marked status 1 gives a
        // toast; otherwise the room is fetched again to check its live state.
        if (type == 2 || type == 1) { /* 房间已关闭或游戏未上线 */
            koulinDialog.dismiss();
        } else if (allRoomInfo.getRoomInfo() != null && allRoomInfo.getRoomInfo().getStatus() == 1) {
            DialogUtil.showToast(ROOM_STARTED_STR_TOAST, 0);
            koulinDialog.dismiss();
        } else {
            getUserRoomInfoForCopy(roomNo);
        }
    }

    /**
     * Re-checks the room before joining. No upApp gives the offline toast. A free seat with status
     * 0 stores myAllRoomInfo and starts the TYPE_ENTER_BYCOPY flow. Status 1 gives the started
     * toast, and currNum >= maxNum the full toast. Example: currNum 2, maxNum 4, status 0 joins;
     * currNum 4, maxNum 4, status 0 shows the full toast.
     */
    private void getUserRoomInfoForCopy(final String roomNo) {
        DialogUtil.showLoadingDialog(this, mProgressDialog, getString(R.string.loading), false);
        ServerApi.getInstance().requestUserRoomInfo(new ServerApi.UserRoomCallback() {

            @Override
            public void onResult(boolean success, String desc, AllRoomInfo allRoomInfo, int status) {
                DialogUtil.dismissDialog(mProgressDialog);
                if (success) {
                    if (allRoomInfo != null && allRoomInfo.getRoomInfo() != null) {
                        if (allRoomInfo.getRoomInfo() != null && allRoomInfo.getUpApp() == null) {
                            //说明该游戏当前已经下线
                            DialogUtil.showToast(ROOM_NOTFINDGAME_STR_TOAST, 0);
                            koulinDialog.dismiss();
                        } else if (allRoomInfo.getRoomInfo() != null && allRoomInfo.getRoomInfo().getCurrNum() < allRoomInfo.getRoomInfo().getMaxNum() && allRoomInfo.getRoomInfo().getStatus() == STATUS_ROOM_NOT_START) {
                            myAllRoomInfo = allRoomInfo;
                            beforeCreateRoom(allRoomInfo.getRoomInfo().getRoomType(), PlayAbstractActivity.TYPE_ENTER_BYCOPY);
                            // The command dialog is closed after the bind/auth flow has been
                            // started.
                            koulinDialog.dismiss();
                        } else if (allRoomInfo.getRoomInfo() != null && allRoomInfo.getRoomInfo().getStatus() == STATUS_ROOM_STARTED) {
                            DialogUtil.showToast(ROOM_STARTED_STR_TOAST, 0);
                            koulinDialog.dismiss();
                        } else if (allRoomInfo.getRoomInfo() != null && allRoomInfo.getRoomInfo().getCurrNum() >= allRoomInfo.getRoomInfo().getMaxNum()) {
                            DialogUtil.showToast(ROOM_FULL_STR_TOAST, 0);
                            koulinDialog.dismiss();
                        }

                    } else {//没有房间信息表示房间已经关闭
                        // A successful reply with no room info is treated as a closed room.
                        DialogUtil.showToast(ROOM_CANCLE_STR_TOAST, 0);
                        koulinDialog.dismiss();
                    }

                } else {

                    // On a failed reply the dialog stays open and only desc is shown.
                    DialogUtil.showToast(desc, 0);
                }
            }

            @Override
            public void onError(VolleyError error) {
                DialogUtil.dismissDialog(mProgressDialog);
                DialogUtil.showToast(getString(R.string.network_error_task), 0);

            }
        }, this.getRequestTag(), roomNo);


    }


    private void registerDialogQueueReceiver() {
        // Each queue event is matched against every dialog type with independent checks. Types
        // whose dialog was built earlier show or dismiss the stored instance. The two command
        // types rebuild their dialog from the stashed fields.
        mDialogQueueReceiver = new HallBroadcastManager.DialogQueueReceiver(new HallBroadcastManager.DialogQueueListener() {

            @Override
            public void onDialogShow(DialogBean currentDialog) {
                LogUtil.log("lzq","playabstractactivity dialogShow");
                if (currentDialog != null) {
                    if (currentDialog.getDialogType() == DialogType.WEEK_UPDATE) {
                        //显示双周更新的对话框
                        CertifyDialogUtil.showWeekUpdateDialog((UpdateData.UpdateDataListener) currentDialog.getOtherInfo());
                    }
                    if (currentDialog.getDialogType() == DialogType.STRONG_CERTIFICATION) {
                        //显示强制的认证
                        CertifyDialogUtil.showCertificationDialog(true, mContext);
                    }
                    if (currentDialog.getDialogType() == DialogType.WEEK_CERTIFICATION) {
                        //显示认证的对话框
                        CertifyDialogUtil.showCertificationDialog(false, mContext);
                    }
                    if (currentDialog.getDialogType() == DialogType.KOULING_ROOM) {
                        // Rebuilds the room-command dialog; addDialog inside it now decides
                        // whether it shows.
                        showDialogForCopy(mdescribe, mRoomNo, mType, mAllRoomInfo);
                    }
                    if (currentDialog.getDialogType() == DialogType.KOULING_VEDIO) {
                        showRadioDialog(mVedioIsSuccess, mVedioRecordCode, mVedioUrl, mVedioGameAbbr, mVedioOutOfData);
                    }
                    if (currentDialog.getDialogType() == DialogType.NETWORK_CHANGE) {
                        // The stored dialog is shown only if it exists; a null field leaves the
                        // queue entry current with nothing on screen.
                        if (mobileNetworkDialog != null) {
                            mobileNetworkDialog.show();
                        }

                    }
                    if(currentDialog.getDialogType() == DialogType.CHANGE_ACOUNT ){
                        if(mChanegAccountDialog != null){
                            mChanegAccountDialog.show();
                        }
                    }
                    if(currentDialog.getDialogType() == DialogType.CHANGE_WECHAT_LOGIN){
                        if(mChangeWechatLoginDialog != null){
                            mChangeWechatLoginDialog.show();
                        }
                    }
                    if (currentDialog.getDialogType() == DialogType.NOT_WATCH_VEDIO) {
                        if(mCantWatchVedioDialog!=null){
                            mCantWatchVedioDialog.show();
                        }
                    }
                    if (currentDialog.getDialogType() == DialogType.MD5_CHECK_FAIL) {
                        if(mMd5CheckFailDialog!=null){
                            mMd5CheckFailDialog.show();
                        }
                    }
                    if (currentDialog.getDialogType() == DialogType.WEEK_POWERDIALOG || currentDialog.getDialogType() == DialogType.STRONG_POWERDIALOG) {
                        if (powerDialog != null) {
                            powerDialog.show();
                        }
                    }

                    // The subclass hook runs after the built-in show handling for every type.
                    if (mDialogQueueListener != null) {
                        mDialogQueueListener.onDialogShow(currentDialog);
                    }
                    if(currentDialog.getDialogType()==DialogType.HALL_HOME_ADVERTISEMENT){
                        LogUtil.log("lzq","showHallHomeAdvertisement");
                        CertifyDialogUtil.showHallHomeAdvertisement();
                    }
                }
            }

            @Override
            public void onDialogDismiss(DialogBean currentDialog) {
                if (currentDialog != null ) {
                    if (currentDialog.getDialogType() == DialogType.WEEK_UPDATE) {
                        //关闭双周更新的对话框
                        CertifyDialogUtil.closeWeekUpdateDialog();
                    }
                    if (currentDialog.getDialogType() == DialogType.STRONG_CERTIFICATION) {
                        //关闭强制的认证
                        CertifyDialogUtil.closeCertificationDialog();
                    }
                    if (currentDialog.getDialogType() == DialogType.WEEK_CERTIFICATION) {
                        //关闭认证的对话框
                        CertifyDialogUtil.closeCertificationDialog();
                    }
                    // Both command types close koulinDialog, which fires its dismiss listener and
                    // closes the matching queue entry.
                    if (currentDialog.getDialogType() == DialogType.KOULING_ROOM) {
                        if (koulinDialog != null) {
                            koulinDialog.dismiss();
                        }

                    }
                    if (currentDialog.getDialogType() == DialogType.KOULING_VEDIO) {
                        if (koulinDialog != null) {
                            koulinDialog.dismiss();
                        }

                    }
                    if (currentDialog.getDialogType() == DialogType.NETWORK_CHANGE) {
                        if (mobileNetworkDialog != null) {
                            mobileNetworkDialog.dismiss();
                        }

                    }
                    if(currentDialog.getDialogType() == DialogType.CHANGE_ACOUNT ){
                        if(mChanegAccountDialog != null){
                            mChanegAccountDialog.dismiss();
                        }
                    }
                    if(currentDialog.getDialogType() == DialogType.CHANGE_WECHAT_LOGIN){
                        if(mChangeWechatLoginDialog != null){
                            mChangeWechatLoginDialog.dismiss();
                        }
                    }
                    if (currentDialog.getDialogType() == DialogType.NOT_WATCH_VEDIO ) {
                        if(mCantWatchVedioDialog!=null){
                            mCantWatchVedioDialog.dismiss();
                        }
                    }
                    if (currentDialog.getDialogType() == DialogType.MD5_CHECK_FAIL) {
                        if(mMd5CheckFailDialog!=null){
                            mMd5CheckFailDialog.dismiss();
                        }
                    }
                    if (currentDialog.getDialogType() == DialogType.WEEK_POWERDIALOG || currentDialog.getDialogType() == DialogType.STRONG_POWERDIALOG) {
                        if (powerDialog != null) {
                            powerDialog.dismiss();
                        }

                    }

                    // The subclass hook also sees every dismiss event.
                    if (mDialogQueueListener != null) {
                        mDialogQueueListener.onDialogDismiss(currentDialog);
                    }
                    if(currentDialog.getDialogType()==DialogType.HALL_HOME_ADVERTISEMENT){
                        LogUtil.log("lzq","closeHallHomeAdvertisement");
                        CertifyDialogUtil.closeHallHomeAdvertisement();
                    }
                }
            }
        });
        // Registration happens once per onCreate and is matched by the unregister in onDestroy.
        HallBroadcastManager.getInstance().register(mDialogQueueReceiver);
    }

    private void unRegisterDialogQueueReceiver() {
        if (mDialogQueueReceiver != null) {
            // The receiver is cast to BroadcastReceiver for the unregister call.
            HallBroadcastManager.getInstance().unregister((BroadcastReceiver) mDialogQueueReceiver);
        }
    }

    /**
     * 先查询房间信息，有房间则直接进入房间；否则按录像口令获取录像，或者播放分享的视频
     */
    public void getuserRoomInfoForRadio(final boolean enterGame, final String radioCode, final String describe) {
        // Queries the current room with an empty package name. A room with no app gives the
        // offline toast. A room with an app loads it if the queue allows. No room leads to the
        // replay record when enterGame is true, or to the shared video dialog when it is false.
        isDoKoulingLogic = true;
        showProgressDialog();
        ServerApi.getInstance().requestRoomInfo(new ServerApi.RoomInfoCallback() {
            @Override
            public void onResult(boolean success, String desc, AllRoomInfo allRoomInfo, int status) {
                if (success) {
                    if (allRoomInfo != null && allRoomInfo.getRoomInfo() != null && allRoomInfo.getUpApp() == null) {
                        //说明该游戏当前已经下线
                        DialogUtil.showToast(getString(R.string.toast_enter_game_offline), 0);
                        dismissProgressDialog();
                    } else if (allRoomInfo != null && allRoomInfo.getRoomInfo() != null) {
                        // Same queue test as the room-command path: join only when no dialog is
                        // current or its priority is at least 4. The progress dialog closes either
                        // way.
                        if (DialogQueueUtil.getCurrentDialog() == null || DialogQueueUtil.getCurrentDialog().getPriority() >= 4) {
                            enterLoading(allRoomInfo, null);
                        }
                        dismissProgressDialog();
                    } else {
                        if (enterGame) {
                            // The progress dialog stays up here; getRecordByCode's callbacks close
                            // it.
                            getRecordByCode(radioCode,describe);

                        } else {
                            // Reads mShareBean, so it must be non-null on this path. The created
                            // video dialog is kept in mCantWatchVedioDialog for the
                            // NOT_WATCH_VEDIO queue entry.
                            VideoAdHelper.getInstance().showVideoDialog(PlayAbstractActivity.this, mShareBean.getVc(), false, true, new VideoAdHelper.VideoAdCallback() {
                                @Override
                                public void onDialogCreated(Dialog dialog) {
                                    mCantWatchVedioDialog = dialog;
                                }
                            });
                            dismissProgressDialog();
                        }
                    }
                } else {/* 获取房间失败 */
                    DialogUtil.showToast(desc, 0);
                    dismissProgressDialog();
                }
            }

            @Override
            public void onError(VolleyError error) {
                // A network error only closes the progress dialog, so the replay code is dropped.
                dismissProgressDialog();

            }
        }, this.getRequestTag(), "");
    }

    public void getRecordByCode(final String radioCode, final String describe) {
        ServerApi.getInstance().requestRadioRecord(radioCode, new ServerApi.RadioRecordCallback() {
            @Override
            public void onResult(boolean success, String desc, String url, String gameAbbr, int status) {
                // Outcomes in order. Failure with empty desc gives a generic toast. Failure with
                // status 20001 shows the cannot-watch dialog. Other failures toast desc. Success
                // with an empty url shows the cannot-watch dialog. Success with a url shows the
                // watch dialog.
                dismissProgressDialog();
                if (!success) {//请求失败
                    if (TextUtils.isEmpty(desc)) {
                        DialogUtil.showToast(getString(R.string.toast_get_radio_file_fail), 0);
                    } else if (status == CODE_RADIO_NOT_FOUND) {
                        showRadioDialog(false, radioCode, url, gameAbbr,describe);
                    } else {//返回错误信息
                        DialogUtil.showToast(desc, 0);
                    }
                } else {//请求成功
                    if (TextUtils.isEmpty(url)) {//没有录像地址
                        showRadioDialog(false, radioCode, url, gameAbbr, describe);

                    } else {
                        showRadioDialog(true, radioCode, url, gameAbbr, describe);
                    }
                }
            }

            @Override
            public void onError(VolleyError error) {
                dismissProgressDialog();
            }
        }, getRequestTag());
    }

    private void showRadioDialog(final boolean success, final String radioCode, final String url, String gameAbbr, final String describe) {
        // The game is found by abbreviation only for its name. If none is found the name is empty
        // and the title starts with a space.
        PlayTogetherAppBean playTogetherAppBean = AccountStateManager.getInstance().getAppByAbbr(gameAbbr);

        // Replaces any room-command or replay dialog still held in the shared slot.
        if (koulinDialog != null) {
            koulinDialog.dismiss();
            koulinDialog = null;
        }
        RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.activity_copytoplaytogether, null);
        koulinDialog = new AlertDialog.Builder(this).create();
        TextView mTvTitle = (TextView) relativeLayout.findViewById(R.id.tv_title);
        TextView mTvDescribe = (TextView) relativeLayout.findViewById(R.id.tv_describe);
        Button btnEnter = (Button) relativeLayout.findViewById(R.id.btn_enter);
        SimpleDraweeView igv = (SimpleDraweeView) relativeLayout.findViewById(R.id.igv_game);
        ImageButton ib_dismiss = (ImageButton) relativeLayout.findViewById(R.id.igb_shutdown);
        ib_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                koulinDialog.dismiss();
            }
        });

        btnEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When watching is allowed, no network keeps the dialog open with a toast.
                // Otherwise playRadio starts and the dialog closes; the cannot-watch case just
                // closes.
                if (success) {//可以观看录像
                    if (!NetworkUtil.isNetworkAvailable(mContext)) {
                        DialogUtil.showToast(getString(R.string.net_disconnect), 0);
                        return;
                    }
                    VideoAdHelper.getInstance().playRadio(PlayAbstractActivity.this, url, gameAbbr, new VideoAdHelper.VideoAdCallback() {
                        @Override
                        public void onDialogCreated(Dialog dialog) {
                            mCantWatchVedioDialog = dialog;
                        }
                    });
                    koulinDialog.dismiss();
                } else {
                    koulinDialog.dismiss();
                }
            }
        });

        koulinDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Any dismissal closes the KOULING_VEDIO queue entry.
                DialogQueueUtil.closeDialog(DialogType.KOULING_VEDIO, false);
            }
        });
        String gameName = "";
        if (playTogetherAppBean != null) {
            gameName = playTogetherAppBean.getGameName();
        }
        DialogBean bean = new DialogBean(DialogType.KOULING_VEDIO, 4, mContext);
        if (!success) {//无法观看
            mTvTitle.setText(gameName + " " + getString(R.string.radio_code) + radioCode);
            mTvDescribe.setText(getString(R.string.dialog_tips_radio_canot_read));
            btnEnter.setText(getString(R.string.sure));
            ib_dismiss.setVisibility(View.INVISIBLE);
            igv.setImageURI(Uri.parse("res:///" + R.drawable.icon_radio_readed));

        } else {
            mTvTitle.setText(gameName + " " + getString(R.string.radio_code) + radioCode);
            mTvDescribe.setText(describe);
            btnEnter.setText(getString(R.string.watch_radio));
            ib_dismiss.setVisibility(View.VISIBLE);
            igv.setImageURI(Uri.parse("res:///" + R.drawable.icon_radio_unread));

        }
        // Outside touches are blocked here before queueing; unlike the room-command dialog no key
        // listener is set.
        koulinDialog.setCanceledOnTouchOutside(false);
        // Priority 4 under KOULING_VEDIO. When refused, all five arguments are stashed for the
        // receiver to pass back to this method.
        if (DialogQueueUtil.addDialog(bean)) {
            koulinDialog.show();
        } else {
            //暂存，轮到时再显示
            mVedioIsSuccess = success;
            mVedioRecordCode = radioCode;
            mVedioUrl = url;
            mVedioGameAbbr = gameAbbr;
            mVedioOutOfData = describe;
        }


        // The layout is attached after the show-or-queue decision, with the same 330 dp width as
        // the room-command dialog.
        koulinDialog.getWindow().setContentView(relativeLayout);
        WindowManager.LayoutParams p = koulinDialog.getWindow().getAttributes();
        p.width = DialogUtil.dip2px(330);
        koulinDialog.getWindow().setAttributes(p);
    }

    /** Hands a message to the handler it was obtained from (the screen's presenter or helper). */
    public void sendMessage(Message msg) {
        msg.sendToTarget();
    }

    /** Closes the screens of the login flow and this one. */
    public void finishAllLoginActivity() {
        com.uc108.mobile.gamecenter.accountmodule.ui.UIHelper.finishAllLoginActivity();
        finish();
    }

    /** Closes the screens of the modify-phone flow. */
    public void finishAllModifyPhoneActs() {
        com.uc108.mobile.gamecenter.accountmodule.ui.UIHelper.finishAllModifyPhoneActs();
    }

    /** Closes every screen of the app. */
    public void exitAllActs() {
        exitAllActivity();
    }
}
