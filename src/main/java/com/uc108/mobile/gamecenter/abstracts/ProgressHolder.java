package com.uc108.mobile.gamecenter.abstracts;

/**
 * A progress indication that runs on its own; its Stopper ends it (the login screen stops one
 * when the app exits).
 */
public class ProgressHolder {
    public interface Stopper {
        void stop();
    }
}
