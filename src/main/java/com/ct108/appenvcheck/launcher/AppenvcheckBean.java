package com.ct108.appenvcheck.launcher;

public class AppenvcheckBean {
}
