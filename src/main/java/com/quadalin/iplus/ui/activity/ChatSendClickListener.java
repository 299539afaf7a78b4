/*
 * Sends the chat input's current text through the activity's sendMessage when the send button is
 * clicked, the same path the keyboard send action takes.
 */
package com.quadalin.iplus.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;

/** Listens to click events on the send button. */
class ChatSendClickListener implements OnClickListener {
  final ChatActivity activity;

  ChatSendClickListener(ChatActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.sendMessage(activity.inputField.getText().toString());
  }
}
