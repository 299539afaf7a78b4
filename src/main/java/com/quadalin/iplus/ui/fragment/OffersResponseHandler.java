/*
 * Handles the offers response for OffersFragment. A non-empty JSON array is parsed as OFFER feeds
 * and set on the adapter, and a failure with a JSON object body shows a short generic error toast.
 * onFinish stops the refresh spinner after either outcome.
 */
package com.quadalin.iplus.ui.fragment;

import android.util.Log;
import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.quadalin.iplus.R;
import com.quadalin.iplus.manager.ApiResponseParser;
import com.quadalin.iplus.model.Entity;
import com.quadalin.iplus.model.FeedCategory;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

class OffersResponseHandler extends JsonHttpResponseHandler {
	final OffersFragment fragment;

	OffersResponseHandler(OffersFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject jsonObject) {
		// The toast takes its context from the refresh view, so it needs the fragment's view to
		// have been created.
		Toast.makeText(fragment.refreshLayout.getContext(), R.string.generic_error, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONArray jsonArray) {
		Log.d("Offers", "offers: " + jsonArray);
		// Null or empty responses keep the offers already shown.
		if (jsonArray != null && jsonArray.length() > 0) {
			List<Entity> offers = ApiResponseParser.getInstance().parseFeeds(jsonArray, FeedCategory.OFFER);
			fragment.adapter.setOffers(offers);
		}
	}

	@Override
	public void onFinish() {
		super.onFinish();
		fragment.refreshLayout.setRefreshing(false);
	}
}
