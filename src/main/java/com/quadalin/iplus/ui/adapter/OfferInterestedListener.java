/*
 * Drives a card's main button. While the offer is INVITED, a click sends an acceptance through
 * ApiClient and InterestedResponseHandler updates the card. In any other state, a click opens the
 * offer in OfferActivity.
 */
package com.quadalin.iplus.ui.adapter;

import android.view.View;

import com.quadalin.iplus.manager.ApiClient;
import com.quadalin.iplus.manager.Navigator;
import com.quadalin.iplus.model.Offer;
import com.quadalin.iplus.model.OfferState;
import com.quadalin.iplus.ui.activity.OfferActivity;

class OfferInterestedListener implements View.OnClickListener {

    final OfferAdapter adapter;
    final Offer offer;
    final OfferViewHolder holder;

    OfferInterestedListener(OfferAdapter adapter, Offer offer, OfferViewHolder holder) {
        this.adapter = adapter;
        this.offer = offer;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The state is read at click time, so the same listener opens the offer once a successful
        // reply has changed the offer's state.
        if (offer.state == OfferState.INVITED) {
            ApiClient.getInstance().respondToOffer(adapter.context, offer.id, true, new InterestedResponseHandler(this));
        } else {
            Navigator.getInstance().openWithOffer(adapter.context, OfferActivity.class, offer.id);
        }
    }
}
