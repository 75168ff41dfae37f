// Stand-in for OkGo 3.x (com.lzy.okgo), built on okhttp3: only the members this app calls.
package com.lzy.okgo.callback;

/** Hands back the response body as text. */
public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        okhttp3.ResponseBody body = response.body();
        return body == null ? null : body.string();
    }
}
