/*
 * Stores chat messages for the signed-in user in one SQLite table keyed by msg_id, with one
 * database file per user. getInstance opens the file lazily for the current user, and setUser
 * closes it so that the next getInstance opens the new user's file. Every public read and write is
 * synchronized on the instance. Callers pass where clauses and argument arrays, and query returns
 * pages counted back from the newest message but ordered oldest first. Rows convert to ChatMessage
 * through read, with enums stored by name and bodies stored as JSON.
 */
package com.beldaro.chat.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.beldaro.chat.ctchatenum.ChatType;
import com.beldaro.chat.ctchatenum.Direct;
import com.beldaro.chat.ctchatenum.Status;
import com.beldaro.chat.ctchatenum.Type;
import com.beldaro.chat.model.ChatMessage;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天消息的本地库，每个登录用户一个。表message的conversation列为会话名（好友id），管家消息为ADMIN，按type_id分组。
 */
public class ChatDatabase extends SQLiteOpenHelper {
    public static final String ADMIN = "@admin";
    private static final String TABLE = "message";
    /**
     * Shared instance for the current user; it is null until the first getInstance call and again
     * after setUser.
     */
    private static ChatDatabase instance;
    /** 本地库所属的用户，null为未登录 */
    private static String user;

    private ChatDatabase(Context context, String name) {
        super(context, name, null, 1);
    }

    public static synchronized ChatDatabase getInstance(Context context) {
        if (instance == null) {
            // The file name is fixed when the instance is created, e.g. user "42" gets
            // "beldaro_chat_42.db" and no user gets "beldaro_chat.db"; the passed context matters
            // only on that first call.
            instance = new ChatDatabase(context.getApplicationContext(), user == null ? "beldaro_chat.db" : "beldaro_chat_" + user + ".db");
        }
        return instance;
    }

    /**
     * 换了登录用户时关闭上一个用户的库，之后用该用户自己的库
     */
    public static synchronized void setUser(String userId) {
        user = userId;
        // Closing the instance releases the old user's file, and clearing it makes the next
        // getInstance open the new one.
        if (instance != null) instance.close();
        instance = null;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (msg_id TEXT PRIMARY KEY, conversation TEXT, "
                + "from_id TEXT, to_id TEXT, msg_time INTEGER, type_id INTEGER, type TEXT, chat_type TEXT, "
                + "direct TEXT, status TEXT, is_read INTEGER, body TEXT, attribute TEXT)");
        // The index on (conversation, msg_time) matches the conversation filter and the time
        // ordering that query uses.
        db.execSQL("CREATE INDEX message_conversation ON " + TABLE + " (conversation, msg_time)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * SQLiteDatabase.replace removes any row with the same msg_id and inserts this one, so saving
     * a message twice keeps a single row.
     */
    public synchronized void replace(String conversation, ChatMessage msg) {
        ContentValues values = new ContentValues();
        values.put("msg_id", msg.msgId);
        values.put("conversation", conversation);
        values.put("from_id", msg.from);
        values.put("to_id", msg.to);
        values.put("msg_time", msg.msgTime);
        values.put("type_id", msg.typeId);
        // A null type is stored as TXT so that Type.valueOf in read always gets a name.
        values.put("type", msg.type == null ? Type.TXT.name() : msg.type.name());
        values.put("chat_type", msg.chatType == null ? null : msg.chatType.name());
        values.put("direct", msg.direct == null ? null : msg.direct.name());
        values.put("status", msg.status == null ? null : msg.status.name());
        // Stored as 1 or 0, and read treats only 1 as read.
        values.put("is_read", msg.read ? 1 : 0);
        values.put("body", msg.bodyToJson());
        values.put("attribute", msg.attributeJson == null ? null : msg.attributeJson.toString());
        getWritableDatabase().replace(TABLE, null, values);
    }

    public synchronized void delete(String msgId) {
        getWritableDatabase().delete(TABLE, "msg_id = ?", new String[]{msgId});
    }

    public synchronized long count(String where, String[] args) {
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"COUNT(*)"}, where, args,
                null, null, null);
        try {
            // Returns 0 if the cursor has no row.
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }

    public synchronized void markRead(String where, String[] args) {
        ContentValues values = new ContentValues();
        values.put("is_read", 1);
        getWritableDatabase().update(TABLE, values, where, args);
    }

    /**
     * 按时间倒序跳过offset条后取count条，返回时按时间正序
     */
    public synchronized List<ChatMessage> query(String where, String[] args, int offset, int count) {
        List<ChatMessage> list = new ArrayList<>();
        // Uses SQLite's "offset,count" limit form; e.g. offset 20 and count 20 skip the 20 newest
        // rows and take the next 20.
        Cursor cursor = getReadableDatabase().query(TABLE, null, where, args, null, null,
                "msg_time DESC", offset + "," + count);
        try {
            while (cursor.moveToNext()) {
                // Adding each row at index 0 reverses the descending cursor, so times 9, 7, 4 come
                // back as [4, 7, 9].
                list.add(0, read(cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * 不同的会话名（不含管家消息）
     */
    public synchronized List<String> conversationNames() {
        List<String> names = new ArrayList<>();
        // The distinct query returns each friend conversation name once and leaves out ADMIN rows.
        Cursor cursor = getReadableDatabase().query(true, TABLE, new String[]{"conversation"},
                "conversation != ?", new String[]{ADMIN}, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return names;
    }

    private static ChatMessage read(Cursor c) {
        ChatMessage msg = new ChatMessage();
        msg.msgId = c.getString(c.getColumnIndexOrThrow("msg_id"));
        msg.from = c.getString(c.getColumnIndexOrThrow("from_id"));
        msg.to = c.getString(c.getColumnIndexOrThrow("to_id"));
        msg.msgTime = c.getLong(c.getColumnIndexOrThrow("msg_time"));
        msg.typeId = c.getInt(c.getColumnIndexOrThrow("type_id"));
        // Type is stored non-null by replace, while chat type, direction and status may be null
        // and are checked before valueOf.
        msg.type = Type.valueOf(c.getString(c.getColumnIndexOrThrow("type")));
        String chatType = c.getString(c.getColumnIndexOrThrow("chat_type"));
        msg.chatType = chatType == null ? null : ChatType.valueOf(chatType);
        String direct = c.getString(c.getColumnIndexOrThrow("direct"));
        msg.direct = direct == null ? null : Direct.valueOf(direct);
        String status = c.getString(c.getColumnIndexOrThrow("status"));
        msg.status = status == null ? null : Status.valueOf(status);
        msg.read = c.getInt(c.getColumnIndexOrThrow("is_read")) == 1;
        msg.bodyFromJson(c.getString(c.getColumnIndexOrThrow("body")));
        String attribute = c.getString(c.getColumnIndexOrThrow("attribute"));
        try {
            // An unparsable attribute string leaves attributeJson null instead of failing the
            // whole read.
            msg.attributeJson = attribute == null ? null : new JSONObject(attribute);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return msg;
    }
}
