package com.ct108.tcysdk.data.struct;

/** A named conversation that gathers the messages of some message types (system, stranger, ...). */
public class ExtConversationInfo {
    private final int[] typeIds;
    private final String name;

    public ExtConversationInfo(int[] typeIds, String name) {
        this.typeIds = typeIds;
        this.name = name;
    }

    public int[] getTypeIds() {
        return typeIds;
    }

    public String getName() {
        return name;
    }
}
