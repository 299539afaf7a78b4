/*
 * Lists offer states, each with a label string id; fromApiState maps lowercase API state names to
 * constants.
 */
package com.quadalin.iplus.model;

import com.quadalin.iplus.R;

public enum OfferState {

    ACCEPTED(R.string.offer_accepted),
    DECLINED(R.string.offer_declined),
    EXPIRED(R.string.offer_expired),
    INTERESTED(R.string.offer_interested),
    INVITED(R.string.offer_invited),
    UNSUBMITTED(R.string.offer_unsubmitted),
    /**
     * NONE uses the no-argument constructor and keeps stringResId at 0.
     */
    NONE;

    public int stringResId;

    OfferState() {

    }
    OfferState(int resId) {
        stringResId  = resId;
    }

    /**
     * Matches exactly and case-sensitively, so "invited" gives INVITED and "Invited" gives NONE. A
     * null argument throws NullPointerException from the switch.
     */
    public static OfferState fromApiState(String apiState) {

        OfferState state;

        switch(apiState) {
            case "accepted":
                state = ACCEPTED;
                break;
            case "declined":
                state = DECLINED;
                break;
            case "expired":
                state = EXPIRED;
                break;
            case "interested":
                state = INTERESTED;
                break;
            case "invited":
                state = INVITED;
                break;
            case "unsubmitted":
                state = UNSUBMITTED;
                break;
            default:
                state = NONE;
                break;
        }

        return state;
    }
}
