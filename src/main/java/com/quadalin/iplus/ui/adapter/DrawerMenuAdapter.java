/*
 * Builds the navigation drawer rows, one for each DrawerItem constant, in declaration order. Each
 * row gets an icon, a label and a DrawerMenuClickListener that opens that item's fragment. When
 * the PROFILE entry has no fixed icon, it shows the user's stored picture, loaded by Picasso and
 * cropped to a circle.
 */
package com.quadalin.iplus.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.quadalin.iplus.R;
import com.quadalin.iplus.manager.UserPreferences;
import com.quadalin.iplus.model.DrawerItem;
import com.quadalin.iplus.util.CircleTransform;

public class DrawerMenuAdapter extends RecyclerView.Adapter {

    /**
     * DrawerMenuClickListener casts this to DrawerActivity, so the adapter must be created with
     * that activity.
     */
    Context context;

    public DrawerMenuAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The row count follows the enum, so adding a constant adds a row.
        return DrawerItem.values().length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_drawer_menu, parent, false);
        return new DrawerMenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        DrawerMenuViewHolder holder = (DrawerMenuViewHolder) viewHolder;
        // The position maps directly to the enum ordinal.
        DrawerItem item = DrawerItem.values()[position];

        // set icon
        if (item.iconResId != 0) {
            holder.icon.setImageResource(item.iconResId);
        } else if (item == DrawerItem.PROFILE) {
            // Without an icon resource, only PROFILE loads a picture, taken from user preferences
            // under user_picture; a missing or empty value leaves the icon as it was.
            String pictureUrl = UserPreferences.getInstance(context).getString("user_picture");
            if (pictureUrl != null && pictureUrl.length() > 0) {
                Picasso.with(context).load(pictureUrl).transform(new CircleTransform()).resizeDimen(
                        R.dimen.drawer_menu_profile_picture,
                        R.dimen.drawer_menu_profile_picture).into(holder.icon);
            }
        }

        // set label and listener
        holder.container.setOnClickListener(new DrawerMenuClickListener(this, item));
        // The label comes from the item's string resource.
        holder.title.setText(context.getString(item.labelResId));
    }
}
