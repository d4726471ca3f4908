/*
 * Shows a full-width dialog anchored to the bottom of the screen, holding the chat message list
 * and a text input; all actions are delegated to a ChatView. The draft text moves between dialog
 * and ChatView: onAttachedToWindow loads it with getInputText, and onDetachedFromWindow writes it
 * back with setInputTextFromDialog. The plus, keyboard and emotion buttons, and any touch-down on
 * the list, dismiss the dialog and hand control to the ChatView, while sending keeps it open.
 * setMsgList and setWidthAndHeight may be called before onCreate; their values are held in fields
 * and applied once initUi has built the views.
 */
package com.ct108.socialGameChatSdk.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ct108.socialGameChatSdk.R;
import com.ct108.tcysdk.tools.PopSoftInputTools;
import com.ct108.tcysdk.tools.Tools;
import com.beldaro.chat.model.ChatMessage;

import java.util.ArrayList;
import java.util.List;

public class ChatEditDialog extends Dialog implements View.OnClickListener {

    /**
     * Starts as an empty list so initUi can give the adapter a non-null list even if setMsgList
     * was never called.
     */
    private List<ChatMessage> msgList = new ArrayList<ChatMessage>();
    private MessageAdapter adapter;

    private ImageButton plusBtn;
    private ImageButton keyboardIBtn;
    private ImageButton emotionIBtn;
    private Button sendBtn;

    private View mainLayout;
    private ListView msgLv;
    private EditText inputEt;

    private ChatView chatView;
    /**
     * -1 means no size has been set yet. With these values initUi computes a negative list height,
     * so the layout's default size stays until a real size arrives.
     */
    private int viewWidth = -1;
    private int viewHeight = -1;

