/*
 * Opens OfferActivity for the offer a tapped notification refers to, passing a bundle built from
 * the activity's offerId through Navigator.
 */
package com.quadalin.iplus.ui.adapter;

import android.view.View;

import com.quadalin.iplus.manager.Navigator;
import com.quadalin.iplus.model.Activity;
import com.quadalin.iplus.ui.activity.OfferActivity;
import com.quadalin.iplus.util.IntentExtras;

class NotificationClickListener implements View.OnClickListener {
    final NotificationAdapter adapter;
    final Activity activity;

    NotificationClickListener(NotificationAdapter adapter, Activity activity) {
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Navigator.getInstance().openWithBundle(adapter.context, OfferActivity.class, IntentExtras.createOfferBundle(this.activity.offerId), false);
    }
}
