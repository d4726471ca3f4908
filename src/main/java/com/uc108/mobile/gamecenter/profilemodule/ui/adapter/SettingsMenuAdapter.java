/*
 * Shows a list of FoundModule menu entries with icon, name, divider and optional red point, and
 * forwards taps to ProfileMenuManager plus a click statistics event. setData stores the list and
 * refreshes. onBindViewHolder loads each icon, animating GIFs through HallImageLoader and keeping
 * their Animatable in animatableHashMap so the host can pause and resume them with stopGif and
 * startGif. Red-point state is keyed in RedPointMessageUtils by TAB_MIME_SETTING_ITEM_ plus the
 * menu name, and binding and clicking both use that key.
 */
package com.uc108.mobile.gamecenter.profilemodule.ui.adapter;

import android.app.Activity;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uc108.ctimageloader.HallFrescoImageLoader;
import com.uc108.ctimageloader.HallImageLoader;
import com.uc108.ctimageloader.listener.CtControllerListener;
import com.uc108.ctimageloader.model.CtImageSize;
import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.gamecenter.commonutils.utils.CollectionUtils;
import com.uc108.hallcommonutils.utils.RedPointMessageUtils;
import com.uc108.mobile.api.profile.bean.FoundModule;
import com.uc108.mobile.basecontent.widget.MsgPointView;
import com.uc108.mobile.basicexperience.BasicEventUtil;
import com.uc108.mobile.basicexperience.CommonData;
import com.uc108.mobile.basicexperience.EventType;
import com.uc108.mobile.gamecenter.profilemodule.R;
import com.uc108.mobile.gamecenter.profilemodule.utils.ProfileMenuManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我-->我的信息
 */
public class SettingsMenuAdapter extends RecyclerView.Adapter<SettingsMenuAdapter.MyViewHolder> {

    /**
     * Null until setData receives a list; getItemCount treats null or empty as zero rows.
     */
    private List<FoundModule> mDatas = null;
    private Activity mContext;
    private LayoutInflater inflater;
    /**
     * Keyed by image view, so a view that loads a new GIF replaces its earlier Animatable instead
     * of adding a second entry.
     */
    private HashMap<CtSimpleDraweView, Animatable> animatableHashMap = new HashMap<>();

