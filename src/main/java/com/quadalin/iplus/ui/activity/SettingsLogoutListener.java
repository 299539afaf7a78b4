/*
 * Logs out from settings: SessionManager drops the stored session first, then the splash screen
 * opens through openClearTask, where, with no session to restore, the login form appears.
 */
package com.quadalin.iplus.ui.activity;

import android.view.View;

import com.quadalin.iplus.manager.Navigator;
import com.quadalin.iplus.manager.SessionManager;

class SettingsLogoutListener implements View.OnClickListener {
	
	final SettingsActivity activity;
	
	SettingsLogoutListener(SettingsActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void onClick(View view) {
        // Forget stored session and logout
        SessionManager.getInstance().logout(activity);

        // Navigate to splash
        Navigator.getInstance().openClearTask(activity, SplashActivity.class, true);
    }
}
