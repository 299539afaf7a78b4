/*
 * Tap handler for CameraSurfaceView that asks the camera to take a picture, delivering the JPEG
 * data to the view's pictureCallback, and shows a saving-in-progress toast.
 */
package com.quadalin.iplus.ui.component;

import android.util.Log;
import android.view.View;

import com.quadalin.iplus.R;
import com.quadalin.iplus.ui.activity.BaseActivity;

class CaptureClickListener implements View.OnClickListener {
    final CameraSurfaceView cameraView;

    CaptureClickListener(CameraSurfaceView cameraView) {
        this.cameraView = cameraView;
    }

    @Override
    public void onClick(View v) {
        // If takePicture throws, the toast is skipped and the error is only logged.
        try {
            cameraView.camera.takePicture(null, null, cameraView.pictureCallback);
            ((BaseActivity)cameraView.getContext()).showToast(R.string.save_progress);
        } catch (RuntimeException e) {
            Log.e("CameraSurfaceView", "Error: ", e);
        }
    }
}
