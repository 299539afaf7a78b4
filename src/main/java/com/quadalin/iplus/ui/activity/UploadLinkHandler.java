package com.quadalin.iplus.ui.activity;

import android.util.Log;

import com.d.a.a.q;
import com.quadalin.iplus.R;
import com.quadalin.iplus.model.UploadForm;

import org.apache.http.Header;
import org.json.JSONObject;

class UploadLinkHandler extends q {

	final UploadActivity activity;
	
	UploadLinkHandler(UploadActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void a() {
		activity.showProgress(R.string.generic_uploading);
	}

	@Override
	public void a(int statusCode, Header[] headers, String response, Throwable throwable) {
		Log.d("Upload", "link error: " + response + " code: " + statusCode);
		activity.showUploadResult(false);
	}

	@Override
	public void a(int statusCode, Header[] headers, Throwable throwable, JSONObject error) {
		Log.d("Upload", "link error: " + error + " code: " + statusCode);
		activity.showUploadResult(false);
	}

	@Override
	public void a(int statusCode, Header[] headers, JSONObject response) {
		Log.d("Upload", "link success: " + response + " code: " + statusCode);
		activity.uploadFile(new UploadForm(response));
	}
}
