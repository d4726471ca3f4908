/*
 * Friend helpers built on the SDK's in-memory GlobalData.friendlist: they look up a friend by ID,
 * test membership and deletion, and build the display names from the remark and the real name.
 * getRecomFriend reads cached stranger JSON files for each game, drops current friends, removes
 * duplicate names and returns the list newest first. The send helpers forward voice, image and
 * text messages to SnsBase for friends that are not deleted. sendFlowerTextMsg builds a text
 * message whose attribute JSON carries the sender's details.
 */
package com.uc108.mobile.gamecenter.friendmodule.utils;

import android.text.TextUtils;

import com.ct108.sdk.profile.ProfileManager;
import com.ct108.tcysdk.data.GlobalData;
import com.ct108.tcysdk.data.struct.FriendData;
import com.ct108.tcysdk.data.struct.SearchUserData;
import com.ct108.tcysdk.sns.SnsBase;
import com.beldaro.chat.ctchatenum.ChatType;
import com.beldaro.chat.ctchatenum.Type;
import com.beldaro.chat.model.ChatMessage;
import com.beldaro.chat.model.ChatTextMessageBody;
import com.beldaro.chat.util.CtSnsVoiceRecorder;
import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.gamecenter.commonutils.utils.CollectionUtils;
import com.uc108.gamecenter.commonutils.utils.FileUtils;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.api.gamelibrary.bean.AppBeanData;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.gamecenter.friendmodule.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendUtils {
	public static boolean isFriendAndNotDeleted(String friendId) {
		FriendData friendData = getFriendData(friendId);
		if (friendData == null) {
			return false;
		} else {
			// getFriendData only returns an entry whose FriendId already equals friendId, so the
			// result depends on isDeleted alone.
			return friendData.FriendId.equals(friendId) && !friendData.isDeleted ? true : false;
		}
	}

	/**
	 * Unlike isFriendAndNotDeleted, this returns true for deleted entries too, because any list
	 * match counts.
	 */
	public static boolean isInFriendList(String friendId) {
		FriendData friendData = getFriendData(friendId);
		if (friendData == null) {
			return false;
		} else {
			return friendData != null ? true : false;
		}
	}

	/**
	 * Linear scan that returns the first entry with a matching ID. It returns null when the list
	 * is null or nothing matches.
	 */
	public static FriendData getFriendData(String friendId) {
		List<FriendData> friendList = GlobalData.friendlist;
		if (friendList == null) {
			return null;
		}
		FriendData friendData = null;
		for (FriendData fData : friendList) {
			if (fData.FriendId.equals(friendId)) {
				friendData = fData;
				break;
			}
		}
		return friendData;
	}

	/**
	 * Reads every file under filesDir/<abbr>/ whose name starts with "StrangerData_" plus uid, for
	 * each abbreviation given. A null or empty abbreviation list returns an empty list.
	 */
	public static List<SearchUserData> getRecomFriend(List<String> GameAbbrlist, String uid) {
		String path = CtGlobalDataCenter.applicationContext.getFilesDir().getAbsolutePath() + "/";
		Map<String, SearchUserData> mFriend = new HashMap<String, SearchUserData>();
		if (CollectionUtils.isEmpty(GameAbbrlist)) { return new ArrayList<SearchUserData>(); }
		for (String GameAbbr : GameAbbrlist) {
			File file = new File(path + GameAbbr);
			// A missing directory for an abbreviation is skipped; other games are still read.
			if (!file.exists()) { continue; }
			String[] tempStr = file.list();
			for (String temp : tempStr) {
				// This is a prefix match, so several files per game can add to the result.
				if (temp.startsWith("StrangerData_" + uid)) {
					File strangerFile = new File(path + GameAbbr + "/" + temp);
					try {
						String strangerJson = FileUtils.readStrFromFile(strangerFile);
						JSONObject obj = new JSONObject(strangerJson);
						JSONArray objArray = obj.getJSONArray("list");
						for (int i = 0; i < objArray.length(); i++) {
							SearchUserData serachUserData = new SearchUserData();
							serachUserData.FriendName = objArray.getJSONObject(i).getString("userName");
							// The file stores seconds; multiplying by 1000 gives milliseconds, so
							// 1700 becomes 1700000.
							serachUserData.time = objArray.getJSONObject(i).getLong("time") * 1000;
							serachUserData.PortraitUrl = objArray.getJSONObject(i).getString("url");
							serachUserData.FriendId = objArray.getJSONObject(i).getLong("userId") + "";
							serachUserData.Sex = objArray.getJSONObject(i).getInt("sex");
							// Entries for current friends that are not deleted are dropped;
							// deleted or unknown friends stay.
							boolean isFriend = isFriendAndNotDeleted(serachUserData.FriendId);
							AppBeanData appbeandata = ApiManager.getHallApi().getAppBeanByAbbreviation(GameAbbr);

							if (appbeandata != null) {
								serachUserData.OnAppName = appbeandata.gameName;
							}
							if (isFriend) {
								continue;
							} else {
								// Duplicates are keyed by name, not ID, and the earlier time wins.
								// If "Li" appears with times 100 and 50, the entry with 50000 ms
								// is kept.
								if (mFriend.get(serachUserData.FriendName) != null) {
									if (mFriend.get(serachUserData.FriendName).time > serachUserData.time) {
										mFriend.put(serachUserData.FriendName, serachUserData);
									}
								} else {
									mFriend.put(serachUserData.FriendName, serachUserData);
								}
							}
						}
					} catch (JSONException e) {
						LogUtil.e(e);
						e.printStackTrace();
					} catch (IOException e) {
						LogUtil.e(e);
						e.printStackTrace();
					}
				}
			}

		}

		List<SearchUserData> friendlist = new ArrayList<SearchUserData>(mFriend.values());
		// Sorts newest first, by descending time.
		Collections.sort(friendlist, new Comparator<SearchUserData>() {
			@Override
			public int compare(SearchUserData friend1, SearchUserData friend2) {
				if (friend1.time > friend2.time) {
					return -1;
				} else if (friend1.time < friend2.time) {
					return 1;
				} else {
					return 0;
				}
			}
		});
		return friendlist;
	}

	/**
	 * 用于显示好友本名，有备注时显示为 备注(本名)
	 */
	public static String getFriendName(String friendId) {
		// Example: remark "Bob" and name "Robert" give "Bob(Robert)". An empty or null remark
		// gives just "Robert", and an unknown ID gives "".
		FriendData friend = FriendUtils.getFriendData(friendId);
		if (friend == null) {
			return "";
		}
		if (TextUtils.isEmpty(friend.Remark)) {
			return friend.FriendName;
		}
		return friend.Remark + "(" + friend.FriendName + ")";
	}

	/**
	 * 显示逻辑为：备注存在显示备注，不存在显示好友名
	 */
	public static String getShowName(String friendId) {
		// Unlike getFriendName, this shows only the remark when one exists.
		FriendData friend = FriendUtils.getFriendData(friendId);
		if (friend == null) {
			return "";
		}
		if (TextUtils.isEmpty(friend.Remark)) {
			return friend.FriendName;
		} else {
			return friend.Remark;
		}
	}

	/**
	 * mFriendData must be non-null. A deleted friend gets null and no message is sent.
	 */
	public static ChatMessage sendVoiceMessage(CtSnsVoiceRecorder voiceRecorder, FriendData mFriendData) {
		if (mFriendData.isDeleted) { return null; }
		ChatMessage message = SnsBase.sendVoiceMessage(voiceRecorder, mFriendData.FriendId);
		return message;
	}

	public static ChatMessage sendPictureMessage(String filePath, FriendData mFriendData) {
		if (mFriendData.isDeleted) { return null; }
		ChatMessage message = SnsBase.sendImageMessage(filePath, mFriendData.FriendId);
		return message;
	}

	public static ChatMessage sendTextMessage(String message, FriendData mFriendData) {
		if (mFriendData.isDeleted) { return null; }
		ChatMessage msg = SnsBase.sendTextMessage(message, mFriendData.FriendId);
		return msg;
	}

	/**
	 * This is the only send helper that also accepts a null friend, returning null for it.
	 */
	public static ChatMessage sendFlowerTextMsg(int num, FriendData mFriendData) {
		if (mFriendData == null || mFriendData.isDeleted) { return null; }
		// The visible body uses the recipient's wording, "he sent me", while MyMsgText in the
		// attributes uses the sender's.
		String appName = CtGlobalDataCenter.applicationContext.getString(R.string.chat_he_sendflower_to_me) + num + CtGlobalDataCenter.applicationContext.getString(R.string.chat_flower_number);
		ChatMessage mChatMessage = ChatMessage.getInstance(true, Type.TXT);
		mChatMessage.to = mFriendData.FriendId;
		mChatMessage.chatType = ChatType.Chat;

		ChatTextMessageBody chatTextMessageBody = new ChatTextMessageBody();
		chatTextMessageBody.setMessage(appName);
		mChatMessage.chatMessageBody = chatTextMessageBody;

		try {

			JSONObject jsonObject = new JSONObject();
			// The same 1002 value is written as TypeId on the outer object and as MsgType inside
			// ExtData.
			jsonObject.put("TypeId", 1002);

			JSONObject myAvatarObject = new JSONObject();
			myAvatarObject.put("MsgType", 1002);
			myAvatarObject.put("UserID", ApiManager.getHallApi().getUserId());
			myAvatarObject.put("UserName", ProfileManager.getInstance().getUserProfile().getUsername());
			myAvatarObject.put("Number", num);
			myAvatarObject.put("Portrait", ApiManager.getHallApi().getMyAvatar());
			myAvatarObject.put("MyMsgText", CtGlobalDataCenter.applicationContext.getString(R.string.chat_i_sendflower_to_him) + num + CtGlobalDataCenter.applicationContext.getString(R.string.chat_flower_number));
			// ExtData holds the inner object as a JSON string, not as a nested object, so readers
			// must parse it a second time.
			jsonObject.put("ExtData", myAvatarObject.toString());
			mChatMessage.attributeJson = jsonObject;

		} catch (Exception e1) {
			e1.printStackTrace();
		}

		SnsBase.sendMessage(mChatMessage);

		return mChatMessage;
	}

}
