/*
 * Checks that local rules in PasswordByOldPwd, PasswordByMobile and UserInfoHelper refuse bad
 * input through the listener, with a failure and the rule's message. All listeners append to one
 * shared log, and no expected string holds "start;", so onRequestStartSavePwd is never reached for
 * these inputs.
 */
package com.ct108.sdk.identity.logic;

import static org.junit.Assert.assertEquals;

import com.ct108.sdk.identity.listener.OnModifyNicknameListener;
import com.ct108.sdk.identity.listener.OnRealNameListener;
import com.ct108.sdk.identity.listener.OnSetPasswordListener;
import com.uc108.gamecenter.commondata.CtGlobalDataCenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/** Values the account rules refuse fail at once, before any request goes out. */
@RunWith(RobolectricTestRunner.class)
public class AccountChecksTest {
    private final StringBuilder log = new StringBuilder();

    /**
     * Would log "start;" if a save request began; each completion logs its success flag and
     * message.
     */
    private final OnSetPasswordListener passwordListener = new OnSetPasswordListener() {
        @Override
        public void onRequestStartSavePwd() {
            log.append("start;");
        }

        @Override
        public void onSavePwdCompleted(boolean success, String message) {
            log.append(success).append(' ').append(message).append(';');
        }
    };

    @Before
    public void setUp() {
        CtGlobalDataCenter.applicationContext = RuntimeEnvironment.getApplication();
    }

    @Test
    public void passwordRulesComeFirst() {
        // "123" is refused as the new password even though an old password is supplied.
        PasswordByOldPwd tooShort = new PasswordByOldPwd(RuntimeEnvironment.getApplication(), "user1", "123");
        tooShort.setOldPwd("oldpass1");
        tooShort.setOnSetPasswordListener(passwordListener);
        tooShort.Save();
        // A new password that passes, but setOldPwd is never called, so the missing old password
        // is reported.
        PasswordByOldPwd noOld = new PasswordByOldPwd(RuntimeEnvironment.getApplication(), "user1", "newpass1");
        noOld.setOnSetPasswordListener(passwordListener);
        noOld.Save();
        // The mobile variant is saved with no SMS code ever set, so it fails on that.
        PasswordByMobile noCode = new PasswordByMobile(RuntimeEnvironment.getApplication(), "user1", "newpass1");
        noCode.setOnSetPasswordListener(passwordListener);
        noCode.Save();
        assertEquals("false 密码不符合规范;false 请输入原密码;false 请输入验证码;", log.toString());
    }

    @Test
    public void nicknameAndRealNameRules() {
        // The space and '!' make this nickname fail, reported with code -1.
        new UserInfoHelper().updateNickName("bad name!", new OnModifyNicknameListener() {
            @Override
            public void onModifyNicknameCompleted(int code, String message, HashMap<String, Object> data) {
                log.append(code).append(' ').append(message).append(';');
            }
        });
        OnRealNameListener realName = new OnRealNameListener() {
            @Override
            public void onRealNameCompleted(int code, String message, HashMap<String, Object> data) {
                log.append(code).append(' ').append(message).append(';');
            }
        };
        // The two calls differ in one field each: the first fails on its Latin-letter name, the
        // second, with a Chinese name, fails on its ID number.
        new UserInfoHelper().cardIDTrueName("Tom", "11010519491231002X", realName);
        new UserInfoHelper().cardIDTrueName("张三", "110105194912310021", realName);
        assertEquals("-1 昵称不符合规范;-1 请输入正确的姓名;-1 请输入正确的身份证号;", log.toString());
    }
}
