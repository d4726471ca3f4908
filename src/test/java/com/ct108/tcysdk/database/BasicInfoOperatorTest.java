/*
 * Saves the friend-list and invite-list timespans from GlobalData through BasicInfoOperator and
 * reads them back. setBasicInfo works on SingleThreadExecutor, so each save is followed by
 * awaitJobs before any query; delete removes the row, and with no row a query reads 0.
 */
package com.ct108.tcysdk.database;

import static org.junit.Assert.assertEquals;

import com.ct108.tcysdk.data.GlobalData;
import com.ct108.tcysdk.tools.SingleThreadExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The user's list timespans: the first save inserts the row, a later one updates it. */
@RunWith(RobolectricTestRunner.class)
public class BasicInfoOperatorTest {

    @Test
    public void timespansAreInsertedThenUpdated() throws Exception {
        BasicInfoOperator operator = new BasicInfoOperator(RuntimeEnvironment.getApplication());
        // No row exists yet, so the query gives 0.
        assertEquals(0, operator.queryFriendListTimespan());

        GlobalData.getInstance().friendslist_timespan = 100;
        GlobalData.getInstance().invitelist_timespan = 7;
        operator.setBasicInfo();
        awaitJobs();
        assertEquals(100, operator.queryFriendListTimespan());
        assertEquals(7, operator.queryInviteListTimespan());

        GlobalData.getInstance().friendslist_timespan = 200;
        // The second save updates the same row, so 200 replaces 100.
        operator.setBasicInfo();
        awaitJobs();
        assertEquals(200, operator.queryFriendListTimespan());

        operator.delete();
        assertEquals(0, operator.queryFriendListTimespan());
        operator.closeDB();
    }

    /**
     * Queues a no-op behind earlier jobs; with one worker thread, its run means they have
     * finished. Waits at most 5 seconds and does not fail on timeout.
     */
    private static void awaitJobs() throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        SingleThreadExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                done.countDown();
            }
        });
        done.await(5, TimeUnit.SECONDS);
    }
}
