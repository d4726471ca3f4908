/*
 * Lists the friends from GlobalData's shared friend list, or shows an empty-state layout with a
 * button to add friends when that list is null or empty. The list is bound in onCreate and bound
 * again with a new adapter in onResume, so changes to the shared list appear when the user comes
 * back. onViewClick finishes the screen for the back button, and showToast shows a centred toast
 * with a custom layout.
 */
package com.uc108.mobile.gamecenter.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ct108.tcysdk.data.GlobalData;
import com.ct108.tcysdk.data.struct.FriendData;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.abstracts.PlayAbstractActivity;
import com.uc108.mobile.gamecenter.ui.adapter.FriendListAdapter2;
import com.uc108.mobile.gamecenter.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class FlowerFriendActivity extends PlayAbstractActivity {
    /**
     * 鲜花好友列表控件
     */
    private ListView friendListView;
    private int screenWidth = 0;
    private List<FriendData> friends = new ArrayList<FriendData>();
    /**
     *
     * 列表数据加载类
     */
    private FriendListAdapter2 friendAdapter;
    private RelativeLayout emptyLayout;
    private Button emptyButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flowerfriend);
        // Screen width in pixels, read once and passed to every adapter built here.
        screenWidth = DialogUtil.getDisplayMetrics((Context)mContext).widthPixels;
        initFriendList();

    }

    /**初始化好友列表*/
    private void initFriendList() {
        emptyLayout = (RelativeLayout) findViewById(R.id.rl_null);
        emptyButton = (Button)findViewById(R.id.btn_null);
        friendListView = (ListView)findViewById(R.id.lv_flowerfriend);
        // A non-empty list is bound to a new adapter and the empty layout is hidden. A null or
        // empty list shows the empty layout.
        if(GlobalData.getInstance().getFriendList() != null&& !GlobalData.getInstance().getFriendList().isEmpty()){
            friends = GlobalData.getInstance().getFriendList();
            friendAdapter = new FriendListAdapter2(FlowerFriendActivity.this, friends,screenWidth);
            friendListView.setAdapter(friendAdapter);
            emptyLayout.setVisibility(View.GONE);
        }else{
            emptyLayout.setVisibility(View.VISIBLE);
        }
        // The empty layout's button opens the add-friend screen.
        emptyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityNavigator.openAddFriend(FlowerFriendActivity.this);
            }
        });
    }

    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ibtn_back:
                finish();
                break;

            default:
                break;
        }
    }
    /**
     * length goes straight to setDuration, so callers pass Toast.LENGTH_SHORT or
     * Toast.LENGTH_LONG.
     */
    public void showToast(String msg,int length){
        LayoutInflater inflater = getLayoutInflater();
        // Inflates the custom toast layout, using this activity's custom_toast_layout_id view as
        // the parent if one exists.
        View layout = inflater.inflate(R.layout.layout_localtoast,
                (ViewGroup) findViewById(R.id.custom_toast_layout_id));
        TextView toastTxt = (TextView)layout.findViewById(R.id.toasttext);
        toastTxt.setText(msg);
        Toast toast = new Toast(FlowerFriendActivity.this);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(length);
        toast.setView(layout);
        toast.show();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the check from initFriendList with a new adapter. This picks up friends added
        // elsewhere and shows the empty layout again if the list has become empty.
        if(GlobalData.getInstance().getFriendList() != null&& !GlobalData.getInstance().getFriendList().isEmpty()){
            friends = GlobalData.getInstance().getFriendList();
            friendAdapter = new FriendListAdapter2(FlowerFriendActivity.this, friends,screenWidth);
            friendListView.setAdapter(friendAdapter);
            emptyLayout.setVisibility(View.GONE);
        }else{
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

}
