/*
 * Backs a list of the user's games, where each row shows one AppBean with a single action button
 * chosen from its download state. updateList fills the rows, putting pending downloads first and
 * then the caller's beans. getView and the two refresh methods all go through bindViewHolder,
 * which looks up the package's DownloadTask once and derives a DownloadBtnStatus from the bean and
 * that task. Listeners, text and icon, and button visibility are then set from that shared data.
 * Row clicks open game details, and long clicks on installed games show an uninstall popup placed
 * above or below the row.
 */
package com.uc108.mobile.gamecenter.ui.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ct108.download.DownloadTask;
import com.uc108.ctimageloader.HallFrescoImageLoader;
import com.uc108.ctimageloader.HallImageLoader;
import com.uc108.ctimageloader.listener.CtControllerListener;
import com.uc108.ctimageloader.model.CtImageSize;
import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.gamecenter.commonutils.utils.CollectionUtils;
import com.uc108.gamecenter.commonutils.utils.PxUtils;
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.hallcommonutils.utils.CommonUtilsInHall;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.api.gamelibrary.bean.GameMode;
import com.uc108.mobile.basecontent.dialog.HallAlertDialog;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.dialogmanager.DialogUtil;
import com.uc108.mobile.dialogmanager.bean.DialogBean;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.ui.GameDetailLauncher;
import com.uc108.mobile.gamecenter.util.ApkInstaller;
import com.uc108.mobile.gamecenter.util.AppPreferences;
import com.uc108.mobile.gamecenter.util.GameCenterUtils;
import com.uc108.mobile.gamecenter.util.TcyAppUpdateUtil;
import com.uc108.mobile.gamelibrary.cache.GameCacheManager;
import com.uc108.mobile.gamelibrary.download.DownloadBtnStatus;
import com.uc108.mobile.gamelibrary.download.GameDownloadManager;
import com.uc108.mobile.gamelibrary.util.GameUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Serves as the ListView's data source and its click and long-click handler; the item handlers
 * fire only once the caller registers this adapter as those listeners on the list.
 */
