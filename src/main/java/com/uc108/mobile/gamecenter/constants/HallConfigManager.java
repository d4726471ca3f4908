/*
 * Wraps one private SharedPreferences file, named after the app's package, behind a lazily created
 * singleton with a getter and setter per setting. Every write uses commit, so the value is on disk
 * when the call returns. Settings cover flags, a stored username and password, recent locations
 * and a short location history. Getters return a fixed default, null for strings, when a key was
 * never written.
 */
package com.uc108.mobile.gamecenter.constants;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.uc108.mobile.gamecenter.application.HallApplication;

public class HallConfigManager {
	private static HallConfigManager mHallConfigManager;
	private SharedPreferences mPreferences;
	
	private static String KEY_AUTO_INSTALL = "AUTO_INSTALL";
	/**
	 * This class has no setter for auto-install, so getAutoInstall reads true until the key is
	 * written.
	 */
	private static boolean DEFAULT_VALUE_AUTO_INSTALL = true;
	private static String KEY_SHOW_INTRODUCTION = "SHOW_INTRODUCTION";
	private static String KEY_DT_REWARD = "DT_REWARD";
	private static String KEY_BIND_SUPERIOR = "BIND_SUPERIOR";
	private static String KEY_CAN_BIND_SUPERIOR = "KEY_CAN_BIND_SUPERIOR";
	private static String KEY_CAN_BIND_SUPERIOR_CHECKED = "KEY_CAN_BIND_SUPERIOR_CHECKED";
	
	private static String KEY_USERNAME = "username";
	private static String KEY_PASSWORD = "password";
	private static String KEY_LAST_LOCATE_LOCATION = "last_locate_location";
	private static String KEY_LAST_DT_LOCATE_LOCATION = "last_dt_locate_location";
	private static String KEY_LAST_CHOICE_LOCATION = "last_choice_location";
	private static String KEY_CHOOSE_LOCATION_HISTORY = "choose_location_history";
	private static String KEY_HAS_BUILDIN_SHORTCUT = "has_buildin_shortcut";
	private static String KEY_NEW_RECOMMENDER = "new_recommender";
	
	
	/**
	 * Needs HallApplication's global context, so the first getInstance call must come after the
	 * application is set up.
	 */
	public HallConfigManager() {
		mPreferences = HallApplication.getGlobalContext().getSharedPreferences(
				HallApplication.getGlobalContext().getPackageName(), Context.MODE_PRIVATE);
	}
	
	public static HallConfigManager getInstance() {
		if(mHallConfigManager == null) {
			mHallConfigManager = new HallConfigManager();
		}
		return mHallConfigManager;
	}
	
	public String getNewRecommender(){
		return mPreferences.getString(KEY_NEW_RECOMMENDER, null);
	}
	
	public void setNewRecommender(String newRecommender){
		mPreferences.edit().putString(KEY_NEW_RECOMMENDER, newRecommender).commit();
	}
	
	public boolean getAutoInstall(){
		return mPreferences.getBoolean(KEY_AUTO_INSTALL, DEFAULT_VALUE_AUTO_INSTALL);
	}
	
	/**
	 * Defaults to true, unlike the other flags, so an unset value means the introduction should
	 * show.
	 */
	public boolean getShowIntroduction(){
		return mPreferences.getBoolean(KEY_SHOW_INTRODUCTION, true);
	}
	
	public void setShowIntroduction(boolean state){
		mPreferences.edit().putBoolean(KEY_SHOW_INTRODUCTION, state).commit();
	}
	
	public boolean getDtReward(){
		return mPreferences.getBoolean(KEY_DT_REWARD, false);
	}
	
	public void setDtReward(boolean state){
		mPreferences.edit().putBoolean(KEY_DT_REWARD, state).commit();
	}
	
	public void setBindSuperior(boolean b){
		mPreferences.edit().putBoolean(KEY_BIND_SUPERIOR, b).commit();
	}
	
	public void setCanBindSuperior(boolean b){
		mPreferences.edit().putBoolean(KEY_CAN_BIND_SUPERIOR, b).commit();
	}
	
