/*
 * On click from the component screen, opens AccountsActivity when the session user's hasInstagram
 * is false, otherwise starts InstagramActivity for a result with request code 3000.
 */
package com.quadalin.iplus.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.quadalin.iplus.manager.Navigator;
import com.quadalin.iplus.manager.SessionManager;

class ComponentAccountsClickListener implements OnClickListener {
  final ComponentActivity activity;

  ComponentAccountsClickListener(ComponentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if (!SessionManager.getInstance().getUser().hasInstagram()) {
      Navigator.getInstance().openClass(activity, AccountsActivity.class, false);
    } else {
      Navigator.getInstance().openForResult(activity, InstagramActivity.class, 3000, false);
    }
  }
}
