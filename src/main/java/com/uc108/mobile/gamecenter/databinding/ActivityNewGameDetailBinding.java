/*
 * Binds the views of the activity_new_game_detail layout to typed final fields, so callers skip
 * repeated lookups. Control goes from either inflate overload, which inflates the layout and may
 * attach it to a parent, into bind. bind looks up each required view by id under the given root
 * and calls the private constructor only after every lookup has succeeded. bind either returns a
 * binding whose fields are all non-null or throws, so a half-filled binding is never built. The
 * binding only holds references to the views it was given and has no other state.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dd.processbutton.iml.SubmitProcessButton;
import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.mobile.basecontent.widget.EmptyView;
import com.uc108.mobile.basecontent.widget.ExpandListView;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.widget.AlwaysMarqueeTextView;
import com.uc108.mobile.gamecenter.widget.CustomHorizontalScrollView;
import com.uc108.mobile.gamecenter.widget.ExpandableTextView;
import com.uc108.mobile.gamecenter.widget.scrollvp.ObservableScrollView;

/**
 * ViewBinding for {@code activity_new_game_detail.xml}.
 */
public final class ActivityNewGameDetailBinding implements ViewBinding {
	/**
	 * Top view of the inflated layout, returned by getRoot. It is the same object bind received,
	 * cast to FrameLayout, so it stays private and is reached only through the ViewBinding
	 * interface.
	 */
	@NonNull
	private final FrameLayout rootView;

	/**
	 * Each public field below holds the view that bind found under the matching id. They are final
	 * and set once, so code holding a binding can read them without null checks. They point at the
	 * views of one inflation; another inflate call yields new views and a new binding.
	 */
	@NonNull
	public final ObservableScrollView contentScv;

	@NonNull
	public final TextView developerTv;

	@NonNull
	public final EmptyView emptyView;

	@NonNull
	public final ImageButton expandCollapse;

	@NonNull
	public final TextView expandableText;

	@NonNull
	public final TextView feedbackTv;

	@NonNull
	public final LinearLayout fellowPlayLl;

	@NonNull
	public final LinearLayout fellowPlayParentLl;

	@NonNull
	public final TextView fellowPlayTv;

	@NonNull
	public final View gameDetailDivier;

	@NonNull
	public final ExpandableTextView gameDetailEtv;

	@NonNull
	public final ImageView gameShareIv;

	@NonNull
	public final TextView gameSizeTv;

	@NonNull
	public final CtSimpleDraweView headerBgIv;

	@NonNull
	public final RelativeLayout headerDetailRl;

	@NonNull
	public final CustomHorizontalScrollView imagesHsv;

	@NonNull
	public final LinearLayout imageslayoutLl;

	@NonNull
	public final ImageView ivBannerShadow;

	@NonNull
	public final ImageView ivDefaultImg;

	@NonNull
	public final ImageView ivDetail;

	@NonNull
	public final CtSimpleDraweView ivIcon;

	@NonNull
	public final LinearLayout llGameGitfs;

	@NonNull
	public final LinearLayout llGameInfo;

	@NonNull
	public final LinearLayout llNews;

	@NonNull
	public final LinearLayout llVersionInfo;

	@NonNull
	public final ExpandListView lvComments;

	@NonNull
	public final ExpandListView lvGameGifts;

	@NonNull
	public final ImageView messageCloseIv;

	@NonNull
	public final RelativeLayout messagePlayRl;

	@NonNull
	public final AlwaysMarqueeTextView messagePlayTv;

	@NonNull
	public final ExpandListView newsLv;

	@NonNull
	public final TextView permissionInfoTv;

	@NonNull
	public final TextView playNumTv;

	@NonNull
	public final TextView privacyPolicyTv;

	@NonNull
	public final RelativeLayout rlCommentsMore;

	@NonNull
	public final RelativeLayout rlGameComments;

	@NonNull
	public final RelativeLayout rlGiftsMore;

	@NonNull
	public final RelativeLayout rlNewsMore;

	@NonNull
	public final RelativeLayout sildingFinishRl;

	@NonNull
	public final SubmitProcessButton spbtnDownload;

	@NonNull
	public final RelativeLayout toolbarRl;

	@NonNull
	public final TextView toolbarTv;

	@NonNull
	public final TextView tvCommentCount;

	@NonNull
	public final TextView tvGameComments;

