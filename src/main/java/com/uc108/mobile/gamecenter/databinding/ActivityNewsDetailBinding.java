/*
 * Binds the views of the activity_news_detail layout to typed fields through the same
 * inflate-then-bind path. bind looks up each required id under the root and throws with the name
 * of the first missing one; otherwise it builds the binding. The root is stored twice, privately
 * as rootView_ for getRoot and publicly as rootView, and both refer to the same object.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.uc108.mobile.basecontent.widget.EmptyView;
import com.uc108.mobile.gamecenter.R;

/**
 * ViewBinding for {@code activity_news_detail.xml}.
 */
public final class ActivityNewsDetailBinding implements ViewBinding {
	/**
	 * Backs getRoot. It is the same reference as the public rootView field.
	 */
	@NonNull
	private final RelativeLayout rootView_;

	@NonNull
	public final Button commentBtn;

	@NonNull
	public final EditText commentEt;

	@NonNull
	public final LinearLayout commentLl;

	@NonNull
	public final EmptyView emptyView;

	@NonNull
	public final PullToRefreshListView listview;

	@NonNull
	public final TextView nodata;

	/**
	 * Not found by id: bind fills it with the root itself, so it is the very object getRoot()
	 * returns.
	 */
	@NonNull
	public final RelativeLayout rootView;

	@NonNull
	public final RelativeLayout toolbarRl;

	@NonNull
	public final TextView toolbarTv;

	/**
	 * Only bind calls this, passing the root view for both rootView_ and rootView.
	 */
	private ActivityNewsDetailBinding(@NonNull RelativeLayout rootView_,
			@NonNull Button commentBtn, @NonNull EditText commentEt,
			@NonNull LinearLayout commentLl, @NonNull EmptyView emptyView,
			@NonNull PullToRefreshListView listview, @NonNull TextView nodata,
			@NonNull RelativeLayout rootView, @NonNull RelativeLayout toolbarRl,
			@NonNull TextView toolbarTv) {
		this.rootView_ = rootView_;
		this.commentBtn = commentBtn;
		this.commentEt = commentEt;
		this.commentLl = commentLl;
		this.emptyView = emptyView;
		this.listview = listview;
		this.nodata = nodata;
		this.rootView = rootView;
		this.toolbarRl = toolbarRl;
		this.toolbarTv = toolbarTv;
	}

	@Override
	@NonNull
	public RelativeLayout getRoot() {
		return rootView_;
	}

	@NonNull
	public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	/**
	 * An attachToParent of true needs a non-null parent, and any missing view is reported only
	 * after the root has been added to parent.
	 */
	@NonNull
	public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.activity_news_detail, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ActivityNewsDetailBinding bind(@NonNull View rootView) {
		// The first missing view breaks out with its resource id left in id.
		int id;
		missingId: {
			id = R.id.comment_btn;
			Button commentBtn = rootView.findViewById(id);
			if (commentBtn == null) {
				break missingId;
			}

			id = R.id.comment_et;
			EditText commentEt = rootView.findViewById(id);
			if (commentEt == null) {
				break missingId;
			}

			id = R.id.comment_ll;
			LinearLayout commentLl = rootView.findViewById(id);
			if (commentLl == null) {
				break missingId;
			}

			id = R.id.empty_view;
			EmptyView emptyView = rootView.findViewById(id);
			if (emptyView == null) {
				break missingId;
			}

			id = R.id.listview;
			PullToRefreshListView listview = rootView.findViewById(id);
			if (listview == null) {
				break missingId;
			}

			id = R.id.nodata;
			TextView nodata = rootView.findViewById(id);
			if (nodata == null) {
				break missingId;
			}

			// Casting here, between lookups, means a root that is not a RelativeLayout fails with
			// ClassCastException before toolbar_rl and toolbar_tv are checked, even if those are
			// missing.
			RelativeLayout rootView_ = (RelativeLayout) rootView;

			id = R.id.toolbar_rl;
			RelativeLayout toolbarRl = rootView.findViewById(id);
			if (toolbarRl == null) {
				break missingId;
			}

			id = R.id.toolbar_tv;
			TextView toolbarTv = rootView.findViewById(id);
			if (toolbarTv == null) {
				break missingId;
			}

			// The second cast cannot fail once the first one succeeded, since both cast the same
			// reference.
			return new ActivityNewsDetailBinding((RelativeLayout) rootView, commentBtn, commentEt,
					commentLl, emptyView, listview, nodata, rootView_, toolbarRl, toolbarTv);
		}
		// As at the other exit, id still holds the lookup that returned null; if the very first
		// search fails, the message names comment_btn.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
