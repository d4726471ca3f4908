/*
 * Checks how HallGameRecordManager names record download tasks and finds cached records, both from
 * the last path segment of a record URL. getRecordTaskId puts a fixed prefix before that file
 * name. isRecordTask and isSameRecordTask compare a task's key against such ids. isContain checks
 * for a file at the path that getLocalFileNameAbsolutePath gives.
 */
package com.uc108.mobile.gamecenter.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talrodex.download.DownloadTask;
import com.uc108.gamecenter.commondata.CtGlobalDataCenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** A record is known by its file name: its task id, its cached file under files/rep. */
@RunWith(RobolectricTestRunner.class)
public class OldHallGameRecordManagerTest {
    private final HallGameRecordManager manager = HallGameRecordManager.getInstance();

    @Before
    public void setUp() {
        // Set before each test so that any code reaching the global context finds the Robolectric
        // application.
        CtGlobalDataCenter.applicationContext = RuntimeEnvironment.getApplication();
    }

    @Test
    public void recordTaskIdsComeFromTheFileName() {
        String url = "http://rep.example/2020\\01/abc.rep";
        // A backslash sits inside the path, yet only the text after the final slash, abc.rep, ends
        // up in the id.
        assertEquals("game_record_abc.rep", manager.getRecordTaskId(url));

        DownloadTask record = new DownloadTask();
        record.setKey(manager.getRecordTaskId(url));
        DownloadTask game = new DownloadTask();
        game.setKey("com.example.game");

        assertTrue(manager.isRecordTask(record));
        assertFalse(manager.isRecordTask(game));
        // Only the file name counts: another host with the same name matches, while the same host
        // with a different name does not.
        assertTrue(manager.isSameRecordTask("http://other.example/abc.rep", record));
        assertFalse(manager.isSameRecordTask("http://rep.example/xyz.rep", record));
    }

    @Test
    public void aRecordIsCachedOnceItsFileIsUnderRep() throws Exception {
        String url = "http://rep.example/cached.rep";
        assertFalse(manager.isContain(url));
        // An empty URL is treated as not cached rather than failing.
        assertFalse(manager.isContain(""));

        File file = new File(manager.getLocalFileNameAbsolutePath(url));
        // The directory may already exist, so either creating it or finding it there passes.
        assertTrue(file.getParentFile().mkdirs() || file.getParentFile().isDirectory());
        assertTrue(file.createNewFile());

        assertTrue(manager.isContain(url));
    }
}