	@NonNull
	public final TextView tvGameGifts;

	@NonNull
	public final TextView tvGameNews;

	@NonNull
	public final TextView tvIWantComment;

	@NonNull
	public final TextView tvName;

	@NonNull
	public final TextView updateTimeTv;

	@NonNull
	public final TextView versionNameTv;

	/**
	 * Only bind calls this, after every lookup has passed. Argument order matches field order.
	 * Many arguments share a type (TextView, LinearLayout, RelativeLayout), so swapping two of
	 * them would still compile and silently bind the wrong view.
	 */
	private ActivityNewGameDetailBinding(@NonNull FrameLayout rootView,
			@NonNull ObservableScrollView contentScv, @NonNull TextView developerTv,
			@NonNull EmptyView emptyView, @NonNull ImageButton expandCollapse,
			@NonNull TextView expandableText, @NonNull TextView feedbackTv,
			@NonNull LinearLayout fellowPlayLl, @NonNull LinearLayout fellowPlayParentLl,
			@NonNull TextView fellowPlayTv, @NonNull View gameDetailDivier,
			@NonNull ExpandableTextView gameDetailEtv, @NonNull ImageView gameShareIv,
			@NonNull TextView gameSizeTv, @NonNull CtSimpleDraweView headerBgIv,
			@NonNull RelativeLayout headerDetailRl,
			@NonNull CustomHorizontalScrollView imagesHsv, @NonNull LinearLayout imageslayoutLl,
			@NonNull ImageView ivBannerShadow, @NonNull ImageView ivDefaultImg,
			@NonNull ImageView ivDetail, @NonNull CtSimpleDraweView ivIcon,
			@NonNull LinearLayout llGameGitfs, @NonNull LinearLayout llGameInfo,
			@NonNull LinearLayout llNews, @NonNull LinearLayout llVersionInfo,
			@NonNull ExpandListView lvComments, @NonNull ExpandListView lvGameGifts,
			@NonNull ImageView messageCloseIv, @NonNull RelativeLayout messagePlayRl,
			@NonNull AlwaysMarqueeTextView messagePlayTv, @NonNull ExpandListView newsLv,
			@NonNull TextView permissionInfoTv, @NonNull TextView playNumTv,
			@NonNull TextView privacyPolicyTv, @NonNull RelativeLayout rlCommentsMore,
			@NonNull RelativeLayout rlGameComments, @NonNull RelativeLayout rlGiftsMore,
			@NonNull RelativeLayout rlNewsMore, @NonNull RelativeLayout sildingFinishRl,
			@NonNull SubmitProcessButton spbtnDownload, @NonNull RelativeLayout toolbarRl,
			@NonNull TextView toolbarTv, @NonNull TextView tvCommentCount,
			@NonNull TextView tvGameComments, @NonNull TextView tvGameGifts,
			@NonNull TextView tvGameNews, @NonNull TextView tvIWantComment,
			@NonNull TextView tvName, @NonNull TextView updateTimeTv,
			@NonNull TextView versionNameTv) {
		// Plain assignments with no checks; the @NonNull contract rests on bind having already
		// rejected every null lookup.
		this.rootView = rootView;
		this.contentScv = contentScv;
		this.developerTv = developerTv;
		this.emptyView = emptyView;
		this.expandCollapse = expandCollapse;
		this.expandableText = expandableText;
		this.feedbackTv = feedbackTv;
		this.fellowPlayLl = fellowPlayLl;
		this.fellowPlayParentLl = fellowPlayParentLl;
		this.fellowPlayTv = fellowPlayTv;
		this.gameDetailDivier = gameDetailDivier;
		this.gameDetailEtv = gameDetailEtv;
		this.gameShareIv = gameShareIv;
		this.gameSizeTv = gameSizeTv;
		this.headerBgIv = headerBgIv;
		this.headerDetailRl = headerDetailRl;
		this.imagesHsv = imagesHsv;
		this.imageslayoutLl = imageslayoutLl;
		this.ivBannerShadow = ivBannerShadow;
		this.ivDefaultImg = ivDefaultImg;
		this.ivDetail = ivDetail;
		this.ivIcon = ivIcon;
		this.llGameGitfs = llGameGitfs;
		this.llGameInfo = llGameInfo;
		this.llNews = llNews;
		this.llVersionInfo = llVersionInfo;
		this.lvComments = lvComments;
		this.lvGameGifts = lvGameGifts;
		this.messageCloseIv = messageCloseIv;
		this.messagePlayRl = messagePlayRl;
		this.messagePlayTv = messagePlayTv;
		this.newsLv = newsLv;
		this.permissionInfoTv = permissionInfoTv;
		this.playNumTv = playNumTv;
		this.privacyPolicyTv = privacyPolicyTv;
		this.rlCommentsMore = rlCommentsMore;
		this.rlGameComments = rlGameComments;
		this.rlGiftsMore = rlGiftsMore;
		this.rlNewsMore = rlNewsMore;
		this.sildingFinishRl = sildingFinishRl;
		this.spbtnDownload = spbtnDownload;
		this.toolbarRl = toolbarRl;
		this.toolbarTv = toolbarTv;
		this.tvCommentCount = tvCommentCount;
		this.tvGameComments = tvGameComments;
		this.tvGameGifts = tvGameGifts;
		this.tvGameNews = tvGameNews;
		this.tvIWantComment = tvIWantComment;
		this.tvName = tvName;
		this.updateTimeTv = updateTimeTv;
		this.versionNameTv = versionNameTv;
	}

