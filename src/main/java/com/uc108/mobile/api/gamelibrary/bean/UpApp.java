package com.uc108.mobile.api.gamelibrary.bean;

public class UpApp implements java.io.Serializable {
}
