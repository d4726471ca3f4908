/*
 * Lists downloadable games from the fourth entry of a given ranking onward. Each row shows rank,
 * name, size, tag and icon, plus an action button chosen from the game's download state. setGames
 * copies the list minus its first three entries. For each row, bindItem looks up the game's
 * DownloadTask and derives a DownloadBtnStatus, then attaches click handlers, fills in text and
 * icon, and last shows only the views that status calls for. refreshGame and refreshGameByPackage
 * rebind one visible row in place; like onItemClick, they assume adapter rows start at ListView
 * position 2.
 */
package com.uc108.mobile.gamecenter.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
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
import com.uc108.hallcommonutils.utils.CommonUtilsInHall;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.api.gamelibrary.bean.GameMode;
import com.uc108.mobile.basecontent.utils.EventUtil;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.ui.GameDetailLauncher;
import com.uc108.mobile.gamecenter.ui.fragment.GameDownloadTopListFragment;
import com.uc108.mobile.gamecenter.util.ApkInstaller;
import com.uc108.mobile.gamecenter.util.GameCenterUtils;
import com.uc108.mobile.gamecenter.util.TcyAppUpdateUtil;
import com.uc108.mobile.gamelibrary.download.DownloadBtnStatus;
import com.uc108.mobile.gamelibrary.download.GameDownloadManager;
import com.uc108.mobile.gamelibrary.util.GameUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载游戏列表适配器
 * <p/>
 */
