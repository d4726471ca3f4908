/*
 * Drives the home page's my-games section: it fills the list through a HomeMyGameAdapter, and its
 * check button opens the my-games page. It also shows a VIP advertisement image when one is
 * configured. The binding comes from the fragment at construction, so fragment.myGameBinding must
 * already exist. bindViews then wires the views and subscribes to VIP config changes, each of
 * which reloads the ad.
 */
package com.uc108.mobile.gamecenter.ui.holder;

import android.view.View;

import com.uc108.ctimageloader.HallFrescoImageLoader;
import com.uc108.mobile.api.hall.bean.CommonAdBean;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.basicexperience.BasicEventUtil;
import com.uc108.mobile.basicexperience.EventType;
import com.uc108.mobile.gamecenter.advertise.AdvertisementManager;
import com.uc108.mobile.gamecenter.advertise.config.AdConfigProvider;
import com.uc108.mobile.gamecenter.databinding.LayoutHomeMyGame2Binding;
import com.uc108.mobile.gamecenter.profilemodule.cache.MemberInfoManager;
import com.uc108.mobile.gamecenter.ui.GameDetailLauncher;
import com.uc108.mobile.gamecenter.ui.adapter.HomeMyGameAdapter;
import com.uc108.mobile.gamecenter.ui.fragment.NewHomePageFragment;

public class HomeMyGameHolder {

    private BaseActivity activity;
    private LayoutHomeMyGame2Binding binding;
    public HomeMyGameAdapter gameAdapter;
    private NewHomePageFragment fragment;

    public HomeMyGameHolder(BaseActivity activity, NewHomePageFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        // The binding is read once here; a later replacement of fragment.myGameBinding is not
        // seen.
        binding = fragment.myGameBinding;
    }

    public void bindViews() {
        gameAdapter = new HomeMyGameAdapter(activity);
        binding.gvMyGame.setAdapter(gameAdapter);
        binding.checkGameBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BasicEventUtil.onPoint(EventType.HOME_MYGAME_OPENPAGE_CLICK);

                GameDetailLauncher.openMyGame(activity);
            }
        });
        MemberInfoManager.getVipConfig().observe(fragment, configBean -> onVipConfigChanged(configBean));
    }

    /**
     * The config value itself is not read; any change only reloads the ad.
     */
    private void onVipConfigChanged(Object vipConfigBean) {
        loadVipAd();
    }

    public void loadVipAd() {
        // With no ad configured the view is left as it is, so an image shown earlier stays
        // visible; with one, its URL is stored on fragment.vipUrl before the image loads.
        CommonAdBean commonAdBean = AdConfigProvider.getAd(AdvertisementManager.POSITION_60000, null);
        if (commonAdBean != null) {
            binding.homeVipIv.setVisibility(View.VISIBLE);
            fragment.vipUrl = commonAdBean.uRL;
            HallFrescoImageLoader.loadImage(binding.homeVipIv, commonAdBean.imgUrl);
        }
    }

}
