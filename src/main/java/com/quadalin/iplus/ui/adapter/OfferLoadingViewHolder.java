/*
 * Holds the view_loading row that OfferAdapter shows at loading positions; nothing is bound to it.
 */
package com.quadalin.iplus.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class OfferLoadingViewHolder extends RecyclerView.ViewHolder {
    public OfferLoadingViewHolder(View v) {
        super(v);
    }
}
