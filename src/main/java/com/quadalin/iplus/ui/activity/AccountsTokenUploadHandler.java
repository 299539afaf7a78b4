/*
 * Handles the reply to a token upload from the accounts screen: a JSON array success is parsed
 * into the session user's connected accounts and the screen is finished, a string failure is only
 * logged, and onFinish hides the progress dialog after either outcome.
 */
package com.quadalin.iplus.ui.activity;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.quadalin.iplus.manager.SessionManager;

import org.apache.http.Header;
import org.json.JSONArray;

class AccountsTokenUploadHandler extends JsonHttpResponseHandler {
  final AccountsActivity activity;

  AccountsTokenUploadHandler(AccountsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFailure(int statusCode, Header[] headers, String responseString, Throwable e) {
    Log.d("Accounts", "token upload error: " + responseString + " code: " + statusCode);
  }

  @Override
  public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
    Log.d("Accounts", "token upload success: " + response + " code: " + statusCode);

    SessionManager.getInstance().getUser().parseConnectedAccounts(response);

    activity.finish();
  }

  @Override
  public void onFinish() {
    activity.hideProgress();
  }
}
