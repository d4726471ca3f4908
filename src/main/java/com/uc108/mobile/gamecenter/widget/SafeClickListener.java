package com.uc108.mobile.gamecenter.widget;

import android.view.View;

/** Click listener type of the older game lists' buttons. */
public abstract class SafeClickListener implements View.OnClickListener {
}
