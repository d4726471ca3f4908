/*
 * Holds the Intent extra key that carries the voice version in the data-report broadcasts.
 */
package com.uc108.mobile.ctgamevoice;

public class CtGameVoiceKey {

    public static final String VOICE_VERSION = "voice_version";
}
