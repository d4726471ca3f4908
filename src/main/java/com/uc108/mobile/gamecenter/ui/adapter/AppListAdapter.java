/*
 * Feeds a ListView with game entries, each row showing an icon, name, description, size, a
 * coloured player count and action buttons picked from install and download state. getView
 * inflates or reuses a row, then hands it to bindItem, which wires each button to the shared
 * GameDownloadManager singleton or to GameUtils and then calls bindButtons and applyButtonState to
 * decide what is visible. refreshProgress redraws only the on-screen row for one package, so a
 * download update does not need to rebind the whole list. Row taps go through onItemClick, which
 * logs an event tagged with the position and opens the detail screen.
 */
package com.uc108.mobile.gamecenter.ui.adapter;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ct108.download.DownloadTask;
import com.uc108.ctimageloader.HallFrescoImageLoader;
import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.gamecenter.commonutils.utils.CollectionUtils;
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.api.gamelibrary.bean.GameMode;
import com.uc108.mobile.basecontent.utils.EventUtil;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.ui.GameDetailLauncher;
import com.uc108.mobile.gamecenter.util.ApkInstaller;
import com.uc108.mobile.gamecenter.util.GameCenterUtils;
import com.uc108.mobile.gamecenter.util.TcyAppUpdateUtil;
import com.uc108.mobile.gamelibrary.download.GameDownloadManager;
import com.uc108.mobile.gamelibrary.util.GameUtils;

import java.util.ArrayList;
import java.util.List;

