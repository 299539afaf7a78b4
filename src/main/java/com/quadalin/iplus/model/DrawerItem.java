/*
 * Lists navigation drawer entries, each pairing an icon resource, a label string and the fragment
 * class it shows.
 */
package com.quadalin.iplus.model;

import com.quadalin.iplus.R;
import com.quadalin.iplus.ui.fragment.NotificationsFragment;
import com.quadalin.iplus.ui.fragment.OffersFragment;
import com.quadalin.iplus.ui.fragment.PaymentsFragment;
import com.quadalin.iplus.ui.fragment.ProfileFragment;

public enum DrawerItem {

    /**
     * PROFILE is the only entry given icon 0 rather than a mipmap resource.
     */
    PROFILE(0, R.string.drawer_profile, ProfileFragment.class),
    OFFERS(R.mipmap.ic_offers, R.string.drawer_offers, OffersFragment.class),
    PAYMENTS(R.mipmap.ic_payments, R.string.drawer_payments, PaymentsFragment.class),
    NOTIFICATIONS(R.mipmap.ic_notifications, R.string.drawer_notifications, NotificationsFragment.class);

    public int iconResId;
    public int labelResId;
    /**
     * A raw Class value, holding one of the four fragment classes imported above.
     */
    public Class fragmentClass;

    DrawerItem(int iconResId, int labelResId, Class fragmentClass) {

        this.iconResId = iconResId;
        this.labelResId = labelResId;
        this.fragmentClass = fragmentClass;
    }
}
