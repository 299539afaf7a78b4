/*
 * Opens AccountsActivity, whose web view links an Instagram account, through Navigator when its
 * settings button is tapped, passing false like the other settings navigation.
 */
package com.quadalin.iplus.ui.activity;

import android.view.View;

import com.quadalin.iplus.manager.Navigator;

class SettingsLinkedAccountsListener implements View.OnClickListener {

	final SettingsActivity activity;

	SettingsLinkedAccountsListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Navigate to linked accounts
		Navigator.getInstance().openClass(activity, AccountsActivity.class, false);
	}
}
