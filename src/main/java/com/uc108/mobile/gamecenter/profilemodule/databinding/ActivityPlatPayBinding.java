/*
 * Wraps the activity_plat_pay layout in an object that holds its RelativeLayout root and a typed,
 * final reference to each child view the screen uses. Both inflate methods build the view tree and
 * hand it to bind, and bind is also the entry point for a tree that is already inflated. bind
 * looks up every ID in a fixed order and calls the private constructor only when all of them are
 * found. The first missing ID stops the lookups and raises a NullPointerException that names the
 * resource, so an instance never holds a null view.
 */
package com.uc108.mobile.gamecenter.profilemodule.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.uc108.mobile.basecontent.widget.EmptyView;
import com.uc108.mobile.gamecenter.profilemodule.R;

/**
 * The constructor is private, so an instance can only be made through bind, either directly or
 * through one of the inflate methods.
 */
public final class ActivityPlatPayBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot; it is held as a RelativeLayout because bind casts
     * the root to that type before constructing.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button buttonPay;

    /**
     * Declared as a plain View, so bind accepts a view of any class under this ID, and callers get
     * only View methods unless they cast.
     */
    @NonNull
    public final View emptyHappycoin;

    @NonNull
    public final View emptyTongbao;

    @NonNull
    public final EmptyView emptyView;

    /**
     * The lookup in bind assigns the result to a RecyclerView local, so a view of another class
     * under this ID fails with a ClassCastException rather than a null check.
     */
    @NonNull
    public final RecyclerView recycleview;

    @NonNull
    public final RelativeLayout relativelayoutFresherHeader;

    @NonNull
    public final ScrollView scrollview;

    @NonNull
    public final TextView textviewGetTongbaoNumber;

    @NonNull
    public final TextView textviewMymoneyNumber;

    @NonNull
    public final TextView textviewTitleMymoney;

    @NonNull
    public final TextView textviewTongbaoshuoming;

    @NonNull
    public final TextView textviewTongbaoshuoming1;

    @NonNull
    public final TextView textviewTongbaoshuoming2;

    @NonNull
    public final TextView textviewTongbaoshuoming3;

    @NonNull
    public final TextView textviewTongbaoshuoming4;

    @NonNull
    public final TextView textviewTongbaoshuoming5;

    @NonNull
    public final RelativeLayout toolbarRl;

    /**
     * Also typed as a plain View; like the other fields it is the view found under the ID of the
     * same name.
     */
    @NonNull
    public final View view;

    /**
     * Stores the references without checking them; the non-null guarantee comes from bind, which
     * calls this only after every lookup has succeeded.
     */
    private ActivityPlatPayBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonPay,
            @NonNull View emptyHappycoin, @NonNull View emptyTongbao,
            @NonNull EmptyView emptyView, @NonNull RecyclerView recycleview,
            @NonNull RelativeLayout relativelayoutFresherHeader, @NonNull ScrollView scrollview,
            @NonNull TextView textviewGetTongbaoNumber, @NonNull TextView textviewMymoneyNumber,
            @NonNull TextView textviewTitleMymoney, @NonNull TextView textviewTongbaoshuoming,
            @NonNull TextView textviewTongbaoshuoming1, @NonNull TextView textviewTongbaoshuoming2,
            @NonNull TextView textviewTongbaoshuoming3, @NonNull TextView textviewTongbaoshuoming4,
            @NonNull TextView textviewTongbaoshuoming5, @NonNull RelativeLayout toolbarRl,
            @NonNull View view) {
        this.rootView = rootView;
        this.buttonPay = buttonPay;
        this.emptyHappycoin = emptyHappycoin;
        this.emptyTongbao = emptyTongbao;
        this.emptyView = emptyView;
        this.recycleview = recycleview;
        this.relativelayoutFresherHeader = relativelayoutFresherHeader;
        this.scrollview = scrollview;
        this.textviewGetTongbaoNumber = textviewGetTongbaoNumber;
        this.textviewMymoneyNumber = textviewMymoneyNumber;
        this.textviewTitleMymoney = textviewTitleMymoney;
        this.textviewTongbaoshuoming = textviewTongbaoshuoming;
        this.textviewTongbaoshuoming1 = textviewTongbaoshuoming1;
        this.textviewTongbaoshuoming2 = textviewTongbaoshuoming2;
        this.textviewTongbaoshuoming3 = textviewTongbaoshuoming3;
        this.textviewTongbaoshuoming4 = textviewTongbaoshuoming4;
        this.textviewTongbaoshuoming5 = textviewTongbaoshuoming5;
        this.toolbarRl = toolbarRl;
        this.view = view;
    }

    /**
     * Narrows the View return type of ViewBinding.getRoot to RelativeLayout, so callers can use
     * layout methods on the root without a cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the root is neither attached nor given LayoutParams from
     * a parent; the caller attaches it, for example by passing getRoot() to setContentView.
     */
    @NonNull
    public static ActivityPlatPayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must not be null, because parent.addView is called on
     * it.
     */
    @NonNull
    public static ActivityPlatPayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching: a non-null parent still lets the inflater
        // build the root's LayoutParams, and false makes inflate return the layout's own root
        // instead of the parent, which bind needs.
        View root = inflater.inflate(R.layout.activity_plat_pay, parent, false);
        if (attachToParent) {
            // Adds the root as the parent's last child, using the LayoutParams the inflater
            // derived from that parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any tree whose root is a RelativeLayout containing every ID below; findViewById
     * searches the root and its descendants, so a view nested at any depth is found.
     */
    @NonNull
    public static ActivityPlatPayBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each failed lookup breaks out of this labeled block, past the return, to the error code
        // below, with id still holding the ID that was just tried. For example, if button_pay and
        // empty_happycoin are found but empty_tongbao is not, the break happens at the third
        // check, the message names empty_tongbao, and later IDs are never looked up.
        missingId: {
            // Lookups run in alphabetical order of ID name; the order only affects which missing
            // ID is reported when more than one is absent.
            id = R.id.button_pay;
            Button buttonPay = rootView.findViewById(id);
            if (buttonPay == null) {
                break missingId;
            }

            id = R.id.empty_happycoin;
            View emptyHappycoin = rootView.findViewById(id);
            if (emptyHappycoin == null) {
                break missingId;
            }

            id = R.id.empty_tongbao;
            View emptyTongbao = rootView.findViewById(id);
            if (emptyTongbao == null) {
                break missingId;
            }

            id = R.id.empty_view;
            EmptyView emptyView = rootView.findViewById(id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.recycleview;
            RecyclerView recycleview = rootView.findViewById(id);
            if (recycleview == null) {
                break missingId;
            }

            id = R.id.relativelayout_fresher_header;
            RelativeLayout relativelayoutFresherHeader = rootView.findViewById(id);
            if (relativelayoutFresherHeader == null) {
                break missingId;
            }

            id = R.id.scrollview;
            ScrollView scrollview = rootView.findViewById(id);
            if (scrollview == null) {
                break missingId;
            }

            id = R.id.textview_get_tongbao_number;
            TextView textviewGetTongbaoNumber = rootView.findViewById(id);
            if (textviewGetTongbaoNumber == null) {
                break missingId;
            }

            id = R.id.textview_mymoney_number;
            TextView textviewMymoneyNumber = rootView.findViewById(id);
            if (textviewMymoneyNumber == null) {
                break missingId;
            }

            id = R.id.textview_title_mymoney;
            TextView textviewTitleMymoney = rootView.findViewById(id);
            if (textviewTitleMymoney == null) {
                break missingId;
            }

            id = R.id.textview_tongbaoshuoming;
            TextView textviewTongbaoshuoming = rootView.findViewById(id);
            if (textviewTongbaoshuoming == null) {
                break missingId;
            }

            id = R.id.textview_tongbaoshuoming1;
            TextView textviewTongbaoshuoming1 = rootView.findViewById(id);
            if (textviewTongbaoshuoming1 == null) {
                break missingId;
            }

            id = R.id.textview_tongbaoshuoming2;
            TextView textviewTongbaoshuoming2 = rootView.findViewById(id);
            if (textviewTongbaoshuoming2 == null) {
                break missingId;
            }

            id = R.id.textview_tongbaoshuoming3;
            TextView textviewTongbaoshuoming3 = rootView.findViewById(id);
            if (textviewTongbaoshuoming3 == null) {
                break missingId;
            }

            id = R.id.textview_tongbaoshuoming4;
            TextView textviewTongbaoshuoming4 = rootView.findViewById(id);
            if (textviewTongbaoshuoming4 == null) {
                break missingId;
            }

            id = R.id.textview_tongbaoshuoming5;
            TextView textviewTongbaoshuoming5 = rootView.findViewById(id);
            if (textviewTongbaoshuoming5 == null) {
                break missingId;
            }

            id = R.id.toolbar_rl;
            RelativeLayout toolbarRl = rootView.findViewById(id);
            if (toolbarRl == null) {
                break missingId;
            }

            id = R.id.view;
            View view = rootView.findViewById(id);
            if (view == null) {
                break missingId;
            }

            // The cast throws a ClassCastException if the root is not a RelativeLayout, even when
            // every child ID was found.
            return new ActivityPlatPayBinding((RelativeLayout) rootView, buttonPay,
                    emptyHappycoin, emptyTongbao, emptyView, recycleview,
                    relativelayoutFresherHeader, scrollview, textviewGetTongbaoNumber,
                    textviewMymoneyNumber, textviewTitleMymoney, textviewTongbaoshuoming,
                    textviewTongbaoshuoming1, textviewTongbaoshuoming2, textviewTongbaoshuoming3,
                    textviewTongbaoshuoming4, textviewTongbaoshuoming5, toolbarRl, view);
        }
        // Reached only through a break; getResourceName turns the integer ID into its full
        // package:type/entry name for the message. The local variable can share its name with the
        // block label because Java keeps labels in a separate namespace.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here, rather than returning null, keeps the @NonNull contract of bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
