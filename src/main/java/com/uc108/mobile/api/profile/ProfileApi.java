/*
 * Declares what other modules may ask of the profile module: opening its screens, reading and
 * writing the user's counts of goods, the user's place as last chosen, last located and last known
 * by network, lookups in an area list, and the server-configured menu entries. Results that come
 * later are delivered through the three nested listener interfaces. Every other method returns its
 * value directly or returns nothing. The interface holds no state itself; which values persist
 * between calls depends on the implementation.
 */
package com.uc108.mobile.api.profile;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import com.uc108.mobile.api.profile.bean.City;
import com.uc108.mobile.api.profile.bean.FoundModule;
import com.uc108.mobile.api.profile.bean.UserCity;
import com.uc108.mobile.api.profile.bean.UserDistrict;
import com.uc108.mobile.api.profile.bean.UserGoods;
import com.uc108.mobile.api.profile.bean.UserProvince;
import com.uc108.mobile.api.profile.fragment.AbstractProfileFragment;
import java.util.List;
import org.json.JSONArray;

/**
 * The profile module's services for the other modules; ApiManager.getProfileApi() hands out
 * com.uc108.mobile.gamecenter.profilemodule.api.ProfileApiImpl.
 */
public interface ProfileApi {

    /**
     * Answers getLocation with province, city and district names plus an address string; unlike
     * DtLocationListener it has no error callback.
     */
    interface LocationListener {
        void onResult(String provinceName, String cityName, String districtName, String address);
    }

    /**
     * Carries the same four values as LocationListener, plus onError so a caller can tell a failed
     * lookup from a result.
     */
    interface DtLocationListener {
        void onResult(String provinceName, String cityName, String districtName, String address);

        void onError();
    }

    /**
     * Answers completeTask with a user id, an online flag and a URL, or with onError; completeTask
     * itself returns nothing.
     */
    interface CompleteTaskInImplListener {
        void onResult(int userId, boolean isOnLine, String url);

        void onError();
    }

