package com.uc108.mobile.api.gamelibrary.bean;

/** How a game is played: classic rooms, or rooms that players open themselves. */
public enum GameMode {
    MODE_CLASSIC, MODE_OPEN_ROOM
}
