package com.uc108.ctimageloader;

public class HallFrescoImageLoader {
}
