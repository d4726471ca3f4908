/*
 * Searches users by keyword and shows up to four recommended users, each list backed by its own
 * FriendListAdapter that also handles item clicks. onCreate builds the views and then
 * initAdapters, which also starts loading recommendations on TaskExecutor, and then bindListeners.
 * That order matters because bindListeners registers the adapters as item click listeners. A
 * search replaces the search list and hides the recommendations. The IsFriend flags of both lists
 * are recomputed in onStart and after every callback from the shared TcysdkListenerWrapper, which
 * bindListeners registers and onDestroy removes.
 */
package com.uc108.mobile.gamecenter.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ct108.plugin.AppProtocol;
import com.ct108.tcysdk.TcysdkListener;
import com.ct108.tcysdk.TcysdkListenerWrapper;
import com.ct108.tcysdk.action.ActionSearchFriend;
import com.ct108.tcysdk.data.struct.SearchUserData;
import com.ct108.tcysdk.listener.OnActionGetListener;
import com.ct108.tcysdk.tools.SensitiveWord;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.abstracts.PlayAbstractActivity;
import com.uc108.mobile.gamecenter.ui.adapter.FriendListAdapter;
import com.uc108.mobile.gamecenter.util.AppInfoUtils;
import com.uc108.mobile.gamecenter.util.DialogUtil;
import com.uc108.mobile.gamecenter.util.ListUtil;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.gamecenter.util.RecommendUtil;
import com.uc108.mobile.gamecenter.util.TaskExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

