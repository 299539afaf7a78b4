/*
 * Camera preview view that opens the device camera on construction when the device reports a
 * camera feature, and picks a preview size in onMeasure to match the view's aspect ratio. Its
 * helper classes share its package-private state. CameraSurfaceCallback calls startPreview and
 * releaseCamera as the surface changes or goes away, and CaptureClickListener takes pictures
 * through the camera field with pictureCallback. PictureSaveCallback reports back through
 * showSaveResult. startPreview reads the previewSize that onMeasure sets, so a measure pass has to
 * come first.
 */
package com.quadalin.iplus.ui.component;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.quadalin.iplus.R;
import com.quadalin.iplus.ui.activity.BaseActivity;

import java.util.Collections;
import java.util.List;

public class CameraSurfaceView extends SurfaceView {
    private SurfaceHolder holder;
    /**
     * Preview sizes the camera reported at construction. The field stays null without a camera,
     * and then onMeasure never picks a size.
     */
    private List supportedPreviewSizes;
    /**
     * Chosen in onMeasure and applied in startPreview; it also sets the ratio of the view's
     * measured height to its width.
     */
    private Camera.Size previewSize;
    private SurfaceHolder.Callback surfaceCallback = new CameraSurfaceCallback(this);
    /**
     * Package-private so the callbacks can stop the preview and take pictures; null until opened
     * and again after releaseCamera.
     */
    Camera camera;
    Camera.PictureCallback pictureCallback = new PictureSaveCallback(this);

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Without a camera feature nothing is opened and no surface callback or click listener is
        // added, so the view measures at the size it is given.
        if (hasCamera()) {
            camera = Camera.open();
            supportedPreviewSizes = camera.getParameters().getSupportedPreviewSizes();

            for (Camera.Size s : (List<Camera.Size>)supportedPreviewSizes) {
                Log.e("CameraSurfaceView", s.width + "/" + s.height);
            }

            holder = getHolder();
            holder.addCallback(surfaceCallback);
            holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            // A tap anywhere on the preview takes a picture.
            setOnClickListener(new CaptureClickListener(this));
        }
    }

    /**
     * Returns the choice whose width/height ratio is within 0.05 of width/height and whose height
     * is closest to the given height, else the closest height overall; null for a null or empty
     * list. Example: a 1080x1920 view has ratio 0.5625, so landscape sizes such as 1280x720 and
     * 1920x1080 fail the ratio test. The fallback then picks 1920x1080, whose height differs from
     * 1920 by 840 versus 1200.
     */
    private Camera.Size chooseOptimalPreviewSize(List choices, int width, int height) {
        double aspectRatio = (double)width / height;
        if (choices == null) return null;

        Camera.Size size = null;
        double minDiff = Double.MAX_VALUE;

        // Prefer a size matching the aspect ratio with the closest height
        for (Object choice : choices) {
            Camera.Size s = (Camera.Size)choice;
            double choiceRatio = (double)s.width / s.height;
            // Sizes outside the 0.05 ratio tolerance are left to the fallback loop.
            if (Math.abs(choiceRatio - aspectRatio) > 0.05) continue;

            // The comparison is strict, so on a tie the earlier size in the list is kept.
            if (Math.abs(s.height - height) < minDiff) {
                minDiff = Math.abs(s.height - height);
                size = s;
            }
        }

        // Otherwise take the size with the closest height
        if (size == null) {
            minDiff = Double.MAX_VALUE;
            for (Object choice : choices) {
                Camera.Size s = (Camera.Size)choice;
                if (Math.abs(s.height - height) < minDiff) {
                    minDiff = Math.abs(s.height - height);
                    size = s;
                }
            }
        }
        return size;
    }

    /**
     * Applies previewSize, continuous-picture focus where supported, auto white balance, a picture
     * size and the display rotation, then starts the preview on the holder. Any exception is
     * logged and the preview stays off.
     */
    void startPreview(SurfaceHolder holder) {
        try {
            if (camera == null) camera = Camera.open();

            Camera.Parameters params = camera.getParameters();
            params.setPreviewSize(previewSize.width, previewSize.height);
            if (params.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE))
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            params.setWhiteBalance(Camera.Parameters.WHITE_BALANCE_AUTO);

            // use the first picture size, in reversed order, that is at least 640px on both sides
            List<Camera.Size> sizes = params.getSupportedPictureSizes();
            // After reversing, the loop meets sizes in the opposite order to the parameters' list.
            // If no size reaches 640 on both sides, the camera keeps its current picture size.
            Collections.reverse(sizes);

            for (Camera.Size s : sizes) {
                if (s.width >= 640 && s.height >= 640) {
                    params.setPictureSize(s.width, s.height);
                    break;
                }
            }

            camera.setParameters(params);
            // Rotates the preview by the angle getDisplayOrientation derives from the screen
            // rotation.
            camera.setDisplayOrientation(getDisplayOrientation());
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            Log.e("CameraSurfaceView", "Error: ", e);
        }
    }

    /**
     * Called by PictureSaveCallback after a capture; the context must be a BaseActivity for the
     * cast.
     */
    void showSaveResult(boolean result) {
        ((BaseActivity)getContext()).showToast(result ? R.string.save_success : R.string.save_error);
    }

    private boolean hasCamera() {
        return this.getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    /**
     * Stops and releases the camera, then clears the field so that startPreview opens it again.
     * The camera must be open when this is called.
     */
    final void releaseCamera() {
        camera.stopPreview();
        camera.release();
        camera = null;
    }

    /**
     * Maps the screen rotation to a preview rotation in degrees: ROTATION_0 gives 90, ROTATION_90
     * and ROTATION_180 give 0, ROTATION_270 gives 180, and any other value stays 0.
     */
    private int getDisplayOrientation() {
        int displayOrientation = 0;
        int rotation = ((WindowManager)this.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_0:
                displayOrientation = 90;
                break;
            case Surface.ROTATION_90:
                displayOrientation = 0;
                break;
            case Surface.ROTATION_180:
                displayOrientation = 0;
                break;
            case Surface.ROTATION_270:
                displayOrientation = 180;
                break;
        }
        return displayOrientation;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is the width times the preview's long/short side ratio, so it is never less
        // than the width. Example: width 1080 with a 1920x1080 preview gives 1920. Without a size
        // list, the previous previewSize is kept, and without any the view takes the given size.
        int width = resolveSize(this.getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = resolveSize(this.getSuggestedMinimumHeight(), heightMeasureSpec);
        // The size is chosen again on every measure pass, so a new measure spec can pick a
        // different preview size.
        if (supportedPreviewSizes != null) {
            previewSize = chooseOptimalPreviewSize(supportedPreviewSizes, width, height);
        }
        if (previewSize == null) {
            setMeasuredDimension(width, height);
            return;
        }

        float ratio;
        // Dividing the long side by the short one keeps the ratio at least 1 whichever way round
        // the camera reports the size; the int cast below truncates the height.
        if(previewSize.height >= previewSize.width) ratio = (float) previewSize.height / (float) previewSize.width;
        else ratio = (float) previewSize.width / (float) previewSize.height;

        setMeasuredDimension(width, (int) (width * ratio));
    }


}
