package com.uc108.mobile.runtime;

/** The game screen in portrait; the orientation is set in the manifest. */
public class PlatformActivityV extends PlatformActivity {
}
