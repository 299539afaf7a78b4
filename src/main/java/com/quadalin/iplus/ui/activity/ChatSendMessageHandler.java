package com.quadalin.iplus.ui.activity;

import android.util.Log;
import android.widget.TextView;

import com.d.a.a.q;

import org.apache.http.Header;
import org.json.JSONObject;

class ChatSendMessageHandler extends q {
  final ChatActivity activity;

  ChatSendMessageHandler(ChatActivity activity) {
    this.activity = activity;
  }

  /**
   * Input is disabled here and restored only in the last override below.
   */
  @Override
  public void a() {
    activity.inputField.setEnabled(false);
    activity.sendButton.setEnabled(false);
  }

  @Override
  public void a(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {
    Log.d("ChangePassword", "send message failure: " + errorResponse);
  }

  @Override
  public void a(int statusCode, Header[] headers, JSONObject errorResponse) {
    Log.d("ChangePassword", "send message response: " + errorResponse);
  }

  /**
   * Neither result overload touches the UI; this override clears and re-enables the input, then
   * reloads the messages.
   */
  @Override
  public void b() {
    super.b();

    activity.inputField.setText("", TextView.BufferType.EDITABLE);
    activity.inputField.setEnabled(true);
    activity.sendButton.setEnabled(true);

    activity.loadMessages();
  }
}
