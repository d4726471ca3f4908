/*
 * Locates the device once per round and shares the outcome with every listener waiting on it.
 * getLocationForResult queues a listener and posts requestFix to the main thread unless a fix is
 * already running. requestFix asks the system for one update with a 30 second timeout. resolve
 * geocodes the fix on a worker thread, and finish hands the result or the error to every queued
 * listener. lastLocation is volatile, so the getters read it from any thread.
 */
package com.uc108.mobile.gamecenter.profilemodule.request;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.mobile.api.profile.bean.City;
import com.uc108.mobile.gamecenter.profilemodule.cache.ProfileCacheManager;
import com.uc108.mobile.gamecenter.profilemodule.utils.ProfileConfigUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ct.tcy.location.TcyLocation;

/**
 * Locates the device with the system's network (else GPS) provider and turns the fix into
 * province, city and district with the Geocoder. Keeps the last fix and saves its area as the last
 * located one.
 */
public class HallLocationManager {
    /**
     * Error codes put into TcyLocation on failure; finish counts only error code 0 as success.
     */
    public static final int ERROR_NO_PROVIDER = 12;
    public static final int ERROR_NO_PERMISSION = 13;
    public static final int ERROR_NO_ADDRESS = 14;
    public static final int ERROR_TIMEOUT = 15;
    private static final long TIMEOUT_MS = 30 * 1000;

    /**
     * Set only by a successful finish and never cleared. Once a fix has succeeded, getLocation
     * with a listener answers from it without locating.
     */
    private volatile TcyLocation lastLocation;
    private final List<HallLocationListener> pending = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * True from the first queued request until finish. Together with fixStarted it decides whether
     * a new request only queues or posts another fix.
     */
    private boolean locating;
    // set once the posted fix request runs: a request whose post never ran (its looper was reset) doesn't hold later ones
    private boolean fixStarted;

    /** onResult with the area of the fix; onError with the failed TcyLocation (does nothing by default). */
    public abstract static class HallLocationListener {
        public abstract void onResult(String province, String city, String district, String address);

        public void onError(TcyLocation errorTcyLocation) {
        }
    }

    public static HallLocationManager getInstance() {
        return Holder.instance;
    }

    private static class Holder {
        static HallLocationManager instance = new HallLocationManager();
    }

    /** Answers from the last fix when there is one, else locates. */
    public void getLocation(HallLocationListener listener) {
        TcyLocation location = lastLocation;
        // A null listener skips the cache and starts a locate, just like locate().
        if (location != null && listener != null) {
            listener.onResult(location.getProvince(), location.getCity(), location.getDistrict(), location.getAddress());
            return;
        }
        getLocationForResult(listener);
    }

