/*
 * Carries one server-configured dialog, filled by Gson from JSON whose PascalCase keys are named
 * in the SerializedName annotations. The integer fields hold codes that the constant groups name
 * for dialog type, show frequency, confirm button and close button, but nothing in the class
 * checks a value against them. getDataTime has no annotation, so Gson fills it only from a key
 * spelled exactly like the field; otherwise it is set through its setter. The remaining members
 * are plain accessors with no validation.
 */
package com.uc108.mobile.gamelibrary.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization covers every field; the lists serialize only if their runtime type is
 * serializable, as the ArrayList that Gson builds for a List is.
 */
public class PowerDialogBean implements Serializable{

    /**
     * Codes for dialogType; a missing DialogType key leaves 0, which matches none of them.
     */
    public static final int DIALOG_TYPE_LOGIN = 1;
    public static final int DIALOG_TYPE_GAME = 2;
    public static final int DIALOG_TYPE_LOGIN_SLIVER = 3;
    public static final int DIALOG_TYPE_GAME_SLIVER = 4;

    /**
     * Codes for showTimesType; like the other groups, they are not enforced by this class.
     */
    public static final int SHOW_TYPE_ONE = 1;
    public static final int SHOW_TYPE_EVERY = 2;

    /**
     * Codes 1 to 5 for confirmBtnType.
     */
    public static final int CONFIRMTYPE_NO_BUTTON = 1;
    public static final int CONFIRMTYPE_NORMAL_BUTTON = 2;
    public static final int CONFIRMTYPE_URL = 3;
    public static final int CONFIRMTYPE_FUNCTION_ABBR = 4;
    public static final int CONFIRMTYPE_GAME_ABBR = 5;

    /**
     * Codes 1 to 3 for closeBtnType.
     */
    public static final int CLOSEBTNTYPE_NO_BUTTON = 1;
    public static final int CLOSEBTNTYPE_STOP_CLICK = 2;
    public static final int CLOSEBTNTYPE_CONTINUE_CLICK = 3;

    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 milliseconds, one day; the product fits in int before it is
     * widened to long, and nothing in this class reads it.
     */
    public static final long HALLHOME_DIALOG_OVERDUE_TIME = 24 * 60 * 60 * 1000;

    /**
     * Primitive fields stay 0 or false when their key is absent, since Gson leaves unmatched
     * fields untouched.
     */
    @SerializedName("ConfigId")
    private int configId;
    @SerializedName("DialogType")
    private int dialogType;
    @SerializedName("DialogTitle")
    private String dialogTitle;
    @SerializedName("DialogContent")
    private String dialogContent;
    /**
     * Gson sets this field directly, so the getter name isIsForce has no effect on parsing.
     */
    @SerializedName("IsForce")
    private boolean isForce;
    @SerializedName("ShowTimesType")
    private int showTimesType;
    @SerializedName("ConfirmBtnType")
    private int confirmBtnType;
    @SerializedName("ConfirmBtnText")
    private String confirmBtnText;
    @SerializedName("ConfirmBtnContent")
    private String confirmBtnContent;
    @SerializedName("CloseBtnType")
    private int closeBtnType;

    @SerializedName("CloseBtnText")
    private String closeBtnText;
    /**
     * Kept as sent; the class never compares it with the current time or with getDataTime.
     */
    @SerializedName("EndTime")
    private long endTime;
    @SerializedName("GameTagList")
    private List<String> gameTagList;
    /**
     * The key spelling GamePackegeNameList must match the JSON exactly, or the list stays null.
     */
    @SerializedName("GamePackegeNameList")
    private List<String> gamePackegeNameList;
    /**
     * The GameAppId key maps to a list of strings, null when absent.
     */
    @SerializedName("GameAppId")
    private List<String> gameAppId;

    /**
     * Not annotated and written only through setGetDataTime in this class; it is still part of the
     * Java-serialized form.
     */
    private long getDataTime;


    /**
     * Stores the value as given; no unit or range is enforced.
     */
    public void setGetDataTime(long getDataTime) {
        this.getDataTime = getDataTime;
    }

    public long getGetDataTime() {
        return this.getDataTime;
    }

    /**
     * Description:获取configId
     *
     * @return
     */
    public int getConfigId() {
        return configId;
    }

    /**
     * Description: 设置configId
     *
     * @param configId
     */
    public void setConfigId(int configId) {
        this.configId = configId;
    }

    /**
     * Description:获取dialogType
     *
     * @return
     */
    public int getDialogType() {
        return dialogType;
    }

