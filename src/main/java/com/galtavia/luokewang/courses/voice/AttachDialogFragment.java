/*
 * Keeps the Activity this dialog is attached to in mContext; the field stays null until onAttach
 * runs.
 */
package com.galtavia.luokewang.courses.voice;

import android.app.Activity;
import android.support.v4.app.DialogFragment;

/**
 * 可以获取Activity的Context
 */

public class AttachDialogFragment extends DialogFragment {

    public Activity mContext;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

}
