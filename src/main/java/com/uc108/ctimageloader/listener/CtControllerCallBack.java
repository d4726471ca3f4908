package com.uc108.ctimageloader.listener;

public interface CtControllerCallBack {
}
