package com.quadalin.iplus.ui.activity;

import android.util.Log;

import com.d.a.a.q;

import org.apache.http.Header;
import org.json.JSONObject;

class OfferResponseHandler extends q {

	final OfferActivity activity;
	
	OfferResponseHandler(OfferActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void a(int statusCode, Header[] headers,
            Throwable throwable, JSONObject error) {
        Log.d("Offer", "offer error: " + error + " code: " + statusCode);

        activity.handleInterestResponse(statusCode, error);
    }

    @Override
    public void a(int statusCode, Header[] headers, JSONObject response) {
        Log.d("Offer", "offer success: " + response + " code: " + statusCode);

        activity.handleInterestResponse(statusCode, response);
    }

	@Override
	public void b() {
		activity.refreshLayout.setRefreshing(false);
	}
}
