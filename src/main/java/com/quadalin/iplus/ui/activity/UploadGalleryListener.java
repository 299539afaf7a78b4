/*
 * Asks Navigator to start an ACTION_PICK over external images for a result, on behalf of the
 * UploadActivity given at construction.
 */
package com.quadalin.iplus.ui.activity;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.quadalin.iplus.manager.Navigator;

/**
 * Opens the image picker; UploadActivity.onActivityResult reads the pick under request code 2000.
 */
class UploadGalleryListener implements View.OnClickListener {

	final UploadActivity activity;

	UploadGalleryListener(UploadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		// Changing 2000 here breaks the match with UploadActivity's check.
		Navigator.getInstance().startIntentForResult(activity, intent, 2000);
	}
}
