/*
 * Handles the current-user request from SplashActivity. A success stores the user in the session,
 * saves the avatar url, and either opens the main screen or first asks for terms acceptance in a
 * dialog. A failure drops the session and returns to login. The loggedIn flag separates a restored
 * session, shown over the splash logo, from a fresh login, which uses a progress dialog.
 */
package com.quadalin.iplus.ui.activity;

import android.app.AlertDialog;
import android.util.Log;
import android.webkit.WebView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.quadalin.iplus.R;
import com.quadalin.iplus.manager.Navigator;
import com.quadalin.iplus.manager.SessionManager;
import com.quadalin.iplus.manager.UserPreferences;
import com.quadalin.iplus.model.User;

import org.apache.http.Header;
import org.json.JSONObject;

class UserResponseHandler extends JsonHttpResponseHandler {

	final SplashActivity activity;
	
	UserResponseHandler(SplashActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onStart() {
		if (!activity.loggedIn) {
			activity.showProgress(R.string.generic_wait);
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject error) {
		Log.d("Splash", "user error: " + error);

		activity.showToast(R.string.generic_error);

		// Forget stored session and restart
		SessionManager.getInstance().logout(activity);
		// With a restored session nothing is showing yet, so the login form is animated in; after
		// a fresh login, a single back stack entry is popped.
		if (activity.loggedIn) {
			activity.showFragmentForStatus("fullscreen_user");
		} else if (activity.getFragmentManager().getBackStackEntryCount() == 1) {
			// Remove invitation screen and continue
			activity.getFragmentManager().popBackStack();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
		// A text body is handled like a JSON failure with no body.
		onFailure(statusCode, headers, throwable, (JSONObject) null);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		Log.d("Splash", "user success: " + response);

		// A null response does nothing and the current screen stays.
		if (response != null) {
			// Parse the user
			User user = new User(response);

			// Save current session
			SessionManager.getInstance().setUser(user);

			// Save user picture url
			UserPreferences.getInstance(activity).putString("user_picture", user.avatarSmallUrl);

			// Redirect to legal alert dialog if needed
			if (user.mustAcceptTerms) {
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle(activity.getString(R.string.legal_title));
				// The terms page is shown in a web view placed inside the dialog.
				WebView view = new WebView(activity);
				// Load the url
				view.loadUrl("https://app.example/legal");

				builder.setView(view);
				// Agree button listener
				builder.setPositiveButton(activity.getString(R.string.legal_agree),
						new LegalAgreeListener(this, user));
				// Cancel button listener
				builder.setNegativeButton(activity.getString(R.string.legal_cancel),
						new LegalCancelListener(this));

				// Show alert
				builder.show();
			} else {
				// Show the main activity
				Navigator.getInstance().openClass(activity, DrawerActivity.class, true);
			}
		}
	}

	@Override
	public void onFinish() {
		// Paired with onStart: only hides what that showed.
		if (!activity.loggedIn) {
			activity.hideProgress();
		}
	}
}
