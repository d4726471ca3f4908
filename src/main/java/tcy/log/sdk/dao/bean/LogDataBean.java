/*
 * Converts one log event to and from database column values. The EventInfo constructor supplies
 * getContentValues, which stores the event type's numeric value under etype and the serialized
 * event under log. parseContentValues rebuilds a LogInfo from the id, etype and log columns.
 */
package tcy.log.sdk.dao.bean;

import android.content.ContentValues;

import com.uc108.mobile.databasemanager.bean.BaseBean;

import tcy.log.sdk.model.beans.LogInfo;
import tcy.log.sdk.model.enums.EventTypes;
import tcy.log.sdk.model.events.EventInfo;

public class LogDataBean extends BaseBean {
    
    public LogInfo readLog;
    
    public EventInfo writelog;
    
    public LogDataBean(EventInfo log){
        this.writelog=log;
    }
    
    public LogDataBean() {
    }
    
    @Override
    public ContentValues getContentValues() {
        // Requires writelog, so beans made with the no-argument constructor can only be used for
        // reading.
        ContentValues values=new ContentValues();
        values.put("etype", writelog.getEventType().getValue());
        values.put("log", writelog.toProtcBytes());
        return values;
    }
    
    @Override
    public void parseContentValues(ContentValues values) {
        readLog=new LogInfo();
        readLog.setId(values.getAsInteger("id"));
        // A missing etype column makes getAsInteger return null, and intValue then throws.
        readLog.setEtype(EventTypes.valueOf(values.getAsInteger("etype").intValue()));
        readLog.setLog(values.getAsByteArray("log"));
    }
    
    
}
