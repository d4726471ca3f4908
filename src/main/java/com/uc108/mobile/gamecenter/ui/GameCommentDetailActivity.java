/*
 * Shows one comment passed in the launching Intent above a paged, pull-to-refresh list of its
 * replies, and lets the user post a reply to it. onCreate reads the comment, binds the views,
 * fills the header from the comment and then requests page 1. loadComments fetches a page for the
 * comment's id, and showComments merges the result into the shared comments list and advances
 * page. A successful post is built into a local Comment and appended by addComment, so the list
 * and reply count change without a reload. Every request carries getRequestTag(), which onDestroy
 * uses to cancel them all.
 */
package com.uc108.mobile.gamecenter.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ct108.sdk.profile.ProfileManager;
import com.ct108.tcysdk.data.struct.PortraitData;
import com.dd.processbutton.iml.SubmitProcessButton;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cymevo.m.cthttp.RequestManager;
import com.cymevo.m.widgets.portrait.PortraitAndFrameView;
import com.uc108.ctimageloader.data.ImageData;
import com.uc108.ctimageloader.database.PortraitImageDataOperator;
import com.uc108.gamecenter.commonutils.utils.AndroidInputBoard;
import com.uc108.gamecenter.commonutils.utils.CollectionUtils;
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.hallcommonutils.utils.CommonUtilsInHall;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.basecontent.utils.EventUtil;
import com.uc108.mobile.basecontent.widget.EmptyView;
import com.uc108.mobile.ctdatacenter.data.UserDataCenter;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.bean.Comment;
import com.uc108.mobile.gamecenter.hallapi.HallApi2;
import com.uc108.mobile.gamecenter.util.GameCenterUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏评论回复详情
 */

public class GameCommentDetailActivity extends BaseGameActivity implements PullToRefreshBase.OnRefreshListener2{
    private ImageButton backButton;

    private ImageView detailImageView;
    private EmptyView emptyView;

    private PullToRefreshListView listView;
    private ListView listViewContent;

    /**
     * Backing list handed to the adapter; showComments (page 1) and addComment add to it, and
     * removeDuplicates filters incoming pages against it.
     */
    private List<Comment> comments = new ArrayList<>();
    private com.uc108.mobile.gamecenter.ui.adapter.CommentAdapter2 adapter;

    private RelativeLayout footerLayout, headerLayout;
    private PortraitAndFrameView portraitView;
    private TextView commentTv;
    private TextView commentTimeTv, nickNameTv;

    private LinearLayout commentLayout;
    private EditText commentEditText;
    private Button commentButton;

    private TextView replyCountTv, cityTv;
    /**
     * 1-based page that the next loadComments requests; it is advanced only after a non-empty
     * response, so an empty page is requested again on the next pull-up.
     */
    private int page = 1;
    private int pageSize = 10;

    /**
     * Read from the "comment" extra and dereferenced without a null check by setupContent, the
     * listeners and loadComments, so the launching Intent has to supply it.
     */
    private Comment comment;//当前查看的评论