	/**
	 * Meets ViewBinding with the narrower FrameLayout type, so callers can use FrameLayout methods
	 * on the result, or pass it where a View is expected, without a cast.
	 */
	@Override
	@NonNull
	public FrameLayout getRoot() {
		return rootView;
	}

	/**
	 * Shorthand for the three-argument form with no parent and no attach, so the inflater builds
	 * no layout params from a parent for the root.
	 */
	@NonNull
	public static ActivityNewGameDetailBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	/**
	 * An attachToParent of true needs a non-null parent, because parent.addView is then called on
	 * it. With false, parent may be null and serves only to give the root layout params.
	 */
	@NonNull
	public static ActivityNewGameDetailBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Always inflates with attachToRoot false, so root is the layout's own top view rather
		// than parent. Passing parent still lets the inflater build layout params that suit the
		// parent's type.
		View root = inflater.inflate(R.layout.activity_new_game_detail, parent, false);
		// Attaching by hand after inflation keeps root pointing at the layout's top view, which
		// bind needs as the FrameLayout it casts.
		if (attachToParent) {
			parent.addView(root);
		}
		// bind runs after any attach, so a missing id throws even though the view has already been
		// added to parent.
		return bind(root);
	}

	/**
	 * Accepts any view whose subtree holds the required ids. The view must itself be a
	 * FrameLayout, but only the cast in the final constructor call checks this, after all lookups
	 * pass. A wrong root type therefore shows up as a ClassCastException, not as the missing-view
	 * message.
	 */
	@NonNull
	public static ActivityNewGameDetailBinding bind(@NonNull View rootView) {
		// The first missing view breaks out with its resource id left in id.
		int id;
		// The labeled block works as a forward jump. Finishing all lookups returns from inside it,
		// and only a break reaches the code after it, so reaching the throw always means some
		// lookup returned null.
		missingId: {
			// Setting id before each findViewById is what lets the throw report the right name. A
			// new lookup added without this assignment would report the previous id instead.
			id = R.id.content_scv;
			ObservableScrollView contentScv = rootView.findViewById(id);
			if (contentScv == null) {
				break missingId;
			}

			id = R.id.developer_tv;
			TextView developerTv = rootView.findViewById(id);
			if (developerTv == null) {
				break missingId;
			}

			id = R.id.empty_view;
			EmptyView emptyView = rootView.findViewById(id);
			if (emptyView == null) {
				break missingId;
			}

			id = R.id.expand_collapse;
			ImageButton expandCollapse = rootView.findViewById(id);
			if (expandCollapse == null) {
				break missingId;
			}

			id = R.id.expandable_text;
			TextView expandableText = rootView.findViewById(id);
			if (expandableText == null) {
				break missingId;
			}

			id = R.id.feedback_tv;
			TextView feedbackTv = rootView.findViewById(id);
			if (feedbackTv == null) {
				break missingId;
			}

			id = R.id.fellow_play_ll;
			LinearLayout fellowPlayLl = rootView.findViewById(id);
			if (fellowPlayLl == null) {
				break missingId;
			}

			id = R.id.fellow_play_parent_ll;
			LinearLayout fellowPlayParentLl = rootView.findViewById(id);
			if (fellowPlayParentLl == null) {
				break missingId;
			}

			id = R.id.fellow_play_tv;
			TextView fellowPlayTv = rootView.findViewById(id);
			if (fellowPlayTv == null) {
				break missingId;
			}

			id = R.id.game_detail_divier;
			// Looked up as a plain View, so any view class under this id is accepted. The typed
			// lookups rely on findViewById's generic return, so a view of a different class under
			// one of those ids would throw ClassCastException at the assignment.
			View gameDetailDivier = rootView.findViewById(id);
			if (gameDetailDivier == null) {
				break missingId;
			}

			id = R.id.game_detail_etv;
			ExpandableTextView gameDetailEtv = rootView.findViewById(id);
			if (gameDetailEtv == null) {
				break missingId;
			}

			id = R.id.game_share_iv;
			ImageView gameShareIv = rootView.findViewById(id);
			if (gameShareIv == null) {
				break missingId;
			}

			id = R.id.game_size_tv;
			TextView gameSizeTv = rootView.findViewById(id);
			if (gameSizeTv == null) {
				break missingId;
			}

			id = R.id.header_bg_iv;
			CtSimpleDraweView headerBgIv = rootView.findViewById(id);
			if (headerBgIv == null) {
				break missingId;
			}

			id = R.id.header_detail_rl;
			RelativeLayout headerDetailRl = rootView.findViewById(id);
			if (headerDetailRl == null) {
				break missingId;
			}

			id = R.id.images_hsv;
			CustomHorizontalScrollView imagesHsv = rootView.findViewById(id);
			if (imagesHsv == null) {
				break missingId;
			}

			id = R.id.imageslayout_ll;
			LinearLayout imageslayoutLl = rootView.findViewById(id);
			if (imageslayoutLl == null) {
				break missingId;
			}

			id = R.id.iv_banner_shadow;
			ImageView ivBannerShadow = rootView.findViewById(id);
			if (ivBannerShadow == null) {
				break missingId;
			}

			id = R.id.iv_default_img;
			ImageView ivDefaultImg = rootView.findViewById(id);
			if (ivDefaultImg == null) {
				break missingId;
			}

			id = R.id.iv_detail;
			ImageView ivDetail = rootView.findViewById(id);
			if (ivDetail == null) {
				break missingId;
			}

			id = R.id.iv_icon;
			CtSimpleDraweView ivIcon = rootView.findViewById(id);
			if (ivIcon == null) {
				break missingId;
			}

			id = R.id.ll_game_gitfs;
			LinearLayout llGameGitfs = rootView.findViewById(id);
			if (llGameGitfs == null) {
				break missingId;
			}

			id = R.id.ll_game_info;
			LinearLayout llGameInfo = rootView.findViewById(id);
			if (llGameInfo == null) {
				break missingId;
			}

			id = R.id.ll_news;
			LinearLayout llNews = rootView.findViewById(id);
			if (llNews == null) {
				break missingId;
			}

			id = R.id.ll_version_info;
			LinearLayout llVersionInfo = rootView.findViewById(id);
			if (llVersionInfo == null) {
				break missingId;
			}

			id = R.id.lv_comments;
			ExpandListView lvComments = rootView.findViewById(id);
			if (lvComments == null) {
				break missingId;
			}

			id = R.id.lv_game_gifts;
			ExpandListView lvGameGifts = rootView.findViewById(id);
			if (lvGameGifts == null) {
				break missingId;
			}

			id = R.id.message_close_iv;
			ImageView messageCloseIv = rootView.findViewById(id);
			if (messageCloseIv == null) {
				break missingId;
			}

			id = R.id.message_play_rl;
			RelativeLayout messagePlayRl = rootView.findViewById(id);
			if (messagePlayRl == null) {
				break missingId;
			}

			id = R.id.message_play_tv;
			AlwaysMarqueeTextView messagePlayTv = rootView.findViewById(id);
			if (messagePlayTv == null) {
				break missingId;
			}

			id = R.id.news_lv;
			ExpandListView newsLv = rootView.findViewById(id);
			if (newsLv == null) {
				break missingId;
			}

			id = R.id.permission_info_tv;
			TextView permissionInfoTv = rootView.findViewById(id);
			if (permissionInfoTv == null) {
				break missingId;
			}

			id = R.id.play_num_tv;
			TextView playNumTv = rootView.findViewById(id);
			if (playNumTv == null) {
				break missingId;
			}

			id = R.id.privacy_policy_tv;
			TextView privacyPolicyTv = rootView.findViewById(id);
			if (privacyPolicyTv == null) {
				break missingId;
			}

			id = R.id.rl_comments_more;
			RelativeLayout rlCommentsMore = rootView.findViewById(id);
			if (rlCommentsMore == null) {
				break missingId;
			}

			id = R.id.rl_game_comments;
			RelativeLayout rlGameComments = rootView.findViewById(id);
			if (rlGameComments == null) {
				break missingId;
			}

			id = R.id.rl_gifts_more;
			RelativeLayout rlGiftsMore = rootView.findViewById(id);
			if (rlGiftsMore == null) {
				break missingId;
			}

			id = R.id.rl_news_more;
			RelativeLayout rlNewsMore = rootView.findViewById(id);
			if (rlNewsMore == null) {
				break missingId;
			}

			id = R.id.silding_finish_rl;
			RelativeLayout sildingFinishRl = rootView.findViewById(id);
			if (sildingFinishRl == null) {
				break missingId;
			}

			id = R.id.spbtn_download;
			SubmitProcessButton spbtnDownload = rootView.findViewById(id);
			if (spbtnDownload == null) {
				break missingId;
			}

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

			id = R.id.tv_comment_count;
			TextView tvCommentCount = rootView.findViewById(id);
			if (tvCommentCount == null) {
				break missingId;
			}

			id = R.id.tv_game_comments;
			TextView tvGameComments = rootView.findViewById(id);
			if (tvGameComments == null) {
				break missingId;
			}

			id = R.id.tv_game_gifts;
			TextView tvGameGifts = rootView.findViewById(id);
			if (tvGameGifts == null) {
				break missingId;
			}

			id = R.id.tv_game_news;
			TextView tvGameNews = rootView.findViewById(id);
			if (tvGameNews == null) {
				break missingId;
			}

			id = R.id.tv_i_want_comment;
			TextView tvIWantComment = rootView.findViewById(id);
			if (tvIWantComment == null) {
				break missingId;
			}

			id = R.id.tv_name;
			TextView tvName = rootView.findViewById(id);
			if (tvName == null) {
				break missingId;
			}

			id = R.id.update_time_tv;
			TextView updateTimeTv = rootView.findViewById(id);
			if (updateTimeTv == null) {
				break missingId;
			}

			// Last of the lookups, which run in alphabetical order of the id names. When several
			// views are missing, only the first in this order is reported: with both tv_name and
			// version_name_tv absent, the message names tv_name.
			id = R.id.version_name_tv;
			TextView versionNameTv = rootView.findViewById(id);
			if (versionNameTv == null) {
				break missingId;
			}

			// The root cast happens here, not before the lookups. The 50 found views follow the
			// root into the constructor in the same order as the fields.
			return new ActivityNewGameDetailBinding((FrameLayout) rootView, contentScv,
					developerTv, emptyView, expandCollapse, expandableText, feedbackTv,
					fellowPlayLl, fellowPlayParentLl, fellowPlayTv, gameDetailDivier,
					gameDetailEtv, gameShareIv, gameSizeTv, headerBgIv, headerDetailRl, imagesHsv,
					imageslayoutLl, ivBannerShadow, ivDefaultImg, ivDetail, ivIcon, llGameGitfs,
					llGameInfo, llNews, llVersionInfo, lvComments, lvGameGifts, messageCloseIv,
					messagePlayRl, messagePlayTv, newsLv, permissionInfoTv, playNumTv,
					privacyPolicyTv, rlCommentsMore, rlGameComments, rlGiftsMore, rlNewsMore,
					sildingFinishRl, spbtnDownload, toolbarRl, toolbarTv, tvCommentCount,
					tvGameComments, tvGameGifts, tvGameNews, tvIWantComment, tvName, updateTimeTv,
					versionNameTv);
		}
		// getResourceName turns the numeric id into its full package:type/entry name, so a missing
		// empty_view gives a name ending in id/empty_view, which is more useful in a crash log
		// than the raw integer.
		String missingId = rootView.getResources().getResourceName(id);
		// Throwing here instead of returning null keeps the @NonNull return true. Callers fail at
		// bind time rather than on a later null field access.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
