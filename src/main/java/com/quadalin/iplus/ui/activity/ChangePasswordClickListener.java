/*
 * On a click, copies the three password fields of the change-password screen into the activity and
 * checks them in order: any blank field, any field under 8 characters, new and confirm not equal,
 * then the new password against the activity's hasNumber. Each failed check shows a long toast;
 * only a password passing all of them reaches changePassword, and one for which hasNumber is false
 * gets the length message.
 */
package com.quadalin.iplus.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.quadalin.iplus.R;

/** Listens to click events on the change password button. */
class ChangePasswordClickListener implements OnClickListener {
  final ChangePasswordActivity activity;

  ChangePasswordClickListener(ChangePasswordActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.currentPassword = activity.currentPasswordField.getText().toString();
    activity.newPassword = activity.newPasswordField.getText().toString();
    activity.confirmPassword = activity.confirmPasswordField.getText().toString();

    // Blank is tested before length, so an empty field gets the blank message rather than the
    // length one.
    if (activity.currentPassword.length() == 0 || activity.newPassword.length() == 0 || activity.confirmPassword.length() == 0) {
      Toast.makeText(activity, activity.getString(R.string.changepassword_errorblankpass), Toast.LENGTH_LONG).show();
    } else if (activity.currentPassword.length() < 8 || activity.newPassword.length() < 8 || activity.confirmPassword.length() < 8) {
      Toast.makeText(activity, activity.getString(R.string.changepassword_errorpasswordlength), Toast.LENGTH_LONG).show();
    } else if (!activity.newPassword.equals(activity.confirmPassword)) {
      Toast.makeText(activity, activity.getString(R.string.changepassword_errorpasswordmatch), Toast.LENGTH_LONG).show();
    } else if (activity.hasNumber(activity.newPassword)) {
      // Submit the password change
      activity.changePassword(activity.currentPassword, activity.newPassword, activity.confirmPassword);
    } else {
      Toast.makeText(activity, activity.getString(R.string.changepassword_errorpasswordlength), Toast.LENGTH_LONG).show();
    }
  }
}
