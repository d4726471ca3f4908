package com.uc108.mobile.gamecenter.profilemodule.widget.jazzyviewpager;

public class JazzyViewPager {
}
