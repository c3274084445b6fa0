/*
 * A ViewPager whose swipe handling can be turned off, either by the isSlipping XML attribute,
 * which defaults to true, or by setSlipping at runtime.
 */
package org.wlf.action_tab_pager.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import org.wlf.action_tab_pager.R;

/**
 * ActionTabPager容器，ViewPager的子类
 */
public class ActionTabViewPager extends ViewPager{
    // 是否可以滑动
    private boolean isSlipping = true;

    public ActionTabViewPager(Context context) {
        super(context);
    }

    public ActionTabViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.ActionTabViewPager);
        // If the attribute is absent, the field's default of true is kept.
        isSlipping = arr.getBoolean(R.styleable.ActionTabViewPager_isSlipping, isSlipping);
        arr.recycle();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When sliding is disabled, returning false from both handlers means the pager neither
        // takes touches from its children nor handles drags. Moving it in code still works.
        return !isSlipping ? false : super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !isSlipping ? false : super.onTouchEvent(ev);
    }

    /**
     * 是否可滑动
     */
    public boolean isSlipping() {
        return isSlipping;
    }

    /**
     * 设置是否可滑动
     */
    public void setSlipping(boolean isSlipping) {
        this.isSlipping = isSlipping;
    }
}
