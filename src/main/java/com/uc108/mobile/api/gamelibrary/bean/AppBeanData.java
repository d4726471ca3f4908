/*
 * Holds one library game, built from JSON by delegating to AppBean.getAppBean, and stores it as a
 * database row holding the package name plus a Java-serialized copy of the whole bean. Reading a
 * row deserializes that copy and copies its fields into this instance by reflection. Per-mode
 * display data sits in nested ClassicInfo and OpenRoomInfo objects, and mode support combines
 * flags set in code with the gamePlay text.
 */
package com.uc108.mobile.api.gamelibrary.bean;

import android.text.TextUtils;

import android.content.ContentValues;

import com.uc108.mobile.databasemanager.bean.BaseBean;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The data of one game of the game library, as the modules share it. In the database a game is
 * its package name and the serialized bean.
 */
public class AppBeanData extends BaseBean implements Cloneable {
    /**
     * The serialized_data bytes depend on this value; if it differs from the stored one,
     * readObject throws, parseContentValues catches it, and the bean is left unchanged.
     */
    private static final long serialVersionUID = 1L;

    public String appId;
    public String devId;
    public String gameName;
    public String subAppName;
    public String gameAbbreviation;
    public String gamePackageName;
    public String gameVersion;
    public String gameVersionCode;
    public String gameSize;
    public String gameChannelId;
    public String gameCenterUpdateTime;
    public String appLastModifyDatetime;
    public String appDetail;
    /** The game's rules text. */
    public String appRule;
    public String appCategory;
    public String keyword;
    public String titleLog;
    public String socialImg;
    public String socialVersionList;
    public String tcyAppDownloadLink;
    public String installedChannelPackage;
    public String gamePlay;
    public String h5Detail;
    public String h5GameUrl;
    public String md5;
    public String developerInfo;
    public String authorityInfo;
    public String privacyInfo;
    public String sourcePackageName;
    public String targetPackageName;
    public List<String> sourcePackageNameList;
    public List<String> screenShots = new ArrayList<>();
    public int appType;
    public int gameProperty;
    public int overlook;
    public int sort;
    public int launchCount;
    public int startNum;
    public boolean isSocialGame;
    public boolean isChangeTypeGame;
    public boolean isOff;
    public boolean isBlackGame;
    public boolean isMyBlackGame;
    public boolean isSupportH5Game;
    public boolean isTemplateGame;
    /**
     * Every object type held in these fields, and the mode infos, implements Serializable, which
     * getContentValues needs; a field of a non-serializable type would make writeObject throw and
     * the row be saved without serialized_data.
     */
    public CreatorEngineInfo creatorEngineInfo;
    public CreatorStore creatorStore;
    public List<PluginInfo> pluginInfoList;
    public InstallGame installGame;

    /**
     * These start as empty objects, so the getters return non-null unless a setter passes null.
     */
    private ClassicInfo classicInfo = new ClassicInfo();
    private OpenRoomInfo openRoomInfo = new OpenRoomInfo();
    /**
     * These are only ever set to true, by setSupport*Mode, or copied in by parseContentValues.
     */
    private boolean supportClassic;
    private boolean supportOpenRoom;

    /** What a game shows in one mode. */
    public static class ModeInfo implements Serializable, Cloneable {
        public String title;
        public String tcyTagList;
        public String backgroundImg;
        public String appNameArea;
        public String appIcon;
        public int adaptiveScreen;

        /**
         * Makes a shallow copy whose fields are Strings and ints only. Subclasses keep their own
         * type because Object.clone copies the runtime class. The catch cannot fire, since
         * Cloneable is implemented.
         */
        @Override
        public Object clone() {
            try {
                return super.clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static class ClassicInfo extends ModeInfo {
    }

    public static class OpenRoomInfo extends ModeInfo {
        public String imgList;
        public String openRoomNumberPeople;
        public String loadingImg;
        public int minRuleHappyCoin;
    }

    /** Parses a game of the library's JSON. */
    public static AppBeanData getAppBean(JSONObject json) {
        return AppBean.getAppBean(json);
    }

    public ClassicInfo getClassicInfo() {
        return classicInfo;
    }

    public void setClassicInfo(ClassicInfo classicInfo) {
        this.classicInfo = classicInfo;
    }

    public OpenRoomInfo getOpenRoomInfo() {
        return openRoomInfo;
    }

    public void setOpenRoomInfo(OpenRoomInfo openRoomInfo) {
        this.openRoomInfo = openRoomInfo;
    }

    public void setSupportClassicMode() {
        supportClassic = true;
    }

    public void setSupportOpenRoomMode() {
        supportOpenRoom = true;
    }

    /** Set by setSupport*Mode, or named in the library's GamePlay ("1" classic, "2" open room). */
    public boolean supportGameMode(GameMode mode) {
        String play = gamePlay == null ? "" : gamePlay;
        // Matches substrings of gamePlay, so "1,2" supports both modes, and "2" alone supports
        // only open room unless setSupportClassicMode was called. A null gamePlay counts as "". A
        // null mode gives false.
        return mode == GameMode.MODE_CLASSIC ? supportClassic || play.contains("1")
                : mode == GameMode.MODE_OPEN_ROOM && (supportOpenRoom || play.contains("2"));
    }

    /** The size as the library gives it, e.g. "45.5M"; "" when unknown. */
    public String getGameSize() {
        return TextUtils.isEmpty(gameSize) ? "" : gameSize;
    }

    /**
     * If serialization fails, the exception is printed and the row carries only package_name.
     */
    @Override
    public ContentValues getContentValues() {
        ContentValues cv = new ContentValues();
        cv.put("package_name", gamePackageName);
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(this);
            out.close();
            cv.put("serialized_data", bytes.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cv;
    }

    /** Reads the serialized bean back and takes over its fields. */
    @Override
    public void parseContentValues(ContentValues cv) {
        // A row without serialized_data leaves every field as it was.
        byte[] data = cv.getAsByteArray("serialized_data");
        if (data == null) {
            return;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data));
            Object stored = in.readObject();
            in.close();
            // Walks from the stored object's class up to, but not including, BaseBean, copying
            // every declared non-static field, private ones included. Classes that this instance
            // does not extend are skipped, so a stored subclass's extra fields are dropped, and
            // fields declared in BaseBean or above are never copied.
            for (Class<?> c = stored.getClass(); c != null && c != BaseBean.class; c = c.getSuperclass()) {
                if (!c.isInstance(this)) {
                    continue;
                }
                for (Field f : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(f.getModifiers())) {
                        f.setAccessible(true);
                        // This copies references, not deep copies; the objects were just made by
                        // readObject, so nothing else holds them.
                        f.set(this, f.get(stored));
                    }
                }
            }
        } catch (Exception e) {
            // A failure part-way keeps the fields copied so far and leaves the rest as they were.
            e.printStackTrace();
        }
    }

    public void setLaunchCount(int launchCount) {
        this.launchCount = launchCount;
    }
}
