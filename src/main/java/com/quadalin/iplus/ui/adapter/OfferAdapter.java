/*
 * Shows offer cards with a banner image, campaign name, payout and an action button, with a
 * loading row shown until the first setOffers call. Each card wires three listeners: the card
 * opens the offer, the main button accepts an invitation or opens the offer, and the decline
 * button declines it. bindOffer fills the state-dependent part of a card, and the response
 * handlers also call it after a successful reply to redraw that card. View type -1 selects
 * OfferLoadingViewHolder and 0 selects OfferViewHolder.
 */
package com.quadalin.iplus.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.quadalin.iplus.R;
import com.quadalin.iplus.model.Offer;
import com.quadalin.iplus.model.OfferState;

import java.util.ArrayList;
import java.util.List;

public class OfferAdapter extends RecyclerView.Adapter {

    /**
     * Package-visible so that the listeners and response handlers can use it.
     */
    Context context;
    private List offers = new ArrayList();
    /**
     * True from creation, so the list opens with one loading row; setOffers turns it off.
     */
    private boolean showLoading = true;
    /**
     * Pixel height applied to every card container.
     */
    private int imageHeight;

    public OfferAdapter(Context context, int imageHeight) {
        this.context = context;
        this.imageHeight = imageHeight;
    }

    /**
     * Only an INVITED offer shows the decline button, and then it takes margin resource 2 below
     * the main button; every other state hides the decline button and uses margin resource 1.
     */
    void bindOffer(OfferViewHolder offerHolder, Offer offer) {
        offerHolder.name.setText(offer.campaignName);
        offerHolder.payout.setText(offer.totalPayout);
        offerHolder.acceptButton.setText(offer.state.stringResId);
        // The cast assumes the button's parent gives it MarginLayoutParams.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) offerHolder.acceptButton.getLayoutParams();
        if (offer.state == OfferState.INVITED) {
            layoutParams.bottomMargin = this.context.getResources().getDimensionPixelSize(R.dimen.item_offer_button_margin_2);
            offerHolder.declineButton.setVisibility(View.VISIBLE);
        } else {
            layoutParams.bottomMargin = this.context.getResources().getDimensionPixelSize(R.dimen.item_offer_button_margin_1);
            offerHolder.declineButton.setVisibility(View.GONE);
        }
        // Setting the params back requests a new layout, so the changed margin is applied.
        offerHolder.acceptButton.setLayoutParams(layoutParams);
    }

    // an empty list or the position after the last item shows the loading row
    private boolean isLoadingPosition(int position) {
        int offerCount = this.offers.size();
        if (offerCount == 0) {
            return true;
        }
        return offerCount == position;
    }

    public int getItemCount() {
        // Example: before setOffers there are 0 offers plus 1 loading row, and position 0 is a
        // loading position; after setOffers with 5 offers there are 5 rows.
        return this.offers.size() + (this.showLoading ? 1 : 0);
    }

    public int getItemViewType(int position) {
        return isLoadingPosition(position) ? -1 : 0;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;
        if (viewType == -1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_loading, parent, false);
            viewHolder = new OfferLoadingViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_offer, parent, false);
            viewHolder = new OfferViewHolder(view);
        }
        return viewHolder;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (!isLoadingPosition(position)) {
            OfferViewHolder holder = (OfferViewHolder) viewHolder;
            Offer offer = (Offer) offers.get(position);

            // set listeners
            holder.container.setOnClickListener(new OfferClickListener(this, offer));
            // The main and decline buttons keep the holder so that a later reply can redraw this
            // card.
            holder.acceptButton.setOnClickListener(new OfferInterestedListener(this, offer, holder));
            holder.declineButton.setOnClickListener(new OfferDeclineListener(this, offer, holder));

            // setup banner
            holder.container.getLayoutParams().height = this.imageHeight;
            // Picasso loads the banner asynchronously into the reused image view.
            Picasso.with(this.context).load(offer.banner).into(holder.banner);
            bindOffer(holder, offer);
        }
    }

    /**
     * Redraws the cards, which follow state changes made elsewhere on the same offers.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list by reference and removes the loading row.
     */
    public void setOffers(List offers) {
        this.offers = offers;
        showLoading = false;
        notifyDataSetChanged();
    }
}
