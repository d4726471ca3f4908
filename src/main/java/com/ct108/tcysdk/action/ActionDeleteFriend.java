package com.ct108.tcysdk.action;

public class ActionDeleteFriend {
}
