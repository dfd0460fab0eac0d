/*
 * Checks the work that home starts besides the dashboard. The first test waits for the device
 * token to be registered on the server, logs out through the toolbar and its confirmation dialog,
 * and checks that the login screen starts, the session is gone, two unique works are cancelled and
 * the token is no longer registered. The notice test clears the update flag, adds a notice and
 * reopens home until the new-notice dialog leads to the notice list. The update test raises the
 * organization's app version, runs AppUpdateWorker directly and follows the update dialog to a
 * download request, restoring the version in a finally block.
 */
package com.dalveno.generic;

import static com.dalveno.generic.AppDriver.dialogWith;
import static com.dalveno.generic.AppDriver.logInToHome;
import static com.dalveno.generic.AppDriver.server;
import static com.dalveno.generic.AppDriver.started;
import static com.dalveno.generic.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.work.Data;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.dalveno.distributor.R;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.login.LoginActivity;
import com.dalveno.generic.ui.notice.NoticeListActivity;
import com.dalveno.generic.workmanager.AppUpdateWorker;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonObject;

import org.junit.Test;

import app.dashboard.AppPrefs;
import app.dashboard.SessionChecker;
import app.dashboard.UpdatePrefs2;

import java.util.Collections;
import java.util.UUID;

/** What home starts besides the dashboard: the device token, logout, the notice check and the app update. */
public class SessionAndUpdatesTest extends AppTestSupport {
    /**
     * Counts the registrations of this token that are not flagged Deleted; each row must carry a
     * Deleted member, or getAsBoolean fails on it.
     */
    private static long registered(String token) {
        return server().items("userFirebaseInfo").stream()
                .filter(info -> token.equals(info.get("Token").getAsString()) && !info.get("Deleted").getAsBoolean()).count();
    }

    @Test
    public void homeRegistersTheDeviceTokenAndLogoutDeletesItStopsTheWorkAndClearsTheSession() throws Exception {
        HomeActivity home = (HomeActivity) logInToHome("distributor");
        assertTrue(waitUntil(() -> AppPrefs.isFirebaseTokenSaved(home)));
        // getResult assumes the token task has already completed, which the saved-token wait above
        // provides.
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        assertTrue(registered(token) > 0);
        ((Toolbar) home.findViewById(R.id.custom_toolbar)).getMenu().performIdentifierAction(R.id.logout, 0);
        ((AlertDialog) dialogWith(home.getString(R.string.dashboard_logout_message))).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Logout is done once home is finishing; the checks after this need it to be complete.
        assertTrue(waitUntil(home::isFinishing));
        assertNotNull(started(home, LoginActivity.class));
        assertNull(SessionChecker.getSession(home));
        // Both unique works must be CANCELLED after logout.
        for (String work : new String[] {"notice_has_update", "background_puller"}) {
            for (WorkInfo info : WorkManager.getInstance(home).getWorkInfosForUniqueWork(work).get()) {
                assertEquals(WorkInfo.State.CANCELLED, info.getState());
            }
        }
        // Logout must have removed or flagged every registration of this token.
        assertEquals(0, registered(token));
    }

    @Test
    public void aNewNoticeIsOfferedOnHomeAndOpensTheNoticeList() throws Exception {
        HomeActivity home = (HomeActivity) logInToHome("distributor");
        // Lets home's start-up checks finish, so the flag cleared next is not set again by them.
        AppDriver.settle();
        // With the flag cleared, only the notice added next can cause the dialog.
        UpdatePrefs2.setHasUpdate(home, false);
        JsonObject notice = new JsonObject();
        notice.addProperty("Title", "Price update");
        server().add("noticeBoard", notice, 1);
        // Reopening home runs the notice check again, which now finds the new notice.
        Activity again = AppDriver.open();
        assertTrue(waitUntil(() -> dialogWith(again.getString(R.string.new_notice_available)) != null));
        ((AlertDialog) dialogWith(again.getString(R.string.new_notice_available))).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Accepting the dialog clears the flag and opens the notice list.
        assertTrue(waitUntil(() -> !UpdatePrefs2.hasUpdate(again)));
        assertNotNull(started(again, NoticeListActivity.class));
    }

    @Test
    public void aNewerAppVersionIsNotifiedAndInstalledFromTheUpdateDialog() throws Exception {
        HomeActivity home = (HomeActivity) logInToHome("distributor");
        String url = "http://127.0.0.1:9/distributor.apk";
        JsonObject organization = server().items("organization").get(0);
        // Sets the first organization's app URL and a higher version, which the worker reads.
        organization.addProperty("DistributorAppUrl", url);
        organization.addProperty("DistributorAppVersion", "4.0.0");
        try {
            // Home must have enqueued exactly one app_update_worker.
            assertEquals(1, WorkManager.getInstance(home).getWorkInfosForUniqueWork("app_update_worker").get().size());
            // Runs the worker synchronously, outside WorkManager, with no input data, so the
            // notification can be checked right away.
            new AppUpdateWorker(home.getApplicationContext(), new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                    new WorkerParameters.RuntimeExtras(), 0, 0, null, null, null, null, null)).doWork();
            NotificationManager notices = home.getSystemService(NotificationManager.class);
            assertTrue(waitUntil(() -> !shadowOf(notices).getAllNotifications().isEmpty()));
            Notification notice = shadowOf(notices).getAllNotifications().get(0);
            // The notification's title and content intent show that the worker found a newer
            // version.
            assertEquals("Check Update", notice.extras.getString(Notification.EXTRA_TITLE));
            assertNotNull(notice.contentIntent);
            Activity again = AppDriver.open();
            // Reopening home shows the update dialog, and pressing its install button starts the
            // download.
            AppDriver.press(dialogWith(again.getString(R.string.app_update_message_normal)).findViewById(R.id.btn_install));
            DownloadManager downloads = again.getSystemService(DownloadManager.class);
            assertEquals(1, shadowOf(downloads).getRequestCount());
            // Exactly one download must be requested, and it must be for the URL set on the
            // organization.
            assertEquals(url, shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
        } finally {
            // Restores a low version, so later tests in the same store see no pending update.
            organization.addProperty("DistributorAppVersion", "1.0");
        }
    }
}
