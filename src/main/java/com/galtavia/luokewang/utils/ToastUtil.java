/*
 * Shows a text as a short toast in the given context.
 */
package com.galtavia.luokewang.utils;

import android.content.Context;
import android.widget.Toast;

/** Short toast. */
public class ToastUtil {

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
