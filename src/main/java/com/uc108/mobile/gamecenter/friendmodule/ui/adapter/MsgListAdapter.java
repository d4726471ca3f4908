/*
 * Base class for the admin message lists. It holds the list a subclass gives to setList and serves
 * it to the ListView. Subclasses draw rows with showTime for the time header and text for the
 * body.
 */
package com.uc108.mobile.gamecenter.friendmodule.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beldaro.chat.model.ChatMessage;
import com.beldaro.chat.model.ChatTextMessageBody;
import com.uc108.hallcommonutils.utils.CommonUtilsInHall;

import java.util.List;

/** Base of the admin message lists: holds the messages and shows the five-minute time headers. */
abstract class MsgListAdapter extends BaseAdapter {
    /**
     * Five minutes in milliseconds (300000).
     */
    private static final long TIME_HEADER_GAP = 1000 * 60 * 5;

    protected final Activity activity;
    protected List<ChatMessage> msgList;

    MsgListAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Keeps the caller's list reference and redraws the rows.
     */
    void setList(List<ChatMessage> msgList) {
        this.msgList = msgList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return msgList == null ? 0 : msgList.size();
    }

    @Override
    public Object getItem(int position) {
        return msgList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** The header shows unless this message came within five minutes of the one above. */
    void showTime(TextView timeTv, int position) {
        long time = msgList.get(position).msgTime;
        long previous = position > 0 ? msgList.get(position - 1).msgTime : 0;
        // The first row always gets a header. A later row hides it when it comes less than 300000
        // ms after the row above: 3 minutes later hides it, while 6 minutes later shows it.
        if (previous != 0 && time - previous < TIME_HEADER_GAP) {
            timeTv.setVisibility(View.GONE);
        } else {
            timeTv.setText(CommonUtilsInHall.getShowTime(time));
            timeTv.setVisibility(View.VISIBLE);
        }
    }

    static String text(ChatMessage msg) {
        // A message whose body is not text gives an empty string.
        return msg.chatMessageBody instanceof ChatTextMessageBody
                ? ((ChatTextMessageBody) msg.chatMessageBody).getMessage() : "";
    }
}
