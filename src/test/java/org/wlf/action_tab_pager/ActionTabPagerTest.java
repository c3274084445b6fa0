/*
 * Exercises the tab pager library: a RadioGroup of tabs above an ActionTabViewPager, joined by
 * FragmentActionTabPager over support or framework fragments, or by ActionTabPager over plain
 * views. Each test builds the layout with show(), calls setup and registers the listener that
 * records into told. The checks cover several rules: a tab click moves the pager, and a page
 * change checks the tab and notifies once. Off-screen fragments lose their views and get the first
 * root back, and a strip marks the current tab. idle() runs the main looper after each step so
 * posted work settles before assertions.
 */
package org.wlf.action_tab_pager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.wlf.action_tab_pager.fragment.ActionTabFragment;
import org.wlf.action_tab_pager.view.ActionTabViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The README example of the tab pager library, then the rules it rests on. */
@RunWith(RobolectricTestRunner.class)
public class ActionTabPagerTest {
    /**
     * setup() takes the activity through create, start, resume and visible, so both fragment
     * managers accept transactions.
     */
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    /**
     * Indices the listener received, in order; tests clear it to check one change at a time.
     */
    private final List<Integer> told = new ArrayList<>();
    /**
     * Registered after setup in every test, so only changes made after that are recorded.
     */
    private final OnActionTabChangeListener listener = new OnActionTabChangeListener() {
        @Override
        public void onActionTabChanged(int index) {
            told.add(index);
        }
    };

    /** A page as the README writes it: its view built once, kept after. */
    public static class Page extends org.wlf.action_tab_pager.fragment.v4.ActionTabFragment {
        /**
         * first counts onFirstCreateView calls and resumed counts onResumeCreateView calls. The
         * tests expect 1 and 1 once a page comes back, so its view is built once and its root
         * reused on return.
         */
        int first, resumed;

        @Override
        public View onFirstCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            first++;
            return new TextView(inflater.getContext());
        }

