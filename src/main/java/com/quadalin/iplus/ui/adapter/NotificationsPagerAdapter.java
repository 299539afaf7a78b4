/*
 * Supplies two notification tabs: page 0 lists alerts and page 1 lists messages, each a fragment
 * built from the lists held here. setActivities splits the incoming activities by type and only
 * then reports two pages, so the pager shows no pages before the first call.
 */
package com.quadalin.iplus.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.quadalin.iplus.R;
import com.quadalin.iplus.model.Activity;
import com.quadalin.iplus.model.ActivityType;
import com.quadalin.iplus.ui.fragment.AlertsFragment;
import com.quadalin.iplus.ui.fragment.MessagesFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NotificationsPagerAdapter extends FragmentPagerAdapter {
    /**
     * Stays 0 until setActivities runs, then becomes 2.
     */
    private int pageCount;
    private List alerts;
    private List messages;
    private Context context;

    public NotificationsPagerAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
        this.pageCount = 0;
        // These list objects are cleared and refilled by each setActivities call and passed to the
        // fragments in getItem.
        this.alerts = new ArrayList();
        this.messages = new ArrayList();
        this.context = context;
    }

    public Fragment getItem(int position) {
        // Any position other than 0 gives the messages page.
        return position == 0 ? AlertsFragment.newInstance(alerts) : MessagesFragment.newInstance(messages);
    }

    public void setActivities(List activities) {
        alerts.clear();
        messages.clear();
        Iterator it = activities.iterator();
        while (it.hasNext()) {
            Activity activity = (Activity) it.next();
            // MESSAGE activities go to messages and every other type counts as an alert; for
            // example, [MESSAGE, other, MESSAGE] gives 2 messages and 1 alert.
            if (activity.type == ActivityType.MESSAGE) {
                this.messages.add(activity);
            } else {
                this.alerts.add(activity);
            }
        }
        this.pageCount = 2;
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.pageCount;
    }

    public CharSequence getPageTitle(int position) {
        // The titles follow the same position rule as getItem.
        return position == 0 ? this.context.getString(R.string.notifications_alerts) : this.context.getString(R.string.notifications_messages);
    }
}
