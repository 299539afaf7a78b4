/*
 * The submit button starts the upload chain by asking for an upload link rather than sending the
 * file directly.
 */
package com.quadalin.iplus.ui.activity;

import android.view.View;

class UploadSubmitListener implements View.OnClickListener {
	
	final UploadActivity activity;
	
	UploadSubmitListener(UploadActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.requestUploadLink();
	}
}
