/*
 * Robolectric tests that drive the app's screens against the test server reached through server(),
 * whose resources are lists of JsonObject items that the tests read and change in place. They
 * cover three paths: a customer visit submitted online, a visit saved on the device and later
 * uploaded by VisitWorker, and a manager approving a subordinate's pending visit. Each test logs
 * in with logInToHome, moves between screens with tap and follow, and then checks toasts, dialogs
 * and the server's items. The engagement setting in the organization settings picks the online or
 * the saved path, and tearDown puts it back to "true" after every test.
 */
package com.dalveno.generic;

import static com.dalveno.generic.AppDriver.dialogShows;
import static com.dalveno.generic.AppDriver.follow;
import static com.dalveno.generic.AppDriver.logInToHome;
import static com.dalveno.generic.AppDriver.server;
import static com.dalveno.generic.AppDriver.tap;
import static com.dalveno.generic.AppDriver.waitUntil;
import static com.dalveno.generic.AppDriver.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Data;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.dalveno.distributor.R;
import com.dalveno.generic.ui.visit.VisitAddActivity;
import com.dalveno.generic.workmanager.VisitWorker;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import storage.EngagementStore;

/** Visits: a customer visit started and finished from its details, submitted online or saved for VisitWorker; approval. */
public class VisitsTest extends AppTestSupport {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void tearDown() throws Exception {
        // Restores the value that the offline test depends on, so the online test's "false" cannot
        // leak into whichever test runs next.
        saveEngagementSetting("true");
    }

    private static void saveEngagementSetting(String value) {
        // Writes straight into the server's first organization-settings item, at the first
        // ModularSettings entry, so the app reads the new value at its next login; "false" sends
        // visits to the server at once, "true" saves them on the device.
        server().items("organizationSettings").get(0).getAsJsonArray("ModularSettings").get(0).getAsJsonObject().addProperty("SettingsValue", value);
    }

    /** Customer tile, first customer, Start visit, then Finish visit: the visit form. */
    private static Activity visitForm() throws Exception {
        Activity home = logInToHome("distributor");
        View tile = withText(home.findViewById(R.id.recycler_view), home.getString(R.string.dashboard_menu_customer));
        while (!(tile.getParent() instanceof RecyclerView)) tile = (View) tile.getParent();
        tile.performClick();
        Activity list = follow(home);
        ((ListView) list.findViewById(R.id.list)).performItemClick(null, 0, 0);
        Activity details = follow(list);
        details.findViewById(R.id.btn_visit).performClick();
        // The same button is clicked twice: the first click starts the visit and the second
        // finishes it, which opens the form.
        details.findViewById(R.id.btn_visit).performClick();
        Activity form = follow(details);
        assertTrue(form instanceof VisitAddActivity);
        Spinner types = form.findViewById(R.id.spinner_visit_type);
        // The spinner entries arrive after the form opens, and fill selects position 1, so it must
        // wait until both spinners hold all three entries.
        assertTrue(waitUntil(() -> types.getCount() == 3 && ((Spinner) form.findViewById(R.id.spinner_visit_status)).getCount() == 3));
        return form;
    }

    /** Picks "Regular Visit" (its required "Stock count" field appears), "Visited" and a description. */
    private static void fill(Activity form, String description) throws Exception {
        ((Spinner) form.findViewById(R.id.spinner_visit_type)).setSelection(1);
        ((Spinner) form.findViewById(R.id.spinner_visit_status)).setSelection(1);
        // Picking the visit type adds its extra field, giving ll_field two children; child 1 holds
        // the stock count input that the tests fill in.
        assertTrue(waitUntil(() -> ((ViewGroup) form.findViewById(R.id.ll_field)).getChildCount() == 2));
        AppDriver.type(form, R.id.et_visit_description, description);
    }

    /**
     * Returns the first item of the resource whose VisitInfo.Note equals the note, or null; items
     * without VisitInfo, such as the site visits, are skipped.
     */
    private static JsonObject engagement(String resource, String note) {
        for (JsonObject item : server().items(resource)) {
            JsonObject visit = item.getAsJsonObject("VisitInfo");
            if (visit != null && note.equals(visit.get("Note").getAsString())) return item;
        }
        return null;
    }

