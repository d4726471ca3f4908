/*
 * Keeps the signed-in user's friend invitations in memory and writes them to SharedPreferences as
 * a Gson JSON array under "invites_" plus the user id. Every method reaches the list through
 * list(), which reloads it whenever the signed-in user id differs from the one it was loaded for,
 * so switching accounts swaps lists. The public methods are synchronized on the class and hand out
 * a copy of the list or single entries, and each change is written back.
 */
package com.ct108.tcysdk.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.ct108.tcysdk.data.struct.InviteFriendData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.uc108.gamecenter.commondata.CtGlobalDataCenter;

import java.util.ArrayList;
import java.util.List;

/** The invitations received by the signed-in user, newest first, kept on the device. */
public class GlobalDataOperator {
    private static final String PREFS = "tcysdk_invites";
    /**
     * Cached list of the user in loadedFor; null until the first call.
     */
    private static List<InviteFriendData> invites;
    /**
     * Starts at -1, but the null check on invites already forces the first load.
     */
    private static int loadedFor = -1;

    private static synchronized List<InviteFriendData> list() {
        int userId = GlobalData.UserBasicInfo.getUserID();
        if (invites == null || loadedFor != userId) {
            invites = new ArrayList<InviteFriendData>();
            loadedFor = userId;
            SharedPreferences prefs = prefs();
            // Without an application context or a stored entry, the user starts with an empty
            // list.
            String json = prefs == null ? null : prefs.getString("invites_" + userId, null);
            if (json != null) {
                try {
                    List<InviteFriendData> stored = new Gson().fromJson(json, new TypeToken<ArrayList<InviteFriendData>>() {
                    }.getType());
                    if (stored != null) {
                        invites.addAll(stored);
                    }
                } catch (RuntimeException ignored) {
                }
            }
        }
        return invites;
    }

    private static SharedPreferences prefs() {
        Context context = CtGlobalDataCenter.applicationContext;
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static synchronized void save() {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            // Saves under loadedFor, the account the list was loaded for; apply() writes
            // asynchronously.
            prefs.edit().putString("invites_" + loadedFor, new Gson().toJson(invites)).apply();
        }
    }

    /** Replaces the list with the server's (newest first); what the user already saw stays read. */
    public static synchronized void setInviteList(List<InviteFriendData> fresh) {
        // Copies the old entries first because invites is cleared next; list() also makes sure the
        // cache belongs to the current user before it is replaced.
        List<InviteFriendData> old = new ArrayList<InviteFriendData>(list());
        invites.clear();
        // Keeps the order of fresh and only carries the read mark over by FriendId, e.g. old {A
        // read, B unread} with fresh [C, A] gives C unread and A read.
        for (InviteFriendData data : fresh) {
            InviteFriendData before = find(old, data.FriendId);
            if (before != null && "1".equals(before.isRead)) {
                data.isRead = "1";
            }
            invites.add(data);
        }
        save();
    }

    private static InviteFriendData find(List<InviteFriendData> from, String friendId) {
        for (InviteFriendData data : from) {
            // The first match wins, and a null friendId never matches because equals(null) is
            // false.
            if (data.FriendId != null && data.FriendId.equals(friendId)) {
                return data;
            }
        }
        return null;
    }

    public static synchronized List<InviteFriendData> getAllInviteFriendDataList() {
        // A copy, so callers cannot reorder the cache, though the entries themselves are shared.
        return new ArrayList<InviteFriendData>(list());
    }

    public static synchronized InviteFriendData getInviteFriendData(String friendId) {
        return find(list(), friendId);
    }

    /** The name of the newest unread invitation, "" when all are read. */
    public static synchronized String getLastInviteDataName() {
        // Walks from the front, so with the list newest first the first unread entry is the newest
        // one.
        for (InviteFriendData data : list()) {
            if (!"1".equals(data.isRead)) {
                return data.FriendName == null ? "" : data.FriendName;
            }
        }
        return "";
    }

    public static synchronized void makeInviteListRead() {
        for (InviteFriendData data : list()) {
            data.isRead = "1";
        }
        save();
    }

    /** Sets the state of friendId's invitation ("1" accepted, "2" refused, "3" expired). */
    public static synchronized void updateInviteData(String friendId, String state) {
        InviteFriendData data = find(list(), friendId);
        // An unknown friendId changes nothing and skips the save.
        if (data != null) {
            data.State = state;
            save();
        }
    }
}
