/*
 * Binds the activity_settings layout, whose root is a LinearLayout, to a final, typed reference
 * for each settings row, checkbox, button, label and indicator the screen uses. Callers either
 * inflate the layout through one of the inflate methods or pass an inflated tree to bind; both
 * routes end in bind, which resolves every ID in alphabetical order of ID name before calling the
 * private constructor. If any ID is absent, bind throws a NullPointerException naming the first
 * missing one, so a constructed instance never holds a null view. The field references cannot be
 * reseated after construction, while the views they point to stay as mutable as any Android view.
 */
package com.uc108.mobile.gamecenter.profilemodule.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uc108.mobile.basecontent.widget.MsgPointView;
import com.uc108.mobile.gamecenter.profilemodule.R;

/**
 * The constructor is private, so instances exist only through bind, called directly or through one
 * of the inflate methods.
 */
public final class ActivitySettingsBinding implements ViewBinding {
    /**
     * Held as a LinearLayout, unlike the other bindings in this package whose roots are
     * RelativeLayouts, because bind casts this layout's root to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnSwitchAccount;

    /**
     * The lookup result is assigned to a CheckBox local in bind, so a view of another class under
     * this ID fails with a ClassCastException instead of reaching the constructor.
     */
    @NonNull
    public final CheckBox cbSilentUpdate;

    @NonNull
    public final Button htmlButton;

    @NonNull
    public final LinearLayout liytShow;

    @NonNull
    public final RelativeLayout loadBuildIn;

    @NonNull
    public final RelativeLayout rlytAboutTcy;

    @NonNull
    public final RelativeLayout rlytAppCollectInfo;

    @NonNull
    public final RelativeLayout rlytAppShareInfo;

    @NonNull
    public final RelativeLayout rlytCheckUpgrade;

    @NonNull
    public final RelativeLayout rlytChooseLocation;

    @NonNull
    public final RelativeLayout rlytCleandata;

    @NonNull
    public final RelativeLayout rlytModifySuperior;

    @NonNull
    public final RelativeLayout rlytMsgManage;

    @NonNull
    public final RelativeLayout rlytPeopleCheck;

    @NonNull
    public final RelativeLayout rlytPrivacy;

    @NonNull
    public final RelativeLayout rlytPrivacyInfo;

    @NonNull
    public final RelativeLayout rlytShare;

    @NonNull
    public final RelativeLayout rlytSilentUpdate;

    @NonNull
    public final RelativeLayout rlytTesth5;

    @NonNull
    public final TextView settingChannelid;

    @NonNull
    public final TextView settingPhonesystem;

    @NonNull
    public final TextView settingPhonetype;

    @NonNull
    public final TextView settingTvShow;

    @NonNull
    public final TextView settingUserid;

    /**
     * The view under this ID must be a MsgPointView; the same applies to updatePointV.
     */
    @NonNull
    public final MsgPointView sharePointV;

    @NonNull
    public final ImageView shareRightV;

    /**
     * toolbar_rl is the same R.id constant used by the pay binding, but each binding searches only
     * its own tree, so both can hold a view under that ID without conflict.
     */
    @NonNull
    public final RelativeLayout toolbarRl;

    @NonNull
    public final TextView tvCleandataSize;

    @NonNull
    public final TextView tvCurrentCity;

    @NonNull
    public final TextView tvCurrentVersion;

    @NonNull
    public final TextView tvSetTabTitle;

    @NonNull
    public final MsgPointView updatePointV;

    @NonNull
    public final CheckBox wyFastSpeed;

