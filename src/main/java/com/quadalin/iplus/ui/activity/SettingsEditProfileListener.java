/*
 * Opens EditProfileActivity through Navigator when its settings button is tapped, with the same
 * false flag as the other settings navigation listeners.
 */
package com.quadalin.iplus.ui.activity;

import android.view.View;

import com.quadalin.iplus.manager.Navigator;

class SettingsEditProfileListener implements View.OnClickListener {

	final SettingsActivity activity;

	SettingsEditProfileListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Navigate to EditProfile
		Navigator.getInstance().openClass(activity, EditProfileActivity.class, false);
	}
}
