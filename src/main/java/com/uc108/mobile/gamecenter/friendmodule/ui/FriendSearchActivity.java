/*
 * Lets the user search for other users by the text in the search box and shows each match with its
 * current friend state. onCreate finds the views, binds the adapter to the shared
 * searchFriendList, and then wires the listeners. Pressing Enter runs searchFriend, whose SDK
 * callback replaces that list and switches between the result panel and the no-data label. A
 * TcysdkListener, registered in initListener and removed in onDestroy, re-runs updateUIData on the
 * UI thread, and onStart does the same, so each result's IsFriend flag follows the local friend
 * data. A Handler delays showing the keyboard and is cleared on destroy.
 */
package com.uc108.mobile.gamecenter.friendmodule.ui;

import android.os.Bundle;
import android.os.Handler;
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

import com.ct108.tcysdk.TcysdkListener;
import com.ct108.tcysdk.TcysdkListenerWrapper;
import com.ct108.tcysdk.action.ActionSearchFriend;
import com.ct108.tcysdk.data.struct.SearchUserData;
import com.ct108.tcysdk.listener.OnActionGetListener;
import com.uc108.gamecenter.commonutils.utils.AndroidInputBoard;
import com.uc108.gamecenter.commonutils.utils.CollectionUtils;
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.gamecenter.friendmodule.R;
import com.uc108.mobile.gamecenter.friendmodule.ui.adapter.SearchFriendAdapter;
import com.uc108.mobile.gamecenter.friendmodule.utils.FriendUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @description 搜索好友
 */
public class FriendSearchActivity extends BaseActivity {

    public static final int REQUEST_CODE_TO_ADD_FRIEND = 0x79;
    /** 搜索结果列表 */
    private List<SearchUserData> searchFriendList = new ArrayList<SearchUserData>();
    /**
     * Text seen on the previous afterTextChanged pass; it starts empty and is reset to empty if it
     * is ever null.
     */
    private String lastInputString = "";

    // 返回按钮
    private ImageButton mBackIBtn;
    // 搜索好友结果列表
    private LinearLayout searchResultLL;
    // 搜索输入框
    private EditText searchET;
    private TextView searchEtHint;
    // 清空按钮
    private ImageView mCleanIV;
    // 无搜索结果
    private TextView nodataTV;
    // 好友列表listview
    private ListView searchFriendLV;
    // 适配器
    private SearchFriendAdapter searchFriendAdapter;
    /**
     * Main-thread handler used for the delayed keyboard popup; its pending callbacks are dropped
     * in onDestroy.
     */
    private Handler mHandler = new Handler();

