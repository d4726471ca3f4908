/*
 * Looks up the device's city off the main thread and hands the result to a home-page fragment.
 * doInBackground calls fetchLocation, which asks the profile API for a location and blocks for at
 * most 3 seconds. onPostExecute then runs on the UI thread. It compares the result with the last
 * located city and, when no city was found, falls back to the last network city or a one-time
 * location-fail dialog. The fragment is held only weakly and re-read from the reference at each
 * use.
 */
package com.uc108.mobile.gamecenter.util;

import android.app.Dialog;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.uc108.hallcommonutils.utils.CommonUtilsInHall;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.api.profile.ProfileApi;
import com.uc108.mobile.api.profile.bean.City;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.dialogmanager.DialogUtil;
import com.uc108.mobile.dialogmanager.bean.DialogBean;
import com.uc108.mobile.gamecenter.ui.fragment.NewHomePageFragment;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public class CityLocateTask extends AsyncTask<Void, Void, City> {
    /**
     * A weak reference, so a pending task does not keep a closed fragment alive; onPostExecute
     * stops when it has been cleared.
     */
    private WeakReference<NewHomePageFragment> fragmentRef;

    
    public CityLocateTask( NewHomePageFragment fragBase) {
        this.fragmentRef = new WeakReference<NewHomePageFragment>(fragBase);
    }
    
    @Override
    protected void onPostExecute(City city) {
        super.onPostExecute(city);
        // The city is never null here, because fetchLocation starts from a non-null placeholder,
        // so this log runs even after a timeout.
        LogUtil.i("locdev", "city:" + city.getCityName() + "  " + city.getDistrictName()+ " "  + fragmentRef.get());
        if(fragmentRef.get() == null){
            return;
        }
        
        if(!TextUtils.isEmpty(city.getCityName())){
            // A change dialog appears only when a previous city is stored and differs; e.g. a
            // stored city of A and a new city of B shows the old and new locations, while an empty
            // stored city or an equal one goes straight to onCityChanged.
            if(!TextUtils.isEmpty(ApiManager.getProfileApi().getLastLocateCity()) && !city.getCityName().equals(ApiManager.getProfileApi().getLastLocateCity())){
                fragmentRef.get().showLocationChangeDialog(ApiManager.getProfileApi().getLastLocateCity(),ApiManager.getProfileApi().getLastLocateProvince(),ApiManager.getProfileApi().getLastLocateDistrict(), city.getProvinceName(),city.getCityName(),city.getDistrictName());
            }else{
                fragmentRef.get().onCityChanged(city.getCityName(), city.getDistrictName());
            }
        }else{
            String lastNetCity = ApiManager.getProfileApi().getLastNetCity();
            String lastNetDistrict = ApiManager.getProfileApi().getLastNetDistrict();
            if(!TextUtils.isEmpty(lastNetCity)){
                    fragmentRef.get().showCityIntervention();
                    fragmentRef.get().onCityChanged(lastNetCity, lastNetDistrict);
            }else {
                // Once the fail dialog has been shown, this step is skipped and only the empty
                // city is reported below.
                if(!AppPreferences.getInstance().isHasShowedLocationFail()){
                    // The dialog is queued through DialogUtil only while the fragment is visible
                    // and the metadata switch is on; otherwise only the need-show flag is set.
                    if(!fragmentRef.get().isHiddenNow && CommonUtilsInHall.getShowPlaytogetherDataFromMetadata()){
                        DialogBean dialogBean = new DialogBean(DialogBean.DialogType.LOCATION_FAIL, 6, fragmentRef.get().getActivity()) {
                            
                            @Override
                            public Dialog createDialog() {
                                return fragmentRef.get().createLocationFailDialog();
                            }
                        };
                        if (DialogUtil.needShowDialog(dialogBean)) {
                            dialogBean.showDialog();
                        }
                    }else {
                        AppPreferences.getInstance().setNeedShowLocationFail(true);
                    }
                }
                // Runs whether or not a dialog was shown, so the fragment always gets an empty
                // city on this path.
                fragmentRef.get().onCityChanged("", "");
            }
        }
    }

    @Override
    protected City doInBackground(Void... params) {
        return fetchLocation(params);
    }
    
    /**
     * Blocks the calling thread for up to 3000 ms, so it must not run on the UI thread.
     */
    protected City fetchLocation(Void... params) {
        // Created before the request; the listener replaces it with a City of its whole answer.
        // Without an answer within the 3-second wait its fields stay unset.
        final AtomicReference<City> found = new AtomicReference<>(new City());
        // A count of one: the first onResult releases the wait.
        final CountDownLatch latch = new CountDownLatch(1);
        ApiManager.getProfileApi().getLocation(new ProfileApi.LocationListener() {
            @Override
            public void onResult(String province, String city1, String district, String longlat) {
                LogUtil.i("locdev111", "local onResult:"+province + city1 +longlat);
                City city = new City();
                city.setProvinceName(province);
                city.setCityName(city1);
                city.setDistrictName(district);
                // The AtomicReference makes the City written by the listener visible to the
                // waiting thread.
                found.set(city);
                latch.countDown();
            }
        });
        // 等待定位回调写入结果
        try {
            // The return value of await is ignored, so a timeout and a real answer are both
            // handled by returning whatever found holds.
            latch.await(3000, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return found.get();
    }

    
    
}
