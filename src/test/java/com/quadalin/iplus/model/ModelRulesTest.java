/*
 * Pins the model rules. API names map to enum values only on an exact, case-sensitive match and
 * otherwise fall back to NONE or UNKNOWN. ComponentState ties each API state to label, next-step
 * and info resources and to a target screen. The model Activity keeps only the fields it writes
 * through a parcel round trip, and User keys connected accounts by provider so that a later
 * duplicate replaces an earlier one.
 */
package com.quadalin.iplus.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.quadalin.iplus.AppTest;
import com.quadalin.iplus.R;
import com.quadalin.iplus.ui.activity.ComponentActivity;
import com.quadalin.iplus.ui.activity.UploadActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class ModelRulesTest extends AppTest {

    @Test
    public void apiNamesMapExactlyAndUnknownNamesToNone() {
        assertEquals(ActivityType.MESSAGE, ActivityType.fromApiName("MessageActivity"));
        // Only the case differs, yet the lookup gives NONE.
        assertEquals(ActivityType.NONE, ActivityType.fromApiName("messageActivity"));
        assertEquals(OfferState.INTERESTED, OfferState.fromApiState("interested"));
        assertEquals(OfferState.NONE, OfferState.fromApiState("Accepted"));
        assertEquals(SocialType.VINE, SocialType.fromApiName("vine"));
        assertEquals(SocialType.NONE, SocialType.fromApiName("YouTube"));
        assertEquals(PaymentState.PENDING, PaymentState.fromApiState("published_content_approved"));
        // "pending" is not one of PaymentState's API names; PENDING comes from
        // "published_content_approved".
        assertEquals(PaymentState.UNKNOWN, PaymentState.fromApiState("pending"));

        assertEquals(ComponentState.AFTER_SUBMIT_DATE, ComponentState.fromApiState("afterSubmittedByDate"));
        assertEquals(R.string.component_new, ComponentState.fromApiState("new").labelResId);
        // A rejected publication borrows RESUBMIT's label but sends the user to ComponentActivity
        // with the "next" button text.
        ComponentState rejected = ComponentState.fromApiState("publishedContentRejected");
        assertEquals(ComponentState.PUBLISH_REJECTED, rejected);
        assertEquals(ComponentState.RESUBMIT.labelResId, rejected.labelResId);
        assertEquals(ComponentActivity.class, rejected.targetActivity);
        assertEquals(R.string.component_next, rejected.nextResId);
        // An unknown state still opens the upload screen.
        assertEquals(UploadActivity.class, ComponentState.fromApiState("unknown").targetActivity);
        // 0 means this state has no info text resource.
        assertEquals(0, ComponentState.UNSUBMITTED.infoResId);
    }

    @Test
    public void activityParcelKeepsTheWrittenFields() throws Exception {
        // This is the model's Activity class from this package, not android.app.Activity.
        Activity activity = new Activity();
        activity.fromJson(new JSONObject().put("id", "5").put("campaign_name", "City Bikes")
                .put("created_at", "2016-06-15T08:00:00Z").put("message_text", "Hi")
                .put("offer_id", "11").put("type", "PublishReminderActivity"));

        Parcel parcel = Parcel.obtain();
        activity.writeToParcel(parcel, 0);
        // Rewinds the parcel so reading starts at the first written field.
        parcel.setDataPosition(0);
        Activity copy = (Activity) Activity.CREATOR.createFromParcel(parcel);

        assertEquals("5", copy.id);
        assertEquals("City Bikes", copy.campaignName);
        // Compared with the original because createdDate is derived from created_at.
        assertEquals(activity.createdDate, copy.createdDate);
        assertEquals("Hi", copy.messageText);
        assertEquals(ActivityType.PUBLISH_REMINDER, copy.type);
        // createdTime and offerId are not parcelled, so they come back null even though offer_id
        // was set.
        assertNull(copy.createdTime);
        assertNull(copy.offerId);
    }

    @Test
    public void connectedAccountsAreKeyedByProviderTheLastOneWinning() throws Exception {
        // userKey is "user_" plus the id, for example "user_7".
        User user = new User(new JSONObject().put("id", "7").put("profile", new JSONObject()));
        assertEquals("user_7", user.userKey);
        assertFalse(user.hasInstagram());

        user.parseConnectedAccounts(new JSONArray()
                .put(new JSONObject().put("provider", "instagram").put("username", "old.name"))
                .put(new JSONObject().put("provider", "youtube").put("username", "tube"))
                .put(new JSONObject().put("provider", "instagram").put("username", "new.name").put("token", "t")));

        assertTrue(user.hasInstagram());
        assertEquals("new.name", user.getInstagramUsername());
        // Three entries collapse to two keys because the second instagram entry replaces the
        // first.
        assertEquals(2, user.connectedAccounts.size());
        // An account given without a token reads back as an empty string.
        assertEquals("", ((Credentials) user.connectedAccounts.get("youtube")).token);
    }
}
