package com.uc108.mobile.gamecenter.friendmodule.constants;

/**
 * The message type ids that make up each admin conversation of the message list (system,
 * stranger, activity, feedback, VIP, coupon), and the ExtType of a system message that links to
 * an H5 page.
 */
public class MsgConstants {
    public static final int H5_EXT_TYPE = 2;

    private static final int[] SYSTEM_MSG_TYPES = {1, 1003, 1005, 1007, 1008, 1009, 1101};
    private static final int[] STRANGER_MSG_TYPES = {1004};
    private static final int[] HUODONG_MSG_TYPES = {1006};
    private static final int[] FEEDBACK_MSG_TYPES = {1102};
    private static final int[] VIP_MSG_TYPES = {1010};
    private static final int[] COUPON_MSG_TYPES = {1011};

    public static int[] getSystemMsgTypes() { return SYSTEM_MSG_TYPES.clone(); }
    public static int[] getStrangerMsgTypes() { return STRANGER_MSG_TYPES.clone(); }
    public static int[] getHuodongMsgTypes() { return HUODONG_MSG_TYPES.clone(); }
    public static int[] getFeedbackMsgTypes() { return FEEDBACK_MSG_TYPES.clone(); }
    public static int[] getVipMsgTypes() { return VIP_MSG_TYPES.clone(); }
    public static int[] getCouponMsgTypes() { return COUPON_MSG_TYPES.clone(); }
}
