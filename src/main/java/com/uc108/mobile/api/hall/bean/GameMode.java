package com.uc108.mobile.api.hall.bean;

public class GameMode implements java.io.Serializable {
}
