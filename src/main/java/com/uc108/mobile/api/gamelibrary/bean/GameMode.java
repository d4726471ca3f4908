package com.uc108.mobile.api.gamelibrary.bean;

public class GameMode implements java.io.Serializable {
}
