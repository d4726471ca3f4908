package com.uc108.mobile.gamecenter.bean;

import java.util.List;

/**
 * The attributes of a coupon notice message (ChatMessage.attributeJson): the dialog's texts and
 * the awarded items (type 1 a coupon, type 2 silver).
 */
public class CouponInfoBean {
    public DialogInfo dialogInfo;
    public List<ItemBean> commonMsgItemList;

    public static class DialogInfo {
        public String dialogTitle;
        public String dialogSubTitle;
        public String dialogBgUrl;
    }

    public static class ItemBean {
        public int awardItemType;
        public int quantity;
        public String itemName;
        public String priceDesc;
        public String minConsumeDesc;
        public String couponUseScope;
        public String couponClassName;
        public String expiredTimeDesc;
    }
}
