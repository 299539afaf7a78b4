/*
 * Drives the component flows end to end against the server: the component screen, picture uploads,
 * choosing an Instagram post and linking an Instagram account. openComponent(1) yields a
 * ComponentActivity and openComponent(0) an UploadActivity. Navigator drops a second launch from a
 * screen until that screen is released, so the tests call clearContext between launches, and
 * returnResult does this after each result. Each check reads started intents from Robolectric
 * shadows and reads the server's records or stored files after the app has acted.
 */
package com.quadalin.iplus.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.quadalin.iplus.AppTest;
import com.quadalin.iplus.R;
import com.quadalin.iplus.config.ApiEndpoints;
import com.quadalin.iplus.manager.Navigator;
import com.quadalin.iplus.manager.SessionManager;
import com.quadalin.iplus.util.FileUtil;
import com.quadalin.iplus.util.IntentExtras;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * The jobs around an offer's components: the component screen, uploads, Instagram posts and
 * linking an Instagram account.
 */
public class ComponentJobsTest extends AppTest {

    /**
     * A launch for result is recorded both as a result request and as a started activity; popping
     * both keeps a later started() call from seeing this intent again.
     */
    private static Intent startedForResult(Activity activity, int requestCode) {
        ShadowActivity.IntentForResult result = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(requestCode, result.requestCode);
        assertEquals(result.intent, shadowOf(activity).getNextStartedActivity());
        return result.intent;
    }

    /**
     * The picked result arrives, then the screen resumes, which lets Navigator launch from it.
     */
    private static void returnResult(Activity activity, Intent request, int resultCode, Intent data) {
        shadowOf(activity).receiveResult(request, resultCode, data);
        // Mirrors the screen resuming after a result, which is what releases it for the next
        // Navigator launch.
        Navigator.getInstance().clearContext(activity);
    }

    @Test
    public void componentShowsStateSubmissionAndSubmitsThePickedPost() {
        signIn();
        ComponentActivity activity = (ComponentActivity) openComponent(1);

        assertEquals(activity.getString(R.string.component_publish), text(activity, R.id.component_state));
        assertEquals(activity.getString(R.string.component_publish_info), text(activity, R.id.component_info));
        assertEquals("Picnic time!", text(activity, R.id.component_caption));
        assertEquals("Lovely, please publish it.", text(activity, R.id.component_response));
        // The picture loads asynchronously and is set as the view's background once it arrives.
        waitFor(() -> activity.findViewById(R.id.component_picture).getBackground() != null);

        // Without a linked account the next step links one; the main screen fetches the accounts
        activity.findViewById(R.id.component_next).performClick();
        // With no linked account, the next step opens AccountsActivity.
        assertEquals(AccountsActivity.class.getName(), started(activity).getComponent().getClassName());
        // Opening the main screen fetches the user's connected accounts, which gives the user an
        // Instagram account.
        start(DrawerActivity.class, null);
        waitFor(() -> SessionManager.getInstance().getUser().hasInstagram());
        Navigator.getInstance().clearContext(activity);

        activity.findViewById(R.id.component_next).performClick();
        // Picking a post uses request code 3000; InstagramActivity answers with result code 3001
        // and a "link" extra, as the grid test shows.
        Intent pick = startedForResult(activity, 3000);
        assertEquals(InstagramActivity.class.getName(), pick.getComponent().getClassName());
        returnResult(activity, pick, 3001, new Intent().putExtra("link", "https://instagram.example/p/ana2"));

        // After submitting the link, the component is reopened and the server record holds the
        // link with state pendingPublicReview.
        Intent reopened = started(activity);
        assertEquals("21", IntentExtras.getComponentKey(reopened));
        assertEquals("https://instagram.example/p/ana2", record("components", "21").optString("submission_url"));
        assertEquals("pendingPublicReview", record("components", "21").optString("state"));
        assertEquals(activity.getString(R.string.upload_success), toast());
    }

    @Test
    public void componentOpensUploadPaymentsAndShare() {
        signIn();
        ComponentActivity activity = (ComponentActivity) openComponent(1);

        activity.findViewById(R.id.component_share).performClick();
        // Sharing goes through a chooser whose EXTRA_INTENT carries the actual share intent, with
        // the picture url as its text.
        Intent share = started(activity).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("images/picnic.png"));

        Navigator.getInstance().clearContext(activity);
        activity.findViewById(R.id.component_payments).performClick();
        Intent payments = started(activity);
        assertEquals(PaymentsActivity.class.getName(), payments.getComponent().getClassName());
        PaymentsActivity paymentsActivity = Robolectric.buildActivity(PaymentsActivity.class, payments).setup().get();
        // The payments screen shows the server's total for this component, formatted as "$230.00".
        waitFor(() -> text(paymentsActivity, R.id.payments_amount).equals("$230.00"));

