/*
 * Opens OfferActivity for the tapped card's offer by id through Navigator, using the adapter's
 * context.
 */
package com.quadalin.iplus.ui.adapter;

import android.view.View;

import com.quadalin.iplus.manager.Navigator;
import com.quadalin.iplus.model.Offer;
import com.quadalin.iplus.ui.activity.OfferActivity;

class OfferClickListener implements View.OnClickListener {
    final OfferAdapter adapter;
    final Offer offer;

    OfferClickListener(OfferAdapter adapter, Offer offer) {
        this.adapter = adapter;
        this.offer = offer;
    }

    @Override
    public void onClick(View v) {
        Navigator.getInstance().openWithOffer(adapter.context, OfferActivity.class, this.offer.id);
    }
}
