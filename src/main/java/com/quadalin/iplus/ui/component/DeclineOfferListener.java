package com.quadalin.iplus.ui.component;

import android.view.View;

import com.quadalin.iplus.ui.activity.OfferActivity;

class DeclineOfferListener implements View.OnClickListener {
    final OfferStatusLayout layout;

    DeclineOfferListener(OfferStatusLayout osl) {
        layout = osl;
    }

    /**
     * The context must be an OfferActivity; false means decline.
     */
    @Override
    public void onClick(View v) {
        ((OfferActivity)layout.getContext()).respondToOffer(false);
    }
}
