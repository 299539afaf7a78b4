/*
 * Opens SettingsActivity from the profile screen's edit button, using whatever activity the
 * fragment is attached to when the click arrives.
 */
package com.quadalin.iplus.ui.fragment;

import android.view.View;

import com.quadalin.iplus.manager.Navigator;
import com.quadalin.iplus.ui.activity.SettingsActivity;

class EditProfileClickListener implements View.OnClickListener {

	final ProfileFragment fragment;

	EditProfileClickListener(ProfileFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		Navigator.getInstance().openClass(fragment.getActivity(), SettingsActivity.class, false);
	}
}
