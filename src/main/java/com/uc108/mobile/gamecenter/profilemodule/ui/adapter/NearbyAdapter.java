/*
 * Adapts a list of NearbyPerson for a BaseAdapter-backed list, reusing a passed-in row through its
 * data binding. Each row shows the portrait with head frame, the remark or else the username, age
 * and distance. It also shows a friend tag and the online or in-game tags chosen from the person's
 * state. A tap opens that person's profile through the profile API, with "nearby" as the source.
 */
package com.uc108.mobile.gamecenter.profilemodule.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.gamecenter.profilemodule.bean.NearbyPerson;
import com.uc108.mobile.gamecenter.profilemodule.databinding.ItemNearbyBinding;

import java.util.List;

/**
 * The people nearby: portrait, name (the remark when there is one), age, distance and whether
 * they are online or in a game (state 1 online, 2 in a game). A tap opens their page.
 */
public class NearbyAdapter extends BaseAdapter {
    /**
     * Any state other than these two shows neither the online tag nor the in-game tags.
     */
    private static final int STATE_ONLINE = 1;
    private static final int STATE_IN_GAME = 2;

    private final Activity activity;
    private final List<NearbyPerson> persons;

    public NearbyAdapter(Activity activity, List<NearbyPerson> persons, int width) {
        this.activity = activity;
        this.persons = persons;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are asked for.
        return persons == null ? 0 : persons.size();
    }

    @Override
    public Object getItem(int position) {
        return persons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Binding an existing convertView reuses its views. Every field below is set on each call,
        // so nothing from the person shown before remains.
        ItemNearbyBinding binding = convertView == null
                ? ItemNearbyBinding.inflate(LayoutInflater.from(activity), parent, false)
                : ItemNearbyBinding.bind(convertView);
        final NearbyPerson person = persons.get(position);
        binding.igvNearbyAvatar.loadPortrait(person.getAvatarUrl(), person.headFrameUrl);
        // An empty or null remark falls back to the username.
        binding.tvNearbyUsername.setText(TextUtils.isEmpty(person.getRemark()) ? person.getUsername() : person.getRemark());
        binding.tvNearbyAge.setText(person.getUserage());
        binding.tvNearbyDistance.setText(person.getDistance());
        binding.tvIsfriend.setVisibility(person.isFriend() ? View.VISIBLE : View.GONE);
        binding.tvNearbyOnline.setVisibility(person.getState() == STATE_ONLINE ? View.VISIBLE : View.GONE);
        boolean inGame = person.getState() == STATE_IN_GAME;
        binding.tvNearbyIngame.setVisibility(inGame ? View.VISIBLE : View.GONE);
        binding.tvNearbyGamename.setVisibility(inGame ? View.VISIBLE : View.GONE);
        // The game name text is set even while hidden, and it shows only with state 2.
        binding.tvNearbyGamename.setText(person.getGameName());
        binding.llNearby.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // person is the entry bound on this call, so a reused row opens the newest person.
                ApiManager.getProfileApi().openUserinfoActivity(activity, person.getUserid(), "nearby");
            }
        });
        return binding.getRoot();
    }
}
