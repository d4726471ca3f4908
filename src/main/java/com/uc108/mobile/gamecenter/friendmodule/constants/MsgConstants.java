package com.uc108.mobile.gamecenter.friendmodule.constants;

public class MsgConstants {
}
