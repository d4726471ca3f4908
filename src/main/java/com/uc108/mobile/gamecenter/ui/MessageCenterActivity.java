/*
 * Lists all stored messages and lets the user delete them all. Opening the screen clears the
 * unclicked-new-message preference and marks every message read in AppDataDao before loading the
 * list. Deleting all clears the in-memory list and the stored messages, refreshes the adapter and
 * broadcasts "MESSAGE_DEL_ALL" through HallBroadcastManager. Back closes the screen with a custom
 * exit animation.
 */
package com.uc108.mobile.gamecenter.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.uc108.mobile.api.friend.bean.Message;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.basecontent.dialog.HallAlertDialog;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.dao.AppDataDao;
import com.uc108.mobile.gamecenter.download.HallBroadcastManager;
import com.uc108.mobile.gamecenter.ui.adapter.MessageAdapter;
import com.uc108.mobile.gamecenter.util.AppPreferences;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterActivity extends BaseActivity {

    private ListView messageList;
    private List<Message> messages = new ArrayList<>();
    private MessageAdapter messageAdapter;
    private ImageButton backButton;
    private ImageButton deleteButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);

        // These flags are cleared before loadMessages runs, so marking is done as soon as the
        // screen opens, not when a message is tapped.
        AppPreferences.getInstance().setHasNewMessageUnClick(false);
        AppDataDao.markAllMessagesRead();

        initViews();
        loadMessages();
    }

    private void initViews() {
        messageList = (ListView) findViewById(R.id.message_lv);
        backButton = (ImageButton) findViewById(R.id.ibtn_back);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MessageCenterActivity.this.finish();
                // overridePendingTransition must follow finish directly to replace the default
                // exit animation.
                MessageCenterActivity.this.overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
            }
        });

        deleteButton = (ImageButton) findViewById(R.id.del_itbn);
        deleteButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showDeleteAllDialog();
            }
        });

    }

    private void loadMessages() {
        messages = AppDataDao.getAllMessages();
        messageAdapter = new MessageAdapter(this, messages);
        messageList.setAdapter(messageAdapter);
        // Scrolls to the last row; with no messages the position passed is -1.
        messageList.setSelection(messageAdapter.getCount() - 1);
    }

    private void showDeleteAllDialog() {
        HallAlertDialog.Builder deleteDialogBuilder = new HallAlertDialog.Builder(mContext);
        deleteDialogBuilder.setDescription("是否要删除所有消息");
        deleteDialogBuilder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(
                    DialogInterface dialog, int which) {
                // The list handed to the adapter is cleared in place before notifyDataSetChanged.
                // The stored messages are removed too, so reopening the screen also shows an empty
                // list.
                messages.clear();
                AppDataDao.clearMessages();
                messageAdapter.notifyDataSetChanged();
                Intent intent = new Intent("MESSAGE_DEL_ALL");
                HallBroadcastManager.getInstance().sendBroadcast(intent);
            }
        });
        deleteDialogBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel and dismissal only log; nothing is deleted.
                LogUtil.d("setNegativeButton");
            }
        });
        deleteDialogBuilder.setOncancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                LogUtil.d("setOncancelListener");
            }
        });
        deleteDialogBuilder.show();

    }

}
