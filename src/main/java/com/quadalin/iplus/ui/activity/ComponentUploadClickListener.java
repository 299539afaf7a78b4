/*
 * On click, starts the upload screen with a bundle holding the current component's id from
 * IntentExtras, calling the Navigator the same way as the upload button listener.
 */
package com.quadalin.iplus.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.quadalin.iplus.manager.Navigator;
import com.quadalin.iplus.util.IntentExtras;

class ComponentUploadClickListener implements OnClickListener {
  final ComponentActivity activity;

  ComponentUploadClickListener(ComponentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    Navigator.getInstance().openWithBundle(activity, UploadActivity.class, IntentExtras.createComponentBundle(activity.component.id), true);
  }
}
