package com.uc108.hallcommonutils.utils;

import android.os.Handler;
import android.os.Looper;

import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.gamecenter.commonutils.utils.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Keeps serializable objects in files of the app's cache folder, one file per key. The async
 * calls work on one background thread and deliver reads on the main thread.
 */
public class CacheHelper<T> {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface CacheListener<T> {
        void onRead(T value);
    }

    private static File file(String key) {
        File dir = new File(CtGlobalDataCenter.applicationContext.getCacheDir(), "objcache");
        dir.mkdirs();
        return new File(dir, StringUtils.MD5(key));
    }

    /** The stored object, or null when there is none or it can't be read. */
    @SuppressWarnings("unchecked")
    public T openObjectSync(String key) {
        File f = file(key);
        if (!f.exists()) {
            return null;
        }
        synchronized (CacheHelper.class) {
            ObjectInputStream in = null;
            try {
                in = new ObjectInputStream(new FileInputStream(f));
                return (T) in.readObject();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                try {
                    if (in != null) {
                        in.close();
                    }
                } catch (Exception ignored) {
                }
            }
        }
    }

    /** Stores the object; null deletes the entry. */
    public void saveObjectSync(String key, T value) {
        File f = file(key);
        synchronized (CacheHelper.class) {
            if (value == null) {
                f.delete();
                return;
            }
            ObjectOutputStream out = null;
            try {
                out = new ObjectOutputStream(new FileOutputStream(f));
                out.writeObject(value);
            } catch (Exception e) {
                e.printStackTrace();
                f.delete();
            } finally {
                try {
                    if (out != null) {
                        out.close();
                    }
                } catch (Exception ignored) {
                }
            }
        }
    }

    public void openObject(final String key, final CacheListener<T> listener) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final T value = openObjectSync(key);
                if (listener != null) {
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onRead(value);
                        }
                    });
                }
            }
        });
    }

    public void saveObject(final String key, final T value) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                saveObjectSync(key, value);
            }
        });
    }
}
