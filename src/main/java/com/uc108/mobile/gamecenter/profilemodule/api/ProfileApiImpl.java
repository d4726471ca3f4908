/*
 * Exposes the profile module to the rest of the app through the ProfileApi interface, mostly by
 * forwarding each call to a shared helper or by starting one of the module's screens. Persisted
 * per-user counts, settings and saved locations go through the ProfileConfigUtils singleton.
 * Cached cities go through ProfileCacheManager, live location through HallLocationManager, region
 * lookups through CityUtils and found-module storage through ProfileDBManager. The class holds no
 * fields, so all shared state lives in those helpers. getMyLocationForRequestHeader is the one
 * method with real logic: it merges several saved locations into a single UserDistrict by a fixed
 * priority. Listener-based calls wrap the caller's listener in an adapter that drops results when
 * that listener is null.
 */
package com.uc108.mobile.gamecenter.profilemodule.api;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.github.yoojia.zxing.qrcode.Encoder;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.api.profile.ProfileApi;
import com.uc108.mobile.api.profile.bean.City;
import com.uc108.mobile.api.profile.bean.FoundModule;
import com.uc108.mobile.api.profile.bean.UserCity;
import com.uc108.mobile.api.profile.bean.UserDistrict;
import com.uc108.mobile.api.profile.bean.UserGoods;
import com.uc108.mobile.api.profile.bean.UserProvince;
import com.uc108.mobile.api.profile.fragment.AbstractProfileFragment;
import com.uc108.mobile.ctdatacenter.data.UserDataCenter;
import com.uc108.mobile.gamecenter.profilemodule.R;
import com.uc108.mobile.gamecenter.profilemodule.cache.MemberInfoManager;
import com.uc108.mobile.gamecenter.profilemodule.cache.ProfileCacheManager;
import com.uc108.mobile.gamecenter.profilemodule.db.ProfileDBManager;
import com.uc108.mobile.gamecenter.profilemodule.presenter.UserBasicInfosPresenter;
import com.uc108.mobile.gamecenter.profilemodule.request.HallLocationManager;
import com.uc108.mobile.gamecenter.profilemodule.request.ProfileRequestManager;
import com.uc108.mobile.gamecenter.profilemodule.ui.ChooseLocationActivity;
import com.uc108.mobile.gamecenter.profilemodule.ui.FresherTaskActivity;
import com.uc108.mobile.gamecenter.profilemodule.ui.H5ChoosePayWayActivity;
import com.uc108.mobile.gamecenter.profilemodule.ui.MyWealthCollectionActivity;
import com.uc108.mobile.gamecenter.profilemodule.ui.NearbyActivity;
import com.uc108.mobile.gamecenter.profilemodule.ui.NewMyUserinfoActivity;
import com.uc108.mobile.gamecenter.profilemodule.ui.NewUserInfoActivity;
import com.uc108.mobile.gamecenter.profilemodule.ui.PaysuccessInfoActivity;
import com.uc108.mobile.gamecenter.profilemodule.ui.QRCodeScanActivity;
import com.uc108.mobile.gamecenter.profilemodule.ui.SettingsActivity;
import com.uc108.mobile.gamecenter.profilemodule.ui.TongbaoPayActivity;
import com.uc108.mobile.gamecenter.profilemodule.ui.fragment.NewProfileFragment;
import com.uc108.mobile.gamecenter.profilemodule.utils.CityUtils;
import com.uc108.mobile.gamecenter.profilemodule.utils.CommonUtilsInProfile;
import com.uc108.mobile.gamecenter.profilemodule.utils.FoundModuleUtils;
import com.uc108.mobile.gamecenter.profilemodule.utils.MyUserinfoDataManager;
import com.uc108.mobile.gamecenter.profilemodule.utils.ProfileConfigUtils;
import com.uc108.mobile.gamecenter.profilemodule.utils.ProfileMenuManager;
import com.uc108.mobile.gamecenter.profilemodule.utils.UserWealthManager;

import ct.tcy.location.TcyLocation;

import java.util.List;

import org.json.JSONArray;

/**
 * Stateless facade: every method reads or writes through singletons or static helpers, so separate
 * instances behave the same.
 */
