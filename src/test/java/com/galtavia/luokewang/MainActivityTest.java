/*
 * Starts MainActivity as a guest and checks the five-tab bar: the first and last labels, and the
 * home fragment shown at start. Tab 2 must swap in the teacher fragment. Tab 3 must open
 * StoreActivity as its own screen, and back returns to MainActivity with the teacher tab still
 * shown. A second back must raise the exit dialog with the given message and leave the activity
 * running. shown finds the one fragment whose view is on screen.
 */
package com.galtavia.luokewang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The start, its five tabs, the store tab and Back. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tabsSwitchFragmentsStoreOpensAndBackAsks() throws Exception {
        AppDriver app = new AppDriver();
        MainActivity main = app.start(MainActivity.class);
        ViewGroup tabs = app.view("main_tabView");
        assertEquals(5, tabs.getChildCount());
        assertEquals("首页", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("我的", ((TextView) tabs.getChildAt(4)).getText().toString());
        assertTrue(shown(main) instanceof HomeFragmentTab);

        tabs.getChildAt(2).performClick();
        app.settle();
        assertTrue(shown(main) instanceof TeacherFragmentTab);

        tabs.getChildAt(3).performClick();
        app.settle();
        // Tab 3 opens a separate activity, not a fragment, so the check is on the top screen.
        assertTrue(app.top() instanceof StoreActivity);
        app.back();
        assertTrue(app.top() instanceof MainActivity);
        assertTrue(shown(main) instanceof TeacherFragmentTab);

        app.back();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("确定要退出吗?",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // This back press only shows the dialog; the activity must not be finishing yet.
        assertFalse(main.isFinishing());
    }

    private static Fragment shown(MainActivity main) {
        Fragment visible = null;
        // At most one fragment view may be shown at a time, which the inner assertion enforces;
        // null is returned if none is.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.getView() != null && fragment.getView().isShown()) {
                assertEquals(null, visible);
                visible = fragment;
            }
        }
        return visible;
    }
}
