/*
 * Enables pull-to-refresh only while the offer's scroll view sits at the top, so scrolling up
 * inside the content does not trigger a reload.
 */
package com.quadalin.iplus.ui.activity;

import android.view.ViewTreeObserver;

class OfferScrollListener implements ViewTreeObserver.OnScrollChangedListener {

	final OfferActivity activity;

	OfferScrollListener(OfferActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onScrollChanged() {
		int scrollY = activity.scrollView.getScrollY();
		activity.refreshLayout.setEnabled(scrollY == 0);
	}
}
