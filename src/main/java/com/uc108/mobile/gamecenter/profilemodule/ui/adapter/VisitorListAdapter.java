/*
 * Fills a ListView with visitor records laid out as a timeline. Flags on each VisitInfoBean decide
 * which date header, connector line pieces and separator appear. getView inflates rows and caches
 * their views in a ViewHolder, then setView writes the text, portrait and timeline visibility for
 * the item. As the list's item click listener, the adapter opens the tapped visitor's page,
 * passing the signed-in user's id and the visit id.
 */
package com.uc108.mobile.gamecenter.profilemodule.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ct108.sdk.profile.ProfileManager;
import com.cymevo.m.widgets.portrait.PortraitAndFrameView;
import com.uc108.hallcommonutils.utils.CommonUtilsInHall;
import com.uc108.mobile.gamecenter.profilemodule.R;
import com.uc108.mobile.gamecenter.profilemodule.bean.VisitInfoBean;
import com.uc108.mobile.gamecenter.profilemodule.ui.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class VisitorListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
	private Activity mContext;
	private List<VisitInfoBean> mVisitors = new ArrayList<VisitInfoBean>();
	
	public VisitorListAdapter(Activity mContext) {
		super();
		this.mContext = mContext;
	}
	
	/**
	 * Keeps the given list reference and redraws.
	 */
	public void setVisitors(List<VisitInfoBean> visitors){
		this.mVisitors = visitors;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mVisitors.size();
	}

	@Override
	public VisitInfoBean getItem(int position) {
		return mVisitors.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_visitor_list, null);
			holder.leftEndIV = (ImageView) convertView.findViewById(R.id.iv_left_end);//左边线条的结尾
			// These initial GONE states apply only to newly inflated rows. setView sets each of
			// these views again, so reused rows don't keep stale visibility.
			holder.leftEndIV.setVisibility(View.GONE);
			holder.leftTopIv = (ImageView) convertView.findViewById(R.id.iv_left_top);//左边线条的开始
			holder.leftFirstIv = (ImageView) convertView.findViewById(R.id.iv_left_first);//左边线条的开始
			holder.leftTopIv.setVisibility(View.GONE);
			holder.leftFirstIv.setVisibility(View.GONE);

			holder.leftMidIV = (ImageView) convertView.findViewById(R.id.iv_left_mid);//左边中间的线条
			holder.dateTV = (TextView) convertView.findViewById(R.id.tv_date);//时间
			holder.dateTV.setVisibility(View.GONE);

			holder.visitorPortraitAndFrameView = (PortraitAndFrameView) convertView.findViewById(R.id.visitorPortraitAndFrameView);//头像
			holder.nameTV = (TextView) convertView.findViewById(R.id.tv_name);//用户名
			holder.timeTV = (TextView) convertView.findViewById(R.id.tv_visit_time);//来访时间
			holder.ageTV = (TextView) convertView.findViewById(R.id.tv_age);//年龄

			holder.topRL = (RelativeLayout) convertView.findViewById(R.id.rl_top);

			holder.cutoffLine = convertView.findViewById(R.id.cut_off_line);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		setView(position, holder);
		
		return convertView;
	}
	
	private void setView(int position, ViewHolder holder){
		VisitInfoBean visitInfoBean = getItem(position);
		int ageBack = R.drawable.female_with_age;
		// Sex "0" picks the male age background; any other value, including null, picks the female
		// one.
		if("0".equals(visitInfoBean.getSex())){
			ageBack = R.drawable.male_with_age;
		}
		holder.ageTV.setBackgroundResource(ageBack);
		holder.dateTV.setText(visitInfoBean.getDayDate());
		holder.nameTV.setText(visitInfoBean.getUsername());
		String age = " ";
		// The age text gets a leading space before the number, so "25" becomes " 25"; an empty age
		// or "0" shows nothing.
		if(!TextUtils.isEmpty(visitInfoBean.getAge()) && !"0".equals(visitInfoBean.getAge())){
			age +=visitInfoBean.getAge();
		}else{
			age = "";
		}
		holder.ageTV.setText(age);

		// Drops everything from the last colon on and appends 来访, so "14:30:05" shows as "14:30"
		// followed by 来访. The hour string needs at least one colon; otherwise substring gets -1
		// and throws.
		holder.timeTV.setText(visitInfoBean.getHourDate().substring(0,visitInfoBean.getHourDate().lastIndexOf(':'))+"来访");

		if (TextUtils.isEmpty(visitInfoBean.headFrameUrl)){
			// The default frame URI is written back into the bean, so later binds of the same item
			// already find a frame URL.
			visitInfoBean.headFrameUrl = "res:///"+R.drawable.headframe_default;
		}
		holder.visitorPortraitAndFrameView.loadPortrait(visitInfoBean.getPortraitUrl(), visitInfoBean.headFrameUrl);
		
		// This block sets the header and start-of-line pieces by the item's place in the timeline:
		// the top item, the first item of a day, or a plain item.
		if(visitInfoBean.isTop()){
			holder.dateTV.setVisibility(View.VISIBLE);
			holder.topRL.setVisibility(View.VISIBLE);
			
			holder.leftTopIv.setVisibility(View.VISIBLE);
			holder.leftFirstIv.setVisibility(View.GONE);
			holder.leftEndIV.setVisibility(View.GONE);

		}else if(visitInfoBean.isFirst()){
			if(visitInfoBean.isLastFirst()){//最后一条的第一个
				holder.leftEndIV.setVisibility(View.VISIBLE);
				holder.leftFirstIv.setVisibility(View.GONE);
			}else{
				holder.leftEndIV.setVisibility(View.GONE);
				holder.leftFirstIv.setVisibility(View.VISIBLE);
			}

			holder.dateTV.setVisibility(View.VISIBLE);
			holder.topRL.setVisibility(View.VISIBLE);

			holder.leftTopIv.setVisibility(View.GONE);
		}else{
			holder.dateTV.setVisibility(View.GONE);
			holder.leftFirstIv.setVisibility(View.GONE);
			holder.leftEndIV.setVisibility(View.GONE);

			holder.leftTopIv.setVisibility(View.GONE);
			holder.topRL.setVisibility(View.GONE);
		}

		// This block runs after the one above and can override it. An item that is first and
		// lastFirst, but neither last nor lastDay, has leftEndIV shown above and hidden again
		// below.
		if(visitInfoBean.isLast()){
			holder.leftMidIV.setVisibility(View.GONE);
			holder.cutoffLine.setVisibility(View.GONE);
			if(visitInfoBean.isTop()){//同时为第一条
				holder.leftTopIv.setVisibility(View.GONE);
				holder.leftFirstIv.setVisibility(View.GONE);
			}
		}else{
			if(visitInfoBean.isLastDay()){
				holder.leftMidIV.setVisibility(View.GONE);
				// The separator is hidden only for items flagged isEnd.
				holder.cutoffLine.setVisibility(visitInfoBean.isEnd()?View.GONE:View.VISIBLE);
				if(visitInfoBean.isTop()){//同时为第一条
					holder.leftTopIv.setVisibility(View.GONE);
					holder.leftFirstIv.setVisibility(View.GONE);
				}
			}else{
				holder.leftMidIV.setVisibility(View.VISIBLE);
				holder.leftEndIV.setVisibility(View.GONE);
				int cutLineVisibility = visitInfoBean.isEnd()?View.GONE:View.VISIBLE;
				holder.cutoffLine.setVisibility(cutLineVisibility);
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Taps that CommonUtilsInHall reports as fast double clicks are dropped.
		if(CommonUtilsInHall.isFastDouleClick()){
			return;
		}
		
		// Positions at or past the item count open nothing.
		if(position < getCount()){
			String visitId = getItem(position).getVisitId();
			String userId = String.valueOf(ProfileManager.getInstance().getUserProfile().getUserId());
			UIHelper.showUserinfoActivity(mContext, userId,visitId,"他人主页");
		}
	}
	
	class ViewHolder{
		TextView dateTV;
		PortraitAndFrameView visitorPortraitAndFrameView;
		TextView nameTV;
		TextView ageTV;
		TextView timeTV;
		ImageView leftEndIV;
		ImageView leftMidIV;

		ImageView leftTopIv;
		ImageView leftFirstIv;

		RelativeLayout topRL;

		View cutoffLine;
	}
}
