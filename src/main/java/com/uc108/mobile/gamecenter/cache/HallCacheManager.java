/*
 * Keeps an in-memory map from game package name to AppBean, filled from HallDbManager when the
 * singleton is first built. Lookups fall back to the database for missing keys and cache what they
 * find. The replace methods update the map first and then write the same beans through to the
 * database, so the two stay in step.
 */
package com.uc108.mobile.gamecenter.cache;

import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.gamecenter.db.HallDbManager;
import com.talrodex.download.DownloadTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HallCacheManager {
	private static HallCacheManager mHallCacheManager;
	
	private Map<String, AppBean> mAppCacheMap;
	private Map<String, DownloadTask> mDownloadTaskMap = new HashMap<String, DownloadTask>();
	
	public HallCacheManager() {
		rebuildAppBeanCache();
	}
	
	public static HallCacheManager getInstance() {
		if(mHallCacheManager == null) {
			mHallCacheManager = new HallCacheManager();
		}
		return mHallCacheManager;
	}
	
//	-----------------AppBean----------------------
	public AppBean getAppCache(String packagename) {
		AppBean bean = null;
		// A missing key triggers a database lookup; a null result is not cached, so repeated
		// misses query the database each time.
		if(mAppCacheMap.containsKey(packagename)) {
			bean = mAppCacheMap.get(packagename);
		} else {
			bean = HallDbManager.getInstance().getAppBean(packagename);
			if(bean != null) {
				mAppCacheMap.put(packagename, bean);
			}
		}
		
		return bean;
	}
	
	public List<AppBean> getAppBeans() {
		// Returns a copy, so callers can change the list without touching the cache.
		return new ArrayList<AppBean>(mAppCacheMap.values());
	}
	
	public void replaceAppCache(AppBean appBean) {
		mAppCacheMap.put(appBean.gamePackageName, appBean);
		HallDbManager.getInstance().replaceAppBean(Collections.singletonList(appBean));
	}
	
	public void replaceAppCache(List<AppBean> appBeans) {
		for(AppBean appBean : appBeans) {
			mAppCacheMap.put(appBean.gamePackageName, appBean);
		}
		HallDbManager.getInstance().replaceAppBean(appBeans);
	}
	
		
	private void rebuildAppBeanCache() {
		mAppCacheMap = new HashMap<String, AppBean>();
		List<AppBean> appBeans = HallDbManager.getInstance().getAppBeans();
		if(appBeans != null) {
			for(AppBean appBean : appBeans) {
				if(appBean != null) {
					mAppCacheMap.put(appBean.gamePackageName, appBean);
				}
			}
		}
	}
}
