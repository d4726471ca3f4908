/*
 * Shared string keys for the maps and JSON exchanged between the SDK, its plugin and the game,
 * covering login and profile fields, device hardware info, payment and direct-exchange callbacks,
 * one-key registration and dialog text. Every constant is a compile-time String literal, so the
 * compiler inlines it into callers, and a changed value only takes effect once those callers are
 * recompiled. Several constants hold the same value and so address the same entry. Others differ
 * only in letter case and, because lookups are case-sensitive, address separate entries.
 * RECOMMENDERID holds the same literal that TcyPluginWrapper.initArgs reads.
 */
package com.ct108.sdk.common;

public class ProtocalKey {
	/**
	 * HASHMAP and RESULT are all lower case, while most keys here begin with a capital letter.
	 */
	public final static String HASHMAP = "hashmap";
	public final static String RESULT = "result";
	public final static String KEY_BUY_TYPE = "BuyType";

	public final static String TYPE = "Type";
	public final static String VERIFYCODETYPE = "VerifyCodeType";
	public final static String SMSCODE = "SmsCode";
	public final static String USERTYPE = "UserType";
	public final static String USERNAME = "UserName";
	/**
	 * USERID is "UserID", while KEY_PAY_USERID and KEY_DIRECT_EXCHANGE_USERID are "UserId". These
	 * are different keys, so a value stored under one is not found under the other.
	 */
	public final static String USERID = "UserID";
	public final static String PASSWORD = "Password";
	public final static String PACKAGENAME = "Packagename";
	/**
	 * Differs only in case from KEY_SYSTEM_ID, "SystemId".
	 */
	public final static String SYSTEMID = "SystemID";
	public final static String HARDINFO = "HardInfo";
	/**
	 * Differs only in case from KEY_HARD_ID, "HardId".
	 */
	public final static String HARD_ID = "HardID";
	public final static String APPCODE = "AppCode";
	/**
	 * APPID and AppID differ only in the case of the last letter, so they name two separate keys.
	 */
	public final static String APPID = "AppId";
	public final static String AppID = "AppID";
	public final static String RANDOMKEY = "RandomKey";
	public final static String VERSION = "Version";
	public final static String OSNAME = "OSName";
	public final static String DATA = "Data";
	public final static String FACEURL = "FaceUrl";
	public final static String HEAD_URL = "HeadUrl";
	public final static String NICK_NAME_CAN_UPDATE = "NickNameCanUpdate";
	public final static String NICKNAME = "NickName";
	public final static String SEX = "Sex";
	public final static String GENDER = "Gender";
	public final static String CODE = "Code";
	/**
	 * Same value as KEY_DIRECT_EXCHANGE_ACCESS_TOKEN, so both constants read and write one entry.
	 */
	public final static String ACCESSTOKEN = "AccessToken";
	public final static String REFRESHTOKEN = "RefreshToken";
	public final static String LOGINTOKEN = "LoginToken";
	public final static String TOKENEXPIRES = "TokenExpires";
	public final static String LOGINTOKENEXPIRED = "LoginTokenExpired";
	public final static String MESSAGE = "Message";
	/**
	 * Same value as KEY_DIRECT_EXCHANGE_EXT_INFO.
	 */
	public final static String EXTINFO = "ExtInfo";
	public final static String VERIFYCODE = "VerifyCode";
	public final static String BIRTHDAY = "Birthday";
	public final static String HandPhone = "HandPhone";// 手机绑定
	public final static String EMAIL = "Email";
	public final static String PARTNERAPPID = "PartnerAppID";
	public final static String NAME = "Name";
	public final static String SMSTOKEN = "SmsToken";
	public final static String MOBILE = "Mobile";
	public final static String THRIDUSERID = "ThirdUserID";
	public final static String USERINFO = "UserInfo";
	/**
	 * The value starts with a lower-case letter, so a case-sensitive lookup of "NewPassword" will
	 * not find it.
	 */
	public final static String NEWPASSWORD = "newPassword";
	public final static String STATUSCODE = "StatusCode";
	public final static String EXPIRES = "Expires";
	public final static String REGIP = "RegIP";
	public final static String REGFROM = "RegFrom";
	public final static String USERIP = "UserIP";
	public final static String AREA = "Area";
	public final static String PROVINCE = "Province";
	public final static String CITY = "City";
	public final static String ID = "ID";
	/**
	 * "GameID" differs from KEY_PAY_GAMEID and KEY_DIRECT_EXCHANGE_GAME_ID, both "GameId", and
	 * from KEY_PAY_GAME_ID, "Game_Id". That makes three distinct keys.
	 */
	public final static String GAMEID = "GameID";
	public final static String NICKNAMEAVAILABLE = "NickNameAvailable";
	public final static String IsVerifiedEmail = "IsVerifiedEmail";
	public final static String IsVerifiedIDCard = "IsVerifiedIDCard";
	public final static String IsVerifiedMobile = "IsVerifiedMobile";
	public final static String MOBILEPHONE = "MobilePhone";
	public final static String IsBindMobile = "IsBindMobile";
	public final static String OLDPWD = "OldPwd";
	public final static String NEWUSERNAME = "NewUserName";
	public final static String OLDUSERNAME = "OldUserName";
	/**
	 * A separate key from IsVerifiedIDCard; setting one leaves the other absent.
	 */
	public final static String IsVerifiedIDCard2 = "IsVerifiedIDCard2";
	public final static String IsUpdatePasswordSuccessed = "IsUpdatePasswordSuccessed";
	public final static String IsUpdateUserNameSuccessed = "IsUpdateUserNameSuccessed";
	public final static String NATIVECITY = "NativeCity";
	public final static String STATEXTINFO = "StatExtInfo";
	public final static String IsFromUserCenter = "IsFromUserCenter";
	public final static String ISNEWUSER= "IsNewUser";
	public final static String UNION_ID = "UnionID";
	public final static String PREVLOGONINFO = "PrevLogonInfo";
	public final static String IS_BIND_EMAIL = "IsBindEmail";
	public final static String ISNEEDTOSHOWHEALTHYADVICE = "IsNeedToShowHealthyAdvice";// 是否需要弹防沉迷提示
	public final static String CHANNEL_ID = "ChannelID";// 渠道id
	/**
	 * Same value as KEY_DIRECT_EXCHANGE_GAME_CODE.
	 */
	public final static String KEY_PAY_GAMECODE = "GameCode";
	public final static String KEY_PAY_USERID = "UserId";
	/**
	 * KEY_PAY_SIGN, KEY_DIRECT_EXCHANGE_SIGN and KEY_ONE_REGISTER_SIGN all hold "Sign", so on a
	 * shared map they overwrite one another.
	 */
	public final static String KEY_PAY_SIGN = "Sign";
	public final static String OPENID = "OpenID";
	public final static String ACCOUNT = "Account";
	public final static String COUNTRY = "Country";
	public final static String DISTRICT = "District";
	/**
	 * IMEIID and IMSIID end in "ID", while KEY_IMEI_ID and KEY_IMSI_ID end in "Id", so the two
	 * pairs are distinct keys.
	 */
	public final static String IMEIID = "ImeiID";// imei
	public final static String IMSIID = "ImsiID";// imsi
	/**
	 * Differs only in case from KEY_SIM_SERIAL_NO, "SimSerialNo".
	 */
	public final static String SIMSERIALNO = "SimSerialNO";
	/**
	 * Same value as MOBILEHARDINFO. HARDINFO is a different key, "HardInfo".
	 */
	public static final String KEY_HARD_INFO = "MobileHardInfo";// 机器硬件信息
	public final static String KEY_IMEI_ID = "ImeiId";// imei
	public final static String KEY_IMSI_ID = "ImsiId";// imsi
	public final static String KEY_HARD_ID = "HardId";// 设备id
	public final static String KEY_WIFI_ID = "WifiId";// wifi mac地址
	public final static String KEY_SIM_SERIAL_NO = "SimSerialNo";// sim卡id号
	public final static String KEY_PKG_TYPE = "PkgType";
	public final static String KEY_CHANNEL = "Channel"; // 渠道标识
	public final static String KEY_SYSTEM_ID = "SystemId";
	public static final String KEY_PAY_SOURCE_PLATFORMID = "SourcePlatformId";
	public final static String KEY_PAY_CANCEL_TYPE = "CancelType";
	public final static String KEY_PAY_NONCESTR = "NonceStr";
	public final static String KEY_PAY_CONFIG_TIMESTAMP = "PayConfigTimestamp";

