/*
 * Lays out the feedback chat over a message list it shares with the caller. A message whose
 * attributeJson msgType is -1 becomes the header, which is rebuilt on every bind from the banner
 * and the answer categories. At most one category is open at a time; the open one is held in
 * expandedType and changes on a tap, which redraws the header. A tapped question is handed to
 * FeedbackActivity.sendMsg. Every other message is drawn by a new ChatMsgItemForFeedback, which is
 * given the previous message's time. Neither kind of row reuses convertView.
 */
package com.uc108.mobile.gamecenter.friendmodule.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.beldaro.chat.BeldaRoConversation;
import com.beldaro.chat.model.ChatMessage;
import com.uc108.ctimageloader.HallFrescoImageLoader;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.gamecenter.friendmodule.bean.FeedBackAnswerType;
import com.uc108.mobile.gamecenter.friendmodule.bean.FeedBackBanner;
import com.uc108.mobile.gamecenter.friendmodule.databinding.ItemFeedbackExpandChildBinding;
import com.uc108.mobile.gamecenter.friendmodule.databinding.ItemFeedbackExpandParentBinding;
import com.uc108.mobile.gamecenter.friendmodule.databinding.ItemFeedbackExpandParentEndBinding;
import com.uc108.mobile.gamecenter.friendmodule.databinding.LayoutFeedbackExpandTopimageBinding;
import com.uc108.mobile.gamecenter.friendmodule.ui.FeedbackActivity;
import com.uc108.mobile.gamecenter.friendmodule.ui.view.ChatMsgItemForFeedback;

import java.util.List;

/**
 * The feedback chat. The header message (msgType -1) shows the banner and the question
 * categories, each opening to its questions; a tapped question is sent. Every other message is a
 * chat row (ChatMsgItemForFeedback).
 */
public class FeedbackAdapter extends BaseAdapter {
    private static final int VIEW_HEADER = 0;
    private static final int VIEW_MESSAGE = 1;
    private static final int MSGTYPE_HEADER = -1;

    private final FeedbackActivity activity;
    private final List<ChatMessage> messages;
    private final List<FeedBackAnswerType> answerTypes;
    private final FeedBackBanner banner;
    /**
     * Index into answerTypes of the open category, or -1 when all are closed.
     */
    private int expandedType = -1;

    public FeedbackAdapter(BeldaRoConversation conversation, FeedbackActivity activity, List<ChatMessage> messages,
                           List<FeedBackAnswerType> answerTypes, FeedBackBanner banner) {
        this.activity = activity;
        this.messages = messages;
        this.answerTypes = answerTypes;
        this.banner = banner;
    }

    @Override
    public int getCount() {
        // A null message list gives an empty list rather than failing.
        return messages == null ? 0 : messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        ChatMessage msg = messages.get(position);
        // A missing attributeJson, or one without msgType, counts as 0, which makes the row an
        // ordinary message row.
        int msgType = msg.attributeJson == null ? 0 : msg.attributeJson.optInt("msgType");
        return msgType == MSGTYPE_HEADER ? VIEW_HEADER : VIEW_MESSAGE;
    }

    /** Message rows are the first commit's ChatMsgItemForFeedback, made for each bind. */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == VIEW_HEADER) {
            return header(LayoutInflater.from(activity), parent);
        }
        // The first row gets 0 as its previous time, which means there is no earlier message.
        long previousTime = position > 0 ? messages.get(position - 1).msgTime : 0;
        return new ChatMsgItemForFeedback(messages.get(position), previousTime, activity).getLayout();
    }

    /** Built anew each time: it is one row and changes when a category opens or closes. */
    private View header(LayoutInflater inflater, ViewGroup parent) {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        // The banner appears only when it has an image URL, and it is clickable only when it also
        // has a target URL.
        if (banner != null && !TextUtils.isEmpty(banner.getImgUrl())) {
            LayoutFeedbackExpandTopimageBinding top = LayoutFeedbackExpandTopimageBinding.inflate(inflater, root, true);
            HallFrescoImageLoader.loadImage(top.ivBanner, banner.getImgUrl());
            if (!TextUtils.isEmpty(banner.getUrl())) {
                top.ivBanner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ApiManager.getHallApi().showEventWebActivity(activity, banner.getUrl(), "");
                    }
                });
            }
        }
        // Without categories, the header is only the banner, with no closing end item.
        if (answerTypes == null) {
            return root;
        }
        for (int i = 0; i < answerTypes.size(); i++) {
            // The index is copied into a final local so each category's click handler keeps its
            // own value.
            final int index = i;
            FeedBackAnswerType type = answerTypes.get(i);
            boolean expanded = i == expandedType;
            ItemFeedbackExpandParentBinding p = ItemFeedbackExpandParentBinding.inflate(inflater, root, true);
            p.tvAnswertype.setText(type.getTypeName());
            p.igvUp.setVisibility(expanded ? View.VISIBLE : View.GONE);
            p.igvDown.setVisibility(expanded ? View.GONE : View.VISIBLE);
            p.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the open category closes it, and a tap on any other category opens
                    // that one instead: with 1 open, tapping 2 gives 2, and tapping 2 again gives
                    // -1.
                    expandedType = expandedType == index ? -1 : index;
                    // The redraw makes ListView call getView again, and the header is rebuilt from
                    // the new expandedType.
                    notifyDataSetChanged();
                }
            });
            // Questions are added only under the open category; a null question list adds none.
            if (expanded && type.getQuestionAndAnswerList() != null) {
                for (final FeedBackAnswerType.QuestionAndAnswerListBean question : type.getQuestionAndAnswerList()) {
                    ItemFeedbackExpandChildBinding c = ItemFeedbackExpandChildBinding.inflate(inflater, root, true);
                    c.tvAnswer.setText(question.getQuestion());
                    c.getRoot().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activity.sendMsg(question);
                        }
                    });
                }
            }
        }
        // The end item closes the category block after the last category.
        ItemFeedbackExpandParentEndBinding.inflate(inflater, root, true);
        return root;
    }
}
