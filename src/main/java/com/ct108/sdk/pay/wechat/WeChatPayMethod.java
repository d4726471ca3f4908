package com.ct108.sdk.pay.wechat;

public class WeChatPayMethod {
}
