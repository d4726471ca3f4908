package com.uc108.mobile.appdata.bean;

public class Location {
}
