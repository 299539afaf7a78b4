/*
 * Click listener that makes the OfferActivity hosting the given OfferStatusLayout decline the
 * offer by calling respondToOffer with false.
 */
package com.quadalin.iplus.ui.component;

import android.view.View;

import com.quadalin.iplus.ui.activity.OfferActivity;

class DeclineOfferListener implements View.OnClickListener {
    final OfferStatusLayout layout;

    DeclineOfferListener(OfferStatusLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        ((OfferActivity)layout.getContext()).respondToOffer(false);
    }
}