    public ChatEditDialog(ChatView chatView) {
        super(chatView.getActivity(), R.style.sgcsdk_dialog_theme);
        this.chatView = chatView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sgcsdk_dialog_chat_edit);
        initWindow();
        initUi();
    }

    private void initWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        window.setGravity(Gravity.BOTTOM);

        // Requests that the soft keyboard be shown when the dialog takes focus, so typing can
        // start at once.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    private void initUi() {
        msgLv = (ListView) findViewById(R.id.listview);
        adapter = new MessageAdapter(chatView, chatView.getActivity());
        adapter.setMsgList(msgList);
        msgLv.setAdapter(adapter);
        // A touch-down anywhere on the list closes the dialog. Returning false lets the list still
        // process the touch itself.
        msgLv.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    dismiss();
                }
                return false;
            }
        });

        keyboardIBtn = (ImageButton) findViewById(R.id.btn_keyboard);
        keyboardIBtn.setOnClickListener(this);
        emotionIBtn = (ImageButton) findViewById(R.id.btn_emotion);
        emotionIBtn.setOnClickListener(this);
        inputEt = (EditText) findViewById(R.id.input);

        inputEt.setOnEditorActionListener(editorListener);
        inputEt.addTextChangedListener(textWatcher);
        inputEt.setOnClickListener(this);
        sendBtn = (Button) findViewById(R.id.send);
        sendBtn.setOnClickListener(this);
        plusBtn = (ImageButton) findViewById(R.id.btn_plus);
        plusBtn.setOnClickListener(this);

        mainLayout = findViewById(R.id.mainLayout);
        // Applies a size recorded by an earlier setWidthAndHeight call, which returned early at
        // that time because msgLv was still null.
        setWidthAndHeight(viewWidth, viewHeight);
    }

    // TextView中编辑键盘事件监听器
    private TextView.OnEditorActionListener editorListener = new TextView.OnEditorActionListener() {

        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // 点击发送
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                // Sends the text untrimmed, then clears the input. Clearing also fires
                // afterTextChanged, which leads to the same plus/send visibility that the next two
                // lines set.
                chatView.onBtnSendClicked(inputEt.getText().toString());
                inputEt.setText("");
                plusBtn.setVisibility(View.VISIBLE);
                sendBtn.setVisibility(View.GONE);
            }
            // Returning false leaves the editor action to its default handling as well.
            return false;
        }
    };

    // 输入框内容改变监听器
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        // Checks the trimmed text, so input of only whitespace counts as empty and keeps the plus
        // button. With content, plus becomes INVISIBLE, keeping its space in the layout, while
        // send is shown. When empty, send becomes GONE.
        @Override
        public void afterTextChanged(Editable s) {
            // 输入或删除
            if (!Tools.isStringEmpty(inputEt.getText().toString().trim())) {
                // 输入不为空
                plusBtn.setVisibility(View.INVISIBLE);
                sendBtn.setVisibility(View.VISIBLE);
            } else {
                // 删除为空
                plusBtn.setVisibility(View.VISIBLE);
                sendBtn.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_plus) {

            // Each of these three buttons closes the dialog before calling its ChatView handler.
            this.dismiss();
            chatView.onBtnPlusClicked();

        } else if (i == R.id.btn_keyboard) {

            this.dismiss();
            chatView.onBtnKeyboardClicked();

        } else if (i == R.id.btn_emotion) {

            this.dismiss();
            chatView.onBtnEmotionClicked();

        } else if (i == R.id.send) {

            // Follows the same send path as the keyboard's send action, but the dialog stays open
            // for further messages.
            chatView.onBtnSendClicked(inputEt.getText().toString());
            inputEt.setText("");
            plusBtn.setVisibility(View.VISIBLE);
            sendBtn.setVisibility(View.GONE);

        } else if (i == R.id.input) {

            PopSoftInputTools.PopSoftInput(inputEt);

        }
    }

    /**
     * Before onCreate the list is only stored, and initUi later gives it to the adapter.
     * Afterwards the adapter is switched to the new list and refreshed.
     */
    void setMsgList(List<ChatMessage> msgList) {
        this.msgList = msgList;
        if (adapter != null) {
            adapter.setMsgList(msgList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Needs onCreate to have run, because adapter is used without a null check. The null guard
     * only resets the field; the adapter keeps the list it was last given.
     */
    void updateMsg() {
        if (msgList == null) {
            msgList = new ArrayList<ChatMessage>();

        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Example: w=720, h=800 and a foot height of 120 px give a 680 px list placed above the foot
     * view, and a 720x800 main layout centred horizontally. If h is not larger than the foot
     * height, no layout is changed, though the size is still recorded.
     */
    void setWidthAndHeight(int w, int h) {
        viewWidth = w;
        viewHeight = h;
        if (msgLv == null) {
            return;
        }

        int listViewHeight = h - chatView.getActivity().getResources().getDimensionPixelSize(R.dimen.sgcsdk_chat_foot_height);
        if (listViewHeight > 0) {

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    listViewHeight);
            layoutParams.addRule(RelativeLayout.ABOVE, R.id.foot);
            msgLv.setLayoutParams(layoutParams);

            FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(w, h, Gravity.CENTER_HORIZONTAL);
            mainLayout.setLayoutParams(fl);
        }

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Saves the current draft back to the ChatView every time the dialog's window is detached.
        chatView.setInputTextFromDialog(inputEt.getText().toString());
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // getInputText must not return null, because its length places the cursor at the end of
        // the restored text.
        String text = chatView.getInputText();
        inputEt.setText(text);
        inputEt.setSelection(text.length());
        listViewScrollToEnd();
    }

    private void listViewScrollToEnd() {
        int len = adapter.getCount();
        if (len != 0) {

            // Posting delays the scroll to a later turn of this thread's message loop instead of
            // doing it during attach. The count is read again inside run, so messages added in the
            // meantime are included.
            Handler handler = new Handler();
            handler.post(new Runnable() {
                @Override
                public void run() {

                    msgLv.setSelection(adapter.getCount() - 1);
                }
            });

        }
    }

}