    /**
     * Assigns the references without checks; the non-null guarantee rests on bind, which calls
     * this only after every lookup has returned a view.
     */
    private ActivitySettingsBinding(@NonNull LinearLayout rootView, @NonNull Button btnSwitchAccount,
            @NonNull CheckBox cbSilentUpdate, @NonNull Button htmlButton,
            @NonNull LinearLayout liytShow, @NonNull RelativeLayout loadBuildIn,
            @NonNull RelativeLayout rlytAboutTcy, @NonNull RelativeLayout rlytAppCollectInfo,
            @NonNull RelativeLayout rlytAppShareInfo, @NonNull RelativeLayout rlytCheckUpgrade,
            @NonNull RelativeLayout rlytChooseLocation, @NonNull RelativeLayout rlytCleandata,
            @NonNull RelativeLayout rlytModifySuperior, @NonNull RelativeLayout rlytMsgManage,
            @NonNull RelativeLayout rlytPeopleCheck, @NonNull RelativeLayout rlytPrivacy,
            @NonNull RelativeLayout rlytPrivacyInfo, @NonNull RelativeLayout rlytShare,
            @NonNull RelativeLayout rlytSilentUpdate, @NonNull RelativeLayout rlytTesth5,
            @NonNull TextView settingChannelid, @NonNull TextView settingPhonesystem,
            @NonNull TextView settingPhonetype, @NonNull TextView settingTvShow,
            @NonNull TextView settingUserid, @NonNull MsgPointView sharePointV,
            @NonNull ImageView shareRightV, @NonNull RelativeLayout toolbarRl,
            @NonNull TextView tvCleandataSize, @NonNull TextView tvCurrentCity,
            @NonNull TextView tvCurrentVersion, @NonNull TextView tvSetTabTitle,
            @NonNull MsgPointView updatePointV, @NonNull CheckBox wyFastSpeed) {
        this.rootView = rootView;
        this.btnSwitchAccount = btnSwitchAccount;
        this.cbSilentUpdate = cbSilentUpdate;
        this.htmlButton = htmlButton;
        this.liytShow = liytShow;
        this.loadBuildIn = loadBuildIn;
        this.rlytAboutTcy = rlytAboutTcy;
        this.rlytAppCollectInfo = rlytAppCollectInfo;
        this.rlytAppShareInfo = rlytAppShareInfo;
        this.rlytCheckUpgrade = rlytCheckUpgrade;
        this.rlytChooseLocation = rlytChooseLocation;
        this.rlytCleandata = rlytCleandata;
        this.rlytModifySuperior = rlytModifySuperior;
        this.rlytMsgManage = rlytMsgManage;
        this.rlytPeopleCheck = rlytPeopleCheck;
        this.rlytPrivacy = rlytPrivacy;
        this.rlytPrivacyInfo = rlytPrivacyInfo;
        this.rlytShare = rlytShare;
        this.rlytSilentUpdate = rlytSilentUpdate;
        this.rlytTesth5 = rlytTesth5;
        this.settingChannelid = settingChannelid;
        this.settingPhonesystem = settingPhonesystem;
        this.settingPhonetype = settingPhonetype;
        this.settingTvShow = settingTvShow;
        this.settingUserid = settingUserid;
        this.sharePointV = sharePointV;
        this.shareRightV = shareRightV;
        this.toolbarRl = toolbarRl;
        this.tvCleandataSize = tvCleandataSize;
        this.tvCurrentCity = tvCurrentCity;
        this.tvCurrentVersion = tvCurrentVersion;
        this.tvSetTabTitle = tvSetTabTitle;
        this.updatePointV = updatePointV;
        this.wyFastSpeed = wyFastSpeed;
    }

