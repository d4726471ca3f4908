/*
 * Feeds JSON answers straight into a UserJsonResponse's onSuccess and records which of its two
 * hooks runs. A Code of 0 must reach onSucceed with the whole answer. A nonzero Code, or a
 * StatusCode, must reach onFailed with that number, the Message text and the answer object.
 */
package com.ct108.sdk.core;

import static org.junit.Assert.assertEquals;

import com.cymevo.m.cthttp.response.BaseResponse;
import com.uc108.gamecenter.commondata.CtGlobalDataCenter;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** How an account answer is read: code 0 succeeds, anything else fails with the server's text. */
@RunWith(RobolectricTestRunner.class)
public class UserJsonResponseTest {
    private String result;

    /**
     * Each hook overwrites result, so every assertion reads only the outcome of the last call.
     */
    private final UserJsonResponse response = new UserJsonResponse() {
        @Override
        public void onSucceed(JSONObject answer, BaseResponse baseResponse) {
            result = "ok " + answer.optJSONObject("Data").optInt("UserID");
        }

        @Override
        public void onFailed(int code, String message, JSONObject answer, Exception e, BaseResponse baseResponse) {
            // The trailing boolean shows whether the answer object was passed on rather than null.
            result = code + " " + message + " " + (answer != null);
        }
    };

    @Before
    public void setUp() {
        // Sets the global application context to the Robolectric application before each test.
        CtGlobalDataCenter.applicationContext = RuntimeEnvironment.getApplication();
    }

    @Test
    public void codeZeroSucceeds() throws Exception {
        response.onSuccess(new JSONObject("{\"Code\":0,\"Data\":{\"UserID\":7}}"), null);
        assertEquals("ok 7", result);
    }

    @Test
    public void refusalKeepsServerCodeAndText() throws Exception {
        response.onSuccess(new JSONObject("{\"Code\":20110,\"Message\":\"用户不存在\"}"), null);
        assertEquals("20110 用户不存在 true", result);
        // This answer has no Code field, yet its StatusCode 3 still routes to onFailed with the
        // message.
        response.onSuccess(new JSONObject("{\"StatusCode\":3,\"Message\":\"x\"}"), null);
        assertEquals("3 x true", result);
    }
}
