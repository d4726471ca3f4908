/*
 * Binds the activity_scan layout to typed references to its RelativeLayout root and the child
 * views the scan screen uses. The inflate methods build the tree and pass it to bind; bind looks
 * up each ID in turn, builds the object only when every lookup succeeds, and otherwise throws a
 * NullPointerException naming the first missing ID.
 */
package com.uc108.mobile.gamecenter.profilemodule.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.github.yoojia.zxing.qrcode.FinderView;
import com.uc108.mobile.gamecenter.profilemodule.R;

/**
 * The constructor is private, so instances come only from bind or from the inflate methods that
 * call it.
 */
public final class ActivityScanBinding implements ViewBinding {
    /**
     * Exposed only through getRoot; held as a RelativeLayout because bind casts the root to that
     * type.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageButton btnLight;

    @NonNull
    public final ImageButton btnPhoto;

    @NonNull
    public final SurfaceView capturePreviewView;

    /**
     * The view under this ID must be a FinderView; bind assigns the lookup result to a FinderView
     * local, so a view of another class causes a ClassCastException.
     */
    @NonNull
    public final FinderView captureViewfinderView;

    @NonNull
    public final ImageButton igbQrBack;

    @NonNull
    public final ImageView imvQrline;

    @NonNull
    public final LinearLayout lnytNetworkinfo;

    @NonNull
    public final RelativeLayout rlAnimation;

    private ActivityScanBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnLight,
            @NonNull ImageButton btnPhoto, @NonNull SurfaceView capturePreviewView,
            @NonNull FinderView captureViewfinderView, @NonNull ImageButton igbQrBack,
            @NonNull ImageView imvQrline, @NonNull LinearLayout lnytNetworkinfo,
            @NonNull RelativeLayout rlAnimation) {
        this.rootView = rootView;
        this.btnLight = btnLight;
        this.btnPhoto = btnPhoto;
        this.capturePreviewView = capturePreviewView;
        this.captureViewfinderView = captureViewfinderView;
        this.igbQrBack = igbQrBack;
        this.imvQrline = imvQrline;
        this.lnytNetworkinfo = lnytNetworkinfo;
        this.rlAnimation = rlAnimation;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Leaves the root detached and without parent-derived LayoutParams; the caller attaches it.
     */
    @NonNull
    public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null, because addView is called on it.
     */
    @NonNull
    public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater size the root for that parent
        // while still returning the root itself for bind.
        View root = inflater.inflate(R.layout.activity_scan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityScanBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A failed lookup breaks out of this labeled block, and id keeps the ID that failed. For
        // example, if only imv_qrline is missing, the first five lookups succeed, the sixth
        // breaks, and lnyt_networkinfo and rl_animation are never searched.
        missingId: {
            id = R.id.btn_light;
            ImageButton btnLight = rootView.findViewById(id);
            if (btnLight == null) {
                break missingId;
            }

            id = R.id.btn_photo;
            ImageButton btnPhoto = rootView.findViewById(id);
            if (btnPhoto == null) {
                break missingId;
            }

            id = R.id.capture_preview_view;
            SurfaceView capturePreviewView = rootView.findViewById(id);
            if (capturePreviewView == null) {
                break missingId;
            }

            id = R.id.capture_viewfinder_view;
            FinderView captureViewfinderView = rootView.findViewById(id);
            if (captureViewfinderView == null) {
                break missingId;
            }

            id = R.id.igb_qr_back;
            ImageButton igbQrBack = rootView.findViewById(id);
            if (igbQrBack == null) {
                break missingId;
            }

            id = R.id.imv_qrline;
            ImageView imvQrline = rootView.findViewById(id);
            if (imvQrline == null) {
                break missingId;
            }

            id = R.id.lnyt_networkinfo;
            LinearLayout lnytNetworkinfo = rootView.findViewById(id);
            if (lnytNetworkinfo == null) {
                break missingId;
            }

            id = R.id.rl_animation;
            RelativeLayout rlAnimation = rootView.findViewById(id);
            if (rlAnimation == null) {
                break missingId;
            }

            // The cast throws a ClassCastException when the root is not a RelativeLayout.
            return new ActivityScanBinding((RelativeLayout) rootView, btnLight, btnPhoto,
                    capturePreviewView, captureViewfinderView, igbQrBack, imvQrline,
                    lnytNetworkinfo, rlAnimation);
        }
        // getResourceName turns the failing integer ID into its full resource name, so the
        // exception names the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
