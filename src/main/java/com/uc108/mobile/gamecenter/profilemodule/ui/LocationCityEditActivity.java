/*
 * Lists areas for the user's location picker and returns the chosen one to the caller as a
 * UserDistrict under "selectArea". The incoming city list decides the mode. If its first entry has
 * a valid province name, only that city's districts are shown and a tap returns one directly.
 * Otherwise cities are shown, and a tap either returns the city as a district record or opens the
 * district picker, whose OK result is passed straight back. Lists are sorted before initViews
 * builds the adapter, and the click listener is set after initViews because it needs the ListView.
 */
package com.uc108.mobile.gamecenter.profilemodule.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.ui.ActivityNavigator;
import com.uc108.mobile.gamecenter.abstracts.PlayAbstractActivity;
import com.uc108.mobile.api.profile.bean.UserCity;
import com.uc108.mobile.api.profile.bean.UserDistrict;
import com.uc108.mobile.gamecenter.profilemodule.ui.adapter.UserChooseAreaAdapter;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.gamecenter.util.StringUtil;
import com.uc108.mobile.gamecenter.util.ListUtil;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LocationCityEditActivity extends PlayAbstractActivity {

    private List<UserCity> cityList;
    private List<UserDistrict> districtList;
    private UserChooseAreaAdapter adapter;
    private ListView cityListView;
    /**
     * True when the screen shows districtList instead of cityList; decided once in onCreate.
     */
    private boolean districtMode = false;
    private TextView titleView;
    private ImageButton backButton;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_choose_city);

        Serializable userCityList = getIntent().getSerializableExtra("userCityList");
        // A missing extra leaves cityList null, and initViews then sets no adapter.
        cityList = (List<UserCity>) userCityList;

        if (ListUtil.isNotEmpty(cityList)) {
            // Only the first city is inspected; in district mode any further cities are ignored.
            if (StringUtil.isValid(cityList.get(0).getProvinceName())) {
                districtMode = true;
                // 直接使用第一个城市的县区列表
                districtList = cityList.get(0).getDistrictList();
            }
        }

        // 排序并绑定数据
        sortLists();

        initViews();

        setItemClickListener();

    }


    private void sortLists() {
        if (ListUtil.isNotEmpty(cityList)) {
            // Case-insensitive order by spell name: "anqing" and "Beijing" compare as "ANQING" <
            // "BEIJING", so Anqing comes first. The sort is in place on the list received from the
            // intent.
            Collections.sort(cityList, new Comparator() {
                public int compare(Object o1, Object o2) {
                    return compareCitySpellNames((UserCity) o1, (UserCity) o2);
                }

                public int compareCitySpellNames(UserCity city1, UserCity city2) {
                    // 按城市拼音顺序排序
                    return city1.getSpellName().toUpperCase().compareTo(city2.getSpellName().toUpperCase());
                }

            });
        }

        if (ListUtil.isNotEmpty(districtList)) {
            // Districts use the same upper-cased spell-name order as cities.
            Collections.sort(districtList, new Comparator() {

                public int compare(Object o1, Object o2) {
                    return compareDistrictSpellNames((UserDistrict) o1, (UserDistrict) o2);
                }

                public int compareDistrictSpellNames(UserDistrict d1, UserDistrict d2) {

                    return d1.getSpellName().toUpperCase().compareTo(d2.getSpellName().toUpperCase());

                }

            });
        }


    }


    private void setItemClickListener() {
        cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if (districtMode) {
                    // 该数组为县区，直接返回
                    UserDistrict district = (UserDistrict) parent.getItemAtPosition(position);

                    if (district != null) {
                        returnSelectedDistrict(district);
                    }

                } else {
                    // 该数组为城市，前往选择县区
                    UserCity city = (UserCity) parent.getItemAtPosition(position);
                    // When the city has no districts, per ListUtil.isNotEmpty, it is returned at
                    // once as a city-level record. Otherwise the district picker opens, and its
                    // answer arrives in onActivityResult.
                    if (city != null && !ListUtil.isNotEmpty(city.getDistrictList())) {
                        returnSelectedDistrict(cityToDistrict(city));

                    } else {
                        if (city != null) {
                            ActivityNavigator.startDistrictActivity(LocationCityEditActivity.this, city.getDistrictList());
                        }
                    }

                }
            }

        });
    }

    /**
     * Builds a district record for a city-level choice: the city fields, province fields and spell
     * name are copied, and the district ID and name are set to empty strings.
     */
    private UserDistrict cityToDistrict(UserCity city) {
        UserDistrict district = new UserDistrict();
        district.setCityID(city.getCityID());
        district.setCityName(city.getCityName());
        district.setDistrictID("");
        district.setDistrictName("");
        district.setProvinceID(city.getProvinceID());
        district.setProvinceName(city.getProvinceName());
        district.setSpellName(city.getSpellName());
        return district;
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText("修改城市");
        backButton = (ImageButton) findViewById(R.id.ibtn_back);

        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        cityListView = (ListView) findViewById(R.id.lv_location);

        // If the list for the current mode is null, no adapter is set and the ListView stays
        // empty.
        if (districtMode) {
            if (districtList != null) {
                adapter = new UserChooseAreaAdapter(mContext, districtList);
                cityListView.setAdapter(adapter);
            }
        } else {
            if (cityList != null) {
                adapter = new UserChooseAreaAdapter(mContext, cityList);
                cityListView.setAdapter(adapter);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with request code 112 is relayed; the "selectArea" extra is passed on
        // unchanged.
        if (resultCode == RESULT_OK && requestCode == 112) {
            UserDistrict district = (UserDistrict) data.getSerializableExtra("selectArea");
            LogUtil.log("dev", "object:" + district);

            returnSelectedDistrict(district);
        }
    }

    /**
     * Sets RESULT_OK with the district before finish so the caller receives it; all three
     * selection paths in this screen end here.
     */
    private void returnSelectedDistrict(UserDistrict district) {
        Intent intent = new Intent();

        intent.putExtra("selectArea", district);

        setResult(RESULT_OK, intent);

        overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);

        finish();
    }


}
