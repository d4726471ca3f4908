/*
 * Loads this week's charm ranking through ProfileRequestManager, keeps it in starTops and hands
 * StarListFragment the inner StarTopAdapter with the list's size; a tap opens the user info page
 * with the top-list source. The adapter is an inner class whose methods read starTops directly, so
 * it draws whatever list the field holds when the grid asks.
 */
package com.uc108.mobile.gamecenter.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.uc108.ctimageloader.HallFrescoImageLoader;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.bean.StarTop;
import com.uc108.mobile.gamecenter.profilemodule.databinding.ItemGridStartopBinding;
import com.uc108.mobile.gamecenter.profilemodule.request.ProfileRequestManager;
import com.uc108.mobile.gamecenter.profilemodule.utils.CommonUtilsInProfile;
import com.uc108.mobile.gamecenter.ui.LocalstarUserinfoActivaity;

import java.util.ArrayList;
import java.util.List;

/**
 * Charm ranking tab of the local-star screen: this week's top users (api/Star/GetTop), with
 * their rank and the charm they gained.
 */
public class CharmRankFragment extends StarListFragment {
    private List<StarTop> starTops = new ArrayList<>();

    @Override
    protected void load() {
        ProfileRequestManager.getStarTopList(new ProfileRequestManager.StarTopListener() {
            @Override
            public void onResult(String successed, List<StarTop> list) {
                // Success needs the exact string "true"; otherwise starTops keeps the earlier
                // list, which is still passed on with its size.
                boolean ok = "true".equals(successed);
                if (ok) {
                    starTops = list;
                }
                showResult(ok, new StarTopAdapter(), starTops.size());
            }

            @Override
            public void onError() {
                showResult(false, null, 0);
            }
        }, getRequestTag());
    }

    @Override
    protected void onItemClicked(int position) {
        StarTop star = starTops.get(position);
        // -1 fills the charm argument here, in place of a value taken from the row.
        openUser(star.getUserID(), star.getUserName(), star.getPortraitUrl(), star.getAge(), star.getSex(), -1,
                LocalstarUserinfoActivaity.SOURCE_TOP);
    }

    class StarTopAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return starTops.size();
        }

        @Override
        public Object getItem(int position) {
            return starTops.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is re-bound rather than inflated; every view below is set on each
            // call, badges included, so nothing from the row's former item stays.
            ItemGridStartopBinding item = convertView == null
                    ? ItemGridStartopBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
                    : ItemGridStartopBinding.bind(convertView);
            StarTop star = starTops.get(position);
            HallFrescoImageLoader.loadImage(item.igvStartop, star.getPortraitUrl());
            // The name lookup is given the user id as a string together with the server's user
            // name.
            item.tvStartopUsername.setText(CommonUtilsInProfile.getRemarksorUsername("" + star.getUserID(), star.getUserName()));
            item.tvStartopAge.setText(star.getAge() + "");
            // Sex 0 takes the male age background; any other value takes the female one.
            item.tvStartopAge.setBackgroundResource(star.getSex() == 0 ? R.drawable.male_with_age : R.drawable.female_with_age);
            item.tvStartopRank.setText(star.getRank() + "");
            item.tvStartopAddcharm.setText("+" + CommonUtilsInProfile.editCharmNum(star.getAddCharm()));
            // The first three carry a rank badge, the first one its own.
            item.igvStartopRank.setVisibility(star.getRank() <= 3 ? View.VISIBLE : View.GONE);
            item.igvStartopRankone.setVisibility(star.getRank() == 1 ? View.VISIBLE : View.GONE);
            return item.getRoot();
        }
    }
}
