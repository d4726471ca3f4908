/*
 * Shows a list of AppBean games in one RecyclerView section. Each row is either a download row
 * whose action buttons follow the game's download state, or, when select mode is on, an open-room
 * card with a banner scaled to the screen. setData stores the list, the select flag and a
 * statistics source string, builds the section on its first call, and then refreshes. Row buttons
 * forward to GameDownloadManager or GameUtils. refreshButtons fetches the package's current
 * DownloadTask so updateButtonState can show the control that fits it. refreshItemByPackage lets
 * callers redraw only the rows whose package name matches.
 */
package com.uc108.mobile.gamecenter.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ct108.download.DownloadTask;
import com.cymevo.m.widgets.recyclerview.adapter.MultiSectionAdapter;
import com.cymevo.m.widgets.recyclerview.delegate.ItemViewDelegate;
import com.cymevo.m.widgets.recyclerview.section.Section;
import com.cymevo.m.widgets.recyclerview.viewholder.BaseViewHolder;
import com.uc108.ctimageloader.HallFrescoImageLoader;
import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.gamecenter.commonutils.utils.CollectionUtils;
import com.uc108.gamecenter.commonutils.utils.PxUtils;
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.gamecenter.commonutils.utils.Utils;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.api.gamelibrary.bean.GameMode;
import com.uc108.mobile.basecontent.utils.EventUtil;
import com.uc108.mobile.basicexperience.BasicEventUtil;
import com.uc108.mobile.basicexperience.EventType;
import com.uc108.mobile.basicexperience.UserActionData;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.ui.GameDetailLauncher;
import com.uc108.mobile.gamecenter.util.ApkInstaller;
import com.uc108.mobile.gamecenter.util.GameCenterUtils;
import com.uc108.mobile.gamecenter.util.TcyAppUpdateUtil;
import com.uc108.mobile.gamelibrary.download.GameDownloadManager;
import com.uc108.mobile.gamelibrary.util.GameUtils;

import java.util.ArrayList;
import java.util.List;

public class GameDownloadAdapter extends MultiSectionAdapter implements AdapterView.OnItemClickListener {
    /**
     * Shared by the section, which setupSection builds from this list, and by the holders, which
     * look up an item's index in it with indexOf. setData replaces the reference, so the section
     * must be given the new list as well.
     */
    private List<AppBean> games = new ArrayList<>();
    private Context context;
    /**
     * Read only inside createHolderView, when a holder is made, so it picks the layout of new
     * holders and is not checked during binding.
     */
    private boolean selectMode;
    /**
     * Prefix of every statistics event string built in the click listeners. For example,
     * "home_game" with abbreviation "xyz" gives "home_game&xyz&download". The download listener in
     * GameViewHolder.bind also tests it with contains() to choose a user-action event type.
     */
    private String source = "";
    /**
     * Private, with no setter in this class, so it stays true unless code here changes it; it
     * picks which download event string bindViewHolder builds.
     */
    private boolean useSearchSource = true;//是否使用搜索来源来统计点击量
    /**
     * Used as the parent when row layouts are inflated, so the row root gets layout params suited
     * to a RecyclerView.
     */
    private RecyclerView recyclerView;
    /**
     * The single section of this adapter; it stays null until the first setData call creates it.
     */
    private Section section;

    /**
     * Only stores references; no section is registered until setData is called.
     */
    public GameDownloadAdapter(Context context, RecyclerView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
    }

    /**
     * The first call creates the section around items and registers it; later calls only hand the
     * new list to the existing section, so the section is added to the manager just once. The
     * caller's list is kept by reference, not copied.
     */
    public void setData(List<AppBean> items, boolean selectMode, String source) {
        this.games = items;
        this.selectMode = selectMode;
        this.source = source;
        if (section == null) {
            setupSection();
        } else {
            section.setDataList(games);
        }
        // A full refresh is used because the list, the row layout mode and the event source may
        // all have changed at once.
        notifyDataSetChanged();
    }

