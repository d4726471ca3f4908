/*
 * Shows one news item as a web page in the header of a pull-to-refresh comment list, and lets the
 * user post comments or replies below it. onCreate reads the News extra, builds the views, asks
 * for a suggested comment text, requests page 1 of comments, wires the listeners and then starts
 * loading the article. The network callbacks later update the shared comments list and the
 * pageIndex, hintText and replyMode fields. Pulling from the end of the list requests the next
 * page. Each successful post inserts a local Comment, so it appears without reloading the list.
 */
package com.uc108.mobile.gamecenter.ui;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ct108.sdk.profile.ProfileManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.uc108.ctimageloader.data.ImageData;
import com.uc108.ctimageloader.database.PortraitImageDataOperator;
import com.uc108.gamecenter.commonutils.utils.AndroidInputBoard;
import com.uc108.gamecenter.commonutils.utils.CollectionUtils;
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.hallcommonutils.utils.CommonUtilsInHall;
import com.uc108.hallcommonutils.utils.HallRequestUtils;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.basecontent.widget.EmptyView;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.bean.Comment;
import com.uc108.mobile.gamecenter.bean.News;
import com.uc108.mobile.gamecenter.hallapi.HallApi2;
import com.uc108.mobile.gamecenter.ui.adapter.CommentAdapter;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class NewsDetailActivity extends BaseGameActivity implements PullToRefreshBase.OnRefreshListener{

	/**
	 * Read once from the "news" intent extra; when it is absent, newsId, newsTitle and
	 * newsClassName stay null and are passed on as null.
	 */
	private News news;
	private String newsId;
	private String newsTitle;
	private String newsClassName;
	private TextView toolbarTitle;
	private View headerView;
	private WebView webView;
	private PullToRefreshListView pullToRefreshListView;
	private ListView commentListView;
	private EditText commentInput;
	private Button commentButton;
	private ImageButton backButton;
	private EmptyView emptyView;
	/**
	 * Backing list for commentAdapter; it starts with a placeholder entry, and both loadComments
	 * and sendComment change it before refreshing the adapter.
	 */
	private List<Comment> comments = new ArrayList<Comment>();
	private CommentAdapter commentAdapter;
	/**
	 * Next page to request, starting at 1; it advances only when a page returns at least one
	 * comment, so an empty page is requested again on the next pull.
	 */
	private int pageIndex = 1;
    /**
     * When true, the send button posts a type-3 reply to replyTarget instead of a type-2 comment
     * on the news; touching the list or getting a post response clears it.
     */
    private boolean replyMode = false;
	/**
	 * Index into comments whose reply list receives a successful type-3 post.
	 */
	private int replyPosition;
	private Comment replyTarget;
	private View placeholderView;
	/**
	 * Suggested comment text from the server; when it is non-empty and the input box is empty, the
	 * send button posts this text. It is cleared after each post response.
	 */
	private String hintText = "";
	private String defaultText = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_news_detail);

		news = (News) getIntent().getSerializableExtra("news");


		if(news!=null){
			newsId = String.valueOf(news.getId());
			newsClassName = news.getClassName();
			newsTitle = String.valueOf(news.getTitle());
		}
		// Order matters: initViews creates commentInput, commentButton, emptyView and webView,
		// which the later calls and their callbacks all use.
		initViews();
		loadCommentHint();
		loadComments(newsId);
		initListeners();
		initWebView();

	}


	/**
	 * Shows the loading state in emptyView and loads the article URL with the hall request
	 * headers. It installs a client that hides emptyView when a page finishes and turns it into a
	 * reload button on error.
	 */
	private void initWebView() {
		emptyView.setLoading(R.string.loading);

		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webView.getSettings().setDefaultFontSize(15);
		webView.loadUrl(HallApi2.getNewsInfoUrl(newsId), HallRequestUtils.getHeaderMap());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebChromeClient(new WebChromeClient());
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				emptyView.setVisibility(View.GONE);
				super.onPageFinished(view, url);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Every navigation stays in this WebView because the method returns true; links on
				// the article's host get the request headers again, and other hosts are loaded
				// without them.
				if (isSameHost(url, HallApi2.getNewsInfoUrl(newsId))) {
					view.loadUrl(url, HallRequestUtils.getHeaderMap());
				} else {
					view.loadUrl(url);
				}
				return true;
			}
			@Override
			public void onReceivedError(final WebView view, int errorCode, String description, String failingUrl) {
				// emptyView is reused as an error overlay; its reload button requests the article
				// URL again, with headers, on the same WebView.
				emptyView.setVisibility(View.VISIBLE);
				emptyView.setReload(R.string.load_fail, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						view.loadUrl(HallApi2.getNewsInfoUrl(newsId), HallRequestUtils.getHeaderMap());
					}
				});
			}
		});



	}

	private static boolean isSameHost(String url, String baseUrl) {
		if (url == null || baseUrl == null) {
			return false;
		}
		String host = Uri.parse(url).getHost();
		String baseHost = Uri.parse(baseUrl).getHost();
		return host != null && baseHost != null && host.equalsIgnoreCase(baseHost);
	}

	@Override
	protected void onDestroy() {
		if (webView != null) {
			// The WebView is detached from the list header before destroy, so it is no longer in a
			// view hierarchy when it is released.
			if (webView.getParent() instanceof ViewGroup) {
				((ViewGroup) webView.getParent()).removeView(webView);
			}
			webView.destroy();
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// WebView.onPause is invoked by reflection
		try
		{
			// Any lookup or invocation failure is only printed, so super.onPause still runs.
			Class<?> clazz = webView.getClass();
			Method method = clazz.getMethod("onPause");
			method.invoke(webView, (Object[]) null);
		}
		catch (IllegalAccessException e)
		{
			e.printStackTrace();
		}
		catch (InvocationTargetException e)
		{
			e.printStackTrace();
		}
		catch (NoSuchMethodException e)
		{
			e.printStackTrace();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {

		try
		{
			// The same reflective call as in onPause, for the WebView's no-argument onResume;
			// failures are printed and super.onResume still runs.
			Class<?> clazz = webView.getClass();
			Method method = clazz.getMethod("onResume");
			method.invoke(webView, (Object[]) null);
		}
		catch (IllegalAccessException e)
		{
			e.printStackTrace();
		}
		catch (InvocationTargetException e)
		{
			e.printStackTrace();
		}
		catch (NoSuchMethodException e)
		{
			e.printStackTrace();
		}
		super.onResume();
	}

	private void initViews(){
		emptyView = (EmptyView) findViewById(R.id.empty_view);

		// The WebView lives in a header view inflated from its own layout and added to the list,
		// so the article scrolls together with the comments below it.
		headerView = View.inflate(mContext,R.layout.news_detail_header,null);
		webView = (WebView) headerView.findViewById(R.id.news_detail_wv);
		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.listview);
		commentListView = pullToRefreshListView.getRefreshableView();

		commentListView.addHeaderView(headerView);
		pullToRefreshListView.setOnRefreshListener(this);
		// Only pulling past the last row triggers onRefresh, which loads the next comment page.
		pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		pullToRefreshListView.getLoadingLayoutProxy().setRefreshingLabel("正在加载");
		pullToRefreshListView.getLoadingLayoutProxy().setPullLabel("上拉加载更多");
		pullToRefreshListView.getLoadingLayoutProxy().setReleaseLabel("释放开始加载");
		commentListView = pullToRefreshListView.getRefreshableView();
		// placeholder entry with id "0", removed once real comments arrive
		Comment loadingBean = new Comment();
		loadingBean.setId("0");
		comments.add(loadingBean);
		commentAdapter = new CommentAdapter(this, comments, CommentAdapter.CommentLayoutType.COMMENT_IN_NEWS);
		pullToRefreshListView.setAdapter(commentAdapter);

		toolbarTitle = (TextView) findViewById(R.id.toolbar_tv);
		toolbarTitle.setText(newsClassName);
		backButton = (ImageButton) findViewById(R.id.ibtn_back);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
			}
		});

		commentInput = (EditText) findViewById(R.id.comment_et);

		commentButton = (Button)findViewById(R.id.comment_btn);

	}

	private void initListeners(){

		commentButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Rapid repeated taps are dropped before any validation.
				if (CommonUtilsInHall.isFastDouleClick()) {
					return;
				}
				// Input is checked only when there is no suggestion; with a suggestion, an empty
				// box is allowed because the suggestion can be sent instead. E.g. an empty
				// hintText and the input "   " show the not-all-empty toast.
				if(TextUtils.isEmpty(hintText)){
					if( TextUtils.isEmpty(commentInput.getText().toString())){
						ToastUtils.showToastNoRepeat(R.string.please_input_content);
						return;
					}else{
						if(commentInput.getText().toString().trim().isEmpty()){
							ToastUtils.showToastNoRepeat(R.string.not_all_empty);
							return;
						}
					}
				}
				// Replies post type 3 with the target comment's id as targetId; plain comments
				// post type 2 with newsId.
				if (replyMode) {
					if(TextUtils.isEmpty(hintText)){
						sendComment(3, commentInput.getText().toString().trim(), replyTarget.getId());
					}else {
						sendComment(3, commentInput.getText().toString().trim(), replyTarget.getId());
					}
				} else {
					// With a suggestion present and the box empty, the suggestion itself is sent
					// as the comment text.
					if(!TextUtils.isEmpty(hintText)&&TextUtils.isEmpty(commentInput.getText().toString())){
						sendComment(2, hintText, newsId);
					}else{
						if(commentInput.getText().toString().trim().isEmpty()){
							ToastUtils.showToastNoRepeat(R.string.not_all_empty);
							return;
						}
						sendComment(2, commentInput.getText().toString().trim(), newsId);
					}
				}
			}
		});

		commentInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// The button shows green whenever the box holds any text, including spaces, and
				// gray when it is empty; loadCommentHint also turns it green when a suggestion
				// arrives.
				if (TextUtils.isEmpty(s.toString())) {
					commentButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_comment_send_gray));
				} else {
					commentButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_btn_green_fill));
				}
			}
		});

		// Any touch on the list leaves reply mode and hides the keyboard; returning false lets the
		// list still scroll and handle clicks.
		commentListView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (replyMode) {
					replyMode = false;
				}
				resetComment();
				return false;
			}
		});

	}
	/**
	 * A non-empty answer becomes the input hint and switches the send button to its green look; on
	 * failure hintText stays empty.
	 */
	private void loadCommentHint() {
		HallApi2.getInstance().getDefaultComment(new HallApi2.DefaultCommentListener() {
			@Override
			public void onCommentText(String text) {
				hintText = text;
				if(!TextUtils.isEmpty(hintText)){
					commentInput.setHint(hintText);
					commentButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_btn_green_fill));
				}
			}

			@Override
			public void onRequestFailed(String err) {

			}

		} ,getRequestTag());
	}


	/**
	 * Rejects content shorter than 3 characters and sends a user who is not logged in to login,
	 * then posts while a progress dialog is shown. On a response, the input and reply state are
	 * reset first. Status 2, 4 and 10 stop there with a toast, while 1, 3 and any other code go on
	 * to add the new comment locally.
	 */
	private void sendComment(final int type, final String content, final String targetId) {
		// Typed text arrives here already trimmed, so "  ok  " arrives as "ok" (2 characters) and
		// is refused.
		if (content.length() < 3) {
			ToastUtils.showToastNoRepeat("请再写几个字吧");
			return;
		}
		if (!ApiManager.getAccountApi().isLogined()) {
			GameDetailLauncher.openLogin(mContext);
			return;
		}

		showProgressDialog(R.string.sending);
		HallApi2.getInstance().postComment(new HallApi2.PostCommentListener() {
			@Override
			public void onCommentPosted(int statusCode, String area, Long time, String id) {
				dismissProgressDialog();
				replyMode = false;
				commentInput.setText("");
				resetComment();
				commentInput.setHint(getResources().getString(R.string.comment_hint));
				hintText = "";
				switch (statusCode) {
					case 1:
						Toast.makeText(getApplicationContext(), "发送成功", Toast.LENGTH_SHORT).show();
						break;
					case 2:
						Toast.makeText(getApplicationContext(), "您已经被禁言", Toast.LENGTH_SHORT).show();
						return;
					case 3:
						Toast.makeText(getApplicationContext(), "发送成功", Toast.LENGTH_SHORT).show();
						break;
					case 4:
						ToastUtils.showToastNoRepeat("评论频繁，稍后再试");
						return;
					case 10:
						ToastUtils.showToastNoRepeat("评论失败");
						return;
				}
				// The avatar URL comes from the cached portrait of the logged-in user; without
				// one, the new comment gets an empty head image.
				ImageData imageData = PortraitImageDataOperator.getUserAvatar(ProfileManager.getInstance().getUserProfile().getUserId() + "");
				String headImg = "";
				if (null != imageData) {
					headImg = imageData.url;
				}

				Comment comment = new Comment();
				comment.setHeadImg(headImg);
				comment.setTime(time);
				comment.setArea(area);
				comment.setId(id);
				comment.setUserName(ProfileManager.getInstance().getUserProfile().getNickName());
				comment.setContent(content);
				// A reply is appended to the reply list of the comment at replyPosition, creating
				// the list when it is null or empty. A top-level comment goes to index 0 after the
				// "0" placeholder is dropped.
				if (type == 3) {
					if (CollectionUtils.isNotEmpty(comments.get(replyPosition).getListReply())) {
						comments.get(replyPosition).getListReply().add(comment);
					} else {
						List<Comment> commentList = new ArrayList<Comment>();
						commentList.add(comment);
						comments.get(replyPosition).setListReply(commentList);
					}
				} else {
					if (CollectionUtils.isNotEmpty(comments) && comments.get(0).getId().equals("0")){
						comments.remove(0);
					}
					comments.add(0, comment);
				}
				commentAdapter.notifyDataSetChanged();
			}

			@Override
			public void onFailure(String msg) {
				dismissProgressDialog();
				Toast.makeText(getApplicationContext(), "网络异常，请稍后再试。", Toast.LENGTH_SHORT).show();
			}
		}, type, targetId, content, getRequestTag());
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first walks the WebView's history, so links followed inside the article are undone
		// before the activity closes.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void loadComments(String gameId) {
		// Requests 10 comments of page pageIndex for the given id, with the same type 2 that
		// sendComment uses for news comments.
		HallApi2.getInstance().getCommentList(new HallApi2.CommentListListener() {
			@Override
			public void onCommentList(List<Comment> newComments, int totalNum) {
				// On the first page, new comments are appended after the placeholder. The
				// placeholder is dropped only when something else is now in the list; with no
				// comments it remains the single row.
				if(pageIndex == 1){
					if(CollectionUtils.isNotEmpty(newComments)){
						pageIndex++ ;
					}
					List<Comment> addList = new ArrayList<Comment>();
					addList = excludeExisting(comments, newComments);
					comments.addAll(addList);
					if(comments.size()>1){
						if(comments.get(0).getId().equals("0")){
							comments.remove(0);
						}
					}
					commentAdapter.setComments(comments);

				} else {
					if(CollectionUtils.isNotEmpty(newComments)){
						pageIndex++ ;
					}
					List<Comment> addList = new ArrayList<Comment>();
					// Later pages go through the adapter's addComments, after comments already in
					// the list are filtered out.
					addList = excludeExisting(comments, newComments);
					commentAdapter.addComments(addList);
				}
				// The pull animation ends on both success and failure, so the list can be pulled
				// again.
				pullToRefreshListView.onRefreshComplete();
			}

			@Override
			public void onFailure(String msg) {
				pullToRefreshListView.onRefreshComplete();
				ToastUtils.showToastNoRepeat(R.string.network_error);

			}
		}, 2, gameId, 10, pageIndex, getRequestTag());
	}


	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		loadComments(newsId);
	}

	/**
	 * Removes from newComments, in place, every element equal to one in orig (using Comment's
	 * equals) and returns that same list; orig is unchanged. E.g. orig [A,B] and new [B,C] give
	 * [C].
	 */
	private static List<Comment> excludeExisting(List<Comment> orig, List<Comment> newComments) {
		newComments.removeAll(orig);
		return newComments;
	}
    /**
     * Hides the keyboard. When the box is empty, it restores the default hint unless a suggestion
     * is showing, resets the button label and leaves reply mode; text already typed is left as is.
     */
    public void resetComment() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            AndroidInputBoard.dismissInputMethod(commentInput);
        }
        if (TextUtils.isEmpty(commentInput.getText().toString())) {
        	if(TextUtils.isEmpty(hintText)){
                commentInput.setHint(getResources().getString(R.string.comment_hint));
        	}
            commentButton.setText("评论");
            replyMode = false;
        }
    }

}
