package com.ct108.tcysdk.tools;

import android.content.Context;
import android.os.Environment;

import com.beldaro.chat.BeldaRoConversation;
import com.ct108.tcysdk.data.struct.FriendData;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** Helpers of the friend screens. */
public class Tools {

    public static boolean isExitsSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The resource id of that type ("id", "anim", ...) and name in the app; 0 when none. */
    public static int getIdByName(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /** Null, empty or only blanks. */
    public static boolean isStringEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }

    /**
     * Puts friend into the list by its order (online before offline, then by shown name) and
     * returns its position.
     */
    public static int insertFriendData(FriendData friend, List<FriendData> list) {
        int position = 0;
        while (position < list.size() && FRIEND_ORDER.compare(list.get(position), friend) <= 0) {
            position++;
        }
        list.add(position, friend);
        return position;
    }

    private static final Comparator<FriendData> FRIEND_ORDER = new Comparator<FriendData>() {
        @Override
        public int compare(FriendData a, FriendData b) {
            boolean aOnline = a.State != FriendData.STATE_OFFLINE;
            boolean bOnline = b.State != FriendData.STATE_OFFLINE;
            if (aOnline != bOnline) {
                return aOnline ? -1 : 1;
            }
            return String.valueOf(a.getShowName()).compareTo(String.valueOf(b.getShowName()));
        }
    };

    /** Newest chat first. */
    public static void sortConversationByLastChatTime(List<BeldaRoConversation> conversations) {
        if (conversations == null) {
            return;
        }
        Collections.sort(conversations, new Comparator<BeldaRoConversation>() {
            @Override
            public int compare(BeldaRoConversation a, BeldaRoConversation b) {
                return Long.compare(b.getLastMessageTime(), a.getLastMessageTime());
            }
        });
    }
}
