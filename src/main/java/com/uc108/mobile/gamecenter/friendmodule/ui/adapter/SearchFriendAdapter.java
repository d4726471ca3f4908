/*
 * Lists the users found by a friend search. Each row shows the name, id and portrait, plus an add
 * button for users who are not yet friends. The button opens the add-friend screen with request
 * code 121 and the row's position. A row click opens the user's profile, but only when this
 * adapter is registered as the list's item click listener.
 */
package com.uc108.mobile.gamecenter.friendmodule.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.ct108.tcysdk.data.struct.SearchUserData;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.gamecenter.friendmodule.databinding.ItemSearchFriendBinding;
import com.uc108.mobile.gamecenter.friendmodule.ui.FriendAddActivity;

import java.util.List;

/** Users found by the friend search; a row opens the user's page, its button asks to add them. */
public class SearchFriendAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    /**
     * Request code given to the add-friend screen that the add button opens.
     */
    private static final int REQUEST_CODE_ADD_FRIEND = 121;

    private final Activity activity;
    private List<SearchUserData> users;
    private final int sourceCode;

    public SearchFriendAdapter(Context context, List<SearchUserData> users, int sourceCode) {
        this.activity = (Activity) context;
        this.users = users;
        this.sourceCode = sourceCode;
    }

    /**
     * Swaps in the new result list by reference and redraws the rows.
     */
    public void setsearchUserDatas(List<SearchUserData> users) {
        this.users = users;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return users == null ? 0 : users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ItemSearchFriendBinding binding = convertView == null
                ? ItemSearchFriendBinding.inflate(LayoutInflater.from(activity), parent, false)
                : ItemSearchFriendBinding.bind(convertView);
        final SearchUserData user = users.get(position);
        binding.tvNickName.setText(user.FriendName);
        binding.tvUserId.setText(user.FriendId);
        // The play-time field is always hidden in search results.
        binding.tvPalyTime.setVisibility(View.GONE);
        binding.serchFriendPortraitAndFrameView.loadPortrait(user.PortraitUrl, "");
        // Users who are already friends get no add button.
        binding.btnAddFriend.setVisibility(user.IsFriend ? View.GONE : View.VISIBLE);
        // The listener is set on every bind so it captures the current row's user and position.
        binding.btnAddFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApiManager.getFriendApi().openFriendAddActivity(activity, FriendAddActivity.FROM_SEARCH, user.FriendId, REQUEST_CODE_ADD_FRIEND, position);
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A null list or an out-of-range position is ignored.
        if (users != null && position >= 0 && position < users.size()) {
            ApiManager.getProfileApi().openUserinfoActivity(activity, users.get(position).FriendId, "");
        }
    }
}
