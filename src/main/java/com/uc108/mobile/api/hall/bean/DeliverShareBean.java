package com.uc108.mobile.api.hall.bean;

public class DeliverShareBean implements java.io.Serializable {
}
