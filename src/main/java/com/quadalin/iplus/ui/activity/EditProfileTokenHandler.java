/*
 * Logs the result of a token request for the edit-profile screen. Each failure form, whether its
 * body is a string, a JSON array or a JSON object, and the JSON array success only write a debug
 * line tagged EditProfile, with nothing on the screen or in the session changed.
 */
package com.quadalin.iplus.ui.activity;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/** Handles token requests. */
class EditProfileTokenHandler extends JsonHttpResponseHandler {
  final EditProfileActivity activity;

  EditProfileTokenHandler(EditProfileActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFailure(int statusCode, Header[] headers, String responseString, Throwable e) {
    Log.d("EditProfile", "token string error: " + responseString);
  }

  @Override
  public void onFailure(int statusCode, Header[] headers, Throwable e, JSONArray errorResponse) {
    Log.d("EditProfile", "token jsonarray error: " + errorResponse);
  }

  @Override
  public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {
    Log.d("EditProfile", "token json error: " + errorResponse);
  }

  @Override
  public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
    Log.d("EditProfile", "token success: " + response);
  }
}
