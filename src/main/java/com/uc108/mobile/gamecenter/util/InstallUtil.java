package com.uc108.mobile.gamecenter.util;

/** The old name of ApkInstaller. */
public class InstallUtil extends ApkInstaller {
}
