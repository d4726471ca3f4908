/*
 * Reads a channel tag from the installed package archive and builds image URLs against a shared
 * base address. getChannelName opens the APK named by the application's sourceDir as a zip and
 * returns what follows the marker in the first matching entry name; getLogoUrl appends a fixed
 * size-tagged file name to IMAGE_BASE_URL.
 */
package com.uc108.mobile.gamecenter.util;

import android.content.Context;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelUtils2 {
	public static String IMAGE_BASE_URL = "http://mobileimg.gamehall.example:5004";

	public static int getDefaultValue() {
		return 1;
	}
	
	public static String getChannelName(Context context) {
	    String channel = null;
	    String apkPath = context.getApplicationInfo().sourceDir;
	    ZipFile zipFile = null;
	    try {
	        zipFile = new ZipFile(apkPath);
	        Enumeration<?> enumeration = zipFile.entries();
	        while (enumeration.hasMoreElements()) {
	            ZipEntry zipEntry = (ZipEntry) enumeration.nextElement();
	            String entryName = zipEntry.getName();
	            // The check is contains, not startsWith, so the marker may sit anywhere in the
	            // entry name; replace then strips every occurrence of it and keeps the rest.
	            if (entryName.contains("META-INF/hometype_")) {
	                channel = entryName.replace("META-INF/hometype_", "");
	                break;
	            }
	        }
	    } catch (IOException e) {
	        e.printStackTrace();
	    } finally {
	        if (zipFile != null) {
	            try {
	                zipFile.close();
	            } catch (IOException e) {
	                e.printStackTrace();
	            }
	        }
	    }
	    // Null when no entry matched or the archive could not be read; the archive is closed in
	    // finally either way.
	    return channel;
	}
	
	public static String getLogoUrl(String packageName) {
		StringBuffer sbUrl = new StringBuffer();
		// For package com.a.b the result is IMAGE_BASE_URL followed by /Logo/com.a.b_102.png;
		// since the base is a mutable static, changing it affects every later URL.
		sbUrl.append(IMAGE_BASE_URL).append("/Logo/").append(packageName).append("_").append("102").append(".png");
		return sbUrl.toString();
	}
}
