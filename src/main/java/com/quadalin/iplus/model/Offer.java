/*
 * Models an offer that fromJson fills from an API object. Strings come through optNonEmptyString
 * and flags through optBoolean, while start and end dates are each split into a display date and
 * time. State is mapped via setState, and total_payout is formatted as currency text.
 */
package com.quadalin.iplus.model;

import org.json.JSONObject;

import com.quadalin.iplus.util.DateUtils;
import com.quadalin.iplus.util.StringUtil;

public class Offer implements Entity {

    public boolean accepted;
    public String banner;
    public String campaignId;
    public String campaignName;
    public boolean canDecline;
    public String createdAt;
    public String description;
    public String endDate;
    public String endTime;
    public String id;
    public boolean isInvited;
    public boolean isParticipating;
    public boolean isWaiting;
    public OfferState state;
    public String startDate;
    public String startTime;
    public String totalPayout;
    public String uid;

    public Offer() {
    }

    /**
     * Maps an API state name through OfferState.fromApiState; an unknown name gives NONE.
     */
    public void setState(String apiState) {
        state = OfferState.fromApiState(apiState);
    }

    public void fromJson(JSONObject json) {

        id = StringUtil.optNonEmptyString(json, "id");
        // Each boolean flag is false when its key is missing.
        accepted = json.optBoolean("accepted");
        banner = StringUtil.optNonEmptyString(json, "banner");
        campaignId = StringUtil.optNonEmptyString(json, "campaign_id");
        campaignName = StringUtil.optNonEmptyString(json, "campaign_name");
        canDecline = json.optBoolean("can_decline");
        // created_at is kept unformatted, unlike the start and end dates.
        createdAt = StringUtil.optNonEmptyString(json, "created_at");
        description = StringUtil.optNonEmptyString(json, "description");
        isInvited = json.optBoolean("is_invited");
        isParticipating = json.optBoolean("is_participating");
        isWaiting = json.optBoolean("is_waiting");
        startDate = DateUtils.formatDate(StringUtil.optNonEmptyString(json, "start_date"));
        endDate = DateUtils.formatDate(StringUtil.optNonEmptyString(json, "end_date"));
        startTime = DateUtils.formatTime(StringUtil.optNonEmptyString(json, "start_date"));
        endTime = DateUtils.formatTime(StringUtil.optNonEmptyString(json, "end_date"));
        setState(StringUtil.optNonEmptyString(json, "state"));
        // optDouble gives NaN when total_payout is missing or not numeric, and that value is
        // passed to formatCurrency as is.
        totalPayout = StringUtil.formatCurrency(json.optDouble("total_payout"));
        uid = StringUtil.optNonEmptyString(json, "uid");
    }
}
