/*
 * Base OkHttpUtils callback that reads the response body once, logs it and maps it with one shared
 * Gson into the class given at construction. It shows a loading dialog in onBefore and dismisses
 * it in onAfter, and subclasses supply the result handling.
 */
package com.galtavia.luokewang.network;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.galtavia.luokewang.utils.LoadingDailogUtil;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Bean再加工
 */
public abstract class BeanCallBack<T> extends Callback<T> {
    /**
     * Static, so every callback instance shares one Gson.
     */
    static Gson mGson = new Gson();
    Class mClass;
    Context mContext;
    boolean mIsShowDialog;

    /**
     * clazz should match T, since the parsed object is cast to T without a check.
     */
    public BeanCallBack(Class clazz, Context context, boolean isShowDialog) {
        this.mClass = clazz;
        this.mContext = context;
        this.mIsShowDialog = isShowDialog;
    }


    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        // 响应体只能读取一次
        String body = response.body().string();
        Log.i("cs", body);
        T t = null;
        try {
            // A malformed body is logged and thrown on, so the caller's onError gets it.
            t = (T) mGson.fromJson(body, mClass);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            throw e;
        }
        return t;
    }

    /**
     * 网络请求before，显示LoadingDailog
     */
    @Override
    public void onBefore(Request request, int id) {

        LoadingDailogUtil.show(mContext,mIsShowDialog);
        super.onBefore(request, id);
    }


    /**
     * 网络请求后,关闭LoadingDailog
     */
    @Override
    public void onAfter(int id) {
        // Dismissal is guarded so that a failure there still lets super.onAfter run.
        try {
            LoadingDailogUtil.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }

        super.onAfter(id);
    }

}
