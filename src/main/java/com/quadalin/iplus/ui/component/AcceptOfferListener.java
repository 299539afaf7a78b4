/*
 * Click listener that makes the OfferActivity hosting the given OfferStatusLayout accept the offer
 * by calling respondToOffer with true.
 */
package com.quadalin.iplus.ui.component;

import android.view.View;

import com.quadalin.iplus.ui.activity.OfferActivity;

class AcceptOfferListener implements View.OnClickListener {
    final OfferStatusLayout layout;

    AcceptOfferListener(OfferStatusLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        ((OfferActivity)layout.getContext()).respondToOffer(true);
    }
}
