/*
 * Click listener built with the edit-profile screen it belongs to, whose onClick takes no action.
 */
package com.quadalin.iplus.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;

class EditProfileClickListener implements OnClickListener {
  final EditProfileActivity activity;

  EditProfileClickListener(EditProfileActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
  }
}