public class GameDownloadListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    /**
     * The adapter's own list, filled by setGames from the caller's index 3 onward, so index 0 here
     * is overall rank 4.
     */
    private List<AppBean> games = new ArrayList<>();
    private Activity activity;
    /**
     * Used to map game indexes to visible child views. The constructor also registers this adapter
     * as its item-click listener.
     */
    private ListView listView;

    /**
     * Optional. When set, it receives the row's icon view after a download click goes through.
     */
    private GameDownloadTopListFragment.OnIconClickListener downloadCallback;

    public GameDownloadListAdapter(Activity activity, ListView listView) {
        this.activity = activity;
        this.listView = listView;
        this.listView.setOnItemClickListener(this);
    }

    public void setDownloadCallback(GameDownloadTopListFragment.OnIconClickListener downloadCallback) {
        this.downloadCallback = downloadCallback;
    }

    /**
     * Needs a non-null list. Three or fewer games leave this adapter empty, and five games keep
     * only the last two.
     */
    public void setGames(List<AppBean> games) {
        this.games.clear();
        if (games.size() >= 3) {
            this.games.addAll(games.subList(3, games.size()));
        }

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return games.size();
    }

    @Override
    public Object getItem(int position) {
        return getGameAt(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    /**
     * Returns null for an empty list or an out-of-range position instead of throwing. getView
     * passes that null to bindItem, which skips the row, and onItemClick returns on it.
     */
    public AppBean getGameAt(int position) {
        if (CollectionUtils.isEmpty(games)) {
            return null;
        }
        if (position >= games.size() || position < 0) {
            return null;
        }

        return games.get(position);
    }

    /**
     * 刷新某个已加载游戏
     */
    public void refreshGame(AppBean game) {
        // Matching is by package name, and the first match is replaced with the given object. A
        // game not in the list changes nothing.
        if (!CollectionUtils.isNotEmpty(games)) {
            return;
        }

        int index = 0;
        while (index < games.size() && !games.get(index).gamePackageName.equals(game.gamePackageName)) {
            index++;
        }

        // The game is kept even when its row is off screen; refreshGameByPackage rebinds only a visible row.
        if (index < games.size()) {
            games.set(index, game);
            refreshGameByPackage(game.gamePackageName);
        }
    }

    /**
     * 根据包名刷新某一项游戏
     */
    public void refreshGameByPackage(String gamePackage) {
        // A package not in the list leaves index equal to games.size(). If a child view exists at
        // that offset, games.get throws, and this catch logs it.
        try {
            int index = 0;
            while (index < games.size() && !games.get(index).gamePackageName.equals(gamePackage)) {
                index++;
            }

            // Adapter index 0 sits at ListView position 2. Subtracting the first visible position
            // gives the child index, so index 3 with first visible position 4 asks for child 1.
            // Off-screen rows give a null child and return.
            int gamePosition = index + 2;
            View gameView = listView.getChildAt(gamePosition - listView.getFirstVisiblePosition());
            if (gameView == null || gameView.getTag() == null) {
                return;
            }

            // Only row views carrying the DownloadViewHolder tag set in getView are rebound.
            bindItem((DownloadViewHolder) gameView.getTag(), games.get(index), index);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(e);
        }
    }

    /**
     * Looks up every child view once, when the row view is first inflated; getView then stores the
     * holder as the view's tag for reuse.
     */
    private void bindViewHolder(DownloadViewHolder holder, View convertView) {
        holder.icon = (CtSimpleDraweView) convertView.findViewById(R.id.iv_icon);
        holder.rankView = (TextView) convertView.findViewById(R.id.textview_rankvalue);
        holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
        holder.sizeView = (TextView) convertView.findViewById(R.id.game_size_tv);
        holder.cancelButton = (Button) convertView.findViewById(R.id.btn_cancel);
        holder.openButton = (Button) convertView.findViewById(R.id.btn_open);
        holder.pauseButton = (Button) convertView.findViewById(R.id.btn_pause);
        holder.resumeButton = (Button) convertView.findViewById(R.id.btn_resume);
        holder.updateButton = (Button) convertView.findViewById(R.id.btn_update);
        holder.installButton = (Button) convertView.findViewById(R.id.btn_install);
        holder.progressBar = (ProgressBar) convertView.findViewById(R.id.pb_download);
        holder.downloadButton = (Button) convertView.findViewById(R.id.btn_download);
        holder.speedView = (TextView) convertView.findViewById(R.id.tv_speed);
        holder.tagView = (TextView) convertView.findViewById(R.id.tag_tv);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final DownloadViewHolder holder;
        // Recycled views reuse their tagged holder, so bindItem has to reset every widget an
        // earlier game may have changed.
        if (convertView == null) {
            holder = new DownloadViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.listitem_game_download_list, parent, false);
            bindViewHolder(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (DownloadViewHolder) convertView.getTag();
        }

        final AppBean game = getGameAt(position);

        // 列表项数据绑定和事件绑定分开
        bindItem(holder, game, position);
        return convertView;
    }

    /**
     * A null holder or game skips the row. Order matters: bindItemInfo sets the tag's visibility
     * from its text, and updateButtonVisibility runs after it so the PAUSE and RESUME states can
     * hide the tag again.
     */
    public void bindItem(DownloadViewHolder holder, final AppBean game, int position) {
        if (holder == null || game == null) {
            return;
        }
        // Only the cancel, pause and download handlers fetch the task again at click time. This
        // bind-time task feeds the status, progress, speed and the install handler.
        DownloadTask task = GameDownloadManager.getInstance().getDownloadTask(game.gamePackageName);
        DownloadBtnStatus btnStatus = GameUtils.getBtnStatus(game, task);

        bindItemActions(holder, game, task, btnStatus, position);
        bindItemInfo(holder, game, task, btnStatus, position);
        updateButtonVisibility(holder, game, task, btnStatus, position);
    }

    /**
     * 绑定项操作
     */
    private void bindItemActions(DownloadViewHolder holder, final AppBean game, final DownloadTask task, DownloadBtnStatus btnStatus, int position) {
        // Listeners are set on every button, visible or not, so a recycled row never keeps
        // handlers bound to a previous game.
        bindCancelClick(holder, game);
        bindOpenClick(holder, game);
        bindResumeClick(holder, game);
        bindPauseClick(holder, game);
        bindUpdateClick(holder, game);
        bindDownloadClick(holder, game, position);
        bindInstallClick(holder, game, task);
    }

    /**
     * 绑定项信息
     */
    private void bindItemInfo(DownloadViewHolder holder, AppBean game, DownloadTask task, DownloadBtnStatus btnStatus, int position) {
        // setGames dropped three games and ranks start at 1, so index 0 shows rank 4.
        holder.rankView.setText(Integer.toString(position + 4));
        holder.nameView.setText(game.getGameAreaName(GameMode.MODE_CLASSIC));
        holder.sizeView.setText(game.getGameSize());
        String tag = GameUtils.getFirstTag(game);
        holder.tagView.setText(tag);
        if (TextUtils.isEmpty(tag)) {
            holder.tagView.setVisibility(View.GONE);
        } else {
            holder.tagView.setVisibility(View.VISIBLE);
        }
        HallFrescoImageLoader.loadImage(holder.icon, game.getClassicInfo().appIcon);
    }

    /**
     * 更新按钮可见性
     */
    private void updateButtonVisibility(DownloadViewHolder holder, AppBean game, DownloadTask task, DownloadBtnStatus btnStatus, int position) {
        // Every view is reset first because holders are recycled, and the switch then shows only
        // what the status needs. The cancel button stays hidden in every state.
        holder.progressBar.setVisibility(View.GONE);
        holder.cancelButton.setVisibility(View.GONE);
        holder.pauseButton.setVisibility(View.GONE);
        holder.resumeButton.setVisibility(View.GONE);
        holder.openButton.setVisibility(View.GONE);
        holder.downloadButton.setVisibility(View.GONE);
        holder.installButton.setVisibility(View.GONE);
        holder.updateButton.setVisibility(View.GONE);
        holder.speedView.setVisibility(View.GONE);
        holder.sizeView.setVisibility(View.VISIBLE);

        // PAUSE and RESUME both show the progress bar and speed and hide size and tag; they differ
        // only in which button appears. A status not listed here leaves every button hidden.
        switch (btnStatus) {
            case OPEN:
                holder.openButton.setVisibility(View.VISIBLE);
                break;
            case PAUSE:
                holder.pauseButton.setVisibility(View.VISIBLE);
                holder.progressBar.setProgress(GameCenterUtils.getDownloadProgress(game, task));
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.speedView.setVisibility(View.VISIBLE);
                holder.speedView.setText(GameCenterUtils.getDownloadSpeedText(task));
                holder.sizeView.setVisibility(View.GONE);
                holder.tagView.setVisibility(View.GONE);
                break;
            case DOWNLOAD:
                holder.downloadButton.setVisibility(View.VISIBLE);
                break;
            case UPDATE:
                holder.updateButton.setVisibility(View.VISIBLE);
                break;
            case RESUME:
                holder.resumeButton.setVisibility(View.VISIBLE);
                holder.progressBar.setProgress(GameCenterUtils.getDownloadProgress(game, task));
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.speedView.setVisibility(View.VISIBLE);
                holder.sizeView.setVisibility(View.GONE);
                holder.tagView.setVisibility(View.GONE);
                holder.speedView.setText(GameCenterUtils.getDownloadSpeedText(task));
                break;
            case COMPLETE:
                holder.installButton.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 绑定取消点击
     */
    private void bindCancelClick(DownloadViewHolder holder, final AppBean game) {
        holder.cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (CommonUtilsInHall.isFastDouleClick()) {
                    return;
                }

                // The task is fetched again, so the check uses the current state rather than the
                // one seen at bind time. Status 128 shows the installing toast instead of
                // cancelling.
                DownloadTask task = GameDownloadManager.getInstance().getDownloadTask(game.gamePackageName);
                if (task != null && task.getStatus() == 128) {
                    ToastUtils.showToast(R.string.installing, 1000);
                    return;
                }
                GameDownloadManager.getInstance().cancelDownload(game.gamePackageName);
            }
        });
    }

    /**
     * 绑定打开点击
     */
    private void bindOpenClick(DownloadViewHolder holder, final AppBean game) {
        holder.openButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (CommonUtilsInHall.isFastDouleClick()) {
                    return;
                }

                // When GameUtils.isTcyAppNeedUpdate is true, the update prompt replaces opening
                // the game.
                if (GameUtils.isTcyAppNeedUpdate(activity, game)) {
                    TcyAppUpdateUtil.promptUpdate(activity);
                    return;
                }
                GameUtils.openGame(activity, game);
            }
        });
    }

    /**
     * 绑定恢复点击
     */
    private void bindResumeClick(DownloadViewHolder holder, final AppBean game) {
        holder.resumeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (CommonUtilsInHall.isFastDouleClick()) {
                    return;
                }

                GameUtils.resumeGame(activity, game);
            }
        });
    }

    /**
     * 绑定暂停点击
     */
    private void bindPauseClick(DownloadViewHolder holder, final AppBean game) {
        holder.pauseButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (CommonUtilsInHall.isFastDouleClick()) {
                    return;
                }

                DownloadTask task = GameDownloadManager.getInstance().getDownloadTask(game.gamePackageName);
                // Same check as cancel: status 128 shows the installing toast and skips the pause.
                if (task != null && task.getStatus() == 128) {
                    ToastUtils.showToast(R.string.installing, 1000);
                    return;
                }
                GameDownloadManager.getInstance().pauseDownload(game.gamePackageName);
            }
        });
    }

    /**
     * 绑定更新点击
     */
    private void bindUpdateClick(DownloadViewHolder holder, final AppBean game) {
        holder.updateButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (CommonUtilsInHall.isFastDouleClick()) {
                    return;
                }
                GameUtils.updateGame(activity, game);
            }
        });
    }

    /**
     * 绑定下载点击
     */
    private void bindDownloadClick(final DownloadViewHolder holder, final AppBean game, final int position) {
        holder.downloadButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (CommonUtilsInHall.isFastDouleClick()) {
                    return;
                }

                DownloadTask task = GameDownloadManager.getInstance().getDownloadTask(game.gamePackageName);
                if (task != null && task.getStatus() == 128) {
                    ToastUtils.showToast(R.string.installing, 1000);
                    return;
                }

                // The row label is index + 3, so index 0 gives "game_download_top.3&download", the
                // same number onItemClick derives for that row.
                int row = position + 3;
                final String tagValue = "game_download_top." + Integer.toString(row);
                final String downloadTagValue = tagValue + "&download";

                // The tag is handed to GameUtils.downloadGame. The event and the icon callback
                // fire only from onDownloadClick, so a cancelled download reports nothing.
                GameUtils.downloadGame(activity, game, new GameUtils.DownloadBtnListenr() {

                    @Override
                    public void onDownloadCancel() {
                    }

                    @Override
                    public void onDownloadClick() {
                        EventUtil.onEvent(downloadTagValue);

                        if (null != downloadCallback) {
                            downloadCallback.onIconClick(holder.icon);
                        }
                    }
                }, downloadTagValue);
            }
        });
    }

    /**
     * 绑定安装点击
     */
    private void bindInstallClick(DownloadViewHolder holder, final AppBean game, final DownloadTask task) {
        holder.installButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (CommonUtilsInHall.isFastDouleClick()) {
                    return;
                }
                // Uses the task captured when the row was bound, not a fresh lookup. The install
                // button is shown only in the COMPLETE state.
                String savePath = task.getDownloadSavePath();
                ApkInstaller.install(activity, savePath, game.gamePackageName);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> listView, View itemView, int position, long ID) {
        if (CommonUtilsInHall.isFastDouleClick()) {
            return;
        }
        // ListView positions 0 and 1 hold no games. A position past the list is rejected here, or
        // getGameAt below returns null for it.
        if (position < 2 || position - 1 > getCount()) {
            return;
        }

        AppBean game = getGameAt(position - 2);
        if (game == null) {
            return;
        }

        // row is position + 1, which is adapter index + 3. ListView position 2 opens game 0 with
        // the tag "game_download_top.3&click".
        int row = position + 1;
        String tagString = "game_download_top." + Integer.toString(row);
        String push = tagString + "&click";
        GameDetailLauncher.openGameDetailFull(activity, game, false, push);
    }

    /**
     * Held as each row view's tag; refreshGameByPackage reads it back to rebind a visible row.
     */
    class DownloadViewHolder {
        CtSimpleDraweView icon;
        TextView rankView;
        TextView nameView;
        TextView sizeView;
        TextView speedView;
        TextView tagView;
        ProgressBar progressBar;

        Button cancelButton;
        Button pauseButton;
        Button resumeButton;
        Button openButton;
        Button updateButton;
        Button downloadButton;
        Button installButton;

    }
}
