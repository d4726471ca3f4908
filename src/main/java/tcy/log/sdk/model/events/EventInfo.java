/*
 * Base of stored events; time is taken in milliseconds when the object is constructed, not when it
 * is saved.
 */
package tcy.log.sdk.model.events;

import tcy.log.sdk.model.enums.EventTypes;

/**
 * 一条待上报的日志事件
 */
public abstract class EventInfo {
    protected final long time = System.currentTimeMillis();

    public abstract EventTypes getEventType();

    /**
     * 事件的protobuf编码
     */
    public abstract byte[] toProtcBytes();
}
