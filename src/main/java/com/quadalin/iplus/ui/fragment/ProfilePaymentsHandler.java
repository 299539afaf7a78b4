/*
 * Fills in the profile screen's total-earnings text from a payments response. A non-empty JSON
 * array is parsed into Earnings, and its totalEarned is formatted as currency into the
 * ProfileFragment's paymentsTotalView. Error responses with a JSON array body are only logged.
 */
package com.quadalin.iplus.ui.fragment;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.quadalin.iplus.manager.ApiResponseParser;
import com.quadalin.iplus.model.Earnings;
import com.quadalin.iplus.util.StringUtil;

import org.apache.http.Header;
import org.json.JSONArray;

class ProfilePaymentsHandler extends JsonHttpResponseHandler {
    final ProfileFragment owner;

    ProfilePaymentsHandler(ProfileFragment profile) {
        owner = profile;
    }

    @Override
    public void onFailure(int statusCode,
                  Header[] headers,
                  Throwable throwable,
                  JSONArray errorResponse) {
        Log.d("Profile", "token jsonarray error: " + errorResponse);
    }

    @Override
    public void onSuccess(int status, Header[] responseHeaders, JSONArray response) {
        Log.d("Profile", "token success: " + response);
        // A null or empty array leaves the text as it was.
        if (response != null && response.length() > 0) {
            Earnings earnings = ApiResponseParser.getInstance().parseEarnings(response);
            owner.paymentsTotalView.setText(StringUtil.formatCurrency(earnings.totalEarned));
        }
    }

}
