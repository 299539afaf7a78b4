/*
 * Lists activity notifications. Each row shows HTML-formatted text with a coloured campaign name
 * and the creation time, and tapping it opens the related offer. Rows have two view types, -1 for
 * a loading row and 0 for a notification, chosen by isLoadingPosition. formatActivityText builds
 * the text from the activity type's string resource; messages are shown as their own text followed
 * by the campaign link.
 */
package com.quadalin.iplus.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quadalin.iplus.R;
import com.quadalin.iplus.model.Activity;
import com.quadalin.iplus.model.ActivityType;

import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter
{
    /**
     * Package-visible for NotificationClickListener.
     */
    Context context;
    /**
     * Received in the constructor and kept by reference.
     */
    private List activities;
    /**
     * When true, it adds one extra row to the count; the constructor sets it false.
     */
    private boolean showLoading;

    public NotificationAdapter(Context context, List activities)
    {
        this.context = context;
        this.activities = activities;
        this.showLoading = false;
    }

    // an empty list or the position after the last item shows the loading row
    private boolean isLoadingPosition(int position)
    {
        int activityCount = this.activities.size();
        if (activityCount == 0)
        {
            return true;
        }
        return activityCount == position;
    }

    public int getItemViewType(int position)
    {
        // Example: with 3 activities, position 3 gets type -1 and positions 0 to 2 get type 0.
        return isLoadingPosition(position) ? -1 : 0;
    }

    public int getItemCount()
    {
        return this.activities.size() + (this.showLoading ? 1 : 0);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View v;
        RecyclerView.ViewHolder holder;

        // -1 matches the value returned by getItemViewType for a loading position.
        if (viewType == -1)
        {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_loading, parent, false);
            holder = new NotificationLoadingViewHolder(v);
        }
        else
        {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false);
            holder = new NotificationViewHolder(v);
        }
        return holder;
    }

    public Spanned formatActivityText(Activity activity, Context context)
    {
        String campaignLink = "";
        Spanned formattedString = null;

        // A type with no string resource produces an empty spanned text.
        if (activity.type.stringResId == 0) {
            formattedString = Html.fromHtml(campaignLink);
        } else {
            // The colour int and the campaign name are passed as the two format arguments of
            // activity_campaign_name.
            campaignLink = context.getString(R.string.activity_campaign_name, context.getResources().getColor(R.color.blue_1), activity.campaignName);
            if (activity.type == ActivityType.MESSAGE) {
                // A message shows its own text, a space, then the campaign link.
                formattedString = Html.fromHtml(activity.messageText + " " + campaignLink);
            } else {
                // Other types format their own string resource with the link as its argument.
                formattedString = Html.fromHtml(context.getString(activity.type.stringResId,  campaignLink));
            }
        }
        return formattedString;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
    {
        // A loading row has no views to bind.
        if (!isLoadingPosition(position))
        {
            NotificationViewHolder holder = (NotificationViewHolder) viewHolder;
            Activity activity = (Activity) this.activities.get(position);
            // A new listener is attached on each bind because a recycled row may show another
            // activity.
            holder.container.setOnClickListener(new NotificationClickListener(this, activity));
            holder.text.setText(formatActivityText(activity, this.context));
            holder.date.setText(activity.createdTime);
        }
    }
}
