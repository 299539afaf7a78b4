/*
 * Saves the edit-profile form on click: the five field values are copied into the given User, a
 * saving toast is shown, and the API client's updateUser runs with a handler that reports the
 * result and reads the reply into the same User.
 */
package com.quadalin.iplus.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.quadalin.iplus.R;
import com.quadalin.iplus.manager.ApiClient;
import com.quadalin.iplus.model.User;

class SaveProfileClickListener implements OnClickListener {
  final EditProfileActivity activity;
  /**
   * Edited in place; the save handler reads the server reply into this same object.
   */
  final User profile;

  final TextView firstNameView;
  final TextView lastNameView;
  final Spinner genderSpinner;
  final TextView bioView;
  final TextView locationView;

  SaveProfileClickListener(EditProfileActivity activity, User profile, TextView firstNameView, TextView lastNameView, Spinner genderSpinner, TextView bioView, TextView locationView) {
    this.activity = activity;
    this.profile = profile;
    this.firstNameView = firstNameView;
    this.lastNameView = lastNameView;
    this.genderSpinner = genderSpinner;
    this.bioView = bioView;
    this.locationView = locationView;
  }

  @Override
  public void onClick(View view) {
    // Save the field values
    profile.firstName = firstNameView.getText().toString();
    profile.lastName = lastNameView.getText().toString();
    // Gender comes from the genderValues array at the spinner's selected index, so that array must
    // line up with the spinner's entries; position 2 stores the third value.
    profile.gender = activity.getResources().getStringArray(R.array.genderValues)[genderSpinner.getSelectedItemPosition()];
    profile.bio = bioView.getText().toString();
    profile.location = locationView.getText().toString();

    // Save the profile
    Toast.makeText(activity, activity.getString(R.string.editprofile_saving), Toast.LENGTH_SHORT).show();
    ApiClient.getInstance().updateUser(activity, new SaveProfileHandler(this));
  }
}
