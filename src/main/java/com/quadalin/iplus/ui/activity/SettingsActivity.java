/*
 * Settings screen that wires four buttons to listeners: logout, which clears the session and
 * returns to splash, and three that open the profile, password and linked accounts screens.
 */
package com.quadalin.iplus.ui.activity;

import android.os.Bundle;

import com.quadalin.iplus.R;

public class SettingsActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_settings);

		findViewById(R.id.settings_logout).setOnClickListener(new SettingsLogoutListener(this));

		findViewById(R.id.settings_editprofile_btn)
				.setOnClickListener(new SettingsEditProfileListener(this));

		findViewById(R.id.settings_changepassword_btn)
				.setOnClickListener(new SettingsChangePasswordListener(this));

		findViewById(R.id.settings_linkedaccounts_btn)
				.setOnClickListener(new SettingsLinkedAccountsListener(this));
	}
}