    /**
     * Narrows the View return type of ViewBinding.getRoot to LinearLayout, so callers can use
     * LinearLayout methods on the root without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and false, so the root stays detached and gets no LayoutParams
     * from a parent; the caller attaches it, for example with setContentView(getRoot()).
     */
    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent may be null only when attachToParent is false, because the attach step calls
     * parent.addView.
     */
    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here: a non-null parent still lets the inflater build
        // LayoutParams for the root, and false makes inflate return the layout's own root, not the
        // parent, which is the view bind must receive.
        View root = inflater.inflate(R.layout.activity_settings, parent, false);
        if (attachToParent) {
            // Adds the root as the parent's last child, with the LayoutParams derived during
            // inflation.
            parent.addView(root);
        }
        // Both inflate routes end here, so a layout missing an ID fails right at inflation rather
        // than later, when a field is used.
        return bind(root);
    }

    /**
     * Accepts any view tree whose root is a LinearLayout and which contains every ID below at any
     * depth; findViewById searches the root and all its descendants.
     */
    @NonNull
    public static ActivitySettingsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each failed lookup breaks out of this labeled block to the error code after it, with id
        // still holding the ID that was just tried. For example, if the first four lookups succeed
        // but load_build_in is absent, the break happens at the fifth check, the message names
        // load_build_in, and later IDs are never searched.
        missingId: {
            // IDs are matched exactly as declared, including mixed-case names such as
            // btn_switchAccount and rlyt_silentUpdate; only the field names are converted to camel
            // case.
            id = R.id.btn_switchAccount;
            Button btnSwitchAccount = rootView.findViewById(id);
            if (btnSwitchAccount == null) {
                break missingId;
            }

            id = R.id.cb_silentUpdate;
            CheckBox cbSilentUpdate = rootView.findViewById(id);
            if (cbSilentUpdate == null) {
                break missingId;
            }

            // This ID is already in camel case, so it and its field share the same spelling.
            id = R.id.htmlButton;
            Button htmlButton = rootView.findViewById(id);
            if (htmlButton == null) {
                break missingId;
            }

            id = R.id.liyt_show;
            LinearLayout liytShow = rootView.findViewById(id);
            if (liytShow == null) {
                break missingId;
            }

            id = R.id.load_build_in;
            RelativeLayout loadBuildIn = rootView.findViewById(id);
            if (loadBuildIn == null) {
                break missingId;
            }

            id = R.id.rlyt_about_tcy;
            RelativeLayout rlytAboutTcy = rootView.findViewById(id);
            if (rlytAboutTcy == null) {
                break missingId;
            }

            id = R.id.rlyt_app_collect_info;
            RelativeLayout rlytAppCollectInfo = rootView.findViewById(id);
            if (rlytAppCollectInfo == null) {
                break missingId;
            }

            id = R.id.rlyt_app_share_info;
            RelativeLayout rlytAppShareInfo = rootView.findViewById(id);
            if (rlytAppShareInfo == null) {
                break missingId;
            }

            id = R.id.rlyt_check_upgrade;
            RelativeLayout rlytCheckUpgrade = rootView.findViewById(id);
            if (rlytCheckUpgrade == null) {
                break missingId;
            }

            id = R.id.rlyt_choose_location;
            RelativeLayout rlytChooseLocation = rootView.findViewById(id);
            if (rlytChooseLocation == null) {
                break missingId;
            }

            id = R.id.rlyt_cleandata;
            RelativeLayout rlytCleandata = rootView.findViewById(id);
            if (rlytCleandata == null) {
                break missingId;
            }

            id = R.id.rlyt_modify_superior;
            RelativeLayout rlytModifySuperior = rootView.findViewById(id);
            if (rlytModifySuperior == null) {
                break missingId;
            }

            id = R.id.rlyt_msg_manage;
            RelativeLayout rlytMsgManage = rootView.findViewById(id);
            if (rlytMsgManage == null) {
                break missingId;
            }

            id = R.id.rlyt_people_check;
            RelativeLayout rlytPeopleCheck = rootView.findViewById(id);
            if (rlytPeopleCheck == null) {
                break missingId;
            }

            id = R.id.rlyt_privacy;
            RelativeLayout rlytPrivacy = rootView.findViewById(id);
            if (rlytPrivacy == null) {
                break missingId;
            }

            id = R.id.rlyt_privacy_info;
            RelativeLayout rlytPrivacyInfo = rootView.findViewById(id);
            if (rlytPrivacyInfo == null) {
                break missingId;
            }

            id = R.id.rlyt_share;
            RelativeLayout rlytShare = rootView.findViewById(id);
            if (rlytShare == null) {
                break missingId;
            }

            id = R.id.rlyt_silentUpdate;
            RelativeLayout rlytSilentUpdate = rootView.findViewById(id);
            if (rlytSilentUpdate == null) {
                break missingId;
            }

            id = R.id.rlyt_testh5;
            RelativeLayout rlytTesth5 = rootView.findViewById(id);
            if (rlytTesth5 == null) {
                break missingId;
            }

            id = R.id.setting_channelid;
            TextView settingChannelid = rootView.findViewById(id);
            if (settingChannelid == null) {
                break missingId;
            }

            id = R.id.setting_phonesystem;
            TextView settingPhonesystem = rootView.findViewById(id);
            if (settingPhonesystem == null) {
                break missingId;
            }

            id = R.id.setting_phonetype;
            TextView settingPhonetype = rootView.findViewById(id);
            if (settingPhonetype == null) {
                break missingId;
            }

            id = R.id.setting_tv_show;
            TextView settingTvShow = rootView.findViewById(id);
            if (settingTvShow == null) {
                break missingId;
            }

            id = R.id.setting_userid;
            TextView settingUserid = rootView.findViewById(id);
            if (settingUserid == null) {
                break missingId;
            }

            id = R.id.share_point_v;
            MsgPointView sharePointV = rootView.findViewById(id);
            if (sharePointV == null) {
                break missingId;
            }

            id = R.id.share_right_v;
            ImageView shareRightV = rootView.findViewById(id);
            if (shareRightV == null) {
                break missingId;
            }

            // With several IDs missing, only the first in this alphabetical sequence is reported;
            // reordering the lookups changes that message but nothing else.
            id = R.id.toolbar_rl;
            RelativeLayout toolbarRl = rootView.findViewById(id);
            if (toolbarRl == null) {
                break missingId;
            }

            id = R.id.tv_cleandata_size;
            TextView tvCleandataSize = rootView.findViewById(id);
            if (tvCleandataSize == null) {
                break missingId;
            }

            id = R.id.tv_current_city;
            TextView tvCurrentCity = rootView.findViewById(id);
            if (tvCurrentCity == null) {
                break missingId;
            }

            id = R.id.tv_current_version;
            TextView tvCurrentVersion = rootView.findViewById(id);
            if (tvCurrentVersion == null) {
                break missingId;
            }

            id = R.id.tv_set_tab_title;
            TextView tvSetTabTitle = rootView.findViewById(id);
            if (tvSetTabTitle == null) {
                break missingId;
            }

            id = R.id.update_point_v;
            MsgPointView updatePointV = rootView.findViewById(id);
            if (updatePointV == null) {
                break missingId;
            }

            // The last lookup; reaching the return below means every ID was found, in the type
            // each local declares.
            id = R.id.wy_fast_speed;
            CheckBox wyFastSpeed = rootView.findViewById(id);
            if (wyFastSpeed == null) {
                break missingId;
            }

            // The cast throws a ClassCastException if the root is not a LinearLayout, even when
            // all child IDs were found.
            return new ActivitySettingsBinding((LinearLayout) rootView, btnSwitchAccount,
                    cbSilentUpdate, htmlButton, liytShow, loadBuildIn, rlytAboutTcy,
                    rlytAppCollectInfo, rlytAppShareInfo, rlytCheckUpgrade, rlytChooseLocation,
                    rlytCleandata, rlytModifySuperior, rlytMsgManage, rlytPeopleCheck, rlytPrivacy,
                    rlytPrivacyInfo, rlytShare, rlytSilentUpdate, rlytTesth5, settingChannelid,
                    settingPhonesystem, settingPhonetype, settingTvShow, settingUserid,
                    sharePointV, shareRightV, toolbarRl, tvCleandataSize, tvCurrentCity,
                    tvCurrentVersion, tvSetTabTitle, updatePointV, wyFastSpeed);
        }
        // Reached only through a break; getResourceName expands the integer ID into its
        // package:type/entry name for the message. The local variable can share its name with the
        // block label because Java keeps labels in a separate namespace.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null keeps the @NonNull contract of bind, so callers never
        // need a null check on the result.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
