/*
 * Delayed second half of SplashActivity.showFragmentForStatus: once the logo animation is over it
 * hides the splash progress view and shows the fragment without a back stack entry.
 */
package com.quadalin.iplus.ui.activity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.quadalin.iplus.R;

class ShowFragmentRunnable implements Runnable {

	final SplashActivity activity;
	final Fragment fragment;
	
	ShowFragmentRunnable(SplashActivity activity, Fragment fragment) {
		this.activity = activity;
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		activity.findViewById(R.id.splash_progress).setVisibility(
				View.GONE);
		activity.showFragment(fragment, false);
	}
}
