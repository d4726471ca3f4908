/*
 * Shows a paged list of nearby users around the device's location, with a gender filter, pull-down
 * refresh and pull-up paging. Loading starts from a location request: whichever of the address or
 * location callbacks fires first checks the coordinates and, if they are usable, requests page one
 * through nearbyCallback. A delayed runnable may show a per-user memory-cached list if no answer
 * has arrived by then. nearbyCallback handles first-page answers and, for one response code,
 * re-requests on a timer; refreshCallback handles pull-down and pull-up pages and rolls back
 * currentPage on failure. Shared fields such as currentPage, maxPage, isDataShown, responded and
 * retryCount tie these paths together while the screen switches between list, empty, failure and
 * GPS-off views.
 */
package com.uc108.mobile.gamecenter.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.ct108.sdk.identity.UserData;
import com.ct108.tcysdk.data.GlobalData;
import com.ct108.tcysdk.data.struct.FriendData;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.uc108.mobile.ctdatacenter.data.UserDataCenter;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.abstracts.PlayAbstractActivity;
import com.uc108.mobile.gamecenter.api.LocationHelper;
import com.uc108.mobile.gamecenter.api.RequestManager;
import com.uc108.mobile.gamecenter.api.ServerApi;
import com.uc108.mobile.gamecenter.bean.NearbyPerson;
import com.uc108.mobile.gamecenter.cache.MemoryCache;
import com.uc108.mobile.gamecenter.cache2.ConfigManager;
import com.uc108.mobile.gamecenter.ui.adapter.NearbyAdapter;
import com.uc108.mobile.gamecenter.util.DialogUtil;
import com.uc108.mobile.gamecenter.util.ListUtil;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.gamecenter.util.NetworkUtil;
import com.uc108.mobile.gamecenter.widget.EmptyView;
import com.uc108.mobile.gamecenter.widget.HallAlertDialog;

import ct.tcy.location.TcyLocation;

import java.util.ArrayList;
import java.util.List;

/***
 * @Description: 附近的人列表界面
 */
public class NearbyActivity extends PlayAbstractActivity implements OnClickListener {
	/**
	 * These select what loadFromCache shows when the cache holds no list: the failure view or the
	 * empty view.
	 */
	private static final int MODE_FAIL = 1;
	private static final int MODE_EMPTY = 2;
	private static final int PAGE_FIRST = 1;
	private ImageButton backButton;
	private Button emptyBackButton;
	private ListView listContent;
	private View footView;
	private TextView footerText;
	private RelativeLayout toolbarLayout;
	private LinearLayout gpsClosedLayout;
	private Button selectButton;

	/**
	 * Backing list shared with the adapter; page one replaces its contents, later pages append to
	 * it.
	 */
	private List<NearbyPerson> nearbyPersons = new ArrayList<NearbyPerson>();

	private LinearLayout noNearbyLayout;
	private EmptyView emptyView;
	private PullToRefreshListView refreshListView;

    private NearbyAdapter nearbyAdapter;
	private String gender;
	private String genderTemp;
	private double latitude;
	private double longitude;
	private int screennWidth;
	/**
	 * Highest page a pull-up may request; it starts at 5, is reset to 5 on reloads, and
	 * showNearbyList lowers it once the server total fits in the pages loaded.
	 */
	private int maxPage = 5;
	private int currentPage = 1;
	private int pageSize =20;
	/**
	 * Set by both branches of nearbyCallback and never cleared, so once any first-page answer
	 * arrives the delayed cache load does nothing.
	 */
	private boolean responded;
	/**
	 * Only ever set to true, so a cached list is displayed at most once per activity instance.
	 */
	private boolean cacheApplied;
	/**
	 * Response code for which nearbyCallback re-requests the first page on a timer instead of
	 * treating the answer as final.
	 */
	private int nearbyRequestCode = 304;
	private MemoryCache<List<NearbyPerson>> nearbyCache = new MemoryCache<List<NearbyPerson>>();
	/**
	 * Counts timed first-page re-requests; scheduleRetry resets it to 0 once it reaches maxRetry.
	 */
	private int retryCount;
	private int maxRetry = 2;
	private Handler handler = new Handler();
	/**
	 * True once any list has been shown; empty and error views are suppressed while it holds, so
	 * the earlier list stays visible.
	 */
	private boolean isDataShown;
    /**
     * 0 at start, 2 after onStart finds location unavailable, 1 after the later onStart that
     * restarts location.
     */
    private int gpsState;
	/**
	 * Reset by loadLocation and set by the first callback, so only one of the two location
	 * callbacks triggers a load.
	 */
	private boolean locationHandled;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置视图布局
		setContentView(R.layout.activity_nearby);
		DisplayMetrics display = DialogUtil.getDisplayMetrics((Context) mContext);
		// Passed to each NearbyAdapter built in showNearbyList.
		screennWidth = display.widthPixels;

