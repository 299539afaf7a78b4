/*
 * Pairs a notification type with a flag saying whether it is enabled.
 */
package com.quadalin.iplus.event;

public class NotificationSettings {

    public NotificationType type;
    public boolean enabled;

    public NotificationSettings() {

    }
}
