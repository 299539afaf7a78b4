package com.quadalin.iplus.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * The click shares the component; nothing is refreshed here.
 */
class ComponentRefreshClickListener implements OnClickListener {
  final ComponentActivity activity;

  ComponentRefreshClickListener(ComponentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // Share
    activity.shareComponent();
  }
}
