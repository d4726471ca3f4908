package com.uc108.mobile.gamelibrary.sp;

public class GameLibraryConfigManager {
}
