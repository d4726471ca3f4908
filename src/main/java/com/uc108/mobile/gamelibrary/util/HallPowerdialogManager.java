package com.uc108.mobile.gamelibrary.util;

import com.uc108.mobile.gamelibrary.bean.PowerDialogAppBean;
import com.uc108.mobile.gamelibrary.bean.PowerDialogBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The power dialogs of the last config answer: login dialogs, and game dialogs split into those
 * aimed at game tags (type lists) and those aimed at single games (single lists, with the game to
 * dialog id maps that GameUtils fills).
 */
public class HallPowerdialogManager {
    public static List<PowerDialogBean> loginDialogList = new ArrayList<>();
    public static List<PowerDialogBean> loginSliverDialogList = new ArrayList<>();
    public static List<PowerDialogBean> typeGameClickDialogList = new ArrayList<>();
    public static List<PowerDialogBean> singleGameClickDialogList = new ArrayList<>();
    public static List<PowerDialogBean> typeGameSliverDialogList = new ArrayList<>();
    public static List<PowerDialogBean> singleGameSliverDialogList = new ArrayList<>();
    public static HashMap<String, PowerDialogAppBean> gameAppBeanMap = new HashMap<>();
    public static HashMap<String, PowerDialogAppBean> gameSliverAppBeanMap = new HashMap<>();

    /** Empties every list, before a new config is asked for. */
    public static void initPowerDialogList() {
        loginDialogList.clear();
        loginSliverDialogList.clear();
        typeGameClickDialogList.clear();
        singleGameClickDialogList.clear();
        typeGameSliverDialogList.clear();
        singleGameSliverDialogList.clear();
        gameAppBeanMap.clear();
        gameSliverAppBeanMap.clear();
    }

    public static void dealWithGamePowerDialogBean(List<PowerDialogBean> gameDialogs) {
        split(gameDialogs, typeGameClickDialogList, singleGameClickDialogList);
    }

    public static void dealWithGameSliverPowerDialogBean(List<PowerDialogBean> gameSliverDialogs) {
        split(gameSliverDialogs, typeGameSliverDialogList, singleGameSliverDialogList);
    }

    private static void split(List<PowerDialogBean> dialogs, List<PowerDialogBean> typeList, List<PowerDialogBean> singleList) {
        typeList.clear();
        singleList.clear();
        if (dialogs == null) {
            return;
        }
        for (PowerDialogBean bean : dialogs) {
            if (bean == null) {
                continue;
            }
            if (bean.getGameTagList() != null && !bean.getGameTagList().isEmpty()) {
                typeList.add(bean);
            } else if (bean.getGamePackegeNameList() != null && !bean.getGamePackegeNameList().isEmpty()) {
                singleList.add(bean);
            }
        }
    }
}
