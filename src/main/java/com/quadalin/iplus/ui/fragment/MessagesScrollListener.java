package com.quadalin.iplus.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.cb;

import b.a.a.c_2;

/**
 * Reposts the fragment's single NotificationSettings object on each scroll callback. Only enabled
 * changes; the MESSAGES type stays as set.
 */
class MessagesScrollListener extends cb {
    final MessagesFragment fragment;
    final LinearLayoutManager layoutManager;

     MessagesScrollListener(MessagesFragment fragment, LinearLayoutManager layoutManager) {
         this.fragment = fragment;
         this.layoutManager = layoutManager;
     }

    @Override
    public void a(RecyclerView recyclerView, int dx, int dy) {
        super.a(recyclerView, dx, dy);
        // Enabled only while the first item is fully visible
        fragment.scrollEvent.enabled = layoutManager.j() == 0;
        c_2.a().c(fragment.scrollEvent);
    }
}
