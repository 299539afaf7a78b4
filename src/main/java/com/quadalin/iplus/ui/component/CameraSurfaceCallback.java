/*
 * Surface lifecycle callback for CameraSurfaceView. Each size or format change restarts the camera
 * preview on the holder, and destroying the surface releases the camera.
 */
package com.quadalin.iplus.ui.component;

import android.util.Log;
import android.view.SurfaceHolder;

class CameraSurfaceCallback implements SurfaceHolder.Callback {
    final CameraSurfaceView cameraView;

    CameraSurfaceCallback(CameraSurfaceView cameraView) {
        this.cameraView = cameraView;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        Log.d("CameraSurfaceView", "\t\t\t\t\t\t\t\t\t\t surfaceChanged => w=" + w + ", h="+h);
        // With no surface there is nothing to draw into, so the preview is left alone.
        if(holder.getSurface() == null) return;

        // The running preview is stopped before startPreview reapplies the parameters;
        // startPreview reopens the camera if releaseCamera cleared it.
        if (cameraView.camera != null) cameraView.camera.stopPreview();
        cameraView.startPreview(holder);
    }
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.d("CameraSurfaceView", "\t\t\t\t\t\t\t\t\t\t surfaceCreated");
    }
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.d("CameraSurfaceView", "\t\t\t\t\t\t\t\t\t\t surfaceDestroyed");
        cameraView.releaseCamera();
    }
}
