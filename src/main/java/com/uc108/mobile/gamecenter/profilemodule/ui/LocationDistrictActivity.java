/*
 * Shows a list of districts passed in under "userDistrictList", sorted by upper-cased spell name,
 * and returns the tapped one to the caller under "selectArea" with RESULT_OK. onCreate must sort
 * before initViews builds the adapter. It must also call initViews before setListeners, which
 * attaches to the views initViews finds.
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
import com.uc108.mobile.gamecenter.abstracts.PlayAbstractActivity;
import com.uc108.mobile.api.profile.bean.UserDistrict;
import com.uc108.mobile.gamecenter.profilemodule.ui.adapter.UserChooseAreaAdapter;
import com.uc108.mobile.gamecenter.util.ListUtil;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LocationDistrictActivity extends PlayAbstractActivity {

    /**
     * Received from the intent and sorted in place; it backs the adapter.
     */
    private List<UserDistrict> districtList;
    private UserChooseAreaAdapter adapter;
    private ListView listView;
    private TextView titleView;
    private ImageButton backButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_choose_city);

        Serializable userCityList = getIntent().getSerializableExtra("userDistrictList");
        districtList = (List<UserDistrict>) userCityList;

        sortDistricts();

        initViews();

        setListeners();
    }

    private void sortDistricts() {
        if (ListUtil.isNotEmpty(districtList)) {
            // In-place sort; for example "Xihu" and "binjiang" compare as "XIHU" and "BINJIANG",
            // so Binjiang is listed first.
            Collections.sort(districtList, new Comparator() {
                public int compare(Object o1, Object o2) {
                     return compareDistrictSpellNames((UserDistrict)o1, (UserDistrict)o2);
                }
                public int compareDistrictSpellNames(UserDistrict d1, UserDistrict d2) {
                    // 按县拼音顺序排序
                    return d1.getSpellName().toUpperCase().compareTo(d2.getSpellName().toUpperCase());
                }

            });
        }
    }

    private void setListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Back closes with no result set, so the caller gets RESULT_CANCELED and no
                // "selectArea" extra.
                finish();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // The item at the tapped position comes from the adapter built over the sorted
                // districtList.
                UserDistrict district = (UserDistrict) parent.getItemAtPosition(position);
                returnSelectedDistrict(district);

            }

        });
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText("修改城市");
        backButton = (ImageButton) findViewById(R.id.ibtn_back);
        listView = (ListView) findViewById(R.id.lv_location);
        // Same layout and adapter class as the city picker, here fed the district list.
        adapter = new UserChooseAreaAdapter(this, districtList);
        listView.setAdapter(adapter);
    }

    /**
     * The result is set before finish so the caller's onActivityResult receives the chosen
     * district.
     */
    private void returnSelectedDistrict(UserDistrict district) {
        Intent intent = new Intent();

        intent.putExtra("selectArea", district);

        setResult(RESULT_OK, intent);

        overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);

        finish();
    }

}
