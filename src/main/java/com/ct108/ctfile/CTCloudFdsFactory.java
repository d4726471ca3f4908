package com.ct108.ctfile;

public class CTCloudFdsFactory {
}
