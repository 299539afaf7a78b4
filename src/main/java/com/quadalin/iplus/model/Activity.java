/*
 * Models an activity feed entry. fromJson fills it from an API object, splitting created_at into a
 * display date and time and mapping type through ActivityType. It can be written to a Parcel and
 * rebuilt from one through ActivityCreator.
 */
package com.quadalin.iplus.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.quadalin.iplus.util.DateUtils;
import com.quadalin.iplus.util.StringUtil;

import org.json.JSONObject;

public class Activity implements Parcelable, Entity {

    public String id;
    public String campaignName;
    public String createdDate;
    public String createdTime;
    public String messageText;
    public String offerId;
    public ActivityType type;

    public Activity() {

    }

    /**
     * Parcelable rebuilds instances through this static CREATOR field.
     */
    public static final Creator CREATOR = new ActivityCreator();

    public void fromJson(JSONObject json) {

        id = StringUtil.optNonEmptyString(json, "id");
        campaignName = StringUtil.optNonEmptyString(json, "campaign_name");
        createdDate = DateUtils.formatDate(StringUtil.optNonEmptyString(json, "created_at"));
        // The same created_at value feeds both the date and the time formatting.
        createdTime = DateUtils.formatTime(StringUtil.optNonEmptyString(json, "created_at"));
        messageText = StringUtil.optNonEmptyString(json, "message_text");
        offerId = StringUtil.optNonEmptyString(json, "offer_id");
        type = ActivityType.fromApiName(StringUtil.optNonEmptyString(json, "type"));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {

        // This write order must match the read order in ActivityCreator.createActivity exactly.
        out.writeString(id);
        out.writeString(campaignName);
        out.writeString(createdDate);
        out.writeString(messageText);
        // type must be non-null here; its ordinal indexes ActivityType.values() on the read side,
        // so it depends on enum declaration order.
        out.writeInt(type.ordinal());
    }
}
