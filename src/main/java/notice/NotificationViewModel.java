/*
 * Reads this app's notifications through NotificationManager and exposes them as LiveData of
 * NotificationDTO. The list is built on the first getNotificationList call and then kept, so
 * notifications posted or dismissed later are not reflected while this ViewModel lives.
 */
package notice;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import model.NotificationDTO;

/**
 * The notifications of this app that are still shown in the status bar (pending expense claims,
 * app update, ...), newest first; read once, when the list is first asked for.
 */
public class NotificationViewModel extends AndroidViewModel {
    private MutableLiveData<List<NotificationDTO>> notifications;

    public NotificationViewModel(Application application) {
        super(application);
    }

    public LiveData<List<NotificationDTO>> getNotificationList() {
        if (notifications == null) {
            notifications = new MutableLiveData<>();
            // setValue must run on the main thread, so the first getNotificationList call must
            // happen there.
            notifications.setValue(readActiveNotifications());
        }
        return notifications;
    }

    private List<NotificationDTO> readActiveNotifications() {
        List<NotificationDTO> list = new ArrayList<>();
        NotificationManager manager = (NotificationManager) getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Without the notification service the result is an empty list rather than null.
        if (manager == null) return list;
        for (StatusBarNotification sbn : manager.getActiveNotifications()) {
            Bundle extras = sbn.getNotification().extras;
            CharSequence title = extras.getCharSequence(Notification.EXTRA_TITLE);
            CharSequence text = extras.getCharSequence(Notification.EXTRA_TEXT);
            list.add(new NotificationDTO(title == null ? null : title.toString(), text == null ? null : text.toString(), sbn.getPostTime()));
        }
        // Newest first: for post times 100 and 200, Long.compare(b, a) puts 200 before 100.
        list.sort((a, b) -> Long.compare(b.getPostTime(), a.getPostTime()));
        return list;
    }
}
