/*
 * Single-kind enum whose int code is stored and looked up again by number.
 */
package tcy.log.sdk.model.enums;

/**
 * 日志事件类型，value存入数据库的etype列
 */
public enum EventTypes {
    CUSTOM(1);

    private final int value;

    EventTypes(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * 未知的值返回null
     */
    public static EventTypes valueOf(int value) {
        // A linear scan over values(); this int overload sits beside the built-in valueOf(String),
        // which looks up by name.
        for (EventTypes type : values()) {
            if (type.value == value) return type;
        }
        return null;
    }
}
