package com.uc108.mobile.basecontent.widget;

public class SystemBarTintManager {
}
