/*
 * Ranks the givers of a user's gifts. setGivers holds the list, and reRank writes the current
 * user's new total into it. reRank then re-sorts the list by count, highest first, renumbers every
 * rank and refreshes the view. getView draws the first BIG_ROWS positions with the big layout and
 * the rest with the normal one. A tap on a row opens that giver's user page.
 */
package com.uc108.mobile.gamecenter.profilemodule.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.ct108.sdk.profile.ProfileManager;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.api.profile.bean.GiftBean;
import com.uc108.mobile.ctdatacenter.data.UserDataCenter;
import com.uc108.mobile.gamecenter.profilemodule.databinding.ItemGiftListBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The ranking of the users who gave someone gifts (flowers), most first; the top three rows use
 * the big layout. A tap opens the giver's page.
 */
public class GiftListItemAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    /**
     * Positions 0, 1 and 2 get the big layout.
     */
    private static final int BIG_ROWS = 3;

    private final Activity activity;
    private List<GiftBean> givers = new ArrayList<>();

    public GiftListItemAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setGivers(List<GiftBean> givers) {
        // A null list becomes an empty one.
        this.givers = givers == null ? new ArrayList<GiftBean>() : givers;
    }

    /**
     * Sets the user's total to total (adding the user when not listed), sorts again and returns
     * the user's place, counted from 1.
     */
    public int reRank(String userId, int total) {
        GiftBean mine = null;
        // The loop has no break, so if several beans share the id, the last one is taken.
        for (GiftBean bean : givers) {
            if (TextUtils.equals(bean.getUserID(), userId)) {
                mine = bean;
            }
        }
        // When the user is not listed, a bean is built from the signed-in profile's nickname and
        // portrait. It starts at "0" and is set to total just below.
        if (mine == null) {
            mine = new GiftBean("", ProfileManager.getInstance().getUserProfile().getNickName(),
                    UserDataCenter.getInstance().getPortraitData().portraiturl, userId, "0");
            givers.add(mine);
        }
        mine.setGiveNumber(String.valueOf(total));
        // The sort is descending by parsed count and stable, so ties keep their earlier order.
        // Example: counts 5 and 3, with the user set to 4, sort to 5, 4, 3, and reRank returns 2.
        Collections.sort(givers, new Comparator<GiftBean>() {
            @Override
            public int compare(GiftBean a, GiftBean b) {
                return Integer.compare(number(b), number(a));
            }
        });
        // Ranks are renumbered from 1 after every sort, so each stored rank matches its list
        // position.
        for (int i = 0; i < givers.size(); i++) {
            givers.get(i).setRank(String.valueOf(i + 1));
        }
        notifyDataSetChanged();
        // mine is in the list at this point, so the result is at least 1.
        return givers.indexOf(mine) + 1;
    }

    /**
     * A null or non-numeric count sorts as 0.
     */
    private static int number(GiftBean bean) {
        try {
            return Integer.parseInt(bean.getGiveNumber());
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public int getCount() {
        return givers.size();
    }

    @Override
    public Object getItem(int position) {
        return givers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemGiftListBinding binding = convertView == null
                ? ItemGiftListBinding.inflate(LayoutInflater.from(activity), parent, false)
                : ItemGiftListBinding.bind(convertView);
        GiftBean bean = givers.get(position);
        // The shown order comes from the row position, not from the bean's stored rank.
        String order = String.valueOf(position + 1);
        String message = "送出" + bean.getGiveNumber() + "朵";
        boolean big = position < BIG_ROWS;
        // Both layouts are set on every bind because a recycled row may still show the other one.
        binding.relativelayoutBig.setVisibility(big ? View.VISIBLE : View.GONE);
        binding.relativelayoutNormal.setVisibility(big ? View.GONE : View.VISIBLE);
        if (big) {
            binding.textviewOrder1.setText(order);
            binding.textviewName1.setText(bean.getUsername());
            binding.textviewMessage1.setText(message);
            binding.userPortraitAndFrameView.loadPortrait(bean.getPortraitUrl(), null);
        } else {
            binding.textviewOrder.setText(order);
            binding.textviewName.setText(bean.getUsername());
            binding.textviewMessage.setText(message);
            binding.imageviewAvatarPortraitAndFrameView.loadPortrait(bean.getPortraitUrl(), null);
        }
        return binding.getRoot();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tap position outside the list does nothing.
        if (position >= 0 && position < givers.size()) {
            ApiManager.getProfileApi().openUserinfoActivity(activity, givers.get(position).getUserID(), "");
        }
    }
}
