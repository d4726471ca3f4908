package com.uc108.mobile.appdata;

import com.uc108.mobile.appdata.bean.Location;

/** App-wide data that the hall shares with its web pages and games: the user's location. */
public class DataCenterHelper {
    private static final DataCenterHelper INSTANCE = new DataCenterHelper();
    private Location location;

    public static DataCenterHelper getInstance() {
        return INSTANCE;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }
}
