package com.uc108.ctimageloader.model;

public class CtImageSize {
}
