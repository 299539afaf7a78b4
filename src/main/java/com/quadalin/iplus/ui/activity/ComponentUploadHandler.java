/*
 * Drives the progress dialog of a component upload: start shows an uploading dialog, and both
 * failure forms log and end it with an error toast through onUploadFinished. Success reads the
 * JSON reply into the activity's component, ends the dialog with a success toast, then reopens the
 * component screen with the same id.
 */
package com.quadalin.iplus.ui.activity;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.quadalin.iplus.R;
import com.quadalin.iplus.manager.Navigator;
import com.quadalin.iplus.util.IntentExtras;

import org.apache.http.Header;
import org.json.JSONObject;

/** Handles uploading component data. */
class ComponentUploadHandler extends JsonHttpResponseHandler {
  final ComponentActivity activity;

  ComponentUploadHandler(ComponentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onStart() {
    activity.showProgress(R.string.generic_uploading);
  }

  @Override
  public void onFailure(int statusCode, Header[] headers, String responseString, Throwable e) {
    Log.d("Component", "upload error1: " + responseString + " code: " + statusCode);
    activity.onUploadFinished(false);
  }

  @Override
  public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {
    Log.d("Component", "upload error2: " + errorResponse + " code: " + statusCode);
    activity.onUploadFinished(false);
  }

  @Override
  public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
    Log.d("Component", "upload success: " + response + " code: " + statusCode);

    // Update the component
    activity.component.fromJson(response);
    // The dialog is ended before reopening, since onUploadFinished hides the one this handler
    // showed in onStart.
    activity.onUploadFinished(true);

    // Restart the component
    Navigator.getInstance().openWithBundle(activity, ComponentActivity.class, IntentExtras.createComponentBundle(activity.component.id), true);
  }
}
