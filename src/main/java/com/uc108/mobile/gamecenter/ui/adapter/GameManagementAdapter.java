/*
 * Shows game-management rows in a CustomRecyclerView through one item delegate, whose view holder
 * gets a shared DisplayConfig of limit, mode and expanded. The delegate claims only positions
 * below config.limit, and a limit of 0 claims none. updateData and setExpanded change the config
 * and redraw all rows, while refreshPackage redraws just the rows of one package.
 */
package com.uc108.mobile.gamecenter.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cymevo.m.widgets.recyclerview.CustomRecyclerView;
import com.cymevo.m.widgets.recyclerview.adapter.MultiItemTypeAdapter;
import com.cymevo.m.widgets.recyclerview.delegate.ItemViewDelegate;
import com.cymevo.m.widgets.recyclerview.viewholder.BaseViewHolder;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.ui.adapter.viewholder.GameItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public class GameManagementAdapter extends MultiItemTypeAdapter<AppBean> {


    private List<AppBean> appList = new ArrayList<>();
    /**
     * This one instance is passed to every GameItemViewHolder made below; its fields change in
     * place and the object itself is not replaced.
     */
    private DisplayConfig config = new DisplayConfig();
    private CustomRecyclerView recyclerView;

    public GameManagementAdapter(CustomRecyclerView rcv,List<AppBean> beans, int limit, int mode) {
        super(beans);
        this.recyclerView = rcv;
        // appList and the base class share the same list reference; hasPackage and refreshPackage
        // search appList.
        appList = beans;
        config.limit = limit;
        config.mode = mode;
        addItemDelegates();
    }

    private void addItemDelegates() {
        getItemViewDelegateManager().addDelegate(new ItemViewDelegate<AppBean>() {
            @Override
            public boolean isViewTypeMatch(AppBean item, int position) {
                return matchesConfig(item, position);
            }

            public boolean matchesConfig(AppBean item, int position) {
                // Example: with limit 3, positions 0 to 2 match and 3 onward don't.
                if (config.limit == 0 ) {
                    return false;
                }

                if (position < config.limit) {
                    return true;
                }

                return false;
            }

            @Override
            public BaseViewHolder createHolderView(ViewGroup parent) {
                View generalView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_game_management, parent, false);
                return new GameItemViewHolder(generalView, config);
            }
        });
    }


    @Override
    public void setDataList(List<AppBean> dataList) {
        super.setDataList(dataList);
        notifyDataSetChanged();
    }

    /**
     * The config is updated before setDataList, so the redraw reads the new limit and mode.
     */
    public void updateData(List<AppBean> list, int limit, int mode){
        appList = list;
        config.limit = limit;
        config.mode = mode;
        setDataList(appList);
    }

    public boolean hasPackage(String packageName) {
        // Null entries are skipped, and TextUtils.equals also matches a null packageName against a
        // null gamePackageName.
        for (AppBean appBean : appList) {
            if (appBean != null && TextUtils.equals(packageName, appBean.gamePackageName)) {
                return true;
            }
        }

        return false;
    }

    public void refreshPackage(String packageName) {
        if (appList == null) {
            return;
        }
        // Every matching position is notified, so each duplicate of a package redraws.
        for (int i = 0; i < appList.size(); i++) {
            if (appList.get(i) != null && TextUtils.equals(appList.get(i).gamePackageName, packageName)) {
                ctNotifyItemChanged(i);
            }
        }
    }

    public void setExpanded(boolean expanded) {
        config.expanded = expanded;
        notifyDataSetChanged();
    }
    public static class DisplayConfig {
        public int limit;
        public int mode;
        public boolean expanded;
    }

}
