package com.uc108.mobile.gamecenter.profilemodule.ui;

public class LoadBuildinZipActivity {
}
