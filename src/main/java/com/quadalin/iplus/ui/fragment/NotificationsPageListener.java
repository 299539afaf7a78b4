/*
 * Ties pull-to-refresh to the pager position: while a page is mid-swipe, pulling is off, and once
 * the pager rests, page 0 uses the fragment's alertsEnabled flag and every other page uses
 * otherEnabled.
 */
package com.quadalin.iplus.ui.fragment;

import android.support.v4.view.ViewPager;

class NotificationsPageListener implements ViewPager.OnPageChangeListener {

	final NotificationsFragment fragment;

	NotificationsPageListener(NotificationsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageSelected(int position) {}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Pull-to-refresh is disabled while swiping between pages
		if (positionOffset != 0) {
			fragment.refreshLayout.setEnabled(false);
		} else {
			// Page 0 maps to the alerts flag, and positions 1 and up share a single flag.
			if (position == 0) {
				fragment.refreshLayout.setEnabled(fragment.alertsEnabled);
			} else {
				fragment.refreshLayout.setEnabled(fragment.otherEnabled);
			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {}
}
