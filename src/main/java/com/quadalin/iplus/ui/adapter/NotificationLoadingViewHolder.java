/*
 * Wraps the view_loading row shown at loading positions; it has no fields because nothing is bound
 * to it.
 */
package com.quadalin.iplus.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class NotificationLoadingViewHolder extends RecyclerView.ViewHolder {
    public NotificationLoadingViewHolder(View v) {
        super(v);
    }
}
