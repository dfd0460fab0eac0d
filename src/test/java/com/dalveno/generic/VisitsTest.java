package com.dalveno.generic;

import static com.dalveno.generic.AppDriver.dialogShows;
import static com.dalveno.generic.AppDriver.follow;
import static com.dalveno.generic.AppDriver.logInToHome;
import static com.dalveno.generic.AppDriver.server;
import static com.dalveno.generic.AppDriver.waitUntil;
import static com.dalveno.generic.AppDriver.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Data;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.dalveno.distributor.R;
import com.dalveno.generic.ui.engagement.EngagementOptionActivity;
import com.dalveno.generic.ui.visit.VisitAddActivity;
import com.dalveno.generic.workmanager.VisitWorker;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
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
        saveEngagementSetting("true");
    }

    private static void saveEngagementSetting(String value) {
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
        details.findViewById(R.id.btn_visit).performClick();
        Activity form = follow(details);
        assertTrue(form instanceof VisitAddActivity);
        Spinner types = form.findViewById(R.id.spinner_visit_type);
        assertTrue(waitUntil(() -> types.getCount() == 3 && ((Spinner) form.findViewById(R.id.spinner_visit_status)).getCount() == 3));
        return form;
    }

    /** Picks "Regular Visit" (its required "Stock count" field appears), "Visited" and a description. */
    private static void fill(Activity form, String description) throws Exception {
        ((Spinner) form.findViewById(R.id.spinner_visit_type)).setSelection(1);
        ((Spinner) form.findViewById(R.id.spinner_visit_status)).setSelection(1);
        assertTrue(waitUntil(() -> ((ViewGroup) form.findViewById(R.id.ll_field)).getChildCount() == 2));
        AppDriver.type(form, R.id.et_visit_description, description);
    }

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
        form.findViewById(R.id.btn_visit_submit).performClick();
        assertEquals(form.getString(R.string.visit_validation_visit_type), ShadowToast.getTextOfLatestToast());
        fill(form, "online visit");
        form.findViewById(R.id.btn_visit_submit).performClick();
        assertEquals("Please set Stock count.", ShadowToast.getTextOfLatestToast());
        assertNull(engagement("customerEngagement", "online visit"));
        AppDriver.firstEditText(((ViewGroup) form.findViewById(R.id.ll_field)).getChildAt(1)).setText("12");
        form.findViewById(R.id.btn_visit_submit).performClick();
        assertTrue(waitUntil(() -> dialogShows(form.getString(R.string.submit_successful))));
        JsonObject stored = engagement("customerEngagement", "online visit");
        assertEquals("Regular Visit", stored.getAsJsonObject("VisitInfo").getAsJsonObject("VisitType").get("Name").getAsString());
        assertTrue(stored.toString().contains("\"12\""));
    }

    @Test
    public void offlineVisitIsSavedAndUploadedByTheWorker() throws Exception {
        Activity form = visitForm();
        fill(form, "offline visit");
        AppDriver.firstEditText(((ViewGroup) form.findViewById(R.id.ll_field)).getChildAt(1)).setText("7");
        form.findViewById(R.id.btn_visit_submit).performClick();
        assertTrue(dialogShows(form.getString(R.string.submit_successful)));
        assertNull(engagement("customerEngagement", "offline visit"));
        assertEquals(1, new EngagementStore(app).getAll().size());
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("visit_add_worker").get();
        WorkerParameters params = new WorkerParameters(work.get(0).getId(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run, null, null, null, null);
        new VisitWorker(app, params).doWork();
        assertTrue(waitUntil(() -> engagement("customerEngagement", "offline visit") != null));
        assertTrue(waitUntil(() -> new EngagementStore(app).getAll() == null));
    }

    @Test
    public void aSubordinatesPendingVisitIsApprovedFromItsDetails() throws Exception {
        JsonObject visit = JsonParser.parseString("{\"User\":{\"Id\":3,\"Name\":\"Selim Field Rep\"},\"Customer\":{\"Id\":1},"
                + "\"VisitInfo\":{\"Note\":\"to approve\"}}").getAsJsonObject();
        long id = server().add("customerEngagement", visit, 3);
        logInToHome("distributor");
        Activity options = Robolectric.buildActivity(EngagementOptionActivity.class).setup().get();
        ((ListView) options.findViewById(R.id.list)).performItemClick(null, 0, 0);
        Activity list = follow(options);
        ListView rows = list.findViewById(R.id.list);
        assertTrue(waitUntil(() -> rows.getCount() > 0));
        int row = 0;
        while (!String.valueOf(id).equals(String.valueOf(((com.dalveno.generic.dto.EngagementDTO) rows.getItemAtPosition(row)).getId()))) row++;
        rows.performItemClick(null, row, 0);
        Activity details = follow(list);
        View approve = details.findViewById(R.id.btn_approve);
        assertTrue(waitUntil(() -> approve.getVisibility() == View.VISIBLE));
        approve.performClick();
        assertTrue(waitUntil(() -> dialogShows(details.getString(R.string.approve_successful))));
        assertTrue(visit.get("IsApproved").getAsBoolean());
    }
}
