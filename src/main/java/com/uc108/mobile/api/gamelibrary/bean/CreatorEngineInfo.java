package com.uc108.mobile.api.gamelibrary.bean;

public class CreatorEngineInfo implements java.io.Serializable {
}
