package com.quadalin.iplus.ui.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.quadalin.iplus.AppTest;
import com.quadalin.iplus.R;
import com.quadalin.iplus.ui.activity.UploadActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The upload screen's camera: the preview size it picks, and taking the picture to upload.
 */
public class CameraSurfaceViewTest extends AppTest {

    private Camera.Parameters parameters;

    @Before
    public void cameraWithThreePreviewSizes() throws Exception {
        signIn("ana@example.com", "sunny2016");
        shadowOf(context().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        Camera camera = Camera.open();
        parameters = camera.getParameters();
        // initSupportedPreviewSizes starts the shadow's list afresh, so only the three sizes added
        // below are offered.
        shadowOf(parameters).initSupportedPreviewSizes();
        shadowOf(parameters).addSupportedPreviewSize(1920, 1080);
        shadowOf(parameters).addSupportedPreviewSize(1280, 960);
        shadowOf(parameters).addSupportedPreviewSize(640, 480);
        camera.release();
    }

    private static CameraSurfaceView camera(UploadActivity activity) {
        // The view must be the first child of the preview container; any other layout order makes
        // this cast fail.
        return (CameraSurfaceView) ((ViewGroup) activity.findViewById(R.id.upload_preview_container)).getChildAt(0);
    }

    private static int measuredHeight(CameraSurfaceView view, int width, int height) {
        // Both dimensions are EXACTLY, yet the view reports its own height, and that height is
        // what the tests assert on.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        return view.getMeasuredHeight();
    }

    @Test
    public void previewTakesTheMatchingRatioWithNearestHeightElseTheNearestHeight() {
        CameraSurfaceView view = camera((UploadActivity) openComponent(0));

        // 4:3 matches 1280x960 and 640x480; 960 is nearer to 900 than 480
        assertEquals(1600, measuredHeight(view, 1200, 900));
        // startPreview applies the size chosen while measuring. The height above follows the
        // 1280x960 size turned upright: 1200 × 1280 / 960 = 1600, and the camera now previews 1280
        // wide.
        view.startPreview(view.getHolder());
        assertEquals(1280, shadowOf(view.camera.getParameters()).getPreviewWidth());
        // This camera can't focus continuously: its own mode stays
        assertEquals(Camera.Parameters.FOCUS_MODE_AUTO, view.camera.getParameters().getFocusMode());

        // No size is portrait: the nearest height to 1920 is 1080
        assertEquals(1920, measuredHeight(view, 1080, 1920));
        // The height is again the chosen size turned upright: 1080 × 1920 / 1080 = 1920.
        view.startPreview(view.getHolder());
        assertEquals(1920, shadowOf(view.camera.getParameters()).getPreviewWidth());
    }

    @Test
    public void withoutACameraThePreviewKeepsItsSpace() {
        // Clearing the feature after setup but before the screen opens leaves the view with no
        // camera, so it keeps the exact 900 it is given.
        shadowOf(context().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, false);
        CameraSurfaceView view = camera((UploadActivity) openComponent(0));

        assertEquals(900, measuredHeight(view, 1200, 900));
    }

    @Test
    public void takenPictureIsSavedAndUploaded() throws Exception {
        UploadActivity activity = (UploadActivity) openComponent(0);
        CameraSurfaceView view = camera(activity);

        // A click takes the picture; the toast and the enabled submit button show it was saved
        // before the form is sent.
        view.performClick();

        assertTrue(ShadowToast.showedToast(activity.getString(R.string.save_success)));
        assertTrue(activity.findViewById(R.id.upload_submit).isEnabled());
        ((EditText) activity.findViewById(R.id.upload_caption)).setText("Straight from the camera");
        activity.findViewById(R.id.upload_submit).performClick();
        // The upload ends asynchronously. waitFor polls until the server holds the file in
        // component 20's folder and that component's state is pendingReview, the state a file
        // submission sets.
        waitFor(() -> server.file("components/20/image.jpg") != null
                && record("components", "20").optString("state").equals("pendingReview"));
    }
}
