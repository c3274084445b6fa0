/*
 * Connects FindPwdActivity's fields and click handler to its layout. The constructor finds each
 * required view inside source and casts it into the matching field. It also routes clicks on the
 * send-code text and the confirm button to onViewClicked through debouncing listeners. unbind
 * reverses all of this and may only run once.
 */
package com.galtavia.luokewang.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtavia.luokewang.R;

public class FindPwdActivity_ViewBinding<T extends FindPwdActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so that unbind can detach the listener from it.
     */
    private View sendAuthCodeView;

    /**
     * The confirm button has no field in the activity and is held here only so that unbind can
     * clear its listener.
     */
    private View confirmView;

    @UiThread
    public FindPwdActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.findPwd_et_mobile, "field 'mEtMobile'", EditText.class);
        target.mEtAuthCode = Utils.findRequiredViewAsType(source, R.id.findPwd_et_authCode, "field 'mEtAuthCode'", EditText.class);
        target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.findPwd_et_pwd, "field 'mEtPwd'", EditText.class);
        target.mEtAgainPwd = Utils.findRequiredViewAsType(source, R.id.findPwd_et_againPwd, "field 'mEtAgainPwd'", EditText.class);
        // A single lookup serves both the field and the click listener for the send-code view.
        view = Utils.findRequiredView(source, R.id.findPwd_tv_sendAuthCode, "field 'mTvSendAuthCode' and method 'onViewClicked'");
        target.mTvSendAuthCode = Utils.castView(view, R.id.findPwd_tv_sendAuthCode, "field 'mTvSendAuthCode'", TextView.class);
        sendAuthCodeView = view;
        // DebouncingOnClickListener drops clicks that come in right after the previous one, so a
        // quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.findPwd_bt_confirm, "method 'onViewClicked'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is set to null at the end of unbind, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mEtMobile = null;
        target.mEtAuthCode = null;
        target.mEtPwd = null;
        target.mEtAgainPwd = null;
        target.mTvSendAuthCode = null;

        // Removing the listeners means the views no longer reach the activity through these
        // callbacks.
        sendAuthCodeView.setOnClickListener(null);
        sendAuthCodeView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;

        this.target = null;
    }
}
