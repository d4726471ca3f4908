/*
 * Gathers device identifiers in three shapes: a JSON object of the non-empty values, a
 * comma-joined string of four of them, and one padded unique id picked from a fallback chain. The
 * first two read from UserUtils; the last builds an Identification from the given Context.
 */
package com.uc108.mobile.gamecenter.util;

import android.content.Context;
import android.text.TextUtils;

import com.uc108.mobile.mdevicebase.Identification;
import com.uc108.mobile.tcy.userlibrary.UserUtils;

import org.json.JSONObject;

public class DeviceUtils {
	public static final String DEFAULT_DEVICE_ID = "0000000000000000000000000000000";

	public static JSONObject getDeviceInfo(){
		JSONObject deviceInfo=new JSONObject();
		// Each field has its own try, so a getter that throws drops only that key; null or empty
		// values are left out rather than written as empty strings.
		try {
			if (!TextUtils.isEmpty(UserUtils.getWifi())) {
				deviceInfo.put("WifiId", UserUtils.getWifi());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			if(!TextUtils.isEmpty(UserUtils.getSystemId())){
				deviceInfo.put("SystemId", UserUtils.getSystemId());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			if(!TextUtils.isEmpty(UserUtils.getImei())){
				deviceInfo.put("ImeiId", UserUtils.getImei());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			if(!TextUtils.isEmpty(UserUtils.getImsi())){
				deviceInfo.put("ImsiId", UserUtils.getImsi());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			if(!TextUtils.isEmpty(UserUtils.getSimSerialNumber())){
				deviceInfo.put("SimSerialNo", UserUtils.getSimSerialNumber());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return deviceInfo;
	}
	
	public static String getDeviceIdentifiers() {
        String imei = UserUtils.getImei();
        String simSerialNumber = UserUtils.getSimSerialNumber();
        String systemId = UserUtils.getSystemId();
        String wifi = UserUtils.getWifi();
        // Fields keep a fixed order with a comma after each of the first three, and a null value
        // leaves its slot empty, so the result always has four slots; all null gives ",,,".
        StringBuilder sb = new StringBuilder();
        if(imei!=null)
            sb.append(imei);
        sb.append(",");
        if(simSerialNumber!=null)
            sb.append(simSerialNumber);
        sb.append(",");
        if(systemId!=null)
            sb.append(systemId);
        sb.append(",");
        if(wifi!=null)
            sb.append(wifi);
        return  sb.toString();
    }
	
	/**
	 * @Description: 获取设备唯一id。
	 */
	public static String getUniqueDeviceId(Context context) {
		Identification identification=new Identification(context);
	    String uniqueId=identification.getMacAddess();
	    String deviceId;
	    // Tries the MAC address, then device id, IMSI, SIM serial and hall unique id, keeping the
	    // first non-empty one; if all are empty the all-zero literal is used.
	    if (uniqueId == null || uniqueId.isEmpty()) {
	        uniqueId = identification.getDeviceId();
	    	if(uniqueId==null||uniqueId.isEmpty()){
	    		uniqueId=identification.getImsi();
	    		if (uniqueId == null || uniqueId.isEmpty()) {
	    			uniqueId=identification.getSimSerialNumber();
	    			if (uniqueId == null || uniqueId.isEmpty()) {
	    				uniqueId=identification.getHallUniqueID();
	    				if (uniqueId == null || uniqueId.isEmpty()) {
	    					deviceId ="0000000000000000000000000000000";
	    				}else{
	    					deviceId = uniqueId;
	    				}
	    			}else{
	    				deviceId = uniqueId;
	    			}
	    		}else{
	    			deviceId = uniqueId;
	    		}
	    	}else{
	    		deviceId = uniqueId;
	    	}
	    }else{
	    	deviceId = uniqueId;
	    }
	    //不足31位的在末尾补0，补足的位数按最后取到的id长度计算
	    if(uniqueId!=null && !uniqueId.isEmpty()){
	    	// uniqueId doesn't change inside the loop, so a 12-character id gets 19 zeros for 31
	    	// in total; ids of 31 or more are left as they are, and the fallback literal is never
	    	// padded.
	    	for(int i=0;i<31-uniqueId.length();i++){
		    	deviceId=deviceId+"0";
		    }
	    }
	    return deviceId;
	}
}