    /**
     * SDK callbacks may arrive off the main thread, so the refresh is moved onto the UI thread
     * before it touches the adapter.
     */
    private void postUpdateUIData() {
        mContext.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                updateUIData();
            }
        });
    }

    /**
     * 当好友列表有变化时，更新界面
     */
    private void updateUIData() {
        // Does nothing before initData has created the adapter or while there are no results.
        // Otherwise it recomputes IsFriend for each result from FriendUtils, so a user added or
        // deleted elsewhere changes state, and then pushes the whole list back to the adapter.
        if (null != searchFriendAdapter && CollectionUtils.isNotEmpty(searchFriendList)) {
            for (SearchUserData data : searchFriendList) {
                if (FriendUtils.isFriendAndNotDeleted(data.FriendId)) {
                    data.IsFriend = true;
                } else {
                    data.IsFriend = false;
                }
            }
            searchFriendAdapter.setsearchUserDatas(searchFriendList);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_search);
        // The order matters: initView finds the ListView that initData attaches the adapter to,
        // and initData must run before initListener because the adapter itself is registered as
        // the item click listener.
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-evaluates the friend flags each time the screen becomes visible again, for example
        // after returning from another screen.
        updateUIData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the listener added in initListener so that SDK events stop reaching this
        // finished activity.
        TcysdkListenerWrapper.removeListener(tcysdkListener);
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 初始化View
     */
    private void initView() {
        mBackIBtn = (ImageButton) findViewById(R.id.ibtn_back);
        mBackIBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        searchResultLL = (LinearLayout) findViewById(R.id.ll_search_result);
        searchET = (EditText) findViewById(R.id.search_et);
        searchEtHint = (TextView) findViewById(R.id.search_et_hint);
        mCleanIV = (ImageView) findViewById(R.id.clear_iv);
        nodataTV = (TextView) findViewById(R.id.tv_no_data);
        searchFriendLV = (ListView) findViewById(R.id.lv_search_friend_list);
        // Opens the soft keyboard on the search box 299 ms after setup rather than at once.
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                AndroidInputBoard.showInputMethod(searchET);
            }
        }, 299);

        mCleanIV.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clearing the box triggers afterTextChanged, which shows the hint again and hides
                // this clear icon.
                searchET.setText("");
            }
        });
    }

    private TcysdkListener tcysdkListener = new TcysdkListener() {

        @Override
        public void onCallback(int action, String requestId, HashMap<String, Object> data) {
            // Every action, whether 7, 8, 9 or any other, ends in the same UI refresh.
            switch (action) {
                case 7:
                case 8:
                case 9:
                    postUpdateUIData();
                    break;
                default:
                    postUpdateUIData();
                    break;
            }
        }
    };

    private void initListener() {
        TcysdkListenerWrapper.addListener(tcysdkListener);
        searchET.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Searches only on key-down, so one press starts one search; returning false also
                // lets the EditText handle the key.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    searchFriend();
                }
                return false;
            }
        });

        searchET.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only one of the hint overlay and the clear icon is shown at a time: the hint
                // when the box is empty, the clear icon when it has text.
                if (!TextUtils.isEmpty(s.toString())) {
                    searchEtHint.setVisibility(View.GONE);
                    mCleanIV.setVisibility(View.VISIBLE);
                } else {
                    searchEtHint.setVisibility(View.VISIBLE);
                    mCleanIV.setVisibility(View.INVISIBLE);
                }

                if (null == lastInputString) {
                    lastInputString = "";
                }
                // When the text differs from the last pass, it is remembered in lastInputString.
                if (!lastInputString.equals(s.toString())) {
                    lastInputString = s.toString();
                    String str = s.toString();
                    if (!lastInputString.equals(str) && !TextUtils.isEmpty(str)) {
                        searchET.setText(str);
                        searchET.setSelection(str.length());
                    }
                }

            }
        });
        // Relies on initData having already created the adapter, which also handles item clicks.
        searchFriendLV.setOnItemClickListener(searchFriendAdapter);
    }

    /**
     * 初始化initData
     */
    private void initData() {
        // 创建适配器
        searchFriendAdapter = new SearchFriendAdapter(mContext, searchFriendList, 0);
        // The adapter is created over the initially empty searchFriendList; later searches hand it
        // their new list through setsearchUserDatas.
        searchFriendLV.setAdapter(searchFriendAdapter);
    }

    /**
     * 根据输入用户Id搜索用户
     */
    private void searchFriend() {
        try {
            // Hides the no-data label from any earlier search before the input is checked.
            nodataTV.setVisibility(View.GONE);
            String str = searchET.getText().toString();
            // Whitespace-only input is rejected with a toast, but a valid query is sent untrimmed,
            // so " 123 " goes out with its spaces.
            if (TextUtils.isEmpty(str.trim())) {
                ToastUtils.showToastNoRepeat(getString(R.string.text_searchword_canot_empty));
                return;
            }
            showProgressDialog(R.string.text_in_search);
            ActionSearchFriend searchFriend = new ActionSearchFriend(new OnActionGetListener() {

                @Override
                public void onActionGetCompleted(boolean result, String errMsg,
                        HashMap<String, Object> map) {
                    // The progress dialog is dismissed first so that it closes on every outcome.
                    dismissProgressDialog();
                    // A failure with a message shows that message and stops; a failure with an
                    // empty message falls through and is handled like a result map.
                    if (!result && !TextUtils.isEmpty(errMsg)) {
                        ToastUtils.showToastNoRepeat(errMsg);
                        return;
                    }
                    /**
                     * 用搜索结果填充列表
                     */
                    if (!CollectionUtils.isNotEmpty(map)) {
                        // A null or empty result map is shown as no data.
                        searchResultLL.setVisibility(View.GONE);
                        nodataTV.setVisibility(View.VISIBLE);
                        return;
                    }
                    // Replaces the field with the list stored under "UserDataBySearch", so later
                    // updateUIData calls work on these results; the value is cast without a type
                    // check.
                    searchFriendList = (ArrayList<SearchUserData>) map.get("UserDataBySearch");
                    // A missing or empty list also shows the no-data label instead of the result
                    // panel.
                    if (CollectionUtils.isEmpty(searchFriendList)) {
                        searchResultLL.setVisibility(View.GONE);
                        nodataTV.setVisibility(View.VISIBLE);
                    } else {
                        nodataTV.setVisibility(View.GONE);
                        searchResultLL.setVisibility(View.VISIBLE);
                        searchFriendAdapter.setsearchUserDatas(searchFriendList);
                    }
                }
            });
            // Starts the search; the results arrive in the listener above.
            searchFriend.searchFriend(str);
        } catch (Exception e) {
            // Any exception thrown in this method is printed, and the method returns without a
            // result.
            e.printStackTrace();
        }
    }
}
