/*
 * Lists payment states. fromApiState recognises only "paid" and "published_content_approved", the
 * latter mapping to PENDING, and gives UNKNOWN for anything else.
 */
package com.quadalin.iplus.model;

public enum PaymentState {

    PAID,
    PENDING,
    UNKNOWN;

    public static PaymentState fromApiState(String apiState) {

        PaymentState state;

        switch(apiState) {
            case "paid":
                state = PAID;
                break;
            case "published_content_approved":
                state = PENDING;
                break;
            default:
                state = UNKNOWN;
                break;
        }

        return state;
    }
}
