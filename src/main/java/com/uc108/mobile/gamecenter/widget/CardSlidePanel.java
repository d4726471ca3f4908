/*
 * Stacks card views on top of each other, each lower layer scaled down and raised a little, and
 * lets the user drag the top card sideways with a ViewDragHelper to fling it away or let it snap
 * back. onFinishInflate puts the cards into viewList with the topmost card first, and onLayout
 * places them and records the top card's rest position. While a card is dragged, the helper
 * callback tilts and fades it and calls processLinkageView to grow the layers beneath toward the
 * top slot. On release, animToSide picks a target; computeScroll drives the slide and, once the
 * helper is idle, orderViewStack recycles the flown card to the bottom with the next
 * StarRecommend, using dataList and isShowing as the shared data cursor. Each card's flower button
 * calls ServerApi.addFriend, and the code casts the context to LocalStarActivity there and in the
 * drag callback.
 */
package com.uc108.mobile.gamecenter.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.ct108.plugin.AppProtocol;
import com.ct108.sdk.identity.UserData;
import com.ct108.sdk.profile.ProfileManager;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.bean.StarRecommend;
import com.uc108.mobile.api.profile.bean.UserGoods;
import com.uc108.mobile.gamecenter.cache2.ConfigManager;
import com.uc108.mobile.gamecenter.api.ServerApi;
import com.uc108.mobile.gamecenter.ui.LocalStarActivity;
import com.uc108.gamecenter.commonutils.utils.CollectionUtils;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.gamecenter.util.StatisticsUtil;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 滑动卡片容器
 */
@SuppressLint({"HandlerLeak", "NewApi", "ClickableViewAccessibility"})
public class CardSlidePanel extends ViewGroup {
    // Base elevation for the stack: the recycled card gets exactly this value and the cards above
    // it get SHADOW_ORIGIN+1 and up.
    private static final int SHADOW_ORIGIN = 20;
    // Scale lost per layer: layer 0 is 1.0, layer 1 is 0.92, layer 2 is 0.84; the 0.92 checks in
    // tryCaptureView and the click listener rely on these values.
    private static final float SCALE_STEP = 0.08f; // view叠加缩放步长
    private final ViewDragHelper mDragHelper;
    protected CustomViewPager pager;
    protected TabPageIndicator indicator;
    // Index 0 is the top, draggable card; orderViewStack moves a flown card from the front to the
    // end.
    private List<CardItemView> viewList = new ArrayList<CardItemView>(); // 所有卡片
    // Cards flung off-screen whose recycling is still pending; orderViewStack consumes them from
    // the front, one per call.
    private List<View> releasedViewList = new ArrayList<View>(); // 滑到两外的卡片
    // Left and top of the top card after layout; every drag distance, snap-back and recycle
    // position is measured from here.
    private int initCenterViewX = 0, initCenterViewY = 0; // 最初时，试图x和y坐标
    private CardSwitchListener cardSwitchListener;
    private int allWidth = 0;
    private int allHeight = 0;
    private int childWith = 0;
    private List<StarRecommend> dataList;
    private int itemMarginTop = 10; // 卡片与容器的上边距
    private int bottomMarginTop = 40;//容器与底部文字的边距
    private int yOffsetStep = 20; // view叠加垂直偏移量步长

    // Drag distance (|dx| + |dy|) at which the lower layers reach their next slot in
    // processLinkageView.
    private static final int MAX_SLIDE_DISTANCE_LINKAGE = 400; // px 拖动最大距离
    // Release speed in px/s beyond which animToSide flings the card even if it moved less than
    // X_DISTANCE_THRESHOLD.
    private static final int X_VEL_THRESHOLD = 900;
    private static final int X_DISTANCE_THRESHOLD = 300;
    // Guards the reordering of viewList and releasedViewList in vanishOnBtnClick and
    // orderViewStack.
    private Object viewStackLock = new Object();
    // Index in dataList of the data shown on the top card; advanced by orderViewStack and passed
    // to the listener callbacks.
    private int isShowing = 0;
    // While true, tryCaptureView refuses every card; computeScroll resets it to false once the
    // helper is idle.
    private boolean btnLock = false;
    private OnClickListener btnListener;
    // Set to 1 while the dragged card is less than 30 px left or right of its rest position; with
    // 1, onLayout returns at once and leaves all card positions as they are.
    public int mTag = 0;
    // User ids that received a flower; appendData greys out the top card's button when its user is
    // in here.
    private ArrayList<Integer> hadSendFlowerList = new ArrayList<Integer>();
    private ArrayList<Integer> hadClickFowerList = new ArrayList<Integer>();
    private Context mContext;
    private GestureDetectorCompat moveDetector;
    // Replaced in the constructor by the platform's scaled touch slop.
    private int mTouchSlop = 5;
    private View bottomLayout;
    // User ids whose flower button was pressed while flowers were available; idHave and the flower
    // animation's end check it.
    private ArrayList<Integer> ids = new ArrayList<Integer>();
    private boolean showCard = false;
    // Cached from child indices 1 to 4 in onFinishInflate, for hideAllCard and showAllCard.
    private CardItemView oneCard;
    private CardItemView twoCard;
    private CardItemView threeCard;
    private CardItemView fourCard;