    /**
     * One-shot request to open the keyboard: focusCommentInput acts only while this is true and
     * then clears it.
     */
    private boolean showSoftInput = false;
    /**
     * Server total from the last load, bumped locally by addComment after each successful post.
     */
    private int replyCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_comment_detail);
        comment = (Comment) getIntent().getSerializableExtra("comment");
        showSoftInput = getIntent().getBooleanExtra("is_show_soft_input", false);
        // initView has to run first, because setupContent, bindListeners and setupDownloadButton
        // all use the views it assigns, including the inherited downloadButton.
        initView();
        setupContent();
        bindListeners();
        setupDownloadButton();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // The list is never cleared here, so a refresh keeps the existing rows and adds only those
        // that removeDuplicates lets through.
        page = 1;
        loadComments();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Uses page as showComments last left it, which is one past the last non-empty page.
        loadComments();
    }

    private void bindListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameCommentDetailActivity.this.finish();
                GameCommentDetailActivity.this.overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
            }
        });
        detailImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtilsInHall.isFastDouleClick()) return;

                doIconDetailClick(v);
            }
        });
        // Touching the list hides the keyboard; returning false leaves the event to the list so it
        // still scrolls and clicks.
        listViewContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                resetComment();
                return false;
            }
        });

        commentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkCommentValid()) return;
                // Type 3 is the same type loadComments passes to getCommentList, and the viewed
                // comment's id makes the post a reply to it.
                sendComment(3, commentEditText.getText().toString().trim(), comment.getId());
            }
        });

        commentEditText.addTextChangedListener(textWatcher);

        replyCountTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the flag first, since focusCommentInput does nothing while it is false.
                showSoftInput = true;
                focusCommentInput();
            }
        });
        nickNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventUtil.onEvent("event_click_comment_username");
                // Passes the viewer's own user id and the comment author's id.
                GameDetailLauncher.openUserInfo(mContext, String.valueOf(ProfileManager.getInstance().getUserProfile().getUserId()),
                        String.valueOf(comment.getUserId()), "");
            }
        });
        portraitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventUtil.onEvent("event_click_comment_head");
                GameDetailLauncher.openUserInfo(mContext, String.valueOf(ProfileManager.getInstance().getUserProfile().getUserId()),
                        String.valueOf(comment.getUserId()), "");
            }
        });
    }

    /**
     * Rejects fast double taps, empty input, and whitespace-only input; for example "   " passes
     * the isEmpty check but trims to "" and shows not_all_empty.
     */
    private boolean checkCommentValid() {
        if (CommonUtilsInHall.isFastDouleClick()) {
            return false;
        }
        if (TextUtils.isEmpty(commentEditText.getText().toString())) {
            ToastUtils.showToastNoRepeat(R.string.please_input_content);
            return false;
        } else if (commentEditText.getText().toString().trim().isEmpty()) {
            ToastUtils.showToastNoRepeat(R.string.not_all_empty);
            return false;
        }
        return true;
    }

    public void initView() {
        backButton = (ImageButton) findViewById(R.id.ibtn_back);
        detailImageView = (ImageView) findViewById(R.id.iv_detail);
        downloadButton = (SubmitProcessButton) findViewById(R.id.spbtn_download);
        commentLayout = (LinearLayout) findViewById(R.id.comment_ll);
        listView = (PullToRefreshListView) findViewById(R.id.listview);
        listView.setOnRefreshListener(this);
        // Both directions are allowed until the first page arrives, after which showComments may
        // restrict the mode to pull-down only.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.getLoadingLayoutProxy().setRefreshingLabel(getString(R.string.pulltorefresh_loading));
        listView.getLoadingLayoutProxy().setPullLabel(getString(R.string.nearby_foot));
        listView.getLoadingLayoutProxy().setReleaseLabel(getString(R.string.loosen_to_start_load));

        listViewContent = listView.getRefreshableView();
        headerLayout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.header_comment_detail, null);
        // Header and footer are added here, before setupContent calls setAdapter.
        listViewContent.addHeaderView(headerLayout);

        footerLayout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.footer_comment_detail, null);
        listViewContent.addFooterView(footerLayout);
        portraitView = (PortraitAndFrameView) findViewById(R.id.head_iv);
        cityTv = (TextView) findViewById(R.id.city_tv);
        commentTv = (TextView) findViewById(R.id.comment_tv);
        replyCountTv = (TextView) findViewById(R.id.tv_reply_count);
        commentTimeTv = (TextView) findViewById(R.id.comment_time_tv);
        nickNameTv = (TextView) findViewById(R.id.nick_name_tv);
        emptyView = (EmptyView) findViewById(R.id.empty_view);
        commentEditText = (EditText) findViewById(R.id.comment_et);
        commentButton = (Button) findViewById(R.id.comment_btn);
    }


    private void setupContent() {
        // The empty view shows loading until the first response hides it or the failure path turns
        // it into a reload prompt.
        emptyView.setLoading(getString(R.string.loading));
        if (null == adapter) {
            adapter = new com.uc108.mobile.gamecenter.ui.adapter.CommentAdapter2(this, comments);
        }
        listView.setAdapter(adapter);
        String nameIfFriend = ApiManager.getFriendApi().getFriendShowNameIfIsFriend(String.valueOf(comment.getUserId()));
        // Prefers the friend display name and falls back to the author's user name; the same rule
        // fills nickNameTv in bindCommentInfo.
        String showName = TextUtils.isEmpty(nameIfFriend) ? comment.getUserName() : nameIfFriend;
        commentEditText.setHint("" + showName);
        bindCommentInfo();
        loadComments();
    }


    private void focusCommentInput() {
        if (showSoftInput) {
            commentEditText.requestFocus();
            AndroidInputBoard.showInputMethod(commentEditText);
            showSoftInput = false;
        }
    }

    private void bindCommentInfo() {
        portraitView.loadPortrait(comment.getHeadImg(), comment.getHeadFrameUrl());
        commentTv.setText(comment.getContent());
        commentTimeTv.setText(GameCenterUtils.formatTime(comment.getTime()));
        cityTv.setText(comment.getArea());
        String nameIfFriend = ApiManager.getFriendApi().getFriendShowNameIfIsFriend(String.valueOf(comment.getUserId()));
        if (!TextUtils.isEmpty(nameIfFriend)) {
            nickNameTv.setText(nameIfFriend);
        } else {
            nickNameTv.setText(comment.getUserName());
        }
    }


    /**
     * Both callbacks call onRefreshComplete so the pull indicator stops. On failure, the reload
     * prompt appends desc to load_fail, and tapping it requests the same page again.
     */
    private void loadComments() {
        HallApi2.getInstance().getCommentList(
                new HallApi2.CommentListListener() {
                    @Override
                    public void onCommentList(List<Comment> commentList, int replyCount) {
                        GameCommentDetailActivity.this.replyCount = replyCount;
                        replyCountTv.setText(GameCenterUtils.formatCount(GameCommentDetailActivity.this.replyCount));
                        emptyView.setVisibility(View.GONE);
                        showComments(commentList);
                        listView.onRefreshComplete();
                    }

                    @Override
                    public void onFailure(String desc) {
                        listView.onRefreshComplete();
                        emptyView.setReload(getResources().getString(R.string.load_fail) + desc, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                emptyView.setLoading(getString(R.string.loading));
                                loadComments();
                            }
                        });
                    }
                },
                3,
                comment.getId(),
                pageSize,
                page,
                getRequestTag());
    }

    /**
     * For page 1 the footer is shown only when there are no replies, and a pending keyboard
     * request is served once the data is in. Fewer than 5 results allow only pull-down: 3 replies
     * give PULL_FROM_START, while 10 give BOTH. Later pages go through appendComments instead of
     * the shared list.
     */
    private void showComments(List<Comment> commentList) {
        if (page == 1) {
            if (CollectionUtils.isEmpty(commentList)) {
                footerLayout.setVisibility(View.VISIBLE);
            } else {
                footerLayout.setVisibility(View.GONE);
            }
            focusCommentInput();
            if (CollectionUtils.isNotEmpty(commentList)) {
                if (commentList.size() < 5) {
                    listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    listView.setMode(PullToRefreshBase.Mode.BOTH);

                }
                // Advances only when the page had items, so an empty first page is requested again
                // on the next refresh.
                page++;

            } else {
                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
            List<Comment> tmpList = new ArrayList<>();
            // Incoming replies already present in comments are dropped, so pages that overlap
            // earlier results do not show rows twice.
            tmpList = removeDuplicates(comments, commentList);

            comments.addAll(tmpList);
            adapter.setComments(comments);
        } else {
            // For later pages the deduplicated items go through the adapter's appendComments
            // rather than into comments.
            if (CollectionUtils.isNotEmpty(commentList)) {
                page++;
            }
            List<Comment> tmpList = new ArrayList<>();
            tmpList = removeDuplicates(comments, commentList);
            adapter.appendComments(tmpList);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseResources();
        // Cancels the requests made with this activity's tag so their callbacks are not left
        // pending after destroy.
        RequestManager.getInstance().cancelAll(getRequestTag());
    }


    /**
     * Mutates cb in place, removing every element equal to an element of ca, and returns cb
     * itself; for example ca [A,B] with cb [B,C] leaves cb as [C].
     */
    private static List<Comment> removeDuplicates(List<Comment> ca, List<Comment> cb) {
        cb.removeAll(ca);
        return cb;
    }


    /**
     * 评论
     */
    private void sendComment(int type, final String content, String commentId) {
        // The caller has already trimmed content, so "ok" (length 2) is refused here before any
        // login check or request.
        if (content.length() < 3) {
            ToastUtils.showToastNoRepeat(getString(R.string.toast_please_write_more));
            return;
        }
        // A signed-out user is sent to the login screen and no request is made.
        if (!ApiManager.getAccountApi().isLogined()){
            GameDetailLauncher.openLogin(mContext);
            return;
        }
        // Both callbacks dismiss this dialog.
        showProgressDialog(R.string.sending);
        HallApi2.getInstance().postComment(new HallApi2.PostCommentListener() {
            @Override
            public void onCommentPosted(int code, String area, Long createdTime, String iceId) {
                dismissProgressDialog();
                // Input, keyboard and hint are reset for every response code, including the codes
                // that stop early below.
                commentEditText.setText("");
                resetComment();
                commentEditText.setHint(getResources().getString(R.string.comment_hint));

                // Codes 2, 4 and 10 show their toast and return without adding a row. Codes 1 and
                // 3 show success, and any other code falls through silently, so in all three cases
                // the local reply is still added.
                switch (code) {
                    case 1:
                        ToastUtils.showToastNoRepeat(getString(R.string.chat_sendmessage_success));
                        break;
                    case 2:
                        ToastUtils.showToastNoRepeat(getString(R.string.toast_canot_write));
                        return;
                    case 3:
                        ToastUtils.showToastNoRepeat(getString(R.string.chat_sendmessage_success));
                        break;
                    case 4:
                        ToastUtils.showToastNoRepeat(getString(R.string.toast_write_frequently));
                        return;
                    case 10:
                        ToastUtils.showToastNoRepeat(getString(R.string.toast_write_fail));
                        return;
                    default:
                        break;
                }
                // Builds the new reply from the local profile and the server's area, time and id,
                // so it can be shown without reloading.
                PortraitData mPortraitData = UserDataCenter.getInstance().getPortraitData();
                Comment commentT = new Comment();
                commentT.setTime(createdTime);
                commentT.setArea(area);
                commentT.setUserName(ProfileManager.getInstance().getUserProfile().getNickName());
                if (null != mPortraitData)
                    commentT.setHeadImg(mPortraitData.portraiturl);
                // Without portrait data or a frame URL, the cached avatar is consulted: its url
                // becomes the frame only when portrait data exists, "" otherwise, and nothing is
                // set if no avatar is cached.
                if (null == mPortraitData || null == mPortraitData.headframeUrl) {
                    ImageData userAvatar = PortraitImageDataOperator.getUserAvatar(UserDataCenter.getInstance().getUserID() + "");
                    if (null != userAvatar)
                        commentT.setHeadFrameUrl(null != mPortraitData ? userAvatar.url : "");
                } else {
                    commentT.setHeadFrameUrl(null == mPortraitData ? "" : mPortraitData.headframeUrl);
                }
                commentT.setId(iceId);
                commentT.setUserId(ProfileManager.getInstance().getUserProfile().getUserId());
                commentT.setContent(content);
                addComment(commentT);
            }

            @Override
            public void onFailure(String desc) {
                // The input text is kept on failure, since only the success path clears it.
                dismissProgressDialog();
                ToastUtils.showToastNoRepeat(getString(R.string.network_error));
            }
        }, type, commentId, content, getRequestTag());
    }

    /**
     * 重置，使软键盘收起
     */
    public void resetComment() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(mContext.INPUT_METHOD_SERVICE);
        if (imm != null) {
            AndroidInputBoard.dismissInputMethod(commentEditText);
        }
        if (TextUtils.isEmpty(commentEditText.getText().toString())) {
            commentEditText.setHint(getResources().getString(R.string.comment_hint));
            commentButton.setText(getString(R.string.comment));
        }
    }

    /**
     * Only afterTextChanged acts: it shows the gray send background for empty text and the green
     * one otherwise, so whitespace alone already turns it green.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s.toString())) {
                commentButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_comment_send_gray));
            } else {
                commentButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_btn_green_fill));
            }
        }
    };

    /**
     * Increments the count, hides the no-replies footer, and appends to comments, the list handed
     * to the adapter, before notifying it.
     */
    private void addComment(Comment mComment) {
        replyCount++;
        replyCountTv.setText(GameCenterUtils.formatCount(replyCount));
        footerLayout.setVisibility(View.GONE);
        comments.add(mComment);
        adapter.notifyDataSetChanged();
    }
}
