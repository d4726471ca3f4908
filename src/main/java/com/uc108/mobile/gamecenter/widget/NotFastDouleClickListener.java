package com.uc108.mobile.gamecenter.widget;

import android.view.View;

/**
 * Click listener of download buttons; the subclass's onClick checks for fast double taps itself.
 */
public abstract class NotFastDouleClickListener implements View.OnClickListener {
}
