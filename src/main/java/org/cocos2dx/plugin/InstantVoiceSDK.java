/*
 * Connects a game-voice library to the plugin layer. The constructor registers a lifecycle
 * listener with PluginWrapper and initialises the voice singleton with a notifier that forwards
 * each room event to InstantVoiceWrapper, tagged with the current mHandler.
 * joinTeamRoom(JSONObject) stores the caller's handler before joining, so later notifications
 * carry it, and a successful quit resets it to 0. Microphone, speaker and member-voice calls pass
 * straight to the voice instance, while sound-effect calls go to a static helper. The listener's
 * onDestroy releases the voice instance and unregisters the listener.
 */
package org.cocos2dx.plugin;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.uc108.mobile.ctgamevoice.CtGameVocieVideoHelper;
import com.uc108.mobile.ctgamevoice.CtGameVoice;
import com.uc108.mobile.ctgamevoice.CtGameVoiceNotify;
import com.uc108.mobile.ctgamevoice.RoomMember;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONObject;

public class InstantVoiceSDK implements InterfaceInstantVoice
{
	private static final String TAG = InstantVoiceSDK.class.getSimpleName();

	/**
	 * Handler id sent with every room notification; it is 0 until joinTeamRoom(JSONObject) sets
	 * it, and 0 again after a successful quit.
	 */
	int mHandler = 0;
	/**
	 * Set in the constructor and cleared in onDestroy; the pass-through methods dereference it
	 * without a check, so they must run before destroy.
	 */
	CtGameVoice	mGameVoice = null;
	PluginListener mPluginListener;

	public InstantVoiceSDK(Context context) {
		mPluginListener = new PluginListener(){
			public void onResume(){};
			public void onPause(){};
			// Reports every activity result as handled without inspecting it.
			public boolean onActivityResult(int requestCode, int resultCode,
										 Intent data) {return true;};
			public void onDestroy() {
				if (mGameVoice != null) {
					mGameVoice.onDestroy();
				}
				mGameVoice = null;

				// Unregisters itself so PluginWrapper stops dispatching lifecycle events to this
				// instance after its voice instance is released.
				PluginWrapper.removeListener(this);
			}
		};
		// Registration lets PluginWrapper's onDestroy reach this instance and release the voice
		// library.
		PluginWrapper.addListener(mPluginListener);

        mGameVoice = CtGameVoice.getInstance();
        // The application context is passed instead of the given context, so the library's
        // reference does not depend on one activity's lifetime.
        mGameVoice.init(context.getApplicationContext(), new CtGameVoiceNotify(){
			@Override
			public void onJoinRoom(final boolean isSuccess, final String roomName, final int userId) {
				// Each payload is an anonymous object whose fields hold the event data; mHandler
				// is read when the event fires, not when the notifier is created.
				InstantVoiceWrapper.onRoomNotification(InstantVoiceSDK.this, mHandler, "onJoinRoom", new Object(){
					boolean success = isSuccess;
					String room = roomName;
					int id = userId;
				});
			}

			@Override
			public void onReJoinRoom(final boolean isSuccess, final String roomName,final int userId) {
				InstantVoiceWrapper.onRoomNotification(InstantVoiceSDK.this, mHandler, "onReJoinRoom", new Object(){
					boolean success = isSuccess;
					String room = roomName;
					int id = userId;
				});
			}

			@Override
			public void onQuitRoom(final boolean isSuccess, final String roomName) {
				InstantVoiceWrapper.onRoomNotification(InstantVoiceSDK.this, mHandler, "onQuitRoom", new Object(){
					boolean success = isSuccess;
					String room = roomName;
				});
				// Only a successful quit clears the handler; after a failed quit, later
				// notifications still carry the old one.
				if (isSuccess) {
					mHandler = 0;
				}
			}

			@Override
			public void onStatusUpdate(final boolean isOnline, final String roomName, final int memberId) {
				InstantVoiceWrapper.onRoomNotification(InstantVoiceSDK.this, mHandler, "onStatusUpdate", new Object(){
					// Presence is sent as the string "online" or "offline", not as a boolean.
					String status = (isOnline? "online" : "offline");
					String room = roomName;
					int id = memberId;
				});
			}

			@Override
			public void onConnectionLost() {
				// Connection events have no data, so the payload is null.
				InstantVoiceWrapper.onRoomNotification(InstantVoiceSDK.this, mHandler, "onConnectionLost", null);
			}

			@Override
			public void onConnectionInterrupted() {
				InstantVoiceWrapper.onRoomNotification(InstantVoiceSDK.this, mHandler, "onConnectionInterrupted", null);
			}

			@Override
			public void onMemberVoice(final ArrayList<RoomMember> members) {
				InstantVoiceWrapper.onRoomNotification(InstantVoiceSDK.this, mHandler, "onMemberVoice", new Object(){
					// This payload exposes fillData instead of fields: it sends one
					// PluginWrapper.valueCallback per member, with that member's id and volume,
					// under the given callback id; an empty member list sends nothing.
					void fillData(long callbackId) {
						for (final RoomMember info : members) {
							PluginWrapper.valueCallback(new Object(){
								int id = info.getMemberId();
								int volume = info.getVolume();
							}, callbackId);
						}
					}
				});
			}

			@Override
			public void onUserMuteAudio(final int userId, final boolean isMuted) {
				InstantVoiceWrapper.onRoomNotification(InstantVoiceSDK.this, mHandler, "onUserMuteAudio", new Object(){
					boolean mutex = isMuted;
					int id = userId;
				});
			}

			// Quality reports arrive here but are not forwarded.
			@Override
            public void onVoiceQuality(final int txQuality, final int rxQuality, final short delay, final short lost)
            {
			}
		});
	}