	/**
	 * 一键化支付回调
	 */
	public final static String KEY_DIRECT_EXCHANGE_USERID = "UserId";
	/**
	 * The direct-exchange group reuses values found elsewhere in this class: UserId, GameId,
	 * AccessToken, ExtInfo, GameCode, Price, Sign and Timestamp. Only ClientOs, PlatformId,
	 * CurrencyCounts and GoodsId appear nowhere else.
	 */
	public final static String KEY_DIRECT_EXCHANGE_GAME_ID = "GameId";
	public final static String KEY_DIRECT_EXCHANGE_ACCESS_TOKEN = "AccessToken";
	public final static String KEY_DIRECT_EXCHANGE_CLIENT_OS = "ClientOs";
	/**
	 * Distinct from KEY_PAY_SOURCE_PLATFORMID, "SourcePlatformId".
	 */
	public final static String KEY_DIRECT_EXCHANGE_PLATFORM_ID = "PlatformId";
	public final static String KEY_DIRECT_EXCHANGE_EXT_INFO = "ExtInfo";
	public final static String KEY_DIRECT_EXCHANGE_GAME_CODE = "GameCode";
	public final static String KEY_DIRECT_EXCHANGE_CURRENCY_COUNTS = "CurrencyCounts";
	public final static String KEY_DIRECT_EXCHANGE_GOODS_ID = "GoodsId";
	public final static String KEY_DIRECT_EXCHANGE_PRICE = "Price";
	public final static String KEY_DIRECT_EXCHANGE_SIGN = "Sign";
	/**
	 * Same value as KEY_ONE_REGISTER_TIMESTAMP, and different from KEY_PAY_CONFIG_TIMESTAMP,
	 * "PayConfigTimestamp".
	 */
	public final static String KEY_DIRECT_EXCHANGE_TIMESTAMP = "Timestamp";

