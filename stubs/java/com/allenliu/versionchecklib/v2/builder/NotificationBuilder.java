// Stand-in for NotificationBuilder of the versionchecklib library (com.allenliu.versionchecklib, v2 API).
package com.allenliu.versionchecklib.v2.builder;

public class NotificationBuilder {
    private int icon;

    private NotificationBuilder() {
    }

    public static NotificationBuilder create() {
        return new NotificationBuilder();
    }

    public NotificationBuilder setIcon(int icon) {
        this.icon = icon;
        return this;
    }

    public int getIcon() {
        return icon;
    }
}
