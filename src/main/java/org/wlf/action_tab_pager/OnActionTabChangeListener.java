package org.wlf.action_tab_pager;

/** Told the index of the tab and page after every tab or page change. */
public interface OnActionTabChangeListener {
    void onActionTabChanged(int index);
}
