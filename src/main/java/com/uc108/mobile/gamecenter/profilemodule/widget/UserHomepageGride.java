/*
 * Fills a row of five slots from the first five entries of a gift or visitor list, and wires each
 * shown portrait to open that user's page through ApiManager. Both setters go through show(),
 * which hides a slot when it has no user id and otherwise loads the portrait, frame and text. A
 * null or empty list returns before any slot is touched, so whatever was shown before stays.
 */
package com.uc108.mobile.gamecenter.profilemodule.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.api.profile.bean.GiftBean;
import com.cymevo.m.widgets.portrait.PortraitAndFrameView;
import com.uc108.mobile.gamecenter.profilemodule.bean.VisitInfoBean;
import com.uc108.mobile.gamecenter.profilemodule.databinding.LinearlayoutHomepageGrideBinding;

import java.util.List;

/**
 * The five-slot strip of a user's home page: the top gift givers (portrait and number given) or
 * the latest visitors (portrait and name). A tap opens that user's page; unused slots are hidden.
 */
public class UserHomepageGride extends LinearLayout {
    private static final int SLOTS = 5;
    /**
     * The three arrays are parallel: index i in each holds the container, portrait and text of
     * slot i, in the binding's 1 to 5 order.
     */
    private final RelativeLayout[] items;
    private final PortraitAndFrameView[] icons;
    private final TextView[] texts;

    public UserHomepageGride(Context context) {
        this(context, null);
    }

    public UserHomepageGride(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearlayoutHomepageGrideBinding b = LinearlayoutHomepageGrideBinding.inflate(LayoutInflater.from(context), this, true);
        items = new RelativeLayout[]{b.realtivelayoutItem1, b.realtivelayoutItem2, b.realtivelayoutItem3, b.realtivelayoutItem4, b.realtivelayoutItem5};
        icons = new PortraitAndFrameView[]{b.imageviewIcon1, b.imageviewIcon2, b.imageviewIcon3, b.imageviewIcon4, b.imageviewIcon5};
        texts = new TextView[]{b.textviewItem1, b.textviewItem2, b.textviewItem3, b.textviewItem4, b.textviewItem5};
    }

    /** An empty list leaves the slots as they are. */
    public void setGiftDatas(List<GiftBean> gifts, Activity activity) {
        if (gifts == null || gifts.isEmpty()) {
            return;
        }
        for (int i = 0; i < SLOTS; i++) {
            // Slots past the end of the list get null and are hidden, and entries past the fifth
            // are never shown. Gifts carry no head frame, and their give number becomes the slot
            // text.
            GiftBean gift = i < gifts.size() ? gifts.get(i) : null;
            show(i, gift == null ? null : gift.getUserID(), gift == null ? null : gift.getPortraitUrl(), null,
                    gift == null ? null : gift.getGiveNumber(), activity);
        }
    }

    public void setVisitorDatas(List<VisitInfoBean> visitors, Activity activity) {
        if (visitors == null || visitors.isEmpty()) {
            return;
        }
        for (int i = 0; i < SLOTS; i++) {
            VisitInfoBean visitor = i < visitors.size() ? visitors.get(i) : null;
            show(i, visitor == null ? null : visitor.getVisitId(), visitor == null ? null : visitor.getPortraitUrl(),
                    visitor == null ? null : visitor.headFrameUrl, visitor == null ? null : visitor.getUsername(), activity);
        }
    }

    private void show(int slot, final String userId, String portrait, String headFrame, String text, final Activity activity) {
        // INVISIBLE rather than GONE keeps the hidden slot's space, so the other slots stay where
        // they are. A gift or visitor whose id is null is hidden the same way.
        if (userId == null) {
            items[slot].setVisibility(View.INVISIBLE);
            return;
        }
        items[slot].setVisibility(View.VISIBLE);
        icons[slot].loadPortrait(portrait, headFrame);
        texts[slot].setText(text);
        // Each call sets a new listener that replaces the last one, so a tap always opens the user
        // currently shown in that slot.
        icons[slot].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApiManager.getProfileApi().openUserinfoActivity(activity, userId, "");
            }
        });
    }
}
