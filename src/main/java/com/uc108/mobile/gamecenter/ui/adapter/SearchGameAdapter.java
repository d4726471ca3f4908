/*
 * Backs a search-results RecyclerView that shows matching games and matching open rooms as up to
 * two sections of a MultiSectionAdapter. Callers fill it through setData, which trims each list to
 * a three-item preview when the other list also has results, rebuilds the sections with their
 * header and footer views, picks the row that carries the feedback link, and redraws. Game rows
 * read their download state from GameDownloadManager and send button clicks to GameUtils, logging
 * tracking strings built from fromSource. Room rows lay out a banner sized from the screen. Each
 * footer opens SearchGameResultActivity with the full list of its kind.
 */
package com.uc108.mobile.gamecenter.ui.adapter;

import android.app.Activity;
import android.content.Intent;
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
import com.uc108.mobile.basecontent.utils.GlobalSettingUtil;
import com.uc108.mobile.basicexperience.BasicEventUtil;
import com.uc108.mobile.basicexperience.CommonData;
import com.uc108.mobile.basicexperience.EventType;
import com.uc108.mobile.basicexperience.UserActionData;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.accountmodule.ui.UIHelper;
import com.uc108.mobile.gamecenter.ui.GameDetailLauncher;
import com.uc108.mobile.gamecenter.ui.SearchGameResultActivity;
import com.uc108.mobile.gamecenter.util.ApkInstaller;
import com.uc108.mobile.gamecenter.util.GameCenterUtils;
import com.uc108.mobile.gamecenter.util.TcyAppUpdateUtil;
import com.uc108.mobile.gamelibrary.download.GameDownloadManager;
import com.uc108.mobile.gamelibrary.util.GameUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the full result lists alongside their preview prefixes. The sections display only the
 * previews, while the footers and the rebinding path in bindVisibleItem read the full lists.
 */
public class SearchGameAdapter extends MultiSectionAdapter implements AdapterView.OnItemClickListener {
    private Activity activity;
    private RecyclerView recyclerView;
    /**
     * Full game results as handed to setData; the game footer passes this whole list, not the
     * preview, to the results screen.
     */
    private List<AppBean> gameList = new ArrayList<>();
    /**
     * What the game section displays: either gameList itself or a subList view of its first three
     * entries, so it reflects later changes to gameList.
     */
    private List<AppBean> previewGames = new ArrayList<>();
    private List<AppBean> roomList = new ArrayList<>();
    /**
     * Same relationship to roomList as previewGames has to gameList.
     */
    private List<AppBean> previewRooms = new ArrayList<>();
    private boolean visible = true;
    private String fromSource = "";//用于埋点
    /**
     * This cap applies only when both kinds of result are present; see splitPreviewLists.
     */
    public static final int MAX_PREVIEW_COUNT = 3;

    /**
     * recyclerView serves as the inflation parent for rows and headers and as the source of
     * attached child views in bindVisibleItem.
     */
    public SearchGameAdapter(Activity activity, RecyclerView recyclerView) {
        this.activity = activity;
        this.recyclerView = recyclerView;
    }

    /**
     * Order matters here. The sections are built from the preview lists, so splitPreviewLists must
     * run before initViews. updateFeedbackPosition reads getItemCount, so it must follow
     * refreshSections. Each call creates new Section objects and new header and footer views
     * instead of reusing the old ones.
     */
    public void setData(List<AppBean> gameList, List<AppBean> roomList, String inputKeyword, String keyword) {
        this.gameList = gameList;
        this.roomList = roomList;
        splitPreviewLists();
        initViews();
        refreshSections();
        updateFeedbackPosition();
        notifyDataSetChanged();
    }

    /**
     * Places the feedback link on adapter position 5 when there are more than five items,
     * otherwise on the last item. Example: 4 items give position 3, 9 items give 5, and an empty
     * adapter gives -1.
     */
    private void updateFeedbackPosition() {
        if (getItemCount() <= 5) {
            feedbackPosition = getItemCount() - 1;
        } else {
            feedbackPosition = 5;
        }
    }

    /**
     * Adapter-wide index, not an index within a section; GameItemViewHolder.bindData compares it
     * with getAdapterPosition.
     */
    private int feedbackPosition = 0;

