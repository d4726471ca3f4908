package com.uc108.mobile.gamecenter.profilemodule.widget.scrollvp;

public class ObservableRelativeLayout {
}
