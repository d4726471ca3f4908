/*
 * Holds one download's file, progress and state, and can be sent between components as a
 * Parcelable or stored through Java serialization. Plain getters and setters carry the fields. A
 * fake task groups dependent tasks and derives its user-facing status from them in getRealStatus.
 * Parceling writes the fields in a fixed order that the private Parcel constructor reads back, so
 * the two methods must change together.
 */
package com.ct108.download;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One download: its file, progress and state. Status values: 1 waiting, 2 downloading, 4 paused,
 * 8 canceled, 16 finished, 32 failed, 128 installing (after-download step), 256 after-download
 * step failed. A task may depend on others (a game on its plugins) and may be requested by other
 * games (fromGamePackageList); a fake task only groups its dependents.
 */
public class DownloadTask implements Parcelable, Serializable {
    /**
     * Fixed, so stored serialized tasks stay readable while the fields remain compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Status codes are compared with ==, never as bit masks, so a task holds one status at a time.
     */
    public static final int STATUS_PENDING = 1;
    public static final int STATUS_RUNNING = 2;
    public static final int STATUS_PAUSED = 4;
    public static final int STATUS_CANCELED = 8;
    public static final int STATUS_SUCCESS = 16;
    public static final int STATUS_FAILED = 32;
    public static final int STATUS_INSTALLING = 128;
    public static final int STATUS_AFTER_FAILED = 256;

    private String id;
    private String url;
    private String versionName;
    private String md5;
    private String mimeType;
    private String downloadSavePath;
    private long downloadTotalSize;
    private long downloadFinishedSize;
    private long downloadSpeed;
    private int status;
    private boolean isSilent;
    private int updateWay;
    private long startTime;
    public long endTime;
    public boolean isFakeDownloadTask;
    public boolean neededCreatorPlugin;
    public List<String> fromGamePackageList = new ArrayList<String>();
    /**
     * The list starts empty, and the Parcel constructor fills it in place.
     */
    private List<DownloadTask> dependentList = new ArrayList<DownloadTask>();

    public DownloadTask() {
    }

    /**
     * Tolerates a list set to null from outside, because the field is public.
     */
    public boolean fromGamePackageIsNotEmpty() {
        return fromGamePackageList != null && !fromGamePackageList.isEmpty();
    }

    /**
     * Waiting counts as downloading, so a queued task reports true before any bytes arrive.
     */
    public boolean isDownloadingStatus() {
        return status == STATUS_PENDING || status == STATUS_RUNNING;
    }

    /**
     * The status that counts for the user: a fake task's is that of its dependents (downloading
     * while any downloads, then paused, failed, finished); any other task's is its own.
     */
    public int getRealStatus() {
        // Dependents are consulted only for a fake task that actually has some. A fake task with
        // none reports its own status.
        if (!isFakeDownloadTask || dependentList == null || dependentList.isEmpty()) {
            return status;
        }
        // The earliest status in this order that any dependent holds wins. For example, dependents
        // at PAUSED and RUNNING give RUNNING (2), and one at FAILED with the rest finished gives
        // FAILED (32).
        int[] order = {STATUS_RUNNING, STATUS_PENDING, STATUS_INSTALLING, STATUS_PAUSED, STATUS_FAILED, STATUS_AFTER_FAILED, STATUS_CANCELED};
        for (int s : order) {
            for (DownloadTask task : dependentList) {
                if (task != null && task.status == s) {
                    return s;
                }
            }
        }
        // Reached when every dependent is SUCCESS, null, or holds a status missing from the order,
        // such as an unset 0.
        return STATUS_SUCCESS;
    }

    public void addDependentTask(DownloadTask task) {
        // contains uses equals, which this class does not override, so only the same object is
        // skipped as a duplicate.
        if (task != null && !dependentList.contains(task)) {
            dependentList.add(task);
        }
    }

    /**
     * Returns the live list, so changes to it change this task.
     */
    public List<DownloadTask> getDependentList() {
        return dependentList;
    }