    /**
     * Description:设置dialogType
     *
     * @param dialogType
     */
    public void setDialogType(int dialogType) {
        this.dialogType = dialogType;
    }

    /**
     * Description: 获取dialogTitle
     *
     * @return
     */
    public String getDialogTitle() {
        return dialogTitle;
    }

    /**
     * Description: 设置dialogTitle
     *
     * @param dialogTitle
     */
    public void setDialogTitle(String dialogTitle) {
        this.dialogTitle = dialogTitle;
    }

    /**
     * Description:获取dialogContent
     *
     * @return
     */
    public String getDialogContent() {
        return dialogContent;
    }

    /**
     * Description:设置dialogContent
     */
    public void setDialogContent(String dialogContent) {
        this.dialogContent = dialogContent;
    }

    /**
     * Description: 获取isForce
     *
     * @return
     */
    public boolean isIsForce() {
        return isForce;
    }

    /**
     * Description:设置是否为强制弹出框
     */
    public void setIsForce(boolean isForce) {
        this.isForce = isForce;
    }

    /**
     * Description:获取showTimesType
     *
     * @return
     */
    public int getShowTimesType() {
        return showTimesType;
    }

    /**
     * Description:设置显示类型
     *
     * @param showTimesType
     */
    public void setShowTimesType(int showTimesType) {
        this.showTimesType = showTimesType;
    }

    /**
     * Description:获取confirmBtnType
     *
     * @return
     */
    public int getConfirmBtnType() {
        return confirmBtnType;
    }

    /**
     * Description:设置确认按钮类型
     *
     * @param confirmBtnType
     */
    public void setConfirmBtnType(int confirmBtnType) {
        this.confirmBtnType = confirmBtnType;
    }

    /**
     * Description:获取确认按钮文字
     */
    public String getConfirmBtnText() {
        return confirmBtnText;
    }

    /**
     * Description:设置确认按钮文字
     *
     * @param confirmBtnText
     */
    public void setConfirmBtnText(String confirmBtnText) {
        this.confirmBtnText = confirmBtnText;
    }

    /**
     * Description:获取confirmBtnContent
     */
    public String getConfirmBtnContent() {
        return confirmBtnContent;
    }

    /**
     * Description:设置confirmBtnContent
     *
     * @param confirmBtnContent
     */
    public void setConfirmBtnContent(String confirmBtnContent) {
        this.confirmBtnContent = confirmBtnContent;
    }

    /**
     * Description:获取closeBtnType
     */
    public int getCloseBtnType() {
        return closeBtnType;
    }

    /**
     * Description:设置关闭按钮类型
     *
     * @param closeBtnType
     */
    public void setCloseBtnType(int closeBtnType) {
        this.closeBtnType = closeBtnType;
    }

    /**
     * Description:获取关闭按钮文字
     */
    public String getCloseBtnText() {
        return closeBtnText;
    }

    /**
     * Description:设置关闭按钮文字
     *
     * @param closeBtnText
     */
    public void setCloseBtnText(String closeBtnText) {
        this.closeBtnText = closeBtnText;
    }


    /**
     * Description:获取endTime
     */
    public long getEndTime() {
        return endTime;
    }

    /**
     * Description:设置endTime
     *
     * @param endTime
     */
    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }


    /**
     * Description:获取游戏标签列表
     */
    public List<String> getGameTagList() {
        // Returns the stored list itself, not a copy, so changes made by the caller show up in
        // this bean; the same holds for the other list getters and setters.
        return gameTagList;
    }

    /**
     * Description:设置游戏标签列表
     *
     * @param gameTagList
     */
    public void setGameTagList(List<String> gameTagList) {
        this.gameTagList = gameTagList;
    }

    /**
     * Description:获取游戏包名列表
     */
    public List<String> getGamePackegeNameList() {
        return gamePackegeNameList;
    }

    /**
     * Description:设置游戏包名列表
     *
     * @param gamePackegeNameList
     */
    public void setGamePackegeNameList(List<String> gamePackegeNameList) {
        this.gamePackegeNameList = gamePackegeNameList;
    }

    /**
     * Description:获取游戏AppId列表
     */
    public List<String> getGameAppId() {
        return gameAppId;
    }

    /**
     * Description:设置游戏AppId列表
     *
     * @param gameAppId
     */
    public void setGameAppId(List<String> gameAppId) {
        this.gameAppId = gameAppId;
    }
}
