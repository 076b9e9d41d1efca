// Stand-in for the CalleBex vendor SDK, which no registry here serves: lets the application give the foreground notification.
package com.callebex.sdk;

import android.app.Notification;

public interface OtaNotificationInterface {
    Notification getNotification();
}
