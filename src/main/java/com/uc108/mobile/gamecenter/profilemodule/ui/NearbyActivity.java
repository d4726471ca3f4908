/*
 * Shows a list of nearby players around the device's location, filtered by a stored gender
 * setting. onCreate builds the views and asks HallLocationManager for a location. Its result or
 * error both lead to isHaveLocation, which shows a GPS-off message, shows a blocking dialog when
 * no coordinates exist, or requests page one. Replies to the initial load, reloads and timed
 * retries go to nearbyListListener, which falls back to a per-user disk cache; pull-down and
 * pull-up paging go to nearbyListListener2, which rolls pageIndex back on failure. Shared flags
 * (haveShowListview, haveShowCache, isReponse, repeatNumber) decide which view is visible and
 * whether cached or fresh data is shown.
 */
package com.uc108.mobile.gamecenter.profilemodule.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ct108.sdk.profile.ProfileManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cymevo.m.cthttp.RequestManager;
import com.uc108.gamecenter.commonutils.utils.CollectionUtils;
import com.uc108.gamecenter.commonutils.utils.NetUtils;
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.gamecenter.commonutils.utils.Utils;
import com.uc108.hallcommonutils.utils.CacheHelper;
import com.uc108.hallcommonutils.utils.CommonUtilsInHall;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.basecontent.dialog.HallAlertDialog;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.basecontent.widget.EmptyView;
import com.uc108.mobile.ctdatacenter.data.UserDataCenter;
import com.uc108.mobile.gamecenter.profilemodule.R;
import com.uc108.mobile.gamecenter.profilemodule.bean.NearbyPerson;
import com.uc108.mobile.gamecenter.profilemodule.request.HallLocationManager;
import com.uc108.mobile.gamecenter.profilemodule.request.ProfileRequestManager;
import com.uc108.mobile.gamecenter.profilemodule.ui.adapter.NearbyAdapter;
import com.uc108.mobile.gamecenter.profilemodule.utils.ProfileConfigUtils;

import ct.tcy.location.TcyLocation;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近的人
 */
public class NearbyActivity extends BaseActivity implements View.OnClickListener {

    private EmptyView mEmptyView;
    private ListView mListView;
    private NearbyAdapter nearbyAdapter ;
    /**
     * Backing list for NearbyAdapter: cleared when page one is shown and appended for later pages;
     * item clicks subtract one from the ListView position before indexing it.
     */
    private List<NearbyPerson> mStrings = new ArrayList<NearbyPerson>();
    private PullToRefreshListView pullToRefreshListView;
    private TextView footTextView ;
    private View view ;
    private ImageButton backImageButton ;
    private int width ;
    /**
     * Highest page a pull-up may request; starts at 5, is lowered by showListview once the
     * reported total is reached, and is reset to 5 by pull-down and by a new filter.
     */
    private int maxPageIndex = 5 ;
    private static final int FIRST_PAGE = 1;
    /**
     * 1-based page of the latest request; incremented before a pull-up request and decremented
     * again by nearbyListListener2 on failure.
     */
    private int pageIndex = FIRST_PAGE;
    private int pageSize = 20;
    /**
     * Set by either callback of nearbyListListener; the delayed cache runnable shows the cache
     * only while it is still false.
     */
    private boolean isReponse;
    /**
     * Result code that the first listener treats as a cached reply and follows with a retry
     * through getTrueData.
     */
    private int cacheCode = 304 ;
    /**
     * Gender filter of the list on screen ("all", "man", "woman" or whatever the setting holds);
     * mSex is the dialog's pending choice until it is confirmed.
     */
    private String sex ;
    private double longitude;     //经度
    private double latitude;      //纬度
    /**
     * Ensures the cached list is shown at most once, whether it is read by the delayed runnable or
     * by loadCache.
     */
    private boolean haveShowCache ;
    private String mSex ;
    private RelativeLayout relativeLayout ;
    private Button selectButton ;
    /**
     * Disk cache keyed by "nearbyList" plus the user id, so each account reads only its own list.
     */
    private CacheHelper<List<NearbyPerson>> mNearbyCacheHelper = new CacheHelper<List<NearbyPerson>>();
    private LinearLayout nullLinearLayout ;
    private LinearLayout gpsNotOpenLL ;
    private Button noNearbyBackBtn ;
    /**
     * Upper bound for repeatNumber, which counts the retries posted by getTrueData.
     */
    private int repeatMaxNumber = 2 ;
    private int repeatNumber;
    /**
     * True once a list has been shown; it keeps the empty and failure views from replacing that
     * list, and is cleared by pull-down and by a filter change.
     */
    private boolean haveShowListview ;
    
