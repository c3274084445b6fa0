/*
 * Builds a row of equal-width text tabs with top icons and shows one fragment of a list in a
 * container, hiding the others. Callers set the fragments and start index with addFragments and
 * the arrays with setItemRes, then call creatItems, which creates the tabs and selects the start
 * tab. setTabTextSize only affects tabs that already exist. A listener can veto a switch, and a
 * tab whose fragment is null never switches.
 */
package com.galtavia.luokewang.widget;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Bottom tab bar: one item per fragment; a tab switches its fragment in the container, a null fragment only notifies the listener. */
public class TabHostView extends LinearLayout {

    private int mContainerId;
    private List<Fragment> mFragments;
    private int mCurrent;
    private int[] mIconOff;
    private int[] mIconOn;
    private String[] mTitles;
    private List<TextView> mItems = new ArrayList<>();
    private OnItemClickListener mListener;

    public TabHostView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * The list is indexed like the titles; the start index must hold a non-null fragment, because
     * creatItems selects it.
     */
    public TabHostView addFragments(int containerId, List<Fragment> fragments, int index) {
        mContainerId = containerId;
        mFragments = fragments;
        mCurrent = index;
        return this;
    }

    public TabHostView setItemRes(int[] iconOff, int[] iconOn, String[] titles) {
        mIconOff = iconOff;
        mIconOn = iconOn;
        mTitles = titles;
        return this;
    }

    public void creatItems() {
        removeAllViews();
        mItems.clear();
        // Icons are looked up by the same index, so both icon arrays need at least as many entries
        // as there are titles.
        for (int i = 0; i < mTitles.length; i++) {
            final int position = i;
            TextView item = new TextView(getContext());
            item.setText(mTitles[i]);
            item.setGravity(Gravity.CENTER);
            item.setPadding(0, 8, 0, 8);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A listener returning false keeps the current tab; with no listener, every
                    // tab that has a fragment switches.
                    if ((mListener == null || mListener.onItemClick(v, position)) && mFragments.get(position) != null) {
                        select(position);
                    }
                }
            });
            // Zero width with weight 1 splits the bar evenly among the tabs.
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            mItems.add(item);
        }
        select(mCurrent);
    }

    public void setTabTextSize(int size) {
        for (TextView item : mItems) {
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    private void select(int position) {
        mCurrent = position;
        for (int i = 0; i < mItems.size(); i++) {
            boolean on = i == position;
            mItems.get(i).setCompoundDrawablesWithIntrinsicBounds(0, on ? mIconOn[i] : mIconOff[i], 0, 0);
            mItems.get(i).setTextColor(on ? 0xFF5F3080 : 0xFF999999);
        }
        // The view's context must be a FragmentActivity, or this cast fails.
        FragmentTransaction ft = ((FragmentActivity) getContext()).getSupportFragmentManager().beginTransaction();
        // Every added fragment is hidden, then the chosen one is added on first use and shown, so
        // fragments are kept between switches instead of being replaced.
        for (Fragment fragment : mFragments) {
            if (fragment != null && fragment.isAdded()) {
                ft.hide(fragment);
            }
        }
        Fragment fragment = mFragments.get(position);
        if (!fragment.isAdded()) {
            ft.add(mContainerId, fragment);
        }
        ft.show(fragment).commit();
    }

    public interface OnItemClickListener {
        boolean onItemClick(View view, int position);
    }

    public interface TabDataProvider {
        int getTabIconDrawable(int position);

        String getTabText(int position);
    }
}
