/*
 * Writes objects with Java serialization to a file named after the key in the app's files
 * directory, and reads them back by the same key. The directory comes from CT108SDKManager's
 * application context, so that context must exist before either call. Errors are logged and never
 * thrown.
 */
package com.ct108.sdk.identity.tools;

import android.content.Context;

import com.ct108.sdk.CT108SDKManager;
import com.ct108.sdk.core.SDKLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/** Keeps serializable objects in the app's private files, one file per key. */
public class CacheHelper<T extends Serializable> {

    /**
     * The key goes into the file name unchanged, and saving under the same key replaces the
     * earlier file.
     */
    private static File file(String key) {
        Context context = CT108SDKManager.getInstance().getApplicationContext();
        return new File(context.getFilesDir(), "ct108_cache_" + key);
    }

    public void saveObject(String key, T object) {
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(file(key)));
            out.writeObject(object);
        } catch (Exception e) {
            // A failure is logged only; the caller gets no signal that nothing was stored.
            SDKLogger.warn("cache save failed: " + key + " " + e);
        } finally {
            try {
                if (out != null) out.close();
            } catch (Exception ignored) {
            }
        }
    }

    /** The stored object, or null when none (or an unreadable one) is stored. */
    @SuppressWarnings("unchecked")
    public T openObjectSync(String key) {
        File f = file(key);
        if (!f.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(f));
            // The cast is unchecked because of erasure: an object of another type stored under
            // this key fails only where the caller uses it as T.
            return (T) in.readObject();
        } catch (Exception e) {
            SDKLogger.warn("cache read failed: " + key + " " + e);
            return null;
        } finally {
            try {
                // Closing in finally releases the file whether the read returned or threw.
                if (in != null) in.close();
            } catch (Exception ignored) {
            }
        }
    }
}
