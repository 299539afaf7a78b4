/*
 * Names five categories: activity, component, messages, offer and payment.
 */
package com.quadalin.iplus.model;

public enum FeedCategory {

    ACTIVITY,
    COMPONENT,
    MESSAGES,
    OFFER,
    PAYMENT;
}
