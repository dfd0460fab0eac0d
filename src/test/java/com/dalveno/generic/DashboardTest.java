/*
 * Exercises the home screen after a login through the real screens against the shared stub server.
 * It covers the header and tiles, per-user tile gating, the team tab, and order and report figures
 * that must grow by exactly what the test adds. It also covers the order buttons that hand a
 * picked customer or scanned serial to the order screen, the visit snackbar, the toolbar menu,
 * today's task and the daily sync. Helpers read what the screen shows as text and numbers, and the
 * report test marks the items it adds as Deleted when it ends.
 */
package com.dalveno.generic;

import static com.dalveno.generic.AppDriver.follow;
import static com.dalveno.generic.AppDriver.logInToHome;
import static com.dalveno.generic.AppDriver.server;
import static com.dalveno.generic.AppDriver.started;
import static com.dalveno.generic.AppDriver.waitUntil;
import static com.dalveno.generic.AppDriver.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.generic.dto.FenroBexDetailDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.customer.CustomerDetailsActivity;
import com.dalveno.generic.ui.customer.CustomerListActivity;
import com.dalveno.generic.ui.fieldForce.FieldForceListActivity;
import com.dalveno.generic.barcodeReader.BarcodeScannerNewActivity;
import com.dalveno.generic.ui.order.OrderAddActivity;
import com.dalveno.generic.ui.productReturn.ReturnAddActivity;
import com.dalveno.generic.ui.profile.ProfileInfoActivity;
import com.dalveno.generic.ui.settings.SettingsActivity;
import com.dalveno.generic.ui.sync.SyncActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import api.FenroBexService;
import app.dashboard.ApiClientProvider;
import app.dashboard.AppPrefs;
import common.AmountFormatter;

/** The home dashboard after a real login: header, tiles, order figures, order buttons, visit snackbar, menu, daily sync, dashboard report, today's task. */
public class DashboardTest extends AppTestSupport {
    /**
     * Climbs from the view showing the title to the direct child of the tile list, the tile that
     * takes the click; a title not shown leaves tile null and the climb throws
     * NullPointerException.
     */
    private static void tapTile(Activity home, String title) {
        View tiles = home.findViewById(R.id.recycler_view), tile = withText(tiles, title);
        while (tile.getParent() != tiles) tile = (View) tile.getParent();
        tile.performClick();
    }

    /** The order count, units, amount and sales total as shown (the second line of each card). */
    private static double[] figures(Activity home) {
        ViewGroup amount = home.findViewById(R.id.ll_amount);
        // The sales total is not a direct child of its card: it is the first child of the amount
        // card's fourth child.
        View[] shown = {((ViewGroup) home.findViewById(R.id.ll_count)).getChildAt(1), ((ViewGroup) home.findViewById(R.id.ll_unit)).getChildAt(1),
                amount.getChildAt(1), ((ViewGroup) amount.getChildAt(3)).getChildAt(0)};
        double[] values = new double[4];
        // The leading "0" lets an empty text read as 0, and everything but digits and dots is
        // dropped, so "1,250.50" becomes "01250.50", i.e. 1250.5.
        for (int i = 0; i < 4; i++) values[i] = Double.parseDouble(("0" + ((TextView) shown[i]).getText()).replaceAll("[^0-9.]", ""));
        return values;
    }

