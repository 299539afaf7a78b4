package com.a.a;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for a hosted crash reporter, which is not rebuilt here: a(key, value), which tags crash
 * reports with the user, only keeps the pairs in memory.
 */
public class h {

    static final Map<String, String> values = new HashMap<>();

    public static void a(String key, String value) {
        values.put(key, value);
    }
}
