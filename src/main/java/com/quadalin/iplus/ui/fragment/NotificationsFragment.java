/*
 * Shows notifications in a swipeable pager with a title indicator and pull-to-refresh. Creating
 * the view fetches notifications at once, and each pull fetches again. The shared
 * NotificationsResponseHandler fills the pager adapter and ends the loading state when a request
 * finishes. NotificationSettings events from the event bus arrive only between onResume and
 * onPause. They store per-type enabled flags, which NotificationsPageListener reads to decide
 * whether pulling is allowed on the page that is shown.
 */
package com.quadalin.iplus.ui.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.quadalin.iplus.R;
import com.quadalin.iplus.event.NotificationSettings;
import com.quadalin.iplus.event.NotificationType;
import com.quadalin.iplus.manager.ApiClient;
import com.quadalin.iplus.ui.adapter.NotificationsPagerAdapter;
import com.viewpagerindicator.TitlePageIndicator;

import de.greenrobot.event.EventBus;

public class NotificationsFragment extends BaseFragment
		implements SwipeRefreshLayout.OnRefreshListener {

	ViewPager viewPager;
	SwipeRefreshLayout refreshLayout;
	ProgressBar loadingBar;

	NotificationsPagerAdapter adapter;
	/**
	 * Whether pulling is allowed on page 0 (alerts) and on the other pages; both start true and
	 * change only through onEvent.
	 */
	boolean alertsEnabled = true;
	boolean otherEnabled = true;


	/**
	 * One handler instance serves both the first fetch and every refresh.
	 */
	private JsonHttpResponseHandler responseHandler = new NotificationsResponseHandler(this);

	public NotificationsFragment() {

	}

	private void fetchNotifications() {
		ApiClient.getInstance().fetchNotifications(getActivity(), responseHandler);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_notifications, container, false);

		getActivity().setTitle(getString(R.string.drawer_notifications));
		loadingBar = (ProgressBar) view.findViewById(R.id.notifications_brief_loading);
		loadingBar.setVisibility(View.VISIBLE);

		refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.notifications_refresh);
		refreshLayout.setOnRefreshListener(this);
		// The request starts before viewPager and adapter are assigned below, and the handler
		// reads both in its callbacks, so those callbacks must not run before the assignments that
		// follow.
		fetchNotifications();

		viewPager = (ViewPager) view.findViewById(R.id.notifications_view_pager);
		adapter = new NotificationsPagerAdapter(getFragmentManager(), getActivity());
		viewPager.setAdapter(adapter);

		TitlePageIndicator titleIndicator = (TitlePageIndicator) view.findViewById(R.id.notifications_titles);
		titleIndicator.setViewPager(viewPager);
		titleIndicator.setTextColor(getResources().getColor(R.color.blue_2));
		titleIndicator.setSelectedColor(getResources().getColor(R.color.blue_2));
		titleIndicator.setFooterColor(getResources().getColor(R.color.blue_1));
		titleIndicator.setOnPageChangeListener(new NotificationsPageListener(this));
		return view;
	}

	@Override
	public void onRefresh() {
		fetchNotifications();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with the unregister call in onPause; keep the two calls symmetric.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onPause() {
		// Stops any running animation on the refresh view before the fragment leaves the
		// foreground.
		refreshLayout.clearAnimation();
		EventBus.getDefault().unregister(this);
		super.onPause();
	}

	/**
	 * Any settings event sets the refresh view's enabled state at once, whatever page is shown.
	 * ALERTS updates alertsEnabled, and every other type updates otherEnabled.
	 */
	public void onEvent(final NotificationSettings settings) {
		refreshLayout.setEnabled(settings.enabled);
		if (settings.type == NotificationType.ALERTS) {
			alertsEnabled = settings.enabled;
		} else {
			otherEnabled = settings.enabled;
		}
	}
}
