/*
 * Shows the player's game records in a pull-to-refresh list and lets them enter a replay code to
 * join a room. onCreate binds the views, loads the first page and registers a record broadcast
 * receiver, which onDestroy unregisters. Paging uses the creation timestamp of the last loaded
 * row: pulling down resets it to 0 and replaces the list, while pulling up sends it and appends
 * the returned rows to the same billList. Tapping a row opens its detail screen, and a submitted
 * replay code is looked up through GameApi before a loading screen starts or GameRoomHelper takes
 * over.
 */
package com.uc108.mobile.gamecenter.ui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.uc108.gamecenter.commonutils.utils.NetUtils;
import com.uc108.gamecenter.commonutils.utils.PxUtils;
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.hallcommonutils.utils.CommonUtilsInHall;
import com.uc108.hallcommonutils.utils.EventUtil;
import com.uc108.mobile.api.hall.bean.DeliverShareBean;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.basecontent.dialog.HallAlertDialog;
import com.uc108.mobile.basecontent.widget.EmptyView;
import com.uc108.mobile.dialogmanager.DialogUtil;
import com.uc108.mobile.dialogmanager.bean.DialogBean;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.api.gamelibrary.bean.AllRoomInfo;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.gamecenter.bean.GameBill;
import com.uc108.mobile.gamecenter.bean.GameBillList;
import com.uc108.mobile.gamecenter.download.HallBroadcastManager;
import com.uc108.mobile.gamecenter.api.GameApi;
import com.uc108.mobile.gamecenter.ui.adapter.BillAdapter;
import com.uc108.mobile.gamecenter.util.GameRoomHelper;

/**
 * 我的战绩页面
 */
public class MyGameBillActivity extends BaseActivity implements OnClickListener{
	/**所有战绩*/
	private GameBillList billList;
	/**ListView*/
	private ListView listView;

	/**
	 * A new adapter is made whenever a first page arrives, while appended pages are added to
	 * billList's rows and then signalled through notifyDataSetChanged on this adapter.
	 */
	private BillAdapter billAdapter;
	
	private PullToRefreshListView pullToRefreshListView;
	private ImageView shutdownImage;
	private LinearLayout nullDataLayout;
	private RelativeLayout frameLayout;
	private ImageView radioImage;
	private PopupWindow popupWindow;

	private EmptyView emptyView;
	/**返回按钮*/
	private ImageButton backImageButton;
	/**
	 * Paging cursor holding the creation timestamp of the last row shown; every bill request sends
	 * it, and a fresh load (onCreate or pull-down) sends 0.
	 */
	private long lastTimestamp = 0;
	/**
	 * pageSize and pageIndex go unchanged with every request, so moving from page to page depends
	 * only on lastTimestamp.
	 */
	private int pageSize = 10;
	private int pageIndex = 0;
	/**
	 * Kept so the record broadcast receiver can dismiss the replay-code dialog while it is open.
	 */
	private Dialog codeDialog;
	private Dialog roomDialog;

    private ImageButton  backButton;
    private Button  playTogetherButton;

	/**
	 * Pull-down reloads from the start; pull-up continues after the last loaded row.
	 */
	PullToRefreshBase.OnRefreshListener2  refreshListener  = new OnRefreshListener2() {
		
		@Override
		public void onPullDownToRefresh(PullToRefreshBase refreshView) {
			// The cursor must be reset before loadBills, otherwise the request would continue
			// after the current last row instead of fetching the first page.
			lastTimestamp = 0;
			loadBills();
			// getLoadingLayoutProxy(false, true) addresses only the bottom (end) loading layout,
			// so this sets the pull-up label.
			pullToRefreshListView.getLoadingLayoutProxy(false, true).setPullLabel("下拉刷新");
			
		}
		
		@Override
		public void onPullUpToRefresh(PullToRefreshBase refreshView) {
			pullToRefreshListView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");
			loadMoreBills();
			
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mygamebill);
		
		// Views must be bound before loadBills, because its callbacks touch pullToRefreshListView,
		// nullDataLayout and emptyView.
		initViews();
		loadBills();
		registerReceiver();
        initPlaceholder();
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Guards the case where onCreate did not reach registerReceiver.
		if(recordReceiver != null ){
			HallBroadcastManager.getInstance().unregisterReceiver((BroadcastReceiver) recordReceiver);
		}
	}