	@Override
	public void configDeveloperInfo(Hashtable<String, String> devInfo) {

	}

	/**
	 * Param2 is read as the int handler and Param1 as the user-info string. The handler is stored
	 * first, so if Param1 is missing the handler still changes but no join happens; any exception
	 * is printed and swallowed.
	 */
	public void joinTeamRoom(JSONObject json) {
		try {
			mHandler = json.getInt("Param2");
			joinTeamRoom(json.getString("Param1"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void joinTeamRoom(String userInfo) {
        mGameVoice.joinTeamRoom(userInfo);
	}

	@Override
	public void quitTeamRoom() {
        mGameVoice.quitRoom();
	}

	@Override
	public boolean enableMemberVoice(int memberId) {
        return mGameVoice.setMemberVoiceEnable(memberId, true);
	}

	@Override
	public boolean disableMemberVoice(int memberId) {
        return mGameVoice.setMemberVoiceEnable(memberId, false);
	}

	@Override
	public boolean openMicrophone() {
        return mGameVoice.openMic();
	}

	@Override
	public boolean closeMicrophone() {
        return mGameVoice.closeMic();
	}

	@Override
	public boolean openSpeaker() {
        return mGameVoice.openSpeaker();
	}

	@Override
	public boolean closeSpeaker() {
        return mGameVoice.closeSpeaker();
	}

	public boolean setSpeakerVolume(int volume) {
        return mGameVoice.setSpeakerVolume(volume);
    }

	// Paths relative to "assets" get a leading slash.
	String assets_fix(String path) {
		// For example, "assets/sfx.ogg" becomes "/assets/sfx.ogg", while "/assets/sfx.ogg" and
		// "sounds/a.ogg" stay unchanged; a null path throws NullPointerException.
		if (path.startsWith("assets")) {
			path = "/" + path;
		}
		return path;
	}

	/**
	 * Param1 is the path (passed through assets_fix), Param2 the loop flag, Param3 pitch, Param4
	 * pan and Param5 gain. The method returns the helper's sound id, or -1 if a key is missing or
	 * has the wrong type, or the call throws.
	 */
	public int playEffect(JSONObject param) {
		int ret = -1;
		try {
			String filePath = this.assets_fix(param.getString("Param1"));
			ret = this.playEffect(filePath,
					param.getBoolean("Param2"),
					param.getDouble("Param3"),
					param.getDouble("Param4"),
					param.getDouble("Param5"));
		} catch (Exception e) {
			e.printStackTrace();
			ret = -1;
		}
		return ret;
	}


	float getEffectsVolume() {
		// Casts the helper's value to float for the plugin-side signature.
		return (float)CtGameVocieVideoHelper.getEffectsVolume();
	}

	void setEffectsVolume(float volume) {
		CtGameVocieVideoHelper.setEffectsVolume(volume);
	}

	/**
	 * Unlike the JSON overload, this one passes filePath to the helper without assets_fix.
	 */
	int playEffect(String filePath,
						  boolean loop,
						  double pitch,
						  double pan,
						  double gain) {

		return CtGameVocieVideoHelper.playEffect(filePath,
					loop, pitch, pan, gain);
	}

	void pauseEffect(int soundId) {
		CtGameVocieVideoHelper.pauseEffect(soundId);
	}

	void pauseAllEffects() {
		CtGameVocieVideoHelper.pauseAllEffects();
	}

	void resumeEffect(int soundId) {
		CtGameVocieVideoHelper.resumeEffect(soundId);
	}

	void resumeAllEffects() {
		CtGameVocieVideoHelper.resumeAllEffects();
	}

	void stopEffect(int soundId) {
		CtGameVocieVideoHelper.stopEffect(soundId);
	}

	void stopAllEffects() {
		CtGameVocieVideoHelper.stopAllEffects();
	}

	void preloadEffect(String filePath) {
		String newpath = assets_fix(filePath);
		int ret = CtGameVocieVideoHelper.preloadEffect(newpath);
		// Logs the path as given, not the prefixed one, next to the helper's result.
		Log.d(TAG, "preloadEffect:" + filePath + " => " + ret);
	}

	void unloadEffect(String filePath) {
		CtGameVocieVideoHelper.unloadEffect(assets_fix(filePath));
	}

	@Override
	public void setDebugMode(boolean debug) {

	}

	@Override
	public String getSDKVersion() {
		return "0.1.0";
	}

	@Override
	public String getPluginVersion() {
		return "1.0.20171130.2";
	}
}
