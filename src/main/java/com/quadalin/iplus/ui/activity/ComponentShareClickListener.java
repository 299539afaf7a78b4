/*
 * Sends a click to ComponentActivity.shareComponent, which offers the component's submission URL
 * to a share chooser.
 */
package com.quadalin.iplus.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;

class ComponentShareClickListener implements OnClickListener {
  final ComponentActivity activity;

  ComponentShareClickListener(ComponentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // Share
    activity.shareComponent();
  }
}
