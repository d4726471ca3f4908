/*
 * Binds one friend row in a recycler list: it shows the friend's name, portrait and online status,
 * and decides whether to show a follow button that joins the friend's game. The constructor looks
 * up the child views once into a ViewHolder. Each onBindViewHolder call then fills those views
 * from a FriendData item. The follow decision asks the hall API for the friend's game entry, the
 * installed version and whether an update is needed. It shows the button only when the installed
 * game, or at least the catalog version, is in the game's social version list.
 */
package com.uc108.mobile.gamecenter.friendmodule.ui.viewholder;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ct108.tcysdk.data.struct.FriendData;
import com.cymevo.m.widgets.portrait.PortraitAndFrameView;
import com.cymevo.m.widgets.recyclerview.viewholder.BaseViewHolder;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.api.gamelibrary.bean.AppBeanData;
import com.uc108.mobile.api.hall.HallApi;
import com.uc108.mobile.gamecenter.friendmodule.R;

/**
 * The holder is reused across rows, so every branch of showItemData sets the follow button's
 * visibility and the status text, and nothing from a previous row shows through.
 */
public class FriendListHolderView extends BaseViewHolder<FriendData> {
    private ViewHolder viewHolder;
    /**
     * The Activity supplies colors and strings, and every hall API call and toast needs it, so it
     * must be set before initView or binding runs.
     */
    private Activity mContext;

    public FriendListHolderView(Activity context, View view) {
        super(view);
        mContext = context;
        initView();
    }

    /**
     * Views are looked up once here from the holder's root view, so binding never repeats the
     * findViewById calls.
     */
    private void initView() {
        viewHolder = new ViewHolder();
        View convertView = getConvertView();
        viewHolder.avarterIV = (PortraitAndFrameView) convertView.findViewById(R.id.iv_avatar);
        viewHolder.nickNameTV = (TextView) convertView.findViewById(R.id.tv_nick_name);
        viewHolder.statusTV = (TextView) convertView.findViewById(R.id.tv_status);
        viewHolder.offlineIV = (ImageView) convertView.findViewById(R.id.iv_avatar_offline);
        viewHolder.followIV = (ImageView) convertView.findViewById(R.id.iv_follow);
    }

    @Override
    public void onBindViewHolder(FriendData item) {
        // A null item skips binding entirely, so the row keeps whatever the last bound item
        // showed.
        if(item != null){
            showItemData(viewHolder, item);
        }
    }

    private void showItemData(ViewHolder holder, final FriendData friendData) {
        // A non-empty remark wins over the account name; empty or null falls back to FriendName.
        if (!TextUtils.isEmpty(friendData.Remark)) {
            holder.nickNameTV.setText(friendData.Remark);
        } else {
            holder.nickNameTV.setText(friendData.FriendName);
        }
        holder.avarterIV.loadPortrait(friendData.PortraitUrl, "");
        // Only the app-name prefix is colored: for OnAppName "Chess" (length 5), characters 0 to 5
        // turn orange and the trailing suffix keeps the default color. The null check skips the
        // span when there is no name to measure.
        SpannableString ss = new SpannableString(friendData.OnAppName + " 游戏中");
        if (friendData.OnAppName != null) {
            ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_orange)), 0, friendData.OnAppName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // State 0 takes the offline branch; any other value counts as online.
        if (friendData.State == 0) {
            holder.offlineIV.setVisibility(View.VISIBLE);
            holder.statusTV.setText("离线");
            holder.followIV.setVisibility(View.GONE);
        } else {
            holder.offlineIV.setVisibility(View.GONE);
            if (TextUtils.isEmpty(friendData.OnAppName)) {
                holder.statusTV.setText("在线");
                holder.followIV.setVisibility(View.GONE);
            } else if (friendData.OnAppName.contains(mContext.getString( R.string.tcy))) {
                holder.followIV.setVisibility(View.GONE);
                holder.statusTV.setText("在线");
            } else {
                holder.statusTV.setText(ss);
                // The game is found by GameCode; a null result means it has no social entry, so
                // the button stays hidden.
                final AppBeanData appBean = ApiManager.getHallApi().getSocialSupportGameBean(friendData.GameCode);
                if(appBean == null){
                    holder.followIV.setVisibility(View.GONE);
                }else{
                    // Social games get the follow button with no version check; the click hands
                    // off to openSocialGame.
                    if (appBean.isSocialGame) {
                        holder.followIV.setVisibility(View.VISIBLE);
                        holder.followIV.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openSocialGame(mContext, appBean, friendData.FriendId, friendData.FriendName);
                            }
                        });
                    } else {
                        String phoneGameVersion = ApiManager.getHallApi().getGameVersionName(mContext, appBean);
                        // The update flag is read once at bind time and captured by the listener,
                        // so it can go stale if the user updates while the row stays on screen.
                        final boolean isNeedUpadte = ApiManager.getHallApi().isGameNeedUpdate(mContext, appBean);
                        // The installed version is in the social list, so the button appears; the
                        // click follows the friend directly, or opens the game detail page when an
                        // update is pending.
                        if (!TextUtils.isEmpty(phoneGameVersion) && appBean.socialVersionList != null && appBean.socialVersionList.contains(phoneGameVersion)) {
                            holder.followIV.setVisibility(View.VISIBLE);
                            holder.followIV.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!isNeedUpadte) {
                                        ApiManager.getHallApi().openGameFollowUser(mContext, appBean, friendData.FriendId, friendData.FriendName);
                                    } else {
                                        Toast.makeText(mContext.getApplicationContext(), "请先更新游戏", Toast.LENGTH_SHORT).show();
                                        //                                    游戏需要更新，打开游戏详情
                                        ApiManager.getHallApi().openGameDetailActivity(mContext,appBean);
                                    }
                                }
                            });
                        } else if(appBean != null && appBean.socialVersionList != null && appBean.socialVersionList.contains(appBean.gameVersion)){
                            // The catalog version supports following, but the local copy is
                            // missing (empty version) or not in the list. The tip asks the user to
                            // install or to update, and the click then opens the game detail page.
                            final String tip = TextUtils.isEmpty(phoneGameVersion) ? "请先安装此游戏" : "请先更新游戏";
                            holder.followIV.setVisibility(View.VISIBLE);
                            holder.followIV.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Toast.makeText(mContext.getApplicationContext(), tip, Toast.LENGTH_SHORT).show();
                                    ApiManager.getHallApi().openGameDetailActivity(mContext,appBean);
                                }
                            });
                        } else {
                            // Neither the installed nor the catalog version supports following, so
                            // the button is hidden.
                            holder.followIV.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    /**
     * 打开游戏，如果没有安装过游戏则显示下载按钮
     */
    private void openSocialGame(Activity activity, AppBeanData appBeanData, String targetUserId, String targetUserName) {
        // Both download callbacks are empty, so this row does nothing extra when the user taps or
        // cancels a download offered by the hall.
        ApiManager.getHallApi().openGameFollowUserOrDownload(activity, appBeanData, targetUserId,
                targetUserName, new HallApi.DownloadBtnListener() {


                    @Override
                    public void onDownloadClick() {
                    }

                    @Override
                    public void onDownloadCancel() {
                    }
                });
    }

    /**
     * Holds the five row views found in initView; showItemData only reads them.
     */
    class ViewHolder {
        ImageView offlineIV;
        PortraitAndFrameView avarterIV;
        TextView nickNameTV;
        TextView statusTV;
        ImageView followIV;
    }
}
