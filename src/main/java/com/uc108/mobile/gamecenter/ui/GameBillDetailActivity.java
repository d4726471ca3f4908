/*
 * Shows one game settlement bill passed in the launching intent, with two tabs: a summary built
 * from the bill's own score list and a detail view built from rows fetched by bill id. onCreate
 * fills the header from the bill, registers the tab listener and starts the request. Both adapters
 * are created in the request's success callback, so the tabs and share button stay hidden until it
 * succeeds. selectedGroups records which detail groups the user expanded. Sharing mirrors the
 * current tab and those expansions onto billView, renders the header and tab row into a bitmap,
 * and has billView save it.
 */
package com.uc108.mobile.gamecenter.ui;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.uc108.ctimageloader.HallFrescoImageLoader;
import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.gamecenter.commonutils.utils.BitmapUtils;
import com.uc108.gamecenter.commonutils.utils.NetUtils;
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.hallcommonutils.utils.CommonUtilsInHall;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.basecontent.widget.EmptyView;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.appmanager.AppInfoManager;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.gamecenter.bean.BillDetailList;
import com.uc108.mobile.gamecenter.bean.GameBill;
import com.uc108.mobile.gamecenter.bean.UserListBean;
import com.uc108.mobile.gamecenter.request.GameApi;
import com.uc108.mobile.gamecenter.ui.adapter.BillDetailAdapter;
import com.uc108.mobile.gamecenter.ui.adapter.BillSumAdapter;
import com.uc108.mobile.gamecenter.util.DialogUtils;
import com.uc108.mobile.gamecenter.widget.BillView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * <p>
 * 展示游戏结算单汇总和详情<br/>
 * 游戏结算单作用：对局游戏执行分享功能<br/>
 */
