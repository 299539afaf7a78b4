/*
 * Handles the confirmation request that ends an upload: both failure forms log and report failure
 * through onUploadFinished, while success reports it, reads the reply into the activity's upload
 * and reopens the component screen for that upload's id.
 */
package com.quadalin.iplus.ui.activity;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.quadalin.iplus.manager.Navigator;
import com.quadalin.iplus.util.IntentExtras;

import org.apache.http.Header;
import org.json.JSONObject;

/** Handles confirmation of successful upload. */
class ConfirmUploadHandler extends JsonHttpResponseHandler {
  final UploadActivity activity;

  ConfirmUploadHandler(UploadActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFailure(int statusCode, Header[] headers, String responseString, Throwable e) {
    Log.d("Upload", "confirm error: " + responseString + " code: " + statusCode);
    activity.onUploadFinished(false);
  }

  @Override
  public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {
    Log.d("Upload", "confirm error: " + errorResponse + " code: " + statusCode);
    activity.onUploadFinished(false);
  }

  @Override
  public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
    Log.d("Upload", "confirm success: " + response + " code: " + statusCode);

    // The result is reported before the reply is parsed, so the toast does not wait on fromJson.
    activity.onUploadFinished(true);

    // Parse the changes
    activity.upload.fromJson(response);
    // The component to reopen is chosen by upload.id as it stands after fromJson has read the
    // reply.
    Log.d("Upload", "component update: " + activity.upload);

    // Reopen the component
    Navigator.getInstance().openWithBundle(activity, ComponentActivity.class, IntentExtras.createComponentBundle(activity.upload.id), true);
  }
}
