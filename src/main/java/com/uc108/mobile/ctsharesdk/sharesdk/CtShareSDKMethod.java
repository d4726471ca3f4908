/*
 * Carries out shares through ShareSDK: init must run first to store the context and start the SDK,
 * then share resolves a platform index to a ShareSDK Platform, rewrites the index-keyed content
 * map into ShareSDK parameter names and starts the share, reporting back through the caller's
 * CtShareListener.
 */
package com.uc108.mobile.ctsharesdk.sharesdk;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.uc108.mobile.ctsharesdk.CtPlatform;
import com.uc108.mobile.ctsharesdk.CtShareMethod;
import com.uc108.mobile.ctsharesdk.listener.CtShareListener;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * 微信分享实现方法；
 */
public class CtShareSDKMethod extends CtShareMethod {

	@Override
	public void init(Context context) {
		this.context = context;
		ShareSDK.initSDK(context);// 初始化
	}

	@Override
	public void share(int platformId, boolean isSSO, HashMap<Object, Object> content, final CtShareListener ctShareListaner) {
		// The index goes through PLATFORM_ID first, so 0 resolves to ShareSDK ID 22 and then to
		// that platform's name.
		String platName = ShareSDK.platformIdToName(CtPlatformShareSDK.getInstance().getPlatformId(platformId));
		Platform plat = ShareSDK.getPlatform(context, platName);
		// When no Platform is found the method returns without calling the listener.
		if (plat != null) {
			plat.setPlatformActionListener(new PlatformActionListener() {

				@Override
				public void onError(Platform platform, int action, Throwable t) {
					ctShareListaner.onError(action, t.toString());
				}

				@Override
				public void onComplete(Platform platform, int action, HashMap<String, Object> arg2) {
					ctShareListaner.onComplete(action, arg2);
				}

				@Override
				public void onCancel(Platform platform, int action) {
					ctShareListaner.onCancel();
				}
			});
			// Any Throwable from conversion, the SSO setting or the share call is reported as
			// onError with action -1.
			try {
				Platform.ShareParams sp = new Platform.ShareParams(toRealPaltformHashMap(content));
				plat.SSOSetting(isSSO);
				plat.share(sp);
			} catch (Throwable e) {
				ctShareListaner.onError(-1, e.toString());
			}
		}
	}

	@Override
	public boolean isSupport(int platformID) {
		String platName = ShareSDK.platformIdToName(CtPlatformShareSDK.getInstance().getPlatformId(platformID));
		if (platName.equals(CtPlatformShareSDK.getInstance().WECHAT) || platName.equals(CtPlatformShareSDK.getInstance().WECHATMOMENTS)) {//微信或朋友圈
			return true;
		}
		return false;
	}

	/**
	 * 将TCY分享的参数对应到第三方平台
	 */
	public HashMap<String, Object> toRealPaltformHashMap(HashMap<Object, Object> map) {
		HashMap<String, Object> hashmap = new HashMap<String, Object>();
		try {
			Set<Object> sets = map.keySet();
			Iterator<Object> ite = sets.iterator();
			while (ite.hasNext()) {
				Object ob = ite.next();
				// Each key's text must parse as an int; a parse failure or an index outside
				// SHARE_CONTENT_TYPE drops to the catch and the whole result becomes null.
				int key = Integer.parseInt(ob.toString());
				// The share-type entry also has its value remapped: a value "2" is stored as
				// SHARE_TYPE[2], which is 4; other values pass through unchanged under their key
				// name, so key 3 becomes "text".
				if (key == CtPlatform.TCY_SHARE_SHARETYPE) {
					hashmap.put(CtPlatformShareSDK.getInstance().getShareContentType(key), CtPlatformShareSDK.getInstance().getShareType(Integer.parseInt(map.get(ob).toString())));
				} else {
					hashmap.put(CtPlatformShareSDK.getInstance().getShareContentType(key), map.get(ob));
				}
			}
		} catch (Exception e) {
			hashmap = null;
		}
		return hashmap;
	}
}
