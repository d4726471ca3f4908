/*
 * Holds the six launch values a game's engine reads, all set at once by the constructor and left
 * as public mutable fields.
 */
package com.uc108.mobile.library.mcagent.struct;

/** How a game was launched, as its engine reads it. */
public class LaunchParamInfo {
    public int type;
    public int subtype;
    public int source;
    public int destination;
    public String content;
    public String fromApp;

    /**
     * Stores the arguments as given, with no validation, so content and fromApp may be null.
     */
    public LaunchParamInfo(int type, int subtype, int source, int destination, String content, String fromApp) {
        this.type = type;
        this.subtype = subtype;
        this.source = source;
        this.destination = destination;
        this.content = content;
        this.fromApp = fromApp;
    }
}
