/*
 * Keeps the logged-in user and the auth token in step across the request client, stored
 * preferences and push subscriptions. A saved token is installed as a request header and
 * persisted, and restoreSession reinstalls it on a later start. Logout clears the request client,
 * the parsed responses and the stored token.
 */
package com.quadalin.iplus.manager;

import android.content.Context;

import com.quadalin.iplus.model.User;
import com.parse.ParsePush;

import org.json.JSONObject;

public class SessionManager {

    private static SessionManager instance = null;
    private User user;

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    public void saveAuthToken(Context context, JSONObject result) {
        // optString yields an empty string when data is missing, and restoreSession later treats
        // an empty token as no session.
        String token = result.optString("data");
        RequestManager.getInstance().setAuthToken(token);
        UserPreferences.getInstance(context).putString("user_auth_token", token);
    }

    public void setUser(User user) {
        // The user must be non-null, and the user key names the push channel.
        ParsePush.subscribeInBackground(user.userKey);
        com.a.a.h.a("user_id", user.id);
        this.user = user;
    }

    public User getUser() {
        return this.user;
    }

    public boolean restoreSession(Context context) {
        UserPreferences prefs = UserPreferences.getInstance(context);
        String token = prefs.getString("user_auth_token");
        // An empty value means the token was never saved or was cleared by logout, since getString
        // defaults to "".
        if (!token.isEmpty()) {
            RequestManager.getInstance().setAuthToken(token);
            return true;
        }
        return false;
    }

    public void logout(Context context) {
        if (user != null) {
            ParsePush.unsubscribeInBackground(user.userKey);
        }

        RequestManager.getInstance().reset();
        ApiResponseParser.getInstance().clear();
        UserPreferences.getInstance(context).putString("user_auth_token", "");
    }
}
