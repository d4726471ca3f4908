/*
 * Binds hall messages to ListView rows through an ItemMessageBinding kept in each row's tag, so
 * recycled rows skip inflation. Each bind fills the title, the creation date, a time label and a
 * preview of the content with the HTML markup removed. It also hides the divider on the last row.
 * The detail area hands the message to GameDetailLauncher.
 */
package com.uc108.mobile.gamecenter.ui.adapter;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.uc108.mobile.api.friend.bean.Message;
import com.uc108.mobile.gamecenter.databinding.ItemMessageBinding;
import com.uc108.mobile.gamecenter.ui.GameDetailLauncher;
import com.uc108.mobile.gamecenter.util.GameCenterUtils;

import java.util.List;

/**
 * Hall messages: title, time and a plain-text preview of the (HTML) content; "show detail" opens
 * the message in MessageDetailActivity's web view.
 */
public class MessageAdapter extends BaseAdapter {

    private final Activity activity;
    private final List<Message> messages;

    public MessageAdapter(Activity activity, List<Message> messages) {
        this.activity = activity;
        this.messages = messages;
    }

    @Override
    public int getCount() {
        return messages == null ? 0 : messages.size();
    }

    @Override
    public Message getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemMessageBinding binding;
        if (convertView == null) {
            binding = ItemMessageBinding.inflate(LayoutInflater.from(activity), parent, false);
            // The binding goes in the tag so the else branch can fetch it from a recycled view.
            binding.getRoot().setTag(binding);
        } else {
            binding = (ItemMessageBinding) convertView.getTag();
        }
        final Message message = getItem(position);
        binding.titleTv.setText(message.getTitle());
        binding.dateTv.setText(message.getCreateTime());
        String showTime = message.getShowTime();
        // An empty or "0" show time falls back to the creation time text. Any other value is
        // parsed as a long for formatDateLabel, so a non-numeric value throws
        // NumberFormatException.
        binding.timeTv.setText(TextUtils.isEmpty(showTime) || "0".equals(showTime)
                ? message.getCreateTime() : GameCenterUtils.formatDateLabel(Long.valueOf(showTime)));
        // Html.fromHtml parses the markup and toString drops the styling, leaving plain text; null
        // content shows as empty.
        binding.descTv.setText(message.getContent() == null ? "" : Html.fromHtml(message.getContent()).toString());
        // The divider is set on every bind, since a recycled row now last may have been a middle
        // row before.
        binding.dividerView.setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);
        binding.showDetailRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is replaced on each bind so it opens this row's message.
                GameDetailLauncher.openMessageDetail(activity, message, true);
            }
        });
        return binding.getRoot();
    }
}
