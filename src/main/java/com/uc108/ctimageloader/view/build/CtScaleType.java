package com.uc108.ctimageloader.view.build;

public enum CtScaleType {
}
