/*
 * Enables pull-to-refresh on the offers list only when the first adapter item is fully visible,
 * checked on every scroll event through the layout manager shared with the fragment.
 */
package com.quadalin.iplus.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class OffersScrollListener extends RecyclerView.OnScrollListener {

	final OffersFragment fragment;
	final LinearLayoutManager layoutManager;

	OffersScrollListener(OffersFragment fragment, LinearLayoutManager layoutManager) {
		this.fragment = fragment;
		this.layoutManager = layoutManager;
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);
		// Pull-to-refresh only while the list is at its top
		fragment.refreshLayout.setEnabled(layoutManager.findFirstCompletelyVisibleItemPosition() == 0);
	}
}
