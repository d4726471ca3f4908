/*
 * Shows recommended friends in a RecyclerView, each cell with a name and a portrait. The
 * RecyclerView callbacks delegate to createHolder and bindHolder, and setFriends swaps the list
 * and redraws. A tap, filtered against fast repeated clicks, logs an event and opens that friend's
 * user home along with the current user's id.
 */
package com.uc108.mobile.gamecenter.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ct108.sdk.profile.ProfileManager;
import com.uc108.ctimageloader.HallFrescoImageLoader;
import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.hallcommonutils.utils.CommonUtilsInHall;
import com.uc108.mobile.basecontent.utils.EventUtil;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.bean.RecomFriend;
import com.uc108.mobile.gamecenter.ui.GameDetailLauncher;

import java.util.ArrayList;
import java.util.List;

public class RecomFriendAdapter2 extends RecyclerView.Adapter {

	private Activity activity;
	private List<RecomFriend> friends = new ArrayList<RecomFriend>();
	private RecyclerView recyclerView;

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindHolder((RecomFriendHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}
	public RecomFriendAdapter2(Activity activity, RecyclerView recyclerView) {
		this.activity = activity;
		this.recyclerView = recyclerView;
	}
	
	/**
	 * Inflates one cell with no parent attachment; the holder caches its views once.
	 */
	public RecomFriendHolder createHolder(ViewGroup parent , int viewType){
		View itemview = LayoutInflater.from(activity).inflate(R.layout.item_local_recom_friend, parent, false);
		return new RecomFriendHolder(itemview);
	}

	public void setFriends(List<RecomFriend> friends) {
		// The given list is used as is; getItemCount reads its size directly.
		this.friends = friends;
		this.notifyDataSetChanged();
	}

	public void bindHolder(RecomFriendHolder holder, int position) {
		final RecomFriend friend = friends.get(position);
		// A null entry returns before any view is touched.
		if (friend == null) {
			return;
		}
		
		holder.name.setText(friend.getFriendName());
		HallFrescoImageLoader.loadImage(holder.icon,	friend.getPortraitUrl());
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap that follows the previous one too quickly is dropped.
				if (CommonUtilsInHall.isFastDouleClick()) {
					return;
				}
				EventUtil.onEvent("event_click_userhome_from_found");
				// The logged-in user's numeric id is passed as a string together with the friend's
				// id.
				GameDetailLauncher.openUserHome(activity, String.valueOf(ProfileManager.getInstance().getUserProfile().getUserId()), friend.getFriendId());
			}
		});
	}
	@Override
	public int getItemCount() {
		return friends.size();
	}

	
	public class RecomFriendHolder extends RecyclerView.ViewHolder{
		CtSimpleDraweView icon;
		TextView name;
		/**
		 * Icon and name views are looked up once per holder and reused across binds.
		 */
		public RecomFriendHolder(View itemView) {
			super(itemView);
			icon = (CtSimpleDraweView) itemView.findViewById(R.id.iv_icon);
			name = (TextView) itemView.findViewById(R.id.tv_name);
		}
		
	}

}
