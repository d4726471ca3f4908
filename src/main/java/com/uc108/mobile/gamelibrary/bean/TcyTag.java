package com.uc108.mobile.gamelibrary.bean;

public class TcyTag {
}
