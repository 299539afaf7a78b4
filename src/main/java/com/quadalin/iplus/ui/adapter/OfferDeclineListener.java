package com.quadalin.iplus.ui.adapter;

import android.view.View;

import com.quadalin.iplus.manager.ApiClient;
import com.quadalin.iplus.model.Offer;

class OfferDeclineListener implements View.OnClickListener {
    final OfferAdapter adapter;
    final Offer offer;
    final OfferViewHolder holder;

    OfferDeclineListener(OfferAdapter adapter2, Offer offer2, OfferViewHolder holder2) {
        this.adapter = adapter2;
        this.offer = offer2;
        this.holder = holder2;
    }

    /**
     * Declining is sent regardless of state; the button only shows for INVITED offers.
     */
    @Override
    public void onClick(View v) {
        ApiClient.getInstance().respondToOffer(adapter.context, this.offer.id, false, new DeclinedResponseHandler(this));
    }
}