    /**
     * Cuts a list to MAX_PREVIEW_COUNT only when it is longer than that and the other list is
     * non-null and non-empty; otherwise the whole list, possibly null, is shown. Example: 5 games
     * and 2 rooms give 3 preview games and both rooms, while 5 games and no rooms give all 5
     * games. That is why refreshSections adds no footer in the single-kind cases.
     */
    private void splitPreviewLists() {
        if (gameList != null && gameList.size() > MAX_PREVIEW_COUNT && roomList != null && !roomList.isEmpty()) {
            previewGames = gameList.subList(0, MAX_PREVIEW_COUNT);
        } else {
            previewGames = gameList;
        }
        if (roomList != null && roomList.size() > MAX_PREVIEW_COUNT && gameList != null && !gameList.isEmpty()) {
            previewRooms = roomList.subList(0, MAX_PREVIEW_COUNT);
        } else {
            previewRooms = roomList;
        }
    }

    private void initViews() {
        // This delegate matches every item, so every entry in the game section uses the same row
        // layout.
        gameSection = new Section<>(previewGames);
        gameSection.getItemViewDelegateManager().addDelegate(new ItemViewDelegate() {
            @Override
            public boolean isViewTypeMatch(Object item, int position) {
                return true;
            }

            @Override
            public BaseViewHolder createHolderView(ViewGroup parent) {
                // Inflating against recyclerView with attachToRoot false gives the row
                // RecyclerView layout params without attaching it. The tag lets bindVisibleItem
                // recover the holder from a child view.
                View itemView = LayoutInflater.from(activity).inflate(R.layout.like_game_item_two, recyclerView, false);
                GameItemViewHolder holder = new GameItemViewHolder(itemView);
                itemView.setTag(holder);
                return holder;
            }
        });

        roomSection = new Section<>(previewRooms);
        roomSection.getItemViewDelegateManager().addDelegate(new ItemViewDelegate() {
            @Override
            public boolean isViewTypeMatch(Object item, int position) {
                return true;
            }

            @Override
            public BaseViewHolder createHolderView(ViewGroup parent) {
                // Room rows are inflated with no parent, so the root's XML layout attributes are
                // dropped; bindData sets the logo and text sizes in code instead.
                View itemView = LayoutInflater.from(activity).inflate(R.layout.item_select_game_two, null);
                OpenRoomViewHolder holder = new OpenRoomViewHolder(itemView);
                itemView.setTag(holder);
                return holder;
            }
        });


        // These views are inflated anew on every setData, so the click listeners bound in
        // bindFooterClicks belong to these new instances.
        headerView = LayoutInflater.from(activity).inflate(R.layout.header_searchgame, recyclerView, false);
        footerView = LayoutInflater.from(activity).inflate(R.layout.foot_searchgame, recyclerView, false);
        roomHeaderView = LayoutInflater.from(activity).inflate(R.layout.header_searchgame_two, recyclerView, false);
        roomFooterView = LayoutInflater.from(activity).inflate(R.layout.foot_searchgame_two, recyclerView, false);
        bindFooterClicks();
    }

