package com.ct108.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A task crosses broadcasts whole; a fake task shows its dependents' state. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTaskTest {

    @Test
    public void parcelKeepsTaskAndDependents() {
        DownloadTask task = new DownloadTask();
        task.setId("com.game");
        task.setUrl("http://cdn.example/g.apk");
        task.setDownloadTotalSize(100);
        task.setDownloadFinishedSize(40);
        task.setStatus(DownloadTask.STATUS_PAUSED);
        task.fromGamePackageList.add("com.parent");
        DownloadTask plugin = new DownloadTask();
        plugin.setId("plugin");
        task.addDependentTask(plugin);
        Parcel parcel = Parcel.obtain();
        task.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        DownloadTask copy = DownloadTask.CREATOR.createFromParcel(parcel);
        assertEquals("com.game", copy.getId());
        assertEquals(40, copy.getDownloadFinishedSize());
        assertEquals(DownloadTask.STATUS_PAUSED, copy.getStatus());
        assertTrue(copy.fromGamePackageIsNotEmpty());
        assertEquals("plugin", copy.getDependentList().get(0).getId());
    }

    @Test
    public void fakeTaskFollowsDependents() {
        DownloadTask fake = new DownloadTask();
        fake.isFakeDownloadTask = true;
        DownloadTask a = new DownloadTask();
        a.setStatus(DownloadTask.STATUS_SUCCESS);
        DownloadTask b = new DownloadTask();
        b.setStatus(DownloadTask.STATUS_PAUSED);
        fake.addDependentTask(a);
        fake.addDependentTask(b);
        assertEquals(DownloadTask.STATUS_PAUSED, fake.getRealStatus());
        b.setStatus(DownloadTask.STATUS_RUNNING);
        assertEquals(DownloadTask.STATUS_RUNNING, fake.getRealStatus());
        b.setStatus(DownloadTask.STATUS_SUCCESS);
        assertEquals(DownloadTask.STATUS_SUCCESS, fake.getRealStatus());
    }
}