	private HallBroadcastManager.GetRecordBroadcastReceiver recordReceiver;
	/**
	 * 注册监听广播
	 */
	private void registerReceiver() {
		// When the record broadcast arrives, the replay-code dialog is closed if one has been
		// created.
		recordReceiver = new HallBroadcastManager.GetRecordBroadcastReceiver(new HallBroadcastManager.GetRecordListener() {
			@Override
			public void onGetRecord() {
				if (codeDialog != null) {
					codeDialog.dismiss();
				}
			}
		});
		HallBroadcastManager.getInstance().registerGetRecordReceiver( recordReceiver);
	}


	/**
	 * 加载游戏记录
	 */
	private void loadBills() {
		// A successful non-empty page replaces billList and the adapter instead of merging rows,
		// which is what pull-down needs.
		GameApi.getInstance().requestGameBills(new GameApi.BillCallback() {
			
			@Override
			public void onResult(boolean success, String reason, GameBillList billList) {
				// Called first so the refresh header stops on every outcome, including errors.
				pullToRefreshListView.onRefreshComplete();
				if(success){
					// An empty or null page only shows the no-data layout; the billList field
					// keeps whatever it held before.
					if(billList == null || billList.getRows() == null ||billList.getRows().size() == 0 ){
						nullDataLayout.setVisibility(View.VISIBLE);
					}else{
						MyGameBillActivity.this.billList = billList;
						billAdapter = new BillAdapter(MyGameBillActivity.this,billList.getRows());
						pullToRefreshListView.setAdapter(billAdapter);
						// The cursor becomes the last row's timestamp, e.g. rows created at 500,
						// 400, 300 leave lastTimestamp at 300 for the next pull-up.
						lastTimestamp = MyGameBillActivity.this.billList.getRows().get(MyGameBillActivity.this.billList.getRows().size() - 1).getBillCreationTimestamp();
						nullDataLayout.setVisibility(View.INVISIBLE);
					}
					// Hides the loading or failure view on any successful response, empty or not.
					emptyView.setVisibility(View.INVISIBLE);
				}else{
					ToastUtils.showToast(reason, 0);
					showLoadFailed();
				}
				
			}
			
			@Override
			public void onError(VolleyError volleyError) {
				pullToRefreshListView.onRefreshComplete();
				showLoadFailed();
				
			}
		}, getRequestTag(),lastTimestamp, pageSize,pageIndex);
	}


