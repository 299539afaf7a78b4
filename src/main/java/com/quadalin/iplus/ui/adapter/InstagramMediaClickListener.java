/*
 * Returns the chosen media's link to the activity that started InstagramActivity, using result
 * code 3001 and the extra "link", then closes InstagramActivity.
 */
package com.quadalin.iplus.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.quadalin.iplus.model.InstagramMedia;
import com.quadalin.iplus.ui.activity.InstagramActivity;

class InstagramMediaClickListener implements View.OnClickListener {
    final InstagramAdapter adapter;
    final InstagramMedia media;

    InstagramMediaClickListener(InstagramAdapter adapter, InstagramMedia instagramMedia) {
        this.adapter = adapter;
        this.media = instagramMedia;
    }

    @Override
    public void onClick(View v) {
        // The starting activity receives this intent in onActivityResult together with the result
        // code.
        Intent data = new Intent();
        data.putExtra("link", this.media.link);
        ((InstagramActivity) adapter.context).setResult(3001, data);
        ((InstagramActivity) adapter.context).finish();
    }
}
