package com.quadalin.iplus.ui.activity;

import android.util.Log;

import com.d.a.a.q;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/** Handles token requests. */
class EditProfileTokenHandler extends q {
  final EditProfileActivity activity;

  EditProfileTokenHandler(EditProfileActivity activity) {
    this.activity = activity;
  }

  /**
   * Every overload here only logs; neither failure nor success changes the user or the screen.
   */
  @Override
  public void a(int statusCode, Header[] headers, String responseString, Throwable e) {
    Log.d("EditProfile", "token string error: " + responseString);
  }

  @Override
  public void a(int statusCode, Header[] headers, Throwable e, JSONArray errorResponse) {
    Log.d("EditProfile", "token jsonarray error: " + errorResponse);
  }

  @Override
  public void a(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {
    Log.d("EditProfile", "token json error: " + errorResponse);
  }

  /**
   * Unlike DrawerTokenHandler, the received accounts are not parsed into the session user.
   */
  @Override
  public void a(int statusCode, Header[] headers, JSONArray errorResponse) {
    Log.d("EditProfile", "token success: " + errorResponse);
  }
}
