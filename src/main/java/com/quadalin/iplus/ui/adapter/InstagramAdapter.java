/*
 * Shows Instagram media images, each loaded by Picasso from the item's imageUrl. Tapping an image
 * hands its link back to InstagramActivity through InstagramMediaClickListener. setMedia swaps the
 * list and redraws all rows.
 */
package com.quadalin.iplus.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.quadalin.iplus.R;
import com.quadalin.iplus.model.InstagramMedia;

import java.util.ArrayList;
import java.util.List;

public class InstagramAdapter extends RecyclerView.Adapter {

    /**
     * Package-visible so that the click listener can cast it to InstagramActivity.
     */
    Context context;
    /**
     * Empty until setMedia is called, so no rows are shown before then.
     */
    private List media = new ArrayList();

    public InstagramAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return media.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_instagram_media, parent, false);
        return new InstagramViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        InstagramViewHolder holder = (InstagramViewHolder) viewHolder;
        InstagramMedia instagramMedia = (InstagramMedia) media.get(position);

        // setup image
        ImageView image = holder.image;
        // A new listener is attached on each bind because a recycled view now shows different
        // media.
        image.setOnClickListener(new InstagramMediaClickListener(this, instagramMedia));
        // Picasso loads the image asynchronously, and a new request for a reused ImageView
        // replaces the one still pending for it.
        Picasso.with(context).load(instagramMedia.imageUrl).into(image);
    }

    /**
     * Keeps the caller's list by reference.
     */
    public void setMedia(List media) {
        this.media = media;
        notifyDataSetChanged();
    }
}
