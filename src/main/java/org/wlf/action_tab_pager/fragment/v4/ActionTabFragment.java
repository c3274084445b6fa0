/*
 * Same as the framework variant, but built on the support-library Fragment. It turns user-visible
 * hints into onFragmentResume and onFragmentPause, and reuses one root view whenever the view is
 * created again. The expected order is onCreateView, then onViewCreated (which opens the window),
 * then visibility changes, then onDestroyView (which closes it). isFragmentResumed makes each
 * resume pair with one pause.
 */
package org.wlf.action_tab_pager.fragment.v4;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ActionTabFragment extends Fragment {

    private View rootView;

    /**
     * Set in onViewCreated and cleared in onDestroyView; setUserVisibleHint(true) resumes only
     * while it is true.
     */
    private boolean canResume = false;

    /**
     * Stops repeated resumes or pauses: for example, two visible hints in a row call
     * onFragmentResume once.
     */
    private boolean isFragmentResumed = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The first call builds the view through onFirstCreateView. Later calls pass the kept view
        // to onResumeCreateView, which returns it unchanged by default.
        if (null == this.rootView) {
            this.rootView = onFirstCreateView(inflater, container,
                    savedInstanceState);
        } else {
            this.rootView = onResumeCreateView(inflater, container,
                    savedInstanceState);
        }

        return this.rootView;
    }

    /**
     * first create view
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    public View onFirstCreateView(LayoutInflater inflater,
                                  ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * resume when create view
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    public View onResumeCreateView(LayoutInflater inflater,
                                   ViewGroup container, Bundle savedInstanceState) {
        return this.rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Keeps rootView equal to the view the framework actually attached, even if an override
        // returned something else.
        if (this.rootView != view) {
            this.rootView = view;
        }

        this.canResume = true;

        // Covers a fragment that became visible before its view was ready, since
        // setUserVisibleHint could not resume it then.
        if (this.getUserVisibleHint() && !this.isFragmentResumed) {
            fragmentResume();
        }
    }

    public View getRootView() {
        return this.rootView;
    }

    /**
     * is fragment resumed?
     *
     * @return
     */
    public boolean isFragmentResumed() {
        return isFragmentResumed;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The kept view is detached from its old container so that the next onCreateView can
        // return it for a new parent without addView throwing.
        if (null != this.rootView
                && this.rootView.getParent() instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) this.rootView.getParent();
            group.removeView(this.rootView);
        }

        this.canResume = false;
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            if (this.canResume && !this.isFragmentResumed) {
                fragmentResume();
            }
        } else {
            if (isFragmentResumed) {
                this.fragmentPause();
            }
        }
    }

    private void fragmentResume() {
        this.isFragmentResumed = true;

        onFragmentResume();
    }

    private void fragmentPause() {
        this.isFragmentResumed = false;

        onFragmentPause();
    }

    /**
     * fragment在可见状态下调用
     */
    protected void onFragmentResume() {
    }

    /**
     * fragment从可见状态下转化为不可见状态下时调用
     */
    protected void onFragmentPause() {
    }
}
