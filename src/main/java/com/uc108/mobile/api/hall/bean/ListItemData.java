package com.uc108.mobile.api.hall.bean;

public class ListItemData implements java.io.Serializable {
}