public class GameBillDetailActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout rlTop;
    private TextView tvGameName;
    private TextView tvRoomCode;
    private TextView tvGameNumber;
    private TextView tvOwnerName;
    private TextView tvTime;
    private RadioGroup rgGameBill;
    private BillDetailList billDetail;
    private GameBill gameBill;
    private RadioButton rbSum;
    private RadioButton rbOne;
    private ImageView ivSocialType;
    private CtSimpleDraweView gameIcon;
    private String appCode;
    private ImageButton ibtnBack;
    private Button btnShare;
    private View view;
    private View viewDividerShare;
    private ExpandableListView lvListView;
    /**
     * Second expandable list that receives the current tab's adapter only when sharing; its
     * savePicture call produces the shared image.
     */
    private BillView billView;
    private BillDetailAdapter detailAdapter;
    private BillSumAdapter sumAdapter;
    private EmptyView emptyView;
    private String billId;
    /**
     * Positions of detail groups the user has toggled. It is shared by the on-screen list and
     * billView, so the saved picture shows the same expansions.
     */
    private List<Integer> selectedGroups = new ArrayList<>();
    /**
     * Posts the delayed tab selection and share capture; onDestroy clears its queue.
     */
    private Handler handler = new Handler();
    private RelativeLayout rlShare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gamebilldetail);
        // Without a gamebill extra nothing is initialized, and the screen keeps the bare layout
        // even though billid and appCode have been read.
        billId = getIntent().getStringExtra("billid");
        appCode = getIntent().getStringExtra("appCode");
        gameBill = (GameBill) getIntent().getSerializableExtra("gamebill");
        if (gameBill != null) {
            // initViews must run first because bindData and the listener use the view fields.
            // loadBillDetail comes last because its callback uses those views and gameBill.
            initViews();
            bindData();
            setupRadioListener();
            loadBillDetail();
        }
    }


    private void bindData() {
        // Every player is checked. If several ids equal the owner id, the last name is shown; if
        // none match, the owner line keeps its layout text.
        for (UserListBean player : gameBill.getUserList()) {
            // 显示房主信息
            if (player.getUserId() == gameBill.getRoomOwnerId()) {
                tvOwnerName.setText(getString(R.string.room_ower) + player.getNickName());
            }
        }
        emptyView.setLoading(getString(R.string.loading));
        tvGameName.setText(gameBill.getGameName());
        tvRoomCode.setText(getString(R.string.room_code) + gameBill.getRoomNo());
        tvGameNumber.setText(getString(R.string.game_round_numbers) + gameBill.getGameRoundCount());
        // Room type 0 picks icon_gamebill_weixin, and every other value, not only 1, picks
        // icon_gamebill_qq.
        if (gameBill.getRoomType() == 0) {
            ivSocialType.setImageResource(R.drawable.icon_gamebill_weixin);
        } else {
            ivSocialType.setImageResource(R.drawable.icon_gamebill_qq);
        }
        SimpleDateFormat sdf = new SimpleDateFormat("MM.dd HH:mm:ss");
        // Timestamps are in seconds. Multiplying by 1000L converts them to milliseconds in long
        // arithmetic, so 1,600,000,000 becomes 1,600,000,000,000 for Date. Formatting uses the
        // device's default time zone.
        String timeStart = sdf.format(new Date(gameBill.getRoundStartTimestamp() * 1000L));
        String timeEnd = sdf.format(new Date(gameBill.getRoundEndTimestamp() * 1000L));
        tvTime.setText(timeStart + " - " + timeEnd);
        AppBean appBean = AppInfoManager.getInstance().getAppBean(appCode);
        if (appBean != null) {
            // The open-room icon is preferred and an empty one falls back to the classic icon. An
            // unknown appCode passes null to the loader.
            if (TextUtils.isEmpty(appBean.getOpenRoomInfo().appIcon)) {
                HallFrescoImageLoader.displaySmallAvatar(gameIcon, appBean.getClassicInfo().appIcon);
            } else {
                HallFrescoImageLoader.displaySmallAvatar(gameIcon, appBean.getOpenRoomInfo().appIcon);
            }
        } else {
            HallFrescoImageLoader.displaySmallAvatar(gameIcon, null);
        }
        // 延时展示汇总列表
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                rbSum.setChecked(true);
            }
        }, 200);
    }

    private void setupRadioListener() {
        rgGameBill.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {


            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Summary tab: returning true consumes group clicks, so its groups neither expand
                // nor collapse.
                if (checkedId == R.id.rb_gamebill_sum) {
                    lvListView.setAdapter(sumAdapter);
                    lvListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

                        @Override
                        public boolean onGroupClick(ExpandableListView parent, View v,
                                                    int groupPosition, long id) {
                            return true;
                        }
                    });
                } else {
                    lvListView.setAdapter(detailAdapter);
                    // Detail tab: each click toggles the position in selectedGroups and returns
                    // false, so the list still does its own expand or collapse.
                    lvListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

                        @Override
                        public boolean onGroupClick(ExpandableListView parent, View v,
                                                    int groupPosition, long id) {
                            // The boxed Integer makes remove use the object overload, which
                            // removes by value. With [3], clicking group 3 removes the value 3
                            // rather than treating 3 as an index.
                            if (selectedGroups.contains(new Integer(groupPosition))) {
                                selectedGroups.remove(new Integer(groupPosition));
                            } else {
                                selectedGroups.add(new Integer(groupPosition));
                            }
                            return false;
                        }
                    });
                    // Setting the adapter again resets expansion, so the remembered groups are
                    // expanded again on lvListView.
                    expandSumGroups();
                }

            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing every pending callback stops the delayed tab check or share capture from
        // touching views after the activity is gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    private void initViews() {
        viewDividerShare = findViewById(R.id.view_divider_share);
        rlShare = (RelativeLayout) findViewById(R.id.rl_share);
        view = findViewById(R.id.view);
        rlTop = (RelativeLayout) findViewById(R.id.rl_top);
        lvListView = (ExpandableListView) findViewById(R.id.lv_listview);
        billView = (BillView) findViewById(R.id.lv_billview);

        gameIcon = (CtSimpleDraweView) findViewById(R.id.igv_game);
        tvGameName = (TextView) findViewById(R.id.tv_gamename);
        tvRoomCode = (TextView) findViewById(R.id.tv_roomcode);
        tvGameNumber = (TextView) findViewById(R.id.tv_gamenumber);
        tvOwnerName = (TextView) findViewById(R.id.tv_owername);
        ivSocialType = (ImageView) findViewById(R.id.igv_socialtype);
        tvTime = (TextView) findViewById(R.id.tv_time);
        rgGameBill = (RadioGroup) findViewById(R.id.rg_gamebill);
        rbSum = (RadioButton) findViewById(R.id.rb_gamebill_sum);
        rbOne = (RadioButton) findViewById(R.id.rb_gamebill_one);
        btnShare = (Button) findViewById(R.id.btn_share);
        btnShare.setOnClickListener(this);
        ibtnBack = (ImageButton) findViewById(R.id.ibtn_back);
        ibtnBack.setOnClickListener(this);
        // A null indicator hides the default expand arrow, and zero divider height removes row
        // separators on both lists.
        lvListView.setGroupIndicator(null);
        billView.setGroupIndicator(null);
        lvListView.setDividerHeight(0);
        billView.setDividerHeight(0);
        emptyView = (EmptyView) findViewById(R.id.emptyview);

    }

    private void loadBillDetail() {
        // On a non-null response both adapters are built. The detail adapter uses the fetched rows
        // and the summary adapter uses the bill's score list, each with the bill's players and
        // column flag.
        GameApi.getInstance().requestBillDetail(new GameApi.BillDetailCallback() {

            @Override
            public void onResult(BillDetailList response) {
                if (response != null) {
                    billDetail = response;
                    detailAdapter = new BillDetailAdapter(GameBillDetailActivity.this,
                            response.getRows(), gameBill.getUserList(), appCode, gameBill
                            .getColumnFlag());
                    sumAdapter = new BillSumAdapter(GameBillDetailActivity.this,
                            gameBill.getScoreList(), gameBill.getUserList(), gameBill
                            .getColumnFlag());
                    detailAdapter.setDialogCallback(new DialogUtils.DialogCallback() {

                        @Override
                        public void onDialog(Dialog dialog) {
                        }
                    });
                    // The summary is shown first, whenever the delayed tab check ran. The tabs,
                    // divider and share button then appear, and the round count switches to the
                    // server's text.
                    lvListView.setAdapter(sumAdapter);
                    rgGameBill.setVisibility(View.VISIBLE);
                    viewDividerShare.setVisibility(View.VISIBLE);
                    btnShare.setVisibility(View.VISIBLE);
                    tvGameNumber.setText(response.gameRoundTotalText);
                    emptyView.setVisibility(View.INVISIBLE);
                } else {
                    ToastUtils.showToast(getString(R.string.system_error),
                            Toast.LENGTH_SHORT);
                }

            }

            @Override
            public void onError(VolleyError error) {
                showLoadError();
            }
        }, getRequestTag(), billId);
    }

    /**
     * Hides every control that needs the loaded adapters, so sharing cannot start without them,
     * and turns the empty view into a retry prompt.
     */
    private void showLoadError() {
        rgGameBill.setVisibility(View.INVISIBLE);
        viewDividerShare.setVisibility(View.INVISIBLE);
        btnShare.setVisibility(View.INVISIBLE);
        emptyView.setLoadFailReason(getString(R.string.load_fail));
        emptyView.setReload(R.string.load_fail, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Without a network, retry only shows a toast. Otherwise the empty view returns to
                // loading and the same request is sent again, which rebuilds both adapters on
                // success.
                if (!NetUtils.hasNetWork()) {
                    ToastUtils.showToastNoRepeat(R.string.net_disconnect);
                } else {
                    emptyView.setLoading(getString(R.string.loading));
                    loadBillDetail();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ibtn_back) {
            finish();
        } else if (id == R.id.btn_share) {
            // isFastDouleClickLong filters rapid repeat taps, so quick double presses schedule
            // only one capture.
            if (!CommonUtilsInHall.isFastDouleClickLong()) {
                // billView gets the adapter of the visible tab. For the detail tab, the groups
                // expanded on screen are also expanded on billView.
                if (rbOne.isChecked()) {
                    billView.setAdapter(detailAdapter);
                    expandDetailGroups();
                } else {
                    billView.setAdapter(sumAdapter);
                }
                // The 300 ms delay gives billView a layout pass with its new adapter and
                // expansions before shareBitmap draws.
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        shareBitmap();
                    }
                }, 300);
            }
        }

    }

    private void shareBitmap() {
        // Header and tab row are each drawn onto a white-filled ARGB_8888 bitmap, so transparent
        // areas come out white. Both views need a nonzero size, because createBitmap rejects zero
        // width or height.
        Bitmap top = Bitmap.createBitmap(rlTop.getWidth(), rlTop.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(top);
        canvas.drawColor(Color.WHITE);
        rlTop.draw(canvas);
        Bitmap bottom = Bitmap.createBitmap(rgGameBill.getWidth(), rgGameBill.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas1 = new Canvas(bottom);
        canvas1.drawColor(Color.WHITE);
        rgGameBill.draw(canvas1);
        // BitmapUtils.add2Bitmap joins the two bitmaps, and billView.savePicture receives the
        // result along with the context.
        Bitmap result = BitmapUtils.add2Bitmap(top, bottom);
        billView.savePicture(mContext, result);
    }


    /**
     * Expands every remembered group on lvListView, the on-screen list, in the order the groups
     * were recorded.
     */
    private void expandSumGroups() {
        if (selectedGroups != null) {
            for (int item : selectedGroups) {
                lvListView.expandGroup(item);
            }
        }

    }


    /**
     * Applies the same group positions to billView, so its picture shows what the detail tab
     * shows.
     */
    private void expandDetailGroups() {
        if (selectedGroups != null) {
            for (int item : selectedGroups) {
                billView.expandGroup(item);
            }
        }

    }
}
