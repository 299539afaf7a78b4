/*
 * Handles the reply to a token request from the accounts screen: start shows a loading dialog, a
 * failure hides it and shows a generic error toast, and a JSON object success goes to the
 * activity's linkAccount without the dialog being hidden here.
 */
package com.quadalin.iplus.ui.activity;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.quadalin.iplus.R;

import org.apache.http.Header;
import org.json.JSONObject;

/** Handles token requests. */
class AccountsTokenHandler extends JsonHttpResponseHandler {
  final AccountsActivity activity;

  AccountsTokenHandler(AccountsActivity activity) {
    this.activity = activity;
  }

  /**
   * Shows the loading dialog; a failure hides it, else the link request's handler does.
   */
  @Override
  public void onStart() {
    activity.showProgress(R.string.generic_loading);
  }

  @Override
  public void onFailure(int statusCode, Header[] headers, String responseString, Throwable e) {
    Log.d("Accounts", "token error: " + responseString + " code: " + statusCode);
    activity.hideProgress();
    activity.showToast(R.string.generic_error);
  }

  @Override
  public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {
    // A JSON error body becomes text through String.valueOf, so a null body logs as "null" before
    // the string failure path hides the dialog and shows the toast.
    onFailure(statusCode, headers, String.valueOf(errorResponse), e);
  }

  @Override
  public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
    Log.d("Accounts", "token success: " + response + " code: " + statusCode);
    activity.linkAccount(response);
  }
}
