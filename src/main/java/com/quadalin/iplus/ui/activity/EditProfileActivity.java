/*
 * Fills the text fields and a gender spinner from the session user, then passes the user and all
 * those views to SaveProfileClickListener. It also requests the connected accounts, whose answer
 * goes to EditProfileTokenHandler.
 */
package com.quadalin.iplus.ui.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.quadalin.iplus.R;
import com.quadalin.iplus.manager.ApiClient;
import com.quadalin.iplus.manager.SessionManager;
import com.quadalin.iplus.model.User;

import java.util.Arrays;

/** Edits the session user's profile; SaveProfileClickListener sends it. */
public class EditProfileActivity extends BaseActivity {

  /**
   * Sets the text and returns the view, so onCreate can keep it for the save listener.
   */
  private TextView showField(int id, String text) {
    TextView field = (TextView) findViewById(id);
    field.setText(text);
    return field;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_edit_profile);
    User user = SessionManager.getInstance().getUser();

    TextView firstNameView = showField(R.id.editprofile_firstname, user.firstName);
    TextView lastNameView = showField(R.id.editprofile_lastname, user.lastName);
    TextView bioView = showField(R.id.editprofile_bio, user.bio);
    TextView locationView = showField(R.id.editprofile_location, user.location);

    // The labels and genderValues are in the same order; an unknown gender selects the first
    Spinner genderSpinner = (Spinner) findViewById(R.id.editprofile_gender);
    genderSpinner.setAdapter(ArrayAdapter.createFromResource(this, R.array.genderLabels, android.R.layout.simple_spinner_item));
    // indexOf gives -1 when the gender is missing from genderValues, null included. For example,
    // if the values were "male" and "female", a gender of "female" would select position 1.
    int gender = Arrays.asList(getResources().getStringArray(R.array.genderValues)).indexOf(user.gender);
    genderSpinner.setSelection(Math.max(gender, 0));

    findViewById(R.id.editprofile_save).setOnClickListener(new SaveProfileClickListener(this, user,
        firstNameView, lastNameView, genderSpinner, bioView, locationView));

    // A fresh handler receives the connected accounts for this screen.
    ApiClient.getInstance().fetchProviders(this, new EditProfileTokenHandler(this));
  }
}