    /**
     * Registers a single delegate whose isViewTypeMatch accepts every item, so every row in the
     * section is created by the same createHolderView, which chooses the layout from selectMode.
     */
    private void setupSection() {
        section = new Section<>(games);
        section.getItemViewDelegateManager().addDelegate(new ItemViewDelegate() {
            @Override
            public BaseViewHolder createHolderView(ViewGroup parent) {
                if (selectMode) {
                    View itemView = LayoutInflater.from(context).inflate(R.layout.item_select_game_two, null);
                    OpenRoomViewHolder holder = new OpenRoomViewHolder(itemView);
                    // Storing the holder as the row's tag lets code that holds only the row View
                    // get its holder back with getTag().
                    itemView.setTag(holder);
                    return holder;
                } else {
                    // attachToRoot is false because the RecyclerView attaches the row itself; the
                    // parent is passed only so the root's layout attributes are resolved.
                    View itemView = LayoutInflater.from(context).inflate(R.layout.like_game_item_two, recyclerView, false);
                    GameViewHolder holder = new GameViewHolder(itemView);
                    itemView.setTag(holder);
                    return holder;
                }
            }

            @Override
            public boolean isViewTypeMatch(Object data, int viewType) {
                // Accepts any item and any view type, so this delegate handles the whole section.
                return true;
            }
        });
        getSectionManager().addSection(section);
    }

    private void onSectionItemBind(final Section<AppBean> section, int position) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Bridges the library's untyped onBindViewHolder(Object) to a typed bind(AppBean); data must
     * be an AppBean or the cast throws ClassCastException.
     */
    class BaseGameViewHolder extends BaseViewHolder {
        public BaseGameViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * No-op default; each concrete holder below overrides it.
         */
        public void bind(AppBean appBean) {

        }

        @Override
        public void onBindViewHolder(Object data) {
            bind((AppBean) data);
        }
    }

    /**
     * Views of one download row. updateButtonState hides all seven action buttons and then shows
     * at most one of them, so only one action is offered at a time.
     */
    class GameViewHolder extends BaseGameViewHolder {
        CtSimpleDraweView iconView;
        TextView nameText;
        TextView descText;
        TextView playNumText;
        TextView sizeText;
        Button cancelButton;
        Button openButton;
        Button pauseButton;
        Button resumeButton;
        Button updateButton;
        Button installButton;
        ProgressBar progressBar;
        Button downloadButton;
        TextView speedText;
        View lineView;
        View rootLayout;

        /**
         * Each view is looked up by id once, here, and reused on every later bind.
         */
        public GameViewHolder(View itemView) {
            super(itemView);
            this.iconView = (CtSimpleDraweView) itemView.findViewById(R.id.iv_icon);
            this.nameText = (TextView) itemView.findViewById(R.id.tv_name);
            this.descText = (TextView) itemView.findViewById(R.id.game_desc_tv);
            this.playNumText = (TextView) itemView.findViewById(R.id.play_num_tv);
            this.sizeText = (TextView) itemView.findViewById(R.id.game_size_tv);

            this.cancelButton = (Button) itemView.findViewById(R.id.btn_cancel);
            this.openButton = (Button) itemView.findViewById(R.id.btn_open);
            this.pauseButton = (Button) itemView.findViewById(R.id.btn_pause);
            this.resumeButton = (Button) itemView.findViewById(R.id.btn_resume);
            this.updateButton = (Button) itemView.findViewById(R.id.btn_update);
            this.installButton = (Button) itemView.findViewById(R.id.btn_install);
            this.progressBar = (ProgressBar) itemView.findViewById(R.id.pb_download);
            this.downloadButton = (Button) itemView.findViewById(R.id.btn_download);
            this.speedText = (TextView) itemView.findViewById(R.id.tv_speed);
            this.lineView = itemView.findViewById(R.id.view_line);
            rootLayout = itemView.findViewById(R.id.rl_all);
        }