    @Test
    public void onlineVisitIsRefusedUntilFilledThenStoredOnTheServer() throws Exception {
        saveEngagementSetting("false");
        Activity form = visitForm();
        // With nothing selected the first check to fail is the visit type, so its validation
        // message is the latest toast.
        form.findViewById(R.id.btn_visit_submit).performClick();
        assertEquals(form.getString(R.string.visit_validation_visit_type), ShadowToast.getTextOfLatestToast());
        fill(form, "online visit");
        form.findViewById(R.id.btn_visit_submit).performClick();
        // The type and status are now set, but the required stock count field is still empty, so
        // the submit is refused again and nothing reaches the server.
        assertEquals("Please set Stock count.", ShadowToast.getTextOfLatestToast());
        assertNull(engagement("customerEngagement", "online visit"));
        AppDriver.firstEditText(((ViewGroup) form.findViewById(R.id.ll_field)).getChildAt(1)).setText("12");
        form.findViewById(R.id.btn_visit_submit).performClick();
        assertTrue(waitUntil(() -> dialogShows(form.getString(R.string.submit_successful))));
        JsonObject stored = engagement("customerEngagement", "online visit");
        assertEquals("Regular Visit", stored.getAsJsonObject("VisitInfo").getAsJsonObject("VisitType").get("Name").getAsString());
        // The stock count is sent as the string "12", so the test only checks that the quoted
        // value appears somewhere in the stored item.
        assertTrue(stored.toString().contains("\"12\""));
    }

