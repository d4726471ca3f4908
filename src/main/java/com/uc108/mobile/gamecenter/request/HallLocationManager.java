/*
 * Resolves the user's city and a "province,city,district" string through the AMap location proxy.
 * It keeps the city in memory on the singleton and saves both values through HallConfigManager.
 * getLocation and getDtLocation answer at once from the in-memory city or the saved district
 * string. Otherwise they start a location request, and HallLocationListener handles the fix,
 * stores the results and calls onResult. locate only fills that cache, using a listener that
 * ignores the result.
 */
package com.uc108.mobile.gamecenter.request;

import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.application.HallApplication;
import com.uc108.mobile.gamecenter.constants.HallConfigManager;
import com.uc108.mobile.gamecenter.util.CommonUtil;
import com.uc108.mobile.basecontent.utils.LogUtil;

public class HallLocationManager {

	private static HallLocationManager mLocationManager;
	private String mLocation;
	/**
	 * Created from the application context when the singleton is first built, and shared by every
	 * request it starts.
	 */
	private LocationManagerProxy mLocationManagerProxy = LocationManagerProxy.getInstance(HallApplication.getGlobalContext());

	public static HallLocationManager getInstance() {
		if (mLocationManager == null) {
			mLocationManager = new HallLocationManager();
		}
		return mLocationManager;
	}

	/**
	 * Subclasses must supply onResult and may override onError. The plain android.location
	 * callbacks here only log.
	 */
	public abstract static class HallLocationListener implements AMapLocationListener {

		@Override
		public void onLocationChanged(Location location) {
			LogUtil.i("onLocationChanged:" + location);
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
			LogUtil.i("onStatusChanged:");
		}

		@Override
		public void onProviderEnabled(String provider) {
			LogUtil.i("onProviderEnabled:");
		}

		@Override
		public void onProviderDisabled(String provider) {
			LogUtil.i("onProviderDisabled:");
		}

		@Override
		public void onLocationChanged(AMapLocation amapLocation) {
			LogUtil.i("onLocationChanged:");
			if (amapLocation != null) {
				// A nonzero error code calls onError and leaves the cached and saved values
				// untouched.
				if (amapLocation.getAMapException().getErrorCode() != 0) {
					onError();
					LogUtil.e("locate error! code:" + amapLocation.getAMapException().getErrorCode());
				} else {
					LogUtil.e(amapLocation.getAMapException().getErrorCode() + " " + amapLocation.getAMapException().getErrorMessage() + " dtLocation:"
							+ amapLocation.getProvince() + "," + amapLocation.getCity() + "," + amapLocation.getDistrict());
					// The city is cached, the district string saved and onResult called only when
					// both city and district are non-empty. Example: province "P", city "C" and
					// district "D" give "P,C,D". Otherwise the city falls back to R.string.ct_city
					// and onResult is not called.
					if (!TextUtils.isEmpty(amapLocation.getCity()) && !TextUtils.isEmpty(amapLocation.getDistrict())) {
						HallLocationManager.getInstance().mLocation = amapLocation.getCity();
						String dtLocation = amapLocation.getProvince() + "," + amapLocation.getCity() + "," + amapLocation.getDistrict();
						HallConfigManager.getInstance().setLastDtLocateLocation(dtLocation);
						onResult(HallLocationManager.getInstance().mLocation, dtLocation);
					} else {
						HallLocationManager.getInstance().mLocation = CommonUtil.getString(R.string.ct_city);
					}
					// The last city is saved in both branches, either the real one or the
					// fallback.
					HallConfigManager.getInstance().setLastLocateLocation(HallLocationManager.getInstance().mLocation);
				}
			}
		}

		abstract public void onResult(String city, String dtLocation);

		public void onError() {

		}

	}

	public void getLocation(HallLocationListener listener) {
		// A cached city answers at once, with dtLocation passed as null.
		if (!TextUtils.isEmpty(mLocation)) {
			listener.onResult(mLocation,null);
		} else {
			mLocationManagerProxy.requestLocationData("lbs", -1, 15, listener);
			// The request is sent first and GPS is enabled afterwards. Results arrive later
			// through the listener's onLocationChanged.
			mLocationManagerProxy.setGpsEnable(true);
		}
	}

	public void getDtLocation(HallLocationListener listener) {
		String dtLocation = HallConfigManager.getInstance().getLastDtLocateLocation();
		LogUtil.e("dtLocation:" + dtLocation);
		// The district string is read from saved config, but mLocation lives only in memory. The
		// city passed here can therefore be null if no fix has arrived in this process yet.
		if (!TextUtils.isEmpty(dtLocation)) {
			listener.onResult(mLocation, dtLocation);
		} else {
			mLocationManagerProxy.requestLocationData("lbs", -1, 15, listener);
			mLocationManagerProxy.setGpsEnable(true);
		}
	}

	/**
	 * Fire-and-forget call that only fills the cached and saved location for later getLocation or
	 * getDtLocation calls.
	 */
	public void locate() {
		getLocation(new HallLocationListener() {

			@Override
			public void onResult(String city, String dtLocation) {

			}

			@Override
			public void onError() {

			}

		});
	}

}
