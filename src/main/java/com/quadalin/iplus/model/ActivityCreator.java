/*
 * Rebuilds Activity objects from a Parcel, reading fields in the order Activity.writeToParcel
 * writes them. The raw Creator methods delegate to typed helpers.
 */
package com.quadalin.iplus.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ActivityCreator implements Parcelable.Creator {

    public Activity createActivity(Parcel in) {

        Activity activity = new Activity();
        activity.id = in.readString();
        activity.campaignName = in.readString();
        activity.createdDate = in.readString();
        activity.messageText = in.readString();
        // The int read back is an ordinal, mapped to the constant at that position in
        // ActivityType.
        activity.type = ActivityType.values()[in.readInt()];
        return activity;
    }

    public Activity[] createActivityArray(int size) {
        return new Activity[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createActivity(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return createActivityArray(size);
    }
}
