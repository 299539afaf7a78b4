/*
 * Caches the container, icon and title views of one drawer row, found by id in item_drawer_menu,
 * for DrawerMenuAdapter to fill on each bind.
 */
package com.quadalin.iplus.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadalin.iplus.R;

public class DrawerMenuViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout container;
    public ImageView icon;
    public TextView title;

    public DrawerMenuViewHolder(View v) {
        super(v);
        // The container is the view that receives the row's click listener.
        container = (RelativeLayout) v.findViewById(R.id.item_drawer_menu_container);
        icon = (ImageView) v.findViewById(R.id.item_drawer_menu_icon);
        title = (TextView) v.findViewById(R.id.item_drawer_menu_title);
    }
}
