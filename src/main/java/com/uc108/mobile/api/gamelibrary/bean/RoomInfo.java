package com.uc108.mobile.api.gamelibrary.bean;

public class RoomInfo implements java.io.Serializable {
}
