/*
 * Handles the server's answer to an invitation lookup started by SplashActivity.requestInvitation,
 * and the activity's invited flag decides how. When the token came from an invitation link, the
 * splash logo is showing, so results go through showFragmentForStatus and its logo animation. When
 * the token came from a typed pin, a progress dialog covers the request and the result replaces
 * the visible form. A success writes the email into the activity's shared arguments bundle, which
 * the next fragment receives.
 */
package com.quadalin.iplus.ui.activity;

import android.support.v4.app.Fragment;
import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.quadalin.iplus.R;
import com.quadalin.iplus.ui.fragment.LoginFragment;
import com.quadalin.iplus.ui.fragment.SignUpFragment;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

class InvitationResponseHandler extends JsonHttpResponseHandler {
	
	final SplashActivity activity;
	
	InvitationResponseHandler(SplashActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onStart() {
		// A link-started lookup shows no progress dialog; onFinish applies the same test, so
		// showing and hiding stay paired.
		if (!activity.invited) {
			activity.showProgress(R.string.generic_wait);
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject error) {
		if (activity.invited) {
			activity.showFragmentForStatus("fullscreen_user");
		} else {
			int resId = R.string.generic_error;
			if (error != null) {
				JSONArray errors = error.optJSONArray("errors");
				// optString(0) yields an empty string when the array is empty, so the comparison
				// does not throw and the generic message stays.
				if (errors != null && errors.optString(0).equals("invalid invite token")) {
					resId = R.string.invitation_invalid;
				}
			}
			activity.showToast(resId);
		}
		Log.d("Splash", "invitation error: " + error + " code: " + statusCode);
		Log.d("Splash", "back stack: " + activity.getFragmentManager().getBackStackEntryCount());
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		Log.d("Splash", "invitation success: " + response + " code: " + statusCode);
		Log.d("Splash", "back stack: " + activity.getFragmentManager().getBackStackEntryCount());

		if (response != null) {
			Fragment fragment;

			// optString returns an empty string for a missing key, which matches no status and so
			// leads to the login screen.
			String status = response.optString("status");

			activity.arguments.putString("user_email", response.optString("email"));

			if (activity.invited) {
				activity.showFragmentForStatus(status);
			} else {
				// Pop back to login first
				activity.getFragmentManager().popBackStack();
				if (status.equals("new_iplus_user")) {
					// New user, so push sign up
					fragment = new SignUpFragment();
					fragment.setArguments(activity.arguments);

					// Push Sign up
					activity.showFragment(fragment, true);
				} else {
					// Existing user, so refresh login
					fragment = new LoginFragment();
					fragment.setArguments(activity.arguments);

					// Refresh login
					activity.showFragment(fragment, false);
				}
			}
		}

	}

	@Override
	public void onFinish() {
		if (!activity.invited) {
			activity.hideProgress();
		}
	}
}
