/*
 * Handles the payments response for PaymentsFragment. A non-empty JSON array is parsed into one
 * Earnings value: its total is formatted as currency into the amount text, and its payment list
 * goes to the adapter. A failure with a JSON object body shows a generic error toast. After either
 * outcome, onFinish stops the spinner, hides the progress view, and shows the list and its header.
 */
package com.quadalin.iplus.ui.fragment;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.quadalin.iplus.R;
import com.quadalin.iplus.manager.ApiResponseParser;
import com.quadalin.iplus.model.Earnings;
import com.quadalin.iplus.util.StringUtil;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

class PaymentsResponseHandler extends JsonHttpResponseHandler {

	final PaymentsFragment fragment;

	PaymentsResponseHandler(PaymentsFragment fragment) { this.fragment = fragment; }

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject jsonObject) {
		Toast.makeText(fragment.refreshLayout.getContext(), R.string.generic_error, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONArray jsonArray) {
		Log.d("Payments", "response: " + jsonArray);
		// An empty or null array leaves the amount text and payments as they were, but onFinish
		// still reveals the list and header.
		if (jsonArray != null && jsonArray.length() > 0) {
			Earnings earnings = ApiResponseParser.getInstance().parseEarnings(jsonArray);
			fragment.amountText.setText(StringUtil.formatCurrency(earnings.totalEarned));
			fragment.adapter.setPayments(earnings.payments);
		}
	}

	@Override
	public void onFinish() {
		super.onFinish();
		fragment.refreshLayout.setRefreshing(false);
		fragment.loadingProgress.setVisibility(View.GONE);
		fragment.expandableList.setVisibility(View.VISIBLE);
		fragment.headerLayout.setVisibility(View.VISIBLE);
	}
}
