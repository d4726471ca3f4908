// Stand-in for the Agora voice SDK (io.agora.rtc): the data its callbacks carry.
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {
    public static class RtcStats {
        public int totalDuration;
    }

    public static class AudioVolumeInfo {
        public int uid;
        public int volume;
    }
}