public class MyGameAdapter extends BaseAdapter implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

	/**
	 * Row positions index straight into this list, so its order is the on-screen order.
	 */
	private List<AppBean> appBeans = new ArrayList<>();
	private Activity activity;
	private DialogCallback listener;
	/**
	 * Used to turn adapter positions into visible child views and to size and place the uninstall
	 * popup.
	 */
	private ListView listView;

	public MyGameAdapter(Activity activity, ListView listView) {
		this.activity = activity;
		this.listView = listView;
	}

	/**
	 * 首次更新列表
	 * 
	 * @param updateBeans
	 */
	public void updateList(List<AppBean> updateBeans) {
		// Each package name in the saved download cache is looked up in GameCacheManager. It is
		// kept only if a bean exists and the game is not yet installed. For example, with a cache
		// of [a, b] where a is installed and b has no cached bean, no download rows are added.
		CopyOnWriteArrayList<String> downloadPkgCache = AppPreferences.getInstance().getMygameDownloadCache();
		List<AppBean> downloadGameBeans = new ArrayList<AppBean>();
		for (int i = 0; i < downloadPkgCache.size(); i++) {
			AppBean app = GameCacheManager.getInstance().getAppCache(downloadPkgCache.get(i));
			if (app != null && !GameUtils.isGameInstalled(app)) {
				downloadGameBeans.add(app);
			}
		}

		// Clearing before adding replaces the whole contents. No duplicate check is made, so a
		// package that is both pending and in updateBeans gets two rows.
		appBeans.clear();
		appBeans.addAll(downloadGameBeans);
		// With a null updateBeans, only the pending download rows remain.
		if (null != updateBeans) {
			appBeans.addAll(updateBeans);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return appBeans.size();
	}

	@Override
	public Object getItem(int position) {
		return getApp(position);
	}

	/**
	 * Uses List.get, so a position outside 0..size-1 throws IndexOutOfBoundsException.
	 */
	public AppBean getApp(int position) {
		return appBeans.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0; the handlers here look beans up by position, never by id.
		return 0;
	}

	public void refreshItem(AppBean appBean) {
		if (CollectionUtils.isEmpty(appBeans)) {
			return;
		}

		try {
			int pos = 0;
			int count = appBeans.size();
			// Linear search by package name that stops at the first match. A null appBean or
			// package name throws here, and the catch below logs it.
			while (pos < count && !appBean.gamePackageName.equals(appBeans.get(pos).gamePackageName)) {
				pos++;
			}

			// The bean is kept even when its row is off screen; refreshItemByPackage rebinds only a visible row.
			if (pos >= count) {
				return;
			}

			// Replaces the bean in place without calling notifyDataSetChanged, so the row count
			// and the other rows stay untouched.
			appBeans.set(pos, appBean);
			refreshItemByPackage(appBean.gamePackageName);
		} catch (Exception e) {
			LogUtil.e(e);
		}
	}

	/**
	 * Rebinds just one row, found by package name, without notifying the adapter.
	 */
	public void refreshItemByPackage(String packageName) {
		try {
			int pos = 0;
			while (pos < appBeans.size() && !appBeans.get(pos).gamePackageName.equals(packageName)) {
				pos += 1;
			}

			// A package that is not found leaves pos equal to size, which the third test rejects.
			// Positions outside the visible window are skipped because no child view exists for
			// them.
			if (pos < listView.getFirstVisiblePosition() || pos > listView.getLastVisiblePosition() || pos >= appBeans.size()) {
				return;
			}
			// ListView children cover only the visible rows, so the child index is relative. For
			// example, with the first visible row at 3 and pos 5, this reads child 2.
			View view = listView.getChildAt(pos - listView.getFirstVisiblePosition());
			// The tag is the ViewHolder set in getView; a view without one cannot be rebound.
			if (view != null && (view.getTag() != null)) {
				bindViewHolder((ViewHolder) view.getTag(), appBeans.get(pos), pos);
			}

		} catch (Exception e) {
			LogUtil.e(e);
		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		// A recycled convertView already holds its ViewHolder in the tag, so findViewById runs
		// only when a row is first inflated.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_my_game_list, parent, false);
			viewHolder.itemView = convertView;
			viewHolder.icon = (CtSimpleDraweView) convertView.findViewById(R.id.iv_icon);
			viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
			viewHolder.versionText = (TextView) convertView.findViewById(R.id.game_version_tv);
			viewHolder.cancelButton = (ImageView) convertView.findViewById(R.id.cancel_iv);
			viewHolder.sizeText = (TextView) convertView.findViewById(R.id.game_size_tv);
			viewHolder.openButton = (Button) convertView.findViewById(R.id.btn_open);
			viewHolder.pauseButton = (Button) convertView.findViewById(R.id.btn_pause);
			viewHolder.resumeButton = (Button) convertView.findViewById(R.id.btn_resume);
			viewHolder.updateButton = (Button) convertView.findViewById(R.id.btn_update);
			viewHolder.installButton = (Button) convertView.findViewById(R.id.btn_install);
			viewHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.pb_download);
			viewHolder.downloadButton = (Button) convertView.findViewById(R.id.btn_download);
			viewHolder.uninstallButton = (Button) convertView.findViewById(R.id.btn_uninstall);
			viewHolder.speedText = (TextView) convertView.findViewById(R.id.tv_speed);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		AppBean appBean = getApp(position);
		bindViewHolder(viewHolder, appBean, position);
		return convertView;
	}

	/**
	 * Caches the child views of one item_my_game_list row so that rebinding reuses them.
	 */
	class ViewHolder {
		public View itemView;
		public CtSimpleDraweView icon;
		public TextView nameText;
		public ImageView cancelButton;
		public TextView versionText;
		public TextView sizeText;
		public Button pauseButton;
		public Button resumeButton;
		public Button updateButton;
		public Button downloadButton;
		public Button installButton;
		public Button openButton;
		public Button uninstallButton;
		public ProgressBar progressBar;
		public TextView speedText;
	}

	/**
	 * Both null cases return without changing the row. The task is read once here, and that same
	 * object is passed to all three steps. Listeners that use it therefore see the task as it was
	 * at bind time, not at click time.
	 */
	public void bindViewHolder(ViewHolder viewHolder, final AppBean appBean, int position) {
		if (viewHolder == null || appBean == null) {
			return;
		}

		DownloadTask task = GameDownloadManager.getInstance().getDownloadTask(appBean.gamePackageName);

		DownloadBtnStatus status = GameUtils.getBtnStatus(appBean, task);
		bindClickListeners(viewHolder, appBean, task, status, position);
		bindInfo(viewHolder, appBean, task, status, position);
		updateButtonVisibility(viewHolder, appBean, task, status, position);
	}

	private void bindClickListeners(ViewHolder viewHolder, final AppBean appBean, final DownloadTask task, final DownloadBtnStatus status, final int position) {
		viewHolder.cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reads the task again when clicked, so this check reflects the current state
				// rather than the state at bind time.
				DownloadTask currentTask = GameDownloadManager.getInstance().getDownloadTask(appBean.gamePackageName);
				// status 128: the package is being installed
				if (currentTask != null && (currentTask.getStatus() == 128)) {
					ToastUtils.showToast(R.string.installing, 1000);
					return;
				}
				GameDownloadManager.getInstance().cancelDownload(appBean.gamePackageName);
			}
		});

		viewHolder.uninstallButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Ignores a tap that isCommonUtilsInHall.isFastDouleClick reports as too soon
				// after the last one.
				if (CommonUtilsInHall.isFastDouleClick()) {
					return;
				}

				// appType 1 and 3 uninstall at once. For 2, confirmation is asked only if the
				// plugin is already installed. Any other value does nothing.
				if (appBean.appType == 1) {
					GameUtils.unInstallGame(appBean);

				} else if (appBean.appType == 2) {
					if (!GameUtils.isPluginGameInstalled(appBean.gamePackageName)) {
						// 插件游戏未安装过，无需显示对话框提示
						GameUtils.unInstallGame(appBean);
						return;
					}

					// The dialog is wrapped in a DialogBean of type UNINSTALL_GAME.
					// DialogUtil.needShowDialog decides whether it appears, and onDismiss reports
					// the dismissal back to DialogUtil for that type.
					DialogBean dialogBean = new DialogBean(DialogBean.DialogType.UNINSTALL_GAME, 5, activity) {
						@Override
						public Dialog createDialog() {
							return new HallAlertDialog.Builder(activity).setTitle(R.string.uninstall_game).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									GameUtils.unInstallGame(appBean);
								}
							}).setNegativeButton(R.string.cancel, null).setOnDismissListener(new DialogInterface.OnDismissListener() {

								@Override
								public void onDismiss(DialogInterface dialog) {
									DialogUtil.dialogDismiss(DialogBean.DialogType.UNINSTALL_GAME);
								}
							}).create();
						}
					};

					if (DialogUtil.needShowDialog(dialogBean)) {
						dialogBean.showDialog();
					}
				} else if (appBean.appType == 3) {
					GameUtils.unInstallGame(appBean);
				}
			}
		});

		viewHolder.openButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checks first whether the host app needs updating; if so, the update prompt is
				// shown and the game is not opened.
				if (GameUtils.isTcyAppNeedUpdate(activity, appBean)) {
					TcyAppUpdateUtil.promptUpdate(activity);
				} else {
					GameUtils.openGame(activity, appBean);
				}
			}
		});

		viewHolder.pauseButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Unlike the cancel handler, this uses the task captured at bind time, so the
				// installing guard sees the state from the last bind.
				DownloadTask currentTask = task;
				if (currentTask != null && (currentTask.getStatus() == 128)) {
					ToastUtils.showToast(R.string.installing, 1000);
					return;
				}
				GameDownloadManager.getInstance().pauseDownload(appBean.gamePackageName);
			}
		});

		viewHolder.resumeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GameUtils.resumeGame(activity, appBean);
			}
		});

		viewHolder.updateButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Applies the same bind-time installing guard as pause before starting the update.
				DownloadTask currentTask = task;
				if (currentTask != null && (currentTask.getStatus() == 128)) {
					ToastUtils.showToast(R.string.installing, 1000);
					return;
				}
				GameUtils.updateGame(activity, appBean);
			}
		});

		viewHolder.downloadButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GameUtils.downloadGame(activity, appBean);
			}
		});

		viewHolder.installButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reads the save path from the task captured at bind time.
				ApkInstaller.install(activity, task.getDownloadSavePath(), appBean.gamePackageName);
			}
		});
	}

	private void bindInfo(final ViewHolder viewHolder, AppBean appBean, DownloadTask task, DownloadBtnStatus status, int position) {
		viewHolder.nameText.setText(appBean.getGameAreaName(GameMode.MODE_CLASSIC));
		viewHolder.versionText.setText(activity.getString(R.string.version) + "  " + GameUtils.getGameVersionName(appBean));
		viewHolder.sizeText.setText(appBean.getGameSize());

		// For gifs, the reload is skipped when the view's lastSetPicture is non-empty and
		// contained in appIcon. This keeps a recycled row that already shows this gif from
		// reloading and restarting it.
		final String appIcon = appBean.getClassicInfo().appIcon;
		if (appIcon.endsWith(".gif")) {
			if (viewHolder.icon.lastSetPicture == null || viewHolder.icon.lastSetPicture.isEmpty() || !appIcon.contains(viewHolder.icon.lastSetPicture)) {
				HallImageLoader.getInstance().loadImage(viewHolder.icon, Uri.parse(appIcon), true, new CtControllerListener() {
					@Override
					public void onSubmit(String id, Object callerContext) {
					}

					@Override
					public void onIntermediateImageSet(String id, CtImageSize imageInfo) {
					}

					@Override
					public void onIntermediateImageFailed(String id, Throwable throwable) {
					}

					@Override
					public void onRelease(String id) {
					}

					@Override
					public void onFinalImageSet(String id, CtImageSize imageInfo, Animatable anim) {
						if (anim != null) {
							// start the gif animation
							anim.start();
						}
					}

					@Override
					public void onFailure(String id, Throwable throwable) {
						// Clearing lastSetPicture after a failure makes the next bind of this row
						// try the load again.
						viewHolder.icon.lastSetPicture = "";
					}
				});
			}

		} else {
			// Non-gif icons are passed to the Fresco loader on every bind.
			HallFrescoImageLoader.loadImage(viewHolder.icon, appBean.getClassicInfo().appIcon);
		}
	}

	private void updateButtonVisibility(ViewHolder viewHolder, AppBean appBean, DownloadTask task, DownloadBtnStatus status, int position) {
		// Every control is hidden first so a recycled row keeps nothing from its previous state.
		// versionText is the only default left visible, and sizeText is never shown again in any
		// status.
		viewHolder.progressBar.setVisibility(View.GONE);
		viewHolder.cancelButton.setVisibility(View.GONE);
		viewHolder.pauseButton.setVisibility(View.GONE);
		viewHolder.resumeButton.setVisibility(View.GONE);
		viewHolder.updateButton.setVisibility(View.GONE);
		viewHolder.downloadButton.setVisibility(View.GONE);
		viewHolder.installButton.setVisibility(View.GONE);
		viewHolder.openButton.setVisibility(View.GONE);
		viewHolder.speedText.setVisibility(View.GONE);
		viewHolder.sizeText.setVisibility(View.GONE);
		viewHolder.uninstallButton.setVisibility(View.GONE);
		viewHolder.versionText.setVisibility(View.VISIBLE);

		// A status with no case below leaves the row with no action button at all.
		switch (status) {
		case OPEN:
			viewHolder.openButton.setVisibility(View.VISIBLE);
			break;

		// PAUSE and RESUME both show the progress bar and speed text in place of the version. They
		// differ only in which button is offered.
		case PAUSE:
			viewHolder.pauseButton.setVisibility(View.VISIBLE);
			viewHolder.progressBar.setProgress(GameCenterUtils.getDownloadProgress(appBean, task));
			viewHolder.progressBar.setVisibility(View.VISIBLE);
			viewHolder.speedText.setVisibility(View.VISIBLE);
			viewHolder.speedText.setText(GameCenterUtils.getDownloadSpeedText(task));
			viewHolder.versionText.setVisibility(View.GONE);
			break;

		case DOWNLOAD:
			viewHolder.downloadButton.setVisibility(View.VISIBLE);
			break;

		case UPDATE:
			viewHolder.updateButton.setVisibility(View.VISIBLE);
			break;

		case RESUME:
			viewHolder.resumeButton.setVisibility(View.VISIBLE);
			int curProgress = GameCenterUtils.getDownloadProgress(appBean, task);
			viewHolder.progressBar.setProgress(curProgress);
			viewHolder.progressBar.setVisibility(View.VISIBLE);
			viewHolder.speedText.setVisibility(View.VISIBLE);
			viewHolder.versionText.setVisibility(View.GONE);
			viewHolder.speedText.setText(GameCenterUtils.getDownloadSpeedText(task));
			break;

		case COMPLETE:
			viewHolder.installButton.setVisibility(View.VISIBLE);
			break;
		}
	}

	/**
	 * 显示下拉的卸载按钮
	 * 
	 * @param view
	 * @param appBean
	 * @param index
	 */
	private void showUninstallPopup(View view, final AppBean appBean, int index) {
		if (null == appBean || view == null) {
			return;
		}
		// pos is the row's index among the visible children. The top visible row (0) uses the
		// "down" layout below itself, and every other row uses the "up" layout above itself.
		int pos = index - listView.getFirstVisiblePosition();
		int resId = R.layout.layout_popupwindow_uninstall_up;
		if (pos == 0) {
			resId = R.layout.layout_popupwindow_uninstall_down;
		}
		View popupwindow = LayoutInflater.from(activity).inflate(resId, null);
		// The final true makes the popup focusable. Setting a background drawable lets touches
		// outside the popup dismiss it, and the interceptor returning false leaves touch handling
		// unchanged.
		final PopupWindow popupWindow = new PopupWindow(popupwindow, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setTouchable(true);
		popupWindow.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		if (pos == 0) {
			// The x offset centres a 65dp span in the list width. For example, a 1080px list with
			// 65dp converted to 195px gives (1080-195)/2 = 442px.
			popupWindow.showAsDropDown(view, (listView.getWidth() - PxUtils.dip2px(65)) / 2, 0);
		} else {
			// Shifts the popup up by the row height plus 35dp. For example, a 210px row with 35dp
			// converted to 105px gives -315px, which lifts it above the row.
			popupWindow.showAsDropDown(view, (listView.getWidth() - PxUtils.dip2px(65)) / 2, -view.getHeight() - PxUtils.dip2px(35));
		}
		// Any tap on the popup content dismisses it first, then runs the same appType-based
		// uninstall flow as the row's uninstall button.
		popupwindow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				if (CommonUtilsInHall.isFastDouleClick()) {
					return;
				}

				if (appBean.appType == 1) {
					GameUtils.unInstallGame(appBean);
				} else if (appBean.appType == 2) {
					if (!GameUtils.isPluginGameInstalled(appBean.gamePackageName)) {
						// 插件游戏未安装过，无需显示对话框提示
						GameUtils.unInstallGame(appBean);
						return;
					}

					DialogBean dialogBean = new DialogBean(DialogBean.DialogType.UNINSTALL_GAME, 5, activity) {
						@Override
						public Dialog createDialog() {
							return new HallAlertDialog.Builder(activity).setTitle(R.string.uninstall_game).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									GameUtils.unInstallGame(appBean);
								}
							}).setNegativeButton(R.string.cancel, null).setOnDismissListener(new DialogInterface.OnDismissListener() {

								@Override
								public void onDismiss(DialogInterface dialog) {
									DialogUtil.dialogDismiss(DialogBean.DialogType.UNINSTALL_GAME);
								}
							}).create();
						}
					};

					if (DialogUtil.needShowDialog(dialogBean)) {
						dialogBean.showDialog();
					}
				} else if (appBean.appType == 3) {
					GameUtils.unInstallGame(appBean);
				}
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (CommonUtilsInHall.isFastDouleClick()) {
			return;
		}
		AppBean bean = getApp(position);
		// Passes true as the flag to openGameDetailWithFlag.
		GameDetailLauncher.openGameDetailWithFlag(activity, bean, true);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// Always returns true, even for games that are not installed. This consumes the long
		// press, so onItemClick is not also delivered for it.
		AppBean bean = getApp(position);
		if (GameUtils.isGameInstalled(bean)) {
			showUninstallPopup(view, bean, position);
		}
		return true;
	}

	/**
	 * Lets the caller receive a Dialog; setListener replaces any earlier callback.
	 */
	public interface DialogCallback {
		void onDialog(Dialog dialog);
	}

	public void setListener(DialogCallback listener) {
		this.listener = listener;
	}

}