        @Override
        public void bind(final AppBean appBean) {
            if (appBean == null) {
                return;
            }
            try {
                // The index comes from indexOf, which returns the first element equal to appBean,
                // not the adapter position. With three games, the game at index 2 hides its
                // divider and the others show it. The same index is reported as the position in
                // the download user-action event.
                final int position = GameDownloadAdapter.this.games.indexOf(appBean);
                if (position == GameDownloadAdapter.this.games.size() - 1) {
                    this.lineView.setVisibility(View.INVISIBLE);
                } else {
                    this.lineView.setVisibility(View.VISIBLE);
                }
                // Fetched once per bind and captured by the listeners below, so their status
                // checks see this task object. It is null when the manager holds no task for the
                // package, and the cancel, pause and update checks allow for that.
                final DownloadTask downloadTask = GameDownloadManager.getInstance().getDownloadTask(appBean.gamePackageName);
                this.cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // status 128: the task is being installed
                        if (downloadTask != null && downloadTask.getStatus() == 128) {
                            ToastUtils.showToast(R.string.installing, 1000);
                            return;
                        }
                        // Cancels by package name, so the manager finds its own task and does not
                        // use the captured object.
                        GameDownloadManager.getInstance().cancelDownload(appBean.gamePackageName);
                    }
                });
                this.openButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // If the hall app itself needs an update, the user is prompted instead of
                        // the game opening. Context is cast to Activity, so the adapter must be
                        // built with an Activity for this click to work.
                        if (GameUtils.isTcyAppNeedUpdate(context, appBean)) {
                            TcyAppUpdateUtil.promptUpdate((Activity) context);
                        } else {
                            GameUtils.openGame(context, appBean);
                        }
                    }
                });
                this.pauseButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (downloadTask != null && downloadTask.getStatus() == 128) {
                            ToastUtils.showToast(R.string.installing, 1000);
                            return;
                        }
                        GameDownloadManager.getInstance().pauseDownload(appBean.gamePackageName);
                    }
                });
                this.resumeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Resume goes straight to GameUtils, with no status-128 check.
                        GameUtils.resumeGame(context, appBean);
                    }
                });
                this.updateButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (downloadTask != null && downloadTask.getStatus() == 128) {
                            ToastUtils.showToast(R.string.installing, 1000);
                            return;
                        }
                        GameUtils.updateGame(context, appBean);
                    }
                });
                this.downloadButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Builds the event key from source and abbreviation. Source "home_game"
                        // and abbreviation "xyz" give s1 "home_game&xyz" and s
                        // "home_game&xyz&download". The same s is passed to downloadGame and
                        // logged when onDownloadClick fires.
                        final String s1 = GameDownloadAdapter.this.source + "&" + appBean.gameAbbreviation;
                        final String s = s1+"&download";

                        GameUtils.downloadGame(context, appBean, new GameUtils.DownloadBtnListenr() {
                            @Override
                            public void onDownloadClick() {
                                EventUtil.onEvent(s);
                            }

                            @Override
                            public void onDownloadCancel() {

                            }
                        },s);
                        // Also records a user action with the game abbreviation and the indexOf
                        // position as a string. "home_game" is tested first, so a source
                        // containing both markers counts as a home search. A source with neither
                        // records no user action.
                        UserActionData userActionData = new UserActionData();
                        userActionData.gameabbr = appBean.gameAbbreviation;
                        userActionData.position = "" + position;
                        if (GameDownloadAdapter.this.source.contains("home_game")) {
                            BasicEventUtil.onPointForUserAction(EventType.HOME_SEARCH_RESULT_GAME_DOWNLOAD_CLICK, userActionData);
                        } else if (GameDownloadAdapter.this.source.contains("game_category")) {
                            BasicEventUtil.onPointForUserAction(EventType.GAMECENTER_SEARCH_RESULT_GAME_DOWNLOAD_CLICK, userActionData);
                        }
                    }
                });
                this.installButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Installs from the save path of the task captured at bind time, keyed by
                        // the game's package name.
                        ApkInstaller.installApk(context, downloadTask.getDownloadSavePath(), appBean.gamePackageName);
                    }
                });
                // Name and description both come from the classic game mode data.
                this.nameText.setText(appBean.getGameAreaName(GameMode.MODE_CLASSIC));
                this.descText.setText(appBean.getClassicInfo().title);
                this.sizeText.setText(appBean.getGameSize());
                // A zero start count hides the play-count text. Otherwise the formatted count is
                // followed by " 在玩", and only the count part is colored orange. If the count
                // formats to four characters, the span covers indices 0 to 4 and the suffix keeps
                // the default color.
                if (appBean.startNum != 0) {
                    this.playNumText.setVisibility(View.VISIBLE);
                    String playNumStr = GameCenterUtils.formatUserCountCn(appBean.startNum);
                    SpannableString styledText = new SpannableString(playNumStr + " 在玩");
                    styledText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_orange)), 0, playNumStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    this.playNumText.setText(styledText);
                } else {
                    this.playNumText.setVisibility(View.GONE);
                }
                // Opens the full game detail page with an event string that ends in "&click", for
                // example "home_game&xyz&click"; context is cast to Activity here too.
                this.rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        String append = source + "&" + appBean.gameAbbreviation + "&click";
                        GameDetailLauncher.openGameDetailFull((Activity) context, appBean, false,append);
                    }
                });
                HallFrescoImageLoader.loadImage(this.iconView, appBean.getClassicInfo().appIcon);

                // Runs last, so the visibility it sets on the size and play-count texts overrides
                // the values set above.
                refreshButtons(appBean, this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Looks the task up again at call time, so the buttons reflect the manager's current state
     * rather than the task captured by the listeners.
     */
    public void refreshButtons(AppBean appBean, GameViewHolder gameViewHolder) throws RemoteException {
        DownloadTask downloadTask = GameDownloadManager.getInstance().getDownloadTask(appBean.gamePackageName);
        updateButtonState(downloadTask, appBean, gameViewHolder);
    }

    /**
     * First hides the progress bar, the speed text and all seven buttons, and shows the size and
     * play-count texts. Only a game that is missing or outdated then gets its control from
     * operateState; an installed, current game always shows the open button. Each state is
     * compared for equality with a single value, so at most one action button appears, and a state
     * that matches none of them shows only the texts.
     */
    public void updateButtonState(DownloadTask downloadTask, AppBean appBean, GameViewHolder gameViewHolder) throws RemoteException {
        boolean gameInstalled = GameUtils.isGameInstalled(appBean);
        boolean gameNeedUpdate = GameUtils.isGameNeedUpdate(appBean);
        int operateState = GameUtils.getOperateState(downloadTask, appBean, true);
        gameViewHolder.progressBar.setVisibility(View.GONE);
        gameViewHolder.cancelButton.setVisibility(View.GONE);
        gameViewHolder.pauseButton.setVisibility(View.GONE);
        gameViewHolder.resumeButton.setVisibility(View.GONE);
        gameViewHolder.updateButton.setVisibility(View.GONE);
        gameViewHolder.downloadButton.setVisibility(View.GONE);
        gameViewHolder.installButton.setVisibility(View.GONE);
        gameViewHolder.openButton.setVisibility(View.GONE);
        gameViewHolder.speedText.setVisibility(View.GONE);
        gameViewHolder.sizeText.setVisibility(View.VISIBLE);
        gameViewHolder.playNumText.setVisibility(View.VISIBLE);
        // The open button is offered only when the game is installed and needs no update; every
        // other control depends on operateState.
        if (!gameInstalled || gameNeedUpdate) {
            if (operateState == 4) {
                gameViewHolder.downloadButton.setVisibility(View.VISIBLE);
            }
            if (operateState == 8) {
                gameViewHolder.updateButton.setVisibility(View.VISIBLE);
            }
            // States 16 and 32 both show the progress bar with the computed progress and the speed
            // text, and hide the size and play-count texts in their place. They differ only in the
            // button: pause for 16, resume for 32.
            if (operateState == 16) {
                gameViewHolder.pauseButton.setVisibility(View.VISIBLE);
                gameViewHolder.progressBar.setProgress(GameCenterUtils.getDownloadProgress(appBean, downloadTask));
                gameViewHolder.progressBar.setVisibility(View.VISIBLE);
                gameViewHolder.speedText.setVisibility(View.VISIBLE);
                gameViewHolder.speedText.setText(GameCenterUtils.getDownloadSpeedText(downloadTask));
                gameViewHolder.sizeText.setVisibility(View.GONE);
                gameViewHolder.playNumText.setVisibility(View.GONE);
            }
            if (operateState == 32) {
                gameViewHolder.resumeButton.setVisibility(View.VISIBLE);
                gameViewHolder.progressBar.setProgress(GameCenterUtils.getDownloadProgress(appBean, downloadTask));
                gameViewHolder.progressBar.setVisibility(View.VISIBLE);
                gameViewHolder.speedText.setVisibility(View.VISIBLE);
                gameViewHolder.playNumText.setVisibility(View.GONE);
                gameViewHolder.sizeText.setVisibility(View.GONE);
                gameViewHolder.speedText.setText(GameCenterUtils.getDownloadSpeedText(downloadTask));
            }
            // State 64 offers the install button, which installs from the captured task's save
            // path.
            if (operateState == 64) {
                gameViewHolder.installButton.setVisibility(View.VISIBLE);
            }
        } else {
            gameViewHolder.openButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Scans the whole list, skips null entries, and notifies every row whose package name equals
     * packageName, so duplicate entries for one package are all redrawn. Nothing happens when
     * CollectionUtils reports the list empty.
     */
    public void refreshItemByPackage(String packageName) {
        if (CollectionUtils.isNotEmpty(games)) {
            for (int i = 0; i < games.size(); i++) {
                AppBean appBean = games.get(i);
                if (appBean != null) {

                    if (TextUtils.equals(appBean.gamePackageName, packageName)) {
                        // Passes the section together with the list index i.
                        ctNotifyItemChanged(section, i);
                    }
                }
            }
        }
    }

    private void bindItemView(Section<AppBean> section, int position) {
        int positionInAdapter = getSectionManager().getPositionInAdapter(section, position);
        if (positionInAdapter >= 0 && positionInAdapter < recyclerView.getChildCount()) {
            View childAt = recyclerView.getChildAt(getSectionManager().getPositionInAdapter(section, position));
            if (position == this.games.size()) {
                return;
            }

            GameViewHolder gameViewHolder = (GameViewHolder) childAt.getTag();
            if (gameViewHolder == null) {
                return;
            }
            gameViewHolder.iconView = (CtSimpleDraweView) childAt.findViewById(R.id.iv_icon);
            gameViewHolder.nameText = (TextView) childAt.findViewById(R.id.tv_name);
            gameViewHolder.descText = (TextView) childAt.findViewById(R.id.game_desc_tv);
            gameViewHolder.playNumText = (TextView) childAt.findViewById(R.id.play_num_tv);
            gameViewHolder.sizeText = (TextView) childAt.findViewById(R.id.game_size_tv);
            gameViewHolder.cancelButton = (Button) childAt.findViewById(R.id.btn_cancel);
            gameViewHolder.openButton = (Button) childAt.findViewById(R.id.btn_open);
            gameViewHolder.pauseButton = (Button) childAt.findViewById(R.id.btn_pause);
            gameViewHolder.resumeButton = (Button) childAt.findViewById(R.id.btn_resume);
            gameViewHolder.updateButton = (Button) childAt.findViewById(R.id.btn_update);
            gameViewHolder.installButton = (Button) childAt.findViewById(R.id.btn_install);
            gameViewHolder.progressBar = (ProgressBar) childAt.findViewById(R.id.pb_download);
            gameViewHolder.downloadButton = (Button) childAt.findViewById(R.id.btn_download);
            gameViewHolder.speedText = (TextView) childAt.findViewById(R.id.tv_speed);
            gameViewHolder.speedText.setVisibility(View.VISIBLE);
            gameViewHolder.speedText.setText("");
            bindViewHolder(position, gameViewHolder, this.games.get(position), GameDownloadManager.getInstance().getDownloadTask(this.games.get(position).gamePackageName));
        }
    }

    /**
     * Binds a row much like GameViewHolder.bind, but uses the position and task given by the
     * caller. It sets no row click and no divider, builds a different download event string, and
     * records no user action. The cancel listener re-reads the task when clicked, while pause,
     * update and install use the task passed in. Exceptions are caught and printed.
     */
    public void bindViewHolder(final int position, GameViewHolder holder, final AppBean appBean, final DownloadTask downloadTask) {
        if (holder == null || appBean == null) {
            return;
        }
        try {
            holder.cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DownloadTask currentTask = GameDownloadManager.getInstance().getDownloadTask(appBean.gamePackageName);
                    if (currentTask != null && currentTask.getStatus() == 128) {
                        ToastUtils.showToast(R.string.installing, 1000);
                        return;
                    }
                    GameDownloadManager.getInstance().cancelDownload(appBean.gamePackageName);
                }
            });
            holder.openButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (GameUtils.isTcyAppNeedUpdate(context, appBean)) {
                        TcyAppUpdateUtil.promptUpdate((Activity) context);
                    } else {
                        GameUtils.openGame(context, appBean);
                    }
                }
            });
            holder.pauseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (downloadTask != null && downloadTask.getStatus() == 128) {
                        ToastUtils.showToast(R.string.installing, 1000);
                        return;
                    }
                    GameDownloadManager.getInstance().pauseDownload(appBean.gamePackageName);
                }
            });
            holder.resumeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GameUtils.resumeGame(context, appBean);
                }
            });
            holder.updateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (downloadTask != null && downloadTask.getStatus() == 128) {
                        ToastUtils.showToast(R.string.installing, 1000);
                        return;
                    }
                    GameUtils.updateGame(context, appBean);
                }
            });
            holder.downloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With useSearchSource true, source "home_game" and abbreviation "xyz" give
                    // "home_game&search&xyz&download". When it is false, the event is just the
                    // source followed by "&download".
                    final String s1 = GameDownloadAdapter.this.useSearchSource ? GameDownloadAdapter.this.source + "&search&" + appBean.gameAbbreviation : GameDownloadAdapter.this.source;
                    final String event = s1 + "&download";

                    GameUtils.downloadGame(context, appBean, new GameUtils.DownloadBtnListenr() {
                        @Override
                        public void onDownloadClick() {
                            EventUtil.onEvent(event);
                        }

                        @Override
                        public void onDownloadCancel() {
                        }
                    },event);
                }
            });
            holder.installButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ApkInstaller.installApk(context, downloadTask.getDownloadSavePath(), appBean.gamePackageName);
                }
            });
            holder.nameText.setText(appBean.getGameAreaName(GameMode.MODE_CLASSIC));
            holder.descText.setText(appBean.getClassicInfo().title);
            holder.sizeText.setText(appBean.getGameSize());
            if (appBean.startNum != 0) {
                holder.playNumText.setVisibility(View.VISIBLE);
                String playNumStr = GameCenterUtils.formatUserCountCn(appBean.startNum);
                SpannableString styledText = new SpannableString(playNumStr + " 在玩");
                styledText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_orange)), 0, playNumStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.playNumText.setText(styledText);
            } else {
                holder.playNumText.setVisibility(View.GONE);
            }
            HallFrescoImageLoader.loadImage(holder.iconView, appBean.getClassicInfo().appIcon);
            // Runs last, as in bind, so the current task decides which control is finally visible.
            refreshButtons(appBean, holder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Select-mode card showing the open-room name, the player count, the minimum happy-coin rule
     * and a banner sized from the screen.
     */
    class OpenRoomViewHolder extends BaseGameViewHolder {
        TextView nameText;
        TextView playerNumText;
        TextView coinNumText;
        CtSimpleDraweView logoView;
        View emptyView;
        RelativeLayout textContainer;
        RelativeLayout rootLayout;

        public OpenRoomViewHolder(View itemView) {
            super(itemView);
            this.nameText = (TextView) itemView.findViewById(R.id.tv_game_name);
            this.playerNumText = (TextView) itemView.findViewById(R.id.tv_player_num);
            this.coinNumText = (TextView) itemView.findViewById(R.id.tv_happy_coin_num);
            this.logoView = (CtSimpleDraweView) itemView.findViewById(R.id.logo_iv);
            this.emptyView = itemView.findViewById(R.id.empty_view);
            this.textContainer = (RelativeLayout) itemView.findViewById(R.id.rl_text);
            this.rootLayout = (RelativeLayout) itemView.findViewById(R.id.rl_all);
        }

        @Override
        public void bind(final AppBean appBean) {
            if (appBean == null) {
                return;
            }

            // Found with indexOf as in GameViewHolder. The item at index 0 hides the empty view,
            // and every later item shows it.
            final int position = GameDownloadAdapter.this.games.indexOf(appBean);
            if (position == 0) {
                this.emptyView.setVisibility(View.GONE);
            } else {
                this.emptyView.setVisibility(View.VISIBLE);
            }
            this.nameText.setText("" + appBean.getGameAreaName(GameMode.MODE_OPEN_ROOM, false));
            // TextUtils.isEmpty treats null and "" alike, so a missing player count hides the
            // text.
            if (TextUtils.isEmpty(appBean.getOpenRoomInfo().openRoomNumberPeople)) {
                playerNumText.setVisibility(View.GONE);
            } else {
                playerNumText.setVisibility(View.VISIBLE);
                playerNumText.setText(appBean.getOpenRoomInfo().openRoomNumberPeople);
            }
            // Appends the unit directly to the number, for example 500 gives "500欢乐币".
            coinNumText.setText(appBean.getOpenRoomInfo().minRuleHappyCoin + "欢乐币");
            String src = "";
            // Only the first comma-separated entry is used. "a.png,b.png" gives "a.png", and a
            // list with no comma gives the whole string.
            String[] s2 = appBean.getOpenRoomInfo().imgList.split(",");
            if (s2 != null) {
                src = s2[0];
            }
            // The width is based on the shorter screen side, so the banner keeps one size when the
            // device rotates. On a 1080x1920 screen where 30dp is 90px, the width is 990px and the
            // height is 990*11/34 = 320 after integer division.
            int dataWidth = Utils.displayMetrics().widthPixels;
            int dataHeight = Utils.displayMetrics().heightPixels;
            int logoWidth;
            if (dataWidth < dataHeight) {
                logoWidth = dataWidth - PxUtils.dip2px((float) 30);
            } else {
                logoWidth = dataHeight - PxUtils.dip2px((float) 30);
            }
            int logoHeight = (logoWidth * 11) / 34;
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(logoWidth, logoHeight
            );
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            this.logoView.setLayoutParams(layoutParams);
            HallFrescoImageLoader.displaySmallAvatar(this.logoView, src);
            // The text container is 175dp wide and aligned to the banner's right, top and bottom
            // edges, so it sits over the right part of the banner at the same height.
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
                    PxUtils.dip2px(175.0F),
                    logoHeight
            );
            layoutParams2.addRule(RelativeLayout.ALIGN_RIGHT, R.id.logo_iv);
            layoutParams2.addRule(RelativeLayout.ALIGN_TOP, R.id.logo_iv);
            layoutParams2.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.logo_iv);
            this.textContainer.setLayoutParams(layoutParams2);
            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
    }
}
