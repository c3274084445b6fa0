/*
 * Keeps a RadioGroup of tabs and a ViewPager of plain views in step, acting as the pager's adapter
 * and as the listener on both sides. One of the setup overloads must run before any page or tab
 * event, because the callbacks use the group and pager it stores. Tab i is matched to page i by
 * child position: a tap moves the pager and a swipe checks the tab. Each of these paths then calls
 * onActionTabChanged, which shows the matching child of the optional background layout and
 * notifies the registered listener.
 */
package org.wlf.action_tab_pager;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.List;

import org.wlf.action_tab_pager.view.ActionTabViewPager;

public class ActionTabPager extends PagerAdapter implements
        RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {

    /**
     * Starts as an empty list, so a null constructor argument gives zero pages instead of a null
     * list. A non-null list is stored by reference, so later changes to it by the caller change
     * the pages.
     */
    private List<View> pagerViews = new ArrayList<View>();

    private RadioGroup rgActionTab;
    private ActionTabViewPager atViewPager;
    private LinearLayout lnlyActionTabBgImage;

    private OnActionTabChangeListener actionTabChangeListener;

    /**
     * Passed to setCurrentItem when a tab is checked; with false the pager jumps to the page
     * without scrolling.
     */
    private boolean animate = false;

    public ActionTabPager(List<View> pagerViews) {
        if (null != pagerViews) {
            this.pagerViews = pagerViews;
        }
    }

    /**
     * set up
     *
     * @param rgActionTab
     *            tab
     * @param atViewPager
     *            ViewPager
     * @param animate
     *            is animate scroll
     * @param isSlipping
     *            can slipping
     */
    public void setup(RadioGroup rgActionTab, ActionTabViewPager atViewPager,
                      boolean animate, boolean isSlipping) {
        this.rgActionTab = rgActionTab;
        this.rgActionTab.setOnCheckedChangeListener(this);

        this.atViewPager = atViewPager;
        this.atViewPager.setAdapter(this);
        this.atViewPager.setOnPageChangeListener(this);
        // set offscreen page size
        this.atViewPager.setOffscreenPageLimit(1);
        this.atViewPager.setSlipping(isSlipping);

        this.animate = animate;
    }

    /**
     * set up
     *
     * @param rgActionTab
     *            tab
     * @param atViewPager
     *            ViewPager
     * @param animate
     *            is animate scroll
     * @param isSlipping
     *            can slipping
     */
    public void setup(RadioGroup rgActionTab, ActionTabViewPager atViewPager,
                      LinearLayout lnlyActionTabBgImage, boolean animate,
                      boolean isSlipping) {
        this.rgActionTab = rgActionTab;
        this.rgActionTab.setOnCheckedChangeListener(this);

        this.atViewPager = atViewPager;
        this.atViewPager.setAdapter(this);
        this.atViewPager.setOnPageChangeListener(this);
        // set offscreen page size
        this.atViewPager.setOffscreenPageLimit(1);
        this.atViewPager.setSlipping(isSlipping);

        this.lnlyActionTabBgImage = lnlyActionTabBgImage;
        // The layout is shown here, and onActionTabChanged then toggles its children by tab index,
        // so its indicator children must be in the same order as the tabs.
        this.lnlyActionTabBgImage.setVisibility(View.VISIBLE);

        this.animate = animate;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The page view itself is the key object, which is why isViewFromObject compares by
        // identity. A view that already has a parent is not added again, because addView throws
        // for a child that is attached elsewhere.
        View v = pagerViews.get(position);
        if (v.getParent() == null) {
            container.addView(v);
        }

        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (container != null) {
            // Removes by position rather than by the passed object; both are the same view, since
            // instantiateItem returned pagerViews.get(position).
            container.removeView(pagerViews.get(position));
        }
    }

    @Override
    public int getCount() {
        return pagerViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * add ActionTab change listener
     *
     * @param actionTabChangeListener
     */
    public void setOnActionTabChangeListener(OnActionTabChangeListener actionTabChangeListener) {
        this.actionTabChangeListener = actionTabChangeListener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        int id = 0;
        // Tabs are found by child index, so page 2 maps to the third child of the group. If that
        // child is missing, id stays 0 and nothing changes.
        View v = rgActionTab.getChildAt(position);
        if (null != v) {
            id = v.getId();
        }

        // Also skipped when the tab is already checked. This is the case when the page change came
        // from a tap handled in onCheckedChanged, so the listener is not notified twice.
        if (0 != id && id != rgActionTab.getCheckedRadioButtonId()) {
            // check() first reports the old tab, which would move the pager back, so it is not heard.
            rgActionTab.setOnCheckedChangeListener(null);
            this.rgActionTab.check(id);
            // Re-registered straight away so that later taps still reach onCheckedChanged. The
            // silenced check() reported nothing, so the change is announced directly on the next
            // line.
            rgActionTab.setOnCheckedChangeListener(this);
            onActionTabChanged(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps the checked id back to a child index by a linear scan. For example, checking the
        // second button gives 1 and moves the pager to page 1. If no child has the id, as when the
        // group is cleared and reports -1, the value stays -1 and the pager is left alone.
        int currentItem = -1;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (null != child && child.getId() == checkedId) {
                currentItem = i;
                break;
            }
        }

        if (currentItem != -1) {
            atViewPager.setCurrentItem(currentItem, animate);

            onActionTabChanged(currentItem);
        }
    }

    /**
     * actionTab change listener
     *
     * @param currentItem
     */
    private void onActionTabChanged(int currentItem) {
        // Exactly the child at currentItem is made VISIBLE and all others INVISIBLE, so the hidden
        // ones keep their layout space. An index past the last child hides all of them.
        if (null != lnlyActionTabBgImage) {
            for (int i = 0; i < lnlyActionTabBgImage.getChildCount(); i++) {
                View child = lnlyActionTabBgImage.getChildAt(i);

                if (null != child) {
                    if (i == currentItem) {
                        child.setVisibility(View.VISIBLE);
                    } else {
                        child.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }

        if (null != actionTabChangeListener) {
            actionTabChangeListener.onActionTabChanged(currentItem);
        }
    }
}
