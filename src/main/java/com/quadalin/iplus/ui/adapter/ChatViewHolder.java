/*
 * Holds the views of one chat row, looked up once by id in the inflated item_chat layout, so that
 * ChatAdapter can set them on every bind without searching again.
 */
package com.quadalin.iplus.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadalin.iplus.R;

public class ChatViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout container;
    public TextView text;
    public TextView day;
    public TextView time;
    public TextView sender;
    public ImageView managerIcon;

    public ChatViewHolder(View v) {
        super(v);
        // Each cast assumes the view with that id in the layout has this type; a mismatch throws
        // ClassCastException when the holder is created.
        container = (LinearLayout) v.findViewById(R.id.item_chat_container);
        text = (TextView) v.findViewById(R.id.item_chat_text);
        day = (TextView) v.findViewById(R.id.item_chat_day);
        time = (TextView) v.findViewById(R.id.item_chat_time);
        sender = (TextView) v.findViewById(R.id.item_chat_sender);
        managerIcon = (ImageView) v.findViewById(R.id.item_chat_icon_manager);
    }
}
