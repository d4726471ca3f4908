/*
 * Lays out and fills the top of the home page fragment: a rotating banner switcher, a category
 * strip and two three-column activity grids. All of them are sized from the fragment's content
 * width. The class reads state the fragment holds (newYearBinding, contentWidth, firstBanners,
 * isMainRecom, isHiddenNow) and exposes the adapters it creates as public fields. setupViews
 * computes bannerWidth and bannerHeight, which bindBanners needs, so setupViews has to run before
 * any outside call to bindBanners. Download-progress and uninstall updates are passed straight to
 * the switcher by package name.
 */
package com.uc108.mobile.gamecenter.ui.holder;

import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.uc108.gamecenter.commonutils.utils.CollectionUtils;
import com.uc108.gamecenter.commonutils.utils.PxUtils;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.basecontent.utils.EventUtil;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.basicexperience.BasicEventUtil;
import com.uc108.mobile.basicexperience.CommonData;
import com.uc108.mobile.basicexperience.EventType;
import com.uc108.mobile.gamecenter.bean.Banner;
import com.uc108.mobile.gamecenter.databinding.LayoutHomeNewYearBannerBinding;
import com.uc108.mobile.gamecenter.ui.adapter.FunctionMenuAdapter;
import com.uc108.mobile.gamecenter.ui.adapter.NewYearBannerAdapter;
import com.uc108.mobile.gamecenter.ui.fragment.NewHomePageFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeBannerHolder {
    private NewHomePageFragment fragment;
    private BaseActivity activity;
    /**
     * Set in setupViews from fragment.contentWidth and zero until then.
     */
    private int bannerWidth;
    private int bannerHeight;
    private LayoutHomeNewYearBannerBinding binding;
    public FunctionMenuAdapter categoryOneAdapter;
    public NewYearBannerAdapter huodongOneAdapter;
    public NewYearBannerAdapter huodongTwoAdapter;

    public HomeBannerHolder(BaseActivity activity, NewHomePageFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        // The binding is read from the fragment only once, here; if the fragment later replaces
        // newYearBinding, this holder does not see the new one.
        this.binding = fragment.newYearBinding;
    }

    public void setupViews() {
        bannerWidth = fragment.contentWidth;
        // Uses integer math that truncates. For a width of 720 px, 720*13/34 gives 275 px (275.29
        // truncated).
        bannerHeight = bannerWidth * 13 / 34 - PxUtils.dip2px(0.0F);
        RelativeLayout.LayoutParams binding_ivBannerDefaultImage_params =
                new RelativeLayout.LayoutParams(bannerWidth,bannerHeight);
        binding.ivBannerDefaultImage.setLayoutParams(binding_ivBannerDefaultImage_params);
        RelativeLayout.LayoutParams binding_widgetImageSwitcher_params =
                new RelativeLayout.LayoutParams(bannerWidth,bannerHeight);
        binding.widgetImageSwitcher.setLayoutParams(binding_widgetImageSwitcher_params);
        binding.topisIndicator.setOnlySelectShowRect(true);
        // bindBanners runs straight after this call, so the first banners are drawn into a
        // switcher that already has the sizes set above.
        binding.widgetImageSwitcher.initialize(activity, binding.topisPager,
                binding.topisIndicator, bannerWidth, bannerHeight, 0);
        bindBanners(fragment.firstBanners);

        // The strip height is width*156/720, so 156 px at a width of 720. One params object is
        // shared by the image and the recycler, which keeps them the same size.
        RelativeLayout.LayoutParams ivCategoryOneParams = new RelativeLayout.LayoutParams(bannerWidth,bannerWidth * 156 /720);
        binding.ivCategoryOne.setLayoutParams(ivCategoryOneParams);
        binding.recyclerviewCategoryOne.setLayoutParams(ivCategoryOneParams);
        categoryOneAdapter = new FunctionMenuAdapter(activity, 1);
        binding.recyclerviewCategoryOne.setAdapter(categoryOneAdapter);

        // width*130/720 gives 130 px at a width of 720.
        RelativeLayout.LayoutParams ivCategoryTwoParams = new RelativeLayout.LayoutParams(bannerWidth,bannerWidth * 130 /720);
        binding.ivCategoryTwo.setLayoutParams(ivCategoryTwoParams);
        // Three tenths of the width, so 216 px at a width of 720.
        RelativeLayout.LayoutParams recyclerviewHuodongOneParams = new RelativeLayout.LayoutParams(bannerWidth,bannerWidth * 3 /10);
        binding.recyclerviewHuodongOne.setLayoutParams(recyclerviewHuodongOneParams);
        // Vertical scrolling is turned off so this fixed-height grid does not scroll on its own
        // inside the page; items are laid out three per row.
        binding.recyclerviewHuodongOne.setLayoutManager(new GridLayoutManager(activity, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        huodongOneAdapter = new NewYearBannerAdapter(activity,1);
        binding.recyclerviewHuodongOne.setAdapter(huodongOneAdapter);

        // width*23/120 gives 138 px at a width of 720.
        RelativeLayout.LayoutParams recyclerviewHuodongTwoParams = new RelativeLayout.LayoutParams(bannerWidth,bannerWidth * 23 /120);
        binding.recyclerviewHuodongTwo.setLayoutParams(recyclerviewHuodongTwoParams);
        binding.recyclerviewHuodongTwo.setLayoutManager(new GridLayoutManager(activity, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        huodongTwoAdapter = new NewYearBannerAdapter(activity,2);
        binding.recyclerviewHuodongTwo.setAdapter(huodongTwoAdapter);
    }

    public void updateGameProgress(String packageName) {//更新游戏列表中普通游戏的下载进度
        binding.widgetImageSwitcher.updateItemGameProgress(packageName);
    }

    public void updateGameUninstallStatus(String packageName) {//游戏卸载后，置为未安装状态
        binding.widgetImageSwitcher.updateGameUnInstallStatus(packageName);
    }



    /**
     * Showing restores only the switcher container and leaves the default image as bindBanners set
     * it. Hiding turns off both.
     */
    public void setBannerVisible(boolean isvisible) {
        if (isvisible) {
            binding.rlTopimageSwitch.setVisibility(View.VISIBLE);
        } else {
            binding.ivBannerDefaultImage.setVisibility(View.GONE);
            binding.rlTopimageSwitch.setVisibility(View.GONE);
        }
    }


    /**
     * When fragment.isMainRecom is false, an empty list collapses the switcher to zero height and
     * shows the default image. A non-empty list hides the default image, restores the full banner
     * height and copies the banners. When isMainRecom is true, the default image and the switcher
     * container are both hidden, and no banners or listener are set.
     */
    public void bindBanners(List<Banner> bannerList) {
        boolean isMulti = false;
        if (!fragment.isMainRecom) {
            List<Banner> selBanner = new ArrayList<Banner>();
            List<Banner> diffBanner = new ArrayList<Banner>();
            if (CollectionUtils.isEmpty(bannerList)) {
                RelativeLayout.LayoutParams binding_widgetImageSwitcher_params =
                        new RelativeLayout.LayoutParams(bannerWidth,0);
                binding.widgetImageSwitcher.setLayoutParams(binding_widgetImageSwitcher_params);

                binding.ivBannerDefaultImage.setVisibility(View.VISIBLE);
            } else {

                binding.ivBannerDefaultImage.setVisibility(View.GONE);
                RelativeLayout.LayoutParams binding_widgetImageSwitcher_params =
                        new RelativeLayout.LayoutParams(bannerWidth,bannerHeight);
                binding.widgetImageSwitcher.setLayoutParams(binding_widgetImageSwitcher_params);
                // After the loop, selBanner is a plain copy of bannerList, and diffBanner starts
                // out as that same copy.
                for (int i = 0; i < bannerList.size(); i++) {

                    selBanner.add(bannerList.get(i));
                }
                diffBanner.addAll(selBanner);

                // with exactly two banners the list is doubled
                if (bannerList.size() == 2) {

                    // Banners [A, B] become [A, B, A, B] with isMulti set to true. A list of one
                    // banner, or of three or more, is passed through once with isMulti left false.
                    diffBanner.addAll(bannerList);
                    isMulti = true;
                }
            }
            // An empty input reaches this call as an empty list with isMulti false.
            binding.widgetImageSwitcher.drawTopViews(diffBanner, isMulti);
            // Autoplay starts only if the fragment is not hidden at the moment of binding.
            if (!fragment.isHiddenNow) {
                binding.widgetImageSwitcher.bannerStartPlay();

            }
            binding.widgetImageSwitcher.setOnBannerChangeListener(new NewHomePageFragment.ScrollCallback() {
                @Override
                public void onBannerSelected(int index) {
                    boolean isAtTopOfCurrentList = fragment.isListAtTop;
                    //add event report
                    List<Banner> listBanner = binding.widgetImageSwitcher.getBannerList();
                    // Folds the index into the switcher's list size: index 5 over 4 items is
                    // reported as 1. With an empty list, the raw index is kept.
                    int idx = CollectionUtils.isNotEmpty(listBanner) ? index % listBanner.size() : index;
                    CommonData cm = new CommonData();
                    cm.resultCode = 200;
                    HashMap<String, String> map = new HashMap<String, String>(4);
                    map.put("bannerIndex", String.valueOf(idx));

                    // The size check guards the get; with an empty list, the title and tag are
                    // left out of the event map.
                    if (CollectionUtils.isNotEmpty(listBanner) && listBanner.size() > idx) {
                        map.put("bannerTitle", listBanner.get(idx).getTitle());
                        map.put("bannerTag", listBanner.get(idx).getTag());
                    }
                    cm.extraMap = map;
                    BasicEventUtil.onPoint(EventType.TOPBANNER_INDEX_CHANGE, cm);
                }

                @Override
                public void onBannerClick(int pos, int bannerId, String suffix) {
                    try {
                        String eventId;
                        // With pos 2, bannerId 15 and suffix "a", the id is
                        // top_banner.2.bannerID_15.a&click. A null or empty suffix drops the ".a"
                        // part.
                        if(!TextUtils.isEmpty(suffix)){
                            eventId = "top_banner." + pos + ".bannerID_" + bannerId + "." + suffix + "&click";
                        }else{
                            eventId = "top_banner." + pos + ".bannerID_" + bannerId + "&click";
                        }
                        EventUtil.onEvent(eventId);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.e(e);
                    }
                }
            });
        } else {
            binding.ivBannerDefaultImage.setVisibility(View.GONE);
            binding.rlTopimageSwitch.setVisibility(View.GONE);
        }
    }
}
