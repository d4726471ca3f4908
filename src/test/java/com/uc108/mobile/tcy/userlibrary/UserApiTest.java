/*
 * Checks UserApi's saved accounts. Saving an account moves it to the front and replaces its old
 * entry. A password not marked to be remembered is stored as empty text. deleteUser also accepts a
 * phone number. setUp deletes every saved account, so each test starts with none.
 */
package com.uc108.mobile.tcy.userlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The device's saved accounts: the last signed-in first, one entry per account. */
@RunWith(RobolectricTestRunner.class)
public class UserApiTest {

    @Before
    public void setUp() {
        UserApi.init(RuntimeEnvironment.getApplication());
        // Each saved account is deleted by name before the test runs.
        for (UserInfo info : UserApi.getUserInfos()) {
            UserApi.deleteUser(info.getName());
        }
    }

    @Test
    public void lastSavedAccountComesFirstAndReplacesItsOldEntry() {
        UserApi.setUserNameAndPassword("alice", "t1", 1, true);
        UserApi.setUserNameAndPassword("bob", "t2", 2, true);
        // Saving the first account again, with a new password, moves it back to the front. The
        // order ends as that account, then the second, with two entries in all.
        UserApi.setUserNameAndPassword("alice", "t3", 1, true);

        List<UserInfo> users = UserApi.getUserInfos();
        assertEquals(2, users.size());
        assertEquals("alice", UserApi.getLastUserInfo().getName());
        assertEquals("t3", UserApi.getLastUserInfo().getPassword());
        assertEquals("bob", users.get(1).getName());
    }

    @Test
    public void notRememberedPasswordIsNotKept() {
        UserApi.setUserNameAndPassword("carol", "secret", 3, false);
        // With false as the last argument, the password is kept as empty text, not as null.
        assertEquals("", UserApi.getLastUserInfo().getPassword());
    }

    @Test
    public void deleteByPhoneNumberRemovesTheAccount() {
        UserInfo info = new UserInfo();
        info.setName("dave");
        info.setUserId(4);
        info.setPhoneNum("13812345678");
        info.setRemember(true);
        UserApi.saveUserInfo(info);

        // An account saved with a phone number can be found and removed by that number, which
        // leaves no last account.
        UserApi.deleteUser("13812345678");
        assertNull(UserApi.getLastUserInfo());
    }
}
