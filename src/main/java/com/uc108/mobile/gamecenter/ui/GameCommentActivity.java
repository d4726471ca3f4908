/*
 * Shows a paged, pull-to-refresh list of comments for one news area of a game and lets the user
 * post a new comment from the bottom input box. onCreate reads the launch extras, then builds
 * views, starts the first load, wires listeners and registers a game-update receiver, in that
 * order. Each loadComments call also refreshes a server-supplied reply hint, which the send button
 * can post when the box is empty. A successful post is inserted into the local list without
 * reloading. Whether the comment box or the download/share controls show depends on whether the
 * game is installed, and this is re-checked through the update-install listener.
 */
package com.uc108.mobile.gamecenter.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ct108.sdk.profile.ProfileManager;
import com.ct108.tcysdk.data.struct.PortraitData;
import com.dd.processbutton.iml.SubmitProcessButton;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cymevo.m.cthttp.RequestManager;
import com.uc108.gamecenter.commonutils.utils.AndroidInputBoard;
import com.uc108.gamecenter.commonutils.utils.CollectionUtils;
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.hallcommonutils.utils.CommonUtilsInHall;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.api.hall.bean.Share;
import com.uc108.mobile.basecontent.widget.EmptyView;
import com.uc108.mobile.ctdatacenter.data.UserDataCenter;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.bean.Comment;
import com.uc108.mobile.gamecenter.download.HallBroadcastManager;
import com.uc108.mobile.gamecenter.hallapi.HallApi2;
import com.uc108.mobile.gamecenter.ui.adapter.CommentAdapter;
import com.uc108.mobile.gamelibrary.util.GameUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏评论
 */
