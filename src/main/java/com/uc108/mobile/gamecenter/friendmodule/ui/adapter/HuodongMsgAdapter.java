/*
 * Shows activity notices in the system message row layout, with time headers from MsgListAdapter.
 * Title and target URL come from the message's attributeJson, and the body text is the message's
 * text body.
 */
package com.uc108.mobile.gamecenter.friendmodule.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.beldaro.chat.model.ChatMessage;
import com.uc108.hallcommonutils.utils.CommonUtilsInHall;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.gamecenter.friendmodule.databinding.SystemMsgItemBinding;

import java.util.List;

/** The activity notices; a notice with a Url opens it as an event page. */
public class HuodongMsgAdapter extends MsgListAdapter {

    public HuodongMsgAdapter(Activity activity) {
        super(activity);
    }

    public void setMsgList(List<ChatMessage> msgList) {
        setList(msgList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is rebound rather than inflated again.
        SystemMsgItemBinding binding = convertView == null
                ? SystemMsgItemBinding.inflate(activity.getLayoutInflater(), parent, false)
                : SystemMsgItemBinding.bind(convertView);
        final ChatMessage msg = msgList.get(position);
        showTime(binding.timeTv, position);
        // A missing attributeJson or Url gives an empty string, which hides the detail link and
        // leaves the notice without a click.
        final String url = msg.attributeJson == null ? "" : msg.attributeJson.optString("Url");
        String title = msg.attributeJson == null ? "" : msg.attributeJson.optString("Title");
        // An empty title falls back to a fixed default title.
        binding.titleTv.setText(TextUtils.isEmpty(title) ? "活动通知" : title);
        binding.descTv.setText(text(msg));
        binding.dateTv.setText(CommonUtilsInHall.getShowDate(msg.msgTime));
        binding.showDetailRl.setVisibility(TextUtils.isEmpty(url) ? View.GONE : View.VISIBLE);
        // A null listener for a notice without a URL keeps a recycled row from keeping the click
        // of the notice it showed before.
        binding.contentLl.setOnClickListener(TextUtils.isEmpty(url) ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApiManager.getHallApi().showEventWebActivity(activity, url, "活动");
            }
        });
        return binding.getRoot();
    }
}
