/*
 * Exercises CloudHttpUtil's POST, GET and file upload against the ApiServer stub, records each
 * callback in got and waits for the finished flag through await. The tests cover a success
 * envelope, an unknown API that fails with ApiServer.FAIL, an expired cloud token that clears both
 * the cloud and shop tokens and opens login, and an upload that keeps the file's name.
 */
package com.brilelin.frame.util;

import android.content.Intent;

import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.constants.LibUserInfoBean;
import com.brilelin.stub.ApiServer;
import com.brilelin.stub.HostApplication;
import com.brilelin.stub.StartApp;
import com.garberia.social.constants.CloudApi;
import com.garberia.social.utils.CloudMemberUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cloud-API transport: signed requests, its envelope {code, msg} and the image upload. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class CloudHttpUtilTest {

    /** The app's own cloud host (CloudApi's release host, https). */
    private static final String CLOUD = CloudApi.BASE_URL + "cloud/api/api/";

    @Rule
    public final ApiServer server = ApiServer.start();
    private final StringBuilder got = new StringBuilder();
    private boolean finished;

    /**
     * Only the outcome is recorded: "ok:" plus the raw body, or "fail:" plus the code; the error
     * message is dropped.
     */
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

    /**
     * Polls up to 500 rounds of StartApp.settle(20) until onFinished runs, then returns what was
     * recorded and clears got and finished so the next request starts empty; if neither onSuccess
     * nor onFail ran, it returns the empty string.
     */
    private String await() throws InterruptedException {
        for (int i = 0; i < 500 && !finished; i++) {
            StartApp.settle(20);
        }
        String result = got.toString();
        got.setLength(0);
        finished = false;
        return result;
    }

    /**
     * Returns a fresh map that holds only loginToken, which callers may add to.
     */
    private HashMap<String, String> token(String token) {
        HashMap<String, String> params = new HashMap<>();
        params.put("loginToken", token);
        return params;
    }

    @Test
    public void successAndFailureCodes() throws Exception {
        CloudHttpUtil.sendHttpPost(RuntimeEnvironment.getApplication(), CLOUD + "userInfo",
                token(server.loginToken("13900000001")), callback);
        // A server-issued token for the test number must yield envelope code 1 and that number in
        // the body.
        assertTrue(await().matches("ok:\\{\"code\":1,.*\"phone\":\"13900000001\".*"));
        CloudHttpUtil.sendHttpGet(RuntimeEnvironment.getApplication(), CLOUD + "noSuchApi", new HashMap<>(), callback);
        assertEquals("fail:" + ApiServer.FAIL, await());
    }

    @Test
    public void expiredTokenLogsOutOfBothAndOpensLogin() throws Exception {
        LibUserInfoBean user = new LibUserInfoBean();
        user.setLoginToken("cloud-expired-1");
        CloudMemberUtil.saveUserInfo(user);
        MemberUtils.saveLoginToken("shop-token-1");
        CloudHttpUtil.sendHttpPost(RuntimeEnvironment.getApplication(), CLOUD + "userInfo",
                token(CloudMemberUtil.getToken()), callback);
        // The expired token reaches neither onSuccess nor onFail, so nothing is recorded.
        assertEquals("", await());
        // Both stores now hold "0", the logged-out token, not only the cloud store.
        assertEquals("0", CloudMemberUtil.getToken());
        assertEquals("0", MemberUtils.getToken());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("tookeen://sold_login", String.valueOf(next.getData()));
    }

    @Test
    public void imageIsUploadedAsFile() throws Exception {
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "head.png");
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        HashMap<String, String> params = token(server.loginToken("13900000001"));
        // The image parameter carries a local path; the reply's absoluteUrl ends in the same file
        // name.
        params.put("image", image.getAbsolutePath());
        params.put("type", "1");
        CloudHttpUtil.upLoadFile(RuntimeEnvironment.getApplication(), CLOUD + "uploadImg", params, callback);
        assertTrue(await().matches("ok:.*\"absoluteUrl\":\"http://[^\"]*/upload/head.png\".*"));
    }
}
