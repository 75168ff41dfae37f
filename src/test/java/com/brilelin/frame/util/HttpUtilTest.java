/*
 * Exercises HttpUtil.sendHttpPost against the ApiServer stub for the shop API. The tests cover a
 * signed request that succeeds, an unknown API that fails with ApiServer.FAIL, an expired token
 * that resets the token to "0" and opens login, and saved answers served while offline. post waits
 * for the callback's finished flag but never clears got, so tests clear it themselves between
 * calls.
 */
package com.brilelin.frame.util;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.constants.LibApi;
import com.brilelin.stub.ApiServer;
import com.brilelin.stub.HostApplication;
import com.brilelin.stub.StartApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop-API transport: signed requests, and what each envelope code does. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class HttpUtilTest {

    @Rule
    public final ApiServer server = ApiServer.start();
    private final StringBuilder got = new StringBuilder();
    private boolean finished;

    private final HttpCallback callback = new HttpCallback() {
        @Override
        public void onSuccess(String response) {
            got.append("ok:").append(response);
        }

        @Override
        public void onFail(int errCode, String errMsg) {
            got.append("fail:").append(errCode);
        }

        @Override
        public void onFinished() {
            finished = true;
        }
    };

    private void post(String api, HashMap<String, String> params) throws InterruptedException {
        post(api, params, false);
    }

    /**
     * finished is reset before sending, then up to 500 rounds of StartApp.settle(20) wait for
     * onFinished; the method returns either way and leaves got as it stands.
     */
    private void post(String api, HashMap<String, String> params, boolean isSave) throws InterruptedException {
        finished = false;
        HttpUtil.sendHttpPost(RuntimeEnvironment.getApplication(), LibApi.BASE_URL + api, params, isSave, callback);
        for (int i = 0; i < 500 && !finished; i++) {
            StartApp.settle(20);
        }
    }

    @Test
    public void signedRequestIsAcceptedAndSuccessCodeReachesOnSuccess() throws Exception {
        HashMap<String, String> params = new HashMap<>();
        params.put("guideId", "1");
        post("api/api/getGuideImg", params);
        // The first argument shows what was recorded when the check fails.
        assertTrue(got.toString(), got.toString().startsWith("ok:") && got.toString().contains("guideImgs"));
    }

    @Test
    public void failureCodeReachesOnFail() throws Exception {
        post("api/api/noSuchApi", new HashMap<>());
        assertEquals("fail:" + ApiServer.FAIL, got.toString());
    }

    @Test
    public void expiredTokenLogsOutAndOpensLogin() throws Exception {
        MemberUtils.saveLoginToken("expired-token-123");
        HashMap<String, String> params = new HashMap<>();
        // The token is read back from MemberUtils, so the request carries exactly what was saved.
        params.put("loginToken", MemberUtils.getToken());
        post("api/api/userInfo", params);
        // After the expired-token code the saved token is "0", and the login screen is opened
        // through a deep-link URI.
        assertEquals("0", MemberUtils.getToken());
        Application app = RuntimeEnvironment.getApplication();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals("tookeen://sold_login", String.valueOf(next.getData()));
    }

    @Test
    public void savedAnswerIsServedWhenOffline() throws Exception {
        HashMap<String, String> params = new HashMap<>();
        params.put("guideId", "1");
        // Passing true for isSave asks HttpUtil to keep the answer to this request.
        post("api/api/getGuideImg", params, true);
        String online = got.toString();
        StartApp.settle(300); // the answer is saved on a background thread
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network makes the following requests run offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        got.setLength(0);
        params = new HashMap<>();
        params.put("guideId", "1");
        post("api/api/getGuideImg", params, true);
        // Offline, the same API with the same guideId gets the saved body unchanged.
        assertEquals(online, got.toString());
        got.setLength(0);
        post("api/api/getGuideImg", new HashMap<>(), true);
        // The same API without parameters has no saved answer and fails with code 600, so saved
        // answers are matched on the parameters as well as the API.
        assertEquals("fail:600", got.toString());
    }
}
