package com.quadalin.iplus.ui.activity;

import android.util.Log;
import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.quadalin.iplus.R;

import org.apache.http.Header;
import org.json.JSONObject;

/** Handles password change requests. */
class PasswordChangeHandler extends JsonHttpResponseHandler {
  final ChangePasswordActivity activity;

  PasswordChangeHandler(ChangePasswordActivity activity) {
    this.activity = activity;
  }

  /**
   * The server response is logged and the user sees a fixed error text; a body that is not JSON
   * comes to the same.
   */
  @Override
  public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {
    Log.d("ChangePassword", "password change error: " + errorResponse);
    Toast.makeText(activity, activity.getString(R.string.changepassword_errormessage), Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable e) {
    onFailure(statusCode, headers, e, (JSONObject) null);
  }

  /**
   * Success shows a longer toast; nothing else is updated.
   */
  @Override
  public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
    Log.d("ChangePassword", "password change success: " + response);
    Toast.makeText(activity, activity.getString(R.string.changepassword_successmessage), Toast.LENGTH_LONG).show();
  }
}
