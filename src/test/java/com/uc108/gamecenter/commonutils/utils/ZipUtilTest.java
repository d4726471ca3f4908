/*
 * Builds one-entry zip files in a temporary folder and checks that ZipUtil.unZipFiles creates the
 * entry's subfolders and writes its bytes, and that an entry whose name climbs out of the target
 * with ../ throws IOException without writing next to the target.
 */
package com.uc108.gamecenter.commonutils.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Unpacking a downloaded game package. */
public class ZipUtilTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Writes a single UTF-8 entry; close finishes the archive so that it can be read back.
     */
    private File zip(String entryName, String content) throws IOException {
        File f = tmp.newFile();
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(f));
        out.putNextEntry(new ZipEntry(entryName));
        out.write(content.getBytes(StandardCharsets.UTF_8));
        out.close();
        return f;
    }

    @Test
    public void extractsIntoFolders() throws IOException {
        // The target folder does not exist yet, so unzipping must create it along with res/.
        File dest = new File(tmp.getRoot(), "game");
        ZipUtil.unZipFiles(zip("res/config.json", "{}"), dest.getPath());
        assertEquals("{}", new String(Files.readAllBytes(new File(dest, "res/config.json").toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void refusesEntriesLeavingTheFolder() throws IOException {
        File dest = new File(tmp.getRoot(), "game");
        try {
            // Resolved under game, ../evil.txt would land directly in the temporary root.
            ZipUtil.unZipFiles(zip("../evil.txt", "x"), dest.getPath());
            // Reached only if no IOException was thrown.
            fail();
        } catch (IOException expected) {
            assertFalse(new File(tmp.getRoot(), "evil.txt").exists());
        }
    }
}
