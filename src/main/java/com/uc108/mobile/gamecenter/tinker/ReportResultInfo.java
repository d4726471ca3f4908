/*
 * Holds one patch result (a code, a message and the patch version) as a Serializable value;
 * equality compares all three fields and treats two null texts as equal.
 */
package com.uc108.mobile.gamecenter.tinker;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * A patch result waiting in TinkerReportCache to be reported.
 */
public class ReportResultInfo implements Serializable {
    public int code;
    public String msg;
    public String patchVersion;

    public ReportResultInfo(int code, String msg, String patchVersion) {
        this.code = code;
        this.msg = msg;
        this.patchVersion = patchVersion;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ReportResultInfo)) {
            return false;
        }
        ReportResultInfo other = (ReportResultInfo) o;
        return code == other.code && TextUtils.equals(msg, other.msg) && TextUtils.equals(patchVersion, other.patchVersion);
    }

    @Override
    public int hashCode() {
        // Only code and patchVersion are hashed, so results that differ only in msg share a hash
        // but stay unequal, while equal results still hash alike.
        return 31 * code + (patchVersion == null ? 0 : patchVersion.hashCode());
    }
}
