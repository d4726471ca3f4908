/*
 * Hands out one shared implementation per module API by loading a class named in a string constant
 * and instantiating it reflectively, so this module needs no compile-time reference to the
 * implementations. Each getter reads a final static field of its own private holder class, which
 * the JVM initializes on that getter's first call, once and thread-safely; later calls return the
 * same object, or the same null if creation failed.
 */
package com.uc108.mobile.api.apimanager;

import com.uc108.mobile.api.account.AccountApi;
import com.uc108.mobile.api.friend.FriendApi;
import com.uc108.mobile.api.gamelibrary.GameApi;
import com.uc108.mobile.api.hall.HallApi;
import com.uc108.mobile.api.profile.ProfileApi;

public class ApiManager {
    /**
     * These names must match the implementation classes exactly; a rename or move still compiles
     * here and shows up only when the lookup fails at runtime.
     */
    private final static String IMPL_CLASS_NAME_HALL = "com.uc108.mobile.gamecenter.api.HallApiImpl";
    private final static String IMPL_CLASS_NAME_FRIEND = "com.uc108.mobile.gamecenter.friendmodule.api.FriendApiImpl";
    private final static String IMPL_CLASS_NAME_ACCOUNT = "com.uc108.mobile.gamecenter.accountmodule.api.AccountApiImpl";
    private final static String IMPL_CLASS_NAME_PROFILE = "com.uc108.mobile.gamecenter.profilemodule.api.ProfileApiImpl";
    private final static String IMPL_CLASS_NAME_GAME = "com.uc108.mobile.gamelibrary.api.GameApiImpl";
    public static HallApi getHallApi(){
        return HallApiIns.INSTANCE;
    }
    public static FriendApi getFriendApi(){
        return FriendApiIns.INSTANCE;
    }
    public static AccountApi getAccountApi(){
        return AccountApiIns.INSTANCE;
    }
    public static ProfileApi getProfileApi(){
        return ProfileApiIns.INSTANCE;
    }
    public static GameApi getGameApi(){
        return GameLibraryIns.INSTANCE;
    }
    /**
     * INSTANCE is final and set during class initialization, so a failed first attempt is never
     * retried and the getter returns null for the rest of the process.
     */
    private static class HallApiIns {
        private final static HallApi INSTANCE = createInstance();
        private  static HallApi createInstance(){
            HallApi instance = null;
            try {
                // newInstance needs an accessible no-argument constructor; the cast sits inside
                // the try, so a class that does not implement HallApi also lands in the catch and
                // yields null.
                instance = (HallApi) Class.forName(IMPL_CLASS_NAME_HALL).newInstance();
            } catch (Exception e) {
                // Only Exception is caught; an Error thrown while loading or constructing escapes,
                // fails the holder's initialization, and later getter calls then throw
                // NoClassDefFoundError.
                e.printStackTrace();
            }
            return instance;
        }
    }
    private static class FriendApiIns {
        private final static FriendApi INSTANCE = createInstance();
        private  static FriendApi createInstance(){
            FriendApi instance = null;
            try {
                instance = (FriendApi) Class.forName(IMPL_CLASS_NAME_FRIEND).newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return instance;
        }
    }
    private static class AccountApiIns {
        private final static AccountApi INSTANCE = createInstance();
        private  static AccountApi createInstance(){
            AccountApi instance = null;
            try {
                instance = (AccountApi) Class.forName(IMPL_CLASS_NAME_ACCOUNT).newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return instance;
        }
    }
    private static class ProfileApiIns {
        private final static ProfileApi INSTANCE = createInstance();
        private  static ProfileApi createInstance(){
            ProfileApi instance = null;
            try {
                instance = (ProfileApi) Class.forName(IMPL_CLASS_NAME_PROFILE).newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return instance;
        }
    }
    private static class GameLibraryIns {
        private final static GameApi INSTANCE = createInstance();
        private  static GameApi createInstance(){
            GameApi instance = null;
            try {
                instance = (GameApi) Class.forName(IMPL_CLASS_NAME_GAME).newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return instance;
        }
    }




}