    /**
     * Replaces the list rather than clearing it, so a list taken earlier from getDependentList
     * keeps its entries.
     */
    public void resetDependTask() {
        dependentList = new ArrayList<DownloadTask>();
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getVersionName() { return versionName; }
    public void setVersionName(String versionName) { this.versionName = versionName; }
    public String getMd5() { return md5; }
    public void setMd5(String md5) { this.md5 = md5; }
    public String getMimeType() { return mimeType; }
    public void setMimeType(String mimeType) { this.mimeType = mimeType; }
    public String getDownloadSavePath() { return downloadSavePath; }
    public void setDownloadSavePath(String path) { this.downloadSavePath = path; }
    public long getDownloadTotalSize() { return downloadTotalSize; }
    public void setDownloadTotalSize(long size) { this.downloadTotalSize = size; }
    public long getDownloadFinishedSize() { return downloadFinishedSize; }
    public void setDownloadFinishedSize(long size) { this.downloadFinishedSize = size; }
    public long getDownloadSpeed() { return downloadSpeed; }
    public void setDownloadSpeed(long speed) { this.downloadSpeed = speed; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public boolean getIsSilent() { return isSilent; }
    public void setIsSilent(boolean silent) { this.isSilent = silent; }
    public int getUpdateWay() { return updateWay; }
    public void setUpdateWay(int updateWay) { this.updateWay = updateWay; }
    public long getStartTime() { return startTime; }
    public void setStartTime(long startTime) { this.startTime = startTime; }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Dependents travel by value, one level deep. */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(id);
        out.writeString(url);
        out.writeString(versionName);
        out.writeString(md5);
        out.writeString(mimeType);
        out.writeString(downloadSavePath);
        out.writeLong(downloadTotalSize);
        out.writeLong(downloadFinishedSize);
        out.writeLong(downloadSpeed);
        out.writeInt(status);
        out.writeInt(isSilent ? 1 : 0);
        out.writeInt(updateWay);
        out.writeLong(startTime);
        out.writeLong(endTime);
        out.writeInt(isFakeDownloadTask ? 1 : 0);
        out.writeInt(neededCreatorPlugin ? 1 : 0);
        out.writeStringList(fromGamePackageList);
        // A flags value of -1 marks a nested write. The dependent then writes a count of 0, so its
        // own dependents are dropped and the recursion stops after one level.
        out.writeInt(flags == -1 ? 0 : dependentList.size());
        if (flags != -1) {
            for (DownloadTask task : dependentList) {
                task.writeToParcel(out, -1);
            }
        }
    }

    /**
     * Must read in exactly the order writeToParcel writes. Field initializers run before this
     * body, so both lists already exist when they are filled.
     */
    private DownloadTask(Parcel in) {
        id = in.readString();
        url = in.readString();
        versionName = in.readString();
        md5 = in.readString();
        mimeType = in.readString();
        downloadSavePath = in.readString();
        downloadTotalSize = in.readLong();
        downloadFinishedSize = in.readLong();
        downloadSpeed = in.readLong();
        status = in.readInt();
        isSilent = in.readInt() == 1;
        updateWay = in.readInt();
        startTime = in.readLong();
        endTime = in.readLong();
        isFakeDownloadTask = in.readInt() == 1;
        neededCreatorPlugin = in.readInt() == 1;
        in.readStringList(fromGamePackageList);
        int n = in.readInt();
        for (int i = 0; i < n; i++) {
            // Each nested task reads a dependent count of 0, so this recursion is one level deep.
            dependentList.add(new DownloadTask(in));
        }
    }

    public static final Creator<DownloadTask> CREATOR = new Creator<DownloadTask>() {
        @Override
        public DownloadTask createFromParcel(Parcel in) {
            return new DownloadTask(in);
        }

        @Override
        public DownloadTask[] newArray(int size) {
            return new DownloadTask[size];
        }
    };
}
