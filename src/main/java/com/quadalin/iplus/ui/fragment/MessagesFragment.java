/*
 * Shows the notifications passed in the "content" argument in a vertical RecyclerView, or a "no
 * messages" text when there are none. On view creation it posts a NotificationSettings event of
 * type MESSAGES with enabled set to true. MessagesScrollListener then reposts the same object on
 * every scroll with enabled recomputed, so subscribers can tell whether the list is scrolled to
 * its top.
 */
package com.quadalin.iplus.ui.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import com.quadalin.iplus.R;
import com.quadalin.iplus.event.NotificationSettings;
import com.quadalin.iplus.event.NotificationType;
import com.quadalin.iplus.ui.adapter.NotificationAdapter;

import java.util.ArrayList;
import java.util.List;

public class MessagesFragment extends BaseFragment {

    /**
     * A single event object shared with the scroll listener, which changes its enabled flag in
     * place before each post.
     */
    NotificationSettings scrollEvent = new NotificationSettings();

    /**
     * The list is cast to an ArrayList of Parcelable, so callers must pass an ArrayList whose
     * items are Parcelable.
     */
    public static MessagesFragment newInstance(List notifications) {
        MessagesFragment messagesFragment = new MessagesFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("content", (ArrayList<? extends Parcelable>) notifications);
        messagesFragment.setArguments(bundle);
        return messagesFragment;
    }

    public MessagesFragment() {}

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
            View rootView = layoutInflater.inflate(R.layout.fragment_messages, viewGroup, false);

            RecyclerView messagesList = (RecyclerView) rootView.findViewById(R.id.messages_recycler_view);
            ArrayList messages = getArguments().getParcelableArrayList("content");

        TextView noMessages = (TextView) rootView.findViewById(R.id.message_no_message);

        // Only one of the list and the empty-state text is made visible here; with zero items no
        // adapter is set.
        if (messages.size() > 0) {
            messagesList.setVisibility(View.VISIBLE);
            NotificationAdapter adapter = new NotificationAdapter(getActivity(), messages);
            messagesList.setAdapter(adapter);
        } else {
            noMessages.setVisibility(View.VISIBLE);
        }

        // The layout manager and scroll listener are attached even when there are no messages.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        messagesList.setLayoutManager(layoutManager);

        // Set to true on each view creation, before any scroll has happened, to mark the list as
        // at its top.
        scrollEvent.enabled = true;
        scrollEvent.type = NotificationType.MESSAGES;
        EventBus.getDefault().post(scrollEvent);

        messagesList.setOnScrollListener(new MessagesScrollListener(MessagesFragment.this, layoutManager));

        return rootView;
    }
}
