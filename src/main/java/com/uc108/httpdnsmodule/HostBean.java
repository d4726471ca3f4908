package com.uc108.httpdnsmodule;

/** A host's resolved addresses; resultType 0 when some were found, -1 when none. */
public class HostBean {
    public String host;
    public String[] hostArray;
    public int resultType;

    HostBean(String[] hostArray) {
        this.hostArray = hostArray;
        this.host = hostArray != null && hostArray.length > 0 ? hostArray[0] : null;
        this.resultType = this.host != null ? 0 : -1;
    }
}
