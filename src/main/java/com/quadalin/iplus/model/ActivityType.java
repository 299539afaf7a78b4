/*
 * Enumerates the kinds of activity feed entry, each holding a string resource id for its label.
 * fromApiName maps API type names to constants.
 */
package com.quadalin.iplus.model;

import com.quadalin.iplus.R;

public enum ActivityType {

    CONTENT_APPROVED(R.string.activity_content_approved),
    CONTENT_PUBLISHED(R.string.activity_content_published),
    CONTENT_REJECTED(R.string.activity_content_rejected),
    MESSAGE(R.string.activity_message),
    OFFER(R.string.activity_offer),
    SUBMISSION(R.string.activity_submission),
    SUBMISSION_APPROVED(R.string.activity_submission_approved),
    SUBMISSION_REJECTED(R.string.activity_submission_rejected),
    UPLOAD(R.string.activity_upload),
    USER_ACCEPTED(R.string.activity_user_accepted),
    PUBLISH_REMINDER(R.string.activity_publish_reminder),
    NONE;

    public int stringResId;

    /**
     * Only NONE uses this constructor, so its stringResId stays at the default 0.
     */
    ActivityType() {

    }
    ActivityType(int resId) {
        stringResId  = resId;
    }

    /**
     * Matches the API name exactly and case-sensitively: "MessageActivity" gives MESSAGE, while
     * "messageActivity" or any unlisted name gives NONE. It never returns null, but a null
     * argument makes the String switch throw NullPointerException.
     */
    public static ActivityType fromApiName(String apiName) {

        ActivityType type;

        switch(apiName) {
            case "ContentApprovedActivity":
                type = CONTENT_APPROVED;
                break;
            case "ContentPublishedActivity":
                type = CONTENT_PUBLISHED;
                break;
            case "ContentRejectedActivity":
                type = CONTENT_REJECTED;
                break;
            case "MessageActivity":
                type = MESSAGE;
                break;
            case "OfferActivity":
                type = OFFER;
                break;
            case "SubmissionActivity":
                type = SUBMISSION;
                break;
            case "SubmissionApprovedActivity":
                type = SUBMISSION_APPROVED;
                break;
            case "SubmissionRejectedActivity":
                type = SUBMISSION_REJECTED;
                break;
            case "UploadActivity":
                type = UPLOAD;
                break;
            case "UserAcceptedActivity":
                type = USER_ACCEPTED;
                break;
            case "PublishReminderActivity":
                type = PUBLISH_REMINDER;
                break;
            default:
                type = NONE;
                break;
        }

        return type;
    }
}
