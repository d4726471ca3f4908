package com.uc108.ctimageloader.data;

public class ImageData {
}
