package com.uc108.mobile.gamecenter;

import standin.Servers;

/**
 * The tests' one stand-in for the maker's servers: started once for the test JVM (on a free port of
 * this machine, set as the JVM's proxy), its state seeded anew from the data file for each caller.
 */
public final class StandIn {
    private static Servers servers;

    private StandIn() {
    }

    public static synchronized Servers fresh() throws Exception {
        if (servers == null) {
            servers = Servers.start(0);
        } else {
            servers.reset();
        }
        return servers.useAsProxy();
    }
}
