/*
 * Shows the installed classic-mode games in a list and keeps that list current. onCreate builds
 * the views and fills the adapter with a sorted snapshot from GameUtils. It then registers a
 * download-event receiver and a global receiver for the "TAG_OPEN_H5GAME_IN_ZIP" action. Most
 * download events refresh only the row keyed by the task id. Install, uninstall and that action
 * instead re-query, re-sort and replace the whole list, then set the empty-state layout from the
 * adapter count. onDestroy dismisses any dialog the adapter reported before releasing
 * registrations.
 */
package com.uc108.mobile.gamecenter.ui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ct108.download.DownloadTask;
import com.ct108.plugin.callback.TcySDKListener;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.api.gamelibrary.bean.GameMode;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.broadcast.BroadcastManager;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.ui.adapter.MyGameAdapter;
import com.uc108.mobile.gamelibrary.broadcast.GameBroadCastManager;
import com.uc108.mobile.gamelibrary.download.listener.GameDownloadListener;
import com.uc108.mobile.gamelibrary.util.GameUtils;
import com.uc108.mobile.gamelibrary.util.SortGameUtils;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class MyGameActivity extends BaseActivity implements TcySDKListener, HallHomeActivity.GameUpdateListener{
	/**
	 * Replaced wholesale on every full reload, and each new list is passed to the adapter through
	 * updateList.
	 */
	private List<AppBean> installedGames = new ArrayList<AppBean>();
	private LinearLayout noGameLayout;
	
	private ListView gameListView;
	private MyGameAdapter gameAdapter;
	
	private ImageButton backButton;
	private TextView editTextView;
	/**
	 * Holds the last dialog handed over by the adapter's DialogCallback, so onDestroy can dismiss
	 * it if it is still showing.
	 */
	private Dialog dialog;
	/**
	 * Flipped by the edit label; the code here uses it only to pick that label's text.
	 */
	boolean editMode = false;
	
	private GameBroadCastManager.GameDownloadBroadcastReceiver downloadReceiver;
	private BroadcastReceiver installedGamesReceiver;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When isRecreate is set, the method returns right after super, so no layout, list or
		// receiver is set up, and the null checks in onDestroy then skip the unregister calls.
		if (isRecreate) {
			return;
		}
		setContentView(R.layout.activity_my_game);
		// initUI must run before the receivers are registered, because their callbacks dereference
		// gameAdapter.
		initUI();
		registerDownloadReceiver();
		registerInstalledGamesReceiver();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		setFixStatusBarStyle(false, false);
	}

	public void initUI() {
		noGameLayout = (LinearLayout) findViewById(R.id.no_game_ll);
		
		backButton = (ImageButton) findViewById(R.id.ibtn_back);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// overridePendingTransition is called right after finish so the custom exit
				// animation applies to this close.
				mContext.finish();
				mContext.overridePendingTransition(
						R.anim.activity_stay,
						R.anim.activity_finsh);
			}
		});
		
		
		gameListView = (ListView) this.findViewById(R.id.lv_all_game);
		
		gameAdapter = new MyGameAdapter(mContext, gameListView);
		gameAdapter.setListener(new MyGameAdapter.DialogCallback() {
			
			@Override
			public void onDialog(Dialog dialog) {
				MyGameActivity.this.dialog = dialog;
			}
		});
		
		// 为ListView设置适配器
		gameListView.setAdapter(gameAdapter);
		// The adapter itself handles both item clicks and long clicks, so row behaviour lives in
		// MyGameAdapter.
		gameListView.setOnItemClickListener(gameAdapter);
		gameListView.setOnItemLongClickListener(gameAdapter);
		
		// 获得所有已安装游戏
		installedGames = GameUtils.getInstalledGames(
				getApplicationContext(), false, false, GameMode.MODE_CLASSIC,
				false);
		// Sorting happens before updateList so the adapter receives the sorted order. The same
		// query, sort, update and empty-check sequence repeats in every full reload below.
		SortGameUtils.sortInstalledGames(installedGames);
		gameAdapter.updateList(installedGames);
		// The empty state follows the adapter's count rather than installedGames, so it matches
		// what the list shows.
		setNoGameVisible(gameAdapter.getCount()==0);
		
		
		editTextView = (TextView) findViewById(R.id.edit_my_game_tv);
		editTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				editMode = !editMode;
				// The label reads 完成 (done) while editing and 编辑 (edit) otherwise.
				editTextView.setText(editMode?"完成":"编辑");
			}
		});
		initCount();
	}
	
	/**
	 * GONE rather than INVISIBLE, so the empty layout takes no space when games exist.
	 */
	private void setNoGameVisible(boolean visible){
		if(visible){
			noGameLayout.setVisibility(View.VISIBLE);
		}else{
			noGameLayout.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onDestroy() {
		// A dialog that is still showing is dismissed before teardown so its window does not
		// outlive the activity.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		// This is null when onCreate returned early, in which case nothing was registered.
		if (installedGamesReceiver != null) {
			BroadcastManager.getInstance().unRegisterReceiver(installedGamesReceiver);
		}
		if (downloadReceiver != null) {
			BroadcastManager.getInstance().unRegisterReceiver(this);
		}
		super.onDestroy();
	}

	private void registerInstalledGamesReceiver(){
		IntentFilter intentFilter = new IntentFilter();
		// web加载游戏
		intentFilter.addAction("TAG_OPEN_H5GAME_IN_ZIP");
		
		// Any matching broadcast triggers a full re-query; the intent's contents are not read.
		installedGamesReceiver = new BroadcastReceiver() {
			
			@Override
			public void onReceive(Context context, Intent intent) {
			
				installedGames = GameUtils.getInstalledGames(
						getApplicationContext(), false, false, GameMode.MODE_CLASSIC,
						false);
				// 先排序
				SortGameUtils.sortInstalledGames(installedGames);
				gameAdapter.updateList(installedGames);
				setNoGameVisible(gameAdapter.getCount()==0);
				
			}
		};
		BroadcastManager.getInstance().registerGlobalReceiver(installedGamesReceiver,
				intentFilter);
	}
	
	private void registerDownloadReceiver() {
		downloadReceiver = new GameBroadCastManager.GameDownloadBroadcastReceiver(
				new GameDownloadListener() {
					// Progress-type callbacks refresh only the row keyed by task.getId().
					// onNewDownload, onDownloadSuccessed and onDownloadCanceled also call
					// initCount.
					@Override
					public void onNewDownload(DownloadTask task) {
						gameAdapter.refreshItemByPackage(task
								.getId());
						initCount();
					}

					@Override
					public void onDownloadUpdated(DownloadTask task) {
						gameAdapter.refreshItemByPackage(task
								.getId());
					}

					@Override
					public void onDownloadSuccessed(DownloadTask task) {
						gameAdapter.refreshItemByPackage(task
								.getId());
						initCount();
					}

					@Override
					public void onDownloadStart(DownloadTask task) {
						gameAdapter.refreshItemByPackage(task
								.getId());
					}

					@Override
					public void onDownloadRetry(DownloadTask task) {
						gameAdapter.refreshItemByPackage(task
								.getId());
					}

					@Override
					public void onDownloadResumed(DownloadTask task) {
						gameAdapter.refreshItemByPackage(task
								.getId());
					}

					@Override
					public void onDownloadPaused(DownloadTask task) {
						gameAdapter.refreshItemByPackage(task
								.getId());
					}

					@Override
					public void onDownloadFailed(DownloadTask task) {
						gameAdapter.refreshItemByPackage(task
								.getId());
					}

					@Override
					public void onDownloadCanceled(DownloadTask task) {
						gameAdapter.refreshItemByPackage(task
								.getId());
						initCount();
					}

					@Override
					public void onApkInstall(String packageName) {
						// 有新的游戏安装，刷新“已安装”页面
						installedGames = GameUtils.getInstalledGames(
								getApplicationContext(), false, false, GameMode.MODE_CLASSIC,
								false);
						// 先排序
						SortGameUtils.sortInstalledGames(installedGames);
						// An install changes which games exist, so the whole list is rebuilt
						// instead of one row. notifyDataSetChanged after updateList forces the
						// ListView to redraw.
						gameAdapter.updateList(installedGames);
						gameAdapter.notifyDataSetChanged();
						setNoGameVisible(gameAdapter.getCount()==0);
					}

					// Ignoring an update affects only that game's row, which is looked up here by
					// its package name.
					@Override
					public void onIngoreUpdate(AppBean bean) {
						gameAdapter
								.refreshItemByPackage(bean.gamePackageName);
					}

					@Override
					public void onApkUnInstall(String packageName) {
						installedGames = GameUtils.getInstalledGames(
								getApplicationContext(), false, false, GameMode.MODE_CLASSIC,
								false);
						// 先排序
						SortGameUtils.sortInstalledGames(installedGames);
						// Mirrors onApkInstall: an uninstall removes a game, so the full list is
						// rebuilt and the empty state rechecked.
						gameAdapter.updateList(installedGames);
						gameAdapter.notifyDataSetChanged();
						setNoGameVisible(gameAdapter.getCount()==0);
					}
				});
		GameBroadCastManager.getInstance()
				.registerDownloadBroadcastReceiver(this, downloadReceiver);
	}
	
	@Override
	public void onCallback(int eventID, String errorMsg,
			Hashtable<String, String> outParams) {
	}

	@Override
	public void onUpdate(AppBean appBean) {
		// Invoked through HallHomeActivity.GameUpdateListener, this refreshes only the row for the
		// given AppBean instead of reloading the list.
		gameAdapter.refreshItem(appBean);
	}
	
	public void initCount() {
	}
	

}
