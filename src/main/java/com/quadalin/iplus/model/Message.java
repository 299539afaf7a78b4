/*
 * Models a chat message that fromJson fills from an API object.
 */
package com.quadalin.iplus.model;

import org.json.JSONObject;

import com.quadalin.iplus.util.DateUtils;
import com.quadalin.iplus.util.StringUtil;

public class Message implements Entity {

    public String createdDate;
    public String createdTime;
    public String id;
    public String messageText;
    public boolean currentUserViewing;
    public boolean read;

    public Message() {

    }

    public void fromJson(JSONObject json) {

        id = StringUtil.optNonEmptyString(json, "id");
        messageText = StringUtil.optNonEmptyString(json, "message_text");
        createdDate = DateUtils.formatDate(StringUtil.optNonEmptyString(json, "created_at"));
        // created_at is formatted twice, once as a date and once as a message-specific time.
        createdTime = DateUtils.formatMessageTime(StringUtil.optNonEmptyString(json, "created_at"));
        // optBoolean gives false when a flag is missing or not a boolean.
        currentUserViewing = json.optBoolean("current_user_viewing");
        read = json.optBoolean("read");
    }
}
