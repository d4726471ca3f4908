/*
 * Holds one game's payment configuration as cached locally and refreshed from the server.
 * payWayArrange takes one of the three PAY_LAYOUT values.
 */
package com.ct108.sdk.payment.config;

/**
 * 配置内容的结构
 */
public class PayConfigBean {
    public static final int PAY_LAYOUT_DEFAULT = 0;   //使用支付项原排序模式

    public static final int PAY_LAYOUT_FOLD = 1;      //支付项折叠模式

    public static final int PAY_LAYOUT_UNFOLD = 2;    // 支付项展开模式

    // 是否通过游戏服务配置通过后台发货
    public boolean useGameShopProcess;
    // 内容更新时间戳
    public long timestamp;
    // 支付项布局模式
    public int payWayArrange;
    // 折叠提示框内容，折叠模式时有效
    public String payWayTip;
}
