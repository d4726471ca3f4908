package com.ct108.ctfile;

public class CTCloudFdsFactory {

    /** A new client of the cloud file store. */
    public static CTCloudFds getCTCloudFdsInstance() {
        return new CTCloudFds();
    }
}
