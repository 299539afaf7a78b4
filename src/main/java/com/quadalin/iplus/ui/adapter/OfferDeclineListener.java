/*
 * Sends a decline for the card's offer through ApiClient, passing false where
 * OfferInterestedListener passes true, and lets DeclinedResponseHandler handle the reply.
 */
package com.quadalin.iplus.ui.adapter;

import android.view.View;

import com.quadalin.iplus.manager.ApiClient;
import com.quadalin.iplus.model.Offer;

class OfferDeclineListener implements View.OnClickListener {
    final OfferAdapter adapter;
    final Offer offer;
    /**
     * The holder is kept so that the handler can redraw this card once the reply arrives.
     */
    final OfferViewHolder holder;

    OfferDeclineListener(OfferAdapter adapter, Offer offer, OfferViewHolder holder) {
        this.adapter = adapter;
        this.offer = offer;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ApiClient.getInstance().respondToOffer(adapter.context, this.offer.id, false, new DeclinedResponseHandler(this));
    }
}