    /**
     * TYPE_ERROR and TYPE_ZERO tell loadCache what to show when the cache turns out to be empty.
     */
    private static final  int TYPE_ERROR = 1 ;
    private static final int TYPE_ZERO = 2 ;
    private Handler mHandler = new Handler();
    /**
     * Posted four seconds after a first-page request by getNearbyPersons; if no reply has come by
     * then, it shows the cached list with the stored total count.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            LogUtil.e("cdh run ");
            if(! isReponse){
                mNearbyCacheHelper.openObject("nearbyList"+UserDataCenter.getInstance().getUserID(), new CacheHelper.CacheListener<List<NearbyPerson>>() {

                    @Override
                    public void onRead(List<NearbyPerson> data) {
                        if (CollectionUtils.isNotEmpty(data)) {
                            if(!haveShowCache){
                                showPulltorefreshListview();
                                showListview(""+ProfileConfigUtils.getInstance().getNearbyCacheAllNumber(UserDataCenter.getInstance().getUserID()+""), data,pageIndex);
                                haveShowCache = true ;
                            }
                        }
                    }
                });
            }
        }
    } ;
    /**
     * Retry for a 304 or error reply: bumps repeatNumber and requests page one again with the
     * stored setting, without starting a new cache timer.
     */
    private Runnable repeatRunable = new Runnable() {
        @Override
        public void run() {
            repeatNumber++;
            sex =  ProfileConfigUtils.getInstance().getNearbySetting() ;
            getNearbyPersonsOnly(FIRST_PAGE, pageSize, sex);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby);
        // Screen width in pixels, handed to NearbyAdapter when the list is built.
        width = Utils.displayMetrics().widthPixels ;
        initUi();
        // Runs after initUi because the location callbacks change the views that initUi looks up.
        getLocation() ;
    }

    private void getLocation(){
        // Both callbacks go to isHaveLocation, which then reads the coordinates stored in
        // HallLocationManager rather than the callback arguments.
        HallLocationManager.getInstance().getLocationForResult(new HallLocationManager.HallLocationListener() {
            @Override
            public void onResult(String province, String city, String district, String street) {
                LogUtil.e("province:" + province);
                isHaveLocation();
            }

            @Override
            public void onError(TcyLocation tcyLocation) {
                super.onError(tcyLocation);
                isHaveLocation();
            }
        });
    }
    
