/*
 * Names the two notification categories, alerts and messages.
 */
package com.quadalin.iplus.event;

public enum NotificationType {

    ALERTS,
    MESSAGES;
}