	public void setCanBindSuperiorChecked(boolean b){
		mPreferences.edit().putBoolean(KEY_CAN_BIND_SUPERIOR_CHECKED, b).commit();
	}
	
	public boolean getBindSuperior(){
		return mPreferences.getBoolean(KEY_BIND_SUPERIOR, false);
	}
	
	public boolean getCanBindSuperior(){
		return mPreferences.getBoolean(KEY_CAN_BIND_SUPERIOR, false);
	}
	
	public boolean getCanBindSuperiorChecked(){
		return mPreferences.getBoolean(KEY_CAN_BIND_SUPERIOR_CHECKED, false);
	}
	
	/**
	 * Uses the username itself as the key in the same file as the fixed keys; saveRegister stores
	 * true and removeRegister deletes it, so false means never saved or since removed.
	 */
	public boolean getRegister(String username){
		return mPreferences.getBoolean(username, false);
	}
	
	public void saveRegister(String username){
		mPreferences.edit().putBoolean(username, true).commit();
	}
	
	public void removeRegister(String username){
		mPreferences.edit().remove(username).commit();
	}
	
	public String getUsername(){
		return mPreferences.getString(KEY_USERNAME, null);
	}
	
	public void setUsername(String username){
		mPreferences.edit().putString(KEY_USERNAME, username).commit();
	}
	
	public String getPassword(){
		return mPreferences.getString(KEY_PASSWORD, null);
	}
	
	public void setPassword(String password){
		mPreferences.edit().putString(KEY_PASSWORD, password).commit();
	}
	
	/**
	 * The plain and DT located positions and the chosen position use separate keys and never
	 * overwrite each other.
	 */
	public void setLastLocateLocation(String location){
		mPreferences.edit().putString(KEY_LAST_LOCATE_LOCATION, location).commit();
	}
	
	public String getLastLocateLocation(){
		return mPreferences.getString(KEY_LAST_LOCATE_LOCATION, null);
	}
	
	public void setLastDtLocateLocation(String location){
		mPreferences.edit().putString(KEY_LAST_DT_LOCATE_LOCATION, location).commit();
	}
	
	public String getLastDtLocateLocation(){
		return mPreferences.getString(KEY_LAST_DT_LOCATE_LOCATION, null);
	}
	
	public void setLastChoiceLocation(String location){
		mPreferences.edit().putString(KEY_LAST_CHOICE_LOCATION, location).commit();
	}
	
	public String getLastChoiceLocation(){
		return mPreferences.getString(KEY_LAST_CHOICE_LOCATION, null);
	}
	
	/**
	 * "1,2,3"
	 */
	public void addChooseLocationHistory(String location){
		// Keeps a most-recent-first, comma-separated list of at most three locations: the new one
		// first, then up to two earlier ones that differ from it.
		String locations = getChooseLocationHistory();
		// An empty or missing history becomes the new location alone.
		if(TextUtils.isEmpty(locations)){
			locations = location;
		} else {
			String[] temps = locations.split(",");
			int j = 0;
			locations = location;
			for(int i = 0; i < temps.length; i++){
				// Skips any earlier copy of the new location so it appears once. Example: history
				// "A,B,C" plus "B" gives "B,A,C"; plus "D" gives "D,A,B", dropping C.
				if(!temps[i].equals(location) && j < 2){
					locations += ("," + temps[i]);
					j++;
				}
			}
		}
		mPreferences.edit().putString(KEY_CHOOSE_LOCATION_HISTORY, locations).commit();
	}
	
	public String getChooseLocationHistory(){
		return mPreferences.getString(KEY_CHOOSE_LOCATION_HISTORY, null);
	}
	
	public boolean hasBuildinShortcut(){
		return mPreferences.getBoolean(KEY_HAS_BUILDIN_SHORTCUT, false);
	}
	
	public void setHasBuildinShortcut(boolean state){
		mPreferences.edit().putBoolean(KEY_HAS_BUILDIN_SHORTCUT, state).commit();
	}
}
