/*
 * Shows up to three of the user's wealth entries in a three-slot row that is inflated from a
 * layout. renderData(Activity) keeps the manager's entries whose code is one of three fixed codes
 * and passes them by position to the other renderData, which fills or hides each slot and hides
 * the separator after the last shown slot. Tapping a slot starts a web page or a navigator screen,
 * chosen by the entry's code and type. resetNum later rewrites one slot's number, and the
 * getShowText overloads shorten large values to a 万 or 亿 form. Clicks use the Activity that
 * renderData stores, so renderData must run first.
 */
package com.uc108.mobile.gamecenter.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.bean.UserWealth;
import com.uc108.mobile.gamecenter.manager.UserWealthManager;
import com.uc108.mobile.gamecenter.ui.ActivityNavigator;
import com.uc108.mobile.gamecenter.ui.EventWebActivity;
import com.uc108.mobile.gamecenter.util.StatisticsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的—用户财富—商品
 */
public class UserGoodsGride extends LinearLayout {

    /**
     * Slot views for positions one to three, filled once by initItems and then rebound on each
     * render.
     */
    private Item item1;
    private Item item2;
    private Item item3;
    /**
     * Activity from the latest renderData call, used to start screens and set the transition
     * animation when a slot is tapped.
     */
    private Activity mContext;

    public UserGoodsGride(Context context) {
        super(context);
        init();
    }

