package com.uc108.ctimageloader.database;

public class PortraitImageDataOperator {
}
