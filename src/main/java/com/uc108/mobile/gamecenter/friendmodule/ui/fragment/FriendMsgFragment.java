/*
 * Shows the conversations that hold messages, newest first, in one RecyclerView, and reports the
 * unread state to the parent friend fragment. updateDatasAndUi rebuilds the shared conversations
 * list from MsgUtils. It runs when the view is created, on every resume and on every SDK callback.
 * A tap routes by conversation kind: the five admin kinds each open their own activity, and any
 * other conversation opens the chat screen through the friend API. The unread indicator is updated
 * only after setFriendFragment has been called.
 */
package com.uc108.mobile.gamecenter.friendmodule.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beldaro.chat.BeldaRoConversation;
import com.cymevo.m.widgets.recyclerview.adapter.MultiItemTypeAdapter;
import com.cymevo.m.widgets.recyclerview.delegate.ItemViewDelegate;
import com.cymevo.m.widgets.recyclerview.layoutmanager.CtLinearLayoutManager;
import com.cymevo.m.widgets.recyclerview.section.Section;
import com.cymevo.m.widgets.recyclerview.viewholder.BaseViewHolder;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.basecontent.BaseFragment;
import com.uc108.mobile.gamecenter.friendmodule.R;
import com.uc108.mobile.gamecenter.friendmodule.databinding.FragmentFriendMsgListBinding;
import com.uc108.mobile.gamecenter.friendmodule.ui.FeedbackActivity;
import com.uc108.mobile.gamecenter.friendmodule.ui.HuodongMsgActivity;
import com.uc108.mobile.gamecenter.friendmodule.ui.StrangerMsgActivity;
import com.uc108.mobile.gamecenter.friendmodule.ui.SystemMsgActivity;
import com.uc108.mobile.gamecenter.friendmodule.ui.VipUserMsgActivity;
import com.uc108.mobile.gamecenter.friendmodule.ui.viewholder.MsgListViewHolder;
import com.uc108.mobile.gamecenter.friendmodule.utils.MsgUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The message page of the friend tab: the admin conversations (system, strangers, activities,
 * feedback, member) and the chats, newest first; a tap opens the conversation.
 */
public class FriendMsgFragment extends BaseFragment {
    /**
     * Null until onCreateView; updateDatasAndUi returns early while it is null.
     */
    private FragmentFriendMsgListBinding binding;
    private FriendFragment friendFragment;
    /**
     * The adapter is given this same list object, which is cleared and refilled in place, so the
     * adapter's reference stays current.
     */
    private final List<Object> conversations = new ArrayList<>();
    private MultiItemTypeAdapter<Object> adapter;

    public void setFriendFragment(FriendFragment friendFragment) {
        this.friendFragment = friendFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentFriendMsgListBinding.inflate(inflater, container, false);
        adapter = new MultiItemTypeAdapter<Object>(conversations) {
        };
        // This single delegate matches every item, so every row uses the chat_msg_item layout and
        // a MsgListViewHolder.
        adapter.getItemViewDelegateManager().addDelegate(new ItemViewDelegate<Object>() {
            @Override
            public boolean isViewTypeMatch(Object item, int position) {
                return true;
            }

            @Override
            public BaseViewHolder createHolderView(ViewGroup parent) {
                return new MsgListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_msg_item, parent, false));
            }
        });
        adapter.setOnItemClickListener(new Section.OnItemClickListener<Object>() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object data, int position) {
                // Only conversations react to taps; the list is filled with nothing else.
                if (data instanceof BeldaRoConversation) {
                    open((BeldaRoConversation) data);
                }
            }

            // No @Override: Section.OnItemClickListener gains onItemLongClick (asked of infra); this
            // compiles with or without it.
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object data, int position) {
                return false;
            }
        });
        binding.lvMsg.setLayoutManager(new CtLinearLayoutManager(getActivity()));
        binding.lvMsg.setAdapter(adapter);
        updateDatasAndUi();
        return binding.getRoot();
    }

    private void open(BeldaRoConversation conversation) {
        Class<?> target = null;
        // The checks run in order and the first match wins, so a conversation is never sent to two
        // screens.
        if (MsgUtils.isAdmainConversation(conversation)) {
            target = SystemMsgActivity.class;
        } else if (MsgUtils.isStrangerConversation(conversation)) {
            target = StrangerMsgActivity.class;
        } else if (MsgUtils.isHuodongConversation(conversation)) {
            target = HuodongMsgActivity.class;
        } else if (MsgUtils.isFeedbackConversation(conversation)) {
            target = FeedbackActivity.class;
        } else if (MsgUtils.isVipUserConversation(conversation)) {
            target = VipUserMsgActivity.class;
        }
        // A null target means an ordinary chat, which is opened by the conversation's name.
        if (target != null) {
            startActivity(new Intent(getActivity(), target));
        } else {
            ApiManager.getFriendApi().openChatActivity(getActivity(), conversation.getConversationName());
        }
    }

    /** Reloads the conversations and tells the friend tab whether any is unread. */
    public void updateDatasAndUi() {
        // Calls that arrive before the view exists, such as an SDK callback, do nothing.
        if (binding == null) {
            return;
        }
        conversations.clear();
        // the rows' friends are kept by position: the reloaded list may hold others there (another account's)
        MsgListViewHolder.friendDatas.clear();
        int unread = 0;
        List<BeldaRoConversation> all = MsgUtils.getConversations();
        if (all != null) {
            for (BeldaRoConversation conversation : all) {
                // Null entries and conversations with no messages are skipped, and their unread
                // counts are not added.
                if (conversation != null && conversation.getMsgCount() > 0) {
                    conversations.add(conversation);
                    unread += conversation.getUnreadMsgCount();
                }
            }
        }
        // The comparator sorts by last message time in descending order, so times 300, 100 and 200
        // come out as 300, 200, 100. Comparing the values directly avoids the int overflow that
        // subtracting two longs could cause. Equal times keep their order, because
        // Collections.sort is stable.
        Collections.sort(conversations, new Comparator<Object>() {
            @Override
            public int compare(Object a, Object b) {
                long ta = ((BeldaRoConversation) a).getLastMessageTime();
                long tb = ((BeldaRoConversation) b).getLastMessageTime();
                return ta == tb ? 0 : (ta > tb ? -1 : 1);
            }
        });
        // The same list is passed again, and notifyDataSetChanged redraws every row.
        adapter.setDataList(conversations);
        adapter.notifyDataSetChanged();
        // The empty placeholder shows only when no conversation has messages.
        binding.llNone.setVisibility(conversations.isEmpty() ? View.VISIBLE : View.GONE);
        if (friendFragment != null) {
            // When anything is unread, the parent shows a red dot rather than the number.
            // Otherwise the parent is given a count of 0.
            if (unread > 0) {
                friendFragment.showMsgUnreadRedDot();
            } else {
                friendFragment.showMsgUnreadCounts(0);
            }
        }
    }

    /** Any SDK event (new message, read, deleted) can change the list. */
    public void onTcySdkCallBack(int reqCode) {
        // reqCode is ignored; every event reloads the whole list.
        updateDatasAndUi();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here brings in any changes made while the page was not visible.
        updateDatasAndUi();
    }
}
