/*
 * Creates the background notification channel once, on Android 8.0 (API 26) and later, where
 * notifications need a channel.
 */
package helper;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * The notification channel of the background checks (app update, pending items).
 */
public class NotificationHelper {
    public static final String CHANNEL_ID = "BACKGROUND_PULLER";

    public static void createChannel(Context context) {
        // Older versions have no channels, so there is nothing to create.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // Skips creation when the channel already exists, so repeated calls change nothing.
        if (manager != null && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Background updates",
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
    }
}
