/*
 * Shows one category's games in a RecyclerView through GameListAdapter2; the hosting screen owns
 * the game list and copies it in through setAppList and its aliases. The fragment keeps its own
 * copy in apps, so games handed in before the view exists reach the adapter when onCreateView
 * builds it. On every scroll, and whenever setScrollTop is called, it tells a HomeGameFragment
 * parent whether this list sits at its top; reload and refresh-finish requests pass up to the
 * reload listener or that parent.
 */
package com.uc108.mobile.gamecenter.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.basecontent.BaseFragment;
import com.uc108.mobile.gamecenter.databinding.FragmentGameCategoryBinding;
import com.uc108.mobile.gamecenter.ui.GameCenterActivity;
import com.uc108.mobile.gamecenter.ui.adapter.GameListAdapter2;

import java.util.ArrayList;
import java.util.List;

/**
 * One game category page: the list of a tag's games. The hosting screen hands in the games
 * (setAppList / setAppBeans / setGameList) and reloads them through the reload listener.
 * Arguments: "postion" (page index) or, from the factory, tag index, mode, tab index, name and id.
 */
public class GameCategoryFragment extends BaseFragment {

    public static final int MODE_HOT = 0;
    public static final int MODE_LOCAL = 1;

    private FragmentGameCategoryBinding binding;
    private GameListAdapter2 adapter;
    /**
     * The fragment's own copy of the games, filled only by setAppList; it outlives the view, so a
     * list set before onCreateView is not lost.
     */
    private final List<AppBean> apps = new ArrayList<>();
    private GameCenterActivity.OnReloadListener reloadListener;
    /**
     * While false, the parent is told the list is not at the top, whatever its scroll position.
     */
    private boolean scrollTopEnabled = true;

    public static class GameListFragmentFactory {
        public static int defaultMode() {
            return MODE_HOT;
        }

        public static GameCategoryFragment create(int tagIndex, int mode, int tabIndex, String tabName, int tagId) {
            GameCategoryFragment fragment = new GameCategoryFragment();
            Bundle args = new Bundle();
            args.putInt("postion", tagIndex);
            args.putInt("mode", mode);
            args.putInt("tabIndex", tabIndex);
            args.putString("tabName", tabName);
            args.putInt("tagId", tagId);
            fragment.setArguments(args);
            return fragment;
        }
    }

    public int getTagId() {
        // Without arguments the tag id reads as 0, as it also does when the arguments lack the
        // key.
        return getArguments() == null ? 0 : getArguments().getInt("tagId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentGameCategoryBinding.inflate(inflater, container, false);
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        int position = args.getInt("postion");
        // Only the factory puts "tabIndex", so its presence marks a page made by create; a page
        // built with just "postion" gets false here, a tab index of 0 and a null tab name.
        boolean fromHomeTab = args.containsKey("tabIndex");
        binding.gameRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new GameListAdapter2(getActivity(), binding.gameRv, position, fromHomeTab, this);
        adapter.setCategoryIndex(position);
        adapter.setTabInfo(args.getInt("tabIndex"), args.getString("tabName"));
        binding.gameRv.setAdapter(adapter);
        binding.gameRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                reportScrollTop();
            }
        });
        // The feedback row starts hidden; onAppsUpdated decides it once the adapter reports a
        // list.
        binding.feedbackLl.setVisibility(View.GONE);
        adapter.setApps(apps);
        return binding.getRoot();
    }

    public void setAppList(List<AppBean> list) {
        // Passing apps itself skips the clear, which would otherwise empty the list before copying
        // it into itself; a null list just leaves apps empty.
        if (list != apps) {
            apps.clear();
            if (list != null) {
                apps.addAll(list);
            }
        }
        if (adapter != null) {
            adapter.setApps(apps);
        }
    }

    public void setAppBeans(List<AppBean> list) {
        setAppList(list);
    }

    public void setGameList(List<AppBean> list) {
        setAppList(list);
    }

    public void clearAppList() {
        setAppList(null);
    }

    public void notifyDataChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void refreshHeader() {
        notifyDataChanged();
    }

    public void updateApp(AppBean app) {
        notifyDataChanged();
    }

    public void setReloadListener(GameCenterActivity.OnReloadListener listener) {
        reloadListener = listener;
    }

    public void setOnReloadListener(GameCenterActivity.OnReloadListener listener) {
        reloadListener = listener;
    }

    /** Asks the hosting screen for this page's games again. */
    public void reloadList() {
        // With no listener set, the request is dropped.
        if (reloadListener != null) {
            reloadListener.onReload();
        }
    }

    public void refreshLocation() {
        reloadList();
    }

    public void onLocationModify() {
        reloadList();
    }

    public void finishRefresh() {
        // Only a HomeGameFragment parent is told; under any other parent this does nothing.
        Fragment parent = getParentFragment();
        if (parent instanceof HomeGameFragment) {
            ((HomeGameFragment) parent).finishRefresh();
        }
    }

    public void stopRefreshing() {
        finishRefresh();
    }

    /** Whether this page reports "list at top" to the home page's pull-to-refresh. */
    public void setScrollTop(boolean enabled) {
        scrollTopEnabled = enabled;
        reportScrollTop();
    }

    /**
     * canScrollVertically(-1) is false when nothing lies above, so with the flag on, a list
     * showing its first row reports true; no report is made before the view exists or under
     * another parent.
     */
    private void reportScrollTop() {
        Fragment parent = getParentFragment();
        if (parent instanceof HomeGameFragment && binding != null) {
            ((HomeGameFragment) parent).setScrollTopForOtherTab(scrollTopEnabled && !binding.gameRv.canScrollVertically(-1));
        }
    }

    /** Called by the list adapters after a new list: the feedback row shows for an empty list. */
    public void onAppsUpdated() {
        if (binding != null) {
            binding.feedbackLl.setVisibility(apps.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    public void onAppListUpdated() {
        onAppsUpdated();
    }
}