public class AppListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
	private Activity activity;
	/**
	 * Replaced as a whole by setAppList; getCount treats a null list as empty.
	 */
	private List<AppBean> items = new ArrayList<AppBean>();
	private ListView listView;


	public AppListAdapter(Activity activity, ListView listView) {
		this.activity = activity;
		this.listView = listView;
	}

	/**
	 * The caller's list is stored by reference, so later changes to it show only after another
	 * notifyDataSetChanged.
	 */
	public void setAppList(List<AppBean> appList) {
		this.items = appList;
		this.notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		if(items != null){
			return items.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		return getAppBean(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so onItemClick works from position rather than id.
		return 0;
	}

	public AppBean getAppBean(int position) {
		// Indexes items directly; onItemClick range-checks position before calling here.
		return items.get(position);
	}

	/**
	 * 刷新单个可见item的显示（含进度条）
	 */
	public void refreshProgress(String gamePackage) {
		try {
			// Nothing to refresh when the list is null or empty.
			if (!CollectionUtils.isNotEmpty(items))
				return;
			// position outlives the loop: it stops at the first row whose package matches, e.g. a
			// match at index 1 of three items leaves 1, and no match leaves items.size().
			int position = 0;

			for (; position < items.size(); position++) {

				if (items.get(position).gamePackageName.equals(gamePackage)) {
					break;
				}
			}

			if (position == items.size()) {
				return;
			}

			// Only rows on screen have a child view, and the child index is the adapter position
			// minus the first visible one, e.g. position 7 with first visible 5 gives child 2.
			int visibleFirst = listView.getFirstVisiblePosition();
			int visibleLast = listView.getLastVisiblePosition();

			if (position >= visibleFirst && position <= visibleLast) {
				View v = listView.getChildAt(position - listView.getFirstVisiblePosition());
				AppItemHolder m = (AppItemHolder) v.getTag();
				// The views are looked up again from the row before rebinding with the task the
				// manager currently holds.
				m.icon = (CtSimpleDraweView) v.findViewById(R.id.iv_icon);
				m.name = (TextView) v.findViewById(R.id.tv_name);
				m.desc = (TextView) v.findViewById(R.id.game_desc_tv);
				m.playNum = (TextView) v.findViewById(R.id.play_num_tv);
				m.size = (TextView) v.findViewById(R.id.game_size_tv);

				m.cancelButton = (Button) v.findViewById(R.id.btn_cancel);
				m.openButton = (Button) v.findViewById(R.id.btn_open);
				m.pauseButton = (Button) v.findViewById(R.id.btn_pause);
				m.resumeButton = (Button) v.findViewById(R.id.btn_resume);
				m.updateButton = (Button) v.findViewById(R.id.btn_update);
				m.installButton = (Button) v.findViewById(R.id.btn_install);
				m.progressBar = (ProgressBar) v.findViewById(R.id.pb_download);
				m.downloadButton = (Button) v.findViewById(R.id.btn_download);
				m.speed = (TextView) v.findViewById(R.id.tv_speed);
				// Speed text is cleared here, but applyButtonState hides it again unless the state
				// is 16 or 32.
				m.speed.setVisibility(View.VISIBLE);
				m.speed.setText("");
				bindItem(position, m, items.get(position), GameDownloadManager.getInstance().getDownloadTask(gamePackage));
			}
		} catch (Exception e) {
			// Any failure is logged and swallowed, so a progress callback cannot crash the list.
			LogUtil.e(e);

			e.printStackTrace();
		}

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		AppItemHolder m;
		// View lookups are cached in the row's tag only for newly inflated rows; recycled rows
		// reuse that tag.
		if (convertView == null) {
			m = new AppItemHolder();
			v = LayoutInflater.from(activity).inflate(R.layout.like_game_item, parent, false);
			m.icon = (CtSimpleDraweView) v.findViewById(R.id.iv_icon);
			m.name = (TextView) v.findViewById(R.id.tv_name);
			m.desc = (TextView) v.findViewById(R.id.game_desc_tv);
			m.playNum = (TextView) v.findViewById(R.id.play_num_tv);
			m.size = (TextView) v.findViewById(R.id.game_size_tv);
			m.cancelButton = (Button) v.findViewById(R.id.btn_cancel);
			m.openButton = (Button) v.findViewById(R.id.btn_open);
			m.pauseButton = (Button) v.findViewById(R.id.btn_pause);
			m.resumeButton = (Button) v.findViewById(R.id.btn_resume);
			m.updateButton = (Button) v.findViewById(R.id.btn_update);
			m.installButton = (Button) v.findViewById(R.id.btn_install);
			m.progressBar = (ProgressBar) v.findViewById(R.id.pb_download);
			m.downloadButton = (Button) v.findViewById(R.id.btn_download);
			m.speed = (TextView) v.findViewById(R.id.tv_speed);
			v.setTag(m);
		} else {
			m = (AppItemHolder) v.getTag();
		}
		AppBean appBean = getAppBean(position);
		// The task is fetched on every bind so the row reflects the current download; the pause
		// and update handlers accept a null task.
		DownloadTask downloadTask = GameDownloadManager.getInstance().getDownloadTask(appBean.gamePackageName);
		bindItem(position, m, appBean, downloadTask);
		return v;
	}

	/**
	 * Listeners are reset on every bind because rows are recycled; each closure captures this
	 * bind's position, bean and task. Returns without change for a null holder or bean.
	 */
	public void bindItem(final int position, AppItemHolder holder, final AppBean bean, final DownloadTask task) {
		if (holder == null || bean == null) {
			return;
		}
		try {
			holder.cancelButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					GameDownloadManager.getInstance().cancelDownload(bean.gamePackageName);
				}
			});
			holder.openButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (GameUtils.isTcyAppNeedUpdate(activity, bean)) {
						TcyAppUpdateUtil.promptUpdate(activity);
					} else {
						GameUtils.openGame(activity, bean);
					}
				}
			});
			holder.pauseButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 128: 安装中
					if (task != null && task.getStatus() == 128) {
						// While the task is in that state, the tap only shows a toast for 1000 ms
						// and the download is left running.
						ToastUtils.showToast(R.string.installing, 1000);
					} else {
						GameDownloadManager.getInstance().pauseDownload(bean.gamePackageName);
					}
				}
			});
			holder.resumeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					GameUtils.resumeGame(activity, bean);
				}
			});
			holder.updateButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (task != null && task.getStatus() == 128) {
						ToastUtils.showToast(R.string.installing, 1000);
					} else {
						GameUtils.updateGame(activity, bean);
					}
				}
			});
			holder.downloadButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Tag built from the row position, e.g. position 3 gives
					// "local_play.3&download"; it is logged on confirm and also passed to
					// downloadGame.
					final String eventTag = "local_play" + "." + position;
					final String innerEventTag = eventTag +"&download";
					GameUtils.downloadGame(activity, bean, new GameUtils.DownloadBtnListenr() {
						@Override
						public void onDownloadClick() {
							EventUtil.onEvent(innerEventTag);
						}
						
						@Override
						public void onDownloadCancel() {
						}
					}, innerEventTag);
				}
			});
			holder.installButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ApkInstaller.installApk(activity, task.getDownloadSavePath(), bean.gamePackageName);
				}
			});
			holder.name.setText(bean.getGameAreaName(GameMode.MODE_CLASSIC));
			holder.desc.setText(bean.getClassicInfo().title);
			holder.size.setText(bean.getGameSize());
			String numberStr = GameCenterUtils.formatPlayCount(bean.startNum);
			// The suffix follows the formatted count after one space.
			String s = numberStr + " \u5728\u73a9";
			SpannableString ss = new SpannableString(s);  
			// Only the first numberStr.length() characters are coloured; if the count text has 4
			// characters, indices 0 to 3 turn orange and the space and suffix keep the default
			// colour.
			ss.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.text_orange)), 0, numberStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //数字部分设置为橙色
			holder.playNum.setText(ss);
			
			HallFrescoImageLoader.loadImage(holder.icon, bean.getClassicInfo().appIcon);
			// Visibility is decided last, once every text field is filled.
			bindButtons(bean, holder);
		} catch (Exception e) {
			// An exception from any step above is logged and swallowed, leaving the row partly
			// bound.
			LogUtil.e(e);

			e.printStackTrace();
		}
	}

	/**
	 * Description: 根据游戏设置需要显示的按钮
	 */
	public void bindButtons(AppBean bean, AppItemHolder m) {
		// Fetches the task from the manager again instead of using the task passed to bindItem.
		DownloadTask downloadTask = GameDownloadManager.getInstance().getDownloadTask(bean.gamePackageName);
		applyButtonState(downloadTask, bean, m);
	}

	/**
	 * Description: 根据安装与下载状态设置按钮、进度条和文字的显示
	 */
	public void applyButtonState(DownloadTask downloadTask, AppBean bean, AppItemHolder holder) {
		// 需要显示的按钮控制
		boolean isInstalled = GameUtils.isGameInstalled(bean);
		boolean isNeedUpdate = GameUtils.isGameNeedUpdate(bean);
		// Only states 4, 8, 16, 32 and 64 reveal a button; any other value leaves just the size
		// and player count.
		int showState = GameUtils.getOperateState(downloadTask, bean, true);
		// Everything is hidden first and size and player count shown, so a recycled row keeps no
		// leftover buttons; each branch then switches on only what it needs.
		holder.progressBar.setVisibility(View.GONE);
		holder.cancelButton.setVisibility(View.GONE);
		holder.pauseButton.setVisibility(View.GONE);
		holder.resumeButton.setVisibility(View.GONE);
		holder.updateButton.setVisibility(View.GONE);
		holder.downloadButton.setVisibility(View.GONE);
		holder.installButton.setVisibility(View.GONE);
		holder.openButton.setVisibility(View.GONE);
		holder.speed.setVisibility(View.GONE);
		holder.size.setVisibility(View.VISIBLE);
		holder.playNum.setVisibility(View.VISIBLE);
		// An installed game that needs no update shows only the open button, whatever showState
		// says.
		if (isInstalled && !isNeedUpdate){
			holder.openButton.setVisibility(View.VISIBLE);
		}
		else {
			// 游戏未安装或需要更新
			if (showState == 4){
				holder.downloadButton.setVisibility(View.VISIBLE);
			}
			if (showState == 8){
				holder.updateButton.setVisibility(View.VISIBLE);
			}
			if (showState == 16){
				// States 16 and 32 both swap size and player count for the progress bar and speed,
				// differing only in showing pause or resume.
				holder.pauseButton.setVisibility(View.VISIBLE);
				holder.progressBar.setProgress(GameCenterUtils.getDownloadProgress(bean, downloadTask));
				holder.progressBar.setVisibility(View.VISIBLE);
				holder.speed.setVisibility(View.VISIBLE);
				holder.speed.setText(GameCenterUtils.getDownloadSpeed(downloadTask));
				holder.size.setVisibility(View.GONE);
				holder.playNum.setVisibility(View.GONE);
			}
			if (showState == 32){
				holder.resumeButton.setVisibility(View.VISIBLE);
				holder.progressBar.setProgress(GameCenterUtils.getDownloadProgress(bean, downloadTask));
				holder.progressBar.setVisibility(View.VISIBLE);
				holder.speed.setVisibility(View.VISIBLE);
				holder.playNum.setVisibility(View.GONE);
				holder.size.setVisibility(View.GONE);
				holder.speed.setText(GameCenterUtils.getDownloadSpeed(downloadTask));
			}
			if (showState == 64){
				holder.installButton.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Caches a row's child views in its tag so getView and refreshProgress skip repeated lookups.
	 */
	class AppItemHolder {
		CtSimpleDraweView icon;
		TextView name;
		ProgressBar progressBar;
		Button pauseButton;
		Button cancelButton;
		Button resumeButton;
		Button updateButton;
		Button openButton;
		Button installButton;
		Button downloadButton;
		TextView speed;
		TextView desc;
		TextView size;
		TextView playNum;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions at or past the end of the list are ignored.
		if (position >= items.size()) {
			return;
		}
		AppBean appBean = getAppBean(position);
		// Same tag scheme as the download button but ending in "&click", e.g. "local_play.0&click"
		// for the first row.
		final String eventTag = "local_play" + "." + position;
		final String innerEventTag = eventTag + "&click";
		EventUtil.onEvent(innerEventTag);
		GameDetailLauncher.openGameDetail(activity, appBean, false, innerEventTag);
	}
}
