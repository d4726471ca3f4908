/*
 * Serializable holder that pairs a package name with two dialog ids, exposed both as public fields
 * and through plain getters and setters. AppBean carries fields with the same two id names.
 */
package com.uc108.mobile.gamelibrary.bean;

import java.io.Serializable;

/**
 * 内置游戏参数封装类
 */

public class PowerDialogAppBean implements Serializable{
    public String gamePackageName;
    public int gameDialogId,gameSliverDialogId;

    public void setGamePackageName(String gamePackageName){
        this.gamePackageName = gamePackageName;
    }

    public void setGameDialogId(int gameDialogId){
        this.gameDialogId = gameDialogId;
    }

    public void setGameSliverDialogId(int gameSliverDialogId){
        this.gameSliverDialogId = gameSliverDialogId;
    }

    public String getGamePackageName(){
        return gamePackageName;
    }

    public int getGameDialogId(){
        return gameDialogId;
    }

    public int getGameSliverDialogId(){
        return gameSliverDialogId;
    }
}