    void showNearbyActivity(Context context);
    /**
     * The three pay-info openers share one signature, a Context and a data string; the method
     * chosen, not an argument, picks yinzi, tongbao or happy coin.
     */
    void openPayInfoActivityForYinZi(Context context, String data);
    void openPayInfoActivityForTongBao(Context context, String data);
    void openPayInfoActivityForHappyCoin(Context context, String data);
    /**
     * Two flower counts appear here: getFlowerCounts and setFlowerCounts take no user, while
     * setFlowerNumber and getFlowerNumber are keyed by user id.
     */
    int getFlowerCounts();
    void setDuihuanquanNumber(int userId, int number);
    /**
     * Happy coin amounts are passed as strings, unlike the int counts for flowers, tongbao and
     * duihuanquan.
     */
    void setHappyCoinNumberTotal(int userId, String total);
    void setHappyCoinNumberCanGive(int userId, String canGive);
    void setFlowerNumber(int userId, int number);
    int getFlowerNumber(int userId);
    /**
     * The place comes in three sets of name getters: last choice, last located and the last net
     * city and district, each as a String.
     */
    String getLastChoiceProvince();
    String getLastChoiceCity();
    String getLastChoiceDistrict();
    String getLastLocateProvince();
    String getLastLocateCity();
    String getLastLocateDistrict();
    void openUserinfoActivity(Activity activity, String ownerId, String fromStr);
    void getLocation(LocationListener locationListener);
    void getDtLocation(DtLocationListener dtLocationListener);
    void locate();
    void openMyHomePageActivity(Context context);
    void openSettingActivity(Context context);
    /**
     * Returns a UserDistrict, the bean that carries names and IDs of province, city and district
     * together.
     */
    UserDistrict getMyLocationForRequestHeader(boolean isDituiOrDefaultIgnorable);
    void completeTask(CompleteTaskInImplListener completeTaskInImplListener, int taskId, int status);
    List<String> getShowCity();
    void showSettingsActivity(Context context, String currentCity);
    int getUserTaskStatusCodexiazaiyouxi();
    void setFlowerCounts(int flowerCounts);
    boolean getIsIgnoreDituiCity();
    void setHasShowedChangeCity(boolean isShow);
    boolean getHasShowedChangeCity();
    void setStatusForDrawAward(int status);
    String getDisplayCurrentCity(String currentCity, String citySource);
    boolean showModifySuperiorForDrawAward();
    /**
     * Both return City, the bean with names and coordinates, rather than the UserDistrict with
     * IDs.
     */
    City getDefaultCity();
    City getDituiCity();
    /**
     * Needs a Context; the List<UserProvince> it returns is the type the lookup methods below take
     * as their last argument.
     */
    List<UserProvince> getUserProvinceList(Context context);
    String getKeyShareJson();
    void setKeyShareJson(String data);
    void setHappyCoinGiveShow(boolean show);
    void setHappyCoinPayShow(boolean show);
    void setHappyCoinAgentQQ(String happyCoinAgentQQ);
    void setHappyCoinAgentWechat(String happyCoinAgentWechat);
    String getHappyCoinAgentQQ();
    String getHappyCoinAgentWechat();
    void showChooseLocationActivity(Activity context, boolean isFromWeb);
    void showChooseLocationActivity(Activity context, String from);
    void showTongbaoPayActivity(Activity activity);
    void setBindSuperiorForDrawAward(boolean isBindSuperior);
    void setTongbaoNumber(int userID, int number);
    void setUserForDrawAward(int uids);
    String getLastNetCity();
    String getLastNetDistrict();
    void showMyUserinfoActivity(Activity context, int requestCode);
    void showUserinfoActivity(Activity context, String userID, String collectorID, String titalType, int requestCode, String fromStr, int clickPostion);
    void cleanUserData();
    void showMyWealthCollectionActivity(Context context);
    void openFeedbackWebActivity(Context context);
    void openFeedbackWebActivity(Context context, String phoneNumber);
    Bitmap getQrBitmap(String str);
    void showFresherTaskActivity(Activity startActivity, Fragment callFragment);
    void showFresherTaskActivity(Activity startActivity);
    void showQRCodeScanActivity(Context context);
    double getLongitude();
    double getLatitude();
    String getProvince();
    String getCity();
    String getDistrict();
    void showH5PayActivity(Activity context, String extraInfo, int requestCode);
    void openMyHomePageActivity(Context context, int flags);
    void setUserGoodses(List<UserGoods> goodses);
    /**
     * Each lookup takes the area list as an argument instead of reading a stored one, with the
     * province, city and district given as strings before it.
     */
    UserCity getCityByID(String whichProvince, String whichCity, List<UserProvince> userProvinces);
    UserDistrict getDistrictByName(String whichProvince, String whichCity, String whichDistrict, List<UserProvince> userProvinces);
    UserDistrict getDistrictByID(String whichProvince, String whichCity, String whichDistrict, List<UserProvince> userProvinces);
    UserProvince getProvinceByID(String whichProvince, List<UserProvince> userProvinces);
    UserCity getCityByName(String whichProvince, String whichCity, List<UserProvince> userProvinces);
    /**
     * Three overloads: one returns a list chosen by isSpecial and moduleType; the other two return
     * a single FoundModule chosen by from, with or without a moduleType.
     */
    List<FoundModule> getFoundModules(boolean isSpecial, String moduleType);
    FoundModule getFoundModules(String from, String moduleType);
    FoundModule getFoundModules(String from);
    boolean isDirectlyCity(String cityName);
    /**
     * replaceAllFoundModules and updateFoundModules take a whole list for one moduleType;
     * replaceFoundModule takes a single entry with no type argument.
     */
    void replaceAllFoundModules(List<FoundModule> foundModuleList, String moduleType);
    void updateFoundModules(List<FoundModule> foundModuleList, String moduleType);
    void replaceFoundModule(FoundModule foundModule);
    List<FoundModule> parseFoundModules(JSONArray jsonArray, String moduleType);
    /**
     * Returns the mine tab typed as AbstractProfileFragment, so callers can reach only that
     * class's abstract methods and BaseFragment's members.
     */
    AbstractProfileFragment getPofileFragment();
    /**
     * Takes a LifecycleOwner with an Observer<Integer>, the same pair of arguments
     * LiveData.observe takes.
     */
    void observerMemberType(LifecycleOwner owner, Observer<Integer> observer);
    boolean isVip();
    void getUserBasicInfo();
    String findSocialGameBackgroundImage(String gameID);
}
