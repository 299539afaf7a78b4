/*
 * Drives ChatActivity against the server's data and feeds push payloads straight into the
 * PushNotifications receiver, then reads the posted notification and its pending intent through
 * Robolectric shadows. The chat test sends through the button and the keyboard, checks that a
 * refused message stays typed, and checks that a push for the open chat reloads it without a
 * notification. The push test shows nothing is posted without a session, and with one the url
 * chooses the screen that opens.
 */
package com.quadalin.iplus.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.quadalin.iplus.AppTest;
import com.quadalin.iplus.R;
import com.quadalin.iplus.event.PushNotifications;
import com.quadalin.iplus.util.IntentExtras;

import org.json.JSONObject;
import org.junit.Test;

/**
 * The chat about an offer, and pushes received with and without a session.
 */
public class ChatAndPushJobsTest extends AppTest {

    /**
     * Builds the Parse push broadcast, with alert and url as JSON under the "com.parse.Data"
     * extra, and hands it to onReceive directly.
     */
    private static void push(String url) throws Exception {
        String data = new JSONObject().put("alert", "Hello from the brand").put("url", url).toString();
        new PushNotifications().onReceive(context(), new Intent("com.parse.push.intent.RECEIVE").putExtra("com.parse.Data", data));
    }

    private static Notification notification() {
        NotificationManager manager = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads the notification posted with id 0; later pushes in the test reuse that id, so this
        // returns the latest one, or null if none was posted.
        return shadowOf(manager).getNotification(0);
    }

    private static Intent target(Notification notification) {
        // The pending intent may carry a back stack; its last intent is the screen that opens.
        Intent[] intents = shadowOf(notification.contentIntent).getSavedIntents();
        return intents[intents.length - 1];
    }

    private static View message(RecyclerView list, int position) {
        // RecyclerView creates no row views until it is measured and laid out; a 4000 px tall area
        // makes every tested position exist, so findViewHolderForAdapterPosition does not return
        // null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void chatShowsMessagesByDaySendsAndReloadsOnPush() throws Exception {
        signIn("ana@example.com", "sunny2016");
        ChatActivity activity = start(ChatActivity.class, IntentExtras.createOfferBundle("11"));
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.chat_messages);
        // Waits for both the three messages and the title taken from the offer's campaign.
        waitFor(() -> list.getAdapter().getItemCount() == 3 && "City Bikes".contentEquals(activity.getTitle()));

        // The day header shows only where a new day starts: messages 0 and 1 share a day and
        // message 2 begins another.
        assertEquals(View.VISIBLE, message(list, 0).findViewById(R.id.item_chat_day).getVisibility());
        assertEquals(View.GONE, message(list, 1).findViewById(R.id.item_chat_day).getVisibility());
        assertEquals(View.VISIBLE, message(list, 2).findViewById(R.id.item_chat_day).getVisibility());
        // INVISIBLE hides the manager icon but keeps its space in the row.
        assertEquals(View.INVISIBLE, message(list, 1).findViewById(R.id.item_chat_icon_manager).getVisibility());

        EditText input = (EditText) activity.findViewById(R.id.chat_input);
        input.setText("See you at the park");
        activity.findViewById(R.id.chat_send).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        // A successful send clears the input and appends the message as the last row.
        assertEquals("", input.getText().toString());
        assertEquals("See you at the park", text(message(list, 3), R.id.item_chat_text));

        input.setText("Photo coming");
        // The keyboard's send action sends in the same way as the button.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor(() -> list.getAdapter().getItemCount() == 5);

        // A message the server refuses stays typed
        record("offers", "11").put("user_id", "2");
        // With the offer now belonging to user 2 the server refuses the message; user_id is set
        // back to 1 afterwards so later sends succeed.
        input.setText("Lost?");
        activity.findViewById(R.id.chat_send).performClick();
        waitFor(() -> activity.getString(R.string.generic_error).equals(toast()));
        assertEquals("Lost?", input.getText().toString());
        record("offers", "11").put("user_id", "1");

        // Adds a manager message on the server, so a push for this offer's messages while the chat
        // is open reloads the list to six rows and posts no notification.
        server.data().getJSONArray("messages").put(new JSONObject().put("id", "39").put("offer_id", "11")
                .put("sender", "manager").put("message_text", "Great!").put("created_at", "2016-06-16T08:00:00Z"));
        push("iplus://messages/11");
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        assertEquals(null, notification());
    }

    @Test
    public void pushesShowNotificationsThatOpenTheirScreenOnlyWithASession() throws Exception {
        push("iplus://offer/10");
        // Without a signed-in session the push is dropped and nothing is posted.
        assertEquals(null, notification());

        signIn("ana@example.com", "sunny2016");
        push("iplus://offer/10");
        Intent offer = target(notification());
        assertEquals(OfferActivity.class.getName(), offer.getComponent().getClassName());
        // The offer key comes from the last segment of the url path.
        assertEquals("10", IntentExtras.getOfferKey(offer));

        push("iplus://messages/11");
        Intent chat = target(notification());
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("11", IntentExtras.getOfferKey(chat));
        // The alert text is shown as the notification's big text.
        assertTrue(shadowOf(notification()).getBigText().toString().contains("Hello from the brand"));

        // A url outside the app's scheme falls back to opening SplashActivity.
        push("https://app.example/news");
        assertEquals(SplashActivity.class.getName(), target(notification()).getComponent().getClassName());
    }
}
