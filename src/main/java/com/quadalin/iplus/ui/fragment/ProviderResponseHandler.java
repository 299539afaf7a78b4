/*
 * Reads the user's linked providers for ProfileFragment. Only the first element of a non-empty
 * array is examined: its provider string is stored on the fragment, and a non-empty value makes
 * the Instagram icon visible. Failures are only logged.
 */
package com.quadalin.iplus.ui.fragment;

import android.util.Log;
import android.view.View;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ProviderResponseHandler extends JsonHttpResponseHandler {

	final ProfileFragment fragment;

	ProviderResponseHandler(ProfileFragment fragment) { this.fragment = fragment; }

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray jsonArray) {
		Log.d("Profile", "jsonarray error: " + jsonArray);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONArray jsonArray) {
		Log.d("Profile", "token1 success: " + jsonArray);

		if (jsonArray != null && jsonArray.length() > 0) {
			try {
				JSONObject jsonObject = jsonArray.getJSONObject(0);
				// optString returns an empty string when the key is missing, so provider is never
				// null and the length check below cannot throw.
				fragment.provider = jsonObject.optString("provider");
				if (fragment.provider.length() > 0) {
					fragment.instagramIcon.setVisibility(View.VISIBLE);
				}
			} catch (JSONException e) {
				// A first element that is not an object lands here and only prints the stack
				// trace, and the icon keeps its state.
				e.printStackTrace();
			}
		}
	}
}
