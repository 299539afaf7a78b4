/*
 * Checks how the offer and notification list adapters count their rows. The offer list shows a
 * single loading row of view type -1 before any offers are set, then one row per offer. The
 * notification list counts only the activities it was given.
 */
package com.quadalin.iplus.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.quadalin.iplus.AppTest;
import com.quadalin.iplus.model.Offer;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;

public class AdapterRulesTest extends AppTest {

    @Test
    public void offersShowOneLoadingRowUntilTheyArrive() {
        OfferAdapter adapter = new OfferAdapter(Robolectric.buildActivity(Activity.class).get(), 100);
        assertEquals(1, adapter.getItemCount());
        assertEquals(-1, adapter.getItemViewType(0));

        adapter.setOffers(Arrays.asList(new Offer(), new Offer()));
        assertEquals(2, adapter.getItemCount());
        assertEquals(0, adapter.getItemViewType(1));

        // An empty list set after offers arrived gives zero rows, not the loading row, so setting
        // offers ends the loading state even when none arrive.
        adapter.setOffers(new ArrayList());
        assertEquals(0, adapter.getItemCount());
    }

    @Test
    public void notificationsShowNoLoadingRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        assertEquals(0, new NotificationAdapter(activity, new ArrayList()).getItemCount());

        NotificationAdapter adapter = new NotificationAdapter(activity, Arrays.asList(
                new com.quadalin.iplus.model.Activity(), new com.quadalin.iplus.model.Activity()));
        assertEquals(2, adapter.getItemCount());
        assertEquals(0, adapter.getItemViewType(1));
    }
}
