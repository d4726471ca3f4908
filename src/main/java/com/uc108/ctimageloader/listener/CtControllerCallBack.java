package com.uc108.ctimageloader.listener;

/** A CtControllerListener, as the advertisement callers name it. */
public interface CtControllerCallBack extends CtControllerListener {
}
