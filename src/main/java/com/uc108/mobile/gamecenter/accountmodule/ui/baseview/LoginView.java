package com.uc108.mobile.gamecenter.accountmodule.ui.baseview;

public interface LoginView {
}
