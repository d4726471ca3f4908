/*
 * Looks up the device location on a background thread and applies it to the home page fragment on
 * the main thread. doInBackground asks the profile API for a location and blocks on a latch until
 * the listener answers or 3 s pass, then returns a City. onPostExecute compares that city with the
 * last located one and either reports the change or sets the location. When no city name came
 * back, it falls back to the last network city or, failing that, may show a location-failed
 * dialog. The fragment is held weakly, and a cleared reference skips all updates.
 */
package com.uc108.mobile.gamecenter.util;

import android.app.Dialog;
import android.os.AsyncTask;
import android.text.TextUtils;

import hall.common.app.modules.settings.HallSettings;

import com.uc108.hallcommonutils.utils.CommonUtilsInHall;
import com.uc108.hallcommonutils.utils.LogUtil;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.api.profile.ProfileApi;
import com.uc108.mobile.api.profile.bean.City;
import com.uc108.mobile.dialogmanager.DialogUtil;
import com.uc108.mobile.dialogmanager.bean.DialogBean;
import com.uc108.mobile.gamecenter.ui.fragment.NewHomePageFragment;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Starts a location lookup, waits up to 3 s for it, then updates the home fragment with whatever was
 * found.
 */
public class HomeLocationAsyncTask extends AsyncTask<Void, Integer, City> {
    /**
     * Held weakly so a running lookup does not keep a closed fragment alive; onPostExecute does
     * nothing once it has been cleared.
     */
    public WeakReference<NewHomePageFragment> fragmentRef;

    public HomeLocationAsyncTask(NewHomePageFragment fragment) {
        super();
        fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void onPostExecute(City city) {
        super.onPostExecute(city);
        // city is never null here, because doInBackground starts from a new City and the listener
        // only replaces it with another.
        LogUtil.i("dev", "city:" + city.getCityName() + "  " +city.getDistrictName()+" "+fragmentRef.get());
        if (fragmentRef.get() != null) {
            if (!TextUtils.isEmpty(city.getCityName())) {
                // A change is reported only when a previous city exists and differs from the new
                // one; with no previous city, or the same one, the new city is simply set. E.g.
                // last "A" and now "B" calls onLocateCityChanged with the old and new names.
                if (!TextUtils.isEmpty(ApiManager.getProfileApi().getLastLocateCity()) && !city.getCityName().equals(ApiManager.getProfileApi().getLastLocateCity())) {
                    //判断与上一次定位的城市不同
                    fragmentRef.get().onLocateCityChanged(ApiManager.getProfileApi().getLastLocateCity(),
                            ApiManager.getProfileApi().getLastLocateProvince(),
                            ApiManager.getProfileApi().getLastLocateDistrict(),
                            city.getProvinceName(), city.getCityName(), city.getDistrictName());
                } else {
                    fragmentRef.get().setLocation(city.getCityName(), city.getDistrictName());
                }
            } else {
                // No city name came back, so the last network city is used if there is one.
                String lastNetCity = ApiManager.getProfileApi().getLastNetCity();
                String lastNetDistrict = ApiManager.getProfileApi().getLastNetDistrict();
                if (!TextUtils.isEmpty(lastNetCity)) {
                    fragmentRef.get().switchToNetLocation();
                    fragmentRef.get().setLocation(lastNetCity, lastNetDistrict);
                } else {
                    // The failure dialog is considered only while the fail-checked flag is unset;
                    // when the fragment has already shown the dialog or the metadata switch is
                    // off, the flag is set so later runs skip this check.
                    if (!HallSettings.getInstance().isLocationFailChecked()) {
                        //判断定位失败框是否已经显示
                        if (!fragmentRef.get().isLocationFailDialogShown && CommonUtilsInHall.getShowPlaytogetherDataFromMetadata()) {
                            DialogBean mDialogBean = new DialogBean(DialogBean.DialogType.LOCATION_FAIL, 6, fragmentRef.get().getActivity()) {
                                @Override
                                public Dialog createDialog() {
                                    // createDialog runs later, when the dialog bean builds the
                                    // dialog, so it reads the fragment reference again at that
                                    // point.
                                    return fragmentRef.get().createLocationFailDialog();
                                }
                            };
                            if (DialogUtil.needShowDialog(mDialogBean)) {
                                mDialogBean.showDialog();
                            }
                        } else {
                            HallSettings.getInstance().setLocationFailChecked(true);
                        }
                    }

                    // With neither a located nor a network city, the fragment's location is
                    // cleared.
                    fragmentRef.get().setLocation("", "");
                }
            }
        }
    }

    @Override
    public City doInBackground(Void... params) {
        // The listener replaces it with a City of its whole answer.
        final AtomicReference<City> found = new AtomicReference<>(new City());
        // A single count, so the first onResult call releases the wait.
        final CountDownLatch latch = new CountDownLatch(1);

        // Only values the listener sets before the wait ends are counted on.
        ApiManager.getProfileApi().getLocation(new ProfileApi.LocationListener() {

            @Override
            public void onResult(String province, String cityName, String district, String countryName) {
                LogUtil.i("dev111", "local onResult:" + province + cityName + countryName);
                City city = new City();
                city.setProvinceName(province);
                city.setCityName(cityName);
                city.setDistrictName(district);
                // Set before countDown, so the value is in place when the await returns.
                found.set(city);
                latch.countDown();
            }
        });

        try {
            // Waits up to 3000 ms for the listener; an interrupt ends it early and returns what was
            // set so far.
            latch.await(3000, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // After a timeout this is still the City created at the start, with none of the listener's
        // values.
        return found.get();
    }

}
