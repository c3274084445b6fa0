// Replacement for okhttputils' RequestCall (not served): runs the request, answers on the main thread.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

    private final Request mRequest;
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private long mConnTimeOut;
    private long mReadTimeOut;
    private long mWriteTimeOut;

    public RequestCall(Request request) {
        mRequest = request;
    }

    public RequestCall connTimeOut(long ms) {
        mConnTimeOut = ms;
        return this;
    }

    public RequestCall readTimeOut(long ms) {
        mReadTimeOut = ms;
        return this;
    }

    public RequestCall writeTimeOut(long ms) {
        mWriteTimeOut = ms;
        return this;
    }

    public <T> void execute(final Callback<T> callback) {
        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        if (mConnTimeOut > 0 || mReadTimeOut > 0 || mWriteTimeOut > 0) {
            OkHttpClient.Builder b = client.newBuilder();
            if (mConnTimeOut > 0) b.connectTimeout(mConnTimeOut, TimeUnit.MILLISECONDS);
            if (mReadTimeOut > 0) b.readTimeout(mReadTimeOut, TimeUnit.MILLISECONDS);
            if (mWriteTimeOut > 0) b.writeTimeout(mWriteTimeOut, TimeUnit.MILLISECONDS);
            client = b.build();
        }
        // Every callback in this stub gets id 0, not an id set on the request builder as in
        // okhttputils.
        callback.onBefore(mRequest, 0);
        client.newCall(mRequest).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(call, e, callback);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    if (call.isCanceled()) {
                        fail(call, new IOException("Canceled!"), callback);
                    } else if (!response.isSuccessful()) {
                        fail(call, new IOException("request failed, response code is: " + response.code()), callback);
                    } else {
                        final T result = callback.parseNetworkResponse(response, 0);
                        mMain.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResponse(result, 0);
                                callback.onAfter(0);
                            }
                        });
                    }
                } catch (Exception e) {
                    fail(call, e, callback);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void fail(final Call call, final Exception e, final Callback<?> callback) {
        mMain.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, 0);
                callback.onAfter(0);
            }
        });
    }
}
