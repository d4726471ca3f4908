package com.uc108.mobile.gamelibrary.download;

/**
 * Description: 下载按钮状态枚举
 *
 */
public enum DownloadBtnStatus {

    /**
     * The constant order fixes the ordinal() values. Keep it wherever ordinals are stored or
     * compared.
     */
    OPEN,//********打开游戏btn状态
    PAUSE,//********暂停下载btn状态
    DOWNLOAD,//********下载btn状态
    UPDATE,//********更新btn状态
    RESUME,//********继续下载btn状态
    COMPLETE;//********下载完毕btn状态

}
