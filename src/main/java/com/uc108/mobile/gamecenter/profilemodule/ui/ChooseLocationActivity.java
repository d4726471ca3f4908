/*
 * Lets the user pick a location from the GPS result, a grid of hot cities, a grid of recent
 * choices, a province list with sub-lists, or a text search. A choice goes one of two ways.
 * Normally it is stored through ConfigManager and announced with a TAG_LOCATION_MODIFY broadcast.
 * When the intent flag isFromWeb is set, it is instead sent as a space-separated string in a
 * TAG_SETCITY_TOH5 broadcast. onCreate runs initViews, hideLocalSections, setListeners and
 * initHotCities in that order, so the later steps find their views assigned and can re-apply the
 * web-mode hiding. A province whose first city has districts opens a further list, and that list's
 * pick comes back through onActivityResult.
 */
package com.uc108.mobile.gamecenter.profilemodule.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.ui.ActivityNavigator;
import com.uc108.mobile.gamecenter.abstracts.PlayAbstractActivity;
import com.uc108.mobile.gamecenter.api.LocationHelper;
import com.uc108.mobile.api.profile.bean.UserCity;
import com.uc108.mobile.api.profile.bean.UserDistrict;
import com.uc108.mobile.api.profile.bean.UserProvince;
import com.uc108.mobile.gamecenter.cache.AccountStateManager;
import com.uc108.mobile.gamecenter.cache2.ConfigManager;
import com.uc108.mobile.broadcast.BroadcastActions;
import com.uc108.mobile.gamecenter.download.HallBroadcastManager;
import com.uc108.mobile.gamecenter.profilemodule.ui.adapter.CitySearchAdapter;
import com.uc108.mobile.gamecenter.profilemodule.ui.adapter.UserChooseAreaAdapter;
import com.uc108.mobile.gamecenter.abstracts.DialogUtil;
import com.uc108.mobile.gamecenter.util.ListUtil;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.gamecenter.util.StatisticsUtil;

import ct.tcy.location.TcyLocation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择城市
 */
public class ChooseLocationActivity<T> extends PlayAbstractActivity {

