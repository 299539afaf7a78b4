/*
 * Opens ChangePasswordActivity through Navigator when its settings button is tapped, passing false
 * where the post-login navigation to DrawerActivity passes true.
 */
package com.quadalin.iplus.ui.activity;

import android.view.View;

import com.quadalin.iplus.manager.Navigator;

class SettingsChangePasswordListener implements View.OnClickListener {

	final SettingsActivity activity;

	SettingsChangePasswordListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Navigate to ChangePassword
		Navigator.getInstance().openClass(activity, ChangePasswordActivity.class, false);
	}
}
