/*
 * On click, opens the payments screen from the component screen through the Navigator, with false
 * as the last argument and no bundle or result code.
 */
package com.quadalin.iplus.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.quadalin.iplus.manager.Navigator;

class ComponentPaymentsClickListener implements OnClickListener {
  final ComponentActivity activity;

  ComponentPaymentsClickListener(ComponentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    Navigator.getInstance().openClass(activity, PaymentsActivity.class, false);
  }
}
