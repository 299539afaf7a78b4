/*
 * Caches a notification row's container, text and date views from item_notification;
 * NotificationAdapter sets the click listener on the container.
 */
package com.quadalin.iplus.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadalin.iplus.R;

public class NotificationViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout container;
    public TextView text;
    public TextView date;

    public NotificationViewHolder(View v) {
        super(v);
        container = (LinearLayout) v.findViewById(R.id.item_notification_container);
        text = (TextView) v.findViewById(R.id.item_notification_text);
        date = (TextView) v.findViewById(R.id.item_notification_date);
    }
}
