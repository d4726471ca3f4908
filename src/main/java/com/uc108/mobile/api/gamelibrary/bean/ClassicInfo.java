package com.uc108.mobile.api.gamelibrary.bean;

public class ClassicInfo implements java.io.Serializable {
}
