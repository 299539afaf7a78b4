/*
 * Drives OfferActivity directly with an offer-id bundle, the same form the lists and notifications
 * pass. The open helper starts the activity and waits until its offer field is filled, so every
 * assertion after it sees a loaded offer; one check skips that wait to show an unloaded offer
 * still reaching chat. After each accept or decline, the offer's state is checked on the server
 * record.
 */
package com.quadalin.iplus.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import com.quadalin.iplus.AppTest;
import com.quadalin.iplus.R;
import com.quadalin.iplus.manager.Navigator;
import com.quadalin.iplus.util.IntentExtras;

import org.junit.Before;
import org.junit.Test;

/**
 * The offer screen, opened with an offer id as the lists and notifications open it.
 */
public class OfferJobsTest extends AppTest {

    @Before
    public void signInAna() throws Exception {
        signIn("ana@example.com", "sunny2016");
    }

    private static OfferActivity open(String offerId) {
        OfferActivity activity = start(OfferActivity.class, IntentExtras.createOfferBundle(offerId));
        // offer stays null until the load completes, so polling it marks the screen as filled.
        waitFor(() -> activity.offer != null);
        return activity;
    }

    @Test
    public void acceptedOfferShowsDetailsBriefAndOneButtonPerComponent() {
        OfferActivity activity = open("11");

        assertEquals("City Bikes", text(activity, R.id.item_offer_name));
        assertEquals("$400.00", text(activity, R.id.item_offer_payout));
        assertTrue(text(activity, R.id.component_date_start).startsWith(activity.getString(R.string.component_date_start) + ": Jun 5"));
        // With no end date, only the start date row is shown.
        assertEquals(View.GONE, activity.findViewById(R.id.component_date_end).getVisibility());

        ViewGroup brief = (ViewGroup) activity.findViewById(R.id.campaign_brief_container);
        // The brief arrives as one child added after load; clicking its header toggles the content
        // between VISIBLE and GONE.
        waitFor(() -> brief.getChildCount() == 1);
        View content = brief.getChildAt(0).findViewById(R.id.item_campaign_brief_content);
        brief.getChildAt(0).findViewById(R.id.item_campaign_brief_container).performClick();
        assertEquals(View.VISIBLE, content.getVisibility());
        assertTrue(text(brief, R.id.item_campaign_brief_content).contains("saddle"));
        brief.getChildAt(0).findViewById(R.id.item_campaign_brief_container).performClick();
        assertEquals(View.GONE, content.getVisibility());

        ViewGroup buttons = (ViewGroup) activity.findViewById(R.id.offer_status_accepted);
        // One button per component, three here; the third is disabled and labelled with
        // component_disabled.
        waitFor(() -> buttons.getChildCount() == 3);
        assertFalse(buttons.getChildAt(2).isEnabled());
        assertEquals(activity.getString(R.string.component_disabled), text(buttons.getChildAt(2), R.id.component_button_state));

        // The first component opens UploadActivity, and the second passes its component id 21 in
        // the extras.
        buttons.getChildAt(0).performClick();
        assertEquals(UploadActivity.class.getName(), started(activity).getComponent().getClassName());
        // Navigator is reset between clicks so each started read belongs to the click just made.
        Navigator.getInstance().clearContext(activity);
        buttons.getChildAt(1).performClick();
        assertEquals("21", IntentExtras.getComponentKey(started(activity)));

        Navigator.getInstance().clearContext(activity);
        // The chat menu item is read from the shadow's next started activity instead.
        shadowOf(activity).clickMenuItem(R.id.show_chat);
        assertEquals(ChatActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // An offer that has not loaded, or fails to, still opens its chat
        OfferActivity failed = start(OfferActivity.class, IntentExtras.createOfferBundle("13"));
        shadowOf(failed).clickMenuItem(R.id.show_chat);
        assertEquals("13", IntentExtras.getOfferKey(shadowOf(failed).getNextStartedActivity()));
    }

    @Test
    public void invitedOfferIsAcceptedOrDeclinedAndRefreshes() throws Exception {
        // Offer 10 is invited, so the invited status block is visible; accepting finishes the
        // screen and records interested.
        OfferActivity accepting = open("10");
        assertEquals(View.VISIBLE, accepting.findViewById(R.id.offer_status_invited).getVisibility());

        accepting.findViewById(R.id.offer_status_accept).performClick();
        waitFor(accepting::isFinishing);
        assertEquals("interested", record("offers", "10").optString("state"));

        // Offer 12 is made invited first so that its decline button is present.
        record("offers", "12").put("state", "invited");
        OfferActivity declining = open("12");
        declining.findViewById(R.id.offer_status_decline).performClick();
        waitFor(declining::isFinishing);
        assertEquals("declined", record("offers", "12").optString("state"));

        OfferActivity refreshing = open("10");
        // The record changes after the screen has loaded, so only onRefresh can bring the expired
        // state into the status text.
        record("offers", "10").put("state", "expired");
        refreshing.onRefresh();
        waitFor(() -> text(refreshing, R.id.offer_status_other).contains(refreshing.getString(R.string.offer_expired)));
    }
}