    public UserGoodsGride(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * The layout must be inflated into this view before initItems runs, or the findViewById
     * lookups there return null.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.linearlayout_usergoods_gride, this);
        initItems();
    }

    private void initItems() {
        item1 = new Item();
        item1.mTvName = (TextView) (UserGoodsGride.this.findViewById(R.id.tv_name1));
        item1.mTvNum = (TextView) (UserGoodsGride.this.findViewById(R.id.tv_num1));
        item1.mParent = (RelativeLayout) (UserGoodsGride.this.findViewById(R.id.rl_item1));
        item1.mBlank = (LinearLayout) (UserGoodsGride.this.findViewById(R.id.blank_ll1));

        item2 = new Item();
        item2.mTvName = (TextView) (UserGoodsGride.this.findViewById(R.id.tv_name2));
        item2.mTvNum = (TextView) (UserGoodsGride.this.findViewById(R.id.tv_num2));
        item2.mParent = (RelativeLayout) (UserGoodsGride.this.findViewById(R.id.rl_item2));
        item2.mBlank = (LinearLayout) (UserGoodsGride.this.findViewById(R.id.blank_ll2));

        // The third slot has no separator after it, so its mBlank stays null and Item's null
        // checks skip it.
        item3 = new Item();
        item3.mTvName = (TextView) (UserGoodsGride.this.findViewById(R.id.tv_name3));
        item3.mTvNum = (TextView) (UserGoodsGride.this.findViewById(R.id.tv_num3));
        item3.mParent = (RelativeLayout) (UserGoodsGride.this.findViewById(R.id.rl_item3));
        item3.mBlank = null;
    }

    /**
     * Each non-null entry fills its slot and shows it, and a null entry hides it; only the first
     * three arguments are bound to slots.
     */
    public void renderData(UserWealth userWealth1, UserWealth userWealth2, UserWealth userWealth3, UserWealth userWealth4,
            UserWealth userWealth5, Activity act) {
        this.mContext = act;
        if (userWealth1 != null) {
            setItemData(userWealth1, item1);
            item1.setVisiable(true);
        } else {
            item1.setVisiable(false);
        }
        if (userWealth2 != null) {
            setItemData(userWealth2, item2);
            item2.setVisiable(true);
        } else {
            item2.setVisiable(false);
            // This runs after item1.setVisiable(true), which also showed item1's separator, so the
            // separator before a hidden second slot is removed again.
            item1.setBlankVisiable(false);
        }
        if (userWealth3 != null) {
            setItemData(userWealth3, item3);
            item3.setVisiable(true);
        } else {
            item3.setVisiable(false);
            item2.setBlankVisiable(false);
        }
    }

    /**
     * Keeps an entry only when its code exactly matches one of three fixed codes; a null code
     * gives false.
     */
    private boolean needShow(String code) {
        return "Ftbcz".equals(code) || "Fhlb".equals(code) || "Flqsj".equals(code);
    }

    /**
     * Filters in list order, so the first matching entries take the first slots; with no match
     * every slot is hidden.
     */
    public void renderData(Activity act) {
        List<UserWealth> datas = UserWealthManager.getInstance().getWealthList();
        List<UserWealth> showData = new ArrayList<>();
        for (UserWealth d : datas) {
            if (needShow(d.code)) {
                showData.add(d);
            }
        }
        switch (showData.size()) {
        case 0:
            renderData(null, null, null, null, null, act);
            break;
        case 1:
            renderData(showData.get(0), null, null, null, null, act);
            break;
        case 2:
            renderData(showData.get(0), showData.get(1), null, null, null, act);
            break;
        case 3:
            renderData(showData.get(0), showData.get(1), showData.get(2), null, null, act);
            break;
        case 4:
            renderData(showData.get(0), showData.get(1), showData.get(2), showData.get(3), null, act);
            break;
        // Five or more matches pass only the first five, so any later matches are dropped.
        default:
            renderData(showData.get(0), showData.get(1), showData.get(2), showData.get(3), showData.get(4), act);
            break;
        }
    }

    /**
     * The first match wins: the fixed-code check runs before the type checks, so that code always
     * opens the fixed mall page whatever its type. Type 2 entries with other codes, and any other
     * type, do nothing.
     */
    private void onItemClick(UserWealth userWealth) {
        if ("Flqsj".equals(userWealth.code)) {
            Intent intent = new Intent(mContext, EventWebActivity.class);
            StatisticsUtil.onEvent("event_click_duihuanquan");
            intent.putExtra("webviewUrl", "http://mall.example/Static/index.html");
            intent.putExtra("toolBarName", "我的礼券");
            mContext.startActivity(intent);
            mContext.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
        } else if (userWealth.type == 3) {
            // 跳转二级网页
            Intent intent = new Intent(mContext, EventWebActivity.class);
            // Type 3 entries carry their own page address and title, which are passed straight to
            // the web screen.
            intent.putExtra("webviewUrl", userWealth.url);
            intent.putExtra("toolBarName", userWealth.name);
            mContext.startActivity(intent);
            mContext.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
        } else if (userWealth.type == 2) {
            if ("Ftbcz".equals(userWealth.code)) {
                // 跳转充值中心
                ActivityNavigator.openShop(mContext);
            } else if ("Fhlb".equals(userWealth.code)) {
                // 跳到幸运星详情页
                StatisticsUtil.onEvent("me.happycoin.entrance2.click");
                ActivityNavigator.openHappyCoin(mContext);
            }
        }
    }

    /**
     * The entry is kept on the item so resetNum can find the slot by code later; each call
     * replaces the slot's click listener, so a tap acts on the newest entry.
     */
    public void setItemData(final UserWealth userWealth, Item item) {
        item.userWealth = userWealth;
        item.mTvName.setText(userWealth.name);
        item.mTvNum.setText(getShowText(userWealth.number));
        item.mParent.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                onItemClick(userWealth);
            }
        });
    }

    /**
     * The number is shortened here and then goes through the String overload again; for 25000 the
     * int form gives "2.5万", which fails to parse, leaves num at 0 and so comes back unchanged.
     */
    public void resetNum(String code, double num) {
        resetNum(code, getShowText(num));
    }

    public void resetNum(String code, int num) {
        resetNum(code, getShowText(num));
    }

    /**
     * A null code or number leaves every slot as it is. Only the first slot whose bound code
     * matches is updated, and slots never rendered have no entry and are skipped.
     */
    public void resetNum(String code, String num) {
        if (code == null || num == null) {
            return;
        }
        if (item1.userWealth != null && code.equals(item1.userWealth.code)) {
            item1.mTvNum.setText(getShowText(num));
        } else if (item2.userWealth != null && code.equals(item2.userWealth.code)) {
            item2.mTvNum.setText(getShowText(num));
        } else if (item3.userWealth != null && code.equals(item3.userWealth.code)) {
            item3.mTvNum.setText(getShowText(num));
        }
    }

    /**
     * Parses the text to compare it with 10000; if parsing fails num stays 0, so the text is
     * treated as small and kept apart from the ".0" trim.
     */
    private String getShowText(String input) {
        double num = 0;
        try {
            num = Double.valueOf(input);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (num < 10000) {
            // Trims a trailing ".0" only when something precedes it beyond one digit: "12.0"
            // becomes "12", but "5.0" has length 3 and is kept.
            if (input.endsWith(".0") && input.length() > 3) {
                input = input.substring(0, (input.length() - 2));
            }
        } else {
            // Large values drop their fraction and use the int form, so "123456.7" becomes
            // "12.3万".
            input = getShowText((int) num);
        }
        return input;
    }

    /**
     * Below 10000 the plain digits are returned.
     */
    private String getShowText(int num) {
        String tmpStr = "";
        if (num < 10000) {
            tmpStr = num + "";
            if (tmpStr.endsWith(".0")) {
                tmpStr = tmpStr.substring(0, (tmpStr.length() - 2));
            }
        } else if (num < 100000000) {
            // Integer division gives the whole 万 part and one truncated tenth: 123456 gives 12 and
            // 123456 / 1000 % 10 = 3, so "12.3万".
            tmpStr = num / 10000 + "." + num / 1000 % 10 + "万";
        } else {
            // Same scheme with 亿: 1234567890 gives 12 and 1234567890 / 10000000 % 10 = 3, so
            // "12.3亿".
            tmpStr = num / 100000000 + "." + num / 10000000 % 10 + "亿";
        }
        return tmpStr;
    }

    /**
     * Small values keep their decimals apart from a trailing ".0", so 3.0 shows "3" and 9999.5
     * shows "9999.5".
     */
    private String getShowText(double num) {
        String tmpStr = "";
        if (num < 10000) {
            tmpStr = num + "";
            if (tmpStr.endsWith(".0")) {
                tmpStr = tmpStr.substring(0, (tmpStr.length() - 2));
            }
        } else if (num < 100000000) {
            // The value is cast to int before dividing, so 25000.7 gives 2 and 25000 / 1000 % 10 =
            // 5, so "2.5万".
            tmpStr = ((int) num) / 10000 + "." + ((int) num) / 1000 % 10 + "万";
        } else {
            tmpStr = (int) num / 100000000 + "." + ((int) num) / 10000000 % 10 + "亿";
        }
        return tmpStr;
    }

    /**
     * Holds one slot's views and the entry last bound to it; mBlank is the separator that follows
     * the slot.
     */
    class Item {
        RelativeLayout mParent;
        TextView mTvName;
        TextView mTvNum;
        LinearLayout mBlank;
        UserWealth userWealth;

        /**
         * GONE rather than INVISIBLE, so hidden slots and their separators take no space in the
         * row.
         */
        public void setVisiable(boolean show) {
            if (mBlank != null) {
                mBlank.setVisibility(show ? View.VISIBLE : View.GONE);
            }
            if (mParent != null) {
                mParent.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        }

        /**
         * Changes only the separator, so the slot itself stays as it was.
         */
        public void setBlankVisiable(boolean show) {
            if (mBlank != null) {
                mBlank.setVisibility((show ? View.VISIBLE : View.GONE));
            }
        }
    }
}