	/**
	 * Turns emptyView into a failure message with a reload button, and hides the no-data layout so
	 * the two do not overlap.
	 */
	private void showLoadFailed() {
		nullDataLayout.setVisibility(View.INVISIBLE);
		emptyView.setLoadFailReason("您的网络好像不给力，请稍后再试");
		emptyView.setReload(R.string.load_fail,
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Reload only sends a request when a network is present; otherwise it
						// shows a disconnect toast and the failure view stays.
						if (!NetUtils.hasNetWork()) {
							ToastUtils.showToastNoRepeat(R.string.net_disconnect);
						} else {
							emptyView.setLoading(getString(R.string.loading));
							loadBills();
						}
					}
				});
	}
	
	/**
	 * 加载更多记录
	 */
	private void loadMoreBills() {
		// Unlike loadBills, a failed page here only shows a toast and leaves the current list and
		// emptyView as they are.
		GameApi.getInstance().requestGameBills(new GameApi.BillCallback() {
			
			@Override
			public void onResult(boolean success, String reason, GameBillList billList) {
				if(success){
					// An empty page is treated as the end of the records, and lastTimestamp stays
					// as it was.
					if(billList == null || billList.getRows() == null ||billList.getRows().size() == 0 ){
						ToastUtils.showToast("没有更多数据", 0);
					}else{
						if(MyGameBillActivity.this.billList == null){
							// No rows were loaded before, so these rows become the shown list.
							MyGameBillActivity.this.billList = billList;
							billAdapter = new BillAdapter(MyGameBillActivity.this,billList.getRows());
							pullToRefreshListView.setAdapter(billAdapter);
							nullDataLayout.setVisibility(View.INVISIBLE);
						}else{
							for(GameBill gameBill : billList.getRows()){
								// New rows are appended to the list kept from loadBills.
								MyGameBillActivity.this.billList.getRows().add(gameBill);
							}
							billAdapter.notifyDataSetChanged();
						}
						// The cursor moves to the last appended row, so the next pull-up starts
						// after it.
						lastTimestamp = MyGameBillActivity.this.billList.getRows().get(MyGameBillActivity.this.billList.getRows().size() - 1).getBillCreationTimestamp();
						
					}
					
				}else{
					ToastUtils.showToast(reason, 0);
				}
				// Called after the list is updated, so the footer stops only once the new rows are
				// in place.
				pullToRefreshListView.onRefreshComplete();
				
			}
			
			@Override
			public void onError(VolleyError volleyError) {
				ToastUtils.showToast("网络错误", 0);
				pullToRefreshListView.onRefreshComplete();
				
			}
		}, getRequestTag(), lastTimestamp, pageSize,pageIndex);
	}
	
	
	private void initViews() {
        backButton = (ImageButton)findViewById(R.id.ibtn_back);
        backButton.setOnClickListener(this);
        playTogetherButton = (Button)findViewById(R.id.btn_goplaytogether);
        playTogetherButton.setOnClickListener(this);
		nullDataLayout = (LinearLayout)findViewById(R.id.ll_nulldata);
		emptyView = (EmptyView)findViewById(R.id.emptyview);
		emptyView.setLoading(getString(R.string.loading));
		frameLayout = (RelativeLayout)findViewById(R.id.ll_frame);
		pullToRefreshListView = (PullToRefreshListView)findViewById(R.id.lv_gameraido);
		radioImage = (ImageView)findViewById(R.id.igv_radio);
		radioImage.setOnClickListener(this);
		backImageButton = (ImageButton)findViewById(R.id.ibtn_back);
		backImageButton.setOnClickListener(this);

        // Row taps open GameBillDetailActivity for the tapped bill.
        pullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position 0 is the pull-to-refresh header
                if(position -1  >= 0 && position-1 <= billList.getRows().size()-1){
                    // With 10 rows, positions 1 to 10 map to rows 0 to 9; any other position falls
                    // outside the check and nothing opens.
                    GameBill bill = billList.getRows().get(position - 1);
                    Intent intent = new Intent(MyGameBillActivity.this,GameBillDetailActivity.class);
                    intent.putExtra("billid",bill.getBillId());
                    intent.putExtra("appCode",bill.getAppCode());
                    // The detail screen receives the bill id and app code as separate extras as
                    // well as the whole bill object.
                    intent.putExtra("gamebill",bill);
                    startActivity(intent);
                }
            }
        });

        // BOTH enables pull-down and pull-up, so both methods of refreshListener are reachable.
        pullToRefreshListView.setMode(Mode.BOTH);
		pullToRefreshListView.setOnRefreshListener(refreshListener);
		// Rows are separated by a 10dp divider drawn with the divider_gamebill drawable.
		pullToRefreshListView.getRefreshableView().setDividerHeight(PxUtils.dip2px(10));
		pullToRefreshListView.getRefreshableView().setDivider(getResources().getDrawable(R.drawable.divider_gamebill));
        // A transparent selector keeps tapped rows from showing the default highlight.
        pullToRefreshListView.getRefreshableView().setSelector(getResources().getDrawable(R.color.transparent));



		
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		/**播放录像*/
		if (id == R.id.igv_radio) {
			// The double-click check stops one fast double tap from opening two dialogs.
			if(!CommonUtilsInHall.isFastDouleClick()) {
				EventUtil.onEvent("playtogether.myrecord.codereplay.click");
				// DialogUtil.needShowDialog decides whether the dialog is shown; only then does
				// createDialog run and store the dialog in codeDialog.
				DialogBean dailogBean = new DialogBean(DialogBean.DialogType.VEDIOCODE_INPUT,
						5, mContext) {
					@Override
					public Dialog createDialog() {
						codeDialog = createCodeDialog();
						return codeDialog;
					}
				};
				if (DialogUtil.needShowDialog(dailogBean)) {
					dailogBean.showDialog();
				}
			}
		} else if (id == R.id.toolbar_rl || id == R.id.btn_goplaytogether) {
        	finish();
		} else if (id == R.id.ibtn_back) {
			finish();
		}
	}

	/**
	 * Builds the replay-code dialog, whose dismissal, by any route, is reported to DialogUtil for
	 * the VEDIOCODE_INPUT type.
	 */
	private Dialog createCodeDialog() {
		View popView = LayoutInflater.from(this).inflate(R.layout.popupwindow_gameradio, null);
		/**录像编码*/
		final EditText codeEditText = (EditText)popView.findViewById(R.id.et_rkey);
		Button submitButton = (Button)popView.findViewById(R.id.btn_submit);
		shutdownImage = (ImageView)popView.findViewById(R.id.igv_shutdown);
		popView.setFocusable(true);
		popView.setFocusableInTouchMode(true);
		final Dialog dialogc = new HallAlertDialog.Builder(this)
				.setCancelable(false)
				.setContentView(popView)
				.setOnDismissListener(new DialogInterface.OnDismissListener() {

					@Override
					public void onDismiss(DialogInterface dialog) {
						DialogUtil.dialogDismiss(DialogBean.DialogType.VEDIOCODE_INPUT);
					}
				}).create();
		// The dialog is built non-cancelable, so the back key is handled here: it dismisses the
		// dialog and returns true to consume the key.
		dialogc.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					dialog.dismiss();
					return true;
				}
				return false;
			}
		});
		submitButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(!CommonUtilsInHall.isFastDouleClick()) {
					// Only an empty field is rejected; any other text, including spaces, is passed
					// as the record key.
					if ("".equals(codeEditText.getText().toString())) {
						ToastUtils.showToast("请输入录像码", 0);
					} else {
						enterRoom(codeEditText.getText().toString());
					}
				}
				
			}
		});
		shutdownImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogc.dismiss();
			}
		});
		return dialogc;
	}
	
	/**
	 * 加入房间
	 * @param recordKey
	 */
	private void enterRoom(final String recordKey) {
		// The response leads to one of three results: an offline toast, the loading screen, or
		// code entry through GameRoomHelper.
		GameApi.getInstance().requestRoomInfo(new GameApi.RoomCallback() {
			@Override
			public void onResult(boolean success, String reason, AllRoomInfo allRoomInfo, int status) {
				if (success) {
					// Room info without an app to launch means the game is offline, so only a
					// toast is shown.
					if(allRoomInfo != null && allRoomInfo.getRoomInfo() != null && allRoomInfo.getUpApp() == null){
						/**游戏已下线*/
						ToastUtils.showToast(getString(R.string.toast_enter_game_offline), 0);
					}else if(allRoomInfo != null && allRoomInfo.getRoomInfo()!= null){
						/**直接进入游戏*/
						startGameLoading(allRoomInfo, null);
					} else {
						// When no room info comes back, the replay code is handed to
						// GameRoomHelper, and any dialog it creates is kept in roomDialog.
						GameRoomHelper.getInstance().enterRoomByCode(MyGameBillActivity.this, recordKey, true, false, new GameRoomHelper.EnterCallback() {
							@Override
							public void onDialogCreated(Dialog dialog) {
								roomDialog = dialog;
							}
						});
					}
				} else {
                     ToastUtils.showToast(reason, 0);
				}
			}

			@Override
			public void onError(VolleyError volleyError) {
				ToastUtils.showToast("网络错误", 0);
			}
		}, getRequestTag(), "");

	}


	/**
	 * Chooses the horizontal loading activity when adaptiveScreen is 1 and the vertical one
	 * otherwise, including when no AppBean can be built; enterRoom always passes null for
	 * deliverShareBean.
	 */
	private void startGameLoading(final AllRoomInfo allRoomInfo,  final DeliverShareBean deliverShareBean) {
		/**开始游戏*/
		final AppBean bean = AppBean.getAppBean(allRoomInfo);

		Intent intent = null;
		if(bean != null && bean.getOpenRoomInfo().adaptiveScreen == 1){
			intent = new Intent(this,NewGameLoadingActivityH.class);
		}else{
			intent = new Intent(this,NewGameLoadingActivityV.class);
        }
		intent.putExtra("isRecord", false);
		intent.putExtra("allroominfo", allRoomInfo);
		intent.putExtra("deliverShareBean",deliverShareBean);
		startActivity(intent);
	}

	private void initPlaceholder(){

	}
	
}
