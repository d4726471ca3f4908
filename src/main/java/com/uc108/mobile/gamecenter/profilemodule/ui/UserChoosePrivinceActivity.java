/*
 * Lets the user pick a home area from a list of provinces loaded from the profile cache. The list
 * leaves out the province already chosen, and a header adds a GPS-located area and a row for the
 * current selection. The current province, city and district arrive as intent extras. Picking a
 * province opens the city chooser for a result, and any UserCity or UserDistrict that comes back
 * is passed to this screen's caller under "selectArea" before it closes. The located area can also
 * be returned directly, using the names the location callback stores in the locate fields.
 */
package com.uc108.mobile.gamecenter.profilemodule.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uc108.mobile.api.profile.bean.UserCity;
import com.uc108.mobile.api.profile.bean.UserDistrict;
import com.uc108.mobile.api.profile.bean.UserProvince;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.gamecenter.profilemodule.R;
import com.uc108.mobile.gamecenter.profilemodule.cache.ProfileCacheManager;
import com.uc108.mobile.gamecenter.profilemodule.request.HallLocationManager;
import com.uc108.mobile.gamecenter.profilemodule.ui.adapter.UserChooseAreaAdapter;
import com.uc108.mobile.gamecenter.profilemodule.utils.CityUtils;

import ct.tcy.location.TcyLocation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserChoosePrivinceActivity extends BaseActivity
{
    private ImageButton mBackIBtn;
    private ListView mProvinceLV;
    private TextView mGpsTV;
    private TextView areaTV;
    private LinearLayout mLocateLL;
    private RelativeLayout mSelectAreaRL;
    private UserChooseAreaAdapter mCityAdapter;
    /**
     * Full cached province list; every CityUtils name lookup searches this list, not the filtered
     * one.
     */
    private List<UserProvince> mOriginProvinceList = new ArrayList<>();
    /**
     * Filtered copy bound to the list view, with the already-selected province left out.
     */
    private List<UserProvince> mUserProvinceList = new ArrayList<>();
    /**
     * Filled by the location callback with suffix words stripped; stays null until a location
     * arrives, which the locate click checks.
     */
    private String locateProvinceStr;
    private String locateCityStr;
    private String locateDistrictStr;
    /**
     * Raw extras from the caller; each may be null if the caller did not send it.
     */
    private String mSelectedPrivinceStr;
    private String mSelectedCityStr;
    private String mSelectedDistrictStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_choose_privince);
        // The extras must be read before initUI, which hides the current-area row when no province
        // was passed, and before initData, which filters by the province.
        mSelectedPrivinceStr = getIntent().getStringExtra("selectPrivinceStr");
        mSelectedCityStr = getIntent().getStringExtra("selectCityStr");
        mSelectedDistrictStr = getIntent().getStringExtra("selectDistrictStr");
        initUI();
        initData();
        initListener();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setFixStatusBarStyle(false, false);
    }

    /**
     * Wires list clicks and starts one location request whose callback fills the locate fields and
     * the GPS text.
     */
    private void initListener() {
        mProvinceLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The header from initUI is added without data, so a click on it yields null here
                // and is ignored.
                UserProvince selectUserProvince = (UserProvince) parent.getItemAtPosition(position);
                if (selectUserProvince == null) {
                    return;
                }
                // Matched by containment, so a selection string holding the province name plus
                // other text still counts as the same province.
                boolean sameProvince = mSelectedPrivinceStr != null
                        && mSelectedPrivinceStr.contains(selectUserProvince.getProvinceName());
                // With no district selected, the city chooser gets the current city to preselect,
                // or null for another province. With a district selected, it gets that district,
                // or a null city when the province differs.
                if (TextUtils.isEmpty(mSelectedDistrictStr)) {
                    UserCity userCity = null;
                    //若 省 匹配，则传递City，否则仅传省数据
                    if (sameProvince) {
                        userCity = CityUtils.getCityByName(mSelectedPrivinceStr, mSelectedCityStr, mOriginProvinceList);
                    }
                    UIHelper.showUserChooseCityActivityForResult(mContext, selectUserProvince.getCityList(), userCity);
                } else {
                    //若 省 匹配，则传递District，否则仅传省数据
                    if (sameProvince) {
                        UserDistrict userDistrict = CityUtils.getDistrictByName(mSelectedPrivinceStr, mSelectedCityStr, mSelectedDistrictStr, mOriginProvinceList);
                        UIHelper.showUserChooseCityActivityForResult(mContext, selectUserProvince.getCityList(), userDistrict);
                    } else {
                        UIHelper.showUserChooseCityActivityForResult((Activity) mContext, selectUserProvince.getCityList(), (UserCity) null);
                    }

                }
            }
        });
        HallLocationManager.getInstance().getLocation(new HallLocationManager.HallLocationListener() {
            @Override
            public void onResult(String provinceStr, String cityStr, String districtStr, String street) {
                // The province and city suffix words from resources are removed so the names can
                // be matched against the cached list.
                locateProvinceStr = provinceStr.replace(getString(R.string.province), "");
                locateCityStr = cityStr.replace(getString(R.string.city), "");
                // A district ending in the xin_qu resource is not stored, so locateDistrictStr
                // keeps its earlier value, which is null on the first result.
                if (!districtStr.endsWith(getString(R.string.xin_qu))) {
                    locateDistrictStr = districtStr.replace(getString(R.string.district), "").replace(getString(R.string.city), "");
                }
                // For a directly governed city the text shows the city and district; otherwise it
                // shows the province and city.
                if (CityUtils.isDirectlyCity(locateProvinceStr)) {
                    mGpsTV.setText(locateCityStr + " " + locateDistrictStr);
                } else {
                    mGpsTV.setText(locateProvinceStr + " " + locateCityStr);
                }
            }

            @Override
            public void onError(TcyLocation tcyLocation) {

            }
        });
    }

    /**
     * Loads the cached list, filters it and binds the adapter; the unfiltered list is kept for
     * lookups.
     */
    private void initData() {
        mOriginProvinceList = ProfileCacheManager.getInstance().getUserProvinceList(mContext);
        mUserProvinceList = removeSelectProvince(mOriginProvinceList, mSelectedPrivinceStr);
        mCityAdapter = new UserChooseAreaAdapter(mContext, mUserProvinceList);
        mProvinceLV.setAdapter(mCityAdapter);

    }

    private void initUI() {
        // Inflated without a parent and added as a list header, so it scrolls with the provinces.
        View header = LayoutInflater.from(mContext).inflate(R.layout.header_user_choose_province, null);
        mBackIBtn = (ImageButton) findViewById(R.id.ibtn_back);
        mBackIBtn.setOnClickListener(mOnClickListener);
        mProvinceLV = (ListView) findViewById(R.id.lv_location);
        mProvinceLV.addHeaderView(header);
        mGpsTV = (TextView) findViewById(R.id.tv_gps);
        mLocateLL = (LinearLayout) findViewById(R.id.ll_locate_area);
        mSelectAreaRL = (RelativeLayout) findViewById(R.id.rl_select_area);
        mLocateLL.setOnClickListener(mOnClickListener);
        mSelectAreaRL.setOnClickListener(mOnClickListener);

        areaTV = (TextView) findViewById(R.id.tv_area);
        // The current-area row is shown only when the caller passed a province.
        if (TextUtils.isEmpty(mSelectedPrivinceStr)) {
            mSelectAreaRL.setVisibility(View.GONE);
        } else {
            areaTV.setText(mSelectedPrivinceStr);
        }
    }

    View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == mBackIBtn) {
                UserChoosePrivinceActivity.this.finish();
            } else if (v == mLocateLL) {
                // Nothing is returned until the location callback has filled in the province.
                if (TextUtils.isEmpty(locateProvinceStr)) {
                    return;
                }
                // A directly governed city resolves to a district entry; other places resolve to a
                // city entry. Either is returned as the result.
                if (CityUtils.isDirectlyCity(locateCityStr)) {
                    UserDistrict userDistrict = CityUtils.getDistrictByName(locateProvinceStr, locateCityStr, locateDistrictStr, mOriginProvinceList);
                    setIntentResult(userDistrict);
                } else {
                    UserCity userCity = CityUtils.getCityByName(locateProvinceStr, locateCityStr, mOriginProvinceList);
                    setIntentResult(userCity);
                }
                UserChoosePrivinceActivity.this.finish();
            } else if (v == mSelectAreaRL) {
                // Reopens the city chooser for the current province, preselecting the stored
                // district if there is one, else the stored city.
                UserProvince selectUserProvince = CityUtils.getProvinceByName(mSelectedPrivinceStr, mOriginProvinceList);
                if (TextUtils.isEmpty(mSelectedDistrictStr)) {
                    UserCity userCity = CityUtils.getCityByName(mSelectedPrivinceStr, mSelectedCityStr, mOriginProvinceList);
                    UIHelper.showUserChooseCityActivityForResult(mContext, selectUserProvince.getCityList(), userCity);
                } else {
                    UserDistrict userDistrict = CityUtils.getDistrictByName(mSelectedPrivinceStr, mSelectedCityStr, mSelectedDistrictStr, mOriginProvinceList);
                    UIHelper.showUserChooseCityActivityForResult(mContext, selectUserProvince.getCityList(), userDistrict);
                }
            }
        }
    };

    /**
     * Keeps each province whose name is not contained in the selected string. With a null
     * selection every province is kept; the input list itself is not modified.
     */
    private List<UserProvince> removeSelectProvince(List<UserProvince> changeList, String selectPrivinceStr) {
        List<UserProvince> newList = new ArrayList<>();
        for (UserProvince userProvince : changeList) {
            if (selectPrivinceStr == null || !selectPrivinceStr.contains(userProvince.getProvinceName())) {
                newList.add(userProvince);
            }
        }
        return newList;
    }

    /**
     * Both overloads put the choice under the same "selectArea" key with RESULT_OK, so the caller
     * reads one extra and checks its type.
     */
    private void setIntentResult(UserCity userCity) {
        Intent intent = new Intent();
        intent.putExtra("selectArea", userCity);
        setResult(RESULT_OK, intent);
        this.finish();
    }

    private void setIntentResult(UserDistrict userDistrict) {
        Intent intent = new Intent();
        intent.putExtra("selectArea", userDistrict);
        setResult(RESULT_OK, intent);
        this.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply with request code 101 is handled. The chosen city or district is
        // passed straight on to this screen's caller.
        if (resultCode == RESULT_OK && requestCode == 101) {
            Serializable object = data.getSerializableExtra("selectArea");
            LogUtil.i("zht", "object:" + object);
            if (object instanceof UserCity) {
                UserCity area = (UserCity) object;
                setIntentResult(area);
            } else if (object instanceof UserDistrict) {
                UserDistrict district = (UserDistrict) object;
                setIntentResult(district);
            }
        }
    }
}
