/*
 * Receives the components request's JSON array result and logs both success and failure. On a
 * non-empty array it parses the items as COMPONENT feeds and hands them to the OfferStatusLayout
 * it was built with.
 */
package com.quadalin.iplus.ui.component;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.quadalin.iplus.manager.ApiResponseParser;
import com.quadalin.iplus.model.FeedCategory;

import org.apache.http.Header;
import org.json.JSONArray;

class ComponentsResponseHandler extends JsonHttpResponseHandler {
    /**
     * Layout that receives the parsed feeds; it is set once in the constructor.
     */
    final OfferStatusLayout layout;

    ComponentsResponseHandler (OfferStatusLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        Log.d("OfferStatus", "components error: " + responseString + " code: " + statusCode);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
        Log.d("OfferStatus", "components success: " + response + " code: " + statusCode);
        // A null or empty array skips parsing, so the layout is not touched.
        if (response != null && response.length() > 0) {
            layout.populateComponents(ApiResponseParser.getInstance().parseFeeds(response, FeedCategory.COMPONENT));
        }
    }
}
