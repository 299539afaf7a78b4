/*
 * Holds a name and its content text, both read from JSON.
 */
package com.quadalin.iplus.model;

import org.json.JSONObject;

import com.quadalin.iplus.util.StringUtil;

public class NamedContent {

    public String content;
    public String name;

    public NamedContent(JSONObject json) {
        content = StringUtil.optNonEmptyString(json, "content");
        name = StringUtil.optNonEmptyString(json, "name");
    }
}
