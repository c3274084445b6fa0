/*
 * Keeps a RadioGroup of tabs and an ActionTabViewPager in step, serving a list of Fragments as the
 * pager's pages by position. One of the setup overloads must run before any tab or page event,
 * because it registers this object as the group's checked-change listener and as the pager's
 * adapter and page-change listener, and both callbacks dereference the stored views. Tapping a tab
 * finds its child index and moves the pager to it. Swiping to a page checks the tab at the same
 * index. Both paths end in onActionTabChanged, which shows only the matching background child and
 * notifies the external listener.
 */
package org.wlf.action_tab_pager.v4;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.List;

import org.wlf.action_tab_pager.OnActionTabChangeListener;
import org.wlf.action_tab_pager.view.ActionTabViewPager;

/**
 * 适用于Fragment的ActionTabPager适配器
 * <p>目前仅限于android support-v4.jar 中的Fragment使用<p/>
 */
public class FragmentActionTabPager extends FragmentPagerAdapter implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {
    // 页卡标签
    private RadioGroup rgActionTab;
    // 页卡列表项
    private ActionTabViewPager avPagerContainer;
    // 页卡对应的Fragment的集合
    private List<? extends Fragment> pagerFragments = new ArrayList<Fragment>();

    // 是否带有平移动画效果
    private boolean animate = false;

    // 标签背景Layout（与actionTab长度相等的LinearLayout）
    private LinearLayout lnlyActionTabBgImage;

    // 页卡切换事件监听器
    private OnActionTabChangeListener actionTabChangeListener;

    /**
     * 构造方法
     *
     * @param fm             V4包下的 FragmentManager
     * @param pagerFragments 页卡对应的Fragment的集合，为null时使用空集合
     */
    public FragmentActionTabPager(FragmentManager fm, List<? extends Fragment> pagerFragments) {
        super(fm);

        // A null list keeps the empty ArrayList, so getCount returns 0 rather than throwing.
        if (pagerFragments != null)
            this.pagerFragments = pagerFragments;
    }

    /**
     * 设置页卡样式Layout
     * <p>确保：rgActionTabs中容纳actionTab的元素均匀地占满整个横向</p>
     *
     * @param rgActionTab   RadioGroup
     * @param avPagerContainer    ActionTabViewPager
     * @param animate    是否带有动画效果，也就是平滑过度效果；true：有动画， false：无动画
     * @param isSlipping    是否可以左右滑动ActionTabViewPager
     */
    public void setup(RadioGroup rgActionTab, ActionTabViewPager avPagerContainer, boolean animate, boolean isSlipping) {

        this.rgActionTab = rgActionTab;
        this.rgActionTab.setOnCheckedChangeListener(this);

        this.avPagerContainer = avPagerContainer;

        this.avPagerContainer.setAdapter(this);
        this.avPagerContainer.setOnPageChangeListener(this);
        // One page on each side of the current one stays attached, so adjacent tabs switch without
        // rebuilding their views.
        this.avPagerContainer.setOffscreenPageLimit(1);

        // This only blocks finger drags, because tab taps still move the pager through
        // setCurrentItem.
        this.avPagerContainer.setSlipping(isSlipping);

        this.animate = animate;
    }

    /**
     * 设置页卡样式Layout
     * <p>确保：rgActionTabs中容纳actionTab的元素均匀地占满整个横向</p>
     *
     * @param rgActionTab           RadioGroup
     * @param avPagerContainer      ActionTabViewPager
     * @param lnlyActionTabBgImage  标签背景Layout（与actionTab长度相等的LinearLayout）
     * @param animate    是否带有动画效果，也就是平滑过度效果；true：有动画， false：无动画
     * @param isSlipping    是否可以左右滑动ActionTabViewPager
     */
    public void setup(RadioGroup rgActionTab, ActionTabViewPager avPagerContainer, LinearLayout lnlyActionTabBgImage,
                      boolean animate, boolean isSlipping) {

        // Same wiring as the four-argument setup; lnlyActionTabBgImage is dereferenced below, so
        // it must not be null here.
        this.rgActionTab = rgActionTab;
        this.rgActionTab.setOnCheckedChangeListener(this);

        this.avPagerContainer = avPagerContainer;

        this.avPagerContainer.setAdapter(this);
        this.avPagerContainer.setOnPageChangeListener(this);
        this.avPagerContainer.setOffscreenPageLimit(1);

        this.avPagerContainer.setSlipping(isSlipping);

        // 标签背景Layout
        this.lnlyActionTabBgImage = lnlyActionTabBgImage;
        // 把背景image设为可见
        this.lnlyActionTabBgImage.setVisibility(View.VISIBLE);

        this.animate = animate;
    }

    @Override
    public Fragment getItem(int position) {

        // Tab order, page order and list order must match, because position indexes all three.
        return pagerFragments.get(position);
    }

    @Override
    public int getCount() {

        return pagerFragments.size();
    }

    /**
     * 设置页卡切换事件监听器
     *
     * @param listener 页卡切换事件监听器
     */
    public void setOnActionTabChangeListener(OnActionTabChangeListener listener) {

        this.actionTabChangeListener = listener;
    }

    // ---------------- OnChangeViewPager监听事件 ----------------
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        int viewId = 0;
        // Tab children map to pages by their order. A page with no matching child gives null,
        // viewId stays 0, and the tabs are left unchanged.
        View view = rgActionTab.getChildAt(position);
        if (null != view) {
            viewId = view.getId();
        }

        // When the page change was started by a tab tap, that tab is already checked, so this is
        // skipped and onActionTabChanged is not called a second time.
        if (viewId != 0 && viewId != rgActionTab.getCheckedRadioButtonId()) {
            // 设置对应位置的view选中
            rgActionTab.setOnCheckedChangeListener(null);
            rgActionTab.check(viewId);
            rgActionTab.setOnCheckedChangeListener(this);
            // 进行ActionTab形态改变
            onActionTabChanged(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
    // ---------------- OnChangeViewPager监听事件 ----------------

    // ----------------- OnChangeActionTab监听事件 -----------------
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // 设置为ActionTab所选的项
        int index = -1;
        // This searches the children for the checked id, for example the third button's id gives
        // index 2 and page 2. A cleared group passes -1, no child matches, and nothing changes.
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i);
            if (null != view && view.getId() == checkedId) {
                index = i;
                break;
            }
        }

        if (index != -1) {
            // animate chooses between a smooth scroll and an instant jump.
            avPagerContainer.setCurrentItem(index, animate);

            // 进行ActionTab形态改变
            onActionTabChanged(index);
        }

    }
    // ----------------- OnChangeActionTab监听事件 -----------------


    /**
     * 页卡标签切换，实现标签样式的改变
     *
     * @param index 当前选中的页卡位置
     */
    private void onActionTabChanged(int index) {

        // 标签样式的改变
        if (lnlyActionTabBgImage != null) {
            // With three children and index 1, child 1 becomes VISIBLE and children 0 and 2 become
            // INVISIBLE. The hidden children keep their space, so the visible one stays aligned
            // under its tab.
            for (int i = 0; i < lnlyActionTabBgImage.getChildCount(); i++) {
                View view = lnlyActionTabBgImage.getChildAt(i);
                if (view != null) {
                    if (i == index)
                        view.setVisibility(View.VISIBLE);
                    else
                        view.setVisibility(View.INVISIBLE);
                }
            }
        }

        // 调用页卡切换事件
        if (actionTabChangeListener != null)
            actionTabChangeListener.onActionTabChanged(index);
    }
}
