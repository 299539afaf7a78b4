/*
 * Turns a media listing response into InstagramMedia objects and passes the whole list to the
 * activity adapter's setMedia.
 */
package com.quadalin.iplus.ui.activity;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.quadalin.iplus.model.InstagramMedia;

class MediaCallback extends JsonHttpResponseHandler {

	final InstagramActivity activity;
	
	MediaCallback(InstagramActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        Log.d("Instagram", "media: " + response);

        // A response without "items" leaves the adapter untouched; an empty array passes an empty
        // list.
        if (response != null && response.has("items")) {
            final JSONArray array = response.optJSONArray("items");
            final int length = array.length();

            final List<InstagramMedia> media = new ArrayList<>();

            for (int i = 0; i < length; i++) {
                media.add(new InstagramMedia(array.optJSONObject(i)));
            }

            activity.mediaAdapter.setMedia(media);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject error) {
    }
}