	/***
	 * 支付结果反馈游戏的Key
	 */

	public final static String KEY_PAY_PROXY_ORDER_NO = "ProxyOrderNo";
	/**
	 * Same value as KEY_DIRECT_EXCHANGE_PRICE.
	 */
	public final static String KEY_PAY_PRICE = "Price";
	/**
	 * Differs only in case from CHANNEL_ID, "ChannelID".
	 */
	public final static String KEY_PAY_CHANNEL_ID = "ChannelId";
	/**
	 * The underscore form "Game_Id" is a different key from KEY_PAY_GAMEID on the next line, so
	 * choosing the wrong constant misses the entry.
	 */
	public final static String KEY_PAY_GAME_ID = "Game_Id";
	public final static String KEY_PAY_GAMEID = "GameId";
	public final static String KEY_PAY_GAMEVERSION = "GameVersion";
	public final static String KEY_RECOM_GAME_CODE = "RecomGameCode";
	public final static String KEY_RECOM_GAME_ID = "RecomGameId";
	/**
	 * The value is shortened to "RecomGameVers", so it does not match a key spelled out in full.
	 */
	public final static String KEY_RECOM_GAME_VERSION = "RecomGameVers";
	public final static String KEY_GROUP_ID = "GroupId";

	public final static String CHILD_APP_ID = "ChildAppId";
	/**
	 * The key actually used is "GsClientData", which does not follow from the constant's name.
	 */
	public final static String KEY_REUQEST_HEADERS = "GsClientData";

	public final static String HAS_SECURE_PWD = "HasSecurePwd";
	public final static String MAIL_ADDR = "MailAddr";
	public static final String IS_FIND_PASSWORD_BY_PHONE = "IsFindPasswordByPhone";

