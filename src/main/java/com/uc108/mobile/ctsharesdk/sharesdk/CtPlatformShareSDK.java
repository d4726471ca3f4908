/*
 * Lazily created singleton that translates the indices used by the share layer into ShareSDK
 * values: a share-type index into a ShareSDK share type, a platform index into a ShareSDK platform
 * ID, and a content-field index into a parameter key name. Each lookup indexes a fixed array, so
 * an out-of-range index throws ArrayIndexOutOfBoundsException.
 */
package com.uc108.mobile.ctsharesdk.sharesdk;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.uc108.mobile.ctsharesdk.CtPlatform;

public class CtPlatformShareSDK extends CtPlatform {
	/** --- 标识分享类型参数 --- 注意不要变动 --- */
	public int SHARE_TEXT = 1;
	public int SHARE_IMAGE = 2;
	public int SHARE_WEBPAGE = 4;
	public int SHARE_MUSIC = 5;
	public int SHARE_VIDEO = 6;
	public int SHARE_APPS = 7;
	public int SHARE_FILE = 8;
	public int SHARE_EMOJI = 9;

	/**
	 * The arrays copy the field values when the object is created, so reassigning a field such as
	 * SHARE_TEXT later does not change the array.
	 */
	public int[] SHARE_TYPE = { SHARE_TEXT, SHARE_IMAGE, SHARE_WEBPAGE, SHARE_MUSIC, SHARE_VIDEO, SHARE_APPS, SHARE_FILE, SHARE_EMOJI };

	/** --- 标识分享平台参数 --- 注意不要变动 --- */
	public String WECHAT = Wechat.NAME;
	public String WECHATMOMENTS = WechatMoments.NAME;

	public int TCY_WECHAT_ID = 22;
	public int TCY_WECHATMOMENTS_ID = 23;

	public int[] PLATFORM_ID = { TCY_WECHAT_ID, TCY_WECHATMOMENTS_ID };

	public String TCY_SHARE_SHARETYPE = "shareType";
	public String TCY_SHARE_TITLE = "title";
	public String TCY_SHARE_TITLEURL = "titleUrl";
	public String TCY_SHARE_TEXT = "text";
	public String TCY_SHARE_IMAGEPATH = "imagePath";
	public String TCY_SHARE_IMAGEURL = "imageUrl";
	public String TCY_SHARE_IMAGEDATA = "imageData";
	public String TCY_SHARE_MUSICURL = "musicUrl";
	public String TCY_SHARE_URL = "url";
	public String TCY_SHARE_FILEPATH = "filePath";
	public String TCY_SHARE_SITE = "site";
	public String TCY_SHARE_SITEURL = "siteUrl";
	public String TCY_SHARE_COMMENT = "comment";
	public String TCY_SHARE_EXTINFO = "extInfo";

	public String[] SHARE_CONTENT_TYPE = { TCY_SHARE_SHARETYPE, TCY_SHARE_TITLE, TCY_SHARE_TITLEURL, TCY_SHARE_TEXT, TCY_SHARE_IMAGEPATH, TCY_SHARE_IMAGEURL, TCY_SHARE_IMAGEDATA,
			TCY_SHARE_MUSICURL, TCY_SHARE_URL, TCY_SHARE_FILEPATH, TCY_SHARE_SITE, TCY_SHARE_SITEURL, TCY_SHARE_COMMENT, TCY_SHARE_EXTINFO };

	private CtPlatformShareSDK() {
	}

	public static CtPlatformShareSDK ctPlatformShareSDK;

	// 单例的获取
	public static CtPlatformShareSDK getInstance() {
		if (ctPlatformShareSDK == null) {
			ctPlatformShareSDK = new CtPlatformShareSDK();
		}
		return ctPlatformShareSDK;
	}

	/**
	 * 映射TCY分享类型
	 */
	@Override
	public int getShareType(int shareType) {
		// Index 0 gives 1 (text) and index 2 gives 4 (web page); no index yields 3.
		return SHARE_TYPE[shareType];
	}

	/**
	 * 映射第三方平台
	 */
	@Override
	public int getPlatformId(int platform) {
		// Index 0 gives 22 and index 1 gives 23.
		return PLATFORM_ID[platform];
	}

	@Override
	public String getShareContentType(int shareContextTypeId) {
		// Index 0 gives "shareType" and index 3 gives "text".
		return SHARE_CONTENT_TYPE[shareContextTypeId];
	}
}
