/*
 * Single-method callback whose onSuccess takes no arguments and returns nothing.
 */
package com.ct108.tcysdk.listener;

public interface OnUpdateInviteCallback {
	public void onSuccess();
}
