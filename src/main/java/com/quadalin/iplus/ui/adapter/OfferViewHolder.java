/*
 * Caches the views of one offer card from item_offer: the container, the banner, the name, the
 * payout and two buttons. OfferAdapter sets content and listeners on them. The response handlers
 * reuse the same holder to redraw the card after a reply.
 */
package com.quadalin.iplus.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadalin.iplus.R;

public class OfferViewHolder extends RecyclerView.ViewHolder  {
    public RelativeLayout container;
    public ImageView banner;
    public TextView name;
    public TextView payout;
    public Button acceptButton;
    public Button declineButton;

    public OfferViewHolder(View v) {
        super(v);
        // The container is the view clicked to open an offer, and its height is set by the
        // adapter.
        container = (RelativeLayout) v.findViewById(R.id.item_offer_container);
        banner = (ImageView) v.findViewById(R.id.item_offer_banner);
        name = (TextView) v.findViewById(R.id.item_offer_name);
        payout = (TextView) v.findViewById(R.id.item_offer_payout);
        // item_offer_button is the accept button, whose text follows the offer state.
        acceptButton = (Button) v.findViewById(R.id.item_offer_button);
        declineButton = (Button) v.findViewById(R.id.item_offer_decline_button);
    }
}
