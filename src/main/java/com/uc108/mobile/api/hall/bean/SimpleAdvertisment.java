package com.uc108.mobile.api.hall.bean;

public class SimpleAdvertisment implements java.io.Serializable {
}