    /**
     * 是否有地址
     */
    private void isHaveLocation(){
        // GPS off with no usable coordinate: shows the empty view with the location-failure text
        // and no reload button.
        if (needShowGpsOpenText()) {

            showFailEmptyView(false);
        } else {
            longitude = HallLocationManager.getInstance().getLongitude() ;
            latitude = HallLocationManager.getInstance().getLatitude();
            // Both coordinates within 0.00001 of zero count as no location; the dialog cannot be
            // cancelled, and its button closes the activity.
            if (Math.abs(longitude) < 0.00001f && Math.abs(latitude) < 0.00001f) {
                mEmptyView.setVisibility(View.INVISIBLE);
                new HallAlertDialog.Builder(NearbyActivity.this).setCancelable(false).setTitle(getString(R.string.dialog_title_tips))
                        .setDescription(getString(R.string.dialog_tips_not_locate))
                        .setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        }).show();

            } else {
                sex =  ProfileConfigUtils.getInstance().getNearbySetting() ;
                // The refresh listener is attached only here, once the coordinates stored above
                // are set, so paging requests use them.
                initListener();
                if (NetUtils.hasNetWork()) {
                    getNearbyPersons(pageIndex, pageSize, sex);
                } else {
                    showFailEmptyView();
                }
            }
        }
    }

    private void initListener() {
        pullToRefreshListView.setOnRefreshListener(onRefreshListener2);
    }

    private void initUi() {
        view = LayoutInflater.from(this).inflate(R.layout.nearby_footview, null);
        footTextView = (TextView) view.findViewById(R.id.tv_nearby_foot);
        mEmptyView = (EmptyView) findViewById(R.id.emptyview_nearby);
        // The loading state stays until a reply, the cache or a failure view replaces it.
        mEmptyView.setLoading(R.string.loading);
        nullLinearLayout = (LinearLayout) findViewById(R.id.no_nearby_ll);
        backImageButton = (ImageButton) findViewById(R.id.ibtn_back);
        backImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        relativeLayout = (RelativeLayout) findViewById(R.id.toolbar_rl);
        selectButton = (Button) findViewById(R.id.bt_nearby_select);
        selectButton.setOnClickListener(this);
        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.lv_nearby);
        gpsNotOpenLL = (LinearLayout) findViewById(R.id.ll_gps_not_open);
        noNearbyBackBtn = (Button) findViewById(R.id.btn_back_no_nearby);
        noNearbyBackBtn.setOnClickListener(this);

        // Opens the system location settings; onStart checks the GPS state again when the user
        // comes back.
        gpsNotOpenLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        });
    }
    
    /**
     * 弹出显示男，女，全部的dialog
     */
    private void showDialog(){
        View view = LayoutInflater.from(NearbyActivity.this).inflate(
                R.layout.popwindow_nearby, null);
        final Button positiveButton = (Button) view.findViewById(R.id.btn_nearby_positive);
        final Button negativeButton = (Button) view.findViewById(R.id.btn_nearby_negative);
        final RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.rg_nearby);
        final RadioButton allRadioButton = (RadioButton) view.findViewById(R.id.rb_all);
        final RadioButton manRadioButton = (RadioButton) view.findViewById(R.id.rb_man);
        final RadioButton womanRadioButton = (RadioButton) view.findViewById(R.id.rb_woman);

        // An empty setting is treated like "all" when the radio button is pre-selected.
        mSex = ProfileConfigUtils.getInstance().getNearbySetting() ;
        if("all".equals(mSex) ||"".equals(mSex)){
            allRadioButton.setChecked(true);
        }
        if("man".equals(mSex)){
            manRadioButton.setChecked(true);
        }
        if("woman".equals(mSex)){
            womanRadioButton.setChecked(true);
        }

        final Dialog dialog = new HallAlertDialog.Builder(NearbyActivity.this)
                .setContentView(view).create();
        dialog.show();
        //男女全部的点击事件
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == allRadioButton.getId()) {
                    mSex = "all";
                }
                if (checkedId == manRadioButton.getId()) {
                    mSex = "man";
                }
                if (checkedId == womanRadioButton.getId()) {
                    mSex = "woman";
                }
            }
        });
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice is saved even when it is unchanged; a new request is sent only when
                // it differs from the filter on screen.
                ProfileConfigUtils.getInstance().setNearbySetting(mSex) ;
                if(!mSex.equals(sex)){
                    pageIndex = FIRST_PAGE;
                    maxPageIndex = 5 ;
                    // Cleared so that an empty result for the new filter shows the empty layout
                    // instead of leaving the old list in place.
                    haveShowListview = false ;
                    // Uses nearbyListListener without the four-second cache timer; the literal 20
                    // equals the default pageSize.
                    getNearbyPersonsOnly(pageIndex, 20, mSex);
                }
                sex = mSex ;
                dialog.dismiss();
            }
        });
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss() ;
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bt_nearby_select) {
            showDialog();
        } else if (id == R.id.btn_back_no_nearby) {
            finish();
        }
    }
    
    /**
     * 获取附近的人和列表
     * @param index
     * @param size
     * @param gender
     */
    public void getNearbyPersons(int index, int size, String gender){
        getNearbyPersonsOnly(index, size, gender);
        // Only a first-page request starts the delayed cache display.
        if(index == FIRST_PAGE){
            showListviewFromTime() ;
        }
    }
    
    /**
     * 获取附近的人和列表
     * @param index
     * @param size
     * @param gender
     */
    public void getNearbyPersonsOnly(int index, int size, String gender) {
        int sex = returnSex(gender);
        // Unix seconds three days before now, 3*24*60*60 = 259200 s earlier; for example, 1000000
        // becomes 740800.
        long timestamp = System.currentTimeMillis() / 1000 - 3 * 24 * 60 * 60 ;
        ProfileRequestManager.getNearbyPersonListData(nearbyListListener,longitude,latitude,size,index, sex, timestamp,getRequestTag());
    }
    
    /**
     * 获取附近的人和列表
     * @param index
     * @param size
     * @param gender
     */
    public void getNearbyPersonsNotCache(int index, int size, String gender){
        int sex = returnSex(gender);
        long timestamp = System.currentTimeMillis() / 1000 - 3*24 * 60 * 60;
        ProfileRequestManager.getNearbyPersonListData(nearbyListListener2,longitude,latitude,size,index, sex, timestamp,getRequestTag());
    }
    
    private void cancelRequest() {
        // Drops every request made with this activity's tag, so that a late reply cannot overwrite
        // the page being loaded.
        RequestManager.getInstance().cancelAll(getRequestTag());
    }

    /** 本地缓存时间 */
    private void showListviewFromTime() {
        mHandler.postDelayed(runnable, 4 * 1000);
    }

    private void showNullLinearlayout(){
        // Once a list is on screen, an empty or zero reply leaves it visible.
        if(haveShowListview){
            return ;
        }
        mEmptyView.setVisibility(View.GONE);
        pullToRefreshListView.setVisibility(View.GONE);
        nullLinearLayout.setVisibility(View.VISIBLE);
    }

    private void showPulltorefreshListview(){
        mEmptyView.setVisibility(View.GONE);
        pullToRefreshListView.setVisibility(View.VISIBLE);
        nullLinearLayout.setVisibility(View.GONE);
    }
    
    /**
     * 加载缓存
     * @param error
     */
    private void loadCache(int error){
        mNearbyCacheHelper.openObject("nearbyList"+UserDataCenter.getInstance().getUserID(), new CacheHelper.CacheListener<List<NearbyPerson>>() {

               @Override
               public void onRead(List<NearbyPerson> result) {
                   if (CollectionUtils.isNotEmpty(result)) {
                       if(!haveShowCache){
                           showPulltorefreshListview();
                           showListview(""+ProfileConfigUtils.getInstance().getNearbyCacheAllNumber(UserDataCenter.getInstance().getUserID()+""), result,pageIndex);
                           haveShowCache = true ;
                       }
                   }else{
                       if(error == TYPE_ERROR){
                           showFailEmptyView();
                       }else if(error == TYPE_ZERO){
                           showNullLinearlayout();
                       }
                   }
               }
           });
    }

    /**
     * Schedules repeatRunable five seconds later until repeatNumber reaches repeatMaxNumber.
     * Example: a 304 reply at 0 is shown and a retry is posted; the retry sets 1, and its 304
     * reply is not shown but posts another; the next retry sets 2, and its reply is shown;
     * getTrueData then sees 2 and resets to 0 without posting.
     */
    private void getTrueData() {
        if(repeatNumber >= repeatMaxNumber){
            repeatNumber = 0;
            return ;
        }
        mHandler.postDelayed(repeatRunable,5 * 1000);
    }
    
    /**
     * 保存缓存
     * @param totalSize
     * @param nearbyPersons
     */
    private void saveCache(String totalSize,List<NearbyPerson> nearbyPersons){
        mNearbyCacheHelper.saveObject("nearbyList"+UserDataCenter.getInstance().getUserID(), nearbyPersons);
        // totalSize must parse as an int, or parseInt throws; empty replies store "0".
        ProfileConfigUtils.getInstance().setKeyNearbycacheAllNumber(Integer.parseInt(totalSize),UserDataCenter.getInstance().getUserID()+"");
    }

    private int returnSex(String content){
        // Maps "woman" to 1 and "man" to 0; "all", empty, null or any other value becomes -1.
        if ("woman".equals(content)) {
            return 1 ;
        }else if("man".equals(content)){
            return 0 ;
        }else{
            return -1 ;
        }
    }
    
    /**
     * 显示列表
     * 
     * @param nearbyPersons
     */
    private void showListview(String totalSize,
            List<NearbyPerson> nearbyPersons,int measurePageIndex) {
        // Set first, so that failure and empty views no longer replace the list from here on.
        haveShowListview = true;
        if (measurePageIndex == FIRST_PAGE) {
            mStrings.clear();
        }
        for (NearbyPerson nearbyPerson : nearbyPersons) {
            // Skips the current user by comparing the id as a string; every other person is marked
            // friend or not, and isFriend also copies the friend remark.
            if (nearbyPerson.getUserid().equals(ProfileManager.getInstance().getUserProfile().getUserId()+"")) {
                continue;
            }
            if(isFriend(nearbyPerson)){
                nearbyPerson.setFriend(true);
            }else{
                nearbyPerson.setFriend(false);
            }
            mStrings.add(nearbyPerson);
        }
        // Page one builds a new adapter and click handler, and Mode.BOTH enables both pull
        // directions; later pages only notify the existing adapter.
        if (measurePageIndex == FIRST_PAGE) {
            nearbyAdapter = new NearbyAdapter(NearbyActivity.this, mStrings,width);
            mListView = pullToRefreshListView.getRefreshableView();
            pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
            mListView.setAdapter(nearbyAdapter);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
                    if(CommonUtilsInHall.isFastDouleClick()){
                        return ;
                    }
                    LogUtil.e("cdh:   " + position);
                    NearbyPerson nearbyPerson = mStrings.get(position - 1);
                    UIHelper.showUserinfoActivity(mContext, ProfileManager.getInstance().getUserProfile().getUserId()+"", nearbyPerson.getUserid(), "附近的人");
                }
            });
        } else {
            nearbyAdapter.notifyDataSetChanged();
        }
        // Reaching the reported total caps paging. Example: total 45 with pageSize 20: page 2
        // gives 45 <= 40, false; page 3 gives 45 <= 60, so maxPageIndex becomes 3 and the next
        // pull-up shows the no-more toast.
        if (Integer.parseInt(totalSize) <= pageSize * measurePageIndex) {
            maxPageIndex = measurePageIndex;
        }
        pullToRefreshListView.onRefreshComplete();
    }

    /**
     * 显示获取列表失败的界面
     */
    private void showFailEmptyView(){
        // Does nothing once a list is on screen, so a failed later request keeps the loaded data.
        if(haveShowListview){
            return ;
        }
        showFailEmptyView(true);
    }

    private void showFailEmptyView(boolean isNeedShowFailReason) {
        // The filter button stays hidden until the next reply to either listener shows it again.
        selectButton.setVisibility(View.INVISIBLE);
        nullLinearLayout.setVisibility(View.GONE);
        pullToRefreshListView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        if (isNeedShowFailReason) {
            mEmptyView.setLoadFailReason(getString(R.string.load_fail));
            mEmptyView.setReload(R.string.load_fail, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetUtils.hasNetWork()) {
                        mEmptyView.setLoading(R.string.loading);
                        // Setting repeatNumber to its maximum makes a 304 reply show at once, and
                        // getTrueData then resets the counter instead of posting another retry.
                        repeatNumber = repeatMaxNumber ;
                        getNearbyPersonsOnly(FIRST_PAGE, pageSize, sex);
                    } else {
                        ToastUtils.showToastNoRepeat(R.string.net_disconnect);
                    }
                }
            });
        }else{
            // The GPS case gives only a message, because a reload cannot help without a location.
            mEmptyView.setNoContent(getString(R.string.gps_location_fail));
        }
    }

    public boolean isFriend(NearbyPerson nearbyPerson){
        // Besides returning the friend state, sets the person's remark from the friend API.
        if (ApiManager.getFriendApi().isMyFriend(nearbyPerson.getUserid())) {
            nearbyPerson.setRemark(ApiManager.getFriendApi().getFriendRemark(nearbyPerson.getUserid()));
            return true;
        }
        return false;
    }
    
    /**
     * 判断gps 是否打开
     */
    private boolean needShowGpsOpenText() {
        boolean needShow = false;
        try {
            // The GPS provider is checked only when either coordinate is near zero, so a stored
            // location hides the prompt even with GPS off; any exception counts as false.
            if (Math.abs(HallLocationManager.getInstance().getLongitude()) < 0.00001f
                    || Math.abs(HallLocationManager.getInstance().getLatitude()) < 0.00001f) {
                LocationManager mLocationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                needShow = !mLocationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            LogUtil.e(ex);
        }

        return needShow;
    }

    /**
     * 2 while the GPS prompt is shown. A later onStart that no longer needs the prompt sets it to
     * 1 and requests the location again; the initial 0 stops the first onStart from repeating the
     * request made in onCreate.
     */
    private int lastLocateState;
    @Override
    protected void onStart() {
        super.onStart();
        if(needShowGpsOpenText()) {
            lastLocateState = 2;
            gpsNotOpenLL.setVisibility(View.VISIBLE);
        }else{
            gpsNotOpenLL.setVisibility(View.GONE);
            if(lastLocateState == 2){
                lastLocateState = 1;
                getLocation();
            }
        }
    }

    PullToRefreshBase.OnRefreshListener2<ListView> onRefreshListener2 = new PullToRefreshBase.OnRefreshListener2<ListView>() {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            LogUtil.e("cdh pull");
            // Cancels the pending request and both delayed runnables, then reloads page one from
            // scratch through nearbyListListener2.
            cancelRequest();
            mHandler.removeCallbacks(runnable);
            mHandler.removeCallbacks(repeatRunable);
            pullToRefreshListView.setPullLabel(getString(R.string.tag_pulldown_refresh));
            repeatNumber = 0 ;
            pageIndex = FIRST_PAGE;
            maxPageIndex = 5;
            haveShowListview = false ;
            getNearbyPersonsNotCache(pageIndex, pageSize, sex);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            footTextView.setVisibility(View.GONE) ;
            pullToRefreshListView.setPullLabel(getString(R.string.tag_pull_refresh));
            // Keeps the page limit at 5 or below.
            if(maxPageIndex > 5){
                maxPageIndex = 5 ;
            }
            // At the last page no request is sent; TextTask shows the no-more toast and ends the
            // refresh animation.
            if (pageIndex >= maxPageIndex) {
                new TextTask().execute();
            } else {
                cancelRequest();
                mHandler.removeCallbacks(repeatRunable);
                // Incremented before the request; a failed reply in nearbyListListener2 moves it
                // back, so the next pull-up asks for the same page.
                pageIndex++;
                getNearbyPersonsNotCache(pageIndex, pageSize, sex);
            }
        }
    };
    
    /**
     * Sleeps one second on a background thread, then shows the no-more toast and completes the
     * refresh on the main thread.
     */
    class TextTask extends AsyncTask<Void, Void, Void> {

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
            Toast.makeText(NearbyActivity.this,
                     getString(R.string.toast_not_more_nearby),
                    Toast.LENGTH_LONG).show();
            pullToRefreshListView.onRefreshComplete();
            super.onPostExecute(result);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes both delayed runnables so they cannot read the cache or send requests after the
        // activity is gone.
        mHandler.removeCallbacks(runnable);
        mHandler.removeCallbacks(repeatRunable);
    }

    /**
     * Handles the initial load, reloads and retries. A msg other than "true" falls back to the
     * cache with TYPE_ERROR. An empty success stores an empty list with total "0". A 304 reply
     * follows the repeatNumber rule before a retry is scheduled.
     */
    ProfileRequestManager.NearbyListListener nearbyListListener = new ProfileRequestManager.NearbyListListener() {

        @Override
        public void onResult(int resultCode, String result, String msg,
                List<NearbyPerson> nearbyPersons) {
            selectButton.setVisibility(View.VISIBLE);
            pullToRefreshListView.onRefreshComplete();
            isReponse = true ;
            if (!msg.equals("true")) {
                loadCache(TYPE_ERROR);
            } else if (msg.equals("true")&& CollectionUtils.isEmpty(nearbyPersons)) {
                // A reply carrying cacheCode (304) is shown only on the first attempt,
                // repeatNumber 0, and on the last one (a reload or the final retry). After the
                // first, getTrueData asks again for fresh data.
                if (resultCode == cacheCode) {
                    if(repeatNumber <= 0 || repeatNumber >= repeatMaxNumber){
                        showNullLinearlayout();
                    }
                    getTrueData();
                }else{
                    showNullLinearlayout();
                }
                saveCache("0", nearbyPersons);
            }  else {
                if (resultCode == cacheCode) {
                    if(repeatNumber <= 0 || repeatNumber >= repeatMaxNumber){
                        showPulltorefreshListview();
                        showListview(result, nearbyPersons,pageIndex);
                        saveCache(result, nearbyPersons);
                    }
                    getTrueData();
                } else{
                    showPulltorefreshListview();
                    showListview(result, nearbyPersons,pageIndex);
                    saveCache(result, nearbyPersons);
                }
            }
        }

        @Override
        public void onError(int resultCode) {
            pullToRefreshListView.onRefreshComplete();
            isReponse = true ;
            // Code -1005 shows the empty layout; other codes fall back to the cache, and both
            // paths then schedule a retry through getTrueData.
            if(-1005 == resultCode ){
                showNullLinearlayout();
            }else{
                loadCache(TYPE_ERROR);
            }
            getTrueData();
        }
    };
    
    /**
     * Handles pull-down and pull-up replies. A failure rolls pageIndex back and shows the failure
     * view only if no list is visible. An empty page leaves an existing list in place, and only
     * page one is written to the cache.
     */
    ProfileRequestManager.NearbyListListener nearbyListListener2 = new ProfileRequestManager.NearbyListListener() {

        @Override
        public void onResult(int resultCode, String result, String msg,
                List<NearbyPerson> nearbyPersons) {
            pullToRefreshListView.onRefreshComplete();
            selectButton.setVisibility(View.VISIBLE);
            if (!msg.equals("true")) {
                if (pageIndex > FIRST_PAGE) {
                    pageIndex--;
                }
                showFailEmptyView();
            } else if (msg.equals("true")&& CollectionUtils.isEmpty(nearbyPersons)) {
                showNullLinearlayout();
            }  else {
                showPulltorefreshListview();
                showListview(result, nearbyPersons,pageIndex);
                if (pageIndex == FIRST_PAGE) {
                    saveCache(result, nearbyPersons);
                }
            }
        }

        @Override
        public void onError(int resultCode) {
            pullToRefreshListView.onRefreshComplete();
            if (pageIndex > FIRST_PAGE) {
                pageIndex--;
            }
            showFailEmptyView();
        }
    };
}
