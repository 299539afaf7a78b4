/*
 * Accepts the terms dialog: stamps the agreement time on the local user, sends the acceptance with
 * a plain handler whose result is ignored, and opens the main screen at once without waiting for
 * that request.
 */
package com.quadalin.iplus.ui.activity;

import android.content.DialogInterface;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.quadalin.iplus.manager.ApiClient;
import com.quadalin.iplus.manager.Navigator;
import com.quadalin.iplus.model.User;

class LegalAgreeListener implements DialogInterface.OnClickListener {

	final UserResponseHandler handler;
	final User user;
	
	LegalAgreeListener(UserResponseHandler handler, User user) {
		this.handler = handler;
		this.user = user;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Set Agreement date
		user.setTermsAgreementNow();

		// Record new agreement date
		ApiClient.getInstance().acceptTerms(handler.activity, new JsonHttpResponseHandler());

		// Show the main activity
		Navigator.getInstance().openClass(handler.activity, DrawerActivity.class, true);
	}
}
