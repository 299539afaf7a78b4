/*
 * On click, opens the upload screen for the shown component, passing a bundle built from that
 * component's id and true as the Navigator's last argument.
 */
package com.quadalin.iplus.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.quadalin.iplus.manager.Navigator;
import com.quadalin.iplus.util.IntentExtras;

class ComponentUploadButtonListener implements OnClickListener {
  final ComponentActivity activity;

  ComponentUploadButtonListener(ComponentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    Navigator.getInstance().openWithBundle(activity, UploadActivity.class, IntentExtras.createComponentBundle(activity.component.id), true);
  }
}
