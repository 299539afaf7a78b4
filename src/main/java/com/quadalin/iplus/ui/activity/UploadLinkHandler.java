/*
 * First step of the upload chain: shows an uploading progress dialog, then either reports failure
 * through onUploadFinished(false) or wraps the response in an UploadForm and uploads the chosen
 * file with it.
 */
package com.quadalin.iplus.ui.activity;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.quadalin.iplus.R;
import com.quadalin.iplus.model.UploadForm;

import org.apache.http.Header;
import org.json.JSONObject;

class UploadLinkHandler extends JsonHttpResponseHandler {

	final UploadActivity activity;
	
	UploadLinkHandler(UploadActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onStart() {
		// This handler has no onFinish, so the dialog is not hidden here when the link request
		// ends.
		activity.showProgress(R.string.generic_uploading);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
		Log.d("Upload", "link error: " + response + " code: " + statusCode);
		activity.onUploadFinished(false);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject error) {
		Log.d("Upload", "link error: " + error + " code: " + statusCode);
		activity.onUploadFinished(false);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		Log.d("Upload", "link success: " + response + " code: " + statusCode);
		activity.uploadFile(new UploadForm(response));
	}
}
