package com.ct108.sdk.identity.common;

import android.content.Context;

import com.ct108.sdk.identity.Ct108UserUtils;
import com.uc108.mobile.tcy.userlibrary.UserInfo;

import java.util.ArrayList;
import java.util.List;

/** The accounts stored on this device, the last signed-in one first. */
public class UserContext {

    public UserContext(Context context) {
    }

    /** The last signed-in account, or null. */
    public MemberInfo getCurrentuser() {
        UserInfo info = Ct108UserUtils.getLastUserInfo();
        return info == null ? null : new MemberInfo(info.getName(), info.getPassword(), info.getUserId());
    }

    public List<MemberInfo> getMembers() {
        List<MemberInfo> members = new ArrayList<MemberInfo>();
        List<UserInfo> infos = Ct108UserUtils.getUserInfoList();
        if (infos != null) {
            for (UserInfo info : infos) {
                members.add(new MemberInfo(info.getName(), info.getPassword(), info.getUserId()));
            }
        }
        return members;
    }

    /** Forgets the stored account of that login name (or phone). */
    public void removeMember(String name) {
        Ct108UserUtils.deleteUser(name);
    }
}