    /**
     * The game footer sends the full gameList with gametype true and the from_str tracking source.
     * The room footer sends roomList with gametype false and no from_str.
     */
    private void bindFooterClicks() {
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, SearchGameResultActivity.class);
                // The cast throws ClassCastException at click time if the caller's list is not
                // Serializable.
                intent.putExtra("appbeans", (Serializable) gameList);
                intent.putExtra("gametype", true);
                intent.putExtra("from_str", fromSource);
                activity.startActivity(intent);
            }
        });
        roomFooterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, SearchGameResultActivity.class);
                intent.putExtra("appbeans", (Serializable) roomList);
                intent.putExtra("gametype", false);
                activity.startActivity(intent);
            }
        });
    }

    /**
     * initViews recreates these on each setData; refreshSections decides which ones are registered
     * and which headers and footers they receive.
     */
    Section<AppBean> gameSection;
    Section<AppBean> roomSection;
    View headerView;
    View footerView;
    View roomHeaderView;
    View roomFooterView;

    private void refreshSections() {
        // Clearing first keeps a repeated setData from stacking sections.
        getSectionManager().clearSectionList();
        // Only rooms: the room section gets a header and no footer, because previewRooms is then
        // the whole room list.
        if (CollectionUtils.isEmpty(gameList) && !CollectionUtils.isEmpty(roomList)) {
            roomSection.addHeaderViewHolder(new SimpleViewHolder(roomHeaderView));
            getSectionManager().addSection(roomSection);
            onlyGameList = false;
        } else if (CollectionUtils.isEmpty(roomList) && !CollectionUtils.isEmpty(gameList)) {
            gameSection.addHeaderViewHolder(new SimpleViewHolder(headerView));
            getSectionManager().addSection(gameSection);
            onlyGameList = true;
        } else {
            // Both empty: no section is added and onlyGameList keeps whatever value it had before.
            if (CollectionUtils.isEmpty(gameList) && CollectionUtils.isEmpty(roomList)) {
                return;
            }
            // Both lists are non-empty here, so size() can be called. A footer is added only when
            // the preview was cut: 4 games show 3 rows plus a footer, while 3 games show no
            // footer.
            onlyGameList = false;
            gameSection.addHeaderViewHolder(new SimpleViewHolder(headerView));
            if (gameList.size() > MAX_PREVIEW_COUNT) {
                gameSection.addFootViewHolder(new SimpleViewHolder(footerView));
            }
            getSectionManager().addSection(gameSection);

            roomSection.addHeaderViewHolder(new SimpleViewHolder(roomHeaderView));
            if (roomList.size() > MAX_PREVIEW_COUNT) {
                roomSection.addFootViewHolder(new SimpleViewHolder(roomFooterView));
            }

            getSectionManager().addSection(roomSection);

        }
    }

    /**
     * fromSource feeds the download and detail tracking strings, the choice of user-action event,
     * and the game footer's from_str extra.
     */
    public void setSourceInfo(boolean visible, String fromStr) {
        this.visible = visible;
        this.fromSource = fromStr;
    }

    /**
     * Redraws game rows whose package name matches, passing the index within previewGames as the
     * position inside gameSection. Games past the preview are not touched, and room rows are never
     * refreshed here. Every matching entry is notified, so duplicates each get a refresh.
     */
    public void notifyItemByPackage(String packageName) {
        if (!CollectionUtils.isNotEmpty(previewGames)) {
            return;
        }
        for (int i = 0; i < previewGames.size(); i++) {
            if (previewGames.get(i) != null && TextUtils.equals(previewGames.get(i).gamePackageName, packageName)) {
                ctNotifyItemChanged(gameSection, i);
            }
        }
    }

    /**
     * Converts a section position to an adapter position and uses it as a RecyclerView child
     * index. It then finds the row's views again and rebinds listeners and state. It returns
     * without work when that index is outside the attached children, when position equals
     * previewGames.size(), or when the view has no holder tag.
     */
    private void bindVisibleItem(Section<AppBean> section, int position) {
        int firstVisibleItemPosition = getSectionManager().getPositionInAdapter(section, position);
        if (firstVisibleItemPosition < 0 || firstVisibleItemPosition >= recyclerView.getChildCount()) {
            return;
        }
        View view = recyclerView.getChildAt(getSectionManager().getPositionInAdapter(section, position));
        if (position == previewGames.size()) {
            return;
        }
        GameItemViewHolder gameItemViewHolder = (GameItemViewHolder) view.getTag();

        if (gameItemViewHolder == null) {
            return;
        }
        gameItemViewHolder.iconView = (CtSimpleDraweView) view.findViewById(R.id.iv_icon);
        gameItemViewHolder.nameView = (TextView) view.findViewById(R.id.tv_name);
        gameItemViewHolder.descView = (TextView) view.findViewById(R.id.game_desc_tv);
        gameItemViewHolder.playNumView = (TextView) view.findViewById(R.id.play_num_tv);
        gameItemViewHolder.sizeView = (TextView) view.findViewById(R.id.game_size_tv);
        gameItemViewHolder.cancelButton = (Button) view.findViewById(R.id.btn_cancel);
        gameItemViewHolder.openButton = (Button) view.findViewById(R.id.btn_open);
        gameItemViewHolder.pauseButton = (Button) view.findViewById(R.id.btn_pause);
        gameItemViewHolder.resumeButton = (Button) view.findViewById(R.id.btn_resume);
        gameItemViewHolder.updateButton = (Button) view.findViewById(R.id.btn_update);
        gameItemViewHolder.installButton = (Button) view.findViewById(R.id.btn_install);
        gameItemViewHolder.progressBar = (ProgressBar) view.findViewById(R.id.pb_download);
        gameItemViewHolder.downloadButton = (Button) view.findViewById(R.id.btn_download);
        gameItemViewHolder.speedView = (TextView) view.findViewById(R.id.tv_speed);
        // The speed text is cleared first; applyButtonVisibility then decides whether it stays
        // visible.
        gameItemViewHolder.speedView.setVisibility(View.VISIBLE);
        gameItemViewHolder.speedView.setText("");

        // gameList.get(position) matches the preview row because previewGames is always gameList
        // or a prefix of it. The task fetched here is what the pause and install handlers in
        // bindItemListeners will use.
        bindItemListeners(position, gameItemViewHolder, gameList.get(position), GameDownloadManager.getInstance().getDownloadTask(gameList.get(position).gamePackageName));
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    /**
     * Row for one game. Its views are looked up once in the constructor; each bind sets texts, the
     * icon, click handlers and the download-state buttons.
     */
    class GameItemViewHolder extends SimpleViewHolder {
        CtSimpleDraweView iconView;
        TextView nameView;
        TextView descView;
        TextView playNumView;
        TextView sizeView;
        Button cancelButton;
        Button openButton;
        Button pauseButton;
        Button resumeButton;
        Button updateButton;
        Button installButton;
        ProgressBar progressBar;
        Button downloadButton;
        TextView speedView;
        View dividerView;
        View itemLayout;
        View feedbackLayout;

        public GameItemViewHolder(View itemView) {
            super(itemView);
            feedbackLayout = itemView.findViewById(R.id.feedback_ll);
            // The feedback click does not depend on the bound game, so it is wired once per
            // holder. It opens the web feedback page with access id 3007 and logs
            // FIND_GAME_ERROR_CLICK.
            feedbackLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UIHelper.showFeedbackByWebActivityWithAccessId(activity, "3007");
                    CommonData commonData = new CommonData();
                    commonData.resultCode = 200;
                    commonData.resultMsg = "3";
                    BasicEventUtil.onPoint(EventType.FIND_GAME_ERROR_CLICK, commonData);
                }
            });
            iconView = (CtSimpleDraweView) itemView.findViewById(R.id.iv_icon);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            descView = (TextView) itemView.findViewById(R.id.game_desc_tv);
            playNumView = (TextView) itemView.findViewById(R.id.play_num_tv);
            sizeView = (TextView) itemView.findViewById(R.id.game_size_tv);
            cancelButton = (Button) itemView.findViewById(R.id.btn_cancel);
            openButton = (Button) itemView.findViewById(R.id.btn_open);
            pauseButton = (Button) itemView.findViewById(R.id.btn_pause);
            resumeButton = (Button) itemView.findViewById(R.id.btn_resume);
            updateButton = (Button) itemView.findViewById(R.id.btn_update);
            installButton = (Button) itemView.findViewById(R.id.btn_install);
            progressBar = (ProgressBar) itemView.findViewById(R.id.pb_download);
            downloadButton = (Button) itemView.findViewById(R.id.btn_download);
            speedView = (TextView) itemView.findViewById(R.id.tv_speed);
            dividerView = itemView.findViewById(R.id.view_line);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.rl_all);
        }

        @Override
        public void bindData(AppBean bean) {
            if (bean == null) {
                return;
            }
            // Everything below runs in one try block. An exception partway through leaves the row
            // with whatever was already set and only prints the stack trace.
            try {
                // The link shows only on the row whose adapter position equals feedbackPosition,
                // and only when the global setting enables it. Recycled rows are reset to GONE.
                if (GlobalSettingUtil.showNotFindGameFeedback && getAdapterPosition() == feedbackPosition) {
                    feedbackLayout.setVisibility(View.VISIBLE);
                }else {
                    feedbackLayout.setVisibility(View.GONE);
                }
                // The last preview game hides its divider unless onlyGameList forces it back on.
                // indexOf uses AppBean.equals, so with equal duplicates only the first one's index
                // is compared.
                if (previewGames.indexOf(bean) == previewGames.size() - 1) {
                    dividerView.setVisibility(View.INVISIBLE);
                } else {
                    dividerView.setVisibility(View.VISIBLE);
                }
                if (onlyGameList) {
                    dividerView.setVisibility(View.VISIBLE);
                }

                // This task is captured at bind time and used by the pause and install handlers.
                // The cancel and download handlers look the task up again on click, so they see
                // its current status.
                final DownloadTask downloadTask = GameDownloadManager.getInstance().getDownloadTask(bean.gamePackageName);

                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DownloadTask downloadTask = GameDownloadManager.getInstance().getDownloadTask(bean.gamePackageName);
                        // A task with status 128 gets the installing toast instead of being
                        // cancelled.
                        if (downloadTask != null && downloadTask.getStatus() == 128) {
                            ToastUtils.showToast(R.string.installing, 1000);
                        } else {
                            GameDownloadManager.getInstance().cancelDownload(bean.gamePackageName);
                        }

                    }
                });

                openButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When GameUtils.isTcyAppNeedUpdate reports true, the update prompt is
                        // shown instead of opening the game.
                        if (GameUtils.isTcyAppNeedUpdate(activity, bean)) {
                            TcyAppUpdateUtil.promptUpdate(activity);
                        } else {
                            GameUtils.openGame(activity, bean);
                        }
                    }
                });

                pauseButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (downloadTask != null && downloadTask.getStatus() == 128) {
                            ToastUtils.showToast(R.string.installing, 1000);
                        } else {
                            GameDownloadManager.getInstance().pauseDownload(bean.gamePackageName);
                        }

                    }
                });
                resumeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GameUtils.resumeGame(activity, bean);
                    }
                });
                updateButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GameUtils.updateGame(activity, bean);
                    }
                });
                downloadButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DownloadTask downloadTask = GameDownloadManager.getInstance().getDownloadTask(bean.gamePackageName);
                        if (downloadTask != null && downloadTask.getStatus() == 128) {
                            ToastUtils.showToast(R.string.installing, 1000);
                        } else {
                            // Example: fromSource "home_game" with abbreviation "abc" gives s1
                            // "home_game&abc" and s2 "home_game&abc&download". s2 is passed to
                            // downloadGame and logged when its click callback fires.
                            String s1 = fromSource + "&" + bean.gameAbbreviation; // 埋点
                            String s2 = s1 + "&download";
                            UserActionData userActionData = new UserActionData();
                            userActionData.gameabbr = bean.gameAbbreviation;
                            userActionData.position = position + "";
                            // home_game is tested first, so a source containing both markers logs
                            // only the home event. A source with neither logs no user-action
                            // event.
                            if (fromSource.contains("home_game")) {
                                BasicEventUtil.onPointForUserAction(EventType.HOME_SEARCH_RESULT_GAME_DOWNLOAD_CLICK, userActionData);
                            } else if (fromSource.contains("game_category")) {
                                BasicEventUtil.onPointForUserAction(EventType.GAMECENTER_SEARCH_RESULT_GAME_DOWNLOAD_CLICK, userActionData);
                            }
                            GameUtils.downloadGame(activity, bean, new GameUtils.DownloadBtnListenr() {
                                @Override
                                public void onDownloadClick() {
                                    EventUtil.onEvent(s2);

                                }

                                @Override
                                public void onDownloadCancel() {

                                }
                            }, s2);


                        }
                    }
                });

                installButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Installs from the save path of the task captured when the row was bound.
                        ApkInstaller.installApk(activity, downloadTask.getDownloadSavePath(), bean.gamePackageName);
                    }
                });

                // The name and description come from the classic-mode data of the bean.
                nameView.setText(bean.getGameAreaName(GameMode.MODE_CLASSIC));
                descView.setText(bean.getClassicInfo().title);
                sizeView.setText(bean.getGameSize());
                // A start count of zero hides the play count. Otherwise only the formatted number
                // at the front of "<count> 在玩" is colored orange, spanning from index 0 to the
                // number's length.
                if (bean.startNum != 0) {
                    playNumView.setVisibility(View.VISIBLE);
                    String startNum = GameCenterUtils.formatUserCountCn(bean.startNum);
                    SpannableString ss = new SpannableString(startNum + " 在玩");
                    ss.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.text_orange)), 0, startNum.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    playNumView.setText(ss);
                } else {
                    playNumView.setVisibility(View.GONE);
                }
                HallFrescoImageLoader.loadImage(iconView, bean.getClassicInfo().appIcon);
                // Clicking the row opens the full detail page with the tracking string
                // fromSource&abbreviation&click.
                itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String s1 = fromSource + "&" + bean.gameAbbreviation + "&click";
                        GameDetailLauncher.openGameDetailFull(activity, bean, false, s1);
                    }
                });
                // This runs last, so its visibility choices override those above; in particular it
                // first makes playNumView visible again.
                refreshItemState(bean, this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * refreshSections sets this when only games are listed; game rows read it to keep every
     * divider visible.
     */
    boolean onlyGameList = false;

    /**
     * Looks up the package's current task and passes it to applyButtonVisibility.
     */
    public void refreshItemState(AppBean appBean, GameItemViewHolder holder) throws RemoteException {
        applyButtonVisibility(GameDownloadManager.getInstance().getDownloadTask(appBean.gamePackageName), appBean, holder);
    }

    /**
     * First resets everything: every action button, the progress bar and the speed text are
     * hidden, and size and play count are shown. Then at most one action is revealed. An installed
     * game that needs no update shows only Open. Otherwise the value from
     * GameUtils.getOperateState picks the control, and any value other than 4, 8, 16, 32 or 64
     * leaves every button hidden.
     */
    public void applyButtonVisibility(DownloadTask downloadTask, AppBean appBean, GameItemViewHolder item_game_layout) throws RemoteException {
        boolean isInstalled = GameUtils.isGameInstalled(appBean);
        boolean isUpate = GameUtils.isGameNeedUpdate(appBean);
        int operate = GameUtils.getOperateState(downloadTask, appBean, true);
        item_game_layout.progressBar.setVisibility(View.GONE);
        item_game_layout.cancelButton.setVisibility(View.GONE);
        item_game_layout.pauseButton.setVisibility(View.GONE);
        item_game_layout.resumeButton.setVisibility(View.GONE);
        item_game_layout.updateButton.setVisibility(View.GONE);
        item_game_layout.downloadButton.setVisibility(View.GONE);
        item_game_layout.installButton.setVisibility(View.GONE);
        item_game_layout.openButton.setVisibility(View.GONE);
        item_game_layout.speedView.setVisibility(View.GONE);
        item_game_layout.sizeView.setVisibility(View.VISIBLE);
        item_game_layout.playNumView.setVisibility(View.VISIBLE);
        if (isInstalled && !isUpate) {
            item_game_layout.openButton.setVisibility(View.VISIBLE);
        } else {
            // 4 shows the download button and 8 the update button.
            if(operate == 4){
                item_game_layout.downloadButton.setVisibility(View.VISIBLE);
            }
            if (operate == 8) {
                item_game_layout.updateButton.setVisibility(View.VISIBLE);
            }
            // 16 shows pause with the progress bar and speed text, and hides size and play count.
            if (operate == 16) {
                item_game_layout.pauseButton.setVisibility(View.VISIBLE);
                item_game_layout.progressBar.setProgress(GameCenterUtils.getDownloadProgress(appBean, downloadTask));
                item_game_layout.progressBar.setVisibility(View.VISIBLE);
                item_game_layout.speedView.setVisibility(View.VISIBLE);
                item_game_layout.speedView.setText(GameCenterUtils.getDownloadSpeedText(downloadTask));
                item_game_layout.sizeView.setVisibility(View.GONE);
                item_game_layout.playNumView.setVisibility(View.GONE);
            }
            // 32 shows resume with the same progress and speed display.
            if (operate == 32) {
                item_game_layout.resumeButton.setVisibility(View.VISIBLE);
                item_game_layout.progressBar.setProgress(GameCenterUtils.getDownloadProgress(appBean, downloadTask));
                item_game_layout.progressBar.setVisibility(View.VISIBLE);
                item_game_layout.speedView.setVisibility(View.VISIBLE);
                item_game_layout.playNumView.setVisibility(View.GONE);
                item_game_layout.sizeView.setVisibility(View.GONE);
                item_game_layout.speedView.setText(GameCenterUtils.getDownloadSpeedText(downloadTask));
            }
            // 64 shows the install button.
            if (operate == 64) {
                item_game_layout.installButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Row for an open room: name, player count, minimum coin rule and a banner image whose size is
     * computed from the screen on every bind.
     */
    class OpenRoomViewHolder extends SimpleViewHolder {
        CtSimpleDraweView logoView;
        TextView gameNameView;
        TextView playerNumView;
        TextView happyCoinView;
        View emptyView;
        RelativeLayout textLayout;
        RelativeLayout itemLayout;

        public OpenRoomViewHolder(View itemView) {
            super(itemView);
            gameNameView = (TextView) itemView.findViewById(R.id.tv_game_name);
            playerNumView = (TextView) itemView.findViewById(R.id.tv_player_num);
            happyCoinView = (TextView) itemView.findViewById(R.id.tv_happy_coin_num);
            logoView = (CtSimpleDraweView) itemView.findViewById(R.id.logo_iv);
            emptyView = itemView.findViewById(R.id.empty_view);
            textLayout = (RelativeLayout) itemView.findViewById(R.id.rl_text);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.rl_all);
        }

        @Override
        public void bindData(AppBean bean) {
            if (bean == null) {
                return;
            }
            // The empty view is hidden for the first preview room and shown for every later one;
            // indexOf relies on AppBean.equals.
            if (previewRooms.indexOf(bean) == 0) {
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
            // Concatenating with an empty string turns a null area name into the text "null"
            // rather than throwing.
            gameNameView.setText("" + bean.getGameAreaName(GameMode.MODE_OPEN_ROOM, false));
            // TextUtils.isEmpty treats a null openRoomNumberPeople the same as an empty one, so
            // the count is hidden in both cases.
            if (TextUtils.isEmpty(bean.getOpenRoomInfo().openRoomNumberPeople)) {
                playerNumView.setVisibility(View.GONE);
            } else {
                playerNumView.setVisibility(View.VISIBLE);
                playerNumView.setText(bean.getOpenRoomInfo().openRoomNumberPeople);
            }
            happyCoinView.setText(bean.getOpenRoomInfo().minRuleHappyCoin + "欢乐币");
            // Only the first comma-separated image is used: "a,b" gives "a". A null imgList leaves
            // url empty, and since split never returns null, an empty imgList yields an empty
            // first element.
            String url = "";
            if (bean.getOpenRoomInfo().imgList != null) {
                String[] itemUrlArray = bean.getOpenRoomInfo().imgList.split(",");
                if (itemUrlArray != null) {
                    url = itemUrlArray[0];
                }
            }
            // The width is the shorter screen side minus 30dp, so the banner fits in either
            // orientation. The height keeps an 11:34 ratio using integer division. Example: 1080
            // px wide in portrait at 3x density gives 1080 - 90 = 990 wide and 990 * 11 / 34 = 320
            // high.
            int screenWidth = Utils.displayMetrics().widthPixels;
            int screenHeight = Utils.displayMetrics().heightPixels;
            int baseWidth;
            if (screenWidth < screenHeight) {
                baseWidth = screenWidth - PxUtils.dip2px(30);
            } else {
                baseWidth = screenHeight - PxUtils.dip2px(30);
            }
            int baseHeight = (baseWidth) * 11 / 34;
            RelativeLayout.LayoutParams logoLayoutParam = new RelativeLayout.LayoutParams(baseWidth, baseHeight);
            logoLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            logoLayoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
            logoView.setLayoutParams(logoLayoutParam);
            HallFrescoImageLoader.displaySmallAvatar(logoView, url);

            // The text block is a fixed 175dp wide, as tall as the banner, and pinned to the
            // banner's right, top and bottom edges. These rules refer to R.id.logo_iv, so both
            // views must share the same RelativeLayout.
            RelativeLayout.LayoutParams textLayoutParam = new RelativeLayout.LayoutParams(PxUtils.dip2px(175), baseHeight);
            textLayoutParam.addRule(RelativeLayout.ALIGN_RIGHT, R.id.logo_iv);
            textLayoutParam.addRule(RelativeLayout.ALIGN_TOP, R.id.logo_iv);
            textLayoutParam.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.logo_iv);
            textLayout.setLayoutParams(textLayoutParam);

            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }

    }

    /**
     * Base holder for every row. onBindViewHolder casts the item to AppBean and forwards it to
     * bindData, which does nothing here, so header and footer holders wrapping plain views bind
     * nothing.
     */
    class SimpleViewHolder extends BaseViewHolder {

        public SimpleViewHolder(View itemView) {
            super(itemView);
        }

        public void bindData(AppBean bean) {

        }

        @Override
        public void onBindViewHolder(Object bean) {
            bindData((AppBean) bean);
        }
    }

    /**
     * Rebinding path used by bindVisibleItem. It sets the same handlers, texts and icon as
     * GameItemViewHolder.bindData, without the feedback, divider and row-click handling. It
     * returns early on a null holder or bean and, like bindData, only prints any exception.
     */
    public void bindItemListeners(final int position, final GameItemViewHolder holder, final AppBean bean, final DownloadTask downloadTask) {
        if (holder == null) {
            return;
        }
        if (bean == null) {
            return;
        }
        try {
            holder.cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DownloadTask downloadTask = GameDownloadManager.getInstance().getDownloadTask(bean.gamePackageName);
                    if (downloadTask != null && downloadTask.getStatus() == 128) {
                        ToastUtils.showToast(R.string.installing, 1000);
                    } else {
                        GameDownloadManager.getInstance().cancelDownload(bean.gamePackageName);
                    }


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
            // Pause and install use the downloadTask argument as passed in, while cancel and
            // download query GameDownloadManager again when clicked.
            holder.pauseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (downloadTask != null && downloadTask.getStatus() == 128) {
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
                    // Unlike the row bind, the update button here also shows the installing toast
                    // for status 128.
                    if (downloadTask != null && downloadTask.getStatus() == 128) {
                        ToastUtils.showToast(R.string.installing, 1000);
                    } else {
                        GameUtils.updateGame(activity, bean);
                    }
                }
            });
            holder.downloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DownloadTask downloadTask = GameDownloadManager.getInstance().getDownloadTask(bean.gamePackageName);
                    if (downloadTask != null && downloadTask.getStatus() == 128) {
                        ToastUtils.showToast(R.string.installing, 1000);
                    } else {
                        String s1 = fromSource + "&" + bean.gameAbbreviation; // 埋点
                        String s2 = s1 + "&download";
                        GameUtils.downloadGame(activity, bean, new GameUtils.DownloadBtnListenr() {
                            @Override
                            public void onDownloadClick() {
                                EventUtil.onEvent(s2);

                            }

                            @Override
                            public void onDownloadCancel() {

                            }
                        }, s2);
                        // Here the user-action event is sent after downloadGame is called rather
                        // than before it.
                        UserActionData userActionData = new UserActionData();
                        userActionData.gameabbr = bean.gameAbbreviation;
                        userActionData.position = position + "";
                        if (fromSource.contains("home_game")) {
                            BasicEventUtil.onPointForUserAction(EventType.HOME_SEARCH_RESULT_GAME_DOWNLOAD_CLICK, userActionData);
                        } else if (fromSource.contains("game_category")) {
                            BasicEventUtil.onPointForUserAction(EventType.GAMECENTER_SEARCH_RESULT_GAME_DOWNLOAD_CLICK, userActionData);
                        }
                    }
                }
            });
            holder.installButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ApkInstaller.installApk(activity, downloadTask.getDownloadSavePath(), bean.gamePackageName);
                }
            });

            holder.nameView.setText(bean.getGameAreaName(GameMode.MODE_CLASSIC));
            holder.descView.setText(bean.getClassicInfo().title);
            holder.sizeView.setText(bean.getGameSize());
            if (bean.startNum != 0) {
                holder.playNumView.setVisibility(View.VISIBLE);
                String startNum = GameCenterUtils.formatUserCountCn(bean.startNum);
                SpannableString ss = new SpannableString(startNum + " 在玩");
                ss.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.text_orange)), 0, startNum.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.playNumView.setText(ss);
            } else {
                holder.playNumView.setVisibility(View.GONE);
            }
            HallFrescoImageLoader.loadImage(holder.iconView, bean.getClassicInfo().appIcon);
            // Button state is applied last, so it reflects the package's current download task.
            refreshItemState(bean, holder);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