		// 初始化布局控件
		initViews();
		
		//gps定位
		loadLocation();
	}

   /**
    * Every request in this class is sent with getRequestTag, so this cancels answers pending for
    * both nearbyCallback and refreshCallback.
    */
   private void cancelRequests(){
	   RequestManager.getRequestQueue().cancelAll(getRequestTag());
   }
    
   private void loadLocation(){
		   locationHandled = false;
		   LocationHelper.getInstance().requestLocation(new LocationHelper.LocationCallback(){
			@Override
			public void onAddressResult(String province, String city, String district,
						String street) {
				LogUtil.e("province:"+province);
				// Both the address and the location callbacks start loading; checkLocationAndLoad
				// runs only once per location request.
				checkLocationAndLoad();
			}
			
			@Override
			public void onLocationResult(TcyLocation tcyLocation) {
				super.onLocationResult(tcyLocation);
				checkLocationAndLoad();
			}
	    });
	}
   
   private void checkLocationAndLoad(){
		    if (locationHandled) return;
		    locationHandled = true;
		    // Unavailable means a near-zero coordinate with the GPS provider off; that case shows
		    // the GPS failure text with no reload button.
		    if(isLocationUnavailable()){
		    	showFailState(false);
		    }else{
		    	
		    
				latitude = LocationHelper.getInstance().getLatitude();
				longitude = LocationHelper.getInstance().getLongitude();
				
				//经纬度都为0时，提示无法定位
				if ((Math.abs(latitude) < 0.00001f && Math.abs(longitude) < 0.00001f)) {
					emptyView.setVisibility(View.INVISIBLE);
					new HallAlertDialog.Builder(this).setCancelable(false)
							.setTitle(getString(R.string.dialog_title_tips))
							.setDescription(getString(R.string.dialog_tips_not_locate))
							.setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									finish();
								}
							}).show();
					return;
				}else{
					// Read from saved config so the first load matches the user's last filter
					// choice.
					gender = ConfigManager.getInstance().getNearbyGender();
					
					//绑定下拉刷新listener
					bindRefreshListener();
					
					// Offline gives the reload view instead of a request; the refresh listener is
					// bound before this check either way.
					if (!NetworkUtil.isNetworkAvailable(mContext)) {
						showLoadError();
					} else {
						// Goes through requestFirstPage so the delayed cache fallback is also
						// scheduled.
						requestFirstPage(currentPage, pageSize, gender);
					}
		    }
		}
	}
   
   /***
    * 绑定下拉刷新和上拉刷新的listener
    */
	private void bindRefreshListener() {
		refreshListView.setOnRefreshListener(refreshListener);;
	}
	
	/**** 初始化界面控件并设置控件事件 ****/
	private void initViews() {
		//Listview底部footview
		footView = LayoutInflater.from(this).inflate(R.layout.nearby_footview, null);
		footerText = (TextView) footView.findViewById(R.id.tv_nearby_foot);
		
		emptyView = (EmptyView) findViewById(R.id.emptyview_nearby);
		emptyView.setLoading(R.string.loading);
		noNearbyLayout = (LinearLayout) findViewById(R.id.no_nearby_ll);
		// 标题栏
		backButton = (ImageButton) findViewById(R.id.ibtn_back);
		backButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});	
		toolbarLayout = (RelativeLayout) findViewById(R.id.toolbar_rl);
		selectButton = (Button) findViewById(R.id.bt_nearby_select);
		selectButton.setOnClickListener(this);

		// 下拉刷新listview初始化
		refreshListView = (PullToRefreshListView) findViewById(R.id.lv_nearby);
		gpsClosedLayout = (LinearLayout) findViewById(R.id.ll_gps_not_open);
		emptyBackButton = (Button) findViewById(R.id.btn_back_no_nearby);
		emptyBackButton.setOnClickListener(this);
		
		//设置gps的点击事件
		gpsClosedLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(
						android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));				
			}
		});
	}

	
	/**
	 * 显示选择过滤条件的dialog
	 */
	private void showFilterDialog() {
		//动态加载popwindow视图
		View popwindow = LayoutInflater.from(this).inflate(R.layout.popwindow_nearby, null);
		Button positiveBtn = (Button) popwindow.findViewById(R.id.btn_nearby_positive);
		Button negativeBtn = (Button) popwindow.findViewById(R.id.btn_nearby_negative);
		RadioGroup genderRadioGroup = (RadioGroup) popwindow.findViewById(R.id.rg_nearby);
		RadioButton allGenderRadioBtn = (RadioButton) popwindow.findViewById(R.id.rb_all);
		RadioButton manRadioBtn = (RadioButton) popwindow.findViewById(R.id.rb_man);
		RadioButton womanRadioBtn = (RadioButton) popwindow.findViewById(R.id.rb_woman);
		
		// An empty stored value checks "all"; a value other than the three names leaves no button
		// checked.
		genderTemp = ConfigManager.getInstance().getNearbyGender();
		if("all".equals(genderTemp) || "".equals(genderTemp))
		   allGenderRadioBtn.setChecked(true);
		if("man".equals(genderTemp))
		   manRadioBtn.setChecked(true);
		if("woman".equals(genderTemp))
		   womanRadioBtn.setChecked(true);
		
		//创建dialog
		final Dialog dialog = new HallAlertDialog.Builder(this).setContentView(popwindow).create();
		dialog.show();
		//radio监听事件
		genderRadioGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == allGenderRadioBtn.getId()) {
					genderTemp = "all";
				}
				if (checkedId == manRadioBtn.getId()) {
					genderTemp = "man";
				}
				if (checkedId == womanRadioBtn.getId()) {
					genderTemp = "woman";
				}
			}
		});
		positiveBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Saved even when unchanged; a new value resets paging and reloads page one
				// through nearbyCallback with a fixed size of 20, while an unchanged one sends
				// nothing.
				ConfigManager.getInstance().setNearbyGender(genderTemp);
				if (!genderTemp.equals(gender)) {
					currentPage = 1;
					maxPage = 5;
					isDataShown = false;
					requestNearbyPeople(currentPage, 20, genderTemp);
				}
				gender = genderTemp;
				dialog.dismiss();
			}
		});
		negativeBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	/**
	 * 按钮点击事件
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.bt_nearby_select){
			showFilterDialog();
		} else if(id == R.id.btn_back_no_nearby){
			finish();
		}
	}
	
	
   /**
    * Only page one schedules the cache fallback, run 4 seconds later by cacheLoadRunnable.
    */
   public void requestFirstPage(int pageIndex,int pageSize,String gender){
	   requestNearbyPeople(pageIndex,pageSize,gender);
	   if (pageIndex == PAGE_FIRST)
			scheduleCacheLoad();
   }
   
   
	/****向服务端发送查询附近的人的请求****/
	public void requestNearbyPeople(int indexPage, int size,String gender) {
		// sex is 1 for "woman", 0 for "man" and -1 otherwise; the time cutoff is three days before
		// now in epoch seconds (3*24*3600 = 259200).
		int sex = genderToCode(gender);
		long time = System.currentTimeMillis() / 1000 - 3*24*3600;
		
		ServerApi.getInstance().getNearbyPeople(nearbyCallback, latitude, longitude,
			    size, indexPage, sex, time,getRequestTag());
	}
	
    /**
     * Same query as requestNearbyPeople, but answered by refreshCallback, which handles paging
     * instead of first-load retries.
     */
    public void requestNearbyUpdate(int indexPage, int size,String gender){
	
    	int sex = genderToCode(gender);
    	long time = System.currentTimeMillis() / 1000 - 3*24*3600;
    	ServerApi.getInstance().getNearbyPeople(refreshCallback,latitude, longitude,
			    size, indexPage, sex,time,getRequestTag());
   }
   
   
   
    private void scheduleCacheLoad() {
   		handler.postDelayed(cacheLoadRunnable, 4 * 1000);
   	}


   	/**
   	 * Does nothing when a list is already shown, so a later empty answer leaves earlier results in
   	 * place.
   	 */
   	private void showEmptyState() {
   			if (!isDataShown) {
   				emptyView.setVisibility(View.GONE);
   				refreshListView.setVisibility(View.GONE);
   				noNearbyLayout.setVisibility(View.VISIBLE);
   			}
   	}

   	private void showListState() {
   			emptyView.setVisibility(View.GONE);
   			refreshListView.setVisibility(View.VISIBLE);
   			noNearbyLayout.setVisibility(View.GONE);
   	}

	/**
	 * Reads the list saved under "nearbyList" plus the user id; a non-empty cache is shown once
	 * with the saved total, otherwise mode picks the failure or empty view.
	 */
	private void loadFromCache(final int mode) {
		nearbyCache.get("nearbyList" + UserDataCenter.getInstance().getUserID(),
				new MemoryCache.CacheCallback<List<NearbyPerson>>() {
					@Override
					public void onResult(List<NearbyPerson> users) {
						if (ListUtil.isNotEmpty(users)) {
							if (!cacheApplied) {
								showListState();
								showNearbyList("" + ConfigManager.getInstance().getNearbyTotalNum("" + UserDataCenter.getInstance().getUserID()), users,
										currentPage);
								cacheApplied = true;
							}
						} else {
								if (mode == MODE_FAIL)
									showLoadError();
								else if (mode == MODE_EMPTY)
									showEmptyState();
						}
					}
				});
	}
    
	
	/**
	 * Answers first-page requests from the initial load, the filter dialog, the reload button and
	 * timed retries.
	 */
	ServerApi.NearbyResponseListener nearbyCallback = new ServerApi.NearbyResponseListener() {
		
		@Override
		public void onResponse(int code,String totalNum,String status,List<NearbyPerson> nearByList) {

			selectButton.setVisibility(View.VISIBLE);
			refreshListView.onRefreshComplete();
			responded = true;
			//请求成功但状态不为true
			if(!status.equals("true")){
				// A status other than "true" falls back to the cached list or the failure view.
				loadFromCache(MODE_FAIL);
			}else if(status.equals("true") && ListUtil.isEmpty(nearByList)){
				//返回的列表为空
					 if(code == nearbyRequestCode) {
						 // With the retry code, the empty view is shown only for the first answer
						 // (retryCount 0) and the last (retryCount 2); the middle answer just
						 // chains the next retry.
						 if(retryCount <= 0 || retryCount >= maxRetry)
						 showEmptyState();
						  scheduleRetry();
					 } else {
						 showEmptyState(); 
					 }	
				    // An empty answer overwrites the cache with the empty list and stores a total
				    // of 0.
				    saveNearbyList("0",nearByList);
			} else{
				    if(code == nearbyRequestCode) {
				    	// Trace with maxRetry 2: the answer at count 0 is shown and posts a retry;
				    	// the retry makes the count 1, so its answer is skipped and posts another;
				    	// at count 2 the answer is shown and scheduleRetry resets the count
				    	// without posting.
				    	if(retryCount <= 0 || retryCount >= maxRetry) {
				    	  showListState();
					      showNearbyList(totalNum,nearByList,PAGE_FIRST);
					      saveNearbyList(totalNum,nearByList);
				    	}
					      scheduleRetry();
				    }else{
				    	 showListState();
					     showNearbyList(totalNum,nearByList,PAGE_FIRST);
					     saveNearbyList(totalNum,nearByList);
				    }
			}
		}
		//请求失败
		@Override
		public void onError(VolleyError error) {
			// A timeout shows the empty view and other errors try the cache; both schedule a retry
			// regardless of any response code.
			refreshListView.onRefreshComplete();
			responded = true;
			if(error instanceof TimeoutError){
				showEmptyState();
			}else{
				loadFromCache(MODE_FAIL);
			}
			scheduleRetry();
		}
	};
	
	/**
	 * Serves pull-down and pull-up requests; the page index comes from currentPage, which the
	 * listener has already moved.
	 */
	ServerApi.NearbyResponseListener refreshCallback = new ServerApi.NearbyResponseListener() {
		  //请求成功
		  @Override
		  public void onResponse(int code,String totalNum,String status,List<NearbyPerson> nearByList) {
			  refreshListView.onRefreshComplete();
			  selectButton.setVisibility(View.VISIBLE);
			  if(!status.equals("true")) {
				  // Undoes the increment made in onPullUpToRefresh so the next pull-up asks for
				  // the same page again.
				  if (currentPage > PAGE_FIRST) currentPage--;
				  showLoadError();
			  } else if(status.equals("true") && ListUtil.isEmpty(nearByList)) {
						// After a pull-down isDataShown is false, so the empty view replaces the
						// list; when a list is already shown this does nothing.
						showEmptyState();			  
			  } else {
				      showListState();
				      showNearbyList(totalNum,nearByList,currentPage);
				      saveNearbyList(totalNum,nearByList);
			  }
		}
		
		  @Override
		  public void onError(VolleyError error) {
			refreshListView.onRefreshComplete();
			if (currentPage > PAGE_FIRST) currentPage--;
			showLoadError();
		}
	};
	

	PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {

		@Override
		public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
			LogUtil.e("cdh pull");
			// Stops pending first-load work so a late nearbyCallback answer or timed retry cannot
			// overwrite the refreshed page.
			cancelRequests();
			handler.removeCallbacks(cacheLoadRunnable);
			handler.removeCallbacks(retryRunnable);
			refreshListView.setPullLabel(getString(R.string.tag_pulldown_refresh));
			retryCount = 0;
			currentPage = 1;
			maxPage = 5;
			isDataShown = false;	
			requestNearbyUpdate(currentPage, pageSize,gender);
		}
		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			footerText.setVisibility(View.GONE);
			//当当前页达到最大页的时候，不再请求下一页,提示，没有更多数据
			refreshListView.setPullLabel(getString(R.string.tag_pull_refresh));
			if(maxPage > 5) maxPage = 5;
			// Example: after a total of 45 set maxPage to 3, a pull on page 3 shows the no-more
			// toast instead of requesting page 4.
			if(currentPage >= maxPage){
				new NoMoreTask().execute();
			} else {
				currentPage ++;
				requestNearbyUpdate(currentPage,pageSize,gender);
			}
		}
	};
	
	private Runnable cacheLoadRunnable = new Runnable() {
		
		@Override
		public void run() {
			LogUtil.e("cdh run ");
			// Acts only while no nearbyCallback answer has arrived; cacheApplied keeps this and
			// loadFromCache from showing the cache twice.
			if (!responded)
				nearbyCache.get(
						"nearbyList" + UserDataCenter.getInstance().getUserID(),
						new MemoryCache.CacheCallback<List<NearbyPerson>>() {

							@Override
							public void onResult(List<NearbyPerson> nearbyPeoples) {
								if (ListUtil.isNotEmpty(nearbyPeoples)) {
									if (!cacheApplied) {
										showListState();
										showNearbyList(""
												+ ConfigManager
														.getInstance()
														.getNearbyTotalNum(""
																+ UserDataCenter
																		.getInstance()
																		.getUserID()),
												nearbyPeoples, currentPage);
										cacheApplied = true;
									}
								}
							}
						});
		}
	};
	
	private Runnable retryRunnable = new Runnable() {

		@Override
		public void run() {
			// Incremented before the request so nearbyCallback can tell which attempt is
			// answering.
			retryCount++;
			// Re-read in case the filter dialog saved a new value since the last request.
			gender = ConfigManager.getInstance().getNearbyGender();
			requestNearbyPeople(PAGE_FIRST, pageSize, gender);
		}
	};
	
	/**
	 * Posts at most maxRetry re-requests, 5 seconds apart; reaching the limit resets the counter
	 * instead of posting.
	 */
	private void scheduleRetry() {
		 if(retryCount >= maxRetry){
			 retryCount = 0;
		 }else {
			 handler.postDelayed(retryRunnable, 5 * 1000);
		 }
	}
	
	private void saveNearbyList(String totalNum,List<NearbyPerson> nearByList ){
		nearbyCache.put("nearbyList" + UserDataCenter.getInstance().getUserID(),
				nearByList);
		// The total is parsed as an integer and stored per user; loadFromCache and
		// cacheLoadRunnable later pass it to showNearbyList.
		ConfigManager.getInstance().setNearbyTotalNum(Integer.parseInt(totalNum), "" + UserDataCenter.getInstance().getUserID());
	}
	
	private int genderToCode(String gender) {
		return "woman".equals(gender)?1:"man".equals(gender)?0:-1;
	}
	
	/**
	 * Sleeps one second off the main thread, then on the main thread shows the no-more toast and
	 * ends the pull indicator, so the pull animation stays visible briefly.
	 */
	class NoMoreTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			try {
				Thread.sleep(1000);
			} catch (Exception e) {
				e.printStackTrace();
				LogUtil.e(e.toString());
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			Toast.makeText(NearbyActivity.this, getString(R.string.toast_not_more_nearby), Toast.LENGTH_LONG).show();
			refreshListView.onRefreshComplete();
			super.onPostExecute(result);
		}

	}
	
  /**
   * 显示获取到的附近的人列表
   * @param totalNum
   * @param nearByList
   * @param indexpage
   */
	private void showNearbyList(String totalNum,List<NearbyPerson> nearByList,int indexpage){
		// Set first so empty and error views no longer replace the list.
		isDataShown = true;
		if(indexpage == 1)
		nearbyPersons.clear();
		
		for(NearbyPerson nuser:nearByList){
			// The signed-in user is skipped; ids are compared as strings.
			if (!nuser.getUserid().equals(
					"" + UserData.getInstance().getUserId())) {
				 if(isFriend(nuser))
					nuser.setFriend(true);
				 else
					nuser.setFriend(false);
				 nearbyPersons.add(nuser);
				}
			
		}
		
		// Page one builds a new adapter over nearbyPersons and enables pulling at both ends; later
		// pages only notify the existing adapter of appended rows.
		if(indexpage == 1) {
			nearbyAdapter =  new NearbyAdapter(this, nearbyPersons, screennWidth);
			listContent = refreshListView .getRefreshableView();
			refreshListView.setMode(Mode.BOTH);
			// 绑定adapter
			listContent.setAdapter(nearbyAdapter);
			listContent.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					if (!DialogUtil.isFastDoubleClick()) {
						LogUtil.e("cdh:   " + position);
						// 列表有头部，位置需减一
						NearbyPerson person = nearbyPersons.get(position - 1);
						
						ActivityNavigator.showProfile(mContext, "" + UserData.getInstance().getUserId(),
								person.getUserid(), "附近的人");
					}
				}
			});
		}else{
			nearbyAdapter.notifyDataSetChanged();
		}
		
		// Example with pageSize 20 and total 45: page 1 (45 > 20) and page 2 (45 > 40) keep
		// maxPage, and page 3 (45 <= 60) sets maxPage to 3.
		int total = Integer.parseInt(totalNum);
		if(total <= pageSize * indexpage){
			maxPage = indexpage;
		}
		refreshListView.onRefreshComplete();
	}
	
	/**
	 * load fail
	 */
	private void showLoadError() {
        // The failure view appears only when nothing has been shown yet.
        if (!isDataShown) {
            showFailState(true);
        }
	}
    /**
     * netError true gives a reload button, and false gives the GPS text with none; the filter
     * button stays hidden until a callback answers.
     */
    private void showFailState(boolean netError) {
		selectButton.setVisibility(View.INVISIBLE);
		noNearbyLayout.setVisibility(View.GONE);
		refreshListView.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);
		if (netError) {
			emptyView.setLoadFailReason(getString(R.string.load_fail));
			emptyView.setReload(R.string.load_fail,
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if (!NetworkUtil.isNetworkAvailable(mContext)) {
								DialogUtil.showToast(getApplicationContext(), R.string.net_disconnect);
							} else {
								emptyView.setLoading(R.string.loading);
								// Setting retryCount to maxRetry makes nearbyCallback display the
								// answer and scheduleRetry reset the count without chaining
								// retries.
								retryCount = maxRetry;
								requestNearbyPeople(PAGE_FIRST, pageSize, gender);
							}
						}
					});
		} else {
			emptyView.setNoContent(getString(R.string.gps_location_fail));
		}
	}
	
	
	/**
	 * Scans the global friend list by id and, on a match, copies the friend's remark onto the
	 * person; a null list means not a friend.
	 */
	public boolean isFriend(NearbyPerson nuser) {
		List<FriendData> mfriendlist = GlobalData.getInstance().getFriendList();
		if(null != mfriendlist) {
			   for(FriendData duser:mfriendlist) {
				    if(duser.FriendId.equals(nuser.getUserid())) {
					   LogUtil.e("cdh friendid" + duser.FriendId +"  fusername:" + duser.FriendName 
							   + "   nuserid:" + nuser.getUserid() + "nusername:" + nuser.getUsername());
					   nuser.setRemark(duser.Remark);
					   return true;
				 }
			   }
			return false;
		}
		return false;
		
	}
    
	/**
	 * True only when a coordinate is near zero and the GPS provider is off; any exception is
	 * logged and reported as available.
	 */
	private boolean isLocationUnavailable() {
		boolean flag = false;
		try {
			if ((Math.abs(LocationHelper.getInstance().getLatitude()) < 0.00001f
					|| Math.abs(LocationHelper.getInstance().getLongitude()) < 0.00001f)
					&& !((LocationManager) mContext
							.getSystemService(LOCATION_SERVICE))
							.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
				flag = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.d(e);
		}

		return flag;
	}
	
	@Override
    protected void onStart() {
        super.onStart();
 
        // Runs on every return to the screen, such as coming back from the location settings
        // opened by the banner.
        if(isLocationUnavailable()){
            gpsState = 2;
        	gpsClosedLayout.setVisibility(View.VISIBLE);
        }else{
        	gpsClosedLayout.setVisibility(View.GONE);
        	// Only a change from unavailable to available restarts location, so the first onStart
        	// after onCreate does not request a second time.
        	if(gpsState == 2){
        		gpsState = 1;	
        		loadLocation();
        	}
        }
    
    }
	
 @Override
 protected void onDestroy() {
	 super.onDestroy();
	 // Pending runnables are removed so no cache load or retry runs after the screen is gone.
	 handler.removeCallbacks(cacheLoadRunnable);
	 handler.removeCallbacks(retryRunnable);
 }
}
