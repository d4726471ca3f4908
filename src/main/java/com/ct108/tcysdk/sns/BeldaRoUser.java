package com.ct108.tcysdk.sns;

/** The user the chat session belongs to (null when none is open). */
public class BeldaRoUser {
    private static volatile String currentUserId;

    public static String getCurrentUserId() {
        return currentUserId;
    }

    static void setCurrentUserId(String userId) {
        currentUserId = userId;
    }
}
