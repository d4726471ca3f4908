/*
 * Small profile helpers: prefer a friend's remark over the username, shorten large counts with 万
 * and 亿 units, test list membership by visit ID, and decide from login state and values stored in
 * ProfileConfigUtils whether the modify-superior entry is shown.
 */
package com.uc108.mobile.gamecenter.profilemodule.utils;

import com.ct108.sdk.profile.ProfileManager;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.gamecenter.profilemodule.bean.VisitInfoBean;

import java.util.List;

public class CommonUtilsInProfile {
    public static String getRemarksorUsername(String userId, String username) {
        String remark = ApiManager.getFriendApi().getFriendRemark(userId);
        // Any non-null remark wins, including an empty one; only null falls back to the username.
        if (remark != null) {
            return remark;
        }
        return username;
    }

    /**
     * 数值换算，大于等于1亿显示为X.X亿；大于等于1万显示为X.X万，小于1万显示实际数值。
     *
     * @param charm
     * @return
     */

    public static String editCharmNum(int charm) {
        String charmNum = Integer.toString(charm);
        StringBuffer sb = new StringBuffer();
        // Digits are cut, not rounded. 123456789 has nine digits, giving "1" + "." + "2" + "亿" =
        // "1.2亿"; 19999 gives "1.9万"; 9999 stays "9999". A minus sign counts toward the length, so
        // -12345 gives "-1.2万".
        if (charmNum.length() >= 9) {
            charmNum = sb.append(charmNum.substring(0, charmNum.length() - 8)).append('.')
                    .append(charmNum.substring(charmNum.length() - 8, charmNum.length() - 7)).append("亿").toString();
        } else if (charmNum.length() >= 5) {
            charmNum = sb.append(charmNum.substring(0, charmNum.length() - 4)).append('.')
                    .append(charmNum.substring(charmNum.length() - 4, charmNum.length() - 3)).append("万").toString();
        }
        return charmNum;
    }

    /**
     * list中是否存在输入的visitId
     *
     * @param visitlist
     * @param visitlistBean
     * @return
     */
    public static boolean existInVisitlist(List<VisitInfoBean> visitlist, VisitInfoBean visitlistBean) {
        String visitId = visitlistBean.getVisitId();
        for (VisitInfoBean visitInfoBean : visitlist) {
            // Entries are compared by visitId only, so each entry's visitId must be non-null; an
            // empty list gives false.
            if (visitInfoBean.getVisitId().equals(visitId))
                return true;
        }
        return false;
    }

    /**
     * 设置修改上下线的显示
     * 1、已登录
     * 2、且有绑定过上级，即修改form表中的status在01579&&bindValidatorExist:true
     * 3、且userid与bind的superiorid相同
     *
     * @return
     */
    public static boolean showModifySuperiorForDrawAward() {
        boolean login = ApiManager.getAccountApi().isLogined();
        if (!login) {
            return false;
        }
        ProfileConfigUtils instance = ProfileConfigUtils.getInstance();
        int statusForDrawAward = instance.getStatusForDrawAward();
        LogUtil.e("status:" + statusForDrawAward + " getBindSuperiorForDrawAward:" +
                instance.getBindSuperiorForDrawAward() + " userId:" +
                (ProfileManager.getInstance().getUserProfile().getUserId() == instance.getUserForDrawAward()));
        // All of these must hold: the user is logged in, the bind flag is set, the status is one
        // of the listed codes, and the logged-in user's ID equals the stored user.
        boolean statusForDraw = statusForDrawAward == 0 || statusForDrawAward == 1 ||
                statusForDrawAward == 5 || statusForDrawAward == 7 || statusForDrawAward == 9;
        if (instance.getBindSuperiorForDrawAward() && statusForDraw
                && ProfileManager.getInstance().getUserProfile().getUserId() == instance.getUserForDrawAward()) {
            return true;
        } else {
            return false;
        }
    }
}
