/*
 * Couples a RadioGroup of tabs with a ViewPager of fragments, supplied through a
 * FragmentPagerAdapter that works with the given FragmentManager. One of the setup overloads must
 * run before any page or tab event. Tab i matches page i by child position: a tap moves the pager
 * and a swipe checks the tab. Both paths then reach onActionTabChanged, which switches the
 * background indicator and notifies the listener.
 */
package org.wlf.action_tab_pager;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v13.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.List;

import org.wlf.action_tab_pager.view.ActionTabViewPager;

public class FragmentActionTabPager extends FragmentPagerAdapter implements
		RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {

	/**
	 * Stays empty when the constructor receives null, which makes getCount return 0.
	 */
	private List<? extends Fragment> pagerFragments = new ArrayList<Fragment>();

	private RadioGroup rgActionTab;
	private ActionTabViewPager atViewPager;
	private LinearLayout lnlyActionTabBgImage;

	private OnActionTabChangeListener actionTabChangeListener;

	private boolean animate = false;

	public FragmentActionTabPager(FragmentManager fm,
			List<? extends Fragment> pagerFragments) {
		super(fm);

		if (null != pagerFragments) {
			this.pagerFragments = pagerFragments;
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
		// The layout's children must be in the same order as the tabs, because onActionTabChanged
		// shows the child whose index equals the selected tab.
		this.lnlyActionTabBgImage.setVisibility(View.VISIBLE);

		this.animate = animate;
	}

	@Override
	public Fragment getItem(int position) {
		// Returns the stored instance instead of building a new one. FragmentPagerAdapter asks for
		// it only when the manager does not already hold a fragment for that position.
		return pagerFragments.get(position);
	}

	@Override
	public int getCount() {
		return pagerFragments.size();
	}

	/**
	 * add ActionTab change listener
	 * 
	 * @param actionTabChangeListener
	 */
	public void setOnActionTabChangeListener(
			OnActionTabChangeListener actionTabChangeListener) {
		this.actionTabChangeListener = actionTabChangeListener;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		int id = 0;
		// A missing child or an already-checked tab changes nothing. The second case covers pager
		// moves caused by onCheckedChanged, which already notified the listener.
		View v = rgActionTab.getChildAt(position);
		if (null != v) {
			id = v.getId();
		}

		if (0 != id && id != rgActionTab.getCheckedRadioButtonId()) {
			// check() first reports the old tab, which would move the pager back, so it is not heard.
			rgActionTab.setOnCheckedChangeListener(null);
			this.rgActionTab.check(id);
			// The listener is restored after the silent check(), and the change is reported
			// directly because check() reported nothing.
			rgActionTab.setOnCheckedChangeListener(this);
			onActionTabChanged(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The checked id is turned into a child index; -1 remains when no child has that id, and
		// then the pager is not moved.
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
		// The child whose index equals currentItem becomes VISIBLE and the rest INVISIBLE. If the
		// index is past the last child, every child is hidden.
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
