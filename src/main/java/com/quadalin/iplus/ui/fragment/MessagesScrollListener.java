/*
 * On every scroll of the messages list, checks whether position 0 is fully visible, stores the
 * answer in the fragment's shared scroll event and posts that event on the default EventBus.
 */
package com.quadalin.iplus.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import de.greenrobot.event.EventBus;

class MessagesScrollListener extends RecyclerView.OnScrollListener {
    final MessagesFragment fragment;
    final LinearLayoutManager layoutManager;

     MessagesScrollListener(MessagesFragment fragment, LinearLayoutManager layoutManager) {
         this.fragment = fragment;
         this.layoutManager = layoutManager;
     }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Enabled only while the first item is fully visible
        fragment.scrollEvent.enabled = layoutManager.findFirstCompletelyVisibleItemPosition() == 0;
        // Posted on every callback even when enabled did not change; with no items the first
        // position is RecyclerView.NO_POSITION (-1), so enabled becomes false.
        EventBus.getDefault().post(fragment.scrollEvent);
    }
}
