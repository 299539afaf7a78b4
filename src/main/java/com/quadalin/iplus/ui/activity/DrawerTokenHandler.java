/*
 * Refreshes the session user's connected accounts from a token request made by the drawer screen.
 * A non-empty JSON array reply is parsed into the user; an empty or null reply, and each of the
 * three failure forms (string, array or object body), only write a debug line and leave the user's
 * accounts as they were.
 */
package com.quadalin.iplus.ui.activity;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.quadalin.iplus.manager.SessionManager;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/** Handles token requests. */
class DrawerTokenHandler extends JsonHttpResponseHandler {
  final DrawerActivity activity;

  DrawerTokenHandler(DrawerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFailure(int statusCode, Header[] headers, String responseString, Throwable e) {
    Log.d("Drawer", "token string error: " + responseString);
  }

  @Override
  public void onFailure(int statusCode, Header[] headers, Throwable e, JSONArray errorResponse) {
    Log.d("Drawer", "token jsonarray error: " + errorResponse);
  }

  @Override
  public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {
    Log.d("Drawer", "token json error: " + errorResponse);
  }

  @Override
  public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
    Log.d("Drawer", "token success: " + response);

    if (response != null && response.length() > 0) {
      SessionManager.getInstance().getUser().parseConnectedAccounts(response);
    }
  }
}
