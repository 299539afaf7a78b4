/*
 * Lists component states, each carrying a label string, the activity class to open for it, and
 * optional info and next-step string ids. fromApiState maps API state names to constants, and four
 * chained constructors fill any unpassed values with defaults.
 */
package com.quadalin.iplus.model;

import com.quadalin.iplus.R;
import com.quadalin.iplus.ui.activity.ComponentActivity;
import com.quadalin.iplus.ui.activity.UploadActivity;

public enum ComponentState {

    AFTER_SUBMIT_DATE(R.string.component_after_submit_date),
    CLOSED(R.string.component_closed),
    DECLINED(R.string.component_declined),
    NEW(R.string.component_new),
    OUTSIDE_PUBLISH_DATE(R.string.component_outside_publish_date),
    /**
     * PAID and PENDING_PAYMENT share the same label and info strings.
     */
    PAID(R.string.component_paid, ComponentActivity.class, R.string.component_paid_info),
    PENDING_PAYMENT(R.string.component_paid, ComponentActivity.class, R.string.component_paid_info),
    PENDING_PUBLIC_REVIEW(R.string.component_pending_public_review, ComponentActivity.class, R.string.component_pending_public_review_info),
    /**
     * Only PENDING_REVIEW, PUBLISH, PUBLISH_REJECTED and RESUBMIT supply a next-step string.
     */
    PENDING_REVIEW(R.string.component_pending_review, ComponentActivity.class, R.string.component_pending_review_info, R.string.component_next),
    PUBLISH(R.string.component_publish, ComponentActivity.class, R.string.component_publish_info, R.string.component_publish_content),
    PUBLISH_REJECTED(R.string.component_resubmit, ComponentActivity.class, R.string.component_resubmit_info, R.string.component_next),
    RESUBMIT(R.string.component_resubmit, ComponentActivity.class, R.string.component_resubmit_info, R.string.component_next),
    UNSUBMITTED(R.string.component_unsubmitted),
    EXPIRED(R.string.component_expired),
    /**
     * NONE passes label 0 and, through the one-argument constructor, still gets UploadActivity as
     * its target.
     */
    NONE(0);

    public int labelResId;
    public Class targetActivity;
    /**
     * Info and next ids stay 0 when a constant does not pass them; 0 is not a valid resource id.
     */
    public int infoResId;
    public int nextResId;

    /**
     * A state given only a label opens UploadActivity; CLOSED, for example, ends up with
     * targetActivity UploadActivity, infoResId 0 and nextResId 0.
     */
    ComponentState(int resId) {
        this(resId, UploadActivity.class);
    }

    ComponentState(int resId, Class targetActivity) {
        this(resId, targetActivity, 0);
    }

    ComponentState(int resId, Class targetActivity, int infoResId) {
        this(resId, targetActivity, infoResId, 0);
    }

    /**
     * Only this constructor assigns fields; the other three chain into it with defaults.
     */
    ComponentState(int resId, Class targetActivity, int infoResId, int nextResId) {

        this.labelResId  = resId;
        this.targetActivity = targetActivity;
        this.infoResId = infoResId;
        this.nextResId = nextResId;
    }

    /**
     * Matches camelCase API names exactly, so "publishedContentRejected" gives PUBLISH_REJECTED.
     * Unknown names give NONE, and a null argument makes the String switch throw
     * NullPointerException.
     */
    public static ComponentState fromApiState(String apiState) {

        ComponentState state;

        switch(apiState) {
            case "afterSubmittedByDate":
                state = AFTER_SUBMIT_DATE;
                break;
            case "closed":
                state = CLOSED;
                break;
            case "declined":
                state = DECLINED;
                break;
            case "new":
                state = NEW;
                break;
            case "outsidePublishDate":
                state = OUTSIDE_PUBLISH_DATE;
                break;
            case "paid":
                state = PAID;
                break;
            case "pendingPayment":
                state = PENDING_PAYMENT;
                break;
            case "pendingPublicReview":
                state = PENDING_PUBLIC_REVIEW;
                break;
            case "pendingReview":
                state = PENDING_REVIEW;
                break;
            case "publish":
                state = PUBLISH;
                break;
            case "publishedContentRejected":
                state = PUBLISH_REJECTED;
                break;
            case "resubmit":
                state = RESUBMIT;
                break;
            case "unsubmitted":
                state = UNSUBMITTED;
                break;
            case "expired":
                state = EXPIRED;
                break;
            default:
                state = NONE;
                break;
        }

        return state;
    }
}
