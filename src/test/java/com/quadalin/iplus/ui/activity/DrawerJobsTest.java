/*
 * Drives the main drawer screen end to end. Each test signs in, starts DrawerActivity and waits
 * for screens and server replies to settle before asserting. The helpers form a chain: list
 * measures and lays out a RecyclerView so its rows exist, row takes one bound row from it, open
 * clicks the drawer row at a DrawerItem's ordinal and waits until that item's fragment fills the
 * container, and shown reads what fills it. Server records are read and edited through record, so
 * a test can change an offer, refresh the screen and see the new state.
 */
package com.quadalin.iplus.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.quadalin.iplus.AppTest;
import com.quadalin.iplus.R;
import com.quadalin.iplus.manager.UserPreferences;
import com.quadalin.iplus.model.DrawerItem;
import com.quadalin.iplus.model.User;
import com.quadalin.iplus.ui.fragment.NotificationsFragment;
import com.quadalin.iplus.ui.fragment.OffersFragment;
import com.quadalin.iplus.ui.fragment.ProfileFragment;
import com.quadalin.iplus.util.IntentExtras;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The jobs on the main screen: the drawer, profile, offers, payments and notifications.
 */
public class DrawerJobsTest extends AppTest {

    /**
     * The signed-in user, set again before every test; its small avatar URL is what the drawer's
     * first row is later expected to show.
     */
    private User user;

    @Before
    public void signInAna() throws Exception {
        user = signIn("ana@example.com", "sunny2016");
        // Stored under user_picture so that the first test has a picture to wait for in the drawer
        // menu's first row.
        UserPreferences.getInstance(context()).putString("user_picture", user.avatarSmallUrl);
    }