	/**
	 * GOAL_BINDPHONE and GOAL_MODIFYPASSWORD each hold a value identical to the constant's own
	 * name, in upper case with underscores, unlike the camel-case keys around them.
	 */
	public final static String GOAL_BINDPHONE = "GOAL_BINDPHONE";
	public final static String GOAL = "GOAL";
	public final static String GOAL_MODIFYPASSWORD = "GOAL_MODIFYPASSWORD";
	public final static String KEY_USE_GAMESHOP_PROCESS = "UseGameShopProcess";
	/**
	 * Lower case with underscores, unlike the surrounding keys.
	 */
	public final static String KEY_NEED_UPLOAD_FIRST_PAY = "need_upload_first_pay";
	/**
	 * Differs only in case from KEY_WIFI_ID, "WifiId".
	 */
	public final static String WIFIID = "WifiID";
	public final static String PAYCARDINFO = "PayCardInfo";
	public final static String KEY_PAY_WAY_TIPS = "PayWayTip";
	public final static String KEY_PAY_WAY_ARRANGE = "PayWayArrange";
	public final static String PAY_QUICK_PAY_WAY = "QuickPayWay";

	// oauth
	public final static String RECOMMENDERID = "RecommenderID";
	public final static String ALLOWMODIFYUN = "AllowModifyUn";
	public final static String THIRDMOBILEINFO = "ThirdMobileInfo";
	public final static String OAUTHINFO = "OAuthInfo";
	/**
	 * QQENTRY and WECHATENTRY are the only values here that begin with a dot.
	 */
	public final static String QQENTRY = ".QQEntry";
	public final static String WECHATENTRY = ".WechatEntry";
	/**
	 * Same value as KEY_HARD_INFO.
	 */
	public final static String MOBILEHARDINFO = "MobileHardInfo";
	public final static String THIRD_LIST = "ThirdList";
	/**
	 * The value is just "IsBind", so it matches any entry stored under that short key.
	 */
	public final static String IS_BIND_THIRD_ACCOUNT = "IsBind";
	public final static String OPENUSERINFO = "OpenUserInfo";
	public final static String EXPIREDTIMESTAMP = "ExpiredTimestamp";
	public final static String AGENT_GROUP_ID = "AgentGroupID";// 用户代理id
	public final static String SECURE_PWD = "SecurePwd";
	public final static String VERIFYIMAGE = "VerifyImage";
	/**
	 * Lower camel case, unlike VERIFYIMAGE on the line above.
	 */
	public final static String VERIFYDATA = "verifyData";
	public final static String IsOneKeyRegHardInfo = "IsOneKeyRegHardInfo";
	public static final String SMS_VERIFY_CODE = "SmsVerifyCode";
	/**
	 * Lower case with underscores, and distinct from both VERIFYCODE, "VerifyCode", and
	 * SMS_VERIFY_CODE.
	 */
	public static final String VERIFYCODEKEY = "verify_code_key";
	public final static String QRCODE = "QRCode";
	public final static String DOWNLOADGROUP = "DownloadGroup";

	
	public final static String CODEID = "CodeID";
	/**
	 * "IsOpenMobileLogon", "IsOpenMobileLoginByMobile" and "IsOpenMobileLogin" are three distinct
	 * keys; Logon and Login are not interchangeable.
	 */
	public final static String IsOpenMobileLogon = "IsOpenMobileLogon";
	public final static String IsOpenMobileLoginByMobile = "IsOpenMobileLoginByMobile";
	public final static String IsOpenMobileLogin = "IsOpenMobileLogin";
	public final static String PAYUSERINFO = "PayUserInfo";
	public final static String LOGINING_USER_NAME = "LoginingUserName";
	public final static String ActiveUrl = "ActiveUrl";
	public final static String DIALOGSTRING = "DialogString";
	/**
	 * The value is "DialogContent", a separate key from DIALOGSTRING's "DialogString".
	 */
	public final static String DIALOGCONTEXT = "DialogContent";
	public final static String DIALOGBUTTONLEFT = "DialogButtonLeft";
	public final static String DIALOGBUTTONRIGHT = "DialogButtonRight";
	/**
	 * The value is "ServerVersion", a separate key from VERSION's "Version".
	 */
	public final static String KEY_ONE_REGISTER_VERSION = "ServerVersion";
	public final static String KEY_ONE_REGISTER_DEVICE = "Device";
	public final static String KEY_ONE_REGISTER_RANDOMS = "Randoms";
	public final static String KEY_ONE_REGISTER_SIGN = "Sign";
	public final static String KEY_ONE_REGISTER_TIMESTAMP = "Timestamp";
	public final static String KEY_ONE_REGISTER_TELECOM = "Telecom";
}
