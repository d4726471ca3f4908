/*
 * Offers static helpers for local files: existence checks, deletion of a single file or a whole
 * tree, copying between paths, reading free space on external storage, and two loaders that scan
 * app-private folders for JSON files of users seen in games. Tree deletion also has a background
 * form that reports its result on the main thread. Both loaders follow one flow: build
 * filesDir/<dir> for each listed directory, parse the "list" array of every file whose name
 * matches, drop current friends, keep one record per user name in a map, then sort the map's
 * values newest first. Nothing is cached between calls, so each call reads the disk again.
 */
package com.uc108.mobile.gamecenter.util;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ct108.tcysdk.data.struct.SearchUserData;
import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.gamecenter.commonutils.utils.CollectionUtils;
import com.uc108.gamecenter.commonutils.utils.FileUtils;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.gamecenter.bean.RecomFriend;
import com.uc108.mobile.gamelibrary.util.GameUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文件读写工具类
 */
public class FileHelper {
	public static final String MD5_FAILED = "md5_failed";
	
	/**
	 * 指定的文件路径是否存在
	 * @param filePath
	 * @return
	 */
	public static boolean fileExists(String filePath) {
		// A null or empty path returns false without touching the file system.
		if (TextUtils.isEmpty(filePath))
			return false;
		File file = new File(filePath);
		return file.exists();
	}

	/**
	 * 文件是否存在
	 * @param file
	 * @return
	 */
	public static boolean fileExists(File file) {
		return file != null && file.exists();
	}
	
