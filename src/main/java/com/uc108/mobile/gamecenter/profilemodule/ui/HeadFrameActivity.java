/*
 * Shows a screen where the user browses avatar frames grouped by category, previews one and asks a
 * presenter to wear it. The presenter answers through showHeadFrameDetail, showMyHeadFrame,
 * showError and the two dress callbacks. The category list feeds a horizontal category strip and a
 * three-column grid. The grid's flat list mixes title entries, frames and hidden padding cells, so
 * each category's frames end on a full row. Tapping a category scrolls the grid to that category's
 * start offset, and scrolling the grid by hand selects the category that holds the first visible
 * item. Selection and wearing are both tracked as indices into that flat list.
 */
package com.uc108.mobile.gamecenter.profilemodule.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cymevo.m.widgets.portrait.PortraitAndFrameView;
import com.cymevo.m.widgets.recyclerview.CustomRecyclerView;
import com.cymevo.m.widgets.recyclerview.controller.SmoothPositionController;
import com.cymevo.m.widgets.recyclerview.layoutmanager.CtGridLayoutManager;
import com.cymevo.m.widgets.recyclerview.layoutmanager.CtLinearLayoutManager;
import com.cymevo.m.widgets.recyclerview.section.Section;
import com.cymevo.m.widgets.recyclerview.viewholder.BaseViewHolder;
import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.gamecenter.commonutils.utils.AndroidViewUtils;
import com.uc108.gamecenter.commonutils.utils.PxUtils;
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.basecontent.dialog.HallProgressDialog;
import com.uc108.mobile.basecontent.widget.EmptyView;
import com.uc108.mobile.ctdatacenter.data.UserDataCenter;
import com.uc108.mobile.gamecenter.profilemodule.R;
import com.uc108.mobile.gamecenter.profilemodule.bean.HeadFrameBean;
import com.uc108.mobile.gamecenter.profilemodule.bean.HeadFrameListBean;
import com.uc108.mobile.gamecenter.profilemodule.presenter.HeadFramePresenter;
import com.uc108.mobile.gamecenter.profilemodule.ui.adapter.HeadFrameDetailAdapter;
import com.uc108.mobile.gamecenter.profilemodule.ui.adapter.HeadFrameTitleAdapter;
import com.uc108.mobile.gamecenter.profilemodule.ui.viewholder.HeadFrameDetailViewHolder;
import com.uc108.mobile.gamecenter.profilemodule.view.HeadFrameLoadView;

import java.util.ArrayList;
import java.util.List;

public class HeadFrameActivity extends BaseActivity implements HeadFrameLoadView {

    /**
     * Horizontal layout manager of the category strip; the tap and scroll handlers read its
     * completely visible range to decide whether the newly selected category must be scrolled into
     * view.
     */
    CtLinearLayoutManager ctLinearLayoutManager;

    /**
     * 头像框特效列表
     */
    private CustomRecyclerView headFrameDetailRecyclerView;

    private PortraitAndFrameView myPortraitAndFrameView;
    /**
     * 头像框标签列表
     */
    private CustomRecyclerView headTitileRecycleView;

    private TextView headFrameNameTextView;
    private TextView headFrameContentTextView;

    /**
     * 当前选择标签
     */
    public int currentSelectTitle = 0;
    /**
     * 当前选择头像框
     */
    public int currentSelectHeadFrame = 0;
    /**
     * 当前穿戴中头像框
     */
    public int currentWearingHeadFrame = 0;
    /**
     * 穿戴按钮
     */
    private Button dressButton;
    /**
     * 是否点击标签
     */
    private boolean isClickTitile = false;

    private EmptyView empty_view;

    /**
     * Button styles: the notHave pair marks a frame that is not owned, the have pair an owned or
     * worn one; the constructor loads all four.
     */
    private Drawable notHaveBackground;
    private int notHaveTextColor;
    private Drawable haveBackground;
    private int HaveTextColor;

    private HeadFramePresenter headFramePresenter;

    private HallProgressDialog dressLoading;

    /**
     * Flat grid data built by dealHeadFrameDetailNum: per category a title-only entry (all but the
     * first), its frames, then hidden padding cells that complete the last row.
     */
    private List<HeadFrameBean> headFrameDetailDataList = new ArrayList<>();
    private List<HeadFrameListBean> headFrameListBeanList;
    /**
     * Cumulative end offsets: entry i is the flat-list size after category i. Two categories of 4
     * and 3 frames give 4+2 padding = 6, then title+3 = 10, so [6, 10].
     */
    private List<Integer> headFrameListBeansSize = new ArrayList<>();

