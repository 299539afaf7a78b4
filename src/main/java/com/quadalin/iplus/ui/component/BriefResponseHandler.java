/*
 * Handles the campaign brief response for a CampaignBriefLayout. On success it parses the array
 * with ApiResponseParser.parseNamedContents and hands the sections to populateBrief. On failure it
 * passes null instead, so the layout leaves its loading state either way.
 */
package com.quadalin.iplus.ui.component;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.quadalin.iplus.manager.ApiResponseParser;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

class BriefResponseHandler extends JsonHttpResponseHandler {
    final CampaignBriefLayout layout;

    BriefResponseHandler(CampaignBriefLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONArray briefArray) {
        Log.d("CampaignBrief", "brief: " + briefArray);

        // A null or zero-length array is treated like a failure: populateBrief(null) hides the
        // loading view and leaves the container empty.
        if (briefArray != null && briefArray.length() > 0) {
            List briefList = ApiResponseParser.getInstance().parseNamedContents(briefArray);
            layout.populateBrief(briefList);
        } else {
            layout.populateBrief(null);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        layout.populateBrief(null);
    }
}
