/*
 * Binds one row of the stranger-message list for each message. It reuses or inflates the row
 * binding, shows the time header through the base class's showTime, and fills the sender's name
 * and portrait from the message's attribute JSON. The avatar and the "open home" text share one
 * listener that opens the sender's profile. The replay text asks the hosting StrangerMsgActivity
 * to play the flower animation again. The message list itself lives in MsgListAdapter and is
 * filled through setMsgList.
 */
package com.uc108.mobile.gamecenter.friendmodule.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.beldaro.chat.model.ChatMessage;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.gamecenter.friendmodule.databinding.StrangerMsgItemBinding;
import com.uc108.mobile.gamecenter.friendmodule.ui.StrangerMsgActivity;

import java.util.List;

/**
 * Messages from strangers (flowers sent to the user): who sent it, what, and links to the
 * sender's home page and to replay the flower animation.
 */
public class StrangerMsgAdapter extends MsgListAdapter {

    public StrangerMsgAdapter(Activity activity) {
        super(activity);
    }

    public void setMsgList(List<ChatMessage> msgList) {
        setList(msgList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is rebound rather than inflated; bind expects convertView to come from
        // this same item layout.
        StrangerMsgItemBinding binding = convertView == null
                ? StrangerMsgItemBinding.inflate(activity.getLayoutInflater(), parent, false)
                : StrangerMsgItemBinding.bind(convertView);
        // msgList is held by MsgListAdapter, so position must lie within the list last passed to
        // setList.
        final ChatMessage msg = msgList.get(position);
        showTime(binding.timeTv, position);
        // A message without attribute JSON shows an empty name and portrait; optString also gives
        // "" when the key is missing.
        String name = msg.attributeJson == null ? "" : msg.attributeJson.optString("UserName");
        String portrait = msg.attributeJson == null ? "" : msg.attributeJson.optString("Portrait");
        binding.usernameTv.setText(name);
        binding.descTv.setText(text(msg));
        binding.avatarIv.loadPortrait(portrait, null);
        // msg is final, so the listener captures this row's message. Each bind sets fresh
        // listeners, so a recycled row never opens an earlier sender's profile.
        View.OnClickListener openHome = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApiManager.getProfileApi().openUserinfoActivity(activity, msg.from, "");
            }
        };
        binding.avatarIv.setOnClickListener(openHome);
        binding.openUserHomeTv.setOnClickListener(openHome);
        binding.reshowAnimTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The replay needs StrangerMsgActivity as the host; under any other activity the
                // tap does nothing.
                if (activity instanceof StrangerMsgActivity) {
                    ((StrangerMsgActivity) activity).parseFlowerMsgAndShowAnim(msg, 0);
                }
            }
        });
        return binding.getRoot();
    }
}
