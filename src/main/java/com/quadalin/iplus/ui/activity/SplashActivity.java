/*
 * Entry screen that picks one of three starts. A restored session fetches the user at once, an
 * invitation link starts an invitation lookup, and otherwise the login form appears after the
 * first layout. The loggedIn and invited flags and the arguments bundle are read by
 * UserResponseHandler and InvitationResponseHandler, which call back into showFragmentForStatus,
 * showFragment and fetchUser.
 */
package com.quadalin.iplus.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.quadalin.iplus.R;
import com.quadalin.iplus.manager.ApiClient;
import com.quadalin.iplus.manager.SessionManager;
import com.quadalin.iplus.ui.fragment.LoginFragment;
import com.quadalin.iplus.ui.fragment.SignUpFragment;
import com.quadalin.iplus.util.IntentExtras;

public class SplashActivity extends BaseActivity {

	ViewTreeObserver.OnGlobalLayoutListener layoutListener = new SplashLayoutListener(this);

	ImageView logoView;
	Bundle arguments;
	boolean loggedIn;
	boolean invited;

	private JsonHttpResponseHandler invitationHandler = new InvitationResponseHandler(this);
	private JsonHttpResponseHandler userHandler = new UserResponseHandler(this);

	final void showFragmentForStatus(String status) {
		// Moving by minus the current y slides the logo to the top of its parent, e.g. from y 600
		// to 0, over 1000 ms.
		logoView.animate().translationY(-logoView.getY()).setDuration(1000).withLayer();

		Fragment fragment;
		// Any status other than "new_iplus_user" gets the login form.
		if (status.equals("new_iplus_user")) {
			fragment = new SignUpFragment();
		} else if (status.equals("fullscreen_user")) {
			fragment = new LoginFragment();
		} else {
			fragment = new LoginFragment();
		}
		// arguments holds the invitation bundle, or null when none was requested; the fragment is
		// posted for 1200 ms, 200 ms after the slide ends.
		fragment.setArguments(arguments);

		// Show the fragment once the logo animation has finished
		new Handler().postDelayed(new ShowFragmentRunnable(this, fragment), 1200);
	}

	private void initViews() {
		setContentView(R.layout.activity_splash);

		logoView = (ImageView) findViewById(R.id.splash_logo);

		// Check if we're already logged in
		loggedIn = SessionManager.getInstance().restoreSession(this);

		if (loggedIn) {
			fetchUser();
		} else {
			// Check for invitation
			Intent intent = getIntent();
			if (intent != null) {
				// Check for invitation
				Uri invitationUri = intent.getData();
				if (invitationUri != null) {
					String url = invitationUri.toString();
					if (url.contains("iplus://invitation/")) {
						// Found link
						invited = true;
						// Extract the invitation token at the end of the url
						// path
						String token = invitationUri.getLastPathSegment();
						requestInvitation(token);
						return;
					}
				}
			}

			// Waiting for the first layout gives logoView a measured position before
			// showFragmentForStatus reads getY; the listener removes itself, so this runs once.
			logoView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
		}
	}

	public void showFragment(Fragment fragment, boolean addToBackStack) {
		// Create the fragment transaction with slide animation
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

		transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left,
				R.anim.enter_from_left, R.anim.exit_to_right).replace(R.id.splash_container, fragment);
		if (addToBackStack) {
			transaction.addToBackStack(fragment.getClass().getName());
		}
		transaction.commit();
	}

	public void requestInvitation(String invitation) {
		// The bundle is built before the request so InvitationResponseHandler can add the user's
		// email to it for the next fragment.
		arguments = IntentExtras.createPinBundle(invitation);

		// Request invitation data from the server
		ApiClient.getInstance().fetchInvitation(this, invitation, invitationHandler);
	}

	public void fetchUser() {
		ApiClient.getInstance().fetchUser(this, userHandler);
	}

	public void submitPin(String pin) {
		// A typed pin takes the same path as a link token but leaves invited unchanged, so after a
		// login-form start the handler shows a progress dialog and swaps the visible form.
		requestInvitation(pin);
	}

	/**
	 * The token is stored by now; the user is fetched and the main screen opens.
	 */
	public void onAuthenticated() {
		fetchUser();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initViews();
	}
}