    @Test
    public void offlineVisitIsSavedAndUploadedByTheWorker() throws Exception {
        Activity form = visitForm();
        fill(form, "offline visit");
        AppDriver.firstEditText(((ViewGroup) form.findViewById(R.id.ll_field)).getChildAt(1)).setText("7");
        form.findViewById(R.id.btn_visit_submit).performClick();
        // In saved mode no network call comes first, so the success dialog is already showing and
        // needs no wait.
        assertTrue(dialogShows(form.getString(R.string.submit_successful)));
        assertNull(engagement("customerEngagement", "offline visit"));
        // The visit waits in the device store as its only entry, not on the server.
        assertEquals(1, new EngagementStore(app).getAll().size());
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("visit_add_worker").get();
        // Builds the worker's parameters by hand with the id of the queued unique work and a
        // direct executor (Runnable::run), so doWork runs on the test thread.
        WorkerParameters params = new WorkerParameters(work.get(0).getId(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run, null, null, null, null);
        new VisitWorker(app, params).doWork();
        assertTrue(waitUntil(() -> engagement("customerEngagement", "offline visit") != null));
        // An emptied store gives null from getAll, not an empty list, so null marks a finished
        // upload.
        assertTrue(waitUntil(() -> new EngagementStore(app).getAll() == null));
    }

    @Test
    public void aSubordinatesPendingVisitIsApprovedFromItsDetails() throws Exception {
        JsonObject visit = JsonParser.parseString("{\"User\":{\"Id\":3,\"UserName\":\"Selim Field Rep\"},\"Customer\":{\"Id\":1,\"CustomerName\":\"Hasan Paint Shop\"},"
                + "\"CheckInTime\":\"2024-06-03 10:05:00\",\"VisitInfo\":{\"Note\":\"to approve\"}}").getAsJsonObject();
        server().add("customerEngagement", visit, 3);
        Activity home = logInToHome("distributor");
        Activity list = pendingVisits(home, R.string.option_customer);
        View row = rowWith(list, "Check in: 2024-06-03 10:05:00");
        assertNotNull(withText(row, "Hasan Paint Shop"));
        assertNotNull(withText(row, "Visited by: Selim Field Rep"));
        Activity details = tap(list, "Check in: 2024-06-03 10:05:00");
        View approve = details.findViewById(R.id.btn_approve);
        assertTrue(waitUntil(() -> approve.getVisibility() == View.VISIBLE));
        AppDriver.press(approve);
        assertTrue(waitUntil(() -> dialogShows(details.getString(R.string.approve_successful))));
        // Reads the flag from the object handed to add, so this passes only if the server keeps
        // and updates that same instance.
        assertTrue(visit.get("IsApproved").getAsBoolean());
    }

    @Test
    public void aSubordinatesPendingSiteVisitIsApprovedAsASiteVisitOnly() throws Exception {
        JsonObject site = JsonParser.parseString("{\"User\":{\"Id\":3,\"UserName\":\"Selim Field Rep\"},\"Project\":{\"Id\":1,\"Name\":\"Green Tower\"},"
                + "\"CheckInTime\":\"2024-06-08 09:15:00\"}").getAsJsonObject();
        JsonObject shop = JsonParser.parseString("{\"User\":{\"Id\":3},\"Customer\":{\"Id\":1},\"CheckInTime\":\"2024-06-08 11:00:00\"}").getAsJsonObject();
        // the site visit and a pending shop visit share one id: each resource numbers its items apart
        long siteId = server().add("projectEngagement", site, 3), shopId = server().add("customerEngagement", shop, 3);
        // Re-adds whichever item has the lower id until the two ids meet; for example, with site 5
        // and shop 3, the shop is added again as 4 and then as 5, and the loop stops.
        while (siteId != shopId) {
            if (siteId < shopId) siteId = server().add("projectEngagement", site = deleted(site).deepCopy(), 3);
            else shopId = server().add("customerEngagement", shop = deleted(shop).deepCopy(), 3);
        }
        try {
            Activity home = logInToHome("distributor");
            Activity visits = pendingVisits(home, R.string.option_project);
            ListView rows = visits.findViewById(R.id.list);
            assertTrue(waitUntil(() -> rows.getCount() > 0));
            // A ListView creates views only for rows on screen, so the newest visit must be
            // scrolled into view before tap can find its text.
            rows.setSelection(rows.getCount() - 1); // the newest visit is the last row
            Activity details = tap(visits, "Check in: 2024-06-08 09:15:00");
            View approve = details.findViewById(R.id.btn_approve);
            assertTrue(waitUntil(() -> approve.getVisibility() == View.VISIBLE));
            AppDriver.press(approve);
            assertTrue(waitUntil(() -> dialogShows(details.getString(R.string.approve_successful))));
            AppDriver.settle();
            assertTrue(site.get("IsApproved").getAsBoolean());
            // The customer item carries the same id, so a missing IsApproved proves that the
            // approval went to the project resource only.
            assertNull(shop.get("IsApproved"));
        } finally {
            // Hides the shop visit even if an assertion fails, so later tests that list pending
            // customer visits do not see it.
            shop.addProperty("Deleted", true);
        }
    }

    /** The item, marked deleted so that no list shows it; a copy stored again is not deleted. */
    private static JsonObject deleted(JsonObject item) {
        item.addProperty("Deleted", true);
        return item;
    }

    /** Home -> Report -> Pending -> (scrolled down to) Visit -> the option's row: the visits a person reaches. */
    private static Activity pendingVisits(Activity home, int option) throws Exception {
        tap(home, home.getString(R.string.navigation_report));
        Activity pending = tap(home, home.getString(R.string.report_menu_pending));
        ListView features = pending.findViewById(R.id.list);
        // The Visit entry is near the end of the pending features, so the list is scrolled to its
        // last row to make that entry a view tap can find.
        features.setSelection(features.getCount() - 1);
        return tap(tap(pending, home.getString(R.string.engagement)), home.getString(option));
    }

    /** The list row (its parent is the list) that shows the text, once it shows. */
    static View rowWith(Activity list, String text) throws InterruptedException {
        View root = list.getWindow().getDecorView();
        // The text is the assertion message, so a failure names the row that never showed.
        assertTrue(text, waitUntil(() -> withText(root, text) != null));
        View row = withText(root, text);
        while (!(row.getParent() instanceof ListView)) row = (View) row.getParent();
        return row;
    }

    @Test
    public void aDistributorVisitsDurationReadsMinutesAndSeconds() throws Exception {
        server().add("distributorEngagement", JsonParser.parseString("{\"Distributor\":{\"Id\":2,\"Name\":\"South Paint House\"},"
                + "\"CheckInTime\":\"2024-06-04 11:00:00\",\"Duration\":1500}").getAsJsonObject(), 1);
        Activity home = logInToHome("distributor");
        Activity list = pendingVisits(home, R.string.option_distributor);
        assertNotNull(withText(rowWith(list, "Check in: 2024-06-04 11:00:00"), "South Paint House"));
        Activity details = tap(list, "Check in: 2024-06-04 11:00:00");
        // Duration 1500 is read as seconds: 1500 / 60 = 25 minutes with a remainder of 0, giving
        // "25 min 0 s".
        assertEquals("Duration: 25 min 0 s", ((TextView) details.findViewById(R.id.tv_duration)).getText().toString());
    }
}
