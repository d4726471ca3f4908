package com.uc108.mobile.api.hall.bean;

public class Share implements java.io.Serializable {
}
