/*
 * Describes one dialog request: its type, its numeric priority, the context it belongs to, a
 * global flag, a repeat flag, and the Dialog that the subclass builds in createDialog. showDialog
 * creates and shows the dialog at most once per bean, and dissmisDialog dismisses it. Both skip
 * the work when the dialog's Activity is finishing, and both print and swallow any exception.
 * DialogUtil reads the priority, type, global flag, context and repeat flag to order, preempt and
 * pick beans.
 */
package com.uc108.mobile.dialogmanager.bean;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import java.io.Serializable;

public abstract class DialogBean implements Serializable {
    /**
     * DialogUtil compares these numerically, and a lower value means higher priority.
     */
    public static final int PRIORITY_1 = 1;
    public static final int PRIORITY_2 = 2;
    public static final int PRIORITY_3 = 3;
    public static final int PRIORITY_4 = 4;
    public static final int PRIORITY_5 = 5;
    public static final int PRIORITY_6 = 6;

    /**
     * DialogUtil gives STRONG_UPDATE and NETWORK_CHANGE special handling, and treats several
     * priority-5 types differently from the rest.
     */
    public enum DialogType{
        STRONG_UPDATE,
        STRONG_CERTIFICATION,
        STRONG_POWERDIALOG,
        INITIATIVE_CERTIFICATION_STRONG,
        PERMISSION_RATIONALE,
        GAMESHARE_DIALOG,
        PERMISSION_FAIL,
        ACCOUNT_UNION,
        ACCOUNT_UNION_END,
        KOULING_ROOM,
        KOULING_VEDIO,
        OPEN_GAME_COMMAD_ERROR,
        VEDIOCODE_INPUT,
        NOT_WIFI_DOWNLOAD,
        NETWORK_CHANGE,
        CHANGE_ACOUNT,
        CHANGE_WECHAT_LOGIN,
        HAPPYCOIN_AGENT_BUY,
        NOT_SUPPORT,
        NOT_WATCH_VEDIO,
        GIVE_HAPPYCOIN,
        UNBIND_PHONE,
        CANCEL_UNBIND_PHONE,
        CANCEL_BIND_PHONE,
        CANCEL_FIND_PASSWORD,
        CANCEL_MODIFY_PASSWORD,
        CANCEL_REGISTER_ACCOUNT,
        CANCEL_LOGIN,
        PHONE_REGISTER_TIP,
        UPLOAD_AVATAR,
        UPLOAD_AVATAR_FAIL,
        BRITHDAY_SELECT,
        SEX_SELECT,
        PHONE_ALREDY_REGISTER,
        PHONE_ALREDY_BIND,
        DELETE_DOWNLOAD,
        UNINSTALL_GAME,
        WEEK_UPDATE_GAME_WITH_WIFI,
        WEEK_UPDATE_GAME_WITH_4G,
        STRONG_UPDATE_GAME_WITH_4G,
        DELETE_FRIEND,
        FRIEND_OVERDUE,
        INITIATIVE_CERTIFICATION_WEEK,
        ROOM_INTRODUCE,
        HALL_HOME_ADVERTISEMENT,//大厅展示广告的dialog
        LOGIN_OUT,
        CLEAN_DATA,
        UNBIND_TIP,//本机解绑定提示
        DELETE_ACCOUNT,
        PASSWORD_ERROR,//密码错误提示
        REQUEST_PERMISSION,//权限被拒绝
        WEEK_UPDATE,//弱更
        CITY_INTERVENE,//城市筛选
        LOCATION_FAIL,//定位失败
        STARTGAME_FAIL,//游戏跳转失败
        DOWNLOAD_VEDIO_FAIL,//录屏下载失败
        MODIFY_NICKNAME,//修改昵称
        ACCOUNT_UPDATE,//账号升级
        WEEK_CERTIFICATION,//弱认证
        TOURIST_WELCOME,//游客登录欢迎界面
        WEEK_POWERDIALOG,//主动登录
        GAME_LOADING_QUIT,
        GAME_DOWNLOAD_FIELD,//游戏资源下载失败
        LOCATION_CONFIG,//开启定位dialog
        COUPON_INFO,//优惠券信息
    }

