/*
 * Exercises the settings screens, with a sign-in before each test. The menu buttons each launch
 * their own screen, the profile editor writes its fields to the server's user record and to the
 * session, the password form checks its rules locally before sending, and logout clears the stored
 * token and restarts at the splash screen. Results are read from launched intents, toasts and
 * server records, with waits wherever a server reply must arrive first.
 */
package com.quadalin.iplus.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.InputType;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.quadalin.iplus.AppTest;
import com.quadalin.iplus.R;
import com.quadalin.iplus.manager.Navigator;
import com.quadalin.iplus.manager.SessionManager;
import com.quadalin.iplus.manager.UserPreferences;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

/**
 * Settings: its screens, editing the profile, changing the password and logging out.
 */
public class SettingsJobsTest extends AppTest {

    @Before
    public void signInAna() throws Exception {
        signIn("ana@example.com", "sunny2016");
    }

    /**
     * Fills all three password fields and submits, so each call below is one full attempt whose
     * outcome shows as a toast.
     */
    private static void type(ChangePasswordActivity activity, String current, String password, String confirmation) {
        ((EditText) activity.findViewById(R.id.changepassword_current)).setText(current);
        ((EditText) activity.findViewById(R.id.changepassword_new)).setText(password);
        ((EditText) activity.findViewById(R.id.changepassword_confirm)).setText(confirmation);
        activity.findViewById(R.id.changepassword_button).performClick();
    }

    @Test
    public void settingsOpensItsScreens() {
        SettingsActivity activity = start(SettingsActivity.class, null);
        // The two arrays pair by index: keep them the same length and in the same order.
        int[] buttons = {R.id.settings_editprofile_btn, R.id.settings_changepassword_btn, R.id.settings_linkedaccounts_btn};
        Class<?>[] screens = {EditProfileActivity.class, ChangePasswordActivity.class, AccountsActivity.class};

        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), started(activity).getComponent().getClassName());
            // Reset after each click so the next started read belongs only to the next button.
            Navigator.getInstance().clearContext(activity);
        }
    }

    @Test
    public void editProfileSavesTheFields() {
        EditProfileActivity activity = start(EditProfileActivity.class, null);
        assertEquals("Lisbon", text(activity, R.id.editprofile_location));
        Spinner gender = (Spinner) activity.findViewById(R.id.editprofile_gender);
        // Position 1 reflects the user's stored gender; position 0, picked below, saves as an
        // empty string.
        assertEquals(1, gender.getSelectedItemPosition());

        ((EditText) activity.findViewById(R.id.editprofile_firstname)).setText("Anna");
        ((EditText) activity.findViewById(R.id.editprofile_lastname)).setText("Lima Costa");
        ((EditText) activity.findViewById(R.id.editprofile_bio)).setText("Bikes and beaches");
        ((EditText) activity.findViewById(R.id.editprofile_location)).setText("Porto");
        gender.setSelection(0);
        activity.findViewById(R.id.editprofile_save).performClick();

        // Saving is asynchronous; once the success toast shows, both the server's user 1 and the
        // session user must hold the new values.
        waitFor(() -> activity.getString(R.string.editprofile_savesuccess).equals(toast()));
        JSONObject user = record("users", "1");
        assertEquals("Anna", user.optString("first_name"));
        assertEquals("Lima Costa", user.optString("last_name"));
        assertEquals("", user.optString("gender"));
        assertEquals("Bikes and beaches", user.optJSONObject("profile").optString("bio"));
        assertEquals("Porto", SessionManager.getInstance().getUser().location);
    }

    @Test
    public void changePasswordChecksEachRuleThenSends() {
        ChangePasswordActivity activity = start(ChangePasswordActivity.class, null);

        // These four checks are asserted without waiting, so they run locally: blank,
        // six-character, mismatched, then a nine-letter password with no digits, which also gets
        // the length message.
        type(activity, "sunny2016", "", "");
        assertEquals(activity.getString(R.string.changepassword_errorblankpass), toast());
        type(activity, "sunny2016", "short1", "short1");
        assertEquals(activity.getString(R.string.changepassword_errorpasswordlength), toast());
        type(activity, "sunny2016", "longer2016", "longer2017");
        assertEquals(activity.getString(R.string.changepassword_errorpasswordmatch), toast());
        type(activity, "sunny2016", "nonumbers", "nonumbers");
        assertEquals(activity.getString(R.string.changepassword_errorpasswordlength), toast());

        // A wrong current password reaches the server and returns the error toast; only the right
        // one stores the new password.
        type(activity, "wrong2016", "longer2016", "longer2016");
        waitFor(() -> activity.getString(R.string.changepassword_errormessage).equals(toast()));
        type(activity, "sunny2016", "longer2016", "longer2016");
        waitFor(() -> activity.getString(R.string.changepassword_successmessage).equals(toast()));
        assertEquals("longer2016", record("users", "1").optString("password"));

        ((CheckBox) activity.findViewById(R.id.changepassword_show)).setChecked(true);
        // Ticking show turns the new-password field into visible text input: text class with the
        // visible-password variation.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
                ((EditText) activity.findViewById(R.id.changepassword_new)).getInputType());
    }

    @Test
    public void logoutClearsTokenUnsubscribesAndRestartsAtSplash() {
        // Signing in subscribes the user channel in the background, so the test waits for user_1
        // in the installations list before logging out.
        waitFor(() -> server.data().optJSONArray("installations").toString().contains("\"user_1\""));
        SettingsActivity activity = start(SettingsActivity.class, null);

        activity.findViewById(R.id.settings_logout).performClick();

        Intent splash = started(activity);
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK drops the settings screen and everything below it from the
        // task, and the settings activity itself is finishing.
        assertTrue((splash.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(activity.isFinishing());
        assertEquals("", UserPreferences.getInstance(activity).getString("user_auth_token"));
        // Only the user channel is removed: the installations list is not left empty.
        waitFor(() -> !server.data().optJSONArray("installations").toString().contains("\"user_1\""));
        assertFalse(server.data().optJSONArray("installations").length() == 0);
    }
}
