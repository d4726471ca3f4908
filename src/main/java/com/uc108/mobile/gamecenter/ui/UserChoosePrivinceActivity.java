/*
 * Lets the user pick a home area from a list of provinces that leaves out the one passed in. The
 * list sits under a header that holds the current pick and a GPS-located area. The current
 * province, city and district arrive as intent extras and decide which city or district the next
 * list opens with. Tapping the located area looks it up in the loaded province list and returns it
 * at once. A city or district chosen on the next screen comes back through onActivityResult and is
 * passed to this screen's caller under the key selectArea, after which this screen closes.
 */
package com.uc108.mobile.gamecenter.ui;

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

import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.abstracts.PlayAbstractActivity;
import com.uc108.mobile.api.profile.bean.UserCity;
import com.uc108.mobile.api.profile.bean.UserDistrict;
import com.uc108.mobile.api.profile.bean.UserProvince;
import com.uc108.mobile.gamecenter.manager.AccountStateManager;
import com.uc108.mobile.gamecenter.service.LocationHelper;
import com.uc108.mobile.gamecenter.ui.adapter.CityListAdapter;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.gamecenter.util.StringUtil;

import ct.tcy.location.TcyLocation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserChoosePrivinceActivity extends PlayAbstractActivity {
    private ListView provinceListView;
    private ImageButton backButton;
    private CityListAdapter provinceAdapter;
    private TextView gpsTextView;
    private LinearLayout locateAreaLayout;
    /**
     * allProvinces holds every province from AccountStateManager and is the list that every
     * StringUtil lookup searches, while filteredProvinces is only what the list view shows.
     */
    private List<UserProvince> allProvinces = new ArrayList<>();
    private List<UserProvince> filteredProvinces = new ArrayList<>();
    /**
     * The area already saved, as given by the caller; any of the three may be null or empty, and
     * an empty district makes city lists open without a district preselected.
     */
    private String selectPrivinceStr;
    private String selectCityStr;
    private String selectDistrictStr;
    private RelativeLayout selectAreaLayout;
    private TextView areaTextView;
    /**
     * These are filled by the location callback with suffixes stripped; until that callback
     * arrives, selectedProvince is null and the locate header does nothing.
     */
    private String selectedProvince,selectedCity,selectedDistrict;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_choose_privince);
        // The extras must be read before initViews, which hides or fills the select-area row from
        // selectPrivinceStr.
        selectPrivinceStr = getIntent().getStringExtra("selectPrivinceStr");
        selectCityStr = getIntent().getStringExtra("selectCityStr");
        selectDistrictStr = getIntent().getStringExtra("selectDistrictStr");

        // initViews must run before loadProvinces and initListeners, because both use the
        // provinceListView that it assigns.
        initViews();
        loadProvinces();
        initListeners();
    }

    private void initListeners() {
        provinceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                // The header added in initViews takes position 0 and was added without data, so it
                // yields null here and a tap on that row is ignored.
                UserProvince userProvince = (UserProvince) parent.getItemAtPosition(position);
                if(userProvince != null){
                    // With no saved district the next screen lists cities, and the saved city is
                    // preselected only if the saved province string contains the tapped province's
                    // name.
                    if (TextUtils.isEmpty(selectDistrictStr)) {
                        UserCity selectedCity = null;
                        if (selectPrivinceStr.contains(userProvince.getProvinceName())) {
                            selectedCity = StringUtil.findCity(selectPrivinceStr, selectCityStr,allProvinces);
                        }
                        ActivityNavigator.openCityList(mContext, userProvince.getCityList(), selectedCity);
                    } else {
                        // With a saved district, a matching province opens the city list with that
                        // district preselected, and any other province opens it with nothing
                        // selected.
                        if (selectPrivinceStr.contains(userProvince.getProvinceName())) {
                            UserDistrict selectedDistrict = StringUtil.findDistrict(selectPrivinceStr, selectCityStr, selectDistrictStr,allProvinces);
                            ActivityNavigator.openCityListWithDistrict(mContext,userProvince.getCityList(),selectedDistrict);
                        } else {
                            // Casting null to UserCity fixes which openCityList overload is
                            // called.
                            ActivityNavigator.openCityList((Activity) mContext, userProvince.getCityList(), (UserCity) null);
                        }
                    }
                }
            }
        });
        // A location request starts as soon as the screen opens; only the address result is used,
        // and the raw location callback does nothing.
        LocationHelper.getInstance().requestLocation(new LocationHelper.LocationCallback() {

            @Override
            public void onLocationResult(TcyLocation location) {

            }

            @Override
            public void onAddressResult(String province, String city, String district, String locationAdress) {
                // The province and city suffix resources are stripped so that the bare names can
                // be passed to the StringUtil lookups later.
                selectedProvince = province.replace(getString(R.string.province), "");
                selectedCity = city.replace(getString(R.string.city), "");
                // A district ending with the xin_qu resource leaves selectedDistrict as it was
                // (null at first); any other district loses its district and city suffixes.
                if (!district.endsWith(getString(R.string.xin_qu))) {
                    selectedDistrict = district.replace(getString(R.string.district), "").replace(getString(R.string.city), "");
                }
                // For a province that StringUtil.isMunicipality accepts, the header shows city and
                // district; otherwise it shows province and city.
                if (StringUtil.isMunicipality(selectedProvince)) {
                    gpsTextView.setText(selectedCity + " " + selectedDistrict);
                } else {
                    gpsTextView.setText(selectedProvince + " " + selectedCity);
                }
            }
        });
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        
        @Override
        public void onClick(View v) {
            if (v == backButton) {
                finish();
                overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
            } else if (v == locateAreaLayout) {
                // Nothing happens until onAddressResult has set selectedProvince.
                if(TextUtils.isEmpty(selectedProvince)){
                    return;
                }
                // Here isMunicipality is applied to the located city: a match returns the located
                // district, and anything else returns the located city.
                if (StringUtil.isMunicipality(selectedCity)) {
                    UserDistrict selectCity = StringUtil.findDistrict(selectedProvince, selectedCity, selectedDistrict, allProvinces);
                    setResultWithDistrict(selectCity);
                } else {
                    UserCity selectCity = StringUtil.findCity(selectedProvince, selectedCity, allProvinces);
                    setResultWithCity(selectCity);
                }
                overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
                finish();
            } else if (v == selectAreaLayout) {
                // This is reachable only when selectPrivinceStr was non-empty, since initViews
                // hides this row otherwise; the saved province's cities open with the saved city
                // or district preselected.
                UserProvince userProvince = StringUtil.findProvince(selectPrivinceStr, allProvinces);
                if (TextUtils.isEmpty(selectDistrictStr)) {
                    UserCity selectCity = StringUtil.findCity(selectPrivinceStr, selectCityStr, allProvinces);
                    ActivityNavigator.openCityList(mContext, userProvince.getCityList(), selectCity);
                } else {
                    UserDistrict district = StringUtil.findDistrict(selectPrivinceStr, selectCityStr, selectDistrictStr, allProvinces);
                    ActivityNavigator.openCityListWithDistrict(mContext, userProvince.getCityList(), district);
                }
            }
        }
    };

    private void loadProvinces() {
        // The full list is kept for lookups, while the view gets a copy without the saved
        // province, which the header shows instead.
        allProvinces = AccountStateManager.getInstance().getProvinceList(mContext);
        filteredProvinces = filterProvinces(allProvinces, selectPrivinceStr);
        provinceAdapter = new CityListAdapter(mContext, filteredProvinces);
        provinceListView.setAdapter(provinceAdapter);
    }

    private void initViews() {
        // The header is inflated without a parent and added here, before loadProvinces sets the
        // adapter; older Android versions require addHeaderView before setAdapter.
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.header_user_choose_province, null);
        
        backButton = (ImageButton) findViewById(R.id.ibtn_back);
        backButton.setOnClickListener(clickListener);
        
        provinceListView = (ListView)findViewById(R.id.lv_location);
        provinceListView.addHeaderView(headerView);
        gpsTextView = (TextView) headerView.findViewById(R.id.tv_gps);
        locateAreaLayout = (LinearLayout) headerView.findViewById(R.id.ll_locate_area);
        selectAreaLayout = (RelativeLayout) headerView.findViewById(R.id.rl_select_area);
        locateAreaLayout.setOnClickListener(clickListener);
        selectAreaLayout.setOnClickListener(clickListener);
        areaTextView = (TextView) headerView.findViewById(R.id.tv_area);
        // With no saved province the select-area row is hidden, so the selectAreaLayout branch of
        // the click listener always has a province string.
        if (TextUtils.isEmpty(selectPrivinceStr)) {
            selectAreaLayout.setVisibility(View.GONE);
        } else {
            areaTextView.setText(selectPrivinceStr);
        }
    }
    
    // Leaves out the provinces whose name appears in the given province string
    private List<UserProvince> filterProvinces(List<UserProvince> provinces,String filterProvinceStr){
        List<UserProvince> rtnProvinces = new ArrayList<>();
        for(UserProvince temp : provinces){
            // Matching is by substring: with the filter string "AB", provinces named "A", "B" or
            // "AB" are all dropped, while a null filter keeps every province.
            if(filterProvinceStr == null || !filterProvinceStr.contains(temp.getProvinceName())){
                rtnProvinces.add(temp);
            } 
        }
        return rtnProvinces;
    }

    private void setResultWithCity(UserCity userCity) {
        Intent intent = new Intent();
        // The city is passed as a Serializable extra under the same key that onActivityResult
        // reads back from the next screen.
        intent.putExtra("selectArea", userCity);
        setResult(RESULT_OK, intent);
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
        finish();
    }

    private void setResultWithDistrict(UserDistrict userDistrict) {
        Intent intent = new Intent();
        intent.putExtra("selectArea", userDistrict);
        setResult(RESULT_OK, intent);
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 101 with RESULT_OK is handled; a result object of any other type is
        // logged and ignored, and this screen stays open.
        if (resultCode == RESULT_OK && requestCode == 101) {
            Serializable object = data.getSerializableExtra("selectArea");
            LogUtil.logWithTag("dev","object:"+object);
            if (object instanceof UserCity) {
                setResultWithCity((UserCity) object);
            } else if (object instanceof UserDistrict) {
                setResultWithDistrict((UserDistrict) object);
            }
        }
    }
}
