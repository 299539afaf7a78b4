/*
 * Handles the server's JSON reply after OfferInterestedListener accepts an invitation. A failure
 * logs the reply and shows a generic error toast, leaving the card unchanged. A success sets the
 * offer's state to interested and redraws the card from that state.
 */
package com.quadalin.iplus.ui.adapter;

import android.util.Log;
import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.quadalin.iplus.R;

import org.apache.http.Header;
import org.json.JSONObject;

class InterestedResponseHandler extends JsonHttpResponseHandler {
    /**
     * Holds the adapter, offer and holder captured when the button was clicked.
     */
    final OfferInterestedListener listener;

    InterestedResponseHandler(OfferInterestedListener offerInterestedListener) {
        this.listener = offerInterestedListener;
    }

    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
        Log.d("OfferListView", "offer error: " + response + " code: " + statusCode);
        Toast.makeText(this.listener.adapter.context, R.string.generic_error, Toast.LENGTH_SHORT).show();
    }

    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        Log.d("OfferListView", "offer success: " + response + " code: " + statusCode);
        this.listener.offer.setState("interested");
        // Rebinds the holder captured at click time with the updated offer.
        this.listener.adapter.bindOffer(this.listener.holder, this.listener.offer);
    }
}
