/*
 * Shows the number of active campaigns on the profile screen: a successful JSON array response
 * sets the fragment's active-campaigns text to the array's length, and a failure is only logged.
 */
package com.quadalin.iplus.ui.fragment;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;

class CampaignCountResponseHandler extends JsonHttpResponseHandler {

	final ProfileFragment fragment;

	CampaignCountResponseHandler(ProfileFragment fragment) { this.fragment = fragment; }

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray jsonArray) {
		Log.d("Profile", "token jsonarray error: " + jsonArray);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONArray jsonArray) {
		Log.d("Profile", "token success: " + jsonArray);
		if (jsonArray != null) {
			// The count is the element count, so an empty array shows "0", while a null body
			// leaves the text unchanged.
			fragment.activeCampaignsView.setText(Integer.toString(jsonArray.length()));
		}
	}
}
