package com.uc108.ctimageloader.listener;

/** A CtControllerListener to subclass, as the advertisement callers do. */
public abstract class CtControllerCallBack implements CtControllerListener {
}
