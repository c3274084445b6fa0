/*
 * Turns a pager's visibility hints into onFragmentResume and onFragmentPause calls, and keeps one
 * root view across view re-creation. onCreateView builds the view once through onFirstCreateView
 * and later returns it through onResumeCreateView. onDestroyView detaches the view from its old
 * parent so it can be added again. The two flags make resume fire only when the view exists and
 * the fragment is visible, and pause only after a resume.
 */
package org.wlf.action_tab_pager.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ActionTabFragment extends Fragment {

	private View rootView;

	/**
	 * True only between onViewCreated and onDestroyView; a visible hint that arrives outside that
	 * window does not resume.
	 */
	private boolean canResume = false;

	private boolean isFragmentResumed = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// If onFirstCreateView keeps the default and returns null, rootView stays null, so the
		// next creation takes this first-time branch again.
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

		if (this.rootView != view) {
			this.rootView = view;
		}

		this.canResume = true;

		// Handles a hint set to visible before the view existed: setUserVisibleHint skipped the
		// resume then, so it happens here.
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

		// Removes the kept view from its old parent, because adding a view that still has a parent
		// to a new container throws.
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
