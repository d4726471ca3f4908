package com.talrodex.download;

/**
 * 一个下载任务：地址、保存路径、进度和状态。
 * 状态值：1等待，2下载中，4暂停，8失败，16已安装，128下载完成。
 */
public class DownloadTask {
    private final String id;
    private final String packageName;
    private String url;
    private String md5;
    private String filePath;
    private volatile int status = 1;
    private int updateWay;
    private volatile long finishedSize;
    private volatile long totalSize;
    private volatile long speed;
    private boolean silent;
    private boolean checked;

    public DownloadTask(String id, String packageName, String url, String filePath) {
        this.id = id;
        this.packageName = packageName;
        this.url = url;
        this.filePath = filePath;
    }

    public String getId() {
        return id;
    }

    public String getPackageName() {
        return packageName;
    }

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

    public String getFilePath() {
        return filePath;
    }

    public String getDownloadSavePath() {
        return filePath;
    }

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
}