    /** Always locates anew. */
    public void getLocationForResult(HallLocationListener listener) {
        synchronized (pending) {
            if (listener != null) {
                pending.add(listener);
            }
            // A call only queues when a fix is both requested and running. Otherwise it posts
            // requestFix, so a second call made before the first post has run posts a second fix
            // request.
            if (locating && fixStarted) {
                return;
            }
            locating = true;
        }
        // Posted so that the system request and its timeout are both set up on the main thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                requestFix();
            }
        });
    }

    /** The ground-promotion (ditui) area: a fresh fix, kept as the ditui city. */
    public void getDtLocation(final HallLocationListener listener) {
        getLocationForResult(new HallLocationListener() {
            @Override
            public void onResult(String province, String city, String district, String address) {
                City dituiCity = new City();
                dituiCity.setProvinceName(province);
                dituiCity.setCityName(city);
                dituiCity.setDistrictName(district);
                // finish sets lastLocation before calling listeners, so these coordinates belong
                // to this same fix.
                dituiCity.setLatitude(getLatitude());
                dituiCity.setLongitude(getLongitude());
                ProfileCacheManager.getInstance().setDituiCity(dituiCity);
                if (listener != null) {
                    listener.onResult(province, city, district, address);
                }
            }

            @Override
            public void onError(TcyLocation errorTcyLocation) {
                if (listener != null) {
                    listener.onError(errorTcyLocation);
                }
            }
        });
    }

    /**
     * Refreshes lastLocation and the saved last area with no listener to tell.
     */
    public void locate() {
        getLocationForResult(null);
    }

    public double getLatitude() {
        TcyLocation location = lastLocation;
        return location == null ? 0 : location.getLatitude();
    }

    public double getLongitude() {
        TcyLocation location = lastLocation;
        return location == null ? 0 : location.getLongitude();
    }

    public String getProvince() {
        TcyLocation location = lastLocation;
        return location == null ? "" : location.getProvince();
    }

    public String getCity() {
        TcyLocation location = lastLocation;
        return location == null ? "" : location.getCity();
    }

    public String getDistrict() {
        TcyLocation location = lastLocation;
        return location == null ? "" : location.getDistrict();
    }

    @SuppressLint("MissingPermission")
    private void requestFix() {
        // From here until finish resets it, later getLocationForResult calls only queue.
        fixStarted = true;
        final LocationManager manager = (LocationManager) CtGlobalDataCenter.applicationContext.getSystemService(Context.LOCATION_SERVICE);
        String provider = null;
        if (manager != null) {
            // The network provider is tried first, and GPS only when network is off. A null
            // LocationManager, or both providers off, ends in ERROR_NO_PROVIDER.
            if (manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                provider = LocationManager.NETWORK_PROVIDER;
            } else if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                provider = LocationManager.GPS_PROVIDER;
            }
        }
        if (provider == null) {
            finish(new TcyLocation(ERROR_NO_PROVIDER, "no location provider"));
            return;
        }
        final LocationListener systemListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // One update is enough, so the listener is removed. Every pending callback on
                // mainHandler is also dropped, which cancels the timeout along with any other
                // posts queued there.
                manager.removeUpdates(this);
                mainHandler.removeCallbacksAndMessages(null);
                resolve(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        try {
            // Updates arrive on the main looper, the same thread as the timeout, so the update and
            // the timeout never run at the same time.
            manager.requestSingleUpdate(provider, systemListener, Looper.getMainLooper());
        } catch (SecurityException e) {
            finish(new TcyLocation(ERROR_NO_PERMISSION, "no location permission"));
            return;
        }
        // If no update arrives within 30 seconds, the system listener is removed and the waiting
        // callers get ERROR_TIMEOUT.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                manager.removeUpdates(systemListener);
                finish(new TcyLocation(ERROR_TIMEOUT, "location timeout"));
            }
        }, TIMEOUT_MS);
    }

    private void resolve(final Location location) {
        // Geocoder lookups can block, so they run on a new thread, and the result is posted back
        // to the main thread for finish.
        new Thread(new Runnable() {
            @Override
            public void run() {
                TcyLocation result;
                try {
                    List<Address> addresses = new Geocoder(CtGlobalDataCenter.applicationContext, Locale.CHINA)
                            .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (addresses == null || addresses.isEmpty()) {
                        result = new TcyLocation(ERROR_NO_ADDRESS, "no address for the location");
                    } else {
                        Address a = addresses.get(0);
                        // The admin area becomes the province, the locality the city and the
                        // sub-locality the district. Null parts become "", so listeners never get
                        // null strings.
                        String district = a.getSubLocality() != null ? a.getSubLocality() : "";
                        result = new TcyLocation(location.getLatitude(), location.getLongitude(),
                                a.getAdminArea() == null ? "" : a.getAdminArea(),
                                a.getLocality() == null ? "" : a.getLocality(), district,
                                a.getAddressLine(0) == null ? "" : a.getAddressLine(0));
                    }
                } catch (Exception e) {
                    // Any geocoder exception becomes ERROR_NO_ADDRESS with its message, or "null"
                    // when the exception has none.
                    result = new TcyLocation(ERROR_NO_ADDRESS, String.valueOf(e.getMessage()));
                }
                final TcyLocation r = result;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        finish(r);
                    }
                });
            }
        }).start();
    }

    private void finish(TcyLocation location) {
        List<HallLocationListener> listeners;
        synchronized (pending) {
            // The queue is copied and cleared under the lock, and listeners run after it is
            // released. A listener that calls getLocationForResult therefore waits for a new fix,
            // not this one.
            listeners = new ArrayList<>(pending);
            pending.clear();
            locating = false;
            fixStarted = false;
        }
        boolean ok = location.getErrorCode() == 0;
        if (ok) {
            // Only a success replaces lastLocation and the saved last area; an error keeps the
            // previous fix.
            lastLocation = location;
            ProfileConfigUtils.getInstance().setLastLocate(location.getProvince(), location.getCity(), location.getDistrict());
        }
        for (HallLocationListener listener : listeners) {
            if (ok) {
                listener.onResult(location.getProvince(), location.getCity(), location.getDistrict(), location.getAddress());
            } else {
                listener.onError(location);
            }
        }
    }
}
