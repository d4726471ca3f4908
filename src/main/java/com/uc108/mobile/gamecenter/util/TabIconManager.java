/*
 * Chooses the images for the bottom tab bar and a few extra home-page views, starting from
 * built-in drawables and replacing them with server-supplied icons. The constructor fills
 * menuIcons with defaults and reads a cached JSON list. If that list passes validateIcons, every
 * child image is loaded and the views are redrawn once all have arrived. It then requests a fresh
 * list; that list's images are preloaded and its JSON is written to the cache for the next cached
 * load, not applied to menuIcons. Any invalid list clears the cache and falls back to the
 * defaults.
 */
package com.uc108.mobile.gamecenter.util;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cymevo.m.cthttp.RequestManager;
import com.cymevo.m.cthttp.listener.BaseListener;
import com.cymevo.m.cthttp.listener.JsonListener;
import com.cymevo.m.cthttp.request.JsonRequest;
import com.cymevo.m.cthttp.response.BaseResponse;
import com.cymevo.m.ctthread.ThreadManager;
import com.uc108.ctimageloader.HallImageLoader;
import com.uc108.ctimageloader.listener.CtImageLoadingListener;
import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.gamecenter.commonutils.utils.CollectionUtils;
import com.uc108.gamecenter.commonutils.utils.FileUtils;
import com.uc108.hallcommonutils.utils.HallRequestUtils;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.bean.MenuChildIcon;
import com.uc108.mobile.gamecenter.bean.MenuIcon;
import com.uc108.mobile.gamelibrary.cache.GameCacheManager;

