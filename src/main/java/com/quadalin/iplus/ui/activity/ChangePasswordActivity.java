/*
 * Holds the three password fields and wires the show-password toggle and the change button to
 * helper listeners in this package. hasNumber and changePassword are package-visible so those
 * listeners can reach them. The server's answer goes to a PasswordChangeHandler.
 */
package com.quadalin.iplus.ui.activity;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.quadalin.iplus.R;
import com.quadalin.iplus.manager.ApiClient;

/** Lets the user change the password; ChangePasswordClickListener checks the fields first. */
public class ChangePasswordActivity extends BaseActivity {
  EditText currentPasswordField;
  EditText newPasswordField;
  EditText confirmPasswordField;

  String currentPassword;
  String newPassword;
  String confirmPassword;

  /**
   * Returns true at the first character Character.isDigit accepts, which includes non-ASCII
   * digits. An empty string gives false.
   */
  boolean hasNumber(String password) {
    for (char c : password.toCharArray()) {
      if (Character.isDigit(c)) {
        return true;
      }
    }
    return false;
  }

  void changePassword(String current, String password, String confirmation) {
    // A new handler is built for each request, bound to this activity.
    ApiClient.getInstance().changePassword(this, current, password, confirmation, new PasswordChangeHandler(this));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_change_password);

    currentPasswordField = (EditText) findViewById(R.id.changepassword_current);
    newPasswordField = (EditText) findViewById(R.id.changepassword_new);
    confirmPasswordField = (EditText) findViewById(R.id.changepassword_confirm);

    ((CompoundButton) findViewById(R.id.changepassword_show))
        .setOnCheckedChangeListener(new PasswordVisibilityListener(this));
    findViewById(R.id.changepassword_button).setOnClickListener(new ChangePasswordClickListener(this));
  }
}
