package com.uc108.mobile.gamecenter.util;

/**
 * Update notice of the older dialog queue: a WEEK_UPDATE queue entry carries its listener as
 * other info, and CertifyDialogUtil asks it to show or close the update dialog.
 */
public class UpdateData {
    public interface UpdateDataListener {
        void onShowUpdateDialog();

        void onCloseUpdateDialog();
    }
}