public class FriendSearchActivity extends PlayAbstractActivity {
    private ImageButton backButton;
    private ImageView clearIcon;
    private ImageView searchIcon;
    private EditText searchEdit;
    private LinearLayout searchResultLayout;
    private LinearLayout recommendLayout;
    private ListView searchListView;
    private ListView recommendListView;
    /**
     * Both list fields are handed to the adapters at creation and later reassigned: search results
     * replace the first and a sublist may replace the second. Each time, the new list is passed
     * through setData, and updateFriendFlags iterates whatever list the fields hold.
     */
    private List<SearchUserData> searchResults = new ArrayList<SearchUserData>();
    private List<SearchUserData> recommendUsers = new ArrayList<SearchUserData>();
    private TextView noDataView;
    private TextView recommendTipsView;
    /**
     * Last keyword the watcher handled, so a pass triggered by the filter's own setText with
     * unchanged text does nothing.
     */
    private String lastKeyword = "";
    private FriendListAdapter searchAdapter;
    private FriendListAdapter recommendAdapter;
    private RecommendCallback recommendCallback;
    /**
     * Set to the current time each time the recommendation task starts running.
     */
    long lastRecommendTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_search);
        initViews();
        initAdapters();
        bindListeners();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Recomputes the friend flags each time the screen becomes visible again, for example
        // after an add-friend screen closes.
        updateFriendFlags();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener added in bindListeners from the singleton wrapper, so callbacks
        // stop reaching this activity once it is destroyed.
        TcysdkListenerWrapper.getInstance().removeListener(tcysdkListener);
    }

    private void initViews() {
        backButton = (ImageButton) findViewById(R.id.ibtn_back);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
            }
        });
        searchResultLayout = (LinearLayout) findViewById(R.id.ll_search_result);
        recommendLayout = (LinearLayout) findViewById(R.id.ll_recom_friend);
        clearIcon = (ImageView) findViewById(R.id.clear_iv);
        searchIcon = (ImageView) findViewById(R.id.search_iv);
        searchEdit = (EditText) findViewById(R.id.search_et);
        noDataView = (TextView) findViewById(R.id.tv_no_data);
        recommendTipsView = (TextView) findViewById(R.id.tv_recom_friend_tips);
        searchListView = (ListView) findViewById(R.id.lv_search_friend_list);
        recommendListView = (ListView) findViewById(R.id.lv_recom_friend_list);
    }

    private void bindListeners() {
        TcysdkListenerWrapper.getInstance().addListener(tcysdkListener);
        clearIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text also fires the watcher, which would hide the clear icon as
                // well.
                searchEdit.setText("");
                clearIcon.setVisibility(View.GONE);
                noDataView.setVisibility(View.GONE);
                recommendTipsView.setVisibility(View.GONE);
            }
        });

        searchEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returns false in all cases, so the EditText still handles the key itself.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    searchFriends();
                }
                return false;
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (lastKeyword == null) {
                    lastKeyword = "";
                }
                // If filterInfo turns the keyword X into a different X', setText(X') fires this
                // watcher again. That pass stores X' and stops once the filter returns it
                // unchanged. An empty result is ignored.
                if (!lastKeyword.equals(s.toString())) {
                    lastKeyword = s.toString();
                    // replace sensitive words in the typed keyword
                    String sensitiveString = SensitiveWord.getInstance().filterInfo(
                            s.toString());
                    if (!lastKeyword.equals(sensitiveString) && !TextUtils.isEmpty(sensitiveString)) {
                        searchEdit.setText(sensitiveString);
                        searchEdit.setSelection(sensitiveString.length());
                    }
                }
                // Whitespace-only text hides the clear icon, matching the trimmed check in
                // searchFriends.
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    clearIcon.setVisibility(View.VISIBLE);
                } else {
                    clearIcon.setVisibility(View.GONE);
                }
            }
        });

        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchFriends();
            }
        });

        // Each adapter is also its own list's item click listener, which is why initAdapters must
        // run before this method.
        searchListView.setOnItemClickListener(searchAdapter);

        recommendListView.setOnItemClickListener(recommendAdapter);
    }

    private void initAdapters() {
        searchAdapter = new FriendListAdapter(mContext, searchResults, 0);
        searchListView.setAdapter(searchAdapter);
        recommendAdapter = new FriendListAdapter(mContext, recommendUsers, 1);
        recommendListView.setAdapter(recommendAdapter);
        // Starts loading recommendations as soon as the adapter exists, so the callback has an
        // adapter to fill.
        loadRecommendations();
    }

    private void searchFriends() {
        try {
            noDataView.setVisibility(View.GONE);
            recommendTipsView.setVisibility(View.GONE);
            String name = searchEdit.getText().toString();
            // Rejects empty or whitespace-only keywords; otherwise the untrimmed text is sent to
            // searchFriend.
            if (TextUtils.isEmpty(name.trim())) {
                DialogUtil.showToast(
                        getApplicationContext(), getString(
                                R.string.text_searchword_canot_empty));
            } else {
                mProgressDialog.setMessage(getString(R.string.text_in_search));
                mProgressDialog.show();

                ActionSearchFriend searchAction = new ActionSearchFriend(new OnActionGetListener() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public void onActionGetCompleted(boolean success, String msg, HashMap<String, Object> result) {
                        mProgressDialog.dismiss();

                        // A failure with a message shows it and leaves both lists as they were. A
                        // failure with an empty message falls through to the result handling
                        // below.
                        if (!success && !TextUtils.isEmpty(msg)) {
                            DialogUtil.showToast(
                                    getApplicationContext(), msg);
                            return;
                        }
                        // Any result that gets this far hides the recommendations, whether or not
                        // users were found.
                        recommendLayout.setVisibility(View.GONE);
                        // A result map that ListUtil reports empty shows the not-found text
                        // instead of a list.
                        if (!ListUtil.isNotEmpty(result)) {
                            searchResultLayout.setVisibility(View.GONE);
                            noDataView.setVisibility(View.VISIBLE);
                            noDataView.setText(getString(R.string.text_not_find_user));
                            recommendTipsView.setVisibility(View.GONE);
                            return;
                        }
                        // Replaces the field rather than filling the old list, so
                        // updateFriendFlags works on the newest results.
                        searchResults = (ArrayList<SearchUserData>) result
                                .get("UserDataBySearch");
                        if (ListUtil.isEmpty(searchResults)) {
                            searchResultLayout.setVisibility(View.GONE);
                            noDataView.setVisibility(View.VISIBLE);
                            noDataView.setText(getString(R.string.text_not_find_user));
                            recommendTipsView.setVisibility(View.GONE);
                        } else {
                            noDataView.setVisibility(View.GONE);
                            recommendTipsView.setVisibility(View.GONE);
                            searchResultLayout.setVisibility(View.VISIBLE);

                            searchAdapter.setData(searchResults);
                        }
                    }
                });
                searchAction.searchFriend(name);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.logException(e);
        }
    }

    private void loadRecommendations() {
        // The callback is invoked on the executor's thread, so it posts its view and adapter
        // changes to the UI thread.
        recommendCallback = new RecommendCallback() {
            @Override
            public void onRecommendLoaded(final List<SearchUserData> users) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (ListUtil.isNotEmpty(users)) {
                            // show at most four recommended users
                            if (users.size() > 4)
                                recommendUsers = users.subList(0, 4);
                            else
                                recommendUsers = users;
                            recommendAdapter.setData(recommendUsers);
                            recommendLayout.setVisibility(View.VISIBLE);
                            noDataView.setVisibility(View.GONE);
                            recommendTipsView.setVisibility(View.GONE);
                        } else {
                            noDataView.setText(getString(R.string.text_not_friend_recommed));
                            noDataView.setVisibility(View.VISIBLE);
                            recommendTipsView.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        };

        Runnable recommendTask = new Runnable() {
            @Override
            public void run() {
                lastRecommendTime = System.currentTimeMillis();
                // When nobody is logged in, the callback is never called and the recommendation
                // views keep their layout state.
                if (AppProtocol.getInstance().isLogined()) {
                    String userId = String.valueOf(AppProtocol.getInstance()
                            .getUserId());
                    // Recommendations are computed from the installed app list and the current
                    // user id.
                    List<SearchUserData> searchUsers = RecommendUtil.getRecommendUsers(
                            AppInfoUtils.getAppList(getApplicationContext(), true),
                            userId);
                    recommendCallback.onRecommendLoaded(searchUsers);
                }
            }
        };

        TaskExecutor.getInstance().execute(recommendTask);
    }

    public interface RecommendCallback {
        public void onRecommendLoaded(List<SearchUserData> users);
    }

    /**
     * Every callback type, 7, 8, 9 or any other, does the same thing: it refreshes the friend
     * flags on the UI thread.
     */
    private TcysdkListener tcysdkListener = new TcysdkListener() {
        @Override
        public void onCallback(int type, String resultString,
                Hashtable<String, Object> ex) {
            switch (type) {
                case 7:
                    refreshOnUiThread();
                    break;
                case 8:
                    refreshOnUiThread();
                    break;
                case 9:
                    refreshOnUiThread();
                    break;
                default:
                    refreshOnUiThread();
                    break;
            }
        }
    };

    /**
     * updateFriendFlags changes adapter data, so the refresh is posted through
     * mContext.runOnUiThread.
     */
    private void refreshOnUiThread() {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateFriendFlags();
            }
        });
    }

    /**
     * Sets IsFriend on each item from DialogUtil.isFriend(FriendId), then calls setData again so
     * the list redraws. The null checks skip an adapter that has not been created yet, and lists
     * that ListUtil reports empty are skipped.
     */
    private void updateFriendFlags() {
        if (searchAdapter != null && ListUtil.isNotEmpty(searchResults)) {
            for (SearchUserData item : searchResults) {
                if (DialogUtil.isFriend(item.FriendId)) {
                    item.IsFriend = true;
                } else {
                    item.IsFriend = false;
                }
            }
            searchAdapter.setData(searchResults);
        }
        if (recommendAdapter != null && ListUtil.isNotEmpty(recommendUsers)) {
            for (SearchUserData item : recommendUsers) {
                if (DialogUtil.isFriend(item.FriendId)) {
                    item.IsFriend = true;
                } else {
                    item.IsFriend = false;
                }
            }
            recommendAdapter.setData(recommendUsers);
        }
    }

}