    public CardSlidePanel(Context context) {
        // Chains to the three-argument constructor, which reads the attributes and builds the drag
        // helper.
        this(context, null);
        mContext = context;
    }

    public CardSlidePanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        mContext = context;
    }

    public CardSlidePanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;

        // Each dimension falls back to the field's initial value when the attribute is absent;
        // getDimension returns pixels, which are truncated to int.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.card);
        itemMarginTop = (int) array.getDimension(R.styleable.card_itemMarginTop, itemMarginTop);
        bottomMarginTop = (int) array.getDimension(R.styleable.card_bottomMarginTop, bottomMarginTop);
        yOffsetStep = (int) array.getDimension(R.styleable.card_yOffsetStep, yOffsetStep);

        // A sensitivity below 1 makes ViewDragHelper's touch slop larger (slop / 0.8, so 25%
        // more), so a drag must move further before the helper captures the card.
        mDragHelper = ViewDragHelper.create(this, 0.8f, new DragHelperCallback());
        mDragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
        array.recycle();

        // One listener is shared by the image and both mask views of every card. It forwards only
        // when the clicked view's own scaleX is above 0.92. Both masks report the top card's
        // imageView, not their own card, together with the current isShowing.
        btnListener = new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.card_image_view) {
                    if (cardSwitchListener != null && v.getScaleX() > 0.92f) {
                        cardSwitchListener.onItemClick(v, isShowing);
                    }
                } else if (v.getId() == R.id.igv_card_mask) {
                    if (cardSwitchListener != null && v.getScaleX() > 0.92f) {
                        cardSwitchListener.onItemClick(viewList.get(0).imageView, isShowing);
                    }
                } else if (v.getId() == R.id.rl_card_mask) {
                    if (cardSwitchListener != null && v.getScaleX() > 0.92f) {
                        cardSwitchListener.onItemClick(viewList.get(0).imageView, isShowing);
                    }
                }
            }
        };
        // The platform slop depends on screen density, unlike the fixed default of 5.
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        // Fed every intercepted event; its onScroll result decides whether a move is big enough to
        // steal from the card's buttons.
        moveDetector = new GestureDetectorCompat(mContext, new MoveDetector());
        // With long press off, a finger held still does not fire a long-press callback.
        moveDetector.setIsLongpressEnabled(false);
    }


    private void initUi() {
        pager = (CustomViewPager) findViewById(R.id.tab_pager);
        indicator = (TabPageIndicator) findViewById(R.id.tab_indicator);
    }

    class MoveDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // GestureDetector returns this value from onTouchEvent, so interception needs a scroll
            // step whose |dx| + |dy| exceeds the touch slop; a tap never intercepts and reaches
            // the card's buttons.
            return Math.abs(distanceY) + Math.abs(distanceX) > mTouchSlop;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        viewList.clear();
        int childCount = getChildCount();
        View child;
        CardItemView item;
        // Elevations count down from here as the loop walks from the last child, so the card drawn
        // on top gets the highest one; with 6 children the first card found gets 24, the next 23,
        // and so on.
        int cardElevation = childCount + SHADOW_ORIGIN - 2;
        // 初始化数据
        for (int i = childCount - 1; i >= 0; i--) {
            child = getChildAt(i);

            // The bottom pager section is a child too, but it is kept out of viewList and never
            // treated as a card.
            if (child.getId() == R.id.ll_bottom) {
                bottomLayout = child;
                initBottomLayout();
                continue;
            }
            item = (CardItemView) child;
            if (i == 1) {
                oneCard = item;
            }else if (i == 2) {
                twoCard = item;
            }else if (i == 3) {
                threeCard = item;
            }else if (i == 4) {
                fourCard = item;
            }
            item.setCardElevation(cardElevation--);
            item.setParentView(this);
            // Tag is the child's 1-based position in the layout, so it does not change when the
            // stack is reordered.
            item.setTag(i + 1);
            item.imageView.setOnClickListener(btnListener);
            item.maskRl.setOnClickListener(btnListener);
            item.maskView.setOnClickListener(btnListener);

            viewList.add(item);
        }
        // The bottom-most card starts fully transparent; processLinkageView fades it in as the top
        // card is dragged away.
        viewList.get(viewList.size() - 1).setAlpha(0f);
    }

    //初始化底部Layout
    private void initBottomLayout() {
        pager = (CustomViewPager) bottomLayout.findViewById(R.id.tab_pager);
        indicator = (TabPageIndicator) bottomLayout.findViewById(R.id.tab_indicator);
    }

    /**
     * 拖动时视图联动
     *
     * @param changeView
     * @return void
     */
    public void onViewPosChanged(CardItemView changeView) {
        // Called from onViewPositionChanged on every move of the dragged card, so the lower layers
        // follow it continuously.
        int changeViewIndex = viewList.indexOf(changeView);
        if (changeViewIndex + 2 <= (viewList.size()))
            processLinkageView(changeView);
    }

    /**
     * 二三层联动
     *
     * @param changeView
     * @return void
     */
    private void processLinkageView(View changeView) {
        int changeLeft = changeView.getLeft();
        int changeTop = changeView.getTop();

        int deltaY = Math.abs(changeTop - initCenterViewY);
        int deltaX = Math.abs(changeLeft - initCenterViewX);

        // Both distances are absolute, so rate is never negative; e.g. a drag 200 px right and 40
        // px down gives 240 / 400 = 0.6.
        float rate = (deltaY + deltaX) / (float) MAX_SLIDE_DISTANCE_LINKAGE;
        // Layer 2 and the last card lag 0.2 behind layer 1: in the example above rateAlpha is 0.4,
        // so layer 2 has moved 40% toward layer 1's slot while layer 1 has moved 60% toward the
        // top slot.
        float rateAlpha = rate - 0.2f;
        if (rate > 1) {
            rate = 1;
        }
        if (rateAlpha < 0) {
            rateAlpha = 0f;
        } else if (rateAlpha > 1) {
            rateAlpha = 1f;
        }

        ajustLinkageViewItem(changeView, rate, 1);
        ajustLinkageViewItem(changeView, rateAlpha, 2);
        // The last card's alpha follows rateAlpha, so it is fully visible once the drag reaches
        // 480 px (rate 1.2).
        viewList.get(viewList.size() - 1).setAlpha(rateAlpha);
    }

    /**
     * 调整第index个view的⬆位置和缩放比例 从index-1到index的变化过程，index = 1,2
     *
     * @param changeView
     * @param rate
     * @return void
     */
    private void ajustLinkageViewItem(View changeView, float rate, int index) {
        int changeViewIndex = viewList.indexOf(changeView);
        // Interpolates the layer at changeViewIndex + index from its own slot toward the slot one
        // layer higher. With yOffsetStep 20, index 1 and rate 0.5: the offset goes from 20 toward
        // 0 giving 10, and the scale goes from 0.92 toward 1 giving 0.96.
        int offset = index * yOffsetStep;
        float scaleXY = 1f - SCALE_STEP * index;
        int offset_pre = yOffsetStep * (index - 1);
        float scaleXY_pre = 1f - SCALE_STEP * (index - 1);

        float offset_evaluate = (offset_pre - offset) * rate + offset;
        float scale_evaluate = scaleXY + (scaleXY_pre - scaleXY) * rate;

        View lvIndex = viewList.get(changeViewIndex + index);// 要变化用来做动画的view
        // offsetTopAndBottom takes a delta, so subtracting the current top makes the result
        // absolute: the view's top becomes initCenterViewY - offset_evaluate however many times
        // this runs during the drag.
        lvIndex.offsetTopAndBottom(-(int) offset_evaluate - lvIndex.getTop() + initCenterViewY);
        lvIndex.setScaleX(scale_evaluate);
        lvIndex.setScaleY(scale_evaluate);

    }

    /**
     * 执行试图飞向两侧的动画
     *
     * @param changeView
     * @param xvel
     * @return void
     */
    private void animToSide(CardItemView changeView, float xvel) {
        int finalX = initCenterViewX;
        int finalY = initCenterViewY;
        int flag = -1; //-1表示复位 0表示向左飞 1表示向右飞
        int dx = changeView.getLeft() - initCenterViewX;
        int dy = changeView.getTop() - initCenterViewY;

        // Despite the name this keeps dx's sign and only turns 0 into 1, so the slope dy / dx
        // below never divides by zero.
        int dXabs = dx != 0 ? dx : 1;
        // Fling right on fast rightward speed or a drag past 300 px. finalY extends the drag's
        // slope across childWith + initCenterViewX; e.g. dx 400, dy 100, childWith 600 and
        // initCenterViewX 60 give 660 * 100 / 400 = 165 px below the rest top, using integer
        // division.
        if (xvel > X_VEL_THRESHOLD || dx > X_DISTANCE_THRESHOLD) {
            finalX = allWidth;
            finalY = (childWith + initCenterViewX) * dy / dXabs
                    + initCenterViewY;
            flag = 1;
        } else if (xvel < -X_VEL_THRESHOLD || dx < -X_DISTANCE_THRESHOLD) {
            finalX = -childWith;
            finalY = (childWith + initCenterViewX) * dy / -dXabs + dy
                    + initCenterViewY;
            flag = 0;
        }

        // Keeps the landing point between half a panel above the top and the panel's bottom, so a
        // steep diagonal drag does not send the card far off vertically.
        if (finalY > allHeight) {
            finalY = allHeight;
        } else if (finalY < -allHeight / 2) {
            finalY = -allHeight / 2;
        }

        // No threshold was met, so the card slides back to its rest position and nothing is
        // reported.
        if (finalX == initCenterViewX) {
            if (mDragHelper.smoothSlideViewTo(changeView, finalX, finalY)) {
                ViewCompat.postInvalidateOnAnimation(this);
            }
        } else {
            // The extra 200 px moves the card further past the edge, so any tilted corner is out
            // of view when it stops.
            if (finalX > 0) {
                finalX += 200;
            } else if (finalX < 0) {
                finalX -= 200;
            }
            // Recorded before the slide starts; computeScroll calls orderViewStack once the slide
            // settles, and that moves the card to the bottom.
            releasedViewList.add(changeView);
            if (mDragHelper.smoothSlideViewTo(changeView, finalX, finalY)) {
                ViewCompat.postInvalidateOnAnimation(this);
            }

            if (flag >= 0 && cardSwitchListener != null) {
                // isShowing is still the index of the card that is leaving, since orderViewStack
                // advances it only after the slide.
                cardSwitchListener.onCardVanish(isShowing, flag);
            }
        }

        // Clears the like/dislike overlay on the top card, whether it is flying off or snapping
        // back.
        viewList.get(0).hideIgv();
    }

    /**
     * 提供按钮触发试图向两侧飞的方法
     *
     * @param vanishType 0 向左， 1向右
     * @return void
     */
    public void vanishOnBtnClick(int vanishType) {
        synchronized (viewStackLock) {
            View changeView = viewList.get(0);
            // Does nothing if the top card has no data (invisible) or is already flying, so
            // repeated taps send a single card.
            if (changeView.getVisibility() != View.VISIBLE || releasedViewList.contains(changeView)) {
                return;
            }
            int finalX = 0;
            if (vanishType == VANISH_TYPE_LEFT) {
                finalX = -childWith;
            } else if (vanishType == VANISH_TYPE_RIGHT) {
                finalX = allWidth;
            }
            if (finalX != 0) {
                releasedViewList.add(changeView);
                // Button-driven vanishes slide the card downward by a full panel height as well as
                // sideways.
                if (mDragHelper.smoothSlideViewTo(changeView, finalX, initCenterViewY
                        + allHeight)) {
                    ViewCompat.postInvalidateOnAnimation(this);
                }
            }

            if (vanishType >= 0 && cardSwitchListener != null) {
                cardSwitchListener.onCardVanish(isShowing, vanishType);
            }
        }
    }

    @Override
    public void computeScroll() {
        // Runs on every draw pass: while the helper is settling it keeps scheduling frames, and
        // once the drag state is idle it recycles any flown card and clears btnLock.
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            synchronized (this) {
                if (mDragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE) {
                    orderViewStack();
                    btnLock = false;
                }
            }
        }
    }

    /**
     * 试图飞出后要重新集合,并向前补齐
     *
     * @return void
     */
    private void orderViewStack() {
        // Handles only releasedViewList[0] and assumes that card is still viewList[0], the top;
        // the ACTION_DOWN call in onInterceptTouchEvent also runs this, so a new touch first
        // finishes a pending recycle.
        synchronized (viewStackLock) {

            if (CollectionUtils.isEmpty(releasedViewList)) {
                return;
            }
            CardItemView releasedView = (CardItemView) releasedViewList
                    .get(0);
            // A card that ended back at its rest x did not leave the stack, so it is just dropped
            // from the pending list.
            if (releasedView.getLeft() == initCenterViewX) {
                releasedViewList.remove(0);
                return;
            }
            // Parks the card at layer 2's slot (two yOffsetStep steps below the rest top and scale
            // 0.84), transparent and unrotated, so it can reappear from the bottom.
            releasedView.offsetLeftAndRight(initCenterViewX - releasedView.getLeft());
            releasedView.offsetTopAndBottom(initCenterViewY - releasedView.getTop() + yOffsetStep * 2);
            releasedView.setScaleX(1 - 2 * SCALE_STEP);
            releasedView.setScaleY(1 - 2 * SCALE_STEP);

            releasedView.setCardElevation(SHADOW_ORIGIN);
            releasedView.setAlpha(0f);
            releasedView.setRotation(0f);

            // Starting from the last card and ending at index 1 means index 1 is brought to the
            // front last and gets the highest elevation, so it becomes the new top card; the
            // recycled card at index 0 is skipped and stays at SHADOW_ORIGIN.
            for (int i = viewList.size() - 1, j = SHADOW_ORIGIN + 1; i > 0; i--, j++) {
                CardItemView itemToMove = viewList.get(i);
                itemToMove.setAlpha(1f);
                itemToMove.bringToFront();
                itemToMove.setCardElevation(j);
            }
            // 飞出的卡片放到最底层并填充后续数据
            if (isShowing + 4 < dataList.size()) {
                releasedView.fillData(dataList.get(isShowing + 4));
            } else {
                releasedView.setVisibility(View.INVISIBLE);
            }
            viewList.remove(releasedView);
            viewList.add(releasedView);
            releasedViewList.remove(0);

            // isShowing stops at the last index, so onShow repeats that index when the final card
            // leaves.
            if (isShowing + 1 < dataList.size()) {
                isShowing++;
            }

            if (cardSwitchListener != null) {
                cardSwitchListener.onShow(isShowing);
            }
        }
        // Clears the new top card's overlay and tilt; they are left from its drag or from an
        // earlier turn at the top.
        viewList.get(0).hideIgv();
        viewList.get(0).setRotation(0f);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The drag helper is asked first and the gesture detector sees every event; the panel
        // intercepts only when both agree.
        boolean shouldIntercept = mDragHelper.shouldInterceptTouchEvent(ev);
        boolean moveDirection = moveDetector.onTouchEvent(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            orderViewStack();
            // The DOWN is passed to the helper here too, because a child that consumes it keeps it
            // from reaching onTouchEvent, and the helper needs the DOWN to track later moves.
            mDragHelper.processTouchEvent(ev);
        }
        return shouldIntercept && moveDirection;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        try {
            // Exceptions from the helper are printed and dropped, and true is always returned so
            // the panel keeps receiving the rest of the gesture.
            mDragHelper.processTouchEvent(e);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured with the panel's own specs, so each card may be as large as the
        // panel.
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        int expectWidth = MeasureSpec.getSize(widthMeasureSpec);
        int expectHeight = MeasureSpec.getSize(heightMeasureSpec);

        int realWidth = expectWidth;
        int realHeight = expectHeight;

        setMeasuredDimension(resolveSizeAndState(realWidth, widthMeasureSpec, 0),
                resolveSizeAndState(realHeight, heightMeasureSpec, 0));

        // Cached for animToSide and vanishOnBtnClick, which use them as fling targets and as
        // vertical limits.
        allWidth = getMeasuredWidth();
        allHeight = getMeasuredHeight();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // While mTag is 1 a drag is in progress close to the rest position; laying out here would
        // pull the dragged card back to its slot.
        if (mTag == 1) {
            return;
        }
        int childCount = viewList.size();
        View child;
        int height;
        int cLeft;
        int cTop;
        int offset;
        float scale;
        for (int i = 0; i < childCount; i++) {
            child = viewList.get(i);
            height = child.getMeasuredHeight();
            cLeft = (getWidth() - child.getMeasuredWidth()) / 2;
            // Every card is centred horizontally and starts at itemMarginTop; the lines below then
            // raise and shrink it by its depth.
            child.layout(cLeft, itemMarginTop, cLeft + child.getMeasuredWidth(), height+itemMarginTop);
            offset = i * yOffsetStep;
            scale = 1f - SCALE_STEP * i;
            // Cards from index 3 on share layer 2's slot; with yOffsetStep 20: index 0 offset 0 at
            // scale 1, index 1 raised 20 at 0.92, index 2 and deeper raised 40 at 0.84.
            if (i > 2) {
                offset = 2 * yOffsetStep;
                scale = 1f - SCALE_STEP * 2;
            }
            child.offsetTopAndBottom(-offset);
            child.setScaleX(scale);
            child.setScaleY(scale);
        }

        //底部Layout
        if (bottomLayout != null) {
            int bt = viewList.get(0).getBottom() + bottomMarginTop;
            // The bottom section starts bottomMarginTop below the top card and is given a fixed
            // 6000 px height.
            int bb = bt + 6000;
            bottomLayout.layout(l, bt, r, bb);
        }

        // Taken from the top card after its layout, so these are the rest coordinates used by
        // every drag and slide.
        initCenterViewX = viewList.get(0).getLeft();
        initCenterViewY = viewList.get(0).getTop();
        childWith = viewList.get(0).getMeasuredWidth();
    }

    /**
     * @param specSize    期望的大小
     * @param measureSpec 相应方向的MeasureSpec
     * @return 返回一个合适的值
     */
    public static int resolveSizeAndState(int specSize, int measureSpec,
                                          int childMeasuredState) {
        // Works like View.resolveSizeAndState: UNSPECIFIED keeps the wanted size, EXACTLY takes
        // the spec's size, and AT_MOST clamps. E.g. AT_MOST 500 with 600 wanted gives 500 with
        // MEASURED_STATE_TOO_SMALL set; onMeasure passes the spec's own size, so that flag is
        // never set there.
        int result = specSize; // 需要返回的值
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSizes = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                break;
            case MeasureSpec.AT_MOST:
                if (specSizes < specSize) {
                    result = specSizes | View.MEASURED_STATE_TOO_SMALL;
                }
                break;
            case MeasureSpec.EXACTLY:
                result = specSizes;
                break;
        }
        return result | (childMeasuredState & View.MEASURED_STATE_MASK);
    }

    private class DragHelperCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Captures a card only if it is visible, data has been filled, it is full size (scale
            // above 0.92), btnLock is off and it is at index 0 of viewList or not in it; in
            // practice only the top card can be dragged.
            if (child != bottomLayout && child.getVisibility() == VISIBLE
                    && !CollectionUtils.isEmpty(dataList) && !(child.getScaleX() <= 0.92f) && !btnLock && viewList.indexOf(child) <= 0) {
                ((CardItemView) child).onStartDragging();
                return true;
            }
            return false;
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // Only the horizontal speed decides the fling; yvel is ignored.
            animToSide((CardItemView) releasedChild, xvel);
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top,
                                          int dx, int dy) {
            // viewList[0] is the top card, which is the one being dragged, despite the variable
            // name.
            final CardItemView bottomView = viewList.get(0);
            if (changedView.getLeft() < initCenterViewX) {
                int reduceLeft = initCenterViewX - changedView.getLeft();

                float alpha = 0;
                // The overlay strength is the distance divided by a quarter of the screen width
                // (integer division), so it is not capped: with a 1080 px screen, 135 px gives 0.5
                // and a -10 degree tilt, and the card's alpha is 1 - 135 / 1080 / 1.5 ≈ 0.92.
                alpha = (float) reduceLeft / (((LocalStarActivity) mContext).screenWidth / 4);
                bottomView.showNotlikeIgv(alpha);

                ViewCompat.setAlpha(bottomView, 1 - (float) reduceLeft / (((LocalStarActivity) mContext).screenWidth) / 1.5f);
                bottomView.setRotation(-20 * alpha);
                LogUtil.e("cdh alpha: " + alpha);
                if (reduceLeft < 30) {
                    mTag = 1;
                } else {
                    mTag = 0;
                }
                ((LocalStarActivity) mContext).refreshInvalidate();
            } else if (changedView.getLeft() > initCenterViewX) {
                // Mirrors the left branch for rightward drags, with the "next" overlay and a
                // positive tilt.
                int addTop = changedView.getLeft() - initCenterViewX;
                float alpha = 0;
                alpha = (float) addTop / (((LocalStarActivity) mContext).screenWidth / 4);
                bottomView.showNextIgv(alpha);
                ViewCompat.setAlpha(bottomView, 1 - (float) addTop / (((LocalStarActivity) mContext).screenWidth) / 1.5f);
                bottomView.setRotation(20 * alpha);
                LogUtil.e("cdh alpha: " + alpha);
                if (addTop < 30) {
                    mTag = 1;
                } else {
                    mTag = 0;
                }
                ((LocalStarActivity) mContext).refreshInvalidate();
            } else {
                // Exactly at the rest x, every drag effect is cleared and layout is allowed again.
                bottomView.setRotation(0f);
                bottomView.setAlpha(1f);
                bottomView.hideIgv();
                mTag = 0;
            }
            onViewPosChanged((CardItemView) changedView);
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Neither clamp limits the position, so the card follows the finger freely in both
            // axes.
            return left;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return top;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A non-zero range lets the helper capture horizontal drags that start on clickable
            // children; it also scales the settle animation's duration.
            return 220;
        }

    }

    /**
     * 填充卡片item里的数据
     *
     * @param datas
     * @return void
     */
    public void fillData(final List<StarRecommend> datas) {
        // Replaces the shared data list but leaves isShowing unchanged; cards are filled from
        // index 0 of the new list, and cards without data are hidden.
        dataList = datas;
        final int childCount = viewList.size();
        for (int i = 0; i < childCount; i++) {
            final CardItemView itemView = viewList.get(i);
            if (i < datas.size()) {
                itemView.fillData(datas.get(i));
                if (i == 0) {
                    itemView.setAlpha(1f);
                }
                itemView.setVisibility(VISIBLE);
                // The button is disabled at once so a quick second tap cannot send twice. With
                // zero flowers it shows a toast and re-enables; otherwise the user id is recorded
                // in ids before the request. resumeRefresh runs in both cases.
                itemView.likeIgb.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StatisticsUtil.onEvent("event_localstar_click_sendflower");
                        itemView.likeIgb.setEnabled(false);
                        if (ConfigManager.getInstance().getFlowerCount(UserData.getInstance().getUserId()) == 0) {
                            Toast.makeText(mContext, "鲜花不足", Toast.LENGTH_SHORT).show();
                            itemView.likeIgb.setEnabled(true);
                        } else {
                            ids.add(itemView.userid);
                            addFriendWithFlower(1, itemView.userid, itemView);
                        }
                        ((LocalStarActivity) mContext).resumeRefresh();
                    }
                });
            } else {
                itemView.setVisibility(INVISIBLE);
            }
        }
        if (cardSwitchListener != null) {
            cardSwitchListener.onShow(0);
        }
    }

    /**
     * 加载更多数据
     *
     * @param datas
     * @return void
     */
    public void appendData(List<StarRecommend> datas) {
        // Cards are refilled from the stored dataList starting at the top card's index; the datas
        // argument is only checked for null below, so new items must already be in that stored
        // list.
        int tempPosition = isShowing;
        final int childCount = viewList.size();
        int willDataSize = 0;//当前卡片数量
        for (int i = 0; i < childCount; i++) {
            // Cards past the end of the data are skipped here and keep their current visibility
            // and content.
            if (dataList != null && !dataList.isEmpty() && tempPosition <= (dataList.size() - 1)) {
                willDataSize++;
                final CardItemView itemView = viewList.get(i);
                itemView.setVisibility(VISIBLE);
                itemView.fillData(dataList.get(tempPosition));
                if (i == 0) {
                    itemView.setAlpha(1f);
                    // Only the top card is checked against users who already got a flower.
                    if (hadSendFlowerList.contains(dataList.get(tempPosition).getUserID())) {
                        //置灰不可点击
                        itemView.likeIgb.setEnabled(false);
                        itemView.floweranimaIgv.setVisibility(GONE);
                    }
                }
                tempPosition++;
                itemView.likeIgb.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StatisticsUtil.onEvent("event_localstar_click_sendflower");
                        itemView.likeIgb.setEnabled(false);
                        if (ConfigManager.getInstance().getFlowerCount(UserData.getInstance().getUserId()) == 0) {
                            Toast.makeText(mContext, "鲜花不足", Toast.LENGTH_SHORT).show();
                            itemView.likeIgb.setEnabled(true);
                        } else {
                            ids.add(itemView.userid);
                            addFriendWithFlower(1, itemView.userid, itemView);
                        }
                        ((LocalStarActivity) mContext).resumeRefresh();
                    }
                });
            }
        }

        // showCard stays set from hideAllCard until showAllCard, so appends in between keep the cards hidden.
        if (showCard) {
            hideAllCard();
        }

        // 只剩一张卡片且没有新数据时，顶部卡片复位
        if (willDataSize == 1 && datas == null) {
            CardItemView itemView1 = viewList.get(0);
            if (itemView1 != null) {
                if (mDragHelper.smoothSlideViewTo(itemView1, initCenterViewX, initCenterViewY)) {
                    ViewCompat.postInvalidateOnAnimation(this);
                }
            }
        }
    }

    /**
     * 用来和外界交互的回调接口
     *
     * @ClassName: CardSwitchListener
     */
    public interface CardSwitchListener {
        void onShow(int index);

        void onCardVanish(int index, int type);

        void onItemClick(View cardImageView, int index);
    }

    public void setCardSwitchListener(CardSwitchListener cardSwitchListener) {
        this.cardSwitchListener = cardSwitchListener;
    }

    // Despite the parameter name, the search matches each card's userid and returns null when none
    // matches.
    public CardItemView getCardItemView(int index) {
        for (CardItemView itemView : viewList) {
            if (itemView.userid == index) {
                return itemView;
            }
        }
        return null;
    }

    public static final int VANISH_TYPE_LEFT = 0;
    public static final int VANISH_TYPE_RIGHT = 1;

    private void addFriendWithFlower(int pos, int userid, final CardItemView itemView) {
        // The request carries the current user's nickname in its message; the callback receives
        // the user's updated goods, and the request is tagged by the activity.
        ServerApi.getInstance().addFriend(pos, "" + userid, "我是" + ProfileManager.getInstance().getUserProfile().getNickName(), "本地明星", new ServerApi.FriendRequestCallback() {
            @Override
            public void onResult(boolean success, String message, UserGoods goods) {
                if (goods != null) {
                    // A non-null goods result holds the user's new flower count, which is stored
                    // whether or not the request succeeded.
                    ConfigManager.getInstance().setFlowerCount(AppProtocol.getInstance().getUserId(), ((int) goods.getNumber()));
                }
                // A user id missing from ids means the button press was not recorded, so the
                // result is only reported to the activity, with no animation.
                if (!idHave(itemView.userid)) {
                    if (success) {
                        ((LocalStarActivity) mContext).onFlowerSent(userid);
                        hadSendFlowerList.add(Integer.valueOf(userid));
                    } else {
                        StatisticsUtil.onEvent("add_friend_fail");
                        ((LocalStarActivity) mContext).onFlowerFail();
                    }
                    return;
                }

                if (success) {
                    // Animates the flower icon for 500 ms; fillAfter is false, so the icon returns
                    // to its laid-out position when the animation ends.
                    TranslateAnimation translateAnimation = new TranslateAnimation(
                            itemView.floweranimaIgv.getTranslationX(),
                            itemView.floweranimaIgv.getTranslationY(),
                            itemView.floweranimaIgv.getTranslationX(),
                            itemView.floweranimaIgv.getTranslationY() - 100f);
                    translateAnimation.setDuration(500L);
                    translateAnimation.setFillAfter(false);
                    translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // The card is greyed out only if its user is still in ids; the success
                            // is reported and recorded in either case.
                            if (ids.contains(itemView.userid)) {
                                itemView.floweranimaIgv.setVisibility(View.INVISIBLE);
                                //置灰不可点击
                                itemView.likeIgb.setEnabled(false);
                            }
                            ((LocalStarActivity) mContext).onFlowerSent(userid);
                            hadSendFlowerList.add(Integer.valueOf(userid));
                            ((LocalStarActivity) mContext).clearFlowerTypeFlag();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    itemView.floweranimaIgv.startAnimation(translateAnimation);
                    StatisticsUtil.onEvent("add_friend_success");
                } else {
                    // On failure the button is re-enabled so the user can try again.
                    itemView.likeIgb.setEnabled(true);
                    StatisticsUtil.onEvent("add_friend_fail");
                    ((LocalStarActivity) mContext).onFlowerFail();
                }
            }

            @Override
            public void onError(VolleyError volleyError) {
                // getCardItemById never returns null, so this call always has a view to re-enable,
                // though it may be a detached one.
                CardItemView itemView = getCardItemById(userid);
                ((LocalStarActivity) mContext).onFlowerFail();
                itemView.likeIgb.setEnabled(true);
            }
        }, ((LocalStarActivity) mContext).getRequestTag());
    }

    private boolean idHave(int userid) {
        boolean flag = false;
        // A linear scan comparing each unboxed id with userid.
        for (Integer i : ids) {
            if (i == userid) {
                flag = true;
                break;
            }
        }
        return flag;
    }


    public CardItemView getCardItemById(int friendid) {
        // Searches the stack first, then the cards still flying off.
        for (CardItemView view : viewList) {
            if (view.userid == friendid) {
                return view;
            }
        }
        for (int i = 0; i < releasedViewList.size(); i++) {
            CardItemView view = (CardItemView) releasedViewList.get(i);

            if (view.userid == friendid) {
                return view;
            }
        }
        // With no match, a new CardItemView that is not in this panel is returned, so callers can
        // use it without a null check but nothing on screen changes.
        return new CardItemView(mContext);
    }

    public CustomViewPager getCustomViewPager() {
        return pager;
    }

    public TabPageIndicator getTabPageIndicator() {
        return indicator;
    }

    public void hideAllCard() {
        // Sets showCard so that appendData, which makes cards visible again, hides them once more
        // until showAllCard runs.
        showCard = true;
        oneCard.setVisibility(GONE);
        twoCard.setVisibility(GONE);
        threeCard.setVisibility(GONE);
        fourCard.setVisibility(GONE);

    }

    public void showAllCard() {
        // Shows only the four cards cached in onFinishInflate and clears the flag appendData
        // checks.
        showCard = false;
        oneCard.setVisibility(VISIBLE);
        twoCard.setVisibility(VISIBLE);
        threeCard.setVisibility(VISIBLE);
        fourCard.setVisibility(VISIBLE);
    }
}
