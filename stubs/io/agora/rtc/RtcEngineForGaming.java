// Stand-in for the Agora voice SDK (io.agora.rtc): there is no voice service; a join is answered with
// onError(17, join rejected) and every other call with ERR_NOT_INITIALIZED.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Keeps only the handler; create ignores the context and app ID, so creation never fails here.
 */
public class RtcEngineForGaming {
    public static final int ERR_NOT_INITIALIZED = -7;
    public static final int ERR_JOIN_CHANNEL_REJECTED = 17;
    private final IRtcEngineEventHandlerForGaming handler;
    private final AudioEffectManager effects = new AudioEffectManager();

    private RtcEngineForGaming(IRtcEngineEventHandlerForGaming handler) {
        this.handler = handler;
    }

    public static RtcEngineForGaming create(Context context, String appId, IRtcEngineEventHandlerForGaming handler) {
        return new RtcEngineForGaming(handler);
    }

    public int joinChannel(String token, String channel, String info, int uid) {
        // Posted, not called: the error reaches the handler on the main thread after joinChannel
        // has already returned 0, whereas a join the library accepts ends in onJoinChannelSuccess.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (handler != null) handler.onError(ERR_JOIN_CHANNEL_REJECTED);
            }
        });
        return 0;
    }

    public int leaveChannel() {
        return ERR_NOT_INITIALIZED;
    }

    public int setChannelProfile(int profile) {
        return ERR_NOT_INITIALIZED;
    }

    public int enableAudioVolumeIndication(int interval, int smooth) {
        return ERR_NOT_INITIALIZED;
    }

    public int setDefaultAudioRoutetoSpeakerphone(boolean defaultToSpeaker) {
        return ERR_NOT_INITIALIZED;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        return ERR_NOT_INITIALIZED;
    }

    public int setSpeakerphoneVolume(int volume) {
        return ERR_NOT_INITIALIZED;
    }

    public int muteLocalAudioStream(boolean muted) {
        return ERR_NOT_INITIALIZED;
    }

    public int muteRemoteAudioStream(int uid, boolean muted) {
        return ERR_NOT_INITIALIZED;
    }

    public AudioEffectManager getAudioEffectManager() {
        return effects;
    }

    /** Sound effects: none can be played. */
    public static class AudioEffectManager {
        public double getEffectsVolume() {
            return 0;
        }

        public int setEffectsVolume(double volume) {
            return ERR_NOT_INITIALIZED;
        }

        public int setVolumeOfEffect(int soundId, double volume) {
            return ERR_NOT_INITIALIZED;
        }

        public int playEffect(int soundId, String filePath, boolean loop, double pitch, double pan, double gain) {
            return ERR_NOT_INITIALIZED;
        }

        public int stopEffect(int soundId) {
            return ERR_NOT_INITIALIZED;
        }

        public int stopAllEffects() {
            return ERR_NOT_INITIALIZED;
        }

        public int pauseEffect(int soundId) {
            return ERR_NOT_INITIALIZED;
        }

        public int resumeEffect(int soundId) {
            return ERR_NOT_INITIALIZED;
        }

        public int pauseAllEffects() {
            return ERR_NOT_INITIALIZED;
        }

        public int resumeAllEffects() {
            return ERR_NOT_INITIALIZED;
        }

        public int preloadEffect(int soundId, String filePath) {
            return ERR_NOT_INITIALIZED;
        }

        public int unloadEffect(int soundId) {
            return ERR_NOT_INITIALIZED;
        }
    }
}
