/*
 * Switches all three password fields of the change-password screen between shown and masked text
 * when the visibility toggle changes. Each field gets the text class combined with the
 * visible-password variation when checked, or with the password variation when unchecked.
 */
package com.quadalin.iplus.ui.activity;

import android.text.InputType;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

/** Listens to events when the visibility of the password is toggled. */
class PasswordVisibilityListener implements OnCheckedChangeListener {
  final ChangePasswordActivity activity;

  PasswordVisibilityListener(ChangePasswordActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // Input type is a bit set of class and variation, so both are ORed; the variation alone would
    // drop the text class.
    activity.currentPasswordField.setInputType(isChecked ?
            InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD :
            InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    activity.newPasswordField.setInputType(isChecked ?
            InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD :
            InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    activity.confirmPasswordField.setInputType(isChecked ?
            InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD :
            InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
  }
}