	/**
	 * Shared by the back button and the current-location row. Back closes the screen with the
	 * slide-out animation.
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			if (view == backButton) {
				finish();
				overridePendingTransition(R.anim.activity_stay,
						R.anim.activity_finsh);
			} else if (view == currentCityLayout) {
				// The GPS row only reacts once gpsText holds an address, not while it is empty or
				// showing the failure string set by loadLocation. In web mode a valid tap just
				// closes the screen without sending anything.
				if(!TextUtils.isEmpty(gpsText.getText()) && !getString(R.string.gps_location_fail).equals(gpsText.getText())){
					if(!fromWeb){
						// Marks the city as modified and stores three empty strings as the chosen
						// city, which removes any manual selection before broadcasting the change.
						ConfigManager.getInstance().setCityModified(true);
						ConfigManager.getInstance().saveCity("","","");//清除已选择城市信息
						HallBroadcastManager.getInstance().sendBroadcast(BroadcastActions.TAG_LOCATION_MODIFY);
						StatisticsUtil.onEvent("modify_city_success");
						if(!TextUtils.isEmpty(fromPage)){
							StatisticsUtil.onEvent(fromPage + "&modify_city_success");
						}
					}
					finish();
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fromPage = getIntent().getStringExtra("from");
		setContentView(R.layout.activity_choose_location);
		fromWeb = getIntent().getBooleanExtra("isFromWeb", false);
		initViews();
		hideLocalSections();
		setListeners();
		initHotCities();
	}

	// 来自网页时只保留城市列表
	private void hideLocalSections() {
		if (fromWeb) {
			currentCityLayout.setVisibility(View.GONE);
			historyContainer.setVisibility(View.GONE);
			hotCityContainer.setVisibility(View.GONE);
			currentSelectLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Filled by the location callback in loadLocation, with the province and city suffix strings
	 * removed.
	 */
	String currentCity, currentProvince, currentLocation;
	private void setListeners() {
		// The list has a header view, and getItemAtPosition on a header row returns null. The null
		// check therefore makes taps on the header do nothing here.
		cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				UserProvince pro = (UserProvince) parent
						.getItemAtPosition(position);
				if (pro != null && !ListUtil.isEmpty(pro.getCityList())) {
					// Only the first city's district list is checked. When it is empty, the
					// province name is saved as both province and city, or sent to the web page as
					// "provinceID provinceName". Otherwise the province's cities open in a further
					// list.
					if (ListUtil.isEmpty(pro.getCityList().get(0).getDistrictList())) {
						if (fromWeb) {
							sendCityToH5(pro.getProvinceID()+" "+pro.getProvinceName());
						} else {
							ConfigManager.getInstance().saveCity(pro.getProvinceName(), pro.getProvinceName(), "");
							ConfigManager.getInstance().saveLocation(pro.getProvinceName(), pro.getProvinceName(), "");
							HallBroadcastManager.getInstance().sendBroadcast(BroadcastActions.TAG_LOCATION_MODIFY);
							StatisticsUtil.onEvent("modify_city_success");
							if(!TextUtils.isEmpty(fromPage)){
								StatisticsUtil.onEvent(fromPage + "&modify_city_success");
							}
						}
						finish();
					} else
						ActivityNavigator.openCityList(ChooseLocationActivity.this,  pro.getCityList());
				}
				
			}
		});
		// Touching either list hides the soft keyboard. Returning false leaves scrolling and item
		// clicks to the list.
		cityListView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				hideKeyboard();
				return false;
			}
		});
		searchListView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				hideKeyboard();
				return false;
			}
		});
		// The search is re-run after every edit of the filter text.
		filterInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				filterCities(s);
			}
		});
		// Search results can be UserCity or UserDistrict rows, and any other item is ignored. A
		// city leaves the district fields empty. For example, province ID 11, province A, city ID
		// 22, city B gives "11 A 22 B  ", ending in two spaces.
		searchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Object obj = parent.getItemAtPosition(position);
				String province = "", city = "", district = "";
				String provinceID = "", cityID = "", districtID = "";
				if (obj instanceof UserCity) {
					province = ((UserCity) obj).getProvinceName();
					city = ((UserCity) obj).getCityName();
					provinceID = ((UserCity) obj).getProvinceID();
					cityID = ((UserCity) obj).getCityID();
				} else if (obj instanceof UserDistrict) {
					province = ((UserDistrict) obj).getProvinceName();
					city = ((UserDistrict) obj).getCityName();
					district = ((UserDistrict) obj).getDistrictName();
					provinceID = ((UserDistrict) obj).getProvinceID();
					cityID = ((UserDistrict) obj).getCityID();
					districtID = ((UserDistrict) obj).getDistrictID();
				} else {
					return;
				}
				if (fromWeb) {
					sendCityToH5(provinceID+" "+province+" "+cityID+" "+city+" "+districtID+" "+district);
				} else {
					ConfigManager.getInstance().saveCity(province, city, district);
					ConfigManager.getInstance().saveLocation(province, city, district);
					HallBroadcastManager.getInstance().sendBroadcast(BroadcastActions.TAG_LOCATION_MODIFY);
					StatisticsUtil.onEvent("modify_city_success");
					if(!TextUtils.isEmpty(fromPage)){
						StatisticsUtil.onEvent(fromPage + "&modify_city_success");
					}
				}
				finish();
			}
		});
	}
	
	/**
	 * Trimmed empty input hides the search panel. Otherwise the results list is replaced by
	 * AccountStateManager.searchCities, and the panel shows only when that list has entries. The
	 * adapter receives the untrimmed text.
	 */
	private void filterCities(Editable s) {
		String str = s.toString().trim();
		if (TextUtils.isEmpty(str)) {
			searchContainer.setVisibility(View.GONE);
		} else {
			searchResults.clear();
			AccountStateManager instance = AccountStateManager.getInstance();
			searchResults = instance.searchCities(str);
			if (ListUtil.isNotEmpty(searchResults)) {
				searchContainer.setVisibility(View.VISIBLE);
				searchAdapter.setData(searchResults, s.toString());
			} else {
				searchContainer.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Registers the GPS callback first, then lays out the hot cities three per row. Each cell
	 * width is the screen width minus 79dp, divided by 3. For example, 1080 px at density 3 gives
	 * (1080 - 237) / 3 = 281 px.
	 */
	private void initHotCities() {
		loadLocation();
		String[] cities = getResources().getStringArray(R.array.hot_cities);
		String[] provinces = getResources()
				.getStringArray(R.array.hot_provinces);
		int width = (getResources().getDisplayMetrics().widthPixels - DialogUtil
				.dpToPx(79.0F)) / 3;
		// (n + 2) / 3 rounds up, so 7 cities give 3 rows and the last row holds one cell.
		for (int i = 0; i < (cities.length + 2) / 3; i++) {
			LinearLayout container = new LinearLayout(mContext);
			for (int j = 0; j < 3; j++) {
				if (i * 3 + j < cities.length) {
					TextView tv = new TextView(mContext);
					tv.setBackgroundResource(R.drawable.ic_city_bg);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							width, DialogUtil.dpToPx(36.0F));
					params.setMargins(DialogUtil.dpToPx(8.0F),
							DialogUtil.dpToPx(8.0F), 0, 0);
					tv.setLayoutParams(params);
					tv.setGravity(Gravity.CENTER);
					// hot_provinces is read at the same index as hot_cities, so it needs an entry
					// for every city. The R.string.city and R.string.province strings are removed
					// from the names.
					final String city = cities[i * 3 + j].replace(getString(R.string.city),"");
					final String province = provinces[i * 3 + j].replace(getString(R.string.province),"");
					tv.setText(city);
					tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DialogUtil.pxToSp(getResources().getDimension(R.dimen.text_size_small)));
					// This click has no web-mode branch and always saves locally. In web mode the
					// whole hot-city section is hidden.
					tv.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							ConfigManager.getInstance().saveCity(province, city, "");
							ConfigManager.getInstance().saveLocation(province, city, "");
							HallBroadcastManager.getInstance().sendBroadcast(BroadcastActions.TAG_LOCATION_MODIFY);
							StatisticsUtil.onEvent("modify_city_success");
							if(!TextUtils.isEmpty(fromPage)){
								StatisticsUtil.onEvent(fromPage + "&modify_city_success");
							}
							finish();
						}
					});
					container.addView(tv);
				}
			}
			hotCityLayout.addView(container);
		}
		// An empty stored history hides the section. Otherwise the recent choices are laid out
		// with the same cell width as the hot cities.
		if(TextUtils.isEmpty(ConfigManager.getInstance().getHistoryCities())){
			historyContainer.setVisibility(View.GONE);
		}else{
			addHistoryCities(width);
		}
		
		String selectCity = ConfigManager.getInstance().getSelectedCity();
		String selectDistri = ConfigManager.getInstance().getSelectedDistrict();
		// The saved selection shows only outside web mode. It shows the district when one is
		// saved, otherwise the city, appended to the label's existing text.
		if(!fromWeb && !TextUtils.isEmpty(selectCity)){
			currentSelectLayout.setVisibility(View.VISIBLE);
			if(TextUtils.isEmpty(selectDistri)){
				currentSelectText.append(selectCity);
			}else{
				currentSelectText.append(selectDistri);
			}
		}else{
			currentSelectLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Lays out recent choices three per row, like the hot cities. The visibility is decided again
	 * here because this runs after hideLocalSections and would otherwise make the history visible
	 * in web mode.
	 */
	private void addHistoryCities(int width){
		if(fromWeb){
			historyContainer.setVisibility(View.GONE);
		}else{
			historyContainer.setVisibility(View.VISIBLE);
		}
		// The three stored strings are comma-separated lists matched by index. Provinces need an
		// entry for each city, while display names may be shorter.
		String[] historyCities = ConfigManager.getInstance().getHistoryCities().split(",");
		String[] historyProvinces = ConfigManager.getInstance().getHistoryProvinces().split(",");
		String[] historyDisplayNames = ConfigManager.getInstance().getHistoryDisplayNames().split(",");
		int rowSize = (historyCities.length + 2) / 3;
		int columnSize = 3;
		for (int i = 0; i < rowSize; i++) {
			LinearLayout container = new LinearLayout(mContext);
			for (int j = 0; j < columnSize; j++) {
				if (i * 3 + j < historyCities.length) {
					TextView tv = new TextView(mContext);
					tv.setBackgroundResource(R.drawable.ic_city_bg);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							width, DialogUtil.dpToPx(36.0F));
					params.setMargins(DialogUtil.dpToPx(8.0F),
							DialogUtil.dpToPx(8.0F), 0, 0);
					tv.setLayoutParams(params);
					tv.setGravity(Gravity.CENTER);
					tv.setSingleLine();
					tv.setEllipsize(TextUtils.TruncateAt.END);
					final String city = historyCities[i * 3 + j].replace(getString(R.string.city),"");
					final String province = historyProvinces[i * 3 + j].replace(getString(R.string.province),"");
					String temp = "";
					// A missing or empty display name falls back to the city name as the label.
					if(historyDisplayNames.length > i * 3 + j){
						temp = historyDisplayNames[i * 3 + j];
					}
					final String displayName = temp;
					tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							DialogUtil.pxToSp(getResources().getDimension(
									R.dimen.text_size_small)));
					if(TextUtils.isEmpty(temp)){
						tv.setText(city);
					}else{
						tv.setText(displayName);
					}
					
					tv.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if(!fromWeb){
								// The display name is stored in the district slot of both the city
								// and the location records. In web mode the tap only closes the
								// screen.
								ConfigManager.getInstance().saveCity(province, city, displayName);
								ConfigManager.getInstance().saveLocation(province, city, displayName);
								HallBroadcastManager.getInstance().sendBroadcast(BroadcastActions.TAG_LOCATION_MODIFY);
								StatisticsUtil.onEvent("modify_city_success");
								reportCitySelected(fromPage);
							}
							finish();
						}
					});
					container.addView(tv);
				}
			}
			historyLayout.addView(container);
		}
	}
	
	/**
	 * Sends the page-specific event, named as the from value followed by "&modify_city_success",
	 * only when a from value was given.
	 */
	private void reportCitySelected(String fromPage){
		if(!TextUtils.isEmpty(fromPage)){
			StatisticsUtil.onEvent(fromPage + "&modify_city_success");
		}
	}

	/**
	 * Registers a callback with the LocationHelper singleton. A success shows the address in
	 * gpsText. A failure shows the failure string that the GPS row click checks for.
	 */
	private void loadLocation() {
		LocationHelper.getInstance().setLocationCallback(
				new LocationHelper.LocationCallback() {

					@Override
					public void onLocationSuccess(String province_met,
							String city_met, String address_met, String lat) {
						currentProvince = province_met.replace(
								getString(R.string.province), "");
						currentCity = city_met.replace(getString(R.string.city),
								"");
						currentLocation = address_met;
						gpsText.setText(address_met);
					}

					@Override
					public void onLocationFailed(TcyLocation failResult) {
						gpsText.setText(getString(R.string.gps_location_fail));
					}
				});

	}

	ListView cityListView;
	UserChooseAreaAdapter cityAdapter;
	LinearLayout hotCityLayout, historyLayout, currentCityLayout;
	LinearLayout hotCityContainer, historyContainer;

	TextView gpsText;

	/**
	 * The header holds the hot-city and history grids and is inflated without a parent. It is
	 * added to the province list before setAdapter, the order ListView required on older Android
	 * versions for header views.
	 */
	private void initViews() {
		View header = LayoutInflater.from(mContext).inflate(
				R.layout.layout_choose_location_header, null);
		hotCityLayout = (LinearLayout) header.findViewById(R.id.llyt_hot_city);
		hotCityContainer = (LinearLayout) header.findViewById(R.id.llyt_hot_city_container);
		historyLayout = (LinearLayout) header
				.findViewById(R.id.llyt_city_history);
		historyContainer = (LinearLayout) header.findViewById(R.id.llyt_city_history_container);
		

		backButton = (ImageButton) findViewById(R.id.ibtn_back);
		backButton.setOnClickListener(clickListener);
		cityListView = (ListView) findViewById(R.id.lv_location);
		cityListView.addHeaderView(header);
		provinces = AccountStateManager.getInstance().loadProvinces(this);
		cityAdapter = new UserChooseAreaAdapter(this, provinces);
		
		filterInput = (EditText) findViewById(R.id.et_filter);
		searchListView = (ListView) findViewById(R.id.search_key_lv);
		searchContainer = (LinearLayout) findViewById(R.id.search_key_ll);
		// The search adapter starts with the initial empty results list and gets fresh data
		// through setData.
		searchAdapter = new CitySearchAdapter(mContext, searchResults);
		searchListView.setAdapter(searchAdapter);
		
		cityListView.setAdapter(cityAdapter);

		gpsText = (TextView) findViewById(R.id.tv_gps);
		currentCityLayout = (LinearLayout) findViewById(R.id.llyt_current_city);
		currentCityLayout.setOnClickListener(clickListener);
		currentSelectLayout = (LinearLayout) findViewById(R.id.ll_current_select_city);
		currentSelectText = (TextView) findViewById(R.id.tv_current_select_city);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only results from request code 111 are handled. They carry a UserDistrict under
		// "selectArea", which is sent to the web page as six space-separated fields or saved
		// locally. This path sends no statistics event.
		if(resultCode == RESULT_OK){
			if(requestCode == 111){
				Serializable  object = data.getSerializableExtra("selectArea");
				LogUtil.debug("zht", "object:"+object);
				UserDistrict area = (UserDistrict) object;
				if (fromWeb) {
					sendCityToH5(area.getProvinceID()+" "+area.getProvinceName()+" "+area.getCityID()+" "+area.getCityName()+" "+area.getDistrictID()+" "+area.getDistrictName());
				}else{
					ConfigManager.getInstance().saveCity(area.getProvinceName(), area.getCityName(), area.getDistrictName());
					ConfigManager.getInstance().saveLocation(area.getProvinceName(), area.getCityName(), area.getDistrictName());
					HallBroadcastManager.getInstance().sendBroadcast(BroadcastActions.TAG_LOCATION_MODIFY);
				}
				finish();
			}
		}
	}
	
	
	/**
	 * Sends the chosen area string to the web page in a TAG_SETCITY_TOH5 broadcast under the
	 * "area" extra.
	 */
	public void sendCityToH5(String area){
		Intent intent = new Intent();
		intent.setAction(BroadcastActions.TAG_SETCITY_TOH5);
		intent.putExtra("area", area);
		HallBroadcastManager.getInstance().sendBroadcast(intent);
	}
	
	/**
	 * Hides the keyboard through DialogUtil, but only when the input method service is available.
	 */
	public void hideKeyboard() {
		InputMethodManager m = (InputMethodManager) mContext
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (m != null) {
			DialogUtil.hideKeyboard(mContext);
		}
	}
	private List<UserProvince> provinces = new ArrayList<UserProvince>();
	private EditText filterInput;
	private ListView searchListView;
	private LinearLayout searchContainer;
	private CitySearchAdapter searchAdapter;
	/**
	 * Holds the current search hits. filterCities replaces it with each new search.
	 */
	private List<T> searchResults = new ArrayList<T>();
	private ImageButton backButton;
	/**
	 * Set from the isFromWeb extra. When true, picks go to the web page instead of local storage,
	 * and the GPS, hot-city, history and current-selection sections stay hidden.
	 */
	private boolean fromWeb;
	private LinearLayout currentSelectLayout;
	private TextView currentSelectText;
	/**
	 * The from extra, used as a prefix for the page-specific statistics event.
	 */
	private String fromPage;
}
