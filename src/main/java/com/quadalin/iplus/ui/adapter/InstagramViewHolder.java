/*
 * Holds the single image view of one media row from item_instagram_media, which InstagramAdapter
 * binds.
 */
package com.quadalin.iplus.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.quadalin.iplus.R;

public class InstagramViewHolder extends RecyclerView.ViewHolder {
    public ImageView image;

    public InstagramViewHolder(View v) {
        super(v);
        image = (ImageView) v.findViewById(R.id.item_instagram_media);
    }
}
