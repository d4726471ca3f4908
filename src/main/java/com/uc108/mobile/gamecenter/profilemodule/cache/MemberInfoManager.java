/*
 * Keeps the user's membership in static state shared by the whole process: the last member info
 * answer, the member type as LiveData, and a LiveData that fires when the vip config changes.
 * initMemberInfo restores the saved answer and posts its type, then asks the server again.
 * setUserType picks postValue or setValue by thread. Readers get -1 until a type lands, and isVip
 * counts types 2 and above.
 */
package com.uc108.mobile.gamecenter.profilemodule.cache;

import android.arch.lifecycle.MutableLiveData;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.gamecenter.profilemodule.bean.MemberInfoBean;
import com.uc108.mobile.gamecenter.profilemodule.request.ProfileRequestManager;

/**
 * The user's membership: the last member info answer, the member type (-1 for none, 2 week,
 * 3/4 month, 5 year) as LiveData, and a signal that the vip ad config changed.
 */
public class MemberInfoManager {
    private static final MutableLiveData<Integer> memberType = new MutableLiveData<>();
    private static final MutableLiveData<Object> vipConfig = new MutableLiveData<>();
    /**
     * Never null, because it starts empty and setMemberInfoBean swaps null for a new empty bean.
     */
    private static MemberInfoBean memberInfoBean = new MemberInfoBean();

    /** Takes the saved answer first, then asks the server again. */
    public static void initMemberInfo() {
        String saved = ApiManager.getHallApi().getMemberInfo();
        if (!TextUtils.isEmpty(saved)) {
            try {
                MemberInfoBean bean = new Gson().fromJson(saved, MemberInfoBean.class);
                if (bean != null) {
                    memberInfoBean = bean;
                    // A non-zero Code or a missing Data counts as no membership (-1). Posting is
                    // forced so this works off the main thread.
                    setUserType(bean.getCode() == 0 && bean.getData() != null
                            ? bean.getData().getMemberType() : -1, true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs even when the saved answer is missing or unreadable, with a null listener and an
        // empty tag.
        ProfileRequestManager.getMemberInfo(null, "");
    }

    public static MemberInfoBean getMemberInfoBean() {
        return memberInfoBean;
    }

    public static void setMemberInfoBean(MemberInfoBean bean) {
        memberInfoBean = bean == null ? new MemberInfoBean() : bean;
    }

    /** post: deliver through postValue (from any thread) rather than setValue. */
    public static void setUserType(int type, boolean post) {
        // setValue is only allowed on the main thread, so other threads always post. A posted
        // value reaches getValue later, so getUserInfoType right after a post can still return the
        // old type.
        if (post || Looper.myLooper() != Looper.getMainLooper()) {
            memberType.postValue(type);
        } else {
            memberType.setValue(type);
        }
    }

    public static int getUserInfoType() {
        Integer type = memberType.getValue();
        return type == null ? -1 : type;
    }

    public static MutableLiveData<Integer> getMemberTypeInstance() {
        return memberType;
    }

    public static boolean isVip() {
        return getUserInfoType() >= 2;
    }

    public static MutableLiveData<Object> getVipConfig() {
        return vipConfig;
    }

    public static void vipConfigUpdate() {
        vipConfig.postValue(System.currentTimeMillis());
    }
}
