/*
 * Loads the hall-of-fame list through ProfileRequestManager and hands StarListFragment a
 * CelebrityAdapter over it, with its count; a tapped row opens that star's user info page. The
 * celebrities field is what both the adapter and the tap handler index.
 */
package com.uc108.mobile.gamecenter.ui.fragment;

import com.uc108.mobile.gamecenter.profilemodule.bean.LocalCelebrity;
import com.uc108.mobile.gamecenter.profilemodule.request.ProfileRequestManager;
import com.uc108.mobile.gamecenter.profilemodule.ui.adapter.CelebrityAdapter;
import com.uc108.mobile.gamecenter.ui.LocalStarActivity;
import com.uc108.mobile.gamecenter.ui.LocalstarUserinfoActivaity;

import java.util.ArrayList;
import java.util.List;

/**
 * Hall of fame tab of the local-star screen: the stars of past weeks (api/Star/GetHall), newest
 * first.
 */
public class CelebrityFragment extends StarListFragment {
    private List<LocalCelebrity> celebrities = new ArrayList<>();

    @Override
    protected void load() {
        ProfileRequestManager.getLocalCelebrity(new ProfileRequestManager.LocalCelebrityListener() {
            @Override
            public void onResult(String successed, List<LocalCelebrity> list) {
                // Only the exact string "true" counts as success; on any other answer the previous
                // list is kept and passed on again, with the result reported as failed.
                boolean ok = "true".equals(successed);
                if (ok) {
                    celebrities = list;
                }
                showResult(ok, new CelebrityAdapter(getActivity(), celebrities, LocalStarActivity.screenWidth), celebrities.size());
            }

            @Override
            public void onError() {
                // A request error reports failure with no adapter and a count of zero.
                showResult(false, null, 0);
            }
        }, getRequestTag());
    }

    @Override
    protected void onItemClicked(int position) {
        LocalCelebrity star = celebrities.get(position);
        openUser(star.getUserID(), star.getUserName(), star.getPortraitUrl(), star.getAge(), star.getSex(), star.getCharm(),
                LocalstarUserinfoActivaity.SOURCE_CELEBRITY);
    }
}
