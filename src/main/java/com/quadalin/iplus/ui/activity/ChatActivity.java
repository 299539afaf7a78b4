/*
 * Shows one offer's messages in a list and lets the user post new ones. onCreate reads the offer
 * id, wires the input and the list, then starts two requests: one for the offer details and one
 * for the messages. Each answer goes to its own handler, built once per activity. The activity
 * listens on the default EventBus only between onResume and onPause.
 */
package com.quadalin.iplus.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.quadalin.iplus.R;
import com.quadalin.iplus.event.ChatMessageEvent;
import com.quadalin.iplus.manager.ApiClient;
import com.quadalin.iplus.model.Offer;
import com.quadalin.iplus.ui.adapter.ChatAdapter;
import com.quadalin.iplus.util.IntentExtras;

import de.greenrobot.event.EventBus;

/**
 * The conversation about one offer, whose id comes in the offer bundle. While it is shown, a chat
 * push for this conversation reloads the messages.
 */
public class ChatActivity extends BaseActivity {

	EditText inputField;
	View sendButton;
	ChatAdapter messageAdapter;
	RecyclerView messageList;
	Offer conversation;

	/**
	 * Set in onCreate before any request, since every call below uses it.
	 */
	private String offerId;

	private JsonHttpResponseHandler offerHandler = new ChatOfferHandler(this);
	private JsonHttpResponseHandler messagesHandler = new ChatMessagesHandler(this);
	private JsonHttpResponseHandler sendHandler = new ChatSendMessageHandler(this);

	/**
	 * Switches the input and the send button together.
	 */
	void setInputEnabled(boolean enabled) {
		inputField.setEnabled(enabled);
		sendButton.setEnabled(enabled);
	}

	void sendMessage(String text) {
		ApiClient.getInstance().sendMessage(this, offerId, text, sendHandler);
	}

	void loadMessages() {
		ApiClient.getInstance().fetchMessages(this, offerId, messagesHandler);
	}

	/**
	 * Called by EventBus for each ChatMessageEvent; pushes for other conversations are ignored.
	 * offerId is the receiver of equals, so a null conversationId simply does not match.
	 */
	public void onEvent(ChatMessageEvent event) {
		if (offerId.equals(event.conversationId)) {
			loadMessages();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_chat);
		offerId = IntentExtras.getOfferKey(getIntent());

		inputField = (EditText) findViewById(R.id.chat_input);
		inputField.setOnEditorActionListener(new ChatEditorActionListener(this));
		sendButton = findViewById(R.id.chat_send);
		sendButton.setOnClickListener(new ChatSendClickListener(this));

		messageAdapter = new ChatAdapter(this);
		messageList = (RecyclerView) findViewById(R.id.chat_messages);
		messageList.setLayoutManager(new LinearLayoutManager(this));
		messageList.setAdapter(messageAdapter);

		ApiClient.getInstance().fetchOffer(this, offerId, offerHandler);
		loadMessages();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Registered here and removed in onPause, so pushes that arrive while paused cause no
		// reload. The two calls must stay paired, because EventBus throws when the same subscriber
		// is registered twice.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onPause() {
		// Unregistered before super.onPause, mirroring the order used in onResume.
		EventBus.getDefault().unregister(this);
		super.onPause();
	}
}
