package net.evrivan.puma.util;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;
import android.os.Build;

public final class ForegroundServiceUtil {
    public static final int TYPE_MICROPHONE = ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE;
    public static final int TYPE_DATA_SYNC = ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC;
    public static final int TYPE_PHONE_CALL = ServiceInfo.FOREGROUND_SERVICE_TYPE_PHONE_CALL;
    /**
     * On Android 10 and later the type should be one declared for the service in the manifest;
     * below that it is ignored.
     */
    public static void startForeground(Service service, int notificationId, Notification notification, int foregroundServiceType) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Starting from Android 10, a foreground service type can be passed
            service.startForeground(notificationId, notification, foregroundServiceType);
        } else {
            // This version does not accept a foreground service type parameter
            service.startForeground(notificationId, notification);
        }
    }
}
