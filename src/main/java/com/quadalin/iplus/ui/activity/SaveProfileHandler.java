/*
 * Reports the result of saving the edited profile: all three failure forms funnel into the JSON
 * array one, which logs and shows a generic error, and a JSON object reply is read into the edited
 * User before a success toast.
 */
package com.quadalin.iplus.ui.activity;

import android.util.Log;
import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.quadalin.iplus.R;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

class SaveProfileHandler extends JsonHttpResponseHandler {
  final SaveProfileClickListener owner;

  SaveProfileHandler(SaveProfileClickListener owner) {
    this.owner = owner;
  }

  /**
   * A failure is logged and shown as an error, whatever its body.
   */
  @Override
  public void onFailure(int statusCode, Header[] headers, Throwable e, JSONArray errorResponse) {
    Log.d("EditProfile", "user save error: " + errorResponse);
    Toast.makeText(owner.activity, owner.activity.getString(R.string.generic_error), Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {
    // The object body is wrapped as the single element of a new array so the array overload can
    // log it.
    onFailure(statusCode, headers, e, new JSONArray().put(errorResponse));
  }

  @Override
  public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable e) {
    // A string body is wrapped the same way and logs as a one-element array.
    onFailure(statusCode, headers, e, new JSONArray().put(errorResponse));
  }

  @Override
  public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
    Log.d("EditProfile", "user save success: " + response);

    // A null reply shows no toast and leaves the User unchanged.
    if (response != null) {
      // Save updates to the user data
      owner.profile.fromJson(response);
      Toast.makeText(owner.activity, owner.activity.getString(R.string.editprofile_savesuccess), Toast.LENGTH_SHORT).show();
    }
  }
}
