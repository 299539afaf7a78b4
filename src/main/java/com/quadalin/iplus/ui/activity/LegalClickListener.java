/*
 * On click, shows the legal text in a dialog: a WebView loading a fixed page is set as the
 * dialog's view under the legal title, with an agree button whose listener dismisses it.
 */
package com.quadalin.iplus.ui.activity;

import android.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;

import com.quadalin.iplus.R;

class LegalClickListener implements View.OnClickListener {
  final DrawerActivity activity;

  LegalClickListener(DrawerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    builder.setTitle(activity.getString(R.string.legal_title));

    WebView webView = new WebView(activity);
    webView.loadUrl("https://app.example/legal");
    builder.setView(webView);

    builder.setPositiveButton(activity.getString(R.string.legal_agree), new LegalDismissListener(this));

    builder.show();
  }
}
