/*
 * Wraps the view tree of the activity_gamebillshareactivity layout in one object: a RelativeLayout
 * root plus ten required child views, held in public final fields. Either inflate overload builds
 * the tree and passes it to bind, or a caller with an existing tree calls bind directly. bind
 * finds each child by ID and calls the private constructor only once every lookup has succeeded,
 * so a returned object never holds a null field. If a child is missing, bind throws a
 * NullPointerException naming that resource. The object keeps no other state.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.gamecenter.R;

public final class ActivityGamebillshareactivityBinding implements ViewBinding {
    /**
     * Root of the layout. It is private and reached through getRoot, whose return type is narrowed
     * to RelativeLayout so callers need no cast.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView igvGamebill;

    @NonNull
    public final ImageView igvQqfriend;

    @NonNull
    public final ImageView igvQrcode;

    @NonNull
    public final ImageView igvResult;

    @NonNull
    public final ImageView igvWeixinfriend;

    @NonNull
    public final ImageView igvWeixinline;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LinearLayout llGamebill;

    /**
     * Typed as LinearLayout. bind assigns whatever view carries R.id.rl_background to this type,
     * so a view of another class at that ID fails with ClassCastException.
     */
    @NonNull
    public final LinearLayout rlBackground;

    @NonNull
    public final ScrollView scvScreenshot;

    /**
     * Called only from bind, which passes views it has already checked for null; each argument
     * maps onto the field of the same name.
     */
    private ActivityGamebillshareactivityBinding(@NonNull RelativeLayout rootView, @NonNull ImageView igvGamebill, @NonNull ImageView igvQqfriend, @NonNull ImageView igvQrcode, @NonNull ImageView igvResult, @NonNull ImageView igvWeixinfriend, @NonNull ImageView igvWeixinline, @NonNull ImageView ivClose, @NonNull LinearLayout llGamebill, @NonNull LinearLayout rlBackground, @NonNull ScrollView scvScreenshot) {
        this.rootView = rootView;
        this.igvGamebill = igvGamebill;
        this.igvQqfriend = igvQqfriend;
        this.igvQrcode = igvQrcode;
        this.igvResult = igvResult;
        this.igvWeixinfriend = igvWeixinfriend;
        this.igvWeixinline = igvWeixinline;
        this.ivClose = ivClose;
        this.llGamebill = llGamebill;
        this.rlBackground = rlBackground;
        this.scvScreenshot = scvScreenshot;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and no attachment, so the root's layout attributes have no parent to
     * build LayoutParams against.
     */
    @NonNull
    public static ActivityGamebillshareactivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGamebillshareactivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false to the inflater even when attachToParent is true, so the parent only
        // supplies LayoutParams and the addView below does the attaching. A null parent with
        // attachToParent true throws a NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_gamebillshareactivity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView, so a missing child throws only after the root has
        // already been added to the parent.
        return bind(root);
    }

    @NonNull
    public static ActivityGamebillshareactivityBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one breaks out to report its ID.
        int id;
        // id is declared outside the block so that after a break it still holds the ID whose
        // lookup failed. For example, if igv_qrcode is absent, the first two lookups succeed, id
        // is left at R.id.igv_qrcode, and that name goes into the message.
        missingId: {
            id = R.id.igv_gamebill;
            ImageView igvGamebill = rootView.findViewById(id);
            if (igvGamebill == null) {
                break missingId;
            }

            id = R.id.igv_qqfriend;
            ImageView igvQqfriend = rootView.findViewById(id);
            if (igvQqfriend == null) {
                break missingId;
            }

            id = R.id.igv_qrcode;
            ImageView igvQrcode = rootView.findViewById(id);
            if (igvQrcode == null) {
                break missingId;
            }

            id = R.id.igv_result;
            ImageView igvResult = rootView.findViewById(id);
            if (igvResult == null) {
                break missingId;
            }

            id = R.id.igv_weixinfriend;
            ImageView igvWeixinfriend = rootView.findViewById(id);
            if (igvWeixinfriend == null) {
                break missingId;
            }

            id = R.id.igv_weixinline;
            ImageView igvWeixinline = rootView.findViewById(id);
            if (igvWeixinline == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ll_gamebill;
            LinearLayout llGamebill = rootView.findViewById(id);
            if (llGamebill == null) {
                break missingId;
            }

            id = R.id.rl_background;
            LinearLayout rlBackground = rootView.findViewById(id);
            if (rlBackground == null) {
                break missingId;
            }

            id = R.id.scv_screenshot;
            ScrollView scvScreenshot = rootView.findViewById(id);
            if (scvScreenshot == null) {
                break missingId;
            }

            // Reached only when all ten lookups returned views. The cast throws ClassCastException
            // if rootView is not a RelativeLayout.
            return new ActivityGamebillshareactivityBinding((RelativeLayout) rootView, igvGamebill, igvQqfriend,
                    igvQrcode, igvResult, igvWeixinfriend, igvWeixinline, ivClose, llGamebill, rlBackground,
                    scvScreenshot);
        }
        // getResourceName turns the numeric ID into its package:type/entry name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
