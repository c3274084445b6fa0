package com.galtavia.luokewang.utils;

import android.app.ProgressDialog;
import android.content.Context;

/** The one modal loading dialog; the flag of show says whether Back may cancel it. */
public class LoadingDailogUtil {

    private static ProgressDialog sDialog;

    public static void show(Context context, boolean cancelable) {
        dismiss();
        sDialog = new ProgressDialog(context);
        sDialog.setMessage("加载中...");
        sDialog.setCancelable(cancelable);
        sDialog.setCanceledOnTouchOutside(false);
        sDialog.show();
    }

    public static void dismiss() {
        if (isShowing()) {
            sDialog.dismiss();
        }
        sDialog = null;
    }

    public static boolean isShowing() {
        return sDialog != null && sDialog.isShowing();
    }
}
