package com.quadalin.iplus.ui.fragment;

import android.util.Log;

import com.d.a.a.q;
import com.quadalin.iplus.manager.ApiResponseParser;
import com.quadalin.iplus.model.Feed;
import com.quadalin.iplus.model.FeedCategory;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

class OffersResponseHandler extends q {
	final OffersFragment fragment;

	OffersResponseHandler(OffersFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void a(int i, Header[] headers, Throwable throwable, JSONObject jsonObject) {

	}

	@Override
	public void a(int i, Header[] headers, JSONArray jsonArray) {
		Log.d("Offers", "offers: " + jsonArray);
		// A null or empty response keeps the current offers rather than clearing the list.
		if (jsonArray != null && jsonArray.length() > 0) {
			List<Feed> offers = ApiResponseParser.getInstance().parseFeeds(jsonArray, FeedCategory.OFFER);
			fragment.adapter.setOffers(offers);
		}
	}

	@Override
	public void b() {
		super.b();
		fragment.refreshLayout.setRefreshing(false);
	}
}
