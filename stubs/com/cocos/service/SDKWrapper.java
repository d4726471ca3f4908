// Stand-in for the Cocos Creator service wrapper (com.cocos.service): no service SDKs are bundled, so every
// lifecycle call finds nothing to pass on.
package com.cocos.service;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

public final class SDKWrapper {
    private static final SDKWrapper INSTANCE = new SDKWrapper();

    private SDKWrapper() {
    }

    public static SDKWrapper shared() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onRestart() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    public void onLowMemory() {
    }

    public void onBackPressed() {
    }
}
