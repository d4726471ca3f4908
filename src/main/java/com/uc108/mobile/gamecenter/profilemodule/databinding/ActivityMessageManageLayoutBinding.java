/*
 * Binds the activity_message_manage_layout tree. The inflate overloads create the tree and pass
 * its root to bind, while bind can also wrap a tree inflated elsewhere. bind looks up 13 ids in
 * order, six of them CheckBox controls, and either returns a binding with every field non-null or
 * throws on the first id not found. The root is held as a LinearLayout and returned by getRoot.
 */
package com.uc108.mobile.gamecenter.profilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.profilemodule.R;

public final class ActivityMessageManageLayoutBinding implements ViewBinding {
    /**
     * Cast from the view given to bind, so the layout's top element has to be a LinearLayout or
     * the cast throws ClassCastException.
     */
    private final LinearLayout rootView;
    public final CheckBox activityCheckbox;
    public final ImageButton backIv;
    public final CheckBox feedbackCheckbox;
    public final LinearLayout notificationLl;
    public final CheckBox systemCheckbox;
    public final CheckBox tcyCheckbox;
    public final RelativeLayout toolbarRl;
    public final TextView tvHd;
    public final TextView tvKf;
    public final TextView tvPt;
    public final TextView tvVip;
    public final TextView tvXttz;
    public final CheckBox vipCheckbox;

    /**
     * Private so that instances come only from bind, after every lookup has passed. Arguments
     * arrive in the same order as the fields.
     */
    private ActivityMessageManageLayoutBinding(LinearLayout rootView, CheckBox activityCheckbox,
            ImageButton backIv, CheckBox feedbackCheckbox, LinearLayout notificationLl,
            CheckBox systemCheckbox, CheckBox tcyCheckbox, RelativeLayout toolbarRl, TextView tvHd,
            TextView tvKf, TextView tvPt, TextView tvVip, TextView tvXttz, CheckBox vipCheckbox) {
        this.rootView = rootView;
        this.activityCheckbox = activityCheckbox;
        this.backIv = backIv;
        this.feedbackCheckbox = feedbackCheckbox;
        this.notificationLl = notificationLl;
        this.systemCheckbox = systemCheckbox;
        this.tcyCheckbox = tcyCheckbox;
        this.toolbarRl = toolbarRl;
        this.tvHd = tvHd;
        this.tvKf = tvKf;
        this.tvPt = tvPt;
        this.tvVip = tvVip;
        this.tvXttz = tvXttz;
        this.vipCheckbox = vipCheckbox;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityMessageManageLayoutBinding inflate(LayoutInflater inflater) {
        // Passes a null parent with no attach, so the root is returned without LayoutParams from
        // any container.
        return inflate(inflater, null, false);
    }

    public static ActivityMessageManageLayoutBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The third argument is always false. Attaching is done by hand below, so that the
        // inflated root, not the parent, is what reaches bind.
        View root = inflater.inflate(R.layout.activity_message_manage_layout, parent, false);
        // parent must not be null on this path, or the addView call throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every id must exist somewhere under rootView, and the first missing one aborts the whole
     * bind.
     */
    public static ActivityMessageManageLayoutBinding bind(View rootView) {
        int id;
        missingId: {
            // The order of these checks decides which id gets reported. For example, with both
            // tcy_checkbox and vip_checkbox absent, the sixth lookup fails first, and tcy_checkbox
            // is the id named.
            id = R.id.activity_checkbox;
            CheckBox activityCheckbox = rootView.findViewById(id);
            if (activityCheckbox == null) {
                break missingId;
            }

            id = R.id.back_iv;
            ImageButton backIv = rootView.findViewById(id);
            if (backIv == null) {
                break missingId;
            }

            id = R.id.feedback_checkbox;
            CheckBox feedbackCheckbox = rootView.findViewById(id);
            if (feedbackCheckbox == null) {
                break missingId;
            }

            id = R.id.notification_ll;
            LinearLayout notificationLl = rootView.findViewById(id);
            if (notificationLl == null) {
                break missingId;
            }

            id = R.id.system_checkbox;
            CheckBox systemCheckbox = rootView.findViewById(id);
            if (systemCheckbox == null) {
                break missingId;
            }

            id = R.id.tcy_checkbox;
            CheckBox tcyCheckbox = rootView.findViewById(id);
            if (tcyCheckbox == null) {
                break missingId;
            }

            id = R.id.toolbar_rl;
            RelativeLayout toolbarRl = rootView.findViewById(id);
            if (toolbarRl == null) {
                break missingId;
            }

            id = R.id.tv_hd;
            TextView tvHd = rootView.findViewById(id);
            if (tvHd == null) {
                break missingId;
            }

            id = R.id.tv_kf;
            TextView tvKf = rootView.findViewById(id);
            if (tvKf == null) {
                break missingId;
            }

            id = R.id.tv_pt;
            TextView tvPt = rootView.findViewById(id);
            if (tvPt == null) {
                break missingId;
            }

            id = R.id.tv_vip;
            TextView tvVip = rootView.findViewById(id);
            if (tvVip == null) {
                break missingId;
            }

            id = R.id.tv_xttz;
            TextView tvXttz = rootView.findViewById(id);
            if (tvXttz == null) {
                break missingId;
            }

            id = R.id.vip_checkbox;
            CheckBox vipCheckbox = rootView.findViewById(id);
            if (vipCheckbox == null) {
                break missingId;
            }

            // Only reached when all 13 views were found. The cast of rootView is the last step
            // that can fail.
            return new ActivityMessageManageLayoutBinding((LinearLayout) rootView, activityCheckbox,
                    backIv, feedbackCheckbox, notificationLl, systemCheckbox, tcyCheckbox,
                    toolbarRl, tvHd, tvKf, tvPt, tvVip, tvXttz, vipCheckbox);
        }
        // id still holds the lookup that broke out of the block. Its resource name, in
        // package:id/name form, is appended to the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