public class ProfileApiImpl implements ProfileApi {

    @Override
    public void showNearbyActivity(Context context) {
        // No FLAG_ACTIVITY_NEW_TASK is added, so the given context is expected to be an Activity,
        // as with the other plain startActivity launches below.
        Intent intent = new Intent(context, NearbyActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void openPayInfoActivityForYinZi(Context context, String data) {
        // The three pay-info launchers differ only in the "type" extra: 1 from the TongBao
        // variant, 2 from the HappyCoin variant and 3 here. PaysuccessInfoActivity receives it
        // next to the raw "data" string.
        Intent intent = new Intent(context, PaysuccessInfoActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("type", 3);
        context.startActivity(intent);
    }

    @Override
    public void openPayInfoActivityForTongBao(Context context, String data) {
        Intent intent = new Intent(context, PaysuccessInfoActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("type", 1);
        context.startActivity(intent);
    }

    @Override
    public void openPayInfoActivityForHappyCoin(Context context, String data) {
        Intent intent = new Intent(context, PaysuccessInfoActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("type", 2);
        context.startActivity(intent);
    }

    @Override
    public int getFlowerCounts() {
        // Reads the count stored under the signed-in user's ID from UserDataCenter, so it equals
        // getFlowerNumber(getUserID()); setFlowerCounts is the matching writer.
        return ProfileConfigUtils.getInstance().getFlowerNumber(UserDataCenter.getInstance().getUserID());
    }

    @Override
    public void setDuihuanquanNumber(int userId, int number) {
        // These setters pass the caller's userId straight on to ProfileConfigUtils, so the values
        // are stored against whatever ID the caller gives, not necessarily the signed-in user.
        ProfileConfigUtils.getInstance().setDuihuanquanNumber(userId, number);
    }

    @Override
    public void setHappyCoinNumberTotal(int userId, String total) {
        // Happy-coin totals and giveable amounts are kept as strings, unlike the int counts for
        // flowers, tongbao and exchange vouchers.
        ProfileConfigUtils.getInstance().setHappyCoinNumberTotal(userId, total);
    }

    @Override
    public void setHappyCoinNumberCanGive(int userId, String canGive) {
        ProfileConfigUtils.getInstance().setHappyCoinNumberCanGive(userId, canGive);
    }

    @Override
    public void setFlowerNumber(int userId, int number) {
        ProfileConfigUtils.getInstance().setFlowerNumber(userId, number);
    }

    @Override
    public int getFlowerNumber(int userId) {
        return ProfileConfigUtils.getInstance().getFlowerNumber(userId);
    }

    @Override
    public String getLastChoiceProvince() {
        // The last-choice values come first in getMyLocationForRequestHeader's priority, ahead of
        // the last-locate values below.
        return ProfileConfigUtils.getInstance().getLastChoiceProvince();
    }

    @Override
    public String getLastChoiceCity() {
        return ProfileConfigUtils.getInstance().getLastChoiceCity();
    }

    @Override
    public String getLastChoiceDistrict() {
        return ProfileConfigUtils.getInstance().getLastChoiceDistrict();
    }

    @Override
    public String getLastLocateProvince() {
        return ProfileConfigUtils.getInstance().getLastLocateProvince();
    }

    @Override
    public String getLastLocateCity() {
        return ProfileConfigUtils.getInstance().getLastLocateCity();
    }

    @Override
    public String getLastLocateDistrict() {
        return ProfileConfigUtils.getInstance().getLastLocateDistrict();
    }

    /**
     * The signed-in user's own page for the own ID, else the page of the user ownerId. The IDs are
     * compared as strings, so ownerId must be the plain decimal form of the user ID.
     */
    @Override
    public void openUserinfoActivity(Activity activity, String ownerId, String fromStr) {
        // The numeric user ID is turned into its decimal string for the comparison.
        // TextUtils.equals tolerates a null ownerId, which simply takes the else branch.
        String userID = String.valueOf(UserDataCenter.getInstance().getUserID());
        if (TextUtils.equals(userID, ownerId)) {
            Intent intent = new Intent(activity, NewMyUserinfoActivity.class);
            intent.putExtra("fromStr", fromStr);
            // The own-page branch sends an empty "flag". Both branches use request code 1004, so
            // the caller's onActivityResult sees 1004 either way.
            intent.putExtra("flag", "");
            activity.startActivityForResult(intent, 1004);
        } else {
            // The IDs differ here, so showUserinfoActivity opens NewUserInfoActivity with ownerId
            // as "friendid", an empty flag and click position 0.
            showUserinfoActivity(activity, userID, ownerId, "", 1004, fromStr, 0);
        }
    }

    @Override
    public void getLocation(LocationListener locationListener) {
        // Only onResult is overridden, so the caller hears successful results only. getDtLocation
        // below also forwards errors, but without the TcyLocation detail.
        HallLocationManager.getInstance().getLocation(new HallLocationManager.HallLocationListener() {
            @Override
            public void onResult(String provinceName, String cityName, String districtName, String address) {
                if (locationListener != null) {
                    locationListener.onResult(provinceName, cityName, districtName, address);
                }
            }
        });
    }

    @Override
    public void getDtLocation(DtLocationListener dtLocationListener) {
        HallLocationManager.getInstance().getDtLocation(new HallLocationManager.HallLocationListener() {
            @Override
            public void onResult(String provinceName, String cityName, String districtName, String address) {
                if (dtLocationListener != null) {
                    dtLocationListener.onResult(provinceName, cityName, districtName, address);
                }
            }

            @Override
            public void onError(TcyLocation errorTcyLocation) {
                // The TcyLocation describing the failure is dropped; the caller's onError takes no
                // arguments.
                if (dtLocationListener != null) {
                    dtLocationListener.onError();
                }
            }
        });
    }

    @Override
    public void locate() {
        // Starts locating through the same HallLocationManager instance whose values getLongitude,
        // getLatitude, getProvince, getCity and getDistrict read.
        HallLocationManager.getInstance().locate();
    }

    @Override
    public void openMyHomePageActivity(Context context) {
        Intent intent = new Intent(context, NewMyUserinfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void openSettingActivity(Context context) {
        Intent intent = new Intent(context, SettingsActivity.class);
        context.startActivity(intent);
    }

    /**
     * Picks the location sent with requests by priority. A non-empty last-choice city wins
     * outright. Otherwise it uses the last located city, then the last network city, then the
     * cached default city. With isDituiOrDefaultIgnorable set, that result is replaced by the
     * ditui city when the default city has no province and the ditui city has one. Example: no
     * choice, a located city saved, flag true, default city null and ditui province "P": the ditui
     * province, city and district are returned instead of the located ones.
     */
    @Override
    public UserDistrict getMyLocationForRequestHeader(boolean isDituiOrDefaultIgnorable) {
        String cityName = "";
        String districtName = "";
        String provinceName = "";

        // Both cached cities are read up front because the default city serves as the last
        // fallback and also gates the ditui override.
        City defaultCity = ProfileCacheManager.getInstance().getDefaultCity();
        City dituiCity = ProfileCacheManager.getInstance().getDituiCity();

        // Only the city is tested. A saved choice with a city but an empty province still wins and
        // passes the empty province through, and the ditui override is never considered in this
        // branch.
        if (!TextUtils.isEmpty(ProfileConfigUtils.getInstance().getLastChoiceCity())) {
            provinceName = ProfileConfigUtils.getInstance().getLastChoiceProvince();
            cityName = ProfileConfigUtils.getInstance().getLastChoiceCity();
            districtName = ProfileConfigUtils.getInstance().getLastChoiceDistrict();
        } else {
            if (!TextUtils.isEmpty(ProfileConfigUtils.getInstance().getLastLocateCity())) {
                provinceName = ProfileConfigUtils.getInstance().getLastLocateProvince();
                cityName = ProfileConfigUtils.getInstance().getLastLocateCity();
                districtName = ProfileConfigUtils.getInstance().getLastLocateDistrict();
            } else if (!TextUtils.isEmpty(ProfileConfigUtils.getInstance().getLastNetCity())) {
                provinceName = ProfileConfigUtils.getInstance().getLastNetProvince();
                cityName = ProfileConfigUtils.getInstance().getLastNetCity();
                districtName = ProfileConfigUtils.getInstance().getLastNetDistrict();
            } else {

                if (defaultCity == null) {
                    // An empty City keeps the three getter calls below from throwing on a missing
                    // default. It also makes defaultCity non-null for the ditui check that
                    // follows.
                    defaultCity = new City();
                }

                provinceName = defaultCity.getProvinceName();
                cityName = defaultCity.getCityName();
                districtName = defaultCity.getDistrictName();
            }

            if (isDituiOrDefaultIgnorable) {
                // The override can replace a located or network result, not only the default
                // fallback, because it depends only on the default city's province and the ditui
                // city's province.
                if ((defaultCity == null || TextUtils.isEmpty(defaultCity.getProvinceName())) && dituiCity != null && !TextUtils.isEmpty(dituiCity.getProvinceName())) {
                    provinceName = dituiCity.getProvinceName();
                    cityName = dituiCity.getCityName();
                    districtName = dituiCity.getDistrictName();
                }
            }
        }

        //如果不开启推荐对局开关，则信息全部置空
        if(!ProfileConfigUtils.getInstance().getBooleanValue("key_open_recommend_setting", true)){
            // The switch defaults to true, so an unset key keeps the location and only an
            // explicitly stored false blanks it.
            provinceName = "";
            cityName = "";
            districtName = "";
        }

        // A new UserDistrict is built on every call and is never null, though its names may be
        // empty.
        UserDistrict userDistrict = new UserDistrict();
        userDistrict.setProvinceName(provinceName);
        userDistrict.setCityName(cityName);
        userDistrict.setDistrictName(districtName);

        return userDistrict;
    }

    @Override
    public void completeTask(CompleteTaskInImplListener completeTaskInImplListener, int taskId, int status) {
        // taskId and status go to the request unchanged. Both the result and the error callback
        // are dropped when the caller passed a null listener.
        ProfileRequestManager.completeTask(new ProfileRequestManager.CompleteTasListener() {
            @Override
            public void onResult(int userId, boolean isOnLine, String url) {
                if (completeTaskInImplListener != null) {
                    completeTaskInImplListener.onResult(userId, isOnLine, url);
                }
            }

            @Override
            public void onError() {
                if (completeTaskInImplListener != null) {
                    completeTaskInImplListener.onError();
                }
            }
        }, taskId, status);
    }

    @Override
    public List<String> getShowCity() {
        return CityUtils.getShowCity();
    }

    @Override
    public void showSettingsActivity(Context context, String currentCity) {
        Intent intent = new Intent(context, SettingsActivity.class);
        intent.putExtra("currentCity", currentCity);
        context.startActivity(intent);
    }

    @Override
    public int getUserTaskStatusCodexiazaiyouxi() {
        // Returns a fixed code that does not depend on any stored state.
        return 4;
    }

    @Override
    public void setFlowerCounts(int flowerCounts) {
        // Writes under the signed-in user's ID, the counterpart of getFlowerCounts;
        // setFlowerNumber lets the caller choose the ID.
        ProfileConfigUtils.getInstance().setFlowerNumber(UserDataCenter.getInstance().getUserID(), flowerCounts);
    }

    @Override
    public boolean getIsIgnoreDituiCity() {
        return ProfileConfigUtils.getInstance().getIsIgnoreDituiCity();
    }

    @Override
    public void setHasShowedChangeCity(boolean isShow) {
        // Paired with getHasShowedChangeCity; both use the same ProfileConfigUtils value.
        ProfileConfigUtils.getInstance().setHasShowedChangeCity(isShow);
    }

    @Override
    public boolean getHasShowedChangeCity() {
        return ProfileConfigUtils.getInstance().getHasShowedChangeCity();
    }

    @Override
    public void setStatusForDrawAward(int status) {
        ProfileConfigUtils.getInstance().setStatusForDrawAward(status);
    }

    @Override
    public String getDisplayCurrentCity(String currentCity, String citySource) {
        return CityUtils.getDisplayCurrentCity(currentCity, citySource);
    }

    @Override
    public boolean showModifySuperiorForDrawAward() {
        return CommonUtilsInProfile.showModifySuperiorForDrawAward();
    }

    @Override
    public City getDefaultCity() {
        // The same cache that getMyLocationForRequestHeader reads for its fallback and its ditui
        // check.
        return ProfileCacheManager.getInstance().getDefaultCity();
    }

    @Override
    public City getDituiCity() {
        return ProfileCacheManager.getInstance().getDituiCity();
    }

    @Override
    public List<UserProvince> getUserProvinceList(Context context) {
        // The context is passed through to the cache manager; the returned list is what the
        // CityUtils lookups further down expect as userProvinces.
        return ProfileCacheManager.getInstance().getUserProvinceList(context);
    }

    @Override
    public String getKeyShareJson() {
        return ProfileConfigUtils.getInstance().getKeyShareJson();
    }

    @Override
    public void setKeyShareJson(String data) {
        ProfileConfigUtils.getInstance().setKeyShareJson(data);
    }

    @Override
    public void setHappyCoinGiveShow(boolean show) {
        ProfileConfigUtils.getInstance().setHappyCoinGiveShow(show);
    }

    @Override
    public void setHappyCoinPayShow(boolean show) {
        ProfileConfigUtils.getInstance().setHappyCoinPayShow(show);
    }

    @Override
    public void setHappyCoinAgentQQ(String happyCoinAgentQQ) {
        ProfileConfigUtils.getInstance().setHappyCoinAgentQQ(happyCoinAgentQQ);
    }

    @Override
    public void setHappyCoinAgentWechat(String happyCoinAgentWechat) {
        ProfileConfigUtils.getInstance().setHappyCoinAgentWechat(happyCoinAgentWechat);
    }

    @Override
    public String getHappyCoinAgentQQ() {
        return ProfileConfigUtils.getInstance().getHappyCoinAgentQQ();
    }

    @Override
    public String getHappyCoinAgentWechat() {
        return ProfileConfigUtils.getInstance().getHappyCoinAgentWechat();
    }

    @Override
    public void showChooseLocationActivity(Activity context, boolean isFromWeb) {
        // The two overloads differ only in the extra they set: boolean "isFromWeb" here and string
        // "from" below. A launch never carries both.
        Intent intent = new Intent(context, ChooseLocationActivity.class);
        intent.putExtra("isFromWeb", isFromWeb);
        context.startActivity(intent);
    }

    @Override
    public void showChooseLocationActivity(Activity context, String from) {
        Intent intent = new Intent(context, ChooseLocationActivity.class);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    public void showTongbaoPayActivity(Activity activity) {
        activity.startActivity(new Intent(activity, TongbaoPayActivity.class));
        // overridePendingTransition has to follow startActivity right away to apply to this
        // transition, giving an open animation while the current screen stays put.
        activity.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
    }

    @Override
    public void setBindSuperiorForDrawAward(boolean isBindSuperior) {
        ProfileConfigUtils.getInstance().setBindSuperiorForDrawAward(isBindSuperior);
    }

    @Override
    public void setTongbaoNumber(int userID, int number) {
        ProfileConfigUtils.getInstance().setTongbaoNumber(userID, number);
    }

    @Override
    public void setUserForDrawAward(int uids) {
        ProfileConfigUtils.getInstance().setUserForDrawAward(uids);
    }

    @Override
    public String getLastNetCity() {
        // Network-derived values, the third choice in getMyLocationForRequestHeader after the last
        // choice and the last locate.
        return ProfileConfigUtils.getInstance().getLastNetCity();
    }

    @Override
    public String getLastNetDistrict() {
        return ProfileConfigUtils.getInstance().getLastNetDistrict();
    }

    @Override
    public void showMyUserinfoActivity(Activity context, int requestCode) {
        // No extras are added here, unlike the own-page branches of openUserinfoActivity and
        // showUserinfoActivity.
        Intent intent = new Intent(context, NewMyUserinfoActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public void showUserinfoActivity(Activity context, String userID, String collectorID, String titalType, int requestCode, String fromStr, int clickPostion) {
        Intent intent;
        // userID must be non-null, because equals is called on it; a null collectorID just takes
        // the else branch. Only the other-user screen receives "friendid".
        if (userID.equals(collectorID)) {
            intent = new Intent(context, NewMyUserinfoActivity.class);
        } else {
            intent = new Intent(context, NewUserInfoActivity.class);
            intent.putExtra("friendid", collectorID);
        }
        // These three extras are put in both branches. The "flag" key carries titalType.
        intent.putExtra("clickPostion", clickPostion);
        intent.putExtra("fromStr", fromStr);
        intent.putExtra("flag", titalType);
        context.startActivityForResult(intent, requestCode);

    }

    @Override
    public void cleanUserData() {
        // Both caches are cleared on every call, menu data first and then user-info data.
        ProfileMenuManager.getInstance().cleanData();
        MyUserinfoDataManager.getInstance().cleanData();

    }

    @Override
    public void showMyWealthCollectionActivity(Context context) {
        Intent mIntent = new Intent(context, MyWealthCollectionActivity.class);
        context.startActivity(mIntent);
    }

    @Override
    public void openFeedbackWebActivity(Context context) {
        // Forwards to the hall module's API through ApiManager rather than opening a screen of
        // this module.
        ApiManager.getHallApi().openFeedbackWebActivity(context);
    }

    @Override
    public void openFeedbackWebActivity(Context context, String phoneNumber) {
        ApiManager.getHallApi().openFeedbackWebActivity(context, phoneNumber);
    }

    @Override
    public Bitmap getQrBitmap(String str) {
        // The QR code is rendered at 200 by 200 pixels, black on opaque white with no padding. The
        // Encoder's bitmap is returned as is.
        final int width = 200;
        Bitmap qrBitmap = new Encoder.Builder()
                .setBackgroundColor(0xffffffff)
                .setCodeColor(0xff000000)
                .setOutputBitmapWidth(width)
                .setOutputBitmapHeight(width)
                .setOutputBitmapPadding(0)
                .build()
                .encode(str);
        return qrBitmap;
    }

    @Override
    public void showFresherTaskActivity(Activity startActivity, Fragment callFragment) {
        Intent intent = new Intent(startActivity
                , FresherTaskActivity.class);
        // The intent is built from the activity but started from the fragment, so the request code
        // 100 result is delivered to the fragment's onActivityResult.
        callFragment.startActivityForResult(intent, 100);
    }

    @Override
    public void showFresherTaskActivity(Activity startActivity) {
        Intent intent = new Intent(startActivity
                , FresherTaskActivity.class);
        // Same screen and request code as the fragment overload, but the result goes to the
        // activity.
        startActivity.startActivityForResult(intent, 100);
    }

    @Override
    public void showQRCodeScanActivity(Context context) {
        Intent intent = new Intent(context, QRCodeScanActivity.class);
        context.startActivity(intent);
    }

    @Override
    public double getLongitude() {
        // Reads live values held by HallLocationManager, not the saved last-locate values that
        // getLastLocateCity and similar methods read from ProfileConfigUtils.
        return HallLocationManager.getInstance().getLongitude();
    }

    @Override
    public double getLatitude() {
        return HallLocationManager.getInstance().getLatitude();
    }

    @Override
    public String getProvince() {
        return HallLocationManager.getInstance().getProvince();
    }

    @Override
    public String getCity() {
        return HallLocationManager.getInstance().getCity();
    }

    @Override
    public String getDistrict() {
        return HallLocationManager.getInstance().getDistrict();
    }

    @Override
    public void showH5PayActivity(Activity context, String extraInfo, int requestCode) {
        Intent intent = new Intent(context, H5ChoosePayWayActivity.class);
        // extraInfo travels under "extraInfoStr", and the caller's requestCode identifies the
        // returned result.
        intent.putExtra("extraInfoStr", extraInfo);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public void openMyHomePageActivity(Context context, int flags) {
        Intent intent = new Intent(context, NewMyUserinfoActivity.class);
        // The caller's flags are the only ones on the intent, which makes this overload usable
        // from a non-Activity context when they include FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(flags);
        context.startActivity(intent);
    }

    @Override
    public void setUserGoodses(List<UserGoods> goodses) {
        // Hands the list to the UserWealthManager singleton, so later readers of that manager see
        // it.
        UserWealthManager.getInstance().setUserGoodses(goodses);
    }

    @Override
    public UserCity getCityByID(String whichProvince, String whichCity, List<UserProvince> userProvinces) {
        // The region lookups search the province list the caller supplies, such as the one from
        // getUserProvinceList, and do not read any cache themselves.
        return CityUtils.getCityByID(whichProvince, whichCity, userProvinces);
    }

    @Override
    public UserDistrict getDistrictByName(String whichProvince, String whichCity, String whichDistrict, List<UserProvince> userProvinces) {
        return CityUtils.getDistrictByName(whichProvince, whichCity, whichDistrict, userProvinces);
    }

    @Override
    public UserDistrict getDistrictByID(String whichProvince, String whichCity, String whichDistrict, List<UserProvince> userProvinces) {
        return CityUtils.getDistrictByID(whichProvince, whichCity, whichDistrict, userProvinces);
    }

    @Override
    public UserProvince getProvinceByID(String whichProvince, List<UserProvince> userProvinces) {
        return CityUtils.getProvinceByID(whichProvince, userProvinces);
    }

    @Override
    public UserCity getCityByName(String whichProvince, String whichCity, List<UserProvince> userProvinces) {
        return CityUtils.getCityByName(whichProvince, whichCity, userProvinces);
    }

    @Override
    public List<FoundModule> getFoundModules(boolean isSpecial, String moduleType) {
        // Three overloads share the name. This one returns a list, the next returns a single
        // module by origin and type, and the one-argument form calls
        // ProfileDBManager.getFoundModule.
        return ProfileDBManager.getFoundModules(isSpecial, moduleType);
    }

    @Override
    public FoundModule getFoundModules(String from, String moduleType) {
        return ProfileDBManager.getFoundModules(from, moduleType);
    }

    @Override
    public FoundModule getFoundModules(String from) {
        return ProfileDBManager.getFoundModule(from);
    }

    @Override
    public boolean isDirectlyCity(String cityName) {
        return CityUtils.isDirectlyCity(cityName);
    }

    @Override
    public void replaceAllFoundModules(List<FoundModule> foundModuleList, String moduleType) {
        // Both write methods are scoped by moduleType; how replacing differs from updating is
        // decided in ProfileDBManager.
        ProfileDBManager.replaceAllFoundModules(foundModuleList, moduleType);
    }

    @Override
    public void updateFoundModules(List<FoundModule> foundModuleList, String moduleType) {
        ProfileDBManager.updateFoundModules(foundModuleList, moduleType);
    }

    @Override
    public void replaceFoundModule(FoundModule foundModule) {
        ProfileDBManager.replaceFoundModule(foundModule);
    }

    @Override
    public List<FoundModule> parseFoundModules(JSONArray jsonArray, String moduleType) {
        // Parses with the given moduleType, giving a list in the form replaceAllFoundModules and
        // updateFoundModules accept.
        return FoundModuleUtils.parseFoundModules(jsonArray, moduleType);
    }

    @Override
    public AbstractProfileFragment getPofileFragment() {
        // A new fragment is created on every call, so callers never share one instance.
        return new NewProfileFragment();
    }

    @Override
    public void observerMemberType(LifecycleOwner owner, Observer<Integer> observer) {
        // Registers observer on the member-type holder against owner, so delivery follows that
        // owner's lifecycle.
        MemberInfoManager.getMemberTypeInstance().observe(owner, observer);
    }

    @Override
    public boolean isVip() {
        return MemberInfoManager.isVip();
    }

    @Override
    public void getUserBasicInfo() {
        // A new presenter is built for each call and its result is not returned here.
        new UserBasicInfosPresenter().getUserBasicInfo();
    }

    @Override
    public  String  findSocialGameBackgroundImage(String gameID) {
         // Looks up the image stored for gameID through ProfileDBManager and returns its result
         // unchanged.
         return   ProfileDBManager.findSocialGameBackgroundImage(gameID);
    }
}
