/*
 * Loads the share plugins named by ShareJsonReader once, then fans each share request and activity
 * result out to all of them. init must run before share, and a plugin that fails to load is logged
 * and skipped.
 */
package com.uc108.mobile.ctsharesdk;

import android.content.Context;
import android.content.Intent;

import com.uc108.mobile.ctsharesdk.listener.CtShareListener;
import com.uc108.mobile.ctsharesdk.tools.ShareJsonReader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CtShareSDK {
	/**
	 * 是否已加载并初始化
	 */
	public static boolean       isInited=false;
	/**
	 * 分享是否可用
	 */
	protected static boolean shareUsable =false;
	private static Context applicationContext;
	private static List<CtShareMethod>ctShareMethods=new ArrayList<>();
	public static  void init(Context context){
		if(isInited){
			return;
		}
		if(ctShareMethods==null){
			ctShareMethods=new ArrayList<>();
		}
		applicationContext=context;
        shareUsable = ShareJsonReader.getInstance().isUsable();
		// Marked as initialised before plugins load, so share proceeds even if every plugin failed
		// and the list is empty.
		isInited=true;
		List<String> classStrs=ShareJsonReader.getInstance().getSharePlugins();
		for (String clzString:classStrs){
			try {
				// Each plugin class needs a public no-argument constructor and must implement
				// CtShareMethod.
				Class clz=  Class.forName(clzString);
				CtShareMethod ctShareMethod= (CtShareMethod) clz.newInstance();
				ctShareMethod.init(context);
				ctShareMethods.add(ctShareMethod);
				isInited=true;
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}


	public static Context getApplicationContext(){
		return applicationContext;
	}

	public static boolean isShareUsable(){
		return shareUsable;
	}

	public static  void share(int shareMethod,boolean isMusic,HashMap<Object,Object> shareKV,CtShareListener ctShareListener){
		// Only codes 0 to 6 pass; anything else reports -1 to the listener.
		if(shareMethod==6||shareMethod==5||shareMethod==3||
		shareMethod==4||shareMethod==0||shareMethod==1||shareMethod==2){
		}else{
			ctShareListener.onError(-1,"不存在该分享方式");
			return;
		}

		if(!isInited){
			ctShareListener.onError(-1,"分享模块初始化失败");
			return;
		}
		// Every loaded plugin receives the same request and listener.
		for (CtShareMethod ctShareMethod:ctShareMethods){
			ctShareMethod.share(shareMethod,isMusic,shareKV,ctShareListener);
		}
	}
	public static  void onActivityResult(int requestCode, int resultCode, Intent data){
		for (CtShareMethod ctShareMethod:ctShareMethods){
			ctShareMethod.onActivityResult(requestCode,resultCode,data);
		}
	}

    public static boolean isSupport(int type) {
        // Narrower than share: only 0, 1 and 2 count as supported.
        if (type != 0 && type != 1 &&  type != 2) {
            return false;
        }
        return true;
    }
}
