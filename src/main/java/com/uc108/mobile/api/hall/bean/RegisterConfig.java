package com.uc108.mobile.api.hall.bean;

public class RegisterConfig implements java.io.Serializable {
}
