/*
 * Sends the chat input's text through the activity's sendMessage when the keyboard's send action
 * fires.
 */
package com.quadalin.iplus.ui.activity;

import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/** Listens to keyboard events for sending messages. */
class ChatEditorActionListener implements TextView.OnEditorActionListener {
  final ChatActivity activity;

  ChatEditorActionListener(ChatActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
    Log.d("Chat", "onEditorAction");

    boolean result = false;

    if (actionId == EditorInfo.IME_ACTION_SEND) {
      activity.sendMessage(v.getText().toString());
      // True marks the send action as consumed; any other action returns false and is left to
      // default handling.
      result = true;
    }

    return result;
  }
}