    public SettingsMenuAdapter(Activity context) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    public void setData(List<FoundModule> list) {
        // A null list is ignored, leaving the previous data and display unchanged.
        if (list == null) {
            return;
        }
        mDatas = list;

        for (FoundModule i : mDatas) {
            // Queries the red-point state for each flagged entry, using the same key that binding
            // checks later.
            if (i.showRedPoint == 1) {//显示小红点
                RedPointMessageUtils.getRedPointNeedShow(RedPointMessageUtils.TAB_MIME_SETTING_ITEM_ + i.menuName);
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.layout_settings_menu_item, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(v);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        if (position >= getItemCount()) {
            return;
        }

        // Only the final row hides its divider; with 4 items, position 3 is GONE and positions 0
        // to 2 are VISIBLE. Both branches set the visibility because holders are rebound.
        if (position == getItemCount() - 1) {
            holder.mViewLine.setVisibility(View.GONE);//最后一个item不显示分割线
        } else {
            holder.mViewLine.setVisibility(View.VISIBLE);//显示分割线
        }

        final FoundModule module = mDatas.get(position);

        if (module.iconUrl.endsWith(".gif")) {
            // A GIF is requested only when the view has no recorded picture, or the recorded one
            // is not part of the new URL. This avoids restarting the same animation on every
            // rebind.
            if (holder.mIvIcon.lastSetPicture == null || holder.mIvIcon.lastSetPicture.isEmpty() || !module.iconUrl.contains(holder.mIvIcon.lastSetPicture)) {
                HallImageLoader.getInstance().loadImage(holder.mIvIcon, Uri.parse(module.iconUrl), true, new CtControllerListener() {
                    @Override
                    public void onSubmit(String id, Object callerContext) {

                    }

                    @Override
                    public void onFinalImageSet(String id, CtImageSize imageInfo, Animatable animatable) {
                        // Only a non-null Animatable is started and recorded for startGif and
                        // stopGif.
                        if (null != animatable) {
                            animatable.start();
                            animatableHashMap.put(holder.mIvIcon, animatable);
                        }
                    }

                    @Override
                    public void onIntermediateImageSet(String id, CtImageSize imageInfo) {

                    }

                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        // Clearing lastSetPicture makes the next bind of this holder request the
                        // GIF again.
                        holder.mIvIcon.lastSetPicture = "";
                    }

                    @Override
                    public void onIntermediateImageFailed(String id, Throwable throwable) {

                    }

                    @Override
                    public void onRelease(String id) {

                    }
                });
            }
        } else {
            // Non-GIF icons are loaded on every bind, without the lastSetPicture check.
            HallFrescoImageLoader.loadImage(holder.mIvIcon, module.iconUrl);
        }

        holder.mTvName.setText(module.menuName);
        // The dot shows only when the item's showRedPoint flag is 1 and RedPointMessageUtils also
        // reports it as needed; otherwise it is hidden.
        if (module.showRedPoint == 1 && RedPointMessageUtils.getRedPointNeedShow(RedPointMessageUtils.TAB_MIME_SETTING_ITEM_ + module.menuName)) {
            holder.mRedPoint.setVisibility(View.VISIBLE);
        } else {
            holder.mRedPoint.setVisibility(View.GONE);//默认不显示
        }

        holder.mParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when the row was bound.
                FoundModule module = mDatas.get(position);
                // A visible dot is hidden at once and marked never to show again under the same
                // key, so later binds keep it hidden.
                if (holder.mRedPoint.getVisibility() == View.VISIBLE) {
                    holder.mRedPoint.setVisibility(View.GONE);
                    RedPointMessageUtils.setRedPointNeverShow(RedPointMessageUtils.TAB_MIME_SETTING_ITEM_ + module.menuName);
                }

                ProfileMenuManager.getInstance().onMenuClick(module, mContext);

                //点击事件
                FoundModule item = mDatas.get(position);
                if (item != null) {
                    CommonData commonData = new CommonData();
                    HashMap<String, String> map = new HashMap<>();
                    map.put("menuName", item.menuName);
                    // The event carries the menu name and row position as strings, with result
                    // code 200.
                    map.put("position", position + "");
                    commonData.resultCode = 200;
                    commonData.extraMap = map;
                    BasicEventUtil.onPoint(EventType.HOME_PAGE_MINE_MENU_ITEM_CLICK, commonData);
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type. RecyclerView therefore only
        // reuses a holder for the same index, so the lastSetPicture check compares against that
        // row's earlier icon.
        return position;
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.isEmpty(mDatas) ? 0 : mDatas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView mTvName;
        CtSimpleDraweView mIvIcon;
        MsgPointView mRedPoint;
        RelativeLayout mParent;
        View mViewLine;

        public MyViewHolder(View itemView) {
            super(itemView);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
            mIvIcon = (CtSimpleDraweView) itemView.findViewById(R.id.iv_icon);
            mRedPoint = (MsgPointView) itemView.findViewById(R.id.iv_redpoint);
            mParent = (RelativeLayout) itemView.findViewById(R.id.parent);
            mViewLine = itemView.findViewById(R.id.line);
        }
    }

    /**
     * 开始GIF动画
     */
    public void startGif() {
        // Restarts every recorded animation, including ones whose views are off screen.
        for (Map.Entry<CtSimpleDraweView, Animatable> entry : animatableHashMap.entrySet()) {
            Animatable animatable = entry.getValue();
            if (animatable != null) {
                animatable.start();
            }
        }
    }

    /**
     * 停止GIF动画
     */
    public void stopGif() {
        for (Map.Entry<CtSimpleDraweView, Animatable> entry : animatableHashMap.entrySet()) {
            Animatable animatable = entry.getValue();
            if (animatable != null) {
                animatable.stop();
            }
        }
    }
}
