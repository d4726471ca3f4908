package com.uc108.mobile.api.gamelibrary.bean;

public class UpHall implements java.io.Serializable {
}
