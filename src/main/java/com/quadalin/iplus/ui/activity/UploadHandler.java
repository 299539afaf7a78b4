/*
 * Handles the reply to an upload from the upload screen: either failure form logs and ends the
 * dialog with an error toast through onUploadFinished, while a success calls finishUpload only
 * when the status is 204.
 */
package com.quadalin.iplus.ui.activity;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.apache.http.HttpStatus;
import org.json.JSONObject;

/** Handles uploading content. */
class UploadHandler extends JsonHttpResponseHandler {
  final UploadActivity activity;

  UploadHandler(UploadActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFailure(int statusCode, Header[] headers, String responseString, Throwable e) {
    Log.d("Upload", "upload error: " + responseString + " code: " + statusCode);
    activity.onUploadFinished(false);
  }

  @Override
  public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {
    Log.d("Upload", "upload error: " + errorResponse + " code: " + statusCode);
    activity.onUploadFinished(false);
  }

  @Override
  public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
    Log.d("Upload", "upload success: " + response + " code: " + statusCode);

    // A 204 "no content" response means success
    if (statusCode == HttpStatus.SC_NO_CONTENT) {
      // Any other success status, such as 200 with a JSON body, is only logged.
      activity.finishUpload();
    }
  }
}
