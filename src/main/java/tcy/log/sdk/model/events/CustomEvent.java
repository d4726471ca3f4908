/*
 * Custom event that writes itself as protobuf bytes by hand with CodedOutputStream, using the
 * field numbers in the method's comment; EventHandle may fill its appcode from the init settings
 * before it is stored.
 */
package tcy.log.sdk.model.events;

import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import tcy.log.sdk.model.enums.EventTypes;

/**
 * 自定义事件：事件名加键值对
 */
public class CustomEvent extends EventInfo {
    private long uid;
    private String event;
    private int promchann;
    private String appcode;
    private HashMap<String, String> map;

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setPromchann(int promchann) {
        this.promchann = promchann;
    }

    public void setAppcode(String appcode) {
        this.appcode = appcode;
    }

    public void setMap(HashMap<String, String> map) {
        this.map = map;
    }

    public String getAppcode() {
        return appcode;
    }

    @Override
    public EventTypes getEventType() {
        return EventTypes.CUSTOM;
    }

    /**
     * 字段：1 uid，2 event，3 promchann，4 appcode，5 time，6 map（每项一个key=1/value=2的消息）
     */
    @Override
    public byte[] toProtcBytes() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            CodedOutputStream out = CodedOutputStream.newInstance(bytes);
            // uid, promchann and time are always written, even when zero; only null strings and a
            // null map are left out.
            out.writeInt64(1, uid);
            if (event != null) out.writeString(2, event);
            out.writeInt32(3, promchann);
            if (appcode != null) out.writeString(4, appcode);
            out.writeInt64(5, time);
            if (map != null) {
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    // Null keys or values are written as empty strings, so every entry carries
                    // both fields.
                    String key = entry.getKey() == null ? "" : entry.getKey();
                    String value = entry.getValue() == null ? "" : entry.getValue();
                    out.writeTag(6, com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED);
                    // The entry's length must precede its body; for key "k" and value "v" each
                    // field takes a tag byte, a length byte and one data byte, 3 bytes, so 6 is
                    // written.
                    out.writeUInt32NoTag(CodedOutputStream.computeStringSize(1, key)
                            + CodedOutputStream.computeStringSize(2, value));
                    out.writeString(1, key);
                    out.writeString(2, value);
                }
            }
            // CodedOutputStream buffers its output, so without flush the array could miss the last
            // bytes.
            out.flush();
            return bytes.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return new byte[0];
        }
    }
}
