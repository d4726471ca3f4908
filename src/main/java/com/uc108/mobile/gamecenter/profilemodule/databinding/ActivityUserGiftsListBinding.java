/*
 * Binds the gifts-list layout's views, including list, empty-state, portrait and flower-sending
 * widgets, into typed public fields. inflate loads the layout, optionally attaches it, and passes
 * the root to bind. bind looks up each required child by id in a fixed order and stops at the
 * first one it cannot find, throwing a NullPointerException that names that id. Otherwise it
 * returns a holder whose fields never change. layoutContentParent is not looked up; it is the root
 * view cast to RelativeLayout, so the root and that field are the same object.
 */
package com.uc108.mobile.gamecenter.profilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cymevo.m.widgets.portrait.PortraitAndFrameView;
import com.uc108.mobile.api.hall.widget.flowerview.SendFlowerView;
import com.uc108.mobile.basecontent.widget.EmptyView;
import com.uc108.mobile.gamecenter.profilemodule.R;

public final class ActivityUserGiftsListBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final Button buttonSendFlowers;

    public final EmptyView emptyImageview;

    public final EmptyView emptyView;

    public final RelativeLayout layoutContentParent;

    public final ListView listviewUserGiftsList;

    public final PortraitAndFrameView myPortraitAndFrameView;

    public final RelativeLayout relativelayoutMyOrderInfo;

    public final SendFlowerView sendFlowerView;

    public final TextView textviewMessage1;

    public final TextView textviewMessage2;

    public final RelativeLayout toolbarRl;

    private ActivityUserGiftsListBinding(RelativeLayout rootView,
            Button buttonSendFlowers, EmptyView emptyImageview,
            EmptyView emptyView, RelativeLayout layoutContentParent,
            ListView listviewUserGiftsList,
            PortraitAndFrameView myPortraitAndFrameView,
            RelativeLayout relativelayoutMyOrderInfo,
            SendFlowerView sendFlowerView, TextView textviewMessage1,
            TextView textviewMessage2, RelativeLayout toolbarRl) {
        this.rootView = rootView;
        this.buttonSendFlowers = buttonSendFlowers;
        this.emptyImageview = emptyImageview;
        this.emptyView = emptyView;
        this.layoutContentParent = layoutContentParent;
        this.listviewUserGiftsList = listviewUserGiftsList;
        this.myPortraitAndFrameView = myPortraitAndFrameView;
        this.relativelayoutMyOrderInfo = relativelayoutMyOrderInfo;
        this.sendFlowerView = sendFlowerView;
        this.textviewMessage1 = textviewMessage1;
        this.textviewMessage2 = textviewMessage2;
        this.toolbarRl = toolbarRl;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ActivityUserGiftsListBinding inflate(LayoutInflater inflater) {
        // The single-argument form gives no parent and no attach, so the caller must add getRoot()
        // to a container itself.
        return inflate(inflater, null, false);
    }

    public static ActivityUserGiftsListBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_user_gifts_list, parent, false);
        // The parent only supplied layout params during inflation; it is added here instead.
        // Passing attachToParent true with a null parent throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityUserGiftsListBinding bind(View rootView) {
        // On a missing view, break out with its id kept for the error message.
        int id;
        missingId: {
            // Each lookup sets id before it searches, so after any break id holds exactly the view
            // that was missing. The checks run top to bottom, and only the first failure is
            // reported.
            id = R.id.button_send_flowers;
            Button buttonSendFlowers = rootView.findViewById(id);
            if (buttonSendFlowers == null) {
                break missingId;
            }

            id = R.id.empty_imageview;
            EmptyView emptyImageview = rootView.findViewById(id);
            if (emptyImageview == null) {
                break missingId;
            }

            id = R.id.empty_view;
            EmptyView emptyView = rootView.findViewById(id);
            if (emptyView == null) {
                break missingId;
            }

            // The root itself fills layoutContentParent, and the cast requires the layout root to
            // be a RelativeLayout; any other root type throws a ClassCastException instead of the
            // missing-view error.
            RelativeLayout layoutContentParent = (RelativeLayout) rootView;

            id = R.id.listview_user_gifts_list;
            ListView listviewUserGiftsList = rootView.findViewById(id);
            if (listviewUserGiftsList == null) {
                break missingId;
            }

            // findViewById checks the view's own id and then its descendants. A widget of another
            // class under this id would fail the assignment cast with a ClassCastException rather
            // than returning null.
            id = R.id.myPortraitAndFrameView;
            PortraitAndFrameView myPortraitAndFrameView = rootView.findViewById(id);
            if (myPortraitAndFrameView == null) {
                break missingId;
            }

            id = R.id.relativelayout_my_order_info;
            RelativeLayout relativelayoutMyOrderInfo = rootView.findViewById(id);
            if (relativelayoutMyOrderInfo == null) {
                break missingId;
            }

            id = R.id.send_flower_view;
            SendFlowerView sendFlowerView = rootView.findViewById(id);
            if (sendFlowerView == null) {
                break missingId;
            }

            id = R.id.textview_message1;
            TextView textviewMessage1 = rootView.findViewById(id);
            if (textviewMessage1 == null) {
                break missingId;
            }

            id = R.id.textview_message2;
            TextView textviewMessage2 = rootView.findViewById(id);
            if (textviewMessage2 == null) {
                break missingId;
            }

            id = R.id.toolbar_rl;
            RelativeLayout toolbarRl = rootView.findViewById(id);
            if (toolbarRl == null) {
                break missingId;
            }

            // This line is reached only once all ten lookups have found a view, so every field of
            // the returned holder is non-null.
            return new ActivityUserGiftsListBinding((RelativeLayout) rootView, buttonSendFlowers,
                    emptyImageview, emptyView, layoutContentParent, listviewUserGiftsList,
                    myPortraitAndFrameView, relativelayoutMyOrderInfo, sendFlowerView,
                    textviewMessage1, textviewMessage2, toolbarRl);
        }
        // For example, if button_send_flowers and empty_imageview are found but empty_view is not,
        // id equals R.id.empty_view and the message shows that resource's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
