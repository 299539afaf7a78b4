/*
 * Wraps one private preferences file of string values, shared through a lazily created instance.
 * Missing keys read as empty strings.
 */
package com.quadalin.iplus.manager;

import android.content.Context;
import android.content.SharedPreferences;

public class UserPreferences {

    private static UserPreferences instance;
    private SharedPreferences prefs;

    /**
     * Only the first caller's context is used; contexts passed on later calls are ignored.
     */
    private UserPreferences(Context context) {
        this.prefs = context.getSharedPreferences("user_data", Context.MODE_PRIVATE);
    }

    public static UserPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new UserPreferences(context);
        }
        return instance;
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        // apply commits the change in memory at once and writes it to disk in the background.
        editor.apply();
    }
}
