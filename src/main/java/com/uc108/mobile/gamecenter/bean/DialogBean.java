/*
 * Describes one dialog waiting to be shown: its DialogType, a numeric priority, the Context it
 * belongs to, and optional extras such as the Dialog instance, a show time, a global flag and any
 * other object. The constructor sets only type, priority and context; the rest stay null, 0 or
 * false until their setters run. The class only stores these values and neither orders nor shows
 * dialogs.
 */
package com.uc108.mobile.gamecenter.bean;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import java.io.Serializable;

/**
 * Title:弹框实体类
 */
public class DialogBean implements Serializable
{
	/**
	 * Priority levels 1 to 6; the constructor and setPriority accept any int, not only these.
	 */
	public static final int PRIORITY_1 = 1;
	public static final int PRIORITY_2 = 2;
	public static final int PRIORITY_3 = 3;
	public static final int PRIORITY_4 = 4;
	public static final int PRIORITY_5 = 5;
	public static final int PRIORITY_6 = 6;
	
	private DialogType dialogType;
	private int priority;//优先级
	private long showTime;//弹框展示时间
	private boolean isGlobal;//全局弹框
	/**
	 * Typed as Context so any Context can be stored through the constructor; getActivity narrows
	 * it back.
	 */
	private Context context;//弹框所在页面
	private Dialog dialog;
	private Object otherInfo;//其他实体
	
	public DialogBean(DialogType dialogType, int priority, Context context) {
		this.dialogType = dialogType;
		this.priority = priority;
		this.context = context;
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


	public void setDialogType(DialogType dialogType) {
		this.dialogType = dialogType;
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


	public void setGlobal(boolean isGlobal) {
		this.isGlobal = isGlobal;
	}


	public Context getContext() {
		return context;
	}


	/**
	 * Accepts only an Activity, so after this call getActivity returns null only if null was
	 * passed.
	 */
	public void setContext(Activity context) {
		this.context = context;
	}

	/**
	 * Casts the stored context to Activity, or returns null when it is not one, such as an
	 * application Context given to the constructor.
	 */
	public Activity getActivity() {
		return context instanceof Activity ? (Activity)context : null;
	}

	public Dialog getDialog() {
		return dialog;
	}

	public void setDialog(Dialog dialog) {
		this.dialog = dialog;
	}

	public Object getOtherInfo() {
		return otherInfo;
	}

	public void setOtherInfo(Object otherInfo) {
		this.otherInfo = otherInfo;
	}

	/**
	 * One constant per kind of dialog, such as forced update, real-name authentication or network
	 * change, as noted beside each.
	 */
	public static enum DialogType {
		STRONG_UPDATE,//强制更新弹框
		STRONG_CERTIFICATION,//强制实名认证
		STRONG_POWERDIALOG,//强制授权弹框
		ACCOUNT_UNION,//账号联合通知
		ACCOUNT_UNION_END,//账号联合成功
		KOULING_ROOM,//扣令开房间
		KOULING_VEDIO,//扣令看视频
		VEDIOCODE_INPUT,//输入vedio码
		NOT_WIFI_DOWNLOAD, //非wifi环境更新或者下载的弹框
		NETWORK_CHANGE,//网络变化弹框
		CHANGE_ACOUNT, //切换账号
		CHANGE_WECHAT_LOGIN, //短信登陆后微信登陆弹框提示
		HAPPYCOIN_AGENT_BUY, // 金币代练购买弹框
		NOT_SUPPORT,//多无法支持分身游戏
		NOT_WATCH_VEDIO, // 当前无法观看视频
		GIVE_HAPPYCOIN,//赠送欢乐币
		UNBIND_PHONE,//解绑手机号
		CANCEL_UNBIND_PHONE,//取消解绑手机
		CANCEL_BIND_PHONE,//绑定手机弹框返回按钮
		CANCEL_FIND_PASSWORD,//找回密码弹框返回按钮
		CANCEL_MODIFY_PASSWORD,//修改密码弹框返回按钮
		CANCEL_REGISTER_ACCOUNT,//正在注册取消按钮
		CANCEL_LOGIN,//正在登录取消按钮
		PHONE_REGISTER_TIP,//手机认证和本地注册提示
		UPLOAD_AVATAR,//等待上传头像弹框
		UPLOAD_AVATAR_FAIL,//上传头像失败弹框
		BRITHDAY_SELECT,//生日选择
		SEX_SELECT,//性别选择
		PHONE_ALREDY_REGISTER,//绑定时，手机号已经被注册
		PHONE_ALREDY_BIND,//更换绑定时，改用id已经绑定了手机
		DELETE_DOWNLOAD,//删除下载中游戏的提示
		UNINSTALL_GAME, //卸载游戏的弹框
		WEEK_UPDATE_GAME_WITH_WIFI, // 游戏弱更新
		WEEK_UPDATE_GAME_WITH_4G,// 4G下游戏弱更新
		STRONG_UPDATE_GAME_WITH_4G,// 4G下游戏强更新
		DELETE_FRIEND,//删除好友
		FRIEND_OVERDUE,//好友邀请已过期
		INITIATIVE_CERTIFICATION,//主动申请认证
		ROOM_INTRODUCE,//房卡说明
		HALL_HOME_ADVERTISEMENT,//大厅首页广告
		WEEK_UPDATE,//客户端弱更新
		CITY_INTERVENE,//是否允许使用定位城市
		LOCATION_FAIL,//定位失败
		STARTGAME_FAIL,//启动游戏失败
		DOWNLOAD_VEDIO_FAIL,//视频下载失败
		MODIFY_NICKNAME,//修改昵称
		ACCOUNT_UPDATE,//账号更新信息
		WEEK_CERTIFICATION,//主动发起弱认证
		TOURIST_WELCOME,//游客欢迎页
		MD5_CHECK_FAIL,//MD5校验失败，重新下载或者更新
		WEEK_POWERDIALOG;//弱授权弹框
	}
}
