/*
 * Checks the invite list and friend list held in static data: GlobalDataOperator's read marking
 * and state updates, and Tcysdk.isFriend over GlobalData.friendlist. setUp sets user id 1001 in
 * the profile before each test, and the lists are replaced directly rather than loaded.
 */
package com.ct108.tcysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ct108.sdk.profile.ProfileManager;
import com.ct108.tcysdk.data.GlobalData;
import com.ct108.tcysdk.data.GlobalDataOperator;
import com.ct108.tcysdk.data.struct.FriendData;
import com.ct108.tcysdk.data.struct.InviteFriendData;
import com.uc108.gamecenter.commondata.CtGlobalDataCenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** Friend invitations stay read once seen, and deleted friends are no friends. */
@RunWith(RobolectricTestRunner.class)
public class FriendInvitesTest {

    @Before
    public void setUp() {
        CtGlobalDataCenter.applicationContext = RuntimeEnvironment.getApplication();
        ProfileManager.getInstance().getUserProfile().setUserId(1001);
    }

    /**
     * Each invite starts with State "0"; updateInviteData changes it later.
     */
    private static InviteFriendData invite(String id, String name) {
        InviteFriendData data = new InviteFriendData();
        data.FriendId = id;
        data.FriendName = name;
        data.State = "0";
        return data;
    }

    @Test
    public void readInvitesStayRead() {
        GlobalDataOperator.setInviteList(new ArrayList<InviteFriendData>(Arrays.asList(invite("2", "b"), invite("3", "c"))));
        // Of two unread invites, the name returned is that of the first in the list, "b".
        assertEquals("b", GlobalDataOperator.getLastInviteDataName());
        GlobalDataOperator.makeInviteListRead();
        // Once all are marked read, no unread invite remains and the name is empty.
        assertEquals("", GlobalDataOperator.getLastInviteDataName());
        // Friend 2 comes back next to new friend 4, whose name is now returned first.
        GlobalDataOperator.setInviteList(new ArrayList<InviteFriendData>(Arrays.asList(invite("4", "d"), invite("2", "b"))));
        assertEquals("d", GlobalDataOperator.getLastInviteDataName());
        // Sets friend 2's invite State to "1"; the lookup by id then reads the new value.
        GlobalDataOperator.updateInviteData("2", "1");
        assertEquals("1", GlobalDataOperator.getInviteFriendData("2").State);
    }

    @Test
    public void deletedFriendIsNoFriend() {
        FriendData alive = new FriendData();
        alive.FriendId = "5";
        FriendData gone = new FriendData();
        gone.FriendId = "6";
        gone.isDeleted = true;
        // isFriend takes an int id and matches it against these string ids.
        GlobalData.friendlist = new ArrayList<FriendData>(Arrays.asList(alive, gone));
        assertTrue(Tcysdk.getInstance().isFriend(5));
        // Friend 6 is in the list but flagged deleted, so it counts as no friend, like the absent
        // 7.
        assertFalse(Tcysdk.getInstance().isFriend(6));
        assertFalse(Tcysdk.getInstance().isFriend(7));
    }
}