        @Override
        public View onResumeCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            resumed++;
            return super.onResumeCreateView(inflater, container, state);
        }
    }

    /**
     * The same counters over the framework-fragment ActionTabFragment, used with the non-v4
     * FragmentActionTabPager and activity.getFragmentManager().
     */
    public static class FrameworkPage extends ActionTabFragment {
        int first, resumed;

        @Override
        public View onFirstCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            first++;
            return new TextView(container.getContext());
        }

        @Override
        public View onResumeCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            resumed++;
            return super.onResumeCreateView(inflater, container, state);
        }
    }

    @Test
    public void readmeExampleTabsPagesListenerAndNoSwipe() {
        // isSlipping given as false in the attribute set, so this pager starts with swiping off
        // and setup is passed that same flag.
        RadioGroup tabs = show(3, new ActionTabViewPager(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.isSlipping, "false").build()));
        ActionTabViewPager viewPager = activity.findViewById(R.id.atViewPager);
        List<Page> pages = Arrays.asList(new Page(), new Page(), new Page());
        org.wlf.action_tab_pager.v4.FragmentActionTabPager pager =
                new org.wlf.action_tab_pager.v4.FragmentActionTabPager(activity.getSupportFragmentManager(), pages);
        pager.setup(tabs, viewPager, false, viewPager.isSlipping());
        pager.setOnActionTabChangeListener(listener);
        idle();
        // Kept to check later that the same root object comes back after page 0 was destroyed.
        View firstRoot = pages.get(0).getView();

        click(tabs, 1);
        assertEquals(1, viewPager.getCurrentItem());
        assertTrue(pages.get(1).getUserVisibleHint());
        assertSame(viewPager, pages.get(1).getView().getParent());
        // One listener call for the click, carrying the new index.
        assertEquals(Arrays.asList(1), told);

        told.clear();
        // Paging in code, not by tab, must still check the matching tab and notify once.
        viewPager.setCurrentItem(2);
        idle();
        assertEquals(tabs.getChildAt(2).getId(), tabs.getCheckedRadioButtonId());
        assertEquals(Arrays.asList(2), told);
        // With ViewPager's default offscreen limit of one, page 0 is two away from page 2 and is
        // destroyed, so its view is null.
        assertNull(pages.get(0).getView());

        click(tabs, 0);
        // Back on page 0 the same root returns; first stays 1 and resumed is 1, so it was built
        // once and reused once.
        assertSame(firstRoot, pages.get(0).getView());
        assertEquals(1, pages.get(0).first);
        assertEquals(1, pages.get(0).resumed);

        // A down event at (10,10): with slipping off the pager neither intercepts nor consumes it,
        // and after setSlipping(true) onTouchEvent takes it.
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0);
        assertFalse(viewPager.isSlipping());
        assertFalse(viewPager.onInterceptTouchEvent(down));
        assertFalse(viewPager.onTouchEvent(down));
        viewPager.setSlipping(true);
        assertTrue(viewPager.onTouchEvent(down));
    }

    @Test
    public void frameworkFragmentPagerKeepsStepAndKeepsPageViews() {
        // Built in code with no isSlipping attribute; setup is then passed true as the slipping
        // flag.
        ActionTabViewPager viewPager = new ActionTabViewPager(activity);
        RadioGroup tabs = show(3, viewPager);
        List<FrameworkPage> pages = Arrays.asList(new FrameworkPage(), new FrameworkPage(), new FrameworkPage());
        FragmentActionTabPager pager = new FragmentActionTabPager(activity.getFragmentManager(), pages);
        pager.setup(tabs, viewPager, false, true);
        pager.setOnActionTabChangeListener(listener);
        idle();
        View firstRoot = pages.get(0).getView();

        click(tabs, 2);
        assertEquals(2, viewPager.getCurrentItem());
        assertTrue(pages.get(2).getUserVisibleHint());
        assertSame(viewPager, pages.get(2).getView().getParent());
        // Same offscreen rule: on page 2, page 0 is two away and has no view.
        assertNull(pages.get(0).getView());

        told.clear();
        viewPager.setCurrentItem(0);
        idle();
        assertEquals(tabs.getChildAt(0).getId(), tabs.getCheckedRadioButtonId());
        assertEquals(Arrays.asList(0), told);
        // Reattached, page 0 shows its first root under the pager again, with one first build and
        // one resumed build.
        assertSame(firstRoot, pages.get(0).getView());
        assertSame(viewPager, firstRoot.getParent());
        assertEquals(1, pages.get(0).first);
        assertEquals(1, pages.get(0).resumed);
    }

    @Test
    public void viewPagerKeepsStepMovesStripAndIgnoresIdsAndPagesWithoutTab() {
        ActionTabViewPager viewPager = new ActionTabViewPager(activity);
        RadioGroup tabs = show(2, viewPager);
        // The strip starts GONE with one child per tab; setup must make it VISIBLE and leave only
        // the current tab's child VISIBLE, the rest INVISIBLE, which keeps their space in the row.
        LinearLayout strip = new LinearLayout(activity);
        strip.setVisibility(View.GONE);
        strip.addView(new View(activity));
        strip.addView(new View(activity));
        // Three pages but only two tabs, so page 2 has no tab.
        List<View> views = Arrays.<View>asList(new TextView(activity), new TextView(activity), new TextView(activity));
        ActionTabPager pager = new ActionTabPager(views);
        pager.setup(tabs, viewPager, strip, false, true);
        pager.setOnActionTabChangeListener(listener);
        idle();
        assertEquals(View.VISIBLE, strip.getVisibility());

        click(tabs, 1);
        assertEquals(1, viewPager.getCurrentItem());
        assertSame(viewPager, views.get(1).getParent());
        assertEquals(View.INVISIBLE, strip.getChildAt(0).getVisibility());
        assertEquals(View.VISIBLE, strip.getChildAt(1).getVisibility());
        viewPager.setCurrentItem(0);
        idle();
        assertEquals(tabs.getChildAt(0).getId(), tabs.getCheckedRadioButtonId());
        // Both the tab click and the change made in code were told, in that order.
        assertEquals(Arrays.asList(1, 0), told);
        assertEquals(View.VISIBLE, strip.getChildAt(0).getVisibility());

        tabs.clearCheck();
        // told is cleared after clearCheck, so only what follows is counted.
        told.clear();
        int unknown = View.generateViewId();
        // An id no tab has: the pager must stay on page 0.
        tabs.check(unknown);
        idle();
        assertEquals(0, viewPager.getCurrentItem());
        // Page 2 has no tab: the checked id stays the unknown one and the listener is not called.
        viewPager.setCurrentItem(2);
        idle();
        assertEquals(unknown, tabs.getCheckedRadioButtonId());
        assertTrue(told.isEmpty());
    }

    /** Shows n tabs above the pager, as the README's layout does; the first tab is checked. */
    private RadioGroup show(int n, ActionTabViewPager viewPager) {
        // Each tab gets a generated id so check() and getCheckedRadioButtonId tell them apart. The
        // pager gets R.id.atViewPager, the id the first test finds it by, and a fixed 400 px
        // height.
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        RadioGroup tabs = new RadioGroup(activity);
        for (int i = 0; i < n; i++) {
            RadioButton tab = new RadioButton(activity);
            tab.setId(View.generateViewId());
            tabs.addView(tab);
        }
        // The first tab is checked before setup, matching page 0.
        tabs.check(tabs.getChildAt(0).getId());
        viewPager.setId(R.id.atViewPager);
        root.addView(tabs);
        root.addView(viewPager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 400));
        activity.setContentView(root);
        return tabs;
    }

    private static void click(RadioGroup tabs, int i) {
        tabs.getChildAt(i).performClick();
        idle();
    }

    private static void idle() {
        // Runs everything queued on the main looper, so fragment transactions and posted callbacks
        // finish before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
