/*
 * Loads the offer behind a chat: input is disabled at start, and a JSON object reply is parsed as
 * an OFFER feed into the activity's conversation, whose campaign name becomes the title before
 * input is enabled again.
 */
package com.quadalin.iplus.ui.activity;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.quadalin.iplus.manager.ApiResponseParser;
import com.quadalin.iplus.model.FeedCategory;
import com.quadalin.iplus.model.Offer;

import org.apache.http.Header;
import org.json.JSONObject;

class ChatOfferHandler extends JsonHttpResponseHandler {
  final ChatActivity activity;

  ChatOfferHandler(ChatActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onStart() {
    activity.setInputEnabled(false);
  }

  @Override
  public void onFailure(int statusCode, Header[] headers, String responseString, Throwable e) {
    // A failure only logs, so input stays disabled.
    Log.d("Chat", "offer data failure: " + responseString + " code: " + statusCode);
  }

  @Override
  public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
    Log.d("Chat", "offer data success: " + response + " code: " + statusCode);
    // If parsing gives null, the title is left as it was and input stays disabled.
    activity.conversation = (Offer) ApiResponseParser.getInstance().parse(response, FeedCategory.OFFER);

    // Set the title and enable the fields
    if (activity.conversation != null) {
      activity.setTitle(activity.conversation.campaignName);
      activity.setInputEnabled(true);
    }
  }
}