	/**
	 * 删除文件（根据文件路径）
	 * @param filePath
	 * @return
	 */
	public static boolean deleteFile(String filePath) {
		try {
			File file = new File(filePath);
			// Only regular files are removed, so a directory or a missing path ends at false. Any
			// exception, such as a null path making File throw, is logged and also yields false.
			if (file.isFile()) {
				return file.delete();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * 静默删除文件
	 * @param filePath
	 */
	private static void deleteQuietly(String filePath) {
		try {
			// The delete result is ignored, so the caller never learns whether the file was
			// removed.
			new File(filePath).delete();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 删除文件（根据文件）
	 * @param dir
	 * @return
	 */
	public static boolean deleteRecursively(File dir) {
		// Children are deleted first because File.delete removes only empty directories. The first
		// failure stops the walk and returns false, leaving the rest in place: for a/b/c.txt, if
		// c.txt can't be removed, b and a stay too. A plain file skips the loop and is deleted
		// directly.
		if (dir == null)
			return false;
		
		if (dir.isDirectory()) {
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++) {
				boolean success = deleteRecursively(new File(dir, children[i]));
				if (!success) {
					return false;
				}
			}
		}
		
		return dir.delete();
	}
	
	/**
	 * 异步删除文件
	 * @param dir
	 * @param callback
	 */
	public static void deleteAsync(File dir, DeleteCallback callback) {
		// Each call starts a new thread, with no pool and no way to cancel.
		new Thread(new DeleteTask(dir, callback)).start();
	}
	
	public static interface DeleteCallback {
		public void onResult(boolean succ);
	}
	
	public static class DeleteTask implements Runnable {
		private File file;
		private DeleteCallback callback;

		public DeleteTask(File file, DeleteCallback callback) {
			super();
			this.file = file;
			this.callback = callback;
		}

		@Override
		public void run() {
			// Deletion runs on the worker thread, and the result is then posted to the main looper
			// so the callback runs on the UI thread. A null callback is allowed and simply drops
			// the result.
			final boolean success = deleteRecursively(file);
			Handler handler = new Handler(Looper.getMainLooper());
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (callback != null) {
						callback.onResult(success);
					}
				}
			});
		}
	}
	
	/**
	 * 拷贝文件
	 * @param srcPath
	 * @param dstPath
	 * @return
	 */
	public static boolean copyFile(String srcPath, String dstPath) {
		InputStream in = null;
		FileOutputStream out = null;
		try {
			File srcFile = new File(srcPath);
			File dstFile = new File(dstPath);
			// 创建文件夹
			if (!dstFile.getParentFile().mkdirs() && !dstFile.getParentFile().isDirectory()) {
				LogUtil.e("创建文件路径失败！！！");
				return false;
			}
			// A missing source skips the copy and ends at the final return false, even though the
			// parent folder may already have been created.
			if (srcFile.exists()) {
				in = new FileInputStream(srcPath);
				out = new FileOutputStream(dstPath);
				byte[] buffer = new byte[8 * 1024];
				// Copies in 8 KB chunks until read returns -1, and an existing destination file is
				// overwritten.
				for (int readLen; (readLen = in.read(buffer)) != -1; ) {
					out.write(buffer, 0, readLen);
				}
				// True is returned before the finally block closes both streams, and a failure
				// while closing is only logged, so it does not change the result.
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return false;
	}
	/**
	 * 拷贝文件
	 * @param srcFile
	 * @param dstFile
	 */
	public static void copyFile(File srcFile, File dstFile) {
		// The boolean from the path version is dropped, so callers of this form can't tell whether
		// the copy happened.
		copyFile(srcFile.getAbsolutePath(), dstFile.getAbsolutePath());
	}
	
	/**
	 * 获取SD卡剩余空间
	 * @return
	 */
	public static float getFreeSpaceMb() {
		// Converts bytes to megabytes by dividing by 1024 twice; for example, 3221225472 free
		// bytes gives 3072.0.
		double freeSpace = Environment.getExternalStorageDirectory().getFreeSpace();
		freeSpace = freeSpace / 1024. / 1024.;
		return (float)freeSpace;
	}
	
	/**
	 * 不通过网络，自己读取登录用户信息（用户不是自己的好友的陌生人信息）
	 * @return
	 */
	public static List<SearchUserData> loadStrangerUsers(List<String> dirpathlList,String time) {
		// Reads every file in filesDir/<dirpath> whose name starts with "StrangerData_" followed
		// by time. It drops users who are already friends, keeps one entry per user name and
		// returns them newest first. A missing directory is skipped. A file that fails to read or
		// parse is skipped.
		String src = CtGlobalDataCenter.applicationContext.getFilesDir().getAbsolutePath() + "/";
		ArrayList<SearchUserData> resultList = new ArrayList<>();
		Map<String, SearchUserData> searchUserDataMap = new HashMap<>();
		if (CollectionUtils.isEmpty(dirpathlList))
			return resultList;
		for (String dirpath : dirpathlList) {
			File dir = new File(src + dirpath);
			LogUtil.i("zht", src + dirpath);
			if (!dir.exists()) {
				continue;
			}
			String[] files = dir.list();
			for (String fileName : files) {
				if (fileName.startsWith("StrangerData_" + time)) {
					File f = new File(src + dirpath + "/" + fileName);
					try {
						JSONArray list = new JSONObject(FileUtils.readStrFromFile(f)).getJSONArray("list");
						for (int i = 0;i < list.length();i++) {
							SearchUserData strangerFriend = new SearchUserData();
							strangerFriend.FriendName = list.getJSONObject(i).getString("userName");
							// The stored time is multiplied by 1000, turning a seconds value into
							// milliseconds; for example, 60 becomes 60000.
							strangerFriend.time = list.getJSONObject(i).getLong("time")*1000;
							strangerFriend.PortraitUrl = list.getJSONObject(i).getString("url");
							strangerFriend.FriendId = String.valueOf(list.getJSONObject(i).getLong("userId"));
							strangerFriend.Sex = list.getJSONObject(i).getInt("sex");
							// The friend check and the game lookup run for every entry before the
							// duplicate test, so entries that are later discarded still pay for
							// both calls.
							boolean isMyFriend = ApiManager.getFriendApi().isMyFriend(strangerFriend.FriendId);
							// dirpath doubles as the game abbreviation, and when no game matches,
							// OnAppName is left unset.
							AppBean playGame = GameUtils.getAppBeanByAbbreviation(dirpath);
							if(playGame != null){
								strangerFriend.OnAppName = playGame.gameName;
							}
							if(!isMyFriend){
								// When a name is already in the map, the entry with the smaller
								// time wins: if the stored time is 5000, a new 3000 replaces it
								// and a new 7000 is ignored.
								if(searchUserDataMap.get(strangerFriend.FriendName) != null){
									if(searchUserDataMap.get(strangerFriend.FriendName).time > strangerFriend.time){
										searchUserDataMap.put(strangerFriend.FriendName,strangerFriend);
									}
								} else {
									searchUserDataMap.put(strangerFriend.FriendName,strangerFriend);
								}
							}
						}
					} catch (JSONException e) {
						// Entries parsed before the failing one stay in the map; only the rest of
						// that file is lost.
						LogUtil.e(e);
						e.printStackTrace();
					} catch (IOException e) {
						LogUtil.e(e);
						e.printStackTrace();
					}
					// Logged for each matching file, whether or not parsing succeeded.
					LogUtil.i("zht", "fileName:" + fileName);
				}
			}
		}
		resultList = new ArrayList<>(searchUserDataMap.values());
		// 对获取的陌生人好友进行排序
		Collections.sort(resultList, new Comparator<SearchUserData>() {

			@Override
			public int compare(SearchUserData lhs, SearchUserData rhs) {
				// Sorts in descending time order so the newest entry comes first; because
				// Collections.sort is stable, entries with equal times keep their relative order.
				if (lhs.time > rhs.time)
					return -1;
				if (lhs.time < rhs.time)
					return 1;
				return 0;
			}

		});
		return resultList;
	}
	/**
	 * 不通过网络，自己读取登录用户信息（用户不是自己的好友的陌生人信息）
	 * @return
	 */
	public static List<RecomFriend> loadRecomFriends(List<String> dirpathlList,String time) {
		// Runs the same scan as loadStrangerUsers but builds RecomFriend objects and adds a 30-day
		// age filter.
		String src = CtGlobalDataCenter.applicationContext.getFilesDir().getAbsolutePath() + "/";
		ArrayList<RecomFriend> resultList = new ArrayList<>();
		Map<String,RecomFriend> recomFriendsMap = new HashMap<>();
		if (CollectionUtils.isEmpty(dirpathlList))
			return resultList;
		for (String dirpath : dirpathlList) {
			File dir = new File(src + dirpath);
			LogUtil.i("zht", src + dirpath);
			if (!dir.exists()) {
				continue;
			}
			String[] files = dir.list();
			for (String fileName : files) {
				if (fileName.startsWith("StrangerData_" + time)) {
					File f = new File(src + dirpath + "/" + fileName);
					try {
						JSONArray list = new JSONObject(FileUtils.readStrFromFile(f)).getJSONArray("list");
						for (int i = 0;i < list.length();i++) {
							RecomFriend friend = new RecomFriend();
							friend.setFriendName(list.getJSONObject(i).getString("userName"));
							friend.setTime(list.getJSONObject(i).getLong("time")*1000);
							friend.setPortraitUrl(list.getJSONObject(i).getString("url"));
							friend.setFriendId(String.valueOf(list.getJSONObject(i).getLong("userId")));
							friend.setSex(list.getJSONObject(i).getInt("sex"));
							AppBean playGame = GameUtils.getAppBeanByAbbreviation(dirpath);
							if(playGame != null){
								friend.setPlayGameName(playGame.gameName);
							}
							
							if(!ApiManager.getFriendApi().isMyFriend(friend.getFriendId())){
								if(recomFriendsMap.get(friend.getFriendName()) != null){
									if(recomFriendsMap.get(friend.getFriendName()).getTime() > friend.getTime()){
										recomFriendsMap.put(friend.getFriendName(),friend);
									}
								}else{
									// 3600 * 1000L * 24 * 30 is 2,592,000,000 ms, which is 30
									// days; the long literal keeps the product from overflowing
									// int's 2,147,483,647. Only a name seen for the first time is
									// checked against this window.
									if((System.currentTimeMillis() - friend.getTime()) <(3600 * 1000L*24*30)){
										recomFriendsMap.put(friend.getFriendName(),friend);
									}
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
					LogUtil.i("zht", "fileName:" + fileName);
				}
			}
		}
		resultList = new ArrayList<>(recomFriendsMap.values());
		// 对获取的陌生人好友进行排序
		Collections.sort(resultList, new Comparator<RecomFriend>() {
			
			@Override
			public int compare(RecomFriend lhs, RecomFriend rhs) {
				// Uses the same newest-first order as the stranger list.
				if (lhs.getTime() > rhs.getTime())
					return -1;
				if (lhs.getTime() < rhs.getTime())
					return 1;
				return 0;
			}
			
		});
		return resultList;
	}
}
