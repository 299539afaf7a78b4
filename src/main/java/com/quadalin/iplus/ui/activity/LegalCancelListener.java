/*
 * Declines the terms dialog: the stored session is discarded and the splash screen is reopened
 * through openClearTask, so the user has to sign in again.
 */
package com.quadalin.iplus.ui.activity;

import android.content.DialogInterface;

import com.quadalin.iplus.manager.Navigator;
import com.quadalin.iplus.manager.SessionManager;

class LegalCancelListener implements DialogInterface.OnClickListener {

	final UserResponseHandler handler;
	
	LegalCancelListener(UserResponseHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Forget stored session and return to splash
		SessionManager.getInstance().logout(handler.activity);
		Navigator.getInstance().openClearTask(handler.activity, SplashActivity.class, true);
	}
}
