/*
 * Lists friends for sending flowers, taken from the shared GlobalData.friendlist. The list is read
 * and a new FlowerFriendAdapter is built both when the views are set up and on each resume, so
 * changes other screens make to the global list show on return. When the list is null or empty, an
 * empty-state panel is shown instead, and its button opens FriendSearchActivity.
 */
package com.uc108.mobile.gamecenter.friendmodule.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ct108.tcysdk.data.GlobalData;
import com.ct108.tcysdk.data.struct.FriendData;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.gamecenter.friendmodule.R;
import com.uc108.mobile.gamecenter.friendmodule.ui.adapter.FlowerFriendAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 送花好友列表
 */
public class FlowerFriendActivity  extends BaseActivity{

	private RelativeLayout   nullRl;
	private Button           nullBtn;
	private ListView         friendLv;
	/**
	 * Screen width in pixels, read once in onCreate and handed to every adapter built afterwards.
	 */
	private int width=0;
	private List<FriendData> friendDataList=new ArrayList<FriendData>();
	private FlowerFriendAdapter flowerFriendAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_flowerfriend);
		
		width = getResources().getDisplayMetrics().widthPixels;
		
		initUi();
	}
	

	private void initUi(){
		
		nullRl  = (RelativeLayout) findViewById(R.id.rl_null);
		nullBtn = (Button) findViewById(R.id.btn_null);
		friendLv = (ListView) findViewById(R.id.lv_flowerfriend);
		
		if(GlobalData.friendlist != null && !GlobalData.friendlist.isEmpty()){
			
			// This points at the global list itself rather than a copy, so the adapter shows the
			// same object that other code changes.
			friendDataList = GlobalData.friendlist;
			flowerFriendAdapter = new FlowerFriendAdapter(this,friendDataList,width);
			friendLv.setAdapter(flowerFriendAdapter);
			nullRl.setVisibility(View.GONE);
			
		}else{
			
			nullRl.setVisibility(View.VISIBLE);
		}
		
		nullBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				Intent mIntent=new Intent(FlowerFriendActivity.this, FriendSearchActivity.class);
				startActivity(mIntent);
			}
		});
	
	}
	
public void onViewClick(View v) {
		
		if (v.getId() == R.id.ibtn_back) {
			finish();
		}
		
	}
	
	/**
	 * Builds a toast from layout_localtoast that shows msg centred vertically. The duration is
	 * passed straight to Toast.setDuration.
	 */
	public void makeCustomToast (String msg,int duration){
		View toastRoot = getLayoutInflater().inflate(R.layout.layout_localtoast,(ViewGroup)findViewById(R.id.custom_toast_layout_id));
		TextView toastTv  = (TextView)toastRoot.findViewById(R.id.toasttext);
		toastTv.setText(msg);
		Toast toast = new Toast(this);
		toast.setGravity(Gravity.CENTER_VERTICAL,0,0);
		toast.setDuration(duration);
		toast.setView(toastRoot);
		toast.show();
	}


	@Override
	protected void onResume() {
		
		super.onResume();
		
		// Same check as initUi. Rebuilding here picks up a list that was empty when the activity
		// was created or that has changed since.
		if(GlobalData.friendlist != null && !GlobalData.friendlist.isEmpty()){
			
			friendDataList = GlobalData.friendlist;
			flowerFriendAdapter = new FlowerFriendAdapter(this,friendDataList,width);
			friendLv.setAdapter(flowerFriendAdapter);
			nullRl.setVisibility(View.GONE);
			
		}else{
			
			nullRl.setVisibility(View.VISIBLE);
		}
	}

}
