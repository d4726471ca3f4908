/*
 * List adapter whose item count comes from the GameBill list given to the constructor, with each
 * item's id equal to its position.
 */
package com.uc108.mobile.gamecenter.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.uc108.mobile.gamecenter.bean.GameBill;

import java.util.List;

public class GameBillAdapter extends BaseAdapter {

	private List<GameBill> bills;
	private Context context;
	public GameBillAdapter(Context context,List<GameBill> bills){
		this.context = context;
		// The caller's list is kept by reference, so items the caller adds or removes later change
		// what getCount reports on the next call.
		this.bills = bills;
	}
	@Override
	public int getCount() {
		return bills.size();
	}

	@Override
	public Object getItem(int position) {
		// Always null, so a lookup through the list view's item accessor gets null rather than the
		// bill.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GameBill bill = bills.get(position);
		return convertView;
	}

	

}
