/*
 * Models an offer component that fromJson fills from an API object. Plain text fields are copied,
 * and publish_by and publish_after are each split into a display date and time. State and type are
 * mapped through ComponentState and SocialType, and isInstagram is derived from the mapped type.
 */
package com.quadalin.iplus.model;

import org.json.JSONObject;

import com.quadalin.iplus.util.DateUtils;
import com.quadalin.iplus.util.StringUtil;

public class Component implements Entity {

    public String id;
    public String description;
    public String publishAfterDate;
    public String publishAfterTime;
    public String publishByDate;
    public String publishByTime;
    public ComponentState state;
    public String submissionText;
    public String submissionUrl;
    public String reviewerResponse;
    public String title;
    public SocialType type;

    public boolean isInstagram;

    public Component() {

    }

    public void fromJson(JSONObject json) {

        id = StringUtil.optNonEmptyString(json, "id");
        description = StringUtil.optNonEmptyString(json, "description");
        // Each timestamp is read twice, once for its date part and once for its time part.
        publishByDate = DateUtils.formatDate(StringUtil.optNonEmptyString(json, "publish_by"));
        publishAfterDate = DateUtils.formatDate(StringUtil.optNonEmptyString(json, "publish_after"));
        publishByTime = DateUtils.formatTime(StringUtil.optNonEmptyString(json, "publish_by"));
        publishAfterTime = DateUtils.formatTime(StringUtil.optNonEmptyString(json, "publish_after"));
        state = ComponentState.fromApiState(StringUtil.optNonEmptyString(json, "state"));
        submissionText = StringUtil.optNonEmptyString(json, "submission_text");
        submissionUrl = StringUtil.optNonEmptyString(json, "submission_url");
        title = StringUtil.optNonEmptyString(json, "title");
        type = SocialType.fromApiName(StringUtil.optNonEmptyString(json, "type"));
        reviewerResponse = StringUtil.optNonEmptyString(json, "reviewer_response");
        // This must run after type is set; it is true only for INSTAGRAM, so an unknown type name
        // leaves it false.
        isInstagram = type == SocialType.INSTAGRAM;
    }
}
