package com.uc108.mobile.gamelibrary.request;

public class GameDataHandling {
}