    @Test
    public void headerShowsTheUserAndATileOpensItsScreenWithItsExtras() throws Exception {
        HomeActivity home = (HomeActivity) logInToHome("distributor");
        assertEquals("Rahim Traders Admin", ((TextView) home.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Distributor Admin", ((TextView) home.findViewById(R.id.tv_mobile)).getText().toString());
        tapTile(home, home.getString(R.string.common_menu_return));
        // The return tile must open the return screen as a primary return, carrying the
        // distributor with id 1.
        Intent intent = started(home, ReturnAddActivity.class);
        assertTrue(intent.getBooleanExtra("IS_PRIMARY", false));
        assertEquals(Long.valueOf(1), ((DistributorDTO) intent.getSerializableExtra("DISTRIBUTOR_DETAILS_KEY")).getId());
    }

    /** The personal tiles (DashboardMenu2), each gated by its feature and permission. */
    private static final int[] PERSONAL_TILES = {R.string.dashboard_menu_kpi, R.string.dashboard_menu_tour_plan, R.string.dashboard_menu_expense_claim,
            R.string.dashboard_menu_ta_da, R.string.dashboard_menu_leave, R.string.dashboard_menu_notice, R.string.user_market_target,
            R.string.navigation_tour_allowance_claim_list};

    @Test
    public void homeGridShowsThePersonalTiles() throws Exception {
        HomeActivity home = (HomeActivity) logInToHome("distributor");
        View tiles = home.findViewById(R.id.recycler_view);
        for (int title : PERSONAL_TILES) assertNotNull(home.getString(title), withText(tiles, home.getString(title)));
        AppDriver.screenshot(home, "home-personal-tiles");
    }

    @Test
    public void clerkWithoutTargetsDoesNotSeeTheMarketTargetTile() throws Exception {
        HomeActivity home = (HomeActivity) logInToHome("clerk");
        // The clerk still gets the KPI tile, so the tile list is there, but the market target tile
        // must be absent.
        View tiles = home.findViewById(R.id.recycler_view);
        assertNotNull(withText(tiles, home.getString(R.string.dashboard_menu_kpi)));
        assertNull(withText(tiles, home.getString(R.string.user_market_target)));
    }

    @Test
    public void theTeamTabListsTheTeamMenuWhoseMembersAreTheSubordinates() throws Exception {
        HomeActivity home = (HomeActivity) logInToHome("distributor");
        // The team tab must list the team menu; its member row opens the field force list, which
        // must load the subordinate from the server.
        home.findViewById(R.id.dest_team).performClick();
        Activity members = AppDriver.tap(home, home.getString(R.string.team_menu_member));
        assertTrue(members instanceof FieldForceListActivity);
        assertTrue(waitUntil(() -> withText(members.getWindow().getDecorView(), "Selim Field Rep") != null));
    }

    @Test
    public void orderFiguresAndSalesTotalShowWhatTheServerSums() throws Exception {
        HomeActivity home = (HomeActivity) logInToHome("distributor");
        // Settling first lets home's figure calls finish, so before holds the loaded values.
        AppDriver.settle();
        double[] before = figures(home);
        FenroBexService orders = ApiClientProvider.get(home).create(FenroBexService.class);
        // Two orders with quantities 3 and 4.5 and totals 300 and 450 must add 2 to the count, 7.5
        // to the units and 750 to both the amount and the sales total.
        for (double quantity : new double[] {3, 4.5}) {
            FenroBexDetailDTO line = new FenroBexDetailDTO();
            line.setQuantity(quantity);
            FenroBexDTO order = new FenroBexDTO();
            order.setFenroBexDetailList(Collections.singletonList(line));
            order.setTotalAmount(quantity * 100);
            assertTrue(orders.add(order).execute().isSuccessful());
        }
        // The figures are read from a home reached by opening the app again, after its calls have
        // settled.
        Activity again = AppDriver.open();
        AppDriver.settle();
        double[] added = {2, 7.5, 750, 750};
        for (int i = 0; i < 4; i++) assertEquals(before[i] + added[i], figures(again)[i], 0.001);
    }

    /** Opens the screen that home asked for, lets the person act on it and hands its answer back to home. */
    private static Intent answer(HomeActivity home, Class<? extends Activity> type, Consumer<Activity> act) {
        // started drops every queued intent before the first one of the given type, so the request
        // is the next screen of that kind that home asked for.
        Intent request = started(home, type);
        Activity screen = Robolectric.buildActivity(type, request).setup().get();
        act.accept(screen);
        // The screen's result goes back to home as Android would deliver it on finishing; home
        // must then have started the order screen, else the returned intent is null.
        shadowOf(home).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        return started(home, OrderAddActivity.class);
    }

    @Test
    public void customerAndScanButtonsStartASecondaryOrderBySerial() throws Exception {
        HomeActivity home = (HomeActivity) logInToHome("distributor");
        home.findViewById(R.id.ll_add_secondary_order).performClick();
        Intent order = answer(home, CustomerListActivity.class, list -> {
            assertTrue(list.getIntent().getBooleanExtra("SELECT_ONLY", false));
            ListView rows = list.findViewById(R.id.list);
            // Clicking position 0 with no view picks the first customer of the list, which was
            // opened with SELECT_ONLY.
            rows.performItemClick(null, 0, 0);
        });
        assertFalse(order.getBooleanExtra("IS_PRIMARY_ORDER", true));
        assertEquals("ORDER_BY_SERIAL", order.getStringExtra("ORDER_TYPE"));
        assertNotNull(((CustomerDTO) order.getSerializableExtra("CUSTOMER_DETAILS_KEY")).getId());
        home.findViewById(R.id.ll_scan).performClick();
        order = answer(home, BarcodeScannerNewActivity.class, scanner -> {
            // The serial is typed, added and confirmed; the order screen must then get exactly
            // that one serial.
            AppDriver.type(scanner, R.id.et_serial, "SN-1001");
            scanner.findViewById(R.id.btn_add).performClick();
            scanner.findViewById(R.id.btn_done).performClick();
        });
        assertEquals(Collections.singletonList("SN-1001"), order.getStringArrayListExtra("serial_list"));
        assertEquals("ORDER_BY_SERIAL", order.getStringExtra("ORDER_TYPE"));
    }

    @Test
    public void aStartedVisitShowsASnackbarThatOpensTheVisitedCustomer() throws Exception {
        HomeActivity home = (HomeActivity) logInToHome("distributor");
        tapTile(home, home.getString(R.string.dashboard_menu_customer));
        Activity list = follow(home);
        ((ListView) list.findViewById(R.id.list)).performItemClick(null, 0, 0);
        Activity details = follow(list);
        CustomerDTO customer = (CustomerDTO) details.getIntent().getSerializableExtra("CUSTOMER_DETAILS_KEY");
        details.findViewById(R.id.btn_visit).performClick();
        // Opening the app again must show the visit-remaining snackbar, and its VIEW action must
        // open the details of the same customer.
        Activity again = AppDriver.open();
        View root = again.getWindow().getDecorView();
        assertTrue(waitUntil(() -> withText(root, again.getString(R.string.snackbar_visit_remaining)) != null));
        withText(root, "VIEW").performClick();
        Intent intent = started(again, CustomerDetailsActivity.class);
        assertEquals(customer.getId(), ((CustomerDTO) intent.getSerializableExtra("CUSTOMER_DETAILS_KEY")).getId());
    }

    @Test
    public void toolbarMenuOpensAboutAndProfile() throws Exception {
        HomeActivity home = (HomeActivity) logInToHome("distributor");
        Toolbar toolbar = home.findViewById(R.id.custom_toolbar);
        // Menu items are run by id without opening the overflow; each must start its screen, and
        // the profile screen built from its intent must show the four listed texts.
        toolbar.getMenu().performIdentifierAction(R.id.about, 0);
        assertNotNull(started(home, SettingsActivity.class));
        toolbar.getMenu().performIdentifierAction(R.id.profile_info, 0);
        Intent profile = started(home, ProfileInfoActivity.class);
        View shown = Robolectric.buildActivity(ProfileInfoActivity.class, profile).setup().get().getWindow().getDecorView();
        for (String text : new String[] {"Rahim Traders Admin", "Distributor Admin", "01711111111", "Job location: 23.7806, 90.4070"}) {
            assertNotNull(text, withText(shown, text));
        }
    }

    /** The numbers that the views of the given ids show, in order (amounts without their separators). */
    private static List<Double> numbers(Activity home, int... ids) {
        // Texts of every TextView under the given views are joined depth-first with spaces; each
        // run that starts with a digit, with commas and an optional fraction, is one number, so
        // "Visits 1,200 of 3.5" gives 1200 and 3.5, in the order of the ids and their views.
        StringBuilder text = new StringBuilder();
        for (int id : ids) texts(home.findViewById(id), text);
        List<Double> numbers = new ArrayList<>();
        Matcher number = Pattern.compile("\\d[\\d,]*(\\.\\d+)?").matcher(text);
        while (number.find()) numbers.add(Double.parseDouble(number.group().replace(",", "")));
        return numbers;
    }

    private static void texts(View view, StringBuilder out) {
        if (view instanceof TextView) out.append(((TextView) view).getText()).append(' ');
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
    }

    /** The amount of the report's chart row of the day so many days ago, or null when it has none. */
    private static String chartRow(Activity home, int daysAgo) {
        // Rows are found by their date label in US English dd MMM yyyy; the amount is the label's
        // next sibling.
        View label = withText(home.findViewById(R.id.ll_daily_customer_order), day(daysAgo, "dd MMM yyyy"));
        return label == null ? null : ((TextView) ((ViewGroup) label.getParent()).getChildAt(1)).getText().toString();
    }

    private static String day(int daysAgo, String pattern) {
        // A negative daysAgo gives a future date.
        return LocalDate.now().minusDays(daysAgo).format(DateTimeFormatter.ofPattern(pattern, Locale.US));
    }

    /** Stores the item as the user made it and keeps it in added, so that the test can remove it. */
    private static long add(List<JsonObject> added, String store, String json, long user) {
        // The object is kept so that the test can change it afterwards, as with CreatedAt, and
        // mark it Deleted.
        JsonObject item = JsonParser.parseString(json).getAsJsonObject();
        added.add(item);
        return server().add(store, item, user);
    }

    private static Activity openReport(Activity home) throws Exception {
        tapTile(home, home.getString(R.string.dashboard_menu_dashboard_report));
        // The report shows inside home, so home is returned once the chart container exists and
        // the calls have ended; waitUntil with a condition that already holds runs one more 100 ms
        // looper pass.
        assertTrue(waitUntil(() -> home.findViewById(R.id.ll_daily_customer_order) != null));
        AppDriver.settle();
        waitUntil(() -> true);
        return home;
    }

    /**
     * Runs on a screen 900dp tall.
     */
    @Test
    @Config(qualifiers = "h900dp")
    public void dashboardReportShowsTheDaysCountsAndSumsAndAChartRowADayOfOrders() throws Exception {
        int[] figures = {R.id.tv_new_customer_count, R.id.tv_new_distributor_count, R.id.tv_customer_visit_summary, R.id.tv_distributor_visit_summary,
                R.id.tv_attendance_count, R.id.ll_customer_order_invoice_payment, R.id.ll_distributor_order_invoice_payment};
        Activity report = openReport(logInToHome("distributor"));
        List<Double> before = numbers(report, figures);
        // A missing row for today counts as 0 orders.
        double ordersToday = chartRow(report, 0) == null ? 0 : Double.parseDouble(chartRow(report, 0).replace(",", ""));
        // Nothing may be charted three days back yet, so the backdated order added below is the
        // only thing that can fill that row.
        assertNull(chartRow(report, 3));
        List<JsonObject> added = new ArrayList<>();
        try {
            long customer = add(added, "customer", "{CustomerName: 'Report Paint House', CustomerCode: 'C-090', Market: {Id: 2}, Distributor: {Id: 1}}", 1);
            long distributor = add(added, "distributor", "{Name: 'Report Traders', Code: 'D-090', Market: {Id: 2}}", 1);
            for (int i = 0; i < 2; i++) add(added, "customerEngagement", "{Customer: {Id: " + customer + "}}", 1);
            add(added, "distributorEngagement", "{Distributor: {Id: " + distributor + "}}", 1);
            add(added, "userAttendance", "{AttendanceType: 'CHECK_IN'}", 3);
            String[][] sums = {{"fenroBex", "TotalAmount", "300"}, {"customerInvoice", "TotalAmount", "250"}, {"customerPayment", "Amount", "120"},
                    {"primaryOrder", "TotalAmount", "1000"}, {"distributorInvoice", "TotalAmount", "800"}, {"distributorPayment", "Amount", "500"}, {"fenroBex", "TotalAmount", "200"}};
            // Each sum is stored with its amount field and the new customer; the first six raise
            // the report's last six figures, 300, 250, 120, 1000, 800 and 500, in this order.
            for (String[] sum : sums) add(added, sum[0], "{" + sum[1] + ": " + sum[2] + ", Customer: {Id: " + customer + "}}", 1);
            // The last item, the 200 order, is dated three days back at 10:00, so it must show
            // only in that day's chart row and raise none of today's figures.
            added.get(added.size() - 1).addProperty("CreatedAt", day(3, "yyyy-MM-dd") + " 10:00:00");
            report = openReport(AppDriver.open());
            AppDriver.screenshot(report, "dashboard_report");
            List<Double> after = numbers(report, figures);
            double[] more = {1, 1, 2, 1, 1, 1, 1, 1, 1, 0, 300, 250, 120, 1000, 800, 500};
            // The count must stay at sixteen, since one missing or extra number would shift every
            // later index.
            assertEquals(more.length, after.size());
            for (int i = 0; i < more.length; i++) assertEquals("figure " + i, before.get(i) + more[i], after.get(i), 0.001);
            // Today's row must grow by the 300 order, formatted as AmountFormatter formats it, and
            // the row three days back must read 200.00.
            assertEquals(AmountFormatter.format(ordersToday + 300), chartRow(report, 0));
            assertEquals("200.00", chartRow(report, 3));
        } finally {
            // Runs even when an assertion fails, so that the added items are marked Deleted on the
            // shared server.
            added.forEach(item -> item.addProperty("Deleted", true));
        }
    }

    @Test
    public void todaysTaskShowsTheUsersTourPlanOfTodayOnly() throws Exception {
        // Plans for user 1 are added for today and for two days ahead, told apart by their notes.
        for (int daysAhead : new int[] {0, 2}) {
            server().add("tourPlan", JsonParser.parseString("{User: {Id: 1}, Date: '" + day(-daysAhead, "yyyy-MM-dd") + "', TourType: {Id: 1, Name: 'Local'},"
                    + " Note: 'Retailers of " + (daysAhead == 0 ? "Gulshan" : "Uttara") + "'}").getAsJsonObject(), 1);
        }
        Activity home = logInToHome("distributor");
        tapTile(home, home.getString(R.string.todays_task));
        View root = home.getWindow().getDecorView();
        assertTrue(waitUntil(() -> withText(root, "Retailers of Gulshan") != null));
        AppDriver.screenshot(home, "todays_task");
        // Only today's plan may show, titled by its tour type and the date, e.g. "Local - "
        // followed by today's date.
        assertNotNull(withText(root, "Local - " + day(0, "dd MMM yyyy")));
        assertNull(withText(root, "Retailers of Uttara"));
    }

    @Test
    public void homeOpensTheSyncWhenTheLastOneWasBeforeSevenToday() throws Exception {
        TimeZone zone = TimeZone.getDefault(); // a zone where it is now 12 o'clock, so "after 07:00" holds
        // The offset is 12 minus the current GMT hour, so at 15:xx GMT the zone is GMT-3 and at
        // 02:xx GMT it is GMT+10; either way the local hour is 12, away from the 07:00 boundary,
        // with the minutes left as they are.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", 12 - Calendar.getInstance(TimeZone.getTimeZone("GMT")).get(Calendar.HOUR_OF_DAY))));
        try {
            HomeActivity home = (HomeActivity) logInToHome("distributor");
            // Right after login home must not ask for a sync; a last sync a day back must make a
            // newly opened home start SyncActivity.
            assertNull(started(home, SyncActivity.class));
            AppPrefs.setLastSyncDate(home, String.valueOf(System.currentTimeMillis() - 24 * 3600_000L));
            assertNotNull(started(AppDriver.open(), SyncActivity.class));
        } finally {
            // The default zone is process-wide, so it is put back even when the test fails.
            TimeZone.setDefault(zone);
        }
    }
}
