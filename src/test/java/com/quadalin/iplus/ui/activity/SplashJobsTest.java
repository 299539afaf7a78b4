/*
 * Covers the paths that begin at SplashActivity: starting with no token, a refused token or a
 * valid one, the terms prompt, the login form, invitation links and pins, sign up and password
 * reset. launch builds the activity through Robolectric with an optional intent, loginForm waits
 * until the login form replaces the logo screen, and token reads the stored auth token, which is
 * an empty string once signed out. Most checks wait on toasts or views because form changes and
 * server replies come after the click.
 */
package com.quadalin.iplus.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.widget.EditText;

import com.quadalin.iplus.AppTest;
import com.quadalin.iplus.R;
import com.quadalin.iplus.config.ApiEndpoints;
import com.quadalin.iplus.manager.SessionManager;
import com.quadalin.iplus.manager.UserPreferences;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * The jobs that start at the launcher: start, log in, invitation, sign up, reset password.
 */
public class SplashJobsTest extends AppTest {

    private static SplashActivity launch(Intent intent) {
        // setup runs create, start and resume, so the returned activity is already on screen.
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    private static void type(SplashActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String token() {
        // Read under the same key the tests set and clear; an empty string means no token is
        // stored.
        return UserPreferences.getInstance(context()).getString("user_auth_token");
    }

    private static SplashActivity loginForm() {
        // The form is absent at first, so its email field appearing marks the end of the logo
        // step.
        SplashActivity activity = launch(null);
        waitFor(() -> activity.findViewById(R.id.login_email) != null);
        return activity;
    }

    @Test
    public void startWithoutTokenShowsLoginFormAfterLogo() {
        SplashActivity activity = launch(null);
        // Right after launch the form is absent; once it appears, the logo has moved up, with a
        // translationY below zero.
        assertEquals(null, activity.findViewById(R.id.login_email));

        waitFor(() -> activity.findViewById(R.id.login_email) != null);
        assertTrue(activity.findViewById(R.id.splash_logo).getTranslationY() < 0);
    }

    @Test
    public void startWithRefusedTokenForgetsItAndShowsLoginForm() {
        // A token the server refuses makes start show the generic error and empty the stored
        // token.
        UserPreferences.getInstance(context()).putString("user_auth_token", "expired-token");

        SplashActivity activity = launch(null);

        waitFor(() -> activity.findViewById(R.id.login_email) != null);
        assertEquals(activity.getString(R.string.generic_error), toast());
        assertEquals("", token());
    }

    @Test
    public void startWithTokenOpensMainScreen() throws Exception {
        signIn("ana@example.com", "sunny2016");

        SplashActivity activity = launch(null);

        // A valid stored token skips the form, and the session holds user 1.
        assertEquals(DrawerActivity.class.getName(), started(activity).getComponent().getClassName());
        assertEquals("1", SessionManager.getInstance().getUser().id);
    }

    @Test
    public void termsMustBeAcceptedBeforeMainScreen() throws Exception {
        // This second user must accept the terms, so a dialog appears instead of the main screen.
        signIn("ben@example.com", "rainy2016");
        SplashActivity activity = launch(null);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();

        // Accepting opens the main screen at once, while the server later clears must_accept_terms
        // and stores a terms agreement value.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertEquals(DrawerActivity.class.getName(), started(activity).getComponent().getClassName());
        waitFor(() -> !record("users", "2").optBoolean("must_accept_terms"));
        assertFalse(record("users", "2").optString("iplus_terms_agreement").isEmpty());
    }

    @Test
    public void cancellingTermsLogsOutToSplash() throws Exception {
        signIn("ben@example.com", "rainy2016");
        SplashActivity activity = launch(null);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        // Cancelling logs out: the restart intent clears the task and the stored token is emptied.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        Intent next = started(activity);
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("", token());
    }

    @Test
    public void loginStoresTokenSubscribesChannelAndOpensMainScreen() {
        SplashActivity activity = loginForm();
        type(activity, R.id.login_email, "ana@example.com");
        type(activity, R.id.login_password, "sunny2016");

        activity.findViewById(R.id.login_button).performClick();

        // The main screen launch needs no wait, while the channel subscription reaches the server
        // afterwards.
        assertEquals(DrawerActivity.class.getName(), started(activity).getComponent().getClassName());
        assertFalse(token().isEmpty());
        waitFor(() -> server.data().optJSONArray("installations").toString().contains("\"user_1\""));
    }

    @Test
    public void loginFormRefusesBadInputAndShowsServerErrors() throws Exception {
        SplashActivity activity = loginForm();

        type(activity, R.id.login_email, "ana@example");
        // A malformed address is refused before any request, so its toast is asserted without
        // waiting.
        activity.findViewById(R.id.login_button).performClick();
        assertEquals(activity.getString(R.string.login_invalid_email), toast());

        // The keyboard's labelled action logs in as the button does
        type(activity, R.id.login_email, "ana@example.com");
        ((EditText) activity.findViewById(R.id.login_password)).onEditorAction(KeyEvent.KEYCODE_ENTER);
        // The password is still empty, so both the editor action and the button stop at the local
        // password check.
        assertEquals(activity.getString(R.string.login_invalid_password), toast());
        activity.findViewById(R.id.login_button).performClick();
        assertEquals(activity.getString(R.string.login_invalid_password), toast());

        type(activity, R.id.login_password, "wrong-password");
        activity.findViewById(R.id.login_button).performClick();
        // A wrong password and an unknown address reach the server and come back as separate
        // toasts, and neither stores a token.
        waitFor(() -> activity.getString(R.string.login_password_incorrect).equals(toast()));

        type(activity, R.id.login_email, "nobody@example.com");
        activity.findViewById(R.id.login_button).performClick();
        waitFor(() -> activity.getString(R.string.login_account_not_found).equals(toast()));
        assertEquals("", token());

        // A server refusing with no error code gets the generic message
        HttpServer refusing = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        refusing.createContext("/", exchange -> {
            byte[] body = "{\"errors\":[]}".getBytes(StandardCharsets.UTF_8);
            // A 422 status with an empty errors array gives no error code to map to a message.
            exchange.sendResponseHeaders(422, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        refusing.start();
        ApiEndpoints.setServer("http://localhost:" + refusing.getAddress().getPort() + "/");
        try {
            activity.findViewById(R.id.login_button).performClick();
            waitFor(() -> activity.getString(R.string.something_went_wrong).equals(toast()));
        } finally {
            ApiEndpoints.setServer(server.url());
            refusing.stop(0);
        }
    }

    @Test
    public void invitationLinkShowsSignUpWithEmail() {
        // A view intent carrying an invitation URI opens sign up with the invited email filled in.
        SplashActivity activity = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("iplus://invitation/WELCOME1")));

        waitFor(() -> activity.findViewById(R.id.sign_up_email) != null);
        assertEquals("new@example.com", text(activity, R.id.sign_up_email));
    }

    @Test
    public void invitationPinShowsLoginForExistingUserAndRefusesBadPin() {
        SplashActivity activity = loginForm();
        activity.findViewById(R.id.login_pin).performClick();
        waitFor(() -> activity.findViewById(R.id.invitation_pin) != null);

        // A pin the server does not know gives invitation_invalid and keeps the pin form.
        type(activity, R.id.invitation_pin, "NOPE");
        activity.findViewById(R.id.invitation_button).performClick();
        waitFor(() -> activity.getString(R.string.invitation_invalid).equals(toast()));

        type(activity, R.id.invitation_pin, "BEN2");
        activity.findViewById(R.id.invitation_button).performClick();
        // A pin for an existing account returns to the login form with that account's email filled
        // in.
        waitFor(() -> activity.findViewById(R.id.invitation_pin) == null);
        assertEquals("ben@example.com", text(activity, R.id.login_email));
    }

    @Test
    public void signUpCreatesAccountAndOpensMainScreen() {
        SplashActivity activity = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("iplus://invitation/WELCOME1")));
        waitFor(() -> activity.findViewById(R.id.sign_up_email) != null);
        type(activity, R.id.sign_up_first_name, "Nia");
        type(activity, R.id.sign_up_last_name, "Park");
        type(activity, R.id.sign_up_password, "fresh2016");
        type(activity, R.id.sign_up_password_confirmation, "fresh2016");

        // Sign up logs straight in: the main screen opens, a token is stored and the server's
        // users list gains the invited address.
        activity.findViewById(R.id.sign_up_button).performClick();

        assertEquals(DrawerActivity.class.getName(), started(activity).getComponent().getClassName());
        assertFalse(token().isEmpty());
        assertTrue(server.data().optJSONArray("users").toString().contains("new@example.com"));
    }

    @Test
    public void resetPasswordConfirmsValidEmailOnly() {
        SplashActivity activity = loginForm();
        activity.findViewById(R.id.login_forgot_password).performClick();
        waitFor(() -> activity.findViewById(R.id.reset_password_email) != null);

        // Reset applies the same email check and message as login.
        type(activity, R.id.reset_password_email, "ana at example");
        activity.findViewById(R.id.reset_password_button).performClick();
        assertEquals(activity.getString(R.string.login_invalid_email), toast());

        type(activity, R.id.reset_password_email, "ana@example.com");
        activity.findViewById(R.id.reset_password_button).performClick();
        // A valid address shows the confirmation toast and then returns to the login form.
        waitFor(() -> activity.getString(R.string.reset_password_confirm).equals(toast()));
        waitFor(() -> activity.findViewById(R.id.reset_password_email) == null);
        assertNotNull(activity.findViewById(R.id.login_email));
    }
}
