/*
 * Requests the media of the session user's Instagram username and passes the answer to
 * MediaCallback. The results are shown in a grid.
 */
package com.quadalin.iplus.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.quadalin.iplus.R;
import com.quadalin.iplus.manager.ApiClient;
import com.quadalin.iplus.manager.SessionManager;
import com.quadalin.iplus.ui.adapter.InstagramAdapter;

/**
 * A grid of the linked Instagram account's posts; a tap returns the post's link to the caller.
 */
public class InstagramActivity extends BaseActivity {

	InstagramAdapter mediaAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_instagram);

		mediaAdapter = new InstagramAdapter(this);
		RecyclerView mediaList = (RecyclerView) findViewById(R.id.instagram_media);
		// Three columns per row.
		mediaList.setLayoutManager(new GridLayoutManager(this, 3));
		mediaList.setAdapter(mediaAdapter);

		// Read once when the screen opens, so a later change to the user is not seen here.
		String username = SessionManager.getInstance().getUser().getInstagramUsername();
		ApiClient.getInstance().fetchInstagramMedia(this, username, new MediaCallback(this));
	}
}
