/*
 * Lets the user choose a city from the "userCityList" extra, or a district of the first city when
 * that city's province is a municipality. The list is sorted by spell name, and the current
 * selection is left out of it and shown instead as a header row that can be tapped to pick it
 * again. Any pick is returned with RESULT_OK under "selectArea", while the back button finishes
 * without setting a result. In onCreate the filtering decides the mode and the data before the
 * header, the adapter and the click handler are set up in that order.
 */
package com.uc108.mobile.gamecenter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.abstracts.PlayAbstractActivity;
import com.uc108.mobile.api.profile.bean.UserCity;
import com.uc108.mobile.api.profile.bean.UserDistrict;
import com.uc108.mobile.gamecenter.ui.adapter.CityListAdapter;
import com.uc108.mobile.gamecenter.util.ListUtil;
import com.uc108.mobile.gamecenter.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class UserChooseCityActivity extends PlayAbstractActivity {
	private ListView listView;
	private List<UserCity> cityList;
	private UserCity selectedCity;
	private CityListAdapter adapter;
	private List<UserDistrict> districtList;
	private UserDistrict selectedDistrict;
	/**
	 * Chooses both which list feeds the adapter and whether the header returns a district or a
	 * city.
	 */
	private boolean isDistrictMode = false;
	private ImageButton backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_choose_city);

		cityList = (List<UserCity>) getIntent().getSerializableExtra("userCityList");
		selectedCity = (UserCity) getIntent().getSerializableExtra("userSelectCity");
		selectedDistrict = (UserDistrict) getIntent().getSerializableExtra("userSelectDistrict");
		if (ListUtil.isNotEmpty(cityList)) {
			// Only the first entry's province is checked, and in district mode only the first
			// city's districts are listed.
			if (StringUtil.isMunicipality(cityList.get(0).getProvinceName())) {
				//选择城镇模式
				isDistrictMode = true;
				districtList = filterDistricts(cityList.get(0).getDistrictList(), selectedDistrict);
			} else {
				cityList = filterCities(cityList, selectedCity);
			}
		}

		// initHeader looks up the ListView and adds its header, so it has to run before
		// initAdapter, because a ListView takes headers before setAdapter on older platform
		// versions.
		initHeader();
		initAdapter();
		bindItemClick();
	}

	private void bindItemClick() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// When a header is present, position 0 is the header and its item is neither a
				// UserCity nor a UserDistrict, so tapping it does nothing here; areaLayout's click
				// listener handles it.
				Object object = parent.getItemAtPosition(position);
				if (object instanceof UserCity) {
					UserCity city = (UserCity) object;
					returnCity(city);
				}
				if (object instanceof UserDistrict) {
					UserDistrict district = (UserDistrict) object;
					returnDistrict(district);
				}
			}
		});
	}

	private void initAdapter() {
		if (isDistrictMode) {
			adapter = new CityListAdapter(mContext, districtList);
		} else {
			adapter = new CityListAdapter(mContext, cityList);
		}
		listView.setAdapter(adapter);
	}

	private TextView areaText;
	private RelativeLayout areaLayout;

	private void initHeader() {
		View headView = LayoutInflater.from(mContext).inflate(R.layout.header_user_choose_city, null);
		backButton = (ImageButton) findViewById(R.id.ibtn_back);
		backButton.setOnClickListener(clickListener);

		listView = (ListView) findViewById(R.id.lv_location);

		// The header is added only when there is a current selection, and a district name is shown
		// in preference to a city name.
		if (selectedCity != null || selectedDistrict != null) {
			listView.addHeaderView(headView);
			areaText = (TextView) headView.findViewById(R.id.tv_area);
			if (selectedDistrict != null) {
				areaText.setText(selectedDistrict.getDistrictName());
			} else {
				areaText.setText(selectedCity.getCityName());
			}
			areaLayout = (RelativeLayout) headView.findViewById(R.id.rl_select_area);
			areaLayout.setOnClickListener(clickListener);
		}
	}

	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v == backButton) {
				finish();
				overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
			} else if (v == areaLayout) {
				if (isDistrictMode) {
					returnDistrict(selectedDistrict);
				} else {
					returnCity(selectedCity);
				}
			}
		}
	};

	private List<UserCity> filterCities(List<UserCity> cities, UserCity userCity) {
		// Sorts the caller's list in place by the upper-cased spell name, so "baoding" (BAODING)
		// comes before "Beijing" (BEIJING).
		Collections.sort(cities, new Comparator() {

			@Override
			public int compare(Object lhs, Object rhs) {
				return compareCities((UserCity) lhs, (UserCity) rhs);
			}

			public int compareCities(UserCity lhs, UserCity rhs) {
				String lhschars = lhs.getSpellName().toUpperCase();
				String rhschars = rhs.getSpellName().toUpperCase();
				return lhschars.compareTo(rhschars);
			}

		});
		if (userCity != null) {
			List<UserCity> list = new ArrayList<UserCity>();
			for (UserCity userCity1 : cities) {
				// Drops every entry whose name appears inside the selected name, so a selected
				// "Suzhou City" removes both "Suzhou City" and "Suzhou"; with no selection the
				// sorted list is returned as it is.
				if (!userCity.getCityName().contains(userCity1.getCityName())) {
					list.add(userCity1);
				}
			}
			return list;
		} else {
			return cities;
		}
	}

	private List<UserDistrict> filterDistricts(List<UserDistrict> districts, UserDistrict district) {
		// Sorts and filters districts by the same rules as filterCities, comparing upper-cased
		// spell names and removing entries whose name is contained in the selected district's
		// name.
		Collections.sort(districts, new Comparator() {

			@Override
			public int compare(Object lhs, Object rhs) {
				return compareDistricts((UserDistrict) lhs, (UserDistrict) rhs);
			}

			public int compareDistricts(UserDistrict lhs, UserDistrict rhs) {
				String lhschars = lhs.getSpellName().toUpperCase();
				String rhschars = rhs.getSpellName().toUpperCase();
				return lhschars.compareTo(rhschars);
			}

		});
		if (district != null) {
			List<UserDistrict> list = new ArrayList<UserDistrict>();
			for (UserDistrict userDistrict1 : districts) {
				if (!district.getDistrictName().contains(userDistrict1.getDistrictName())) {
					list.add(userDistrict1);
				}
			}
			return list;
		} else {
			return districts;
		}
	}

	private void returnDistrict(UserDistrict district) {
		Intent intent = new Intent();
		// Districts and cities come back under the same "selectArea" key, so the caller tells them
		// apart by the object's type.
		intent.putExtra("selectArea", district);
		setResult(RESULT_OK, intent);
		overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
		finish();
	}

	private void returnCity(UserCity city) {
		Intent intent = new Intent();
		intent.putExtra("selectArea", city);
		setResult(RESULT_OK, intent);
		overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
		finish();
	}

}
