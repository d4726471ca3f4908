// Stand-in for Tinker (com.tencent.tinker): no patch is ever loaded, so there is no patched library path to install.
package com.tencent.tinker.lib.library;

import android.content.Context;

public final class TinkerLoadLibrary {
    private TinkerLoadLibrary() {
    }

    /** Answers false as Tinker does when no patch is loaded; the app's own libraries stay in use. */
    public static boolean installNavitveLibraryABI(Context context, String currentABI) {
        return false;
    }
}
