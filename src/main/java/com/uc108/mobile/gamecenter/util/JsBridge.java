/*
 * Declares the calls a hybrid web page and the native app exchange: getters for account, device
 * and app data, and commands that open screens, games, login, sharing and account-binding flows.
 * It also covers profile edits, downloads, area-code name lookups, and the page-load, error and
 * back notifications the app sends into the page. The interface holds no code or state; an
 * implementing class supplies all behavior. Methods carrying Android's JavascriptInterface
 * annotation are the ones marked for exposure to page script in a WebView.
 */
package com.uc108.mobile.gamecenter.util;

import android.webkit.JavascriptInterface;

public interface JsBridge {

	String getHeaderInfo();

	String getUserArea();

	int getUserType();

	String getRecommenderId();

	String getUserName();

	String getNickName();

	int getUserId();

	String getRealName();

	String getCardId();

	boolean hasSecurePassword();

	int getSex();

	String getMobile();

	String getEmail();

	boolean isMobilePhoneBound();

	String getHidePhone();

	String location();
	
	String getPortraitData();

	boolean isBindMobile();

	boolean isEmailBound();

	void popWindow();
	
	boolean isInstallGame(String abbreviation);
	
	boolean startAppDetail(String abbreviation);
	
	/**
	 * Takes the game abbreviation, the same key that isInstallGame and startAppDetail take.
	 */
	@JavascriptInterface
	boolean isGameNeedUpdate(String abbreviation);

	@JavascriptInterface
	boolean openGame(String pkg);

	void pushWindow(String name);

	void pushFullWindow(String name);

	@JavascriptInterface
	String openDWC();

	@JavascriptInterface
	boolean installedGame(String url);
	
	/**
	 * @param gameSign 游戏缩写
	 * @param key 区分对应数组的key
	 * @return
	 */
	@JavascriptInterface
	String openDWCGame(String gameSign,String key);

	/**
	 * Overloads openGame by parameter count, and this form returns a String instead of the boolean
	 * returned by the one-argument form.
	 */
	@JavascriptInterface
	String openGame(String appSign, String defaultServerIndex);

	@JavascriptInterface
	void copy(String text);
	
	@JavascriptInterface
	void openMyGame();
	
	void openHallhome(int position);

	void openMyGameActivity();
	
	void showSpecialActivity(String page, String sendTime);

	/**
	 * 用户是否登录
	 */
	boolean isLogined();

	void payForProduct(String itemId);

	/**
	 * 发起第三方分享
	 * 
	 * @param shareType
	 * @param title
	 * @param desc
	 * @param shareUrl
	 */
	void shareToWX(String shareType, String title, String desc, String shareUrl);

	/**
	 * 第三方分享 targetId 房间号或roomId
	 * 
	 * @param targetId
	 * @param gameServer
	 * @param level
	 * @param shareType
	 * @param desc
	 * @param roomId
	 */
	void shareToWX(String targetId, String gameServer, String level,
			String shareType, String desc, int roomId);

	void openLocalstarActivity();

	void setPageName(String pageName);

	void queryThirdBindInfo();

	void openMobileLogin(String userName, String pwd);

	void openAccountSafeActivity();

	void bindWechatAccount();

	void bindQQAccount();

	/**
	 * 获取QQ账户信息
	 */
	void getQQAccountInfo();

	/**
	 * 获取最新的用户通宝
	 */
	void updateTongbao(String TONGBAO);

	/**
	 * 获取最新的用户礼券
	 */
	void updateDuiHuan(String DUIHUAN);

	/**
	 * 更新登录的qq信息
	 */
	void updateQQAccountInfo();

	/**
	 * 更新登录的微信信息
	 */
	void updateWechatAccountInfo();

	/**
	 * 获取微信信息
	 */
	void getWechatAccountInfo();

	/**
	 * 跳转登录界面
	 */
	void openLogin();

	void realNnameAuthentication(String name, String idCard);

	boolean isRealNameApprove();

	int getGameDownloadProgress(String serverType);

	void startDownloadList();

	boolean nickNameCanModify();

	long getCreateDay();

	int getFlower();

	boolean isPaySuccessed();

	void startCamera();

	void startPhoto();

	int getTcyVersionCode();

	String getTcyVersionName();

	String getTcyChannel();

	void getGamePackageName(String serverType);

	void onWebClick(String eventName);

	void openSocialGame(String socialGamePkg);

	void getArea();

	void setCornerState(String packageName,boolean showCorner);

	void sendMessage(String msg);

	void setIsRefresh(boolean isRefresh);

	/**
	 * 判断网页是否错误
	 * @param success
	 * @param url
	 */
	void isWebHasError(boolean success,String url);
	public boolean isNetConnect();
	
	String getPassword();
	
	void openSettingActivity();
	
	/**
	 * Unlike the one-argument openActivity below, which names only the target, this form also
	 * carries a nickname, a game number and a link.
	 */
	void openActivity(String activityName, String nickName, String gameNo , String link);
	
	void openActivity(String activityName);
	
	@JavascriptInterface
	void copyText(String text);
	
	long getInstalledTime(); 
	
	boolean isThirdLoginWaySupported(int authCode);

	/**
	 * 功能码解析
	 * 
	 * @param functionCode
	 */
	public void dealWithFunctionCode(String functionCode);

	/**
	 * 功能码解析
	 * 
	 * @param functionCode
	 */
	public void doWithFunctionCode(String functionCode);

	/**
	 * 解析省份名称
	 * @param areaCode
	 * @return
	 */
	String getProvinceNameById(String areaCode);

	/**
	 * 解析城市名称
	 * @param areaCode
	 * @param provinceCode
	 * @return
	 */
	String getCityNameById(String areaCode, String provinceCode);

	/**
	 * 解析地区名称
	 * @param areaCode
	 * @param provinceCode
	 * @param cityCode
	 * @return
	 */
	String getdistrictNameById(String areaCode, String provinceCode,
			String cityCode);

	/**
	 * 获取定位
	 * @return
	 */
	String getPositionData();

	/**
	 * 解析定位数据
	 * @return 
	 */
	String getLocation();

	// 获取出生日期
	String getBirthday();

	// 修改出生日期
	void modifyBirthday(String time);

	// 修改地理位置
	void modifyLocation(String location);

	// 修改用户名
	void modifyUsername(String userName);

	// 修改用户性别
	void modifySex(int sex);

	/**
	 * Lets the page itself show the progress indicator; hideProgressByJS is the matching call to
	 * remove it.
	 */
	void showProgressByJS();

	void hideProgressByJS();

	void refreshPage();

	// 页面加载完成、出错与返回键，由大厅通知页面
	void onPageLoaded();

	void onPageError();

	void onBackPressed();

	void downloadFile(String url, String fileName);

	String getAccessToken();

	int getNetworkType();

	void hideTitleBar();

	boolean isRegisteredByOneKey();

	boolean isMobilePhoneSignInEnabled();

	void showLoginActivity();

	/**
	 * Returns nothing; the caller passes a callback name instead of reading a return value.
	 */
	void isMobileLoginEnbale(String callBackName);

	void sendSmsCode(String businessId, int requestCode);
}
