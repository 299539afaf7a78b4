/*
 * Reads an Instagram media item's image url and link from JSON.
 */
package com.quadalin.iplus.model;

import org.json.JSONObject;

import com.quadalin.iplus.util.StringUtil;

public class InstagramMedia {

    public String imageUrl;
    public String link;

    public InstagramMedia(JSONObject json) {

        // optJSONObject returns null when images or low_resolution is absent, and the chained call
        // then throws.
        imageUrl = json.optJSONObject("images").optJSONObject("low_resolution").optString("url");
        link = StringUtil.optNonEmptyString(json, "link");
    }
}
