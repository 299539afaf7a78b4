/*
 * Receives the notifications response for NotificationsFragment: a non-empty JSON array is parsed
 * as activity feeds and handed to the pager adapter. Whether the request succeeds or fails,
 * onFinish hides the loading bar, reveals the pager and stops the refresh spinner.
 */
package com.quadalin.iplus.ui.fragment;

import android.util.Log;
import android.view.View;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.quadalin.iplus.manager.ApiResponseParser;
import com.quadalin.iplus.model.FeedCategory;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

class NotificationsResponseHandler extends JsonHttpResponseHandler {

	final NotificationsFragment fragment;

	NotificationsResponseHandler(NotificationsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject jsonObject) {
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONArray jsonArray) {
		Log.d("Notifications", "response: " + jsonArray);

		// A null or empty array keeps the adapter's current items, so a refresh that returns
		// nothing does not clear the list.
		if (jsonArray != null && jsonArray.length() > 0) {
			fragment.adapter.setActivities(ApiResponseParser.getInstance().parseFeeds(jsonArray, FeedCategory.ACTIVITY));
		}
	}

	@Override
	public void onFinish() {
		// onFinish runs after either success or failure, so the screen leaves its loading state
		// either way.
		super.onFinish();
		fragment.loadingBar.setVisibility(View.GONE);
		fragment.viewPager.setVisibility(View.VISIBLE);
		fragment.refreshLayout.setRefreshing(false);
	}
}
