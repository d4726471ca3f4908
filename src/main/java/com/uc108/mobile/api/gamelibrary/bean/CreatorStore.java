package com.uc108.mobile.api.gamelibrary.bean;

public class CreatorStore implements java.io.Serializable {
}
