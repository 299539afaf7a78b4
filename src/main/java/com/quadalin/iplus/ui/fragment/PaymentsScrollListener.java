/*
 * Allows pull-to-refresh on the payments list only while it sits at its top, judged on each scroll
 * callback.
 */
package com.quadalin.iplus.ui.fragment;

import android.widget.AbsListView;
import android.widget.ExpandableListView;

class PaymentsScrollListener implements AbsListView.OnScrollListener {

	final PaymentsFragment fragment;
	final ExpandableListView listView;

	PaymentsScrollListener(PaymentsFragment fragment, ExpandableListView listView) {
		this.fragment = fragment;
		this.listView = listView;
	}

	@Override
	public void onScrollStateChanged(AbsListView absListView, int i) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
	                     int visibleItemCount, int totalItemCount) {
		// An empty list counts as at the top. The getChildCount check comes first, so
		// getChildAt(0) is read only when a child exists; otherwise the first visible child's top
		// edge must be at zero.
		fragment.refreshLayout.setEnabled(listView.getChildCount() == 0 ||
				listView.getChildAt(0).getTop() == 0);
	}
}
