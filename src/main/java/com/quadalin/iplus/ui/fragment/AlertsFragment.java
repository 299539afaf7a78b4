/*
 * Shows the notifications passed in the "content" argument in a vertical RecyclerView, or a "no
 * alerts" text when there are none. On view creation it posts a NotificationSettings event of type
 * ALERTS with enabled set to true. AlertsScrollListener then reposts the same object on each
 * scroll with enabled recomputed, so subscribers can tell whether the list is at its top.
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

public class AlertsFragment extends BaseFragment {

    /**
     * One event object reused for every post from this fragment and from its scroll listener,
     * which changes it in place.
     */
    NotificationSettings scrollEvent = new NotificationSettings();

    /**
     * The list is cast to an ArrayList of Parcelable, so callers must pass an ArrayList whose
     * items are Parcelable.
     */
    public static AlertsFragment newInstance(List notifications) {
        AlertsFragment alertsFragment = new AlertsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("content", (ArrayList<? extends Parcelable>) notifications);
        alertsFragment.setArguments(bundle);
        return alertsFragment;
    }

    public AlertsFragment() {}

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View rootView = layoutInflater.inflate(R.layout.fragment_alerts, viewGroup, false);

        RecyclerView alertsList = (RecyclerView) rootView.findViewById(R.id.alerts_recycler_view);
        ArrayList alerts = getArguments().getParcelableArrayList("content");

        TextView noAlerts = (TextView) rootView.findViewById(R.id.alerts_no_alerts);

        // Only one of the list and the empty-state text is made visible here; with zero items no
        // adapter is set.
        if (alerts.size() > 0) {
            alertsList.setVisibility(View.VISIBLE);
            NotificationAdapter adapter = new NotificationAdapter(getActivity(), alerts);
            alertsList.setAdapter(adapter);
        } else {
            noAlerts.setVisibility(View.VISIBLE);
        }

        // The layout manager and scroll listener are attached even when the list is empty.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        alertsList.setLayoutManager(layoutManager);

        // Set to true on each view creation, before any scroll has happened, to mark the list as
        // at its top.
        scrollEvent.enabled = true;
        scrollEvent.type = NotificationType.ALERTS;
        EventBus.getDefault().post(scrollEvent);

        alertsList.setOnScrollListener(new AlertsScrollListener(AlertsFragment.this, layoutManager));

        return rootView;
    }
}