    private RelativeLayout dressRelativeLayout;

    /**
     * 头像列表
     */
    private HeadFrameDetailAdapter headFrameDetailAdapter;
    private HeadFrameTitleAdapter headFrameTitleAdapter;

    /**
     * Spacer added as the grid's footer; its height comes from getButtomView and is cut by 60dp
     * once the dress bar appears.
     */
    private View headFrameDetailFooterView;

    private CtGridLayoutManager headFrameDetailGridLayoutManager;

    /**
     * Number of grid columns, also the modulus for padding cells; getSpanSize uses the literal 3
     * for the same width.
     */
    private final int DEFAULT_ROW_NUM = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_headframe);
        initView();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setFixStatusBarStyle(false, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // headFramePresenter is created in initView during onCreate, so it is set by the time the
        // activity is destroyed.
        headFramePresenter.removeRequest();
    }

    @Override
    public void onBackPressed() {
        // The caller always gets RESULT_OK, whether or not a frame was worn.
        setResult(RESULT_OK);
        finish();
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Only the back button id is handled; any other view id does nothing.
     */
    public void onViewClick(View v) {
        int id = v.getId();
        if (id == R.id.ibtn_back) {
            onBackPressed();
        }
    }

    /**
     * Sends a wear request for the selected frame only when the index is in range. The button's
     * label is checked first: if it reads either label set by setMyDress for a worn or unowned
     * frame, a toast appears and no request is made. Otherwise a non-cancelable progress dialog
     * stays up until dressHeadFrameSuccess or dressHeadFrameError dismisses it.
     */
    public void onUserDressClick(View v) {
        if (headFrameDetailDataList != null && headFrameDetailDataList.size() > currentSelectHeadFrame) {
            // The button's state is kept only in its text, so these comparisons must match the
            // labels set in setMyDress and in the grid click handler.
            if (dressButton.getText().toString().equals("\u7a7f\u6234\u4e2d")) {
                ToastUtils.showToast("\u5934\u50cf\u6846\u6b63\u5728\u7a7f\u6234\u4e2d", Toast.LENGTH_SHORT);
                return;
            }
            if (dressButton.getText().toString().equals("\u672a\u83b7\u5f97")) {
                ToastUtils.showToast("\u5934\u50cf\u6846\u672a\u83b7\u5f97", Toast.LENGTH_SHORT);
                return;
            }
            dressLoading = new HallProgressDialog(this);
            dressLoading.setMessage("\u7a7f\u6234\u4e2d...");
            dressLoading.setCancelable(false);
            dressLoading.show();
            headFramePresenter.dressHeadFrame(headFrameDetailDataList.get(currentSelectHeadFrame));
        }
    }

    /**
     * Maps a flat grid position to a category index by finding the first end offset above it. With
     * [6, 10]: position 5 gives 0, 6 gives 1, and 10 (the footer) gives -1.
     */
    private int gerRealPosition(int position) {
        for (int i = 0; i < headFrameListBeansSize.size(); i++) {
            if (position < headFrameListBeansSize.get(i)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * onCreate中初始化
     */
    private void initView() {
        myPortraitAndFrameView = findViewById(R.id.myPortraitAndFrameView);
        headFrameNameTextView = findViewById(R.id.headFrameName);
        headFrameContentTextView = findViewById(R.id.headFrameContent);

        empty_view = findViewById(R.id.empty_view);
        empty_view.setVisibility(View.VISIBLE);
        empty_view.setLoading("\u52a0\u8f7d\u4e2d...");

        /**
          * 头像框标签
          */
        headTitileRecycleView = (CustomRecyclerView) findViewById(R.id.headTitileRecycleView);
        headTitileRecycleView.setLayoutManager(new CtLinearLayoutManager(this, SmoothPositionController.MIDDLE));

        /**
          * 头像框标签横向布局
          */
        ctLinearLayoutManager = new CtLinearLayoutManager(this, SmoothPositionController.MIDDLE);
        ctLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        headTitileRecycleView.setLayoutManager(ctLinearLayoutManager);

        /**
          * 头像框列表
          */
        headFrameDetailRecyclerView = (CustomRecyclerView) findViewById(R.id.headFrameDetailRecycleView);

        // The span-size lookup set in initHeadFrameDetailData lets title entries take all three
        // columns.
        headFrameDetailGridLayoutManager = new CtGridLayoutManager(this, DEFAULT_ROW_NUM, SmoothPositionController.TOP);
        headFrameDetailRecyclerView.setLayoutManager(headFrameDetailGridLayoutManager);
        headFrameDetailRecyclerView.addOnScrollListener(onScrollListener);
        headFramePresenter = new HeadFramePresenter(this);

        dressRelativeLayout = (RelativeLayout) findViewById(R.id.dressRelativeLayout);
        dressButton = (Button) findViewById(R.id.dressButton);

        // Starts loading; the empty view keeps its loading text until showMyHeadFrame or showError
        // changes it.
        headFramePresenter.getHeadFrameDetail();
    }

    /**
     * 初始化头像框分类
     */
    private void initHeadFrameTitleText() {
        // With no data loaded the strip is left without an adapter.
        if (headFrameListBeanList == null) {
            return;
        }
        // The adapter is built once and keeps the list it got first; later calls only rebind it.
        if (headFrameTitleAdapter == null) {
            headFrameTitleAdapter = new HeadFrameTitleAdapter(headFrameListBeanList);
        }
        headTitileRecycleView.setAdapter(headFrameTitleAdapter);

        headFrameTitleAdapter.setOnItemClickListener(new Section.OnItemClickListener<HeadFrameListBean>() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, HeadFrameListBean data, int position) {
                isClickTitile = true;
                if (!selectTitle(position)) {
                    return;
                }
                // The strip scrolls only when the tapped category is not fully visible.
                if (ctLinearLayoutManager.findLastCompletelyVisibleItemPosition() < position || ctLinearLayoutManager.findFirstCompletelyVisibleItemPosition() > position) {
                    headTitileRecycleView.smoothScrollToPosition(position);
                }
                // Scrolls the grid to the category's start offset from dealHeadFrameDetailNum,
                // which is its title entry for all but the first category.
                headFrameDetailRecyclerView.smoothScrollToPosition(data.toTargetDetailPosition);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, HeadFrameListBean data, int position) {
                return false;
            }
        });
        headFrameTitleAdapter.notifyDataSetChanged();
    }

    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            switch (newState) {
                // Going idle ends the tap-driven scroll, so manual scrolls sync the strip again.
                case RecyclerView.SCROLL_STATE_IDLE:
                    isClickTitile = false;
                    break;
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (isClickTitile) {
                return;
            }
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // findFirstVisibleItemPosition exists only on LinearLayoutManager and its subclasses
            // such as GridLayoutManager.
            if (layoutManager instanceof LinearLayoutManager) {
                int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                int realPosition = gerRealPosition(firstVisibleItemPosition);
                if (realPosition < 0) {
                    return;
                }
                if (selectTitle(realPosition)) {
                    // The strip scrolls unless the category lies strictly inside its completely
                    // visible range, so an item at either edge is also scrolled.
                    if (!(ctLinearLayoutManager.findFirstCompletelyVisibleItemPosition() < realPosition && ctLinearLayoutManager.findLastCompletelyVisibleItemPosition() > realPosition)) {
                        headTitileRecycleView.smoothScrollToPosition(realPosition);
                    }
                }
            }
        }
    };

    // 初始化底部部分
    private View getButtomView() {
        // No footer is made when there are no categories.
        if (headFrameListBeanList == null || headFrameListBeanList.isEmpty()) {
            return null;
        }
        // The footer fills what is left of the screen after 226dp, a 43dp title row and 165dp per
        // grid row of the last category. On an 800dp-tall screen, with 4 frames in the last
        // category (2 rows, 330dp): 800-226-43-330 = 201dp.
        int headShowHeight = AndroidViewUtils.getPhoneHeight() - PxUtils.dip2px(226);
        int titleHeight = PxUtils.dip2px(43);
        int headFrameLineNumber = headFrameListBeanList.get(headFrameListBeanList.size() - 1).headFrameBeanList.size() / 3;
        // Hand-made ceiling division: 4 frames give 4/3 = 1, and 3 < 4 adds a row, so 2 rows.
        int headFrameLineNumberHeight = PxUtils.dip2px((headFrameLineNumber * 3 < headFrameListBeanList.get(headFrameListBeanList.size() - 1).headFrameBeanList.size() ? headFrameLineNumber + 1 : headFrameLineNumber) * 165);
        int footHeight = headShowHeight - titleHeight - headFrameLineNumberHeight;

        View view = new View(this);
        view.setBackgroundResource(R.color.payitem_click_money);
        view.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, footHeight));
        return view;
    }

    /**
     * 初始化头像列表
     */
    private void initHeadFrameDetailData() {
        // Builds the flat list and offsets and selects the worn frame; this runs before the lookup
        // below, which reads that list.
        dealHeadFrameDetailNum(headFrameListBeanList);
        headFrameDetailGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions past the data, such as the footer, take one column.
                if (headFrameDetailDataList.size() <= position) {
                    return 1;
                }
                // Position 0 is always one column, since the first category has no title entry.
                if (position == 0) {
                    return 1;
                }
                // Title entries span all three columns and so form a row of their own.
                if (headFrameDetailDataList.get(position).isOnlyShowTitle) {
                    return 3;
                }
                return 1;
            }
        });
        if (headFrameListBeanList == null) {
            return;
        }
        if (headFrameDetailAdapter == null) {
            headFrameDetailAdapter = new HeadFrameDetailAdapter(headFrameDetailDataList, headFrameDetailDataList, this);
        }
        headFrameDetailFooterView = getButtomView();
        if (headFrameDetailFooterView != null) {
            headFrameDetailAdapter.addFootViewHolder(new BaseViewHolder(headFrameDetailFooterView) {
                @Override
                public void onBindViewHolder(Object data) {
                }
            });
        }
        headFrameDetailRecyclerView.setAdapter(headFrameDetailAdapter);
        headFrameDetailAdapter.notifyDataSetChanged();

        headFrameDetailAdapter.setOnItemClickListener(new Section.OnItemClickListener<HeadFrameBean>() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, HeadFrameBean data, int position) {
                // Padding cells have isShow false, so taps on them are ignored.
                if (data.isShow) {
                    if (holder instanceof HeadFrameDetailViewHolder) {
                        // The footer is shortened by 60dp only on the first tap, when the dress
                        // bar goes from gone to visible.
                        if (dressRelativeLayout.getVisibility() == View.GONE) {
                            headFrameDetailFooterView.getLayoutParams().height = headFrameDetailFooterView.getLayoutParams().height - PxUtils.dip2px(60);
                        }
                        dressRelativeLayout.setVisibility(View.VISIBLE);
                        // selectHeadFrame succeeds for any in-range position, re-tapping the
                        // current one included, so the preview and button refresh on each such
                        // tap.
                        if (selectHeadFrame(position)) {
                            setMyDress(data, true);
                        } else {
                            if (data.isWearing) {
                                dressButton.setText("\u7a7f\u6234\u4e2d");
                                dressButton.setTextColor(HaveTextColor);
                                dressButton.setClickable(true);
                                dressButton.setBackgroundDrawable(haveBackground);
                            }
                        }
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, HeadFrameBean data, int position) {
                return false;
            }
        });
    }

    /**
     * With isPreview true, shows the frame over no portrait, with its name and content hidden when
     * empty. With false, after a successful wear, it moves the wearing mark and sets
     * currentWearingHeadFrame. Both paths then style the button from status and isWearing.
     */
    private void setMyDress(HeadFrameBean headFrameBean, boolean isPreview) {
        if (isPreview) {
            myPortraitAndFrameView.loadPortrait(null, headFrameBean.headFrameUrl);
            headFrameNameTextView.setText(headFrameBean.headFrameName);
            if (TextUtils.isEmpty(headFrameBean.headFrameContent)) {
                headFrameContentTextView.setVisibility(View.GONE);
            } else {
                headFrameContentTextView.setVisibility(View.VISIBLE);
                headFrameContentTextView.setText(headFrameBean.headFrameContent);
            }
        } else {
            HeadFrameBean currentWearingHeadFrameBean = headFrameDetailDataList.get(currentWearingHeadFrame);
            HeadFrameBean currentSelectHeadFrameBean = headFrameDetailDataList.get(currentSelectHeadFrame);
            HeadFrameDetailViewHolder holder;
            for (int i = 0; i < headFrameDetailDataList.size(); i++) {
                // The adapter's sparse array is keyed by flat position; a holder is updated only
                // if it still shows the same bean, since holders are reused for other items.
                holder = headFrameDetailAdapter.headFrameDetailAdapterSparseArray.get(i);
                if (currentWearingHeadFrameBean == headFrameDetailDataList.get(i)) {
                    if (holder != null && currentWearingHeadFrameBean == holder.headFrameBean) {
                        headFrameDetailAdapter.headFrameDetailAdapterSparseArray.get(i).isWearingCurrentViewHolder(false);
                    }
                }
                if (currentSelectHeadFrameBean == headFrameDetailDataList.get(i)) {
                    if (holder != null && currentSelectHeadFrameBean == holder.headFrameBean) {
                        headFrameDetailAdapter.headFrameDetailAdapterSparseArray.get(i).isWearingCurrentViewHolder(true);
                    }
                }
            }
            currentWearingHeadFrame = currentSelectHeadFrame;
        }
        // Status 1 and not worn gives the wear label, a worn frame the worn label, any other case
        // the unowned label in the notHave style; onUserDressClick compares these labels.
        if (headFrameBean.status == 1 && !headFrameBean.isWearing) {
            dressButton.setText("\u7a7f\u6234");
            dressButton.setTextColor(HaveTextColor);
            dressButton.setBackgroundDrawable(haveBackground);
        } else if (headFrameBean.isWearing) {
            dressButton.setText("\u7a7f\u6234\u4e2d");
            dressButton.setTextColor(HaveTextColor);
            dressButton.setBackgroundDrawable(haveBackground);
        } else {
            dressButton.setText("\u672a\u83b7\u5f97");
            dressButton.setTextColor(notHaveTextColor);
            dressButton.setBackgroundDrawable(notHaveBackground);
        }
    }

    /**
     * 处理头像框详情数据
     *
     * @param headFrameListBeanList
     */
    private void dealHeadFrameDetailNum(List<HeadFrameListBean> headFrameListBeanList) {
        // Start offset of the category being processed.
        int position = 0;
        for (int i = 0; i < headFrameListBeanList.size(); i++) {
            HeadFrameListBean headFrameListBean = headFrameListBeanList.get(i);
            // The first category gets no title entry, which is why getSpanSize treats position 0
            // as one column.
            if (i != 0) {
                HeadFrameBean titleHeadFrameBean = new HeadFrameBean();
                titleHeadFrameBean.headFrameTypeName = headFrameListBean.headFrameTypeName;
                titleHeadFrameBean.isOnlyShowTitle = true;
                headFrameDetailDataList.add(titleHeadFrameBean);
            }
            headFrameDetailDataList.addAll(headFrameListBean.headFrameBeanList);

            // With 4 frames, count is 1 and addNum 2, so two hidden cells are added; with 6 frames
            // addNum is 3, which fails the check below, so none are added.
            int count = headFrameListBean.headFrameBeanList.size() % DEFAULT_ROW_NUM;

            int addNum = DEFAULT_ROW_NUM - count;

            if (addNum < DEFAULT_ROW_NUM) {
                for (int index = 0; index < addNum; index++) {
                    HeadFrameBean headFrameBean = new HeadFrameBean();
                    headFrameBean.isShow = false;
                    headFrameBean.isSelected = false;
                    headFrameDetailDataList.add(headFrameBean);
                }
            }
            // For [6, 10], the two categories get start offsets 0 and 6.
            headFrameListBean.toTargetDetailPosition = position;
            position = headFrameDetailDataList.size();
            headFrameListBeansSize.add(position);
        }

        // The first worn frame becomes both selected and worn; if none is worn, both indices keep
        // their values.
        for (int i = 0; i < headFrameDetailDataList.size(); i++) {
            if (headFrameDetailDataList.get(i).isWearing) {
                currentSelectHeadFrame = i;
                currentWearingHeadFrame = i;
                return;
            }
        }
    }

    private boolean selectTitle(int position) {
        // Choosing the current category succeeds without a refresh.
        if (position == currentSelectTitle) {
            return true;
        }
        if (headFrameListBeanList == null) {
            return false;
        }
        if (position >= headFrameListBeanList.size()) {
            return false;
        }
        // Clears the flag on the previous category before marking the new one.
        if (headFrameListBeanList.size() > currentSelectTitle) {
            headFrameListBeanList.get(currentSelectTitle).isSelect = false;
        }
        headFrameListBeanList.get(position).isSelect = true;
        currentSelectTitle = position;
        // Redraws the whole strip so that only the new category shows as selected.
        headFrameTitleAdapter.notifyDataSetChanged();
        return true;
    }

    /**
     * 选中头像框
     *
     * @param position
     */
    private boolean selectHeadFrame(int position) {
        // Updates isSelected in the data and then the holders bound to the old and new beans,
        // found by identity, so no grid refresh is needed.
        if (headFrameDetailDataList == null) {
            return false;
        }
        if (position >= headFrameDetailDataList.size()) {
            return false;
        }

        if (headFrameDetailDataList.size() > currentSelectHeadFrame) {
            headFrameDetailDataList.get(currentSelectHeadFrame).isSelected = false;
        }
        headFrameDetailDataList.get(position).isSelected = true;

        HeadFrameBean currentSelectHeadFrameBean = headFrameDetailDataList.get(currentSelectHeadFrame);
        HeadFrameBean nextSelectHeadFrameBean = headFrameDetailDataList.get(position);

        HeadFrameDetailViewHolder headFrameDetailViewHolder;
        for (int i = 0; i < headFrameDetailDataList.size(); i++) {
            headFrameDetailViewHolder = headFrameDetailAdapter.headFrameDetailAdapterSparseArray.get(i);
            if (headFrameDetailDataList.get(i) == currentSelectHeadFrameBean) {
                if (headFrameDetailViewHolder != null && headFrameDetailViewHolder.headFrameBean == currentSelectHeadFrameBean) {
                    headFrameDetailViewHolder.isSelectCurrentViewHolder(false);
                }
            }
            if (headFrameDetailDataList.get(i) == nextSelectHeadFrameBean) {
                if (headFrameDetailViewHolder != null && headFrameDetailViewHolder.headFrameBean == nextSelectHeadFrameBean) {
                    headFrameDetailViewHolder.isSelectCurrentViewHolder(true);
                }
            }
        }
        currentSelectHeadFrame = position;
        return true;
    }

    /**
     * The constructor runs before onCreate, so the four styles come from the global application
     * context's resources.
     */
    public HeadFrameActivity() {
        notHaveBackground = CtGlobalDataCenter.applicationContext.getResources().getDrawable(R.drawable.shape_bg_of_copy_and_logout);
        notHaveTextColor = CtGlobalDataCenter.applicationContext.getResources().getColor(R.color.theme_color);
        haveBackground = CtGlobalDataCenter.applicationContext.getResources().getDrawable(R.drawable.ic_btn_green_fill);
        HaveTextColor = CtGlobalDataCenter.applicationContext.getResources().getColor(android.R.color.white);
    }

    @Override
    public void showHeadFrameDetail(List<HeadFrameListBean> headFrameListBeanList) {
        // initHeadFrameTitleText and initHeadFrameDetailData both read this field, so it must be
        // set first.
        this.headFrameListBeanList = headFrameListBeanList;
        initHeadFrameTitleText();
        initHeadFrameDetailData();
    }

    /**
     * 展示我的头像框
     *
     * @param myHeadFrameBean 我的头像框
     */
    @Override
    public void showMyHeadFrame(HeadFrameBean myHeadFrameBean) {
        // The loading view is hidden even when no frame came back.
        empty_view.setVisibility(View.GONE);
        if (myHeadFrameBean == null) {
            return;
        }
        // Stores the frame URL in the shared portrait data, then draws the user's own portrait
        // with that frame.
        UserDataCenter.getInstance().getPortraitData().headframeUrl = myHeadFrameBean.headFrameUrl;
        myPortraitAndFrameView.loadPortrait(UserDataCenter.getInstance().getPortraitData().portraiturl, myHeadFrameBean.headFrameUrl);
        headFrameNameTextView.setText(myHeadFrameBean.headFrameName);
        headFrameContentTextView.setText(myHeadFrameBean.headFrameContent);
    }

    @Override
    public void showError(int error, String msg) {
        empty_view.setVisibility(View.VISIBLE);
        // Reload shows the loading text again and repeats the same request.
        empty_view.setReload(R.string.load_fail, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                empty_view.setLoading("\u52a0\u8f7d\u4e2d...");
                headFramePresenter.getHeadFrameDetail();
            }
        });
    }

    @Override
    public void dressHeadFrameSuccess(HeadFrameBean headFrameBean) {
        // Moves the wearing mark from currentWearingHeadFrame to currentSelectHeadFrame, then
        // dismisses the dialog opened in onUserDressClick.
        setMyDress(headFrameBean, false);
        dressLoading.dismiss();
    }

    @Override
    public void dressHeadFrameError(int error, String msg) {
        // Dismisses the dialog from onUserDressClick and shows the presenter's error message.
        dressLoading.dismiss();
        ToastUtils.showToast(msg, Toast.LENGTH_SHORT);
    }
}
