package com.uc108.mobile.runtime;

/** The game screen in landscape; the orientation is set in the manifest. */
public class PlatformActivityH extends PlatformActivity {
}
