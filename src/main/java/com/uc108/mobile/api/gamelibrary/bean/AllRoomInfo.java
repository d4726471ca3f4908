package com.uc108.mobile.api.gamelibrary.bean;

public class AllRoomInfo implements java.io.Serializable {
}