        Navigator.getInstance().clearContext(activity);
        activity.findViewById(R.id.component_submission).performClick();
        assertEquals("21", IntentExtras.getComponentKey(started(activity)));
        // The submission button reopens the same component and finishes the current screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void uploadSendsPickedPictureAndCaptionThenReopensComponent() throws Exception {
        signIn();
        // The package manager reports a camera for this test.
        shadowOf(context().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        UploadActivity activity = (UploadActivity) openComponent(0);
        assertTrue(text(activity, R.id.upload_info).contains("photo of your ride"));

        activity.findViewById(R.id.upload_gallery).performClick();
        // The gallery pick uses request code 2000 with ACTION_PICK.
        Intent pick = startedForResult(activity, 2000);
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        File picture = new File(activity.getCacheDir(), "ride.jpg");
        byte[] bytes = {1, 2, 3, 4, 5};
        FileUtil.writeBytes(picture, bytes);
        Uri uri = Uri.parse("content://picker/images/7");
        // Registers a cursor for the picked uri so the screen can resolve it to the real file's
        // path through the DATA column.
        shadowOf(activity.getContentResolver()).setCursor(uri, new PathCursor(picture.getPath()));
        returnResult(activity, pick, Activity.RESULT_OK, new Intent().setData(uri));
        // Submit becomes enabled once the picked picture has been resolved.
        assertTrue(activity.findViewById(R.id.upload_submit).isEnabled());

        ((EditText) activity.findViewById(R.id.upload_caption)).setText("Riding by the river");
        activity.findViewById(R.id.upload_submit).performClick();

        assertEquals("20", IntentExtras.getComponentKey(started(activity)));
        // The server stored exactly the written bytes under the component's folder, so the file
        // was sent unchanged.
        assertArrayEquals(bytes, server.file("components/20/ride.jpg"));
        assertEquals("Riding by the river", record("components", "20").optString("submission_text"));
        assertEquals("pendingReview", record("components", "20").optString("state"));
        assertEquals(activity.getString(R.string.upload_success), toast());
    }

    @Test
    public void uploadReportsAFailedRequest() throws Exception {
        signIn();
        shadowOf(context().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        UploadActivity activity = (UploadActivity) openComponent(0);

        // A picker whose provider gives no cursor
        activity.findViewById(R.id.upload_gallery).performClick();
        // No cursor is registered for this uri, so resolving it fails with the generic error and
        // submit stays disabled.
        returnResult(activity, startedForResult(activity, 2000), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://picker/images/8")));
        assertEquals(activity.getString(R.string.generic_error), toast());
        assertFalse(activity.findViewById(R.id.upload_submit).isEnabled());

        // Moving the component to offer 13 makes the server reject the upload; submit is
        // force-enabled so the request is still sent.
        record("components", "20").put("offer_id", "13");

        activity.findViewById(R.id.upload_submit).setEnabled(true);
        activity.findViewById(R.id.upload_submit).performClick();

        waitFor(() -> activity.getString(R.string.upload_error).equals(toast()));
        // A failed upload shows the upload error and opens no screen.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void instagramGridReturnsTheTappedPost() {
        signIn();
        start(DrawerActivity.class, null);
        // The grid needs the linked Instagram account, which the main screen fetches.
        waitFor(() -> SessionManager.getInstance().getUser().hasInstagram());
        InstagramActivity activity = start(InstagramActivity.class, null);
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.instagram_media);
        waitFor(() -> grid.getAdapter().getItemCount() == 2);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 2000);

        // Tapping the second post returns its link.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();

        assertTrue(activity.isFinishing());
        // Finishes with result code 3001 and the tapped post's link in the "link" extra.
        assertEquals(3001, shadowOf(activity).getResultCode());
        assertEquals("https://instagram.example/p/ana2", shadowOf(activity).getResultIntent().getStringExtra("link"));
    }

    @Test
    public void instagramSignInCallbackLinksTheAccount() throws Exception {
        // This user starts with no linked Instagram account.
        signIn("ben@example.com", "rainy2016");
        AccountsActivity activity = start(AccountsActivity.class, null);
        WebView webView = (WebView) activity.findViewById(R.id.accounts_webview);
        assertEquals(ApiEndpoints.instagramAuthorizeUrl(), shadowOf(webView).getLastLoadedUrl());

        // The server rejects this code, so the screen shows the generic error and dismisses its
        // progress dialog.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView,
                "http://stage.app.example/auth/instagram/callback?code=USED-CODE");
        waitFor(() -> activity.getString(R.string.generic_error).equals(toast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // A valid code links the account, updates the session's user and the server record, and
        // finishes the screen.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView,
                "http://stage.app.example/auth/instagram/callback?code=CODE-BEN&state=settings");

        waitFor(activity::isFinishing);
        assertEquals("ben.daily", SessionManager.getInstance().getUser().getInstagramUsername());
        assertTrue(record("users", "2").getJSONArray("connected_accounts").toString().contains("ben.daily"));
    }

    /**
     * Wraps the checked exception in AssertionError so tests that declare no exceptions can call
     * it.
     */
    private static void signIn() {
        try {
            AppTest.signIn("ana@example.com", "sunny2016");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * What the media store answers for a picked picture: its file path.
     */
    private static class PathCursor extends BaseCursor {
        /**
         * The file path returned for the DATA column.
         */
        private final String path;

        PathCursor(String path) {
            this.path = path;
        }

        @Override
        public boolean moveToFirst() {
            // Reports one row, which is always present.
            return true;
        }

        @Override
        public int getColumnIndex(String column) {
            // Fails the test if the screen asks for any column other than the media DATA path.
            assertEquals(MediaStore.Images.Media.DATA, column);
            return 0;
        }

        @Override
        public String getString(int column) {
            return path;
        }

        /**
         * Holds no resources, so there is nothing to release.
         */
        @Override
        public void close() {
        }
    }
}
