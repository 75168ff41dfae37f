// Stand-in for OkGo 3.x (com.lzy.okgo), built on okhttp3: only the members this app calls.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/** What a request reports back; everything but convertResponse runs on the main thread. */
public interface Callback<T> {

    void onStart(Request<T, ? extends Request> request);

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();

    /** Runs on the network thread: turns the HTTP response into the result. */
    T convertResponse(okhttp3.Response response) throws Throwable;
}
