package com.uc108.mobile.api.gamelibrary.bean;

public class OpenRoomInfo implements java.io.Serializable {
}
