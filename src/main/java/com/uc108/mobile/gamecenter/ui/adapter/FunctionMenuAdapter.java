/*
 * Shows a list of menu modules, each as an icon and a name, and opens the matching feature when
 * one is tapped. setModules replaces the list and redraws. bindViewHolder sets each item's padding
 * from the total module count and its position, loads the icon, colors the name and attaches a
 * click handler. That handler drops rapid repeat taps, sends a user-action point and a named
 * event, then passes the module to openModule. openModule branches on businessType to a profile
 * menu, an embedded web page, a game topic screen or a game launch. The constructor's mode only
 * changes the event name.
 */
package com.uc108.mobile.gamecenter.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uc108.ctimageloader.HallImageLoader;
import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.gamecenter.commonutils.utils.PxUtils;
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.hallcommonutils.utils.CommonUtilsInHall;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.api.profile.bean.FoundModule;
import com.uc108.mobile.basecontent.utils.EventUtil;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.basicexperience.BasicEventUtil;
import com.uc108.mobile.basicexperience.EventType;
import com.uc108.mobile.basicexperience.UserActionData;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.ui.EventWebActivity;
import com.uc108.mobile.gamecenter.ui.GameCenterActivity;
import com.uc108.mobile.gamecenter.ui.GameDetailLauncher;
import com.uc108.mobile.gamecenter.ui.VipWebActivity;
import com.uc108.mobile.gamecenter.util.ProfileMenuHandler;
import com.uc108.mobile.gamelibrary.cache.GameCacheManager;
import com.uc108.mobile.gamelibrary.util.GameUtils;

import java.util.ArrayList;
import java.util.List;

public class FunctionMenuAdapter extends RecyclerView.Adapter {
    public static final int MODE_SINGLE_ROW = 1;
    public static final int MODE_GRID = 2;

    /**
     * Starts empty, so getItemCount is 0 before setModules. setModules swaps in the caller's list
     * itself, so a null list would make getItemCount throw.
     */
    private List<FoundModule> modules = new ArrayList<>();
    private Activity activity;
    /**
     * Either MODE_SINGLE_ROW or MODE_GRID. Any value other than MODE_SINGLE_ROW takes the grid
     * branch when click events are named.
     */
    private int mode;

    public FunctionMenuAdapter(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMenuViewHolder(parent, viewType);
    }

