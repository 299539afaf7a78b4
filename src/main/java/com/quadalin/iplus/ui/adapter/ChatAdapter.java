/*
 * Shows chat messages as bubbles: the viewer's own messages sit on the right with white text, and
 * other messages sit on the left with a manager icon. setMessages replaces the whole list and
 * redraws every row. Each row is bound by comparing its message with the one before it, which
 * decides whether a day header or a sender label is shown. ChatViewHolder supplies the cached
 * views.
 */
package com.quadalin.iplus.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quadalin.iplus.R;
import com.quadalin.iplus.model.Message;

import java.util.ArrayList;
import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter {

    /**
     * Raw list of Message objects. It starts empty, so getItemCount returns 0 until setMessages is
     * called.
     */
    private List messages = new ArrayList();
    /**
     * Used to resolve colour resources during binding.
     */
    private Context context;

    public ChatAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat, parent, false);
        return new ChatViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ChatViewHolder holder = (ChatViewHolder) viewHolder;
        Message message = (Message) messages.get(position);

        // populate view
        holder.text.setText(message.messageText);
        // currentUserViewing decides the bubble drawable, the text colour, the alignment and the
        // icon visibility below, all from the same flag.
        holder.text.setBackgroundResource(message.currentUserViewing ? R.drawable.bubble_right : R.drawable.bubble_left);
        holder.text.setTextColor(message.currentUserViewing ? context.getResources().getColor(R.color.white_1) : context.getResources().getColor(R.color.black_1));
        holder.container.setGravity(message.currentUserViewing ? Gravity.RIGHT : Gravity.LEFT);
        holder.managerIcon.setVisibility(message.currentUserViewing ? View.INVISIBLE : View.VISIBLE);

        // date headers
        holder.day.setText(message.createdDate);
        // The first row has no earlier message to compare with, so its day header is shown.
        if (position == 0) {
            holder.day.setVisibility(View.VISIBLE);
        }

        // compare dates/senders to previous for displaying headers
        holder.sender.setVisibility(message.currentUserViewing ? View.GONE : View.VISIBLE);
        // The list needs at least two messages, and position must be above zero so that position -
        // 1 exists; for example, row 3 is compared with message 2.
        if ((messages.size() - 1) > 0 && position > 0) {
            Message prevMessage = (Message) messages.get(position - 1);
            if (!prevMessage.currentUserViewing && !message.currentUserViewing) {
                holder.sender.setVisibility(View.GONE);
                holder.sender.setText(R.string.chat_campaign_manager);
            }
            // Dates are compared as text with equals, so consecutive messages share a header only
            // when their createdDate strings are identical; the previous message's createdDate
            // must be non-null here.
            if (prevMessage.createdDate.equals(message.createdDate)) {
                holder.day.setVisibility(View.GONE);
            } else {
                holder.day.setVisibility(View.VISIBLE);
            }
        }

        // time
        holder.time.setText(message.createdTime);
        // The time is aligned to the side opposite the bubble.
        holder.time.setGravity(message.currentUserViewing ? Gravity.LEFT : Gravity.RIGHT);
    }

    /**
     * Keeps the caller's list by reference and rebinds all rows; later edits to that list appear
     * only after another notify call.
     */
    public void setMessages(List messages) {
        this.messages = messages;
        notifyDataSetChanged();
    }
}
