/*
 * Serializable bean for one download: address, save path, checksum, progress sizes, speed, status
 * code and a few flags. Status, sizes and speed are volatile, so a write on one thread is seen by
 * reads on another without locking; the other fields are plain. setKey sets id and package name
 * together, and no other method here writes them.
 */
package com.talrodex.download;

import java.io.Serializable;

/**
 * 一个下载任务：地址、保存路径、进度和状态。
 * 状态值：1等待，2下载中，4暂停，8失败，16已安装，128下载完成。
 */
public class DownloadTask implements Serializable {
    /** 补丁下载任务的类型 */
    public static final int TYPE_PATCH = 1;

    private String id;
    private String packageName;
    private String url;
    private String md5;
    private String filePath;
    /**
     * New tasks start at 1, the waiting state.
     */
    private volatile int status = 1;
    private int updateWay;
    /**
     * Nothing here ties the finished size to the total size; a total of 0 is the value before one
     * is set.
     */
    private volatile long finishedSize;
    private volatile long totalSize;
    private volatile long speed;
    private boolean silent;
    private boolean checked;
    private long createTime;
    private String version;
    private boolean supportBreakpoint;
    private String websiteId;
    private int type;

    /**
     * Fields keep Java defaults except status, so type starts at 0, which is not TYPE_PATCH.
     */
    public DownloadTask() {
    }

    /** 任务id */
    public String getId() {
        return id;
    }

    public String getPackageName() {
        return packageName;
    }

    /** 下载地址 */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    /** 保存路径 */
    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * Returns the same value as getFilePath, under the name that the other download classes use.
     */
    public String getDownloadSavePath() {
        return filePath;
    }

    /** 状态 */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getUpdateWay() {
        return updateWay;
    }

    public void setUpdateWay(int updateWay) {
        this.updateWay = updateWay;
    }

    public long getDownloadFinishedSize() {
        return finishedSize;
    }

    public void setFinishedSize(long finishedSize) {
        this.finishedSize = finishedSize;
    }

    public long getDownloadTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    /** 字节/秒 */
    public long getDownloadSpeed() {
        return speed;
    }

    public void setSpeed(long speed) {
        this.speed = speed;
    }

    /** 静默下载 */
    public boolean isSilent() {
        return silent;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /** 创建时间（毫秒） */
    public long getCreateTime() {
        return createTime;
    }

    public String getVersion() {
        return version;
    }

    public boolean isSupportBreakpoint() {
        return supportBreakpoint;
    }

    public String getWebsiteId() {
        return websiteId;
    }

    public int getType() {
        return type;
    }

    /** 任务键（游戏包名），同时是id和包名 */
    public void setKey(String key) {
        this.id = key;
        this.packageName = key;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setSupportBreakpoint(boolean supportBreakpoint) {
        this.supportBreakpoint = supportBreakpoint;
    }

    public void setWebsiteId(String websiteId) {
        this.websiteId = websiteId;
    }

    public void setType(int type) {
        this.type = type;
    }

    /** 等待或下载中 */
    public boolean isWaitingOrDownloading() {
        // Example: status 4 (paused) gives false; status 1 or 2 gives true.
        return status == 1 || status == 2;
    }
}
