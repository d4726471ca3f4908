/*
 * Plain holder for one row of the logs table, with etype already turned into an enum value.
 */
package tcy.log.sdk.model.beans;

import tcy.log.sdk.model.enums.EventTypes;

/**
 * 从数据库读出的一条日志
 */
public class LogInfo {
    private int id;
    /**
     * May be null when the stored number has no match in EventTypes.valueOf(int).
     */
    private EventTypes etype;
    private byte[] log;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public EventTypes getEtype() {
        return etype;
    }

    public void setEtype(EventTypes etype) {
        this.etype = etype;
    }

    public byte[] getLog() {
        return log;
    }

    public void setLog(byte[] log) {
        this.log = log;
    }
}