    /**
     * A RecyclerView makes no row views until it is measured and laid out, so the helper forces an
     * exact 1080 by 4000 pixel pass on each call; the tall height leaves room for every row these
     * tests ask for, such as positions 0 to 2 of the offers.
     */
    private static RecyclerView list(View parent, int id) {
        RecyclerView list = (RecyclerView) parent.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private static View row(View parent, int id, int position) {
        // findViewHolderForAdapterPosition returns null for a position with no laid-out holder, so
        // asking for a row past the data ends in a NullPointerException here rather than a failed
        // assertion.
        return list(parent, id).findViewHolderForAdapterPosition(position).itemView;
    }

    private static Fragment open(DrawerActivity activity, DrawerItem item) {
        // Drawer rows are matched to DrawerItem by ordinal, so the enum order must follow the menu
        // order; the click only starts the swap, which is why the next line waits.
        row(activity.getWindow().getDecorView(), R.id.drawer_menu, item.ordinal()).performClick();
        // Waiting on the fragment's class, not on a fixed delay, keeps the helper independent of
        // how long the transaction takes.
        waitFor(() -> item.fragmentClass.isInstance(shown(activity)));
        return shown(activity);
    }

    private static Fragment shown(DrawerActivity activity) {
        // drawer_container is where screens are swapped in, so the fragment found there is the one
        // on show.
        return activity.getSupportFragmentManager().findFragmentById(R.id.drawer_container);
    }

    @Test
    public void drawerOpensEachScreenTheTermsAndShowsThePicture() {
        // Starting with no extras lands on the offers screen, asserted on the next line.
        DrawerActivity activity = start(DrawerActivity.class, null);
        assertTrue(shown(activity) instanceof OffersFragment);

        // Row 0 of the drawer menu carries the user picture in its icon view; its drawable arrives
        // later, hence the wait.
        ImageView picture = (ImageView) row(activity.getWindow().getDecorView(), R.id.drawer_menu, 0)
                .findViewById(R.id.item_drawer_menu_icon);
        waitFor(() -> picture.getDrawable() != null);

        // The profile's background image is waited on before moving to the next screens.
        View profile = open(activity, DrawerItem.PROFILE).getView();
        waitFor(() -> profile.findViewById(R.id.profile_backgroundimage).getBackground() != null);
        // Each remaining screen is opened in turn, ending back on offers; open only returns once
        // each item's fragment is shown.
        for (DrawerItem item : new DrawerItem[] {DrawerItem.PAYMENTS, DrawerItem.NOTIFICATIONS, DrawerItem.OFFERS}) {
            open(activity, item);
        }

        // The legal link lies outside the menu list and opens a dialog instead of a fragment; its
        // title must match legal_title.
        activity.findViewById(R.id.drawer_legal).performClick();
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(activity.getString(R.string.legal_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    @Test
    public void profileShowsUserCountsAndPicturesAndEditOpensSettings() {
        DrawerActivity activity = start(DrawerActivity.class, null);
        // The returned fragment's view is kept for the waits below, since the profile fills in its
        // parts at different times.
        View view = open(activity, DrawerItem.PROFILE).getView();

        // Name, bio and location are asserted at once, while the counts, the social icon and both
        // pictures are waited on because they appear later.
        assertEquals("Ana Lima", text(activity, R.id.profile_name));
        assertEquals("Travel and food", text(activity, R.id.profile_bio));
        assertEquals("Lisbon", text(activity, R.id.profile_location));
        waitFor(() -> text(activity, R.id.profile_activecampaigns).equals("1"));
        waitFor(() -> text(activity, R.id.profile_paymentstotal).equals("$230.00"));
        waitFor(() -> view.findViewById(R.id.profile_instagram).getVisibility() == View.VISIBLE);
        waitFor(() -> ((ImageView) view.findViewById(R.id.profile_avatar)).getDrawable() != null);
        waitFor(() -> view.findViewById(R.id.profile_backgroundimage).getBackground() != null);

        // Editing the profile goes through SettingsActivity, read from the intent the click
        // launched.
        view.findViewById(R.id.profile_editbutton).performClick();
        assertEquals(SettingsActivity.class.getName(), started(activity).getComponent().getClassName());
    }

    @Test
    public void leavingTheProfileBeforeItsPicturesArriveKeepsTheApp() {
        DrawerActivity activity = start(DrawerActivity.class, null);
        ProfileFragment profile = new ProfileFragment();
        // executePendingTransactions runs the commit now, so getView is not null on the next line.
        activity.showFragment(profile);
        activity.getSupportFragmentManager().executePendingTransactions();
        ImageView avatar = (ImageView) profile.getView().findViewById(R.id.profile_avatar);

        // The profile is replaced before its images load; the held avatar view is then watched
        // after the profile has left the screen.
        activity.showFragment(new OffersFragment());
        activity.getSupportFragmentManager().executePendingTransactions();

        // The background, asked for with the avatar, would arrive by now
        waitFor(() -> avatar.getDrawable() != null);
        // A further 500 ms gives any late image callback time to run against the departed profile;
        // offers must still be shown afterwards, so no crash or screen change came of it.
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
        assertTrue(shown(activity) instanceof OffersFragment);
    }

    @Test
    public void offersLoadAnswerAndOpen() throws Exception {
        // Offer 12 is set to invited before start so the list has a second invited offer to
        // decline; the list then holds three rows, offer 10 at position 0, 11 at 1 and 12 at 2.
        record("offers", "12").put("state", "invited");
        DrawerActivity activity = start(DrawerActivity.class, null);
        View view = shown(activity).getView();
        // The count is read through the adapter after a fresh layout on each poll, since offers
        // load asynchronously.
        waitFor(() -> list(view, R.id.offers_recycler_view).getAdapter().getItemCount() == 3);

        View invited = row(view, R.id.offers_recycler_view, 0);
        assertEquals(activity.getString(R.string.offer_invited), text(invited, R.id.item_offer_button));
        // Answering an invited offer turns its button to the interested label and hides decline,
        // and offer 10's record then reads interested.
        invited.findViewById(R.id.item_offer_button).performClick();
        waitFor(() -> text(invited, R.id.item_offer_button).equals(activity.getString(R.string.offer_interested)));
        assertEquals(View.GONE, invited.findViewById(R.id.item_offer_decline_button).getVisibility());
        assertEquals("interested", record("offers", "10").optString("state"));

        View other = row(view, R.id.offers_recycler_view, 2);
        // Declining row 2 stores declined on offer 12 and relabels its button.
        other.findViewById(R.id.item_offer_decline_button).performClick();
        waitFor(() -> text(other, R.id.item_offer_button).equals(activity.getString(R.string.offer_declined)));
        assertEquals("declined", record("offers", "12").optString("state"));

        // Tapping a row body, not its buttons, opens the offer screen with the offer id in the
        // extras.
        row(view, R.id.offers_recycler_view, 1).performClick();
        assertEquals("11", IntentExtras.getOfferKey(started(activity)));

        // onRefresh is called directly, as a pull-down gesture would; the row is fetched again
        // inside the wait because a refresh may rebind or replace row views.
        record("offers", "11").put("state", "expired");
        ((OffersFragment) shown(activity)).onRefresh();
        waitFor(() -> text(row(view, R.id.offers_recycler_view, 1), R.id.item_offer_button)
                .equals(activity.getString(R.string.offer_expired)));
    }

    @Test
    public void paymentsShowTotalAndPeriods() {
        DrawerActivity activity = start(DrawerActivity.class, null);
        View view = open(activity, DrawerItem.PAYMENTS).getView();

        // The total is waited for because payments load asynchronously; the periods are then read
        // straight from the list's adapter.
        waitFor(() -> text(activity, R.id.payments_amount).equals("$230.00"));
        ExpandableListAdapter periods = ((ExpandableListView) view.findViewById(R.id.payments_expandable_list_view))
                .getExpandableListAdapter();
        // Two periods, the first holding two payments; passing null as convertView makes the
        // adapter build a fresh view for each text read.
        assertEquals(2, periods.getGroupCount());
        assertEquals(2, periods.getChildrenCount(0));
        assertEquals("July 2016", text(periods.getGroupView(0, false, null, null), R.id.item_payment_period_label));
        assertEquals("$80.00", text(periods.getGroupView(0, false, null, null), R.id.item_payment_period_total));
        assertEquals("$120.00", text(periods.getChildView(0, 0, false, null, null), R.id.item_payment_amount));
    }

    @Test
    public void notificationsSplitIntoAlertsAndMessagesAndOpenOffers() throws Exception {
        DrawerActivity activity = start(DrawerActivity.class, null);
        NotificationsFragment fragment = (NotificationsFragment) open(activity, DrawerItem.NOTIFICATIONS);
        ViewPager pager = (ViewPager) fragment.getView().findViewById(R.id.notifications_view_pager);
        // The pager is only checked once it is visible and has both pages, alerts first.
        waitFor(() -> pager.getVisibility() == View.VISIBLE && pager.getAdapter().getCount() == 2);
        assertEquals(activity.getString(R.string.notifications_alerts), pager.getAdapter().getPageTitle(0));

        // ViewPager builds page fragments lazily; instantiateItem for both pages followed by
        // finishUpdate commits them now, so their views can be awaited.
        Fragment alerts = (Fragment) pager.getAdapter().instantiateItem(pager, 0);
        Fragment messages = (Fragment) pager.getAdapter().instantiateItem(pager, 1);
        pager.getAdapter().finishUpdate(pager);
        waitFor(() -> alerts.getView() != null && messages.getView() != null);
        // Two alerts and one message come from the server data, and the message row opens offer
        // 11.
        assertEquals(2, list(alerts.getView(), R.id.alerts_recycler_view).getAdapter().getItemCount());
        assertEquals(1, list(messages.getView(), R.id.messages_recycler_view).getAdapter().getItemCount());

        row(messages.getView(), R.id.messages_recycler_view, 0).performClick();
        assertEquals("11", IntentExtras.getOfferKey(started(activity)));

        // Appending an upload activity to the server data and refreshing the parent fragment must
        // raise the alerts count from 2 to 3, so upload activities are sorted into alerts.
        server.data().getJSONArray("activities").put(new org.json.JSONObject()
                .put("id", "53").put("user_id", "1").put("type", "UploadActivity")
                .put("campaign_name", "City Bikes").put("offer_id", "11").put("created_at", "2016-06-19T08:00:00Z"));
        fragment.onRefresh();
        waitFor(() -> list(alerts.getView(), R.id.alerts_recycler_view).getAdapter().getItemCount() == 3);
    }
}
