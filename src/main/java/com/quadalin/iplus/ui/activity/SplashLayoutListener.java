package com.quadalin.iplus.ui.activity;

import android.view.ViewTreeObserver;

class SplashLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final SplashActivity activity;
	
	SplashLayoutListener(SplashActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onGlobalLayout() {
		// Stop listening
		activity.logoView.getViewTreeObserver().removeOnGlobalLayoutListener(activity.layoutListener);

		// Show login if we're not already logged in
		activity.showFragmentForStatus("fullscreen_user");
	}
}
