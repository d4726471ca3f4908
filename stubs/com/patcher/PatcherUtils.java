// Stand-in for the native bspatch patcher (com.patcher): applies a bsdiff patch to the old file and writes the
// new one, handing the work on to jbsdiff. Answers 0 when done; on failure no new file is left and it answers -1.
package com.patcher;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.sigpipe.jbsdiff.Patch;

public final class PatcherUtils {
    private PatcherUtils() {
    }

    public static int patcher(String oldPath, String newPath, String patchPath) {
        File out = new File(newPath);
        try (OutputStream os = new FileOutputStream(out)) {
            Patch.patch(read(oldPath), read(patchPath), os);
            return 0;
        } catch (Exception e) {
            out.delete();
            return -1;
        }
    }

    private static byte[] read(String path) throws IOException {
        File f = new File(path);
        byte[] data = new byte[(int) f.length()];
        try (InputStream in = new FileInputStream(f)) {
            int off = 0;
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0) throw new IOException("short read: " + path);
                off += n;
            }
        }
        return data;
    }
}
