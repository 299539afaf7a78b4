/*
 * Handles the reply to posting one chat message, with the input field and send button locked from
 * start until finish. A failure logs the JSON error body and shows a generic error toast.
 */
package com.quadalin.iplus.ui.activity;

import android.util.Log;
import android.widget.TextView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.quadalin.iplus.R;

import org.apache.http.Header;
import org.json.JSONObject;

class ChatSendMessageHandler extends JsonHttpResponseHandler {
  final ChatActivity activity;

  ChatSendMessageHandler(ChatActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onStart() {
    activity.inputField.setEnabled(false);
    activity.sendButton.setEnabled(false);
  }

  @Override
  public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {
    Log.d("Chat", "send message failure: " + errorResponse);
    activity.showToast(R.string.generic_error);
  }

  @Override
  public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
    Log.d("Chat", "send message response: " + response);
    // EDITABLE keeps the field's text an editable buffer for typing the next message.
    activity.inputField.setText("", TextView.BufferType.EDITABLE);
  }

  /**
   * A sent message clears the input and a refused one stays in it; this override re-enables the
   * input, then reloads the messages.
   */
  @Override
  public void onFinish() {
    super.onFinish();

    activity.inputField.setEnabled(true);
    activity.sendButton.setEnabled(true);

    // Reloading after every send, whether it worked or not, keeps the list matching the server.
    activity.loadMessages();
  }
}
