/*
 * Backs a ListView of game rows. setItems replaces the backing list, and getView inflates or
 * reuses a row and hands it to bindViewHolder. bindViewHolder reloads the game by id and sets the
 * name, version, size, icon and a state-dependent action button. refreshGameItem and
 * refreshItemView redraw a single visible row in place, finding it by package name and the list's
 * first and last visible positions instead of redrawing the whole list. Row taps reach
 * onItemClick, which opens the game detail screen with a bean chosen by the item's type.
 */
package com.uc108.mobile.gamecenter.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.uc108.ctimageloader.HallFrescoImageLoader;
import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.gamecenter.commonutils.utils.CollectionUtils;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.api.gamelibrary.bean.GameMode;
import com.uc108.mobile.api.hall.bean.ListItemData;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.ui.UIHelper;
import com.uc108.mobile.gamecenter.util.TcyAppUpdateUtil;
import com.uc108.mobile.gamelibrary.cache.GameCacheManager;
import com.uc108.mobile.gamelibrary.util.GameUtils;

import java.util.ArrayList;
import java.util.List;

public class GameListAdapter extends BaseAdapter implements
		AdapterView.OnItemClickListener {

	private Activity activity;

	/**
	 * Starts empty so getCount works before setItems is called; setItems stores the caller's list
	 * itself, so the caller's later changes to that list show up here.
	 */
	private List<ListItemData> items = new ArrayList<ListItemData>();

	/**
	 * Used only to map a data index to its on-screen child when a single row is refreshed.
	 */
	private ListView listView;

	public GameListAdapter(Activity activity, ListView listView) {
		this.activity = activity;
		this.listView = listView;
	}

	public void setItems(List<ListItemData> items) {
		this.items = items;
		// Makes the ListView call getCount and getView again for the new list.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	public ListItemData getItemData(int position) {
		return items.get(position);
	}
	
	@Override
	public Object getItem(int position) {
		return getItemData(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	/**
	 * Replaces the item whose package matches app with a new type-1 item wrapping app, then
	 * redraws that row; for an off-screen row the early return comes before items.set, so the
	 * stored item is left as it was.
	 */
	public void refreshGameItem(AppBean app) {
		if (!CollectionUtils.isNotEmpty(items)) {
			return;
		}
		
		// Linear search by package name; index ends at items.size() when nothing matches.
		int index = 0;
		for (; index < items.size(); index++) {
			if (items.get(index).getPackageName().equals(app.gamePackageName)) {
				break;
			}
		}

		if (index < listView.getFirstVisiblePosition()
				|| index > listView.getLastVisiblePosition()) {
			return;
		}

		ListItemData updateItem = new ListItemData();
		updateItem.appBean = app;
		updateItem.type = 1;
		items.set(index, updateItem);
		refreshItemView(app.gamePackageName);
	}

	public void refreshItemView(String packageName) {
		int index = 0;

		for (; index < items.size(); index++) {
			if (items.get(index).getPackageName().equals(packageName)) {
				break;
			}
		}

		// Example: with first visible 5 and last visible 9, index 7 maps to child 2 through the
		// subtraction below, while index 12 returns early.
		if (index < listView.getFirstVisiblePosition()
				|| index > listView.getLastVisiblePosition()
				|| index >= items.size()) {
			return;
		}

		// A fresh holder is filled from the child's views instead of reading its tag, then bound
		// exactly as getView binds.
		ViewHolder viewHolder = new ViewHolder();

		View target = listView.getChildAt(index
				- listView.getFirstVisiblePosition());
		viewHolder.icon = (CtSimpleDraweView) target.findViewById(R.id.iv_icon);
		viewHolder.nameText = (TextView) target.findViewById(R.id.tv_name);
		viewHolder.versionText = (TextView) target
				.findViewById(R.id.game_version_tv);
		viewHolder.sizeText = (TextView) target.findViewById(R.id.game_size_tv);
		viewHolder.actionButton = (Button) target.findViewById(R.id.btn_try);

		ListItemData dataByPackageName = items.get(index);
		bindViewHolder(viewHolder, dataByPackageName);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vHolder;
		// convertView is null only when the ListView has no recycled row; otherwise the holder
		// stored by setTag is reused, which skips the findViewById calls.
		if (convertView == null) {
			vHolder = new ViewHolder();
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.item_friend_game_list, parent, false);
			vHolder.icon = (CtSimpleDraweView) convertView.findViewById(R.id.iv_icon);
			vHolder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
			vHolder.versionText = (TextView) convertView
					.findViewById(R.id.game_version_tv);
			vHolder.sizeText = (TextView) convertView
					.findViewById(R.id.game_size_tv);
			vHolder.actionButton = (Button) convertView.findViewById(R.id.btn_try);
			convertView.setTag(vHolder);
		} else {
			vHolder = (ViewHolder) convertView.getTag();
		}
        ListItemData itemData = getItemData(position);
        bindViewHolder(vHolder, itemData);
		return convertView;
	}

	class ViewHolder {
		CtSimpleDraweView icon;
		TextView nameText;
		TextView versionText;
		TextView sizeText;
		Button actionButton;
	}
	
	
	public void bindViewHolder(ViewHolder viewHolder, ListItemData itemData) {
		// The bean is looked up again by appId; if that fails, the row is cleared.
		final AppBean gameBean = GameUtils.getAppBeanById(itemData.appBean.appId);
		if (viewHolder == null)
			return;
		if (gameBean == null) {
			viewHolder.actionButton.setOnClickListener(null);
			viewHolder.actionButton.setText("");
			viewHolder.nameText.setText("");
			viewHolder.versionText.setText("");
			viewHolder.sizeText.setText("");
			viewHolder.icon.setImageDrawable(null);
			return;
		}
		// Both flags are captured at bind time, so the click listener acts on the state seen when
		// the row was drawn, not the state at click time.
		final boolean installed = GameUtils.isGameInstalled(gameBean);
		final boolean needUpdate = GameUtils.isGameNeedUpdate(gameBean);

		viewHolder.actionButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (installed) {// 启动游戏
					if (needUpdate) {
						UIHelper.openGameDetail(activity, gameBean);
						return;
					}
					if (GameUtils.isTcyAppNeedUpdate(activity, gameBean)) {
						TcyAppUpdateUtil.promptUpdate(activity);
					} else {
						GameUtils.openGame(activity, gameBean);
					}
				} else {
					UIHelper.openGameDetail(activity, gameBean);
				}
			}
		});

		// Not installed shows "玩玩看" on green, installed but outdated shows "更新" on green, and
		// installed and current shows "开始玩" on yellow; only the last state launches the game, and
		// only after checking whether the host app itself needs an update.
		viewHolder.actionButton.setText(installed ? (needUpdate ? "更新"
				: "开始玩") : "玩玩看");

		viewHolder.actionButton
				.setBackgroundResource(installed ? (needUpdate ? R.drawable.select_btn_all_green
						: R.drawable.select_btn_all_yellow)
						: R.drawable.select_btn_all_green);

        // The name is the classic-mode area name, passed through trimAreaName.
        viewHolder.nameText.setText(trimAreaName(gameBean.getGameAreaName(GameMode.MODE_CLASSIC, true)));
		viewHolder.versionText.setText(activity.getString(R.string.version)
				+ "  " + gameBean.gameVersion);
		viewHolder.sizeText.setText(gameBean.getGameSize());
        HallFrescoImageLoader.loadImage(viewHolder.icon, gameBean.getClassicInfo().appIcon);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions at or past getCount are ignored.
		if (position >= getCount())
			return;
		final ListItemData data = getItemData(position);
		// Type-1 items, as built by refreshGameItem, carry a full bean that is copied before
		// opening details. Other items look up the cache by package name, and a cached bean is
		// passed as is only when its appType is 1. Otherwise a bean holding only appId "0" and the
		// package name is sent.
		if (data.type == 1) {
			AppBean aBean = new AppBean(data.appBean);
			UIHelper.openGameDetail(activity,
					aBean);
		} else {
			AppBean existBean = GameCacheManager.getInstance().getAppCache(
					data.getPackageName());
			if (existBean != null && existBean.appType == 1) {
				UIHelper.openGameDetail(activity, existBean);
			} else {
				AppBean aBean = new AppBean();
				aBean.appId = "0";
				aBean.gamePackageName = data.getPackageName();
				UIHelper.openGameDetail(activity,
						aBean);
			}
		}
	}
	
	private boolean isGameReady(final AppBean item) {
		boolean running = false;
		boolean installed = GameUtils.isGameInstalled(item);
		boolean isNeedUpdate = GameUtils.isGameNeedUpdate(item);
		running = installed && !isNeedUpdate;
		return running;
	}
	
	/**
	 * Removes every occurrence of the R.string.tcy text, then cuts at the first full-width opening
	 * parenthesis, so "Name（X）" becomes "Name".
	 */
	private String trimAreaName(String areaName) {
		areaName = areaName.replace(activity.getResources().getString(R.string.tcy), "");
		if(areaName.indexOf("（")!=-1)
			areaName = areaName.substring(0, areaName.indexOf("（"));
		return areaName;
	}

}
