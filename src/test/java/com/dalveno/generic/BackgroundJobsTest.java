/*
 * Checks the app's background work against the shared stub server, after logging a distributor in
 * through the real screens each time. It covers the home alarm and the WorkManager puller turning
 * pending expense claims on the server into notifications, the grid dashboard's tiles, and
 * location fixes reaching the server from the monitoring service and from the update service. The
 * server is started once and kept across tests, so the claims a test adds are recorded and marked
 * after it ends.
 */
package com.dalveno.generic;

import static com.dalveno.generic.AppDriver.logInToHome;
import static com.dalveno.generic.AppDriver.server;
import static com.dalveno.generic.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.location.Location;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.work.Data;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.dalveno.distributor.R;
import com.dalveno.generic.service.LocationMonitoringService;
import com.dalveno.generic.service.LocationUpdateService;
import com.dalveno.generic.ui.dashboard.DashboardActivity;
import com.dalveno.generic.ui.expenseClaim.ExpenseClaimMonthlyActivity;
import com.dalveno.generic.workmanager.BackgroundPullerWorker;
import com.google.android.gms.location.FusedLocationProviderApi;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/** Background jobs: the expense claim puller (alarm and worker), location tracking, the grid dashboard. */
public class BackgroundJobsTest extends AppTestSupport {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Ids of the claims this test added, as returned by the server's add.
     */
    private final List<Long> claims = new ArrayList<>();

    /**
     * The stub server outlives each test, so only the claims whose ids this test recorded get the
     * Deleted property; other stored claims are left as they are.
     */
    @After
    public void tearDown() throws Exception {
        server().items("expenseClaim").stream().filter(c -> claims.contains(c.get("Id").getAsLong()))
                .forEach(c -> c.addProperty("Deleted", true));
    }

    private void addPendingClaim() {
        claims.add(server().add("expenseClaim", new JsonObject(), 1));
    }

    /**
     * Matches the whole notification text exactly; String.valueOf turns a missing text into
     * "null", so such a notification never matches and nothing throws.
     */
    private boolean notified(String text) {
        for (Notification n : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
            if (text.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))) return true;
        }
        return false;
    }

    private static Location location(double latitude, double longitude) {
        Location location = new Location("fused");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    /**
     * Looks only at the first entry of each stored item's LocationList and compares with ==, so
     * the latitude must come back exactly as sent, e.g. 23.811.
     */
    private static boolean serverHasLocation(double latitude) {
        return server().items("location").stream().anyMatch(item -> item.getAsJsonArray("LocationList")
                .get(0).getAsJsonObject().get("Latitude").getAsDouble() == latitude);
    }

    @Test
    public void homeAlarmPullsPendingExpenseClaimsIntoANotification() throws Exception {
        addPendingClaim();
        addPendingClaim();
        logInToHome("distributor");
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        // Fires the earliest alarm scheduled by the time home is shown; the two claims added
        // before login must give a count of 2 in the notification text.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        assertTrue(waitUntil(() -> notified("2 new Pending Expense Claim")));
        // The first notification posted must open the monthly expense claim screen when tapped.
        Notification note = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals(ExpenseClaimMonthlyActivity.class.getName(),
                shadowOf(note.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void scheduledPullerWorkerNotifiesOnlyClaimsNotSeenBefore() throws Exception {
        logInToHome("distributor");
        // Login must have enqueued the unique work named background_puller; its id is reused so
        // the hand-built worker runs as that work, and Runnable::run as executor keeps it on this
        // thread.
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("background_puller").get();
        assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());
        WorkerParameters params = new WorkerParameters(work.get(0).getId(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run, null, null, null, null);
        addPendingClaim();
        new BackgroundPullerWorker(app, params).doWork();
        assertTrue(waitUntil(() -> notified("1 new Pending Expense Claim")));
        // After one claim the worker reports 1; after two more it must report 2, not 3, so the
        // claim seen in the first run is not counted again.
        addPendingClaim();
        addPendingClaim();
        new BackgroundPullerWorker(app, params).doWork();
        assertTrue(waitUntil(() -> notified("2 new Pending Expense Claim")));
    }

    @Test
    public void dashboardGridShowsTilesThatOpenTheirScreens() throws Exception {
        logInToHome("distributor");
        Activity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().visible().get();
        GridView grid = dashboard.findViewById(R.id.gridView);
        // More than one child means the adapter has filled the grid; the first tile must be the
        // distributor one and its click must open the distributor list.
        assertTrue(waitUntil(() -> grid.getChildCount() > 1));
        View tile = grid.getChildAt(0);
        assertEquals("Distributor", ((TextView) tile.findViewById(R.id.tv_grid_item_title)).getText().toString());
        tile.performClick();
        Activity next = AppDriver.follow(dashboard);
        assertEquals("DistributorListActivity", next.getClass().getSimpleName());
    }

    @Test
    public void dashboardStartsTrackingThatReportsEachFixToTheServer() throws Exception {
        logInToHome("distributor");
        Robolectric.buildActivity(DashboardActivity.class).setup();
        // Creating the dashboard must have asked for LocationMonitoringService; the service is
        // then built from that very intent.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(LocationMonitoringService.class.getName(), started.getComponent().getClassName());
        LocationMonitoringService service = Robolectric.buildService(LocationMonitoringService.class, started).create().startCommand(0, 1).get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        // onConnected is called directly with no bundle, then the private locationCallback field
        // is read by reflection and handed one fix, as the fused provider would deliver it.
        service.onConnected(null);
        Field callback = LocationMonitoringService.class.getDeclaredField("locationCallback");
        callback.setAccessible(true);
        ((LocationCallback) callback.get(service)).onLocationResult(LocationResult.create(Collections.singletonList(location(23.811, 90.412))));
        assertTrue(waitUntil(() -> serverHasLocation(23.811)));
    }

    @Test
    public void fixSentToLocationUpdateServiceIsStoredOnTheServer() throws Exception {
        logInToHome("distributor");
        // The fix travels the way the fused provider puts it in an intent, under
        // KEY_LOCATION_CHANGED.
        Intent fix = new Intent(app, LocationUpdateService.class)
                .putExtra(FusedLocationProviderApi.KEY_LOCATION_CHANGED, location(23.755, 90.391));
        Robolectric.buildService(LocationUpdateService.class, fix).create().startCommand(0, 1);
        assertTrue(waitUntil(() -> serverHasLocation(23.755)));
    }
}
