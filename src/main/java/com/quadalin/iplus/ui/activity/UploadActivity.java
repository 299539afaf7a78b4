/*
 * Lets the user choose a gallery image or a camera picture, add a caption, and submit it for a
 * component. Submitting runs a chain: requestUploadLink asks the server for an upload form,
 * UploadLinkHandler passes it to uploadFile, UploadHandler receives the upload result, and
 * finishUpload sends the caption and file name through ConfirmUploadHandler. filePath and fileName
 * are shared across these steps, and the name sent with the caption is set when the file is
 * uploaded.
 */
package com.quadalin.iplus.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.quadalin.iplus.R;
import com.quadalin.iplus.manager.ApiClient;
import com.quadalin.iplus.manager.ApiResponseParser;
import com.quadalin.iplus.model.Component;
import com.quadalin.iplus.model.UploadForm;
import com.quadalin.iplus.util.IntentExtras;

import org.markdown4j.Markdown4jProcessor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class UploadActivity extends BaseActivity {

	/**
	 * Starts as the camera file's name and is replaced with the real file's name in uploadFile.
	 */
	private String fileName = "image.jpg";
	private String filePath;

	private JsonHttpResponseHandler linkHandler = new UploadLinkHandler(this);
	private JsonHttpResponseHandler uploadHandler = new UploadHandler(this);
	private JsonHttpResponseHandler submitHandler = new ConfirmUploadHandler(this);

	Component upload;

	void uploadFile(UploadForm form) {
		try {
			File file = new File(filePath);
			// For example, a gallery path "/storage/DCIM/beach.jpg" gives "beach.jpg", which
			// finishUpload later sends with the caption.
			fileName = file.getName();

			ApiClient.getInstance().uploadFile(this, form, file, uploadHandler);

		} catch (FileNotFoundException e) {
			Log.e("Upload", "Error: ", e);
			onUploadFinished(false);
		}
	}

	private void initViews() {
		setContentView(R.layout.activity_upload);

		upload = ApiResponseParser.getInstance().findComponent(
				IntentExtras.getComponentKey(getIntent()));

		findViewById(R.id.upload_gallery).setOnClickListener(new UploadGalleryListener(this));

		findViewById(R.id.upload_submit).setOnClickListener(new UploadSubmitListener(this));

		try {
			// Set description
			TextView descView = (TextView) findViewById(R.id.upload_info);
			// The description is markdown converted to HTML for the text view; on IOException it
			// is only logged and the view keeps its layout text.
			descView.setText(Html.fromHtml(new Markdown4jProcessor().process(upload.description)));
		} catch (IOException e) {
			Log.e("Upload", "Error: ", e);
		}

		// Immediately set the preview height
		View container = findViewById(R.id.upload_preview_container);
		ViewGroup.LayoutParams params = container.getLayoutParams();
		params.height = getScreenWidth();

		// Until an image is chosen, the path points to the camera file in the external cache.
		filePath = getExternalCacheDir() + "/" + fileName;
	}

	final void requestUploadLink() {
		ApiClient.getInstance().fetchUploadLink(this, upload.id, linkHandler);
	}

	final void finishUpload() {
		EditText captionView = (EditText) findViewById(R.id.upload_caption);
		// The caption is stored on the component before it is sent.
		upload.submissionText = captionView.getText().toString();

		ApiClient.getInstance().submitCaption(this, IntentExtras.getComponentKey(getIntent()),
				fileName, upload.submissionText, submitHandler);
	}

	/**
	 * The camera picture, saved as image.jpg in the external cache, becomes the upload.
	 */
	public void onPictureSaved() {
		// Resets the path in case a gallery pick had replaced it.
		filePath = getExternalCacheDir() + "/image.jpg";

		ImageView imageView = (ImageView) findViewById(R.id.upload_picture);
		imageView.setVisibility(View.VISIBLE);
		imageView.setImageBitmap(BitmapFactory.decodeFile(filePath));

		enableSubmit();
	}

	public void enableSubmit() {
		findViewById(R.id.upload_submit).setEnabled(true);
		findViewById(R.id.upload_caption).setVisibility(View.VISIBLE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only the result for request code 2000 is handled; a cancelled pick or missing data
		// changes nothing.
		if (requestCode == 2000) {
			if (resultCode == Activity.RESULT_OK && data != null) {
				Uri selectedImage = data.getData();

				String[] filePathColumn = { MediaStore.Images.Media.DATA };

				// Get the cursor
				Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null,
						null);
				// A provider may give no cursor, no row or no path
				String path = null;
				if (cursor != null) {
					int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
					Log.d("Upload", "columnIndex: " + columnIndex);
					// An empty cursor makes moveToFirst false, and a missing column gives a
					// negative index; both leave path null.
					if (cursor.moveToFirst() && columnIndex >= 0) path = cursor.getString(columnIndex);
					Log.d("Upload", "path: " + path);
					cursor.close();
				}
				if (path == null) {
					showToast(R.string.generic_error);
					return;
				}
				filePath = path;

				ImageView imageView = (ImageView) findViewById(R.id.upload_picture);

				// Immediately set the preview height
				ViewGroup.LayoutParams params = imageView.getLayoutParams();
				// Same square sizing that initViews applies to the preview container.
				params.height = getScreenWidth();

				imageView.setVisibility(View.VISIBLE);
				Bitmap bitmap = BitmapFactory.decodeFile(filePath);
				imageView.setImageBitmap(bitmap);

				enableSubmit();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initViews();
	}
}
