/*
 * Checks how a fake task's getRealStatus combines its dependents: success and paused give paused,
 * success and running give running, and all success gives success.
 */
package com.ct108.download;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A fake task shows its dependents' state. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTaskTest {

    @Test
    public void fakeTaskFollowsDependents() {
        DownloadTask fake = new DownloadTask();
        fake.isFakeDownloadTask = true;
        DownloadTask a = new DownloadTask();
        a.setStatus(DownloadTask.STATUS_SUCCESS);
        DownloadTask b = new DownloadTask();
        b.setStatus(DownloadTask.STATUS_PAUSED);
        // The dependents are the only input to getRealStatus here, since the fake task's own
        // status is never set.
        fake.addDependentTask(a);
        fake.addDependentTask(b);
        assertEquals(DownloadTask.STATUS_PAUSED, fake.getRealStatus());
        b.setStatus(DownloadTask.STATUS_RUNNING);
        assertEquals(DownloadTask.STATUS_RUNNING, fake.getRealStatus());
        b.setStatus(DownloadTask.STATUS_SUCCESS);
        assertEquals(DownloadTask.STATUS_SUCCESS, fake.getRealStatus());
    }
}
