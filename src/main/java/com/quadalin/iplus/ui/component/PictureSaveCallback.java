/*
 * Receives the JPEG bytes from a capture and saves them with ImageUtil.saveImageBytes. On success
 * it shows the result and tells the UploadActivity that the picture is saved.
 */
package com.quadalin.iplus.ui.component;

import android.hardware.Camera;
import android.util.Log;

import com.quadalin.iplus.ui.activity.UploadActivity;
import com.quadalin.iplus.util.ImageUtil;

class PictureSaveCallback implements Camera.PictureCallback {
    final CameraSurfaceView cameraView;

    PictureSaveCallback(CameraSurfaceView cameraView) {
        this.cameraView = cameraView;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        // On any exception, including a failed save or a context that is not an UploadActivity,
        // the preview that stopped for the capture is restarted and the error toast is shown.
        try {
            ImageUtil.saveImageBytes(cameraView.getContext(), data);
            cameraView.showSaveResult(true);
            ((UploadActivity)cameraView.getContext()).onPictureSaved();
        } catch (Exception e) {
            Log.e("CameraSurfaceView", "Error: ", e);
            camera.startPreview();
            cameraView.showSaveResult(false);
        }
    }
}
