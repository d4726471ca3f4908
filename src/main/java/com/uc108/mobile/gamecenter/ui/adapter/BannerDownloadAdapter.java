/*
 * Sends a user-action event for a download click, choosing the event from the banner position
 * string given at construction. Everything else this adapter does comes from GameListAdapter3,
 * which receives 0 as its third constructor argument. This class overrides that parent's
 * reportDownloadClick hook and can set the inherited categoryKey.
 */
package com.uc108.mobile.gamecenter.ui.adapter;

import android.app.Activity;
import android.widget.AdapterView;
import android.widget.ListView;

import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.basicexperience.BasicEventUtil;
import com.uc108.mobile.basicexperience.EventType;
import com.uc108.mobile.basicexperience.UserActionData;

/**
 * banner的下载
 */
public class BannerDownloadAdapter extends GameListAdapter3 implements AdapterView.OnItemClickListener {
    /**
     * Banner position key. Only topbanner, secondbanner, home_dialog, bottombanner and
     * festivalbanner select an event; any other value, null included, makes reportDownloadClick
     * send nothing.
     */
    private String bannerPosition;

    public BannerDownloadAdapter( Activity activity, ListView listView, String type) {
        super(activity, listView, 0);
        bannerPosition= type;
    }

    /**
     * Only sets the inherited categoryKey by appending a suffix, so type "top" gives
     * "top&game_special"; no event is sent here.
     */
    public void reportTabDownload( String type) {
        categoryKey = type + "&game_special";
    }

    @Override
    public void reportDownloadClick(AppBean game, int position) {
        // One payload of game abbreviation and row position serves every branch; position 7 is
        // sent as the string "7".
        UserActionData userActionData = new UserActionData();
        userActionData.gameabbr = game.gameAbbreviation;
        userActionData.position = Integer.toString(position);
        if ("topbanner".equals(bannerPosition)) {
            BasicEventUtil.onPointForUserAction(EventType.TOPBANNER_CLICK_GAME_DOWNLOAD_CLICK, userActionData);
        } else if ("secondbanner".equals(bannerPosition)) {
            BasicEventUtil.onPointForUserAction(EventType.SECONDBANNER_CLICK_GAME_DOWNLOAD_CLICK, userActionData);
        } else if ("home_dialog".equals(bannerPosition)) {
            BasicEventUtil.onPointForUserAction(EventType.HOMEDIALOG_CLICK_GAME_DOWNLOAD_CLICK, userActionData);
        }else if ("bottombanner".equals(bannerPosition)) {
            BasicEventUtil.onPointForUserAction(EventType.BOTTOMBANNER_CLICK_GAME_DOWNLOAD_CLICK, userActionData);
        }else if ("festivalbanner".equals(bannerPosition)) {
            BasicEventUtil.onPointForUserAction(EventType.FESTIVALBANNER_CLICK_GAME_DOWNLOAD_CLICK, userActionData);
        }
    }
}
