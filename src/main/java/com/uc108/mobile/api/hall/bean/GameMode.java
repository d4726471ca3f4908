package com.uc108.mobile.api.hall.bean;

/** How a game is played (the older screens' copy of the game library's GameMode). */
public enum GameMode {
    MODE_CLASSIC, MODE_OPEN_ROOM
}
