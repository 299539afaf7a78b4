/*
 * Loads the chat's messages into the list, with the input field and send button disabled from
 * start and re-enabled in onFinish whatever the outcome. A non-empty JSON array is parsed as
 * message feeds, handed to the adapter, and the list is scrolled to its last item.
 */
package com.quadalin.iplus.ui.activity;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.quadalin.iplus.manager.ApiResponseParser;
import com.quadalin.iplus.model.FeedCategory;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

class ChatMessagesHandler extends JsonHttpResponseHandler {
  final ChatActivity activity;

  ChatMessagesHandler(ChatActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onStart() {
    activity.inputField.setEnabled(false);
    activity.sendButton.setEnabled(false);
  }

  @Override
  public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {

  }

  @Override
  public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
    Log.d("Chat", "message response: " + response);

    // A null or empty array leaves the shown messages untouched.
    if (response != null && response.length() > 0) {
      // Parse the messages
      List messages = ApiResponseParser.getInstance().parseFeeds(response, FeedCategory.MESSAGES);

      // Update
      activity.messageAdapter.setMessages(messages);
      // For example 5 parsed messages scroll to position 4, the last entry.
      activity.messageList.scrollToPosition(messages.size() - 1);
    }
  }

  @Override
  public void onFinish() {
    super.onFinish();

    activity.inputField.setEnabled(true);
    activity.sendButton.setEnabled(true);
  }
}
