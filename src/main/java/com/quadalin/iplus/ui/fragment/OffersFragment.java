/*
 * Lists offers in a vertical RecyclerView with pull-to-refresh. Creating the view builds an
 * OfferAdapter sized from the host's screen width and requests offers at once. Each pull requests
 * again through the same OffersResponseHandler, which hands parsed offers to the adapter and stops
 * the spinner. OffersScrollListener allows pulling only while the list is at its top, and each
 * resume calls refresh on the adapter.
 */
package com.quadalin.iplus.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.quadalin.iplus.R;
import com.quadalin.iplus.manager.ApiClient;
import com.quadalin.iplus.ui.activity.BaseActivity;
import com.quadalin.iplus.ui.adapter.OfferAdapter;

public class OffersFragment extends BaseFragment
		implements SwipeRefreshLayout.OnRefreshListener {

	OfferAdapter adapter;

	SwipeRefreshLayout refreshLayout;

	/**
	 * Shared by the first fetch and every refresh; it is created with the fragment, before any
	 * view exists.
	 */
	private JsonHttpResponseHandler responseHandler = new OffersResponseHandler(this);

	public OffersFragment() {

	}

	private void fetchOffers() {
		ApiClient.getInstance().fetchOffers(getActivity(), responseHandler);
	}

	/**
	 * The offer cards are as high as the screen is wide. A host that is not a BaseActivity throws
	 * ClassCastException.
	 */
	private int getScreenWidth() {
		return ((BaseActivity) getActivity()).getScreenWidth();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_offers, container, false);
		refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.offers_refresh);
		refreshLayout.setOnRefreshListener(this);
		getActivity().setTitle(getString(R.string.drawer_offers));

		RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.offers_recycler_view);
		// The adapter must exist before fetchOffers runs, since the response handler writes parsed
		// offers into it.
		adapter = new OfferAdapter(getActivity(), getScreenWidth());
		recyclerView.setAdapter(adapter);

		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setOnScrollListener(new OffersScrollListener(this, layoutManager));
		fetchOffers();
		return view;
	}

	@Override
	public void onRefresh() {
		fetchOffers();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Relies on onCreateView having assigned adapter; the adapter is refreshed on each resume
		// even though no new request is made.
		adapter.refresh();
	}

	@Override
	public void onPause() {
		refreshLayout.clearAnimation();
		super.onPause();
	}
}
