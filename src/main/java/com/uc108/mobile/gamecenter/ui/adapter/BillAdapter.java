/*
 * Builds one ListView row per game bill from the caller's list, reusing row views through the
 * binding stored as their tag. Each row shows the bill's game, room, round count and start time.
 * The social icon comes from the room type, and the game icon from the AppBean known for the
 * bill's app code. The result shows the signed-in user's score found by myScore.
 */
package com.uc108.mobile.gamecenter.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ct108.sdk.profile.ProfileManager;
import com.uc108.ctimageloader.HallFrescoImageLoader;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.appmanager.AppInfoManager;
import com.uc108.mobile.gamecenter.bean.GameBill;
import com.uc108.mobile.gamecenter.bean.UserScore;
import com.uc108.mobile.gamecenter.databinding.ItemGamebillBinding;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * The rows of "my game bills": game, room, rounds, time and the user's own total score.
 * Holds the caller's list.
 */
public class BillAdapter extends BaseAdapter {
    private final Context context;
    private final List<GameBill> bills;

    public BillAdapter(Context context, List<GameBill> bills) {
        this.context = context;
        this.bills = bills;
    }

    @Override
    public int getCount() {
        // A null list counts as empty; getItem and getView assume a non-null list.
        return bills == null ? 0 : bills.size();
    }

    @Override
    public GameBill getItem(int position) {
        return bills.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemGamebillBinding binding;
        if (convertView == null) {
            binding = ItemGamebillBinding.inflate(LayoutInflater.from(context), parent, false);
            convertView = binding.getRoot();
            // The binding is stored as the view's tag so a recycled convertView skips inflation.
            convertView.setTag(binding);
        } else {
            binding = (ItemGamebillBinding) convertView.getTag();
        }
        GameBill bill = bills.get(position);
        binding.tvGamename.setText(bill.getGameName());
        binding.tvRoomcode.setText(context.getString(R.string.room_code) + bill.getRoomNo());
        binding.tvGamenumber.setText(context.getString(R.string.game_round_numbers) + bill.getGameRoundCount());
        // The timestamp is in seconds, and the long multiplier makes the product long:
        // 1,600,000,000 s becomes 1,600,000,000,000 ms, beyond int range.
        binding.tvTime.setText(new SimpleDateFormat("MM.dd HH:mm").format(new Date(bill.getRoundStartTimestamp() * 1000L)));
        // Room type 0 shows the WeChat icon; any other value shows the QQ icon.
        binding.igvSocialtype.setImageResource(bill.getRoomType() == 0 ? R.drawable.icon_gamebill_weixin : R.drawable.icon_gamebill_qq);
        AppBean appBean = AppInfoManager.getInstance().getAppBean(bill.getAppCode());
        // An app code with no known AppBean loads a null icon URL.
        HallFrescoImageLoader.displaySmallAvatar(binding.igvGame, appBean == null ? null : appBean.getOpenRoomInfo().appIcon);
        Integer score = myScore(bill);
        // Positive scores get a plus sign (5 gives "+5"), while zero and negatives print as they
        // are ("0", "-3"). No score leaves the text empty.
        binding.tvResult.setText(score == null ? "" : (score > 0 ? "+" + score : String.valueOf(score)));
        return convertView;
    }

    /** The signed-in user's total in the bill, or null when the user has none. */
    private static Integer myScore(GameBill bill) {
        if (bill.getScoreList() == null) {
            return null;
        }
        int myId = ProfileManager.getInstance().getUserProfile().getUserId();
        for (UserScore score : bill.getScoreList()) {
            // If the list repeats the user's id, the first matching entry wins.
            if (score.getUserId() == myId) {
                return score.getScore();
            }
        }
        return null;
    }
}
