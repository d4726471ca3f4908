/*
 * Shows found-page modules in a RecyclerView as full-width banner images, each with a "new" badge.
 * setModules supplies the list, and each bind loads the icon and decides the badge from two
 * timestamps. A click routes by menu code or business type, marks the badge as seen on the item
 * itself, passes the item to the profile API's replaceFoundModule and redraws every row.
 */
package com.uc108.mobile.gamecenter.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.uc108.ctimageloader.HallFrescoImageLoader;
import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.gamecenter.commonutils.utils.PxUtils;
import com.uc108.gamecenter.commonutils.utils.Utils;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.api.profile.bean.FoundModule;
import com.uc108.mobile.basecontent.utils.EventUtil;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.ui.GameDetailLauncher;

import java.util.ArrayList;
import java.util.List;

public class FoundModuleAdapter extends RecyclerView.Adapter {
    private RecyclerView recyclerView;
    private Activity activity;
    /**
     * Starts empty, so getItemCount returns 0 before setModules is called; setModules keeps the
     * caller's list itself, which must not be null because getItemCount calls size on it.
     */
    private List<FoundModule> modules = new ArrayList<>();

    public FoundModuleAdapter(Activity activity, RecyclerView recyclerView) {
        this.activity = activity;
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createFunctionHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindFunctionHolder((FunctionViewHolder) holder, position);
    }

    public FunctionViewHolder createFunctionHolder(ViewGroup parent, int viewType) {
        return new FunctionViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_local_function, parent, false));
    }

    public void bindFunctionHolder(FunctionViewHolder viewHolder, final int position) {
        final FoundModule item = modules.get(position);
        HallFrescoImageLoader.loadImage(viewHolder.icon, item.iconUrl);

        // The badge shows only while the module's stamp is newer than the stamp recorded at its
        // last click; equal stamps hide it.
        if (item.redDotStamp > item.redDotLastClickStamp) {
            viewHolder.newBadge.setVisibility(View.VISIBLE);
        } else {
            viewHolder.newBadge.setVisibility(View.GONE);
        }

        // Every click clears the badge, whatever action it triggers or none.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("Ffjdr".equals(item.menuCode)) {
                    GameDetailLauncher.showNearby(activity);
                    EventUtil.onEvent("nearby_click");
                } else {
                    // Modules without the "Ffjdr" code open a web page only for business type 3;
                    // other types get no action beyond clearing the badge.
                    if (item.businessType == 3) {
                        GameDetailLauncher.openEventWeb(activity, item.h5Url, item.menuName);
                    }
                }
                // Copying the stamp makes the two values equal, so the redraw below hides the
                // badge; the item is changed in place, so the adapter's list sees the change too.
                item.redDotLastClickStamp = item.redDotStamp;
                ApiManager.getProfileApi().replaceFoundModule(item);
                notifyDataSetChanged();
            }
        });

    }

    public void setModules(List<FoundModule> modules) {
        this.modules = modules;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return modules.size();
    }

    public class FunctionViewHolder extends RecyclerView.ViewHolder {
        CtSimpleDraweView icon;
        ImageView newBadge;

        public FunctionViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.logo_iv);
            newBadge = itemView.findViewById(R.id.iv_new);
            // Sizes the image to the screen width minus 20dp with a fixed 660:152 aspect; for
            // example, a 1080-pixel screen where 20dp is 60 pixels gives a width of 1020 and a
            // height of 1020*152/660 = 234 after integer truncation.
            int w = Utils.displayMetrics().widthPixels;
            int width = w - PxUtils.dip2px(20);
            int height = width * 152 / 660;
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            icon.setLayoutParams(lp);
        }
    }
}
