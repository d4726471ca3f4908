/*
 * A singleton facade over ChannelUtils that returns this package's channel identifiers.
 * getTcyPayChannel reads CtGlobalDataCenter.applicationContext directly, and init(Context,
 * boolean) fills that context if it is still empty.
 */
package com.uc108.mobile.channelsdk;

import android.content.Context;
import android.text.TextUtils;

import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.hallcommonutils.utils.ChannelUtils;

/** The channel data of this package (channel, promoter, pay and Umeng channels). */
public class CtChannelInfoSDK {
    private static final CtChannelInfoSDK INSTANCE = new CtChannelInfoSDK();
    private boolean debug;

    public static CtChannelInfoSDK getInstance() {
        return INSTANCE;
    }

    public void init(boolean debug) {
        this.debug = debug;
    }

    /**
     * The shared application context is set only when none is present yet, so an earlier one is
     * kept. The application context is stored, not the given one, so an Activity passed in is not
     * held.
     */
    public void init(Context context, boolean debug) {
        if (CtGlobalDataCenter.applicationContext == null && context != null) {
            CtGlobalDataCenter.applicationContext = context.getApplicationContext();
        }
        init(debug);
    }

    public String getTcyChannel() {
        return ChannelUtils.getTcyChannel();
    }

    public String getTcyPromoter() {
        return ChannelUtils.getTcyRecommender();
    }

    /** The pay channel: the package's "paychannel" setting, else the channel. */
    public String getTcyPayChannel() {
        String pay = ChannelUtils.getConfigFromComment(CtGlobalDataCenter.applicationContext, "paychannel");
        // A null or empty "paychannel" value falls back to getTcyChannel, so the pay channel
        // equals the channel unless the package overrides it.
        return TextUtils.isEmpty(pay) ? getTcyChannel() : pay;
    }

    public String getTcyUmengChannel() {
        return ChannelUtils.getUmengChannel();
    }
}