    /**
     * Every item uses the same layout, so viewType is ignored.
     */
    public MenuViewHolder createMenuViewHolder(ViewGroup parent, int viewType) {
        return new MenuViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_home_function, parent, false));
    }

    public void setModules(List<FoundModule> modules) {
        this.modules = modules;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindViewHolder((MenuViewHolder) viewHolder, position);
    }

    /**
     * A null entry returns before anything is set, so a recycled holder keeps the previous item's
     * content and click handler.
     */
    public void bindViewHolder(final MenuViewHolder holder, final int position) {
        final FoundModule module = modules.get(position);
        if (module == null) {
            return;
        }
        //item内边距
        int modulesSize = modules.size();
        // Padding follows a two-row layout. With more than 9 modules the first 5 form the top row;
        // with 8 or 9 the first 4 do; with 6 or 7 every item gets top-row padding. Top-row items
        // get 11dp above and 5.5dp below, second-row items the reverse, and 5 or fewer items get
        // 11dp on both sides. For example, 8 modules put positions 0 to 3 in the top row and 4 to
        // 7 in the bottom row.
        if (modulesSize > 5) {
            //分两行考虑上下边距
            if (modulesSize > 9) {
                if (position < 5) {
                    holder.container.setPadding(0, PxUtils.dip2px(11.0F), 0, PxUtils.dip2px(5.5F));
                } else {
                    holder.container.setPadding(0, PxUtils.dip2px(5.5F), 0, PxUtils.dip2px(11.0F));
                }
            } else if (modulesSize > 7) {
                if (position < 4) {
                    holder.container.setPadding(0, PxUtils.dip2px(11.0F), 0, PxUtils.dip2px(5.5F));
                } else {
                    holder.container.setPadding(0, PxUtils.dip2px(5.5F), 0, PxUtils.dip2px(11.0F));
                }
            } else {
                holder.container.setPadding(0, PxUtils.dip2px(11.0F), 0, PxUtils.dip2px(5.5F));
            }
        } else {
            holder.container.setPadding(0, PxUtils.dip2px(11.0F), 0, PxUtils.dip2px(11.0F));
        }

        holder.nameView.setText(module.menuName);
        HallImageLoader.getInstance().loadImage(holder.iconView, Uri.parse(module.iconUrl),
                true, false, null);
        // tagColor holds hex digits without the leading "#". An unparsable value throws inside
        // Color.parseColor and is logged, and the name keeps whatever color it already had.
        try {
            if (!TextUtils.isEmpty(module.tagColor)) {
                holder.nameView.setTextColor(Color.parseColor("#" + module.tagColor));
            } else {
                holder.nameView.setTextColor(activity.getResources().getColor(R.color.text_black));
            }
        } catch (Exception e1) {
            e1.printStackTrace();
            LogUtil.e(e1);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View itemView) {
                // Rapid repeat taps return before any event is sent or screen opened.
                if (CommonUtilsInHall.isFastDouleClick()) {
                    return;
                }
                String event;
                // position is fixed at bind time, while modules.size() is read at click time. In
                // grid mode with 8 modules, position 2 gives
                // "homepage.classicon.position10.click".
                if (mode == MODE_SINGLE_ROW) {
                    event = "homepage.classicon.position" + position + ".click";
                } else {
                    event = "homepage.classicon.position" + (position + modules.size()) + ".click";
                }
                UserActionData actionData = new UserActionData();
                actionData.position = "" + position;
                actionData.labelId = "" + module.id;
                actionData.labelName = module.menuName;
                BasicEventUtil.onPointForUserAction(EventType.HOMEPAGE_MENU_CLICK, actionData);
                EventUtil.onEvent(event);

                openModule(module);
            }
        });
    }

    public class MenuViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        CtSimpleDraweView iconView;
        TextView nameView;

        public MenuViewHolder(View view) {
            super(view);
            container = (RelativeLayout) view.findViewById(R.id.rl_parent);
            iconView = (CtSimpleDraweView) view.findViewById(R.id.iv_function);
            nameView = (TextView) view.findViewById(R.id.tv_name);
        }
    }

    /**
     * 根据业务类型跳转各个模块
     */
    private void openModule(FoundModule module) {
        // Types other than 2, 3, 4 and 5 do nothing.
        int businessType = module.businessType;

        if (businessType == 2) {
            String menuCode = module.menuCode;
            ProfileMenuHandler.getInstance().onMenuClick(activity, menuCode);
        }

        // 内嵌H5
        else if (businessType == 3) {
            // Without a menuCode the page opens through the gift web launcher. With one, a VIP URL
            // goes to the VIP web screen, and any other URL goes to EventWebActivity with the URL,
            // title and code as extras.
            if (TextUtils.isEmpty(module.menuCode)) {
                GameDetailLauncher.openGiftWeb(activity, module.h5Url, module.menuName
                        , null);
            } else {
                //判断是否为VIP
                if (VipWebActivity.Companion.isVipUrl(module.h5Url)) {
                    GameDetailLauncher.openVipWeb(activity, module.h5Url, "");
                } else {
                    Intent intent = new Intent(activity, EventWebActivity.class);
                    intent.putExtra("webviewUrl", module.h5Url);
                    intent.putExtra("toolBarName", module.menuName);
                    intent.putExtra("code", module.menuCode);
                    activity.startActivity(intent);
                    // Called right after startActivity so the new screen uses the open animation
                    // instead of the default transition.
                    activity.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
                }
            }
        }

        // 游戏专题
        else if (businessType == 4) {
            GameCenterActivity.startGameCenterActivtiy(activity, module.tagId);
        }

        else if (businessType == 5) {

            // An empty menuCode shows the same not-found toast as a failed cache lookup.
            if (TextUtils.isEmpty(module.menuCode)) {
                ToastUtils.showToast("游戏库中没有该游戏", 0);
                return;
            }

            // The first character of menuCode is dropped before the cache lookup, so "xabc" looks
            // up "abc".
            AppBean game = GameCacheManager.getInstance().getAppCacheByAbbr(module.menuCode.substring(1), true, true, true);
            if (game == null) {
                ToastUtils.showToast("游戏库中没有该游戏", 0);
                return;
            }
            // A game marked off shows a stopped-maintenance toast; only games that pass every
            // check reach openGameIfInstalled.
            if (game.isOff) {
                ToastUtils.showToast("游戏已停止维护", 0);
                return;
            }
            GameUtils.openGameIfInstalled(activity, game);
        }
    }

    @Override
    public int getItemCount() {
        return modules.size();
    }
}
