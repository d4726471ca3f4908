/*
 * Immutable result that AndrHelper.pingUrl builds after reading the ping output; only the delay is
 * readable.
 */
package tcy.log.sdk.model.beans;

/**
 * 一次ping的结果，delay为往返毫秒数，-1表示没有回应
 */
public class PingInfo {
    private final String host;
    private final long delay;

    public PingInfo(String host, long delay) {
        this.host = host;
        this.delay = delay;
    }

    public long getDelay() {
        return delay;
    }
}