    //提示出现的时候的具体判断绑定的context必须是当前的界面才显示
    private boolean isGlobal;
    /**
     * For a non-global bean, this class must be the top activity before the bean leaves the queue.
     * A non-Activity context makes getActivity null, and DialogUtil then drops the bean from the
     * queue.
     */
    private Context context;
    //dialog的类型
    private DialogType dialogType;
    //dialog的显示优先级  值越小优先级越高，
    private int priority;
    //dialog显示的时间
    private long showTime;
    //创建出来的dialog
    private Dialog dialog;
    //显示dialog之后的监听
    AfterDialogShowInterface afterDialogShowInterface = null;
    //其他信息，在应用中扩展使用
    private Object otherInfo;
    //是否可以重复添加
    private boolean canRepeat;
    /**
     * Dialog构造函数
     *
     * @param dialogType dialog类型
     * @param priority   dialog显示优先级
     * @param context    dialog需要显示的业务类
     */
    public DialogBean(DialogType dialogType, int priority, Context context) {
        // isGlobal and canRepeat start false, and the dialog is created later by showDialog.
        this.dialogType = dialogType;
        this.priority = priority;
        this.context = context;
    }

    public void setAfterDialogShowInterface(AfterDialogShowInterface afterDialogShowInterface) {
        this.afterDialogShowInterface = afterDialogShowInterface;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public DialogType getDialogType() {
        return dialogType;
    }

    public void setDialogType(DialogType type) {
        this.dialogType = type;
    }

    public long getShowTime() {
        return showTime;
    }

    public void setShowTime(long showTime) {
        this.showTime = showTime;
    }

    public boolean isGlobal() {
        return isGlobal;
    }

    public void setGlobal(boolean global) {
        isGlobal = global;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Only an Activity is accepted here, while the constructor takes any Context.
     */
    public void setContext(Activity context) {
        this.context = context;
    }

    public Activity getActivity() {
        // Returns null for application, service and other non-Activity contexts.
        if (context instanceof Activity) {
            return (Activity) context;
        }
        return null;
    }

    public abstract Dialog createDialog();

    public Dialog getDialog() {
        return dialog;
    }

    public Object getOtherInfo() {
        return otherInfo;
    }

    public void setOtherInfo(Object otherInfo) {
        this.otherInfo = otherInfo;
    }

    public void showDialog() {
        try {
            // Once a dialog has been created, later calls do nothing, even after it has been
            // dismissed.
            if (dialog != null) {
                return;
            }
            // The dialog is stored before the finishing check, so if the Activity was finishing,
            // this bean keeps an unshown dialog and will never show it.
            dialog = createDialog();
            if (null != dialog) {
                Context context = dialog.getContext();
                if (context != null) {
                    if (context instanceof Activity) {
                        if (((Activity) context).isFinishing()) {
                            return;
                        }
                    }
                }
                dialog.show();
                // The listener runs only after show() returns normally.
                if (afterDialogShowInterface != null) {
                    afterDialogShowInterface.afterShow();
                }
            }
        } catch (Exception e) {
            // Failures in createDialog, show or the listener are only printed, so callers see no
            // error.
            e.printStackTrace();
        }
    }

    public void dissmisDialog() {
        try {
            if (dialog != null) {
                Context context = dialog.getContext();
                if (context != null) {
                    if (context instanceof Activity) {
                        if (((Activity) context).isFinishing()) {
                            return;
                        }
                    }
                }

                // The reference is kept after dismissal, so DialogUtil sees isShowing false and
                // frees the slot, and showDialog will not rebuild the dialog.
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface AfterDialogShowInterface {
        void afterShow();
    }

    public boolean isCanRepeat() {
        return canRepeat;
    }

    /**
     * This only matters to DialogUtil.addDialogList, where a non-repeatable bean is skipped if an
     * earlier entry has the same type.
     */
    public void setCanRepeat(boolean canRepeat) {
        this.canRepeat = canRepeat;
    }
}