public class GameCommentActivity extends BaseGameActivity implements
        PullToRefreshBase.OnRefreshListener2 {

    private PullToRefreshListView refreshListView;
    private ImageButton backButton;
    private TextView noDataView;
    private ImageView detailImage, shareImage;
    private EditText commentEdit;
    private LinearLayout commentLayout;
    private Button commentButton;
    private EmptyView emptyView;
    private ListView listView;
    private CommentAdapter adapter;
    /**
     * Backing list shared with the adapter; the first-page callback replaces this reference and
     * hands the new list to the adapter, so later local inserts go into the list the adapter
     * shows.
     */
    private List<Comment> comments = new ArrayList<>();
    private Comment pendingComment;
    private Share share;
    /**
     * Index of the top-level comment a reply belongs to; addComment reads it only when the post
     * type is not 1.
     */
    private int replyIndex;
    private String newsAreaId;
    /**
     * Next page to request, starting at 1; it advances only when a non-empty page arrives, and
     * pull-down resets it to 1.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Default comment text from loadReplyHint; when non-empty, pressing send with an empty box
     * posts this text instead.
     */
    private String replyHint = "";
    /**
     * One-shot flag from the launch intent; cleared after the keyboard is first opened so later
     * reloads don't reopen it.
     */
    private boolean showSoftInput = false;


    /**
     * Switches the send button to gray when the box is empty and green when it has text.
     */
    TextWatcher commentTextWatcher = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s.toString())) {
                commentButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_comment_send_gray));
            } else {
                commentButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_btn_green_fill));
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        commentMode = true;
        setContentView(R.layout.activity_game_detail_comment);
        // Extras must be read before initView, because initView checks whether appBean's game is
        // installed.
        appBean = (AppBean) getIntent().getSerializableExtra("app_bean");
        newsAreaId = getIntent().getStringExtra("news_area_id");
        fromStr = getIntent().getStringExtra("from_str");
        share = (Share) getIntent().getSerializableExtra("share");
        showSoftInput = getIntent().getBooleanExtra("is_show_soft_input", false);

        // initView must run first: initData uses emptyView, refreshListView and the adapter target
        // that initView looks up.
        initView();
        initData();
        initListeners();
        registerGameUpdateReceiver();
    }

    @Override
    protected void unregisterGameUpdateReceiver() {
        super.unregisterGameUpdateReceiver();
        // Removes this screen's own receiver, which is registered separately from whatever the
        // base class registers.
        HallBroadcastManager.getInstance().unregisterReceiver((BroadcastReceiver) gameUpdateReceiver);
    }

    @Override
    protected void registerGameUpdateReceiver() {
        super.registerGameUpdateReceiver();
        // A broadcast for this screen's game replaces appBean with the bean carried in the intent
        // under "appBean" before the download button is refreshed.
        gameUpdateReceiver = new HallBroadcastManager.HallGameUpdateBroadcastReceiver(new HallBroadcastManager.BroadcastCallback() {
            @Override
            public void onReceive(Intent intent, BroadcastReceiver receiver) {
                AppBean appBean = (AppBean) intent.getSerializableExtra("appBean");
                AppBean current = GameCommentActivity.this.appBean;
                // Broadcasts for other games, or arriving before appBean is set, are ignored.
                if (appBean == null || current == null
                        || !TextUtils.equals(appBean.gamePackageName, current.gamePackageName)) {
                    return;
                }
                GameCommentActivity.this.appBean = appBean;
                updateDownloadButton();
            }
        });
        HallBroadcastManager.getInstance().registerReceiver(gameUpdateReceiver);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Resetting to page 1 makes the callback replace the whole list rather than append.
        page = 1;
        loadComments();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Pull-up requests the current page value, which the last successful non-empty load has
        // already advanced.
        loadComments();
    }

    private void initListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                GameCommentActivity.this.finish();
                // The custom exit animation is applied right after finish so it replaces the
                // default transition.
                GameCommentActivity.this.overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
            }
        });

        detailImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a tap that follows the previous one too quickly, so one gesture opens
                // details only once.
                if (CommonUtilsInHall.isFastDouleClick()) {
                    return;
                }
                onDetailClick(v);
            }
        });

        listView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the list hides the keyboard and restores the hint; returning false
                // lets the list still scroll and handle clicks.
                resetComment();
                return false;
            }
        });
        commentButton.setOnClickListener(sendClickListener);//评论

        commentEdit.addTextChangedListener(commentTextWatcher);
        setUpdateInstallListener(updateInstallListener);
    }

    /**
     * Runs when install state changes: an installed game shows the comment box and hides download
     * and share; otherwise the reverse, and the download button is refreshed.
     */
    BaseGameActivity.OnUpdateInstallListener updateInstallListener = new OnUpdateInstallListener() {

        @Override
        public void onUpdateInstall() {
            if (GameUtils.isGameInstalled(appBean)) {
                downloadButton.setVisibility(View.GONE);
                shareImage.setVisibility(View.GONE);
                commentLayout.setVisibility(View.VISIBLE);
            } else {
                downloadButton.setVisibility(View.VISIBLE);
                shareImage.setVisibility(View.VISIBLE);
                commentLayout.setVisibility(View.GONE);
                updateDownloadButton();
            }
        }
    };

    View.OnClickListener sendClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (CommonUtilsInHall.isFastDouleClick()) {
                return;
            }
            // With no reply hint, an empty box and a whitespace-only box get different toasts and
            // nothing is sent.
            if (TextUtils.isEmpty(replyHint)) {
                if (TextUtils.isEmpty(commentEdit.getText().toString())) {
                    ToastUtils.showToastNoRepeat(R.string.please_input_content);
                    return;
                } else if (commentEdit.getText().toString().trim().isEmpty()) {
                    ToastUtils.showToastNoRepeat(R.string.not_all_empty);
                    return;
                }
            }
            // An empty box with a reply hint sends the hint itself; String.valueOf turns a null
            // area id into the text "null".
            if (!TextUtils.isEmpty(replyHint) && TextUtils.isEmpty(commentEdit.getText().toString())) {

                sendComment(
                        1,
                        replyHint,
                        String.valueOf(newsAreaId));

            } else {
                // Repeats the whitespace check because, with a hint set, text like three spaces
                // skips the first block but must still be rejected.
                if (commentEdit.getText().toString().trim().isEmpty()) {
                    ToastUtils.showToastNoRepeat(R.string.not_all_empty);
                    return;
                }
                sendComment(1,
                        commentEdit.getText().toString().trim(),
                        String.valueOf(newsAreaId));
            }

        }
    };


    /**
     * Type 1 inserts a top-level comment at the head of the list; any other type appends it as a
     * reply under comments[index], creating a one-element reply list when isNotEmpty reports none.
     */
    private void addComment(Comment pendingComment, int type, int index) {
        if (type == 1) {
            this.comments.add(0, pendingComment);
            // The list is no longer empty, so the "no data" label is hidden even if the first load
            // found nothing.
            this.noDataView.setVisibility(View.GONE);
        } else {
            if (CollectionUtils.isNotEmpty(this.comments.get(index).getListReply())) {
                this.comments.get(index).getListReply().add(pendingComment);
            } else {
                List<Comment> commentList = new ArrayList<Comment>();
                commentList.add(pendingComment);
                this.comments.get(index).setListReply(commentList);
            }
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * Looks up views, wires the share button and configures the refreshable list for both pull
     * directions with its loading labels.
     */
    public void initView() {
        backButton = (ImageButton) findViewById(R.id.ibtn_back);
        detailImage = (ImageView) findViewById(R.id.iv_detail);
        noDataView = (TextView) findViewById(R.id.nodata);
        downloadButton = (SubmitProcessButton) findViewById(R.id.spbtn_download);
        shareImage = (ImageView) findViewById(R.id.game_share_iv);
        shareImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                GameDetailLauncher.shareAppWithShare(mContext, share);

            }
        });
        commentLayout = (LinearLayout) findViewById(R.id.comment_ll);
        refreshListView = (PullToRefreshListView) findViewById(R.id.listview);
        refreshListView.setOnRefreshListener(this);
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshListView.getLoadingLayoutProxy().setRefreshingLabel(getString(R.string.pulltorefresh_loading));
        refreshListView.getLoadingLayoutProxy().setPullLabel(getString(R.string.nearby_foot));
        refreshListView.getLoadingLayoutProxy().setReleaseLabel(getString(R.string.loosen_to_start_load));

        listView = refreshListView.getRefreshableView();
        emptyView = (EmptyView) findViewById(R.id.empty_view);
        commentEdit = (EditText) findViewById(R.id.comment_et);
        commentButton = (Button) findViewById(R.id.comment_btn);
        // For an uninstalled game only the download button is refreshed; download, share and
        // comment box keep their layout visibility until the install listener runs.
        if (GameUtils.isGameInstalled(appBean)) {
            downloadButton.setVisibility(View.GONE);
            shareImage.setVisibility(View.GONE);
            commentLayout.setVisibility(View.VISIBLE);
        } else {
            updateDownloadButton();
        }
    }

    /**
     * Shows the loading state, creates the adapter once over the comments list and requests the
     * first page.
     */
    private void initData() {
        emptyView.setLoading(getString(R.string.loading));
        if (null == adapter) {
            adapter = new CommentAdapter(this, comments, CommentAdapter.CommentLayoutType.COMMENT_IN_GAME_DETAIL);
        }
        refreshListView.setAdapter(adapter);
        loadComments();
        updateDownloadButton();
    }

    private void showSoftInputIfNeeded() {
        // The keyboard opens only if the game is installed, since the comment box is shown only
        // then.
        if (showSoftInput && GameUtils.isGameInstalled(appBean)) {
            commentEdit.requestFocus();
            AndroidInputBoard.showInputMethod(commentEdit);
            showSoftInput = false;
        }

    }

    private void loadComments() {
        // The reply hint is re-fetched on every load, including pull-up pages.
        loadReplyHint();
        HallApi2.getInstance().getCommentList(new HallApi2.CommentListListener() {

            @Override
            public void onCommentList(List<Comment> _comments, int index) {
                // Hides the loading state once any page arrives.
                emptyView.setVisibility(View.GONE);
                if (page == 1) {
                    showSoftInputIfNeeded();
                    if (CollectionUtils.isNotEmpty(_comments)) {
                        // A first page with fewer than 5 items disables pull-up. For example, 3
                        // items set PULL_FROM_START and page becomes 2; 10 items keep BOTH.
                        if (_comments.size() < 5) {
                            refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        } else {
                            refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
                        }
                        page++;
                    } else {
                        // An empty first page leaves page at 1 and allows only pull-down.
                        refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                    if (CollectionUtils.isNotEmpty(_comments)) {
                        noDataView.setVisibility(View.GONE);
                    } else {
                        noDataView.setVisibility(View.VISIBLE);
                    }
                    comments = _comments;
                    adapter.setComments(comments);
                } else {
                    // An empty later page leaves page unchanged, so the next pull-up asks for the
                    // same page again.
                    if (CollectionUtils.isNotEmpty(_comments)) {
                        page++;
                    }
                    List<Comment> data = new ArrayList<Comment>();
                    // Entries already shown are removed before appending, as judged by
                    // Comment.equals through removeAll.
                    data = removeExisting(comments, _comments);
                    adapter.addComments(data);
                }
                // Ends the refresh spinner in both branches.
                refreshListView.onRefreshComplete();
            }

            @Override
            public void onFailure(final String errorString) {
                refreshListView.onRefreshComplete();
                // Shows the error with a retry button; retry requests the same page value that
                // failed.
                emptyView.setReload(
                        getResources().getString(R.string.load_fail) + errorString,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                emptyView.setLoading(getString(R.string.loading));
                                loadComments();
                            }
                        });
            }
        },
                1,
                newsAreaId, pageSize, page, getRequestTag());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterGameUpdateReceiver();
        // Cancels outstanding list, hint and post requests made with this activity's request tag.
        RequestManager.getInstance().cancelAll(getRequestTag());
    }

    // Drops entries of the loaded page that are already in the list.
    private static List<Comment> removeExisting(List<Comment> existingList, List<Comment> commentList) {
        // Mutates and returns the incoming page list rather than building a new one.
        commentList.removeAll(existingList);
        return commentList;
    }

    private void sendComment(final int type, final String content, String areaId) {
        // Text shorter than 3 characters is rejected before the login check. For example, "ok"
        // (length 2) only shows a toast.
        if (content.length() < 3) {
            ToastUtils.showToastNoRepeat(getString(R.string.toast_please_write_more));
            return;
        }
        // A logged-out user is sent to login and nothing is posted; the typed text stays in the
        // box.
        if (!ApiManager.getAccountApi().isLogined()) {
            GameDetailLauncher.openLogin(mContext);
            return;
        }
        showProgressDialog(R.string.sending);
        HallApi2.getInstance().postComment(new HallApi2.PostCommentListener() {

            @Override
            public void onCommentPosted(int result, String area, Long time, String id) {
                // Input state is cleared for every result code, before the switch: the hint is
                // dropped, so an empty box can't resend it until the next load.
                dismissProgressDialog();
                replyHint = "";
                commentEdit.setText("");
                resetComment();
                commentEdit.setHint(getResources().getString(R.string.comment_hint));
                // Codes 1 and 3 count as success; 2, 4 and 10 show their own toast and stop. Any
                // other code skips the switch, so the comment is still added locally.
                switch (result) {
                    case 1:
                    case 3:
                        ToastUtils.showToastNoRepeat(getString(R.string.chat_sendmessage_success));
                        break;
                    case 2:
                        ToastUtils.showToastNoRepeat(getString(R.string.toast_canot_write));
                        return;
                    case 4:
                        ToastUtils.showToastNoRepeat(getString(R.string.toast_write_frequently));
                        return;
                    case 10:
                        ToastUtils.showToastNoRepeat(getString(R.string.toast_write_fail));
                        return;
                }

                // Builds the new comment locally from the server's time, area and id plus the
                // current profile, using empty image URLs when no portrait data exists.
                UserDataCenter mUserDataCenter = UserDataCenter.getInstance();
                PortraitData portraitData = mUserDataCenter.getPortraitData();
                Comment comment = new Comment();
                comment.setTime(time);
                comment.setArea(area);
                comment.setUserName(ProfileManager.getInstance().getUserProfile().getNickName());
                comment.setHeadImg(portraitData == null ? "" : portraitData.portraiturl);
                comment.setHeadFrameUrl(portraitData != null ? portraitData.headframeUrl : "");
                comment.setId(id);
                comment.setUserId(ProfileManager.getInstance().getUserProfile().getUserId());
                comment.setContent(content);
                addComment(comment, type, replyIndex);
            }

            @Override
            public void onFailure(String result) {
                dismissProgressDialog();
                ToastUtils.showToastNoRepeat(getString(R.string.network_error));
            }

        }, type, areaId, content, getRequestTag());

    }

    private void loadReplyHint() {
        HallApi2.getInstance().getDefaultComment(new HallApi2.DefaultCommentListener() {

            @Override
            public void onCommentText(String defaultContent) {
                // Stored even when empty, so an empty server reply clears any earlier hint; a
                // non-empty one becomes the box hint and turns the button green.
                replyHint = defaultContent;
                if (!TextUtils.isEmpty(replyHint)) {
                    commentEdit.setHint(replyHint);
                    commentButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_btn_green_fill));
                }
            }

            // Failures are ignored and the previous hint stays in effect.
            @Override
            public void onRequestFailed(String errorString) {
            }
        }, getRequestTag());
    }

    public void resetComment() {
        // The input service lookup only decides whether to dismiss the keyboard; the hint reset
        // below runs either way.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            AndroidInputBoard.dismissInputMethod(commentEdit);
        }
        // Only an empty box is reset; the default hint is restored only when no reply hint is
        // active, so a server hint stays visible.
        if (TextUtils.isEmpty(commentEdit.getText().toString())) {
            if (TextUtils.isEmpty(replyHint)) {
                commentEdit.setHint(getResources().getString(R.string.comment_hint));
            }
            commentButton.setText(getString(R.string.comment));
        }
    }
}
