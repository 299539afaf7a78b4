/*
 * Holds a connected account's username and token; optString yields an empty string for a missing
 * key.
 */
package com.quadalin.iplus.model;

import org.json.JSONObject;

public class Credentials {

    public String token;
    public String username;

    public Credentials(JSONObject json) {

        username = json.optString("username");
        token = json.optString("token");
    }
}
