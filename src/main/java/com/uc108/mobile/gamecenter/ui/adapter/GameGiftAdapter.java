/*
 * Binds a list of game gift packages to rows that show a title, a content text and a button. The
 * row's button, and a whole-row click when this adapter is set as the list's item click listener,
 * both log the same click event and open the gift's details URL through GameDetailLauncher,
 * passing the current appBean. The gift list and appBean are swapped by setters, and only setGifts
 * triggers a redraw.
 */
package com.uc108.mobile.gamecenter.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.basecontent.utils.EventUtil;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.bean.GameGiftBean;
import com.uc108.mobile.gamecenter.ui.GameDetailLauncher;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏礼包列表的Adapter
 */
public class GameGiftAdapter extends BaseAdapter implements
		AdapterView.OnItemClickListener {

	private List<GameGiftBean> gifts = new ArrayList<GameGiftBean>();

	/**
	 * gifts must not be null, since getCount calls size() on it on every layout pass.
	 */
	public GameGiftAdapter(Activity activity, List<GameGiftBean> gifts) {
		this.activity = activity;
		this.gifts = gifts;
	}
	private AppBean appBean;

    /**
     * No redraw follows, and none is needed: click handlers read this field when clicked, so rows
     * already bound use the latest value.
     */
    public void setAppBean(AppBean appBean) {
        this.appBean = appBean;
    }


	public void setGifts(List<GameGiftBean> gifts) {
		this.gifts = gifts;
		notifyDataSetChanged();
	}

	private Activity activity;

	@Override
	public int getCount() {
		return gifts.size();
	}

	@Override
	public Object getItem(int position) {
		return getGift(position);
	}

	public GameGiftBean getGift(int position) {
		return gifts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// Errors while binding are printed, not thrown, and the row view is returned in whatever
		// state it reached.
		try {

			final GameGiftViewHolder holder;
			final GameGiftBean gift = this.getGift(position);
			if (convertView == null) {
				holder = new GameGiftViewHolder();
				convertView = LayoutInflater.from(activity).inflate(
						R.layout.item_game_gift, parent, false);
				holder.getButton = (Button) convertView
						.findViewById(R.id.btn_get_gift);
				holder.contentText = (TextView) convertView
						.findViewById(R.id.tv_game_gift_content);
				holder.titleText = (TextView) convertView
						.findViewById(R.id.tv_game_gift_title);
				// The holder rides on the view's tag, so a recycled row skips the findViewById
				// lookups.
				convertView.setTag(holder);
			} else {
				holder = (GameGiftViewHolder) convertView.getTag();
			}

			holder.contentText.setText(gift.getPackageContent());
			holder.titleText.setText(gift.getPackageName());

			// A fresh listener is set on every bind, so a recycled row's button opens the gift now
			// at this position, not the one it showed before.
			holder.getButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					EventUtil.onEvent("event_click_game_gift_item");
					GameDetailLauncher.openGiftWeb(activity, gift.getDetailsUrl(), "", appBean);
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}

		return convertView;

	}

	/**
	 * Does the same as the row button's listener, for taps anywhere on the row.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		GameGiftBean gift = getGift(position);
		EventUtil.onEvent("event_click_game_gift_item");
		GameDetailLauncher.openGiftWeb(activity, gift.getDetailsUrl(), "", appBean);

	}

	class GameGiftViewHolder {
		TextView titleText;
		TextView contentText;
		Button getButton;
	}

}
