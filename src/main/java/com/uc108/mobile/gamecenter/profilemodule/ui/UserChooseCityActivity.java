/*
 * Lets the user pick a city, or a district for a directly-administered city, from a list passed by
 * the caller, and returns the pick under "selectArea". onCreate first reads the extras and
 * prepares the list: sorted by upper-cased spelling, minus the current selection. The UI and
 * adapter are built afterwards because both depend on that prepared data. The current selection,
 * if any, appears as a header row; tapping it or any list row sets RESULT_OK with that object and
 * finishes.
 */
package com.uc108.mobile.gamecenter.profilemodule.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uc108.gamecenter.commonutils.utils.CollectionUtils;
import com.uc108.mobile.api.profile.bean.UserCity;
import com.uc108.mobile.api.profile.bean.UserDistrict;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.gamecenter.profilemodule.R;
import com.uc108.mobile.gamecenter.profilemodule.ui.adapter.UserChooseAreaAdapter;
import com.uc108.mobile.gamecenter.profilemodule.utils.CityUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class UserChooseCityActivity extends BaseActivity {
	private ImageButton mBackIBtn;
	private ListView mCityLV;
	private TextView mAreaTV;
	private RelativeLayout mSelectAreaRL;
	private UserChooseAreaAdapter mCityAdapter;
	private List<UserCity> mUserCityList;
	private UserCity mSelectCity;
	private List<UserDistrict> mUserDistrictList;
	private UserDistrict mSelectDistrict;
	/**
	 * Chosen once in onCreate; it decides whether the adapter shows districts or cities and which
	 * object the header returns.
	 */
	private boolean isDistrict = false;
	View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// mSelectAreaRL is only assigned when the header exists, so without a selection this
			// branch can never match.
			if (v == mBackIBtn) {
				finish();
			} else if (v == mSelectAreaRL) {
				// In district mode the header returns the district; in every other case it returns
				// mSelectCity.
				if(isDistrict && mSelectDistrict != null){
					setSelectReslut(mSelectDistrict);
				}else {
					setSelectReslut(mSelectCity);
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_choose_city);
		// getSerializableExtra returns null for an absent key. Callers pass only one of
		// userSelectCity and userSelectDistrict, so the other stays null.
		mUserCityList = (List<UserCity>) getIntent().getSerializableExtra("userCityList");
		mSelectCity = (UserCity) getIntent().getSerializableExtra("userSelectCity");
		mSelectDistrict = (UserDistrict) getIntent().getSerializableExtra("userSelectDistrict");
		// A null or empty list skips both branches, leaving isDistrict false and the city list
		// unchanged for the adapter.
		if(CollectionUtils.isNotEmpty(mUserCityList)){
			// Directly-administered cities list their districts instead of cities
			if(CityUtils.isDirectlyCity(mUserCityList.get(0).getProvinceName())){
				isDistrict = true;
				// Only the first city's districts are shown; the rest of the city list is ignored
				// in this mode.
				mUserDistrictList = removeSelectUserDistrict(mUserCityList.get(0).getDistrictList(),mSelectDistrict);
			}else{
				mUserCityList = removeSelectUserCity(mUserCityList,mSelectCity);
			}
		}
		initUI();
		initData();
		initInitListener();
	}

    private void initInitListener() {
        mCityLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A header added with addHeaderView(View) has null item data, so a header tap
                // matches neither type here. The header's own click listener handles it.
                Object obj = parent.getItemAtPosition(position);
                if(obj instanceof UserCity){
                    UserCity city = (UserCity) obj;
                    setSelectReslut(city);
                }
                if(obj instanceof UserDistrict){
                    UserDistrict district = (UserDistrict) obj;
                    setSelectReslut(district);
                }

            }
        });
    }

    private void initData() {
		if(isDistrict){
			mCityAdapter = new UserChooseAreaAdapter(mContext, mUserDistrictList);
		}else{
			mCityAdapter = new UserChooseAreaAdapter(mContext, mUserCityList);
		}
		mCityLV.setAdapter(mCityAdapter);
	}

	private void initUI() {
        View headview = LayoutInflater.from(mContext).inflate(R.layout.header_user_choose_city, null);
		mBackIBtn = (ImageButton) findViewById(R.id.ibtn_back);
		mBackIBtn.setOnClickListener(mOnClickListener);
        mCityLV = (ListView) findViewById(R.id.lv_location);
		// The header appears only when something is already selected; a district name takes
		// precedence over the city name.
		if (mSelectCity != null || mSelectDistrict != null) {
			mCityLV.addHeaderView(headview);
			mAreaTV = (TextView) headview.findViewById(R.id.tv_area);
			if(mSelectDistrict!=null){
				mAreaTV.setText(mSelectDistrict.getDistrictName());
			}else{
				mAreaTV.setText(mSelectCity.getCityName());
			}
			mSelectAreaRL = (RelativeLayout) headview.findViewById(R.id.rl_select_area);
			mSelectAreaRL.setOnClickListener(mOnClickListener);
		}

	}

	/**
	 * Sorts the given list in place, so the caller's list order changes too. Any city whose name
	 * is contained in the selected name is dropped: with the selection "Nanjing", both "Nanjing"
	 * and "Nan" disappear.
	 */
	private List<UserCity> removeSelectUserCity(List<UserCity> cities, UserCity selectCity) {
		Collections.sort(cities, new Comparator<UserCity>() {
			@Override
			public int compare(UserCity o1, UserCity o2) {
				return o1.getSpellName().toUpperCase().compareTo(o2.getSpellName().toUpperCase());
			}
		});
		if(selectCity == null){
			return cities;
		}
		List<UserCity> citiesRemove = new ArrayList<>();
		for (UserCity city : cities) {
			if (!selectCity.getCityName().contains(city.getCityName())) {
				citiesRemove.add(city);
			}
		}
		return citiesRemove;
	}
	/**
	 * Same in-place sort and substring exclusion as for cities, applied to district names.
	 */
	private List<UserDistrict> removeSelectUserDistrict(List<UserDistrict> districts, UserDistrict selectDistrict){
		Collections.sort(districts, new Comparator<UserDistrict>() {
			@Override
			public int compare(UserDistrict o1, UserDistrict o2) {
				return o1.getSpellName().toUpperCase().compareTo(o2.getSpellName().toUpperCase());
			}
		});
		if(selectDistrict == null){
			return districts;
		}
		List<UserDistrict> districtsRemove = new ArrayList<>();
		for (UserDistrict district : districts) {
			if (!selectDistrict.getDistrictName().contains(district.getDistrictName())) {
				districtsRemove.add(district);
			}
		}
		return districtsRemove;
	}

	/**
	 * The two overloads put different types under the same key, so the receiver tells city from
	 * district by the object's class.
	 */
	private void setSelectReslut(UserDistrict selectDistrict) {
		Intent intent = new Intent();
		intent.putExtra("selectArea", selectDistrict);
		setResult(Activity.RESULT_OK, intent);
		overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
		finish();
	}

    private void setSelectReslut(UserCity selectCity) {
        Intent intent = new Intent();
        intent.putExtra("selectArea", selectCity);
        setResult(Activity.RESULT_OK, intent);
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
        finish();
    }


}
