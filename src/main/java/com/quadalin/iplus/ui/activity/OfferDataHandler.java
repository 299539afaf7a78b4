/*
 * Receives a fetched offer for OfferActivity, parses it through ApiResponseParser, stores it on
 * the activity and binds every view, status included; failures show a generic error.
 */
package com.quadalin.iplus.ui.activity;

import android.util.Log;

import org.apache.http.Header;
import org.json.JSONObject;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.quadalin.iplus.R;
import com.quadalin.iplus.manager.ApiResponseParser;
import com.quadalin.iplus.model.FeedCategory;
import com.quadalin.iplus.model.Offer;

class OfferDataHandler extends JsonHttpResponseHandler {

	final OfferActivity activity;
	
	OfferDataHandler(OfferActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, String string, Throwable throwable) {
		Log.d("Offer", "offer data error: " + string + " code: " + statusCode);
		activity.showToast(R.string.generic_error);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject error) {
		// A JSON failure is routed to the text overload; String.valueOf turns a null body into
		// "null" for the log.
		onFailure(statusCode, headers, String.valueOf(error), throwable);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		Log.d("Offer", "offer data success: " + response + " code: " + statusCode);

		activity.offer = (Offer) ApiResponseParser.getInstance().parse(response, FeedCategory.OFFER);

		activity.bindOffer(true);
	}

	@Override
	public void onFinish() {
		// Runs after success or failure, so the pull-to-refresh spinner stops on either outcome.
		activity.refreshLayout.setRefreshing(false);
	}
}
