package com.brilelin.stub;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.UUID;

/**
 * Stand-in for Umeng's push service behind the served push SDK (com.umeng.umsdk:push 6.0.1), which can't be reached
 * here: a Robolectric shadow of PushAgent's register and getRegistrationId. register gives the install a device token
 * (made at its first registration and kept in the app's storage, as the SDK keeps it) and reports it on the main
 * thread; before that the token is empty. Alias and tags go to the real SDK, which reports them not set. Registered
 * for every run in robolectric.properties.
 */
@Implements(PushAgent.class)
public class UmengPush {

    private static SharedPreferences store() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("umeng_push_stand_in", Context.MODE_PRIVATE);
    }

    @Implementation
    protected void register(final IUmengRegisterCallback callback) {
        if (store().getString("device_token", null) == null) {
            // The token is made here as a random 32-digit hex string, and register always
            // succeeds, where Umeng's SDK gets its token from Umeng's servers and can call
            // onFailure.
            store().edit().putString("device_token", UUID.randomUUID().toString().replace("-", "")).commit();
        }
        final String token = store().getString("device_token", "");
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(token));
    }

    @Implementation
    protected String getRegistrationId() {
        return store().getString("device_token", "");
    }
}
