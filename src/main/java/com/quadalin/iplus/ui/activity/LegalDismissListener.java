/*
 * Closes the legal dialog when its agree button is pressed, and holds the click listener that
 * built it.
 */
package com.quadalin.iplus.ui.activity;

import android.content.DialogInterface;

class LegalDismissListener implements DialogInterface.OnClickListener {
  final LegalClickListener owner;

  LegalDismissListener(LegalClickListener owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
