/*
 * Both outcomes of an interest or decline request go to handleInterestResponse, which decides by
 * status code alone, so a success reply without 201 is still treated as an error.
 */
package com.quadalin.iplus.ui.activity;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class OfferResponseHandler extends JsonHttpResponseHandler {

	final OfferActivity activity;
	
	OfferResponseHandler(OfferActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void onFailure(int statusCode, Header[] headers,
            Throwable throwable, JSONObject error) {
        Log.d("Offer", "offer error: " + error + " code: " + statusCode);

        activity.handleInterestResponse(statusCode, error);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        Log.d("Offer", "offer success: " + response + " code: " + statusCode);

        activity.handleInterestResponse(statusCode, response);
    }

	@Override
	public void onFinish() {
		// Stops the refresh spinner after either outcome.
		activity.refreshLayout.setRefreshing(false);
	}
}
