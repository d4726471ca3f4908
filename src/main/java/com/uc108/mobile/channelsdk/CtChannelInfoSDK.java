package com.uc108.mobile.channelsdk;

public class CtChannelInfoSDK {
}
