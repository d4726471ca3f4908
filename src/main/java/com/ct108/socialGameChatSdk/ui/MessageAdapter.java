/*
 * Binds a list of chat messages to list rows that all use one recycled layout, switching the name
 * label, text, emotion image, picture, voice bubble, unread dot and resend icon on or off by
 * message type and status. getView inflates or reuses a row, then setViewHolder runs a fixed
 * sequence of updates on its ViewHolder and re-attaches click handlers that capture the current
 * message. Voice playback goes through the shared VoiceHelper instance, and MusicPlayListener ties
 * its start and done events back to one row's animation. The adapter holds the list by reference
 * and redraws when setMsgList is called.
 */
package com.ct108.socialGameChatSdk.ui;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ct108.socialGameChatSdk.R;
import com.ct108.socialGameChatSdk.utils.Utils;
import com.ct108.tcysdk.dialog.DialogBigImage;
import com.ct108.tcysdk.listener.OnMusicPlayListener;
import com.ct108.tcysdk.sns.SnsBase;
import com.ct108.tcysdk.tools.Tools;
import com.ct108.tcysdk.tools.TypeAnalysisHelper;
import com.ct108.tcysdk.tools.VoiceHelper;
import com.beldaro.chat.callback.ChatCallBack;
import com.beldaro.chat.model.ChatImageMessageBody;
import com.beldaro.chat.model.ChatMessage;
import com.beldaro.chat.model.ChatTextMessageBody;
import com.beldaro.chat.model.ChatVoiceMessageBody;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MessageAdapter extends BaseAdapter {

    /**
     * Null until setMsgList is called, which getCount treats as an empty list.
     */
    private List<ChatMessage> msgList;
    private ChatView chatView;
    private Activity activity;

    /**
     * Bounds and per-second step, in dp, for the voice bubble width computed in updateVoiceView.
     */
    private static final int VOICE_VIEW_MAX_LENGTH = 240;
    private static final int VOICE_VIEW_MIN_LENGTH = 40;
    private static final int VOICE_VIEW_PER_LENGTH = 5;
    /**
     * Text messages starting with this marker are drawn as an emotion image instead of text.
     */
    private static final String EMOTION_PREFIX = "[tcysdk_emotion]";

    public MessageAdapter(ChatView chatView, Activity activity) {
        this.chatView = chatView;
        this.activity = activity;
    }

    /**
     * Keeps the caller's list itself rather than a copy, then asks the list view to redraw every
     * visible row.
     */
    public void setMsgList(List<ChatMessage> msgList) {
        this.msgList = msgList;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no row is available for reuse, so one is inflated and its child
        // views are looked up once and cached in the tag; reused rows take that cached holder
        // instead of searching again.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.sgcsdk_chat_item, parent, false);
            holder = new ViewHolder();

            holder.nameTv = (TextView) convertView.findViewById(R.id.nameTv);
            holder.chatTextTv = (TextView) convertView.findViewById(R.id.chatTextTv);
            holder.voiceIv = (ImageView) convertView.findViewById(R.id.voiceIv);
            holder.voiceRl = (RelativeLayout) convertView.findViewById(R.id.voiceRl);
            holder.chatIv = (ImageView) convertView.findViewById(R.id.chatIv);
            holder.reddotIv = (ImageView) convertView.findViewById(R.id.reddotIv);
            holder.voiceLengthTv = (TextView) convertView.findViewById(R.id.voiceLengthTv);
            holder.resendIv = (ImageView) convertView.findViewById(R.id.resendIv);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ChatMessage msg = msgList.get(position);
        // Rows are recycled across messages, so each bind must overwrite any state a previous
        // message left on the row.
        setViewHolder(holder, msg, position);

        return convertView;
    }

    private void setViewHolder(ViewHolder holder, ChatMessage msg, int position) {
        // Each step sets the views it is responsible for in every branch, so stale visibility,
        // colour or width from an earlier message is replaced.
        setViewMaxWidth(holder, msg);
        updateTextColor(holder, msg);
        updateName(holder, msg);
        if (msg.getType() == ChatMessage.Type.TXT) {
            updateTextView(holder, msg);
        } else if (msg.getType() == ChatMessage.Type.VOICE) {
            updateVoiceView(holder, msg);
        } else if (msg.getType() == ChatMessage.Type.IMAGE) {
            updateImageView(holder, msg);
        }
        updateMsgStatus(holder, msg);
        setListener(holder, msg);
    }

    private void setViewMaxWidth(ViewHolder holder, ChatMessage msg) {
        // Caps the text width at the chat view width minus the measured width of the name prefix.
        // For example, a 600 px view and a 100 px prefix leave 500 px. Own failed messages lose
        // another 55 dp, leaving room for the resend icon that updateMsgStatus shows in that same
        // case.
        int customViewWidth = chatView.getWidth();
        String name = chatView.getUserName(msg) + ":";
        int nameLength = (int) holder.chatTextTv.getPaint().measureText(name);
        if (Utils.isMyMessage(msg) && msg.status == ChatMessage.Status.FAIL) {
            holder.chatTextTv.setMaxWidth(customViewWidth - nameLength - Utils.dip2px(activity, 55.0F));
        } else {
            holder.chatTextTv.setMaxWidth(customViewWidth - nameLength);
        }
    }

    private void updateTextColor(ViewHolder holder, ChatMessage msg) {
        // System messages are grey and all others black; both views are set in both branches
        // because rows are reused.
        if (Utils.isSystemMsg(msg)) {
            holder.nameTv.setTextColor(activity.getResources().getColor(R.color.tcy_title_grey));
            holder.chatTextTv.setTextColor(activity.getResources().getColor(R.color.tcy_title_grey));
        } else {
            holder.nameTv.setTextColor(activity.getResources().getColor(R.color.tcy_title_black));
            holder.chatTextTv.setTextColor(activity.getResources().getColor(R.color.tcy_title_black));
        }
    }

    private void updateName(ViewHolder holder, ChatMessage msg) {
        holder.nameTv.setText(chatView.getUserName(msg) + ":");
    }

    private void updateTextView(final ViewHolder holder, ChatMessage msg) {
        String text = ((ChatTextMessageBody) msg.getMessageBody()).getMessage();
        // The length check keeps substring from throwing on texts shorter than the marker; a match
        // hands the whole message to updateEmotionView, which resolves it to a drawable.
        if (text.length() >= EMOTION_PREFIX.length() && text.substring(0, EMOTION_PREFIX.length()).equals(EMOTION_PREFIX)) {
            updateEmotionView(holder, msg);
        } else {
            // Hides every view the other message types may have shown on this recycled row.
            holder.chatIv.setVisibility(View.GONE);
            holder.chatTextTv.setVisibility(View.VISIBLE);
            holder.voiceRl.setVisibility(View.GONE);
            holder.reddotIv.setVisibility(View.GONE);
            holder.voiceLengthTv.setVisibility(View.GONE);
            holder.chatTextTv.setText(text);
        }
    }

    private void updateEmotionView(ViewHolder holder, ChatMessage msg) {
        String text = ((ChatTextMessageBody) msg.getMessageBody()).getMessage();
        holder.chatTextTv.setVisibility(View.GONE);
        holder.voiceRl.setVisibility(View.GONE);
        holder.reddotIv.setVisibility(View.GONE);
        holder.voiceLengthTv.setVisibility(View.GONE);
        holder.chatIv.setVisibility(View.VISIBLE);
        holder.chatIv.setImageDrawable(TypeAnalysisHelper.getEmotionImage(activity, text));
    }

    private void updateVoiceView(ViewHolder holder, ChatMessage msg) {
        holder.chatIv.setVisibility(View.GONE);
        holder.chatTextTv.setVisibility(View.GONE);
        holder.voiceRl.setVisibility(View.VISIBLE);
        holder.voiceLengthTv.setVisibility(View.VISIBLE);

        final ChatVoiceMessageBody voicebody = (ChatVoiceMessageBody) msg.getMessageBody();

        // Shows the voice length with a trailing double quote mark.
        holder.voiceLengthTv.setText(voicebody.getLength() + "\"");
        // bubble width grows with the voice length, capped at the maximum
        int viewLength = VOICE_VIEW_MIN_LENGTH + VOICE_VIEW_PER_LENGTH * voicebody.getLength();
        // Example: 10 seconds gives 40 + 5 * 10 = 90 dp, 0 seconds gives the 40 dp minimum, and 40
        // seconds or more reaches the 240 dp cap.
        if (viewLength > VOICE_VIEW_MAX_LENGTH) {
            viewLength = VOICE_VIEW_MAX_LENGTH;
        }
        // The dp width is converted to pixels here; the height wraps its content.
        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(Tools.dip2px(activity, viewLength), RelativeLayout.LayoutParams.WRAP_CONTENT);
        holder.voiceRl.setLayoutParams(layoutParam);

        final String voicePath = voicebody.getLocalUrl();
        // For incoming voice still downloading, a callback is attached that records SUCCESS or
        // FAIL on the message when the fetch ends. Incoming voice that failed triggers a new fetch
        // each time the row is bound.
        if (msg.status == ChatMessage.Status.INPROGRESS && !Utils.isMyMessage(msg)) {
            msg.setBodyDownLoadCallBack(new VoiceFetchCallback(holder, msg));
        }
        if (msg.status == ChatMessage.Status.FAIL && !Utils.isMyMessage(msg)) {
            SnsBase.getInstance().asyncFetchMessage(msg.getMsgId(), new VoiceFetchCallback(holder, msg));
        }

        // The red dot marks incoming voice not yet played; the click handler clears it once
        // playback starts.
        if (!Utils.isMyMessage(msg) && !msg.getIsListened())
            holder.reddotIv.setVisibility(View.VISIBLE);
        else
            holder.reddotIv.setVisibility(View.GONE);

        // If the shared player is playing this message's file, the reused row resumes the
        // animation and the player's listener is replaced, so its done event stops this row.
        // Otherwise any animation left from a previous message is stopped.
        if (VoiceHelper.getInstance().isPlaying() && voicePath.equals(VoiceHelper.getInstance().getFilePath())) {
            showAnimation(holder);
            VoiceHelper.getInstance().setOnMusicPlayListener(new MusicPlayListener(holder));
        } else {
            stopAnimation(holder);
        }
    }

    private void updateImageView(ViewHolder holder, ChatMessage msg) {
        holder.chatTextTv.setVisibility(View.GONE);
        holder.voiceRl.setVisibility(View.GONE);
        holder.reddotIv.setVisibility(View.GONE);
        holder.voiceLengthTv.setVisibility(View.GONE);
        holder.chatIv.setVisibility(View.VISIBLE);
        // Own images load from the local file through a file URI, while others load the remote
        // thumbnail URL.
        if (Utils.isMyMessage(msg)) {
            ImageLoader.getInstance().displayImage("file:///" + ((ChatImageMessageBody) msg.getMessageBody()).getLocalUrl(), holder.chatIv);
        } else {
            ImageLoader.getInstance().displayImage(((ChatImageMessageBody) msg.getMessageBody()).getThumbnailUrl(), holder.chatIv);
        }
    }

    private void updateMsgStatus(ViewHolder holder, ChatMessage msg) {
        // The resend icon appears only for own messages that failed to send.
        if (Utils.isMyMessage(msg) && msg.status == ChatMessage.Status.FAIL) {
            holder.resendIv.setVisibility(View.VISIBLE);
        } else {
            holder.resendIv.setVisibility(View.GONE);
        }
    }

    /**
     * Listeners are replaced on every bind, so each handler refers to the message now shown in the
     * row and not to one from an earlier use of the row.
     */
    private void setListener(final ViewHolder holder, final ChatMessage msg) {
        holder.voiceRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Own voice plays from its local file whatever its status. Incoming voice plays
                // only after a successful download, which also marks it listened and hides the
                // dot. A download in progress shows a short toast asking the user to wait, and a
                // failed one does nothing.
                if (Utils.isMyMessage(msg)) {
                    VoiceHelper.getInstance().playVoice(((ChatVoiceMessageBody) msg.getMessageBody()).getLocalUrl(), new MusicPlayListener(holder));
                } else if (msg.status == ChatMessage.Status.SUCCESS) {
                    VoiceHelper.getInstance().playVoice(((ChatVoiceMessageBody) msg.getMessageBody()).getLocalUrl(), new MusicPlayListener(holder));
                    holder.reddotIv.setVisibility(View.INVISIBLE);
                    msg.setIsListened(true);
                } else if (msg.status == ChatMessage.Status.INPROGRESS) {
                    Toast.makeText(activity, "接收中，请稍后", Toast.LENGTH_SHORT).show();
                }
            }
        });

        holder.nameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the name of another user, but not of a system message, puts an @mention
                // of that user into the input box.
                if (!Utils.isMyMessage(msg) && !Utils.isSystemMsg(msg))
                    chatView.setInputText("@" + chatView.getUserName(msg) + " ");
            }
        });

        holder.chatIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same image view also shows emotions, so only IMAGE messages open the
                // enlarged view, passing the local and remote URLs and the secret.
                if (msg.getType() == ChatMessage.Type.IMAGE) {
                    ChatImageMessageBody imagebody = (ChatImageMessageBody) msg.getMessageBody();
                    new DialogBigImage(imagebody.getLocalUrl(), imagebody.getRemoteUrl(), imagebody.getSecret()).show();
                }
            }
        });

        holder.resendIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon is hidden at once and shows again only if a later bind finds the
                // message failed.
                chatView.resendMessage(msg);
                holder.resendIv.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when items before it are added or removed.
        return position;
    }

    @Override
    public Object getItem(int position) {
        return msgList.get(position);
    }

    @Override
    public int getCount() {
        return msgList == null ? 0 : msgList.size();
    }

    private void showAnimation(ViewHolder holder) {
        setVoiceImageResource(holder);
        // setVoiceImageResource must run first: it loads the animation resource, so getDrawable
        // returns the AnimationDrawable cast here, and it clears the static background.
        AnimationDrawable voiceAnimation = (AnimationDrawable) holder.voiceIv.getDrawable();
        voiceAnimation.start();
    }

    private void setVoiceImageResource(ViewHolder holder) {
        setVoiceImageBackground(holder, true);
        holder.voiceIv.setImageResource(Tools.getIdByName(activity, "anim", "sgcsdk_voice_anim"));
    }

    private void stopAnimation(ViewHolder holder) {
        // Acts only when the row currently holds the animation; it rewinds to the first frame and
        // restores the static voice background.
        if (holder.voiceIv.getDrawable() instanceof AnimationDrawable) {
            AnimationDrawable voiceAnimation = (AnimationDrawable) holder.voiceIv.getDrawable();
            if (voiceAnimation != null) {
                voiceAnimation.stop();
                voiceAnimation.selectDrawable(0);
            }
            setVoiceImageBackground(holder, false);
        }
    }

    private void setVoiceImageBackground(ViewHolder holder, boolean isstartanimation) {
        if (isstartanimation) {
            holder.voiceIv.setBackgroundResource(R.drawable.tcy_null);
        } else {
            holder.voiceIv.setBackgroundResource(R.drawable.sgcsdk_voice3);
        }
    }

    /**
     * Records the outcome of a voice download on the message without touching the row, so the new
     * status appears when the row is next bound.
     */
    class VoiceFetchCallback implements ChatCallBack {
        private ViewHolder holder;
        private ChatMessage msg;

        public VoiceFetchCallback(ViewHolder holder, ChatMessage msg) {
            this.holder = holder;
            this.msg = msg;
        }

        @Override
        public void onSuccess() {
            msg.status = ChatMessage.Status.SUCCESS;
        }

        @Override
        public void onError(int i, String s) {
            msg.status = ChatMessage.Status.FAIL;
        }

        @Override
        public void onProgress(int i, String s) {

        }
    }

    /**
     * Child views of one row, looked up once in getView and stored in the row's tag.
     */
    class ViewHolder {
        public TextView nameTv;
        public TextView chatTextTv;
        public ImageView voiceIv;
        public RelativeLayout voiceRl;
        public ImageView chatIv;
        public ImageView reddotIv;
        public TextView voiceLengthTv;
        public ImageView resendIv;
    }

    /**
     * Connects the shared voice player's start and done events to the animation in one row's
     * holder.
     */
    class MusicPlayListener implements OnMusicPlayListener {

        ViewHolder holder;

        public MusicPlayListener(ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onMusicPlayStart() {
            showAnimation(holder);
        }

        @Override
        public void onMusicPlayDone() {
            stopAnimation(holder);
        }

    }

}
