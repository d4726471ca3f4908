/*
 * Binds one row of the member-notice list. It fills the title, the text and a formatted date from
 * each message, and shows a detail link only when the notice carries a Url. A tap on that content
 * opens the member web page through the hall API. The list and the time header come from
 * MsgListAdapter.
 */
package com.uc108.mobile.gamecenter.friendmodule.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.beldaro.chat.model.ChatMessage;
import com.uc108.hallcommonutils.utils.CommonUtilsInHall;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.gamecenter.friendmodule.databinding.VipMsgItemBinding;

import java.util.List;

/** The member notices; a notice with a Url opens the member page. */
public class VipMsgAdapter extends MsgListAdapter {

    public VipMsgAdapter(Activity activity) {
        super(activity);
    }

    public void setData(List<ChatMessage> msgList) {
        setList(msgList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VipMsgItemBinding binding = convertView == null
                ? VipMsgItemBinding.inflate(activity.getLayoutInflater(), parent, false)
                : VipMsgItemBinding.bind(convertView);
        final ChatMessage msg = msgList.get(position);
        showTime(binding.timeTv, position);
        // Final so the click listener can capture it; missing JSON or a missing key gives "",
        // which counts as "no link".
        final String url = msg.attributeJson == null ? "" : msg.attributeJson.optString("Url");
        String title = msg.attributeJson == null ? "" : msg.attributeJson.optString("Title");
        // An empty or missing Title falls back to the fixed member-notice title.
        binding.titleTv.setText(TextUtils.isEmpty(title) ? "会员通知" : title);
        binding.descTv.setText(text(msg));
        // The date text is formatted by getShowDate from msgTime, separately from the time header
        // that showTime manages.
        binding.dateTv.setText(CommonUtilsInHall.getShowDate(msg.msgTime));
        binding.showDetailRl.setVisibility(TextUtils.isEmpty(url) ? View.GONE : View.VISIBLE);
        // The listener is set to null, not just left unset, when there is no Url. A recycled row
        // that once had a link then stops opening a page.
        binding.contentLl.setOnClickListener(TextUtils.isEmpty(url) ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApiManager.getHallApi().startVipWebActivity(activity, url, "");
            }
        });
        return binding.getRoot();
    }
}
