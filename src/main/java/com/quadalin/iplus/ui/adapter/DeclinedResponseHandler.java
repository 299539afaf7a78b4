/*
 * Handles the JSON reply to a decline request sent by OfferDeclineListener. On failure it logs the
 * reply and shows a generic error toast, leaving the card as it was. On success it marks the offer
 * declined and redraws the same card through the adapter's bindOffer.
 */
package com.quadalin.iplus.ui.adapter;

import android.util.Log;
import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.quadalin.iplus.R;

import org.apache.http.Header;
import org.json.JSONObject;

class DeclinedResponseHandler extends JsonHttpResponseHandler {
    /**
     * Gives access to the adapter, offer and holder captured when the decline button was clicked.
     */
    final OfferDeclineListener listener;

    DeclinedResponseHandler(OfferDeclineListener offerDeclineListener) {
        this.listener = offerDeclineListener;
    }

    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
        Log.d("OfferListView", "offer error: " + response + " code: " + statusCode);
        Toast.makeText(this.listener.adapter.context, R.string.generic_error, Toast.LENGTH_SHORT).show();
    }

    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        Log.d("OfferListView", "offer success: " + response + " code: " + statusCode);
        // The shared Offer is changed before rebinding, so bindOffer reads the new state.
        this.listener.offer.setState("declined");
        this.listener.adapter.bindOffer(this.listener.holder, this.listener.offer);
    }
}