import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class TabIconManager {
    private CtSimpleDraweView homeTabIcon;
    private CtSimpleDraweView friendTabIcon;
    private CtSimpleDraweView meTabIcon;
    private CtSimpleDraweView bannerIcon;
    private CtSimpleDraweView h5FloatIcon;
    private CtSimpleDraweView h5Icon;
    /**
     * Keyed by position code: Fjdyx, Fhymk and Ftcyw feed the home, friend and me tab views in
     * showTabIcons, and Fh5fl, Fh5hd and Fdhbj feed the float, H5 and banner views.
     */
    private Map<String, MenuIcon> menuIcons = new ConcurrentHashMap<String, MenuIcon>();

    public OnMenuShowListener menuListener;
    private RelativeLayout h5Container;
    private RelativeLayout h5FloatContainer;



    public TabIconManager(CtSimpleDraweView homeTabIcon, CtSimpleDraweView friendTabIcon, CtSimpleDraweView meTabIcon, CtSimpleDraweView bannerIcon,
                          CtSimpleDraweView h5FloatIcon, CtSimpleDraweView h5Icon, RelativeLayout h5Container, RelativeLayout h5FloatContainer, OnMenuShowListener listener) {
        this.homeTabIcon = homeTabIcon;
        this.friendTabIcon = friendTabIcon;
        this.meTabIcon = meTabIcon;
        this.bannerIcon = bannerIcon;
        this.h5Icon = h5Icon;
        this.h5FloatIcon = h5FloatIcon;
        this.h5Container = h5Container;
        this.h5FloatContainer = h5FloatContainer;
        this.menuListener = listener;
        // Order matters: defaults must exist before cached entries overwrite them, and the network
        // request comes last, so if it fails the defaults or cached icons stay in place.
        initDefaultIcons();
        prefetchIcons();
        loadCachedIcons();
        requestMenuInfo();
    }

    public interface OnMenuShowListener {
        void onMenuShow();
    }

    private void initDefaultIcons() {
        // Clearing first drops server-only positions such as Fh5fl or Fdhbj, so showExtraViews has
        // nothing to show after a reset.
        menuIcons.clear();

        MenuIcon menuIcon = new MenuIcon();
        // Resource URIs let showTabIcons parse and load built-in drawables the same way as server
        // URLs.
        menuIcon.imageNormal = "res:///" + R.drawable.ic_home_page_nor;
        menuIcon.imageSelect = "res:///" + R.drawable.ic_home_page_hover;
        menuIcons.put("Fjdyx", menuIcon);


        menuIcon = new MenuIcon();
        menuIcon.imageNormal = "res:///" + R.drawable.ic_home_friend_nor;
        menuIcon.imageSelect = "res:///" + R.drawable.ic_home_friend_hover;
        menuIcons.put("Fhymk", menuIcon);

        menuIcon = new MenuIcon();
        menuIcon.imageNormal = "res:///" + R.drawable.ic_me_nor;
        menuIcon.imageSelect = "res:///" + R.drawable.ic_me_hover;
        menuIcons.put("Ftcyw", menuIcon);
    }

    /**
     * Warms the loader with both states of every current entry; at construction these are the
     * defaults.
     */
    private void prefetchIcons() {
        Set<Entry<String, MenuIcon>> set = menuIcons.entrySet();
        for (Entry<String, MenuIcon> mapEntry : set) {
            if (mapEntry == null) {
                continue;
            }
            MenuIcon menuIcon = mapEntry.getValue();
            if (menuIcon == null) {
                continue;
            }
            if (!TextUtils.isEmpty(menuIcon.imageNormal)) {
                HallImageLoader.getInstance().prefetchImage(menuIcon.imageNormal);
            }
            if (!TextUtils.isEmpty(menuIcon.imageSelect)) {
                HallImageLoader.getInstance().prefetchImage(menuIcon.imageSelect);
            }
        }
    }

    private void loadCachedIcons() {
        // An empty or missing cache, or JSON that Gson cannot parse, leaves the defaults
        // untouched.
        String cacheStr = FileUtils.readCacheByFileName(cacheFileName);
        if (TextUtils.isEmpty(cacheStr)) {
            return;
        }
        List<MenuIcon> menuIconList = null;
        try {
            menuIconList = new Gson().fromJson(cacheStr, new TypeToken<List<MenuIcon>>() {
            }.getType());
        } catch (Exception e) {
            return;
        }
        // With isReadCache true, validation also copies each entry into menuIcons and sets
        // childIconCount, which the preload callbacks are later compared against.
        if (validateIcons(menuIconList, true)) {
            preloadIconImages(menuIconList, true);
        }
    }

    private void handleMenuResponse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // A false or absent Status ends here, so the cache and the icons stay as they were.
        boolean status = jsonObject.optBoolean("Status");
        if (!status) {
            return;
        }
        JSONObject data = jsonObject.optJSONObject("Data");
        String jsonStr = data.optString("HomeBottomPosition");
        List<MenuIcon> menuIconList = null;
        try {
            menuIconList = new Gson().fromJson(jsonStr, new TypeToken<List<MenuIcon>>() {
            }.getType());
        } catch (Exception e) {
        }
        // An empty or unparsable HomeBottomPosition list is handled as a reset: the cache is
        // blanked and the built-in icons are redrawn at the current tab.
        if (CollectionUtils.isEmpty(menuIconList)) {
            // 清空缓存文件
            FileUtils.writeCacheByFileName(cacheFileName, "");
            initDefaultIcons();
            showTabIcons(selectedIndex);
        } else if (validateIcons(menuIconList, false)) {
            // 预加载图片
            preloadIconImages(menuIconList, false);
            // 写缓存
            FileUtils.writeCacheByFileName(cacheFileName, jsonStr);
        }
    }

    /**
     * Returns true only if the list is non-empty, exactly three counted entries carry Fjdyx, Fhymk
     * or Ftcyw, and the H5 rules below hold; on false it also resets the cache and the icons. It
     * also fills each entry's imageSelect from a type 2 child and its imageNormal from a type 1 or
     * type 3 child, with the later child winning.
     */
    private boolean validateIcons(List<MenuIcon> menuIconList, boolean isReadCache) {
        if (CollectionUtils.isEmpty(menuIconList)) {
            return false;
        }
        boolean flag = true;
        int menuIconCount = 0;
        for (MenuIcon menuIcon : menuIconList) {
            if (menuIcon == null) {
                continue;
            }
            List<MenuChildIcon> iconList = menuIcon.getIconList();
            if (CollectionUtils.isEmpty(iconList)) {
                // Scanning stops at the first entry without children, so later entries are neither
                // counted nor stored; for example home, friend, empty, me gives a count of 2 and
                // fails.
                break;
            }
            if ("Fjdyx".equals(menuIcon.getPositionCode())
                    || "Fhymk".equals(menuIcon.getPositionCode())
                    || "Ftcyw".equals(menuIcon.getPositionCode())) {
                // Duplicates count too: two Fjdyx entries and one Fhymk still reach 3.
                menuIconCount += 1;
            }

            for (MenuChildIcon childIcon : iconList) {
                if (childIcon == null) {
                    continue;
                }
                if (childIcon.getType() == 2) {
                    menuIcon.imageSelect = childIcon.getIcon();
                }
                if (childIcon.getType() == 3
                        || childIcon.getType() == 1) {
                    menuIcon.imageNormal = childIcon.getIcon();
                }
                if (isReadCache) {
                    // Summed over the scanned entries of a cached list, skipping null children;
                    // three tabs with two children each give 6, so six successful loads are needed
                    // before the redraw.
                    childIconCount += 1;
                }
            }
            if (isReadCache) {
                menuIcons.put(menuIcon.getPositionCode(), menuIcon);
            }
        }
        // These checks read menuIcons, which on the network path still holds the cached or default
        // entries, not the list being validated. Fh5hd needs Fh5fl plus a game code or a menu URL,
        // and any game code must map to a cached app of type 3. Fh5fl needs a menu URL.
        if (menuIcons.get("Fh5hd") != null) {
            if (menuIcons.get("Fh5fl") != null) {
                if ((TextUtils.isEmpty(menuIcons.get("Fh5hd").getGameCode())
                        && TextUtils.isEmpty(menuIcons.get("Fh5hd").getMenuUrl()))) {
                    flag = false;
                }
                if (!TextUtils.isEmpty(menuIcons.get("Fh5hd").getGameCode())) {
                    AppBean app= GameCacheManager.getInstance().getAppCacheByAbbr(menuIcons.get("Fh5hd").getGameCode());
                    if (app == null || app.appType != 3) {
                        flag = false;
                    }
                }
                if (TextUtils.isEmpty(menuIcons.get("Fh5fl").getMenuUrl())) {
                    flag = false;
                }
            } else {
                flag = false;
            }
        }
        if (menuIconCount != 3) {
            flag = false;
        }
        // The empty cache written here means the rejected list is not read again at the next
        // start.
        if (!flag) {
            FileUtils.writeCacheByFileName(cacheFileName, "");
            initDefaultIcons();
            showTabIcons(selectedIndex);
        }
        return flag;
    }

    private void showExtraViews() {
        // The banner, float and H5 views are touched only when their entry exists; missing entries
        // leave those views as they are.
        if (menuIcons.get("Fdhbj") != null) {
            HallImageLoader.getInstance().loadImage(bannerIcon ,Uri.parse(menuIcons.get("Fdhbj").imageNormal), true, null);
        }
        if (menuIcons.get("Fh5fl") != null) {
            h5FloatContainer.setVisibility(View.VISIBLE);
            if (menuListener != null) {
                // The listener is told only when the Fh5fl entry exists.
                menuListener.onMenuShow();
            }
        }
        if (menuIcons.get("Fh5hd") != null) {
            h5Container.setVisibility(View.VISIBLE);
            h5Icon.setVisibility(View.VISIBLE);
            HallImageLoader.getInstance().loadImage(h5Icon ,Uri.parse(menuIcons.get("Fh5hd").imageNormal), true, null);
        }
    }

    private void requestMenuInfo() {

        // The endpoint is the V2 base URL plus a fixed encoded path, fetched as a GET with the
        // shared hall headers.
        String url = Uri.parse(HallRequestUtils.getBaseV2Url()).buildUpon()
                .appendEncodedPath("api/AppHome/GetMenuNavigationInfo").build()
                .toString();

        JsonRequest jsonRequest = new JsonRequest(url, new JsonListener(
                new BaseListener.Listener() {

                    @Override
                    public void onSuccess(Object response, BaseResponse baseResponse) {
                        handleResponse((JSONObject) response, baseResponse);
                    }

                    public void handleResponse(JSONObject response, final BaseResponse baseResponse) {
                        handleMenuResponse(response);
                    }

                    @Override
                    public void onError(int i, Exception e, BaseResponse baseResponse) {

                    }
                }));
        jsonRequest.setRequestHeaders(HallRequestUtils.getHeaderMap());
        jsonRequest.setRequestMethod("GET");
        jsonRequest.tag = this.toString();
        RequestManager.getInstance().sendAsyncRequest(jsonRequest);
    }

    /**
     * Starts one load per child icon, and each success calls onIconLoaded with the same flag, so
     * for a cached list the last success triggers the redraw. Like validateIcons, it stops at the
     * first entry without children.
     */
    private void preloadIconImages(final List<MenuIcon> menuIconList, final boolean isReadCache) {
        if (CollectionUtils.isEmpty(menuIconList)) {
            return;
        }
        for (final MenuIcon menuIcon : menuIconList) {
            List<MenuChildIcon> iconList = menuIcon.getIconList();
            if (CollectionUtils.isEmpty(iconList)) {
                break;
            }
            for (MenuChildIcon childIcon : iconList) {
                HallImageLoader.getInstance().loadImage(childIcon.getIcon(), 0, 0, new CtImageLoadingListener() {

                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadingComplete(int result, String imageUri, View view, Bitmap loadedImage, String message) {
                        // Failed loads (non-zero result) are not counted; after one failure this
                        // callback path never triggers the redraw for the cached list.
                        if (result == 0) {
                            TabIconManager.this.onIconLoaded(isReadCache, menuIconList);
                        }
                    }
                });
            }
        }
    }

    /**
     * Synchronized so that completions from several loads increment the counters one at a time;
     * the redraw is posted to the main-thread handler because it updates views.
     */
    private synchronized void onIconLoaded(boolean isReadCache, final List<MenuIcon> menuIconList) {
        if (isReadCache) {
            loadedIconCount += 1;
        } else {
            loadedOtherCount += 1;
        }
        // The counts are compared with ==, so the redraw fires once, on the load that makes them
        // equal.
        if (isReadCache && loadedIconCount == childIconCount) {
            ThreadManager.getInstance().getMainThreadHandler().post(new Runnable() {

                @Override
                public void run() {
                    showTabIcons(selectedIndex);
                    showExtraViews();
                }
            });
        }
    }

    /**
     * Position 0 highlights home, 1 the float icon, 2 friend and 3 me; other positions, including
     * the initial -1, load nothing. The index is saved before the icon check, so a later redraw
     * reuses it even if this call returns early.
     */
    public void showTabIcons(int position) {
        if (homeTabIcon == null || friendTabIcon == null || meTabIcon == null || h5FloatIcon == null) {
            return;
        }
        selectedIndex = position;
        if (menuIcons.get("Fjdyx") == null
                || menuIcons.get("Fhymk") == null
                || menuIcons.get("Ftcyw") == null) {
            return;
        }
        // The float icon is drawn only when Fh5fl exists, and the defaults alone do not contain
        // it.
        boolean isExistH5 = menuIcons.get("Fh5fl") != null;

        switch (position) {
            case 0:
                HallImageLoader.getInstance().loadImage(homeTabIcon ,new Uri[]{Uri.parse(menuIcons.get("Fjdyx").imageSelect)}, true, null);
                HallImageLoader.getInstance().loadImage(friendTabIcon ,new Uri[]{Uri.parse(menuIcons.get("Fhymk").imageNormal)}, true, null);
                HallImageLoader.getInstance().loadImage(meTabIcon ,new Uri[]{Uri.parse(menuIcons.get("Ftcyw").imageNormal)}, true, null);

                if (isExistH5) {
                    HallImageLoader.getInstance().loadImage(h5FloatIcon ,new Uri[]{Uri.parse(menuIcons.get("Fh5fl").imageNormal)}, true, null);
                }
                break;
            case 1:
                HallImageLoader.getInstance().loadImage(homeTabIcon ,new Uri[]{Uri.parse(menuIcons.get("Fjdyx").imageNormal)}, true, null);
                HallImageLoader.getInstance().loadImage(friendTabIcon ,new Uri[]{Uri.parse(menuIcons.get("Fhymk").imageNormal)}, true, null);
                HallImageLoader.getInstance().loadImage(meTabIcon ,new Uri[]{Uri.parse(menuIcons.get("Ftcyw").imageNormal)}, true, null);

                if (isExistH5) {
                    HallImageLoader.getInstance().loadImage(h5FloatIcon ,new Uri[]{Uri.parse(menuIcons.get("Fh5fl").imageSelect)}, true, null);
                }
                break;
            case 2:
                HallImageLoader.getInstance().loadImage(homeTabIcon ,new Uri[]{Uri.parse(menuIcons.get("Fjdyx").imageNormal)}, true, null);
                HallImageLoader.getInstance().loadImage(friendTabIcon ,new Uri[]{Uri.parse(menuIcons.get("Fhymk").imageSelect)}, true, null);
                HallImageLoader.getInstance().loadImage(meTabIcon ,new Uri[]{Uri.parse(menuIcons.get("Ftcyw").imageNormal)}, true, null);

                if (isExistH5) {
                    HallImageLoader.getInstance().loadImage(h5FloatIcon ,new Uri[]{Uri.parse(menuIcons.get("Fh5fl").imageNormal)}, true, null);
                }
                break;
            case 3:
                HallImageLoader.getInstance().loadImage(homeTabIcon ,new Uri[]{Uri.parse(menuIcons.get("Fjdyx").imageNormal)}, true, null);
                HallImageLoader.getInstance().loadImage(friendTabIcon ,new Uri[]{Uri.parse(menuIcons.get("Fhymk").imageNormal)}, true, null);
                HallImageLoader.getInstance().loadImage(meTabIcon ,new Uri[]{Uri.parse(menuIcons.get("Ftcyw").imageSelect)}, true, null);

                if (isExistH5) {
                    HallImageLoader.getInstance().loadImage(h5FloatIcon ,new Uri[]{Uri.parse(menuIcons.get("Fh5fl").imageNormal)}, true, null);
                }
                break;
        }
    }

    /**
     * Stays -1 until showTabIcons is first called; redraws after loads and resets pass this value
     * back in.
     */
    private int selectedIndex = -1;

    private int loadedIconCount = 0;
    private int loadedOtherCount = 0;
    private int childIconCount;
    private final String cacheFileName = "main_tab_icon.dat";
    private final int tabCountBase = 4;
    private final int tabCountLimit = 5;


    /**
     * Returns null for a position code with no entry, for example Fh5fl after a reset to defaults.
     */
    public MenuIcon getMenuIcon(String key) {
        if (menuIcons == null) {
            return null;
        }
        return menuIcons.get(key);
    }


}
