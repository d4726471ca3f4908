package com.uc108.mobile.gamecenter.profilemodule.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 任务大厅Bean
 */
public class UserTask implements Serializable{
	/**
	 * 上传头像
	 */
	public static final int CODE_SHANGCHUANTOUXIANG = 1;

	/**
	 * 绑定手机
	 */
	public static final int CODE_BANGDINGSHOUJI = 2;
	
	/**
	 * 分享平台
	 */
	public static final int CODE_FENXIANGPINGTAI = 3;

	/**
	 * 下载游戏
	 */
	public static final int CODE_XIAZAIYOUXI = 4;

	/**
	 * 绑定公众号
	 */
	public static final int CODE_BANGDINGGONGZHONGHAO = 5;
	
	/**
	 * 明日登录
	 */
	public static final int CODE_MINGRIDENGLU = 6;

	/**
	 * Gson fills each field from its SerializedName key. Absent int keys give 0 and absent
	 * booleans false. Absent string keys keep the initial empty string, since Gson builds the
	 * object through the default constructor.
	 */
	@SerializedName("SubTaskType")
	private int typeId;

	/**
	 * 任务id
	 */
	@SerializedName("SubTaskID")
	private int taskId;

	/**
	 * 任务条件完成数
	 */
	@SerializedName("CompleteNumber")
	private int completNum;

	/**
	 * 任务条件要求数
	 */
	@SerializedName("ConditionNumber")
	private int conditionNum;

	/**
	 * 奖励数
	 */
	@SerializedName("AwardNumber")
	private int awardNum;

	/**
	 * 任务是否完成
	 */
	@SerializedName("IsComplete")
	private boolean isComplete;

	/**
	 * 任务是否领取过奖励
	 */
	@SerializedName("IsReceive")
	private boolean isReceive;

	/**
	 * 奖励字符串
	 */
	@SerializedName("StrAwardNumber")
	private String strAwardNum = "";
	
	/**
	 * 描述
	 */
	@SerializedName("Remark")
	private String remark = "";
	
	/**
	 * 任务名称
	 */
	@SerializedName("SubTaskName")
	private String taskName = "";
	
	/**
	 * Appends 元 on every read, e.g. "5" reads as "5元". Passing this result back to setStrAwardNum
	 * would add a second suffix.
	 */
	public String getStrAwardNum() {
		return strAwardNum + "元";
	}

	public String getTaskName() {
		return taskName;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

	public void setStrAwardNum(String strAwardNum) {
		this.strAwardNum = strAwardNum;
	}

	public int getTypeId() {
		return typeId;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	public int getConditionNum() {
		return conditionNum;
	}

	public void setConditionNum(int conditionNum) {
		this.conditionNum = conditionNum;
	}

	public int getAwardNum() {
		return awardNum;
	}

	public void setAwardNum(int awardNum) {
		this.awardNum = awardNum;
	}

	public int getCompletNum() {
		return completNum;
	}

	public void setCompletNum(int completNum) {
		this.completNum = completNum;
	}

	public boolean isComplete() {
		return isComplete;
	}

	public void setComplete(boolean isComplete) {
		this.isComplete = isComplete;
	}

	public boolean isReceive() {
		return isReceive;
	}

	public void setReceive(boolean isReceive) {
		this.isReceive = isReceive;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public int getTaskId() {
		return taskId;
	}

	public void setTaskId(int taskId) {
		this.taskId = taskId;
	}

	@Override
	public String toString() {
		// Fields are joined with "&", e.g. "typeId = 4&taskId  = 7&strAwardNum = 5&...";
		// strAwardNum appears here without the 元 suffix.
		return "typeId = " + typeId + "&taskId  = " + taskId + "&strAwardNum = " + strAwardNum + "&isComplete = " + isComplete + "&isReceive = " + isReceive + "&remark = " + remark;
	}
}
