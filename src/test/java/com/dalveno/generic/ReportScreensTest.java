/*
 * Drives the Report screen's attendance, stock summary, pending customer, retailer stock and QR
 * code pages. setUp seeds two product serials of product 5 for distributor 1: one with nothing
 * else, and one activated and tied to a customer. tearDown flags every serial starting "SN-700" as
 * Deleted. open reaches a page through the Report menu and polls the nav host until its primary
 * child fragment is of the wanted type and has a view. attendance builds on open to pick the last
 * shift and feed a fixed location, and submit goes through the comment dialog and the success
 * dialog and returns the newest stored attendance. The attendance test depends on its order of
 * calls: check in, reopen, check out, reopen.
 */
package com.dalveno.generic;

import static com.dalveno.generic.AppDriver.dialogShows;
import static com.dalveno.generic.AppDriver.firstEditText;
import static com.dalveno.generic.AppDriver.logInToHome;
import static com.dalveno.generic.AppDriver.server;
import static com.dalveno.generic.AppDriver.tap;
import static com.dalveno.generic.AppDriver.waitUntil;
import static com.dalveno.generic.AppDriver.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dalveno.distributor.R;
import com.dalveno.generic.ui.attendance.AttendanceAddFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import common.AmountFormatter;

/** The Report screen's attendance check-in and check-out, stock summary, pending customers, retailer serial stock and QR code generator. */
public class ReportScreensTest extends AppTestSupport {
    @Before
    public void setUp() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        // Used only by the second serial as its ActivationTime, in "yyyy-MM-dd HH:mm:ss" form at
        // the current moment.
        String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        // The first serial has only SerialOne, so it counts as still in stock. The second has both
        // serials, an activation time and a customer, so it counts as held by a retailer.
        for (String serial : new String[] {"{\"SerialOne\":\"SN-7001\"}", "{\"SerialOne\":\"SN-7002\",\"SerialTwo\":\"SX-7002\",\"ActivationTime\":\"" + now
                + "\",\"Customer\":{\"Id\":1,\"CustomerName\":\"Hasan Paint Shop\",\"CustomerCode\":\"C-001\"}}"}) {
            JsonObject item = JsonParser.parseString(serial).getAsJsonObject();
            // Both serials get the same product and distributor 1, so both fall in the logged-in
            // distributor's figures for product 5.
            item.add("Product", JsonParser.parseString("{\"Id\":5,\"Name\":\"Old Primer 1L\",\"Code\":\"P-005\"}"));
            item.add("Distributor", JsonParser.parseString("{\"Id\":1}"));
            server().add("productSerialInfo", item, 1);
        }
    }

    @After
    public void tearDown() {
        for (JsonObject serial : server().items("productSerialInfo")) {
            // Prefix match on "SN-700" catches both seeded serials, "SN-7001" and "SN-7002".
            if (serial.get("SerialOne").getAsString().startsWith("SN-700")) serial.addProperty("Deleted", true);
        }
    }

    /** Home -> Report -> the item; returns the fragment it opened once its view is up. */
    private static <T extends Fragment> T open(Activity home, int item, Class<T> type) throws Exception {
        // Shorthand for starting from home, which first taps the Report tab.
        return open(home, true, item, type);
    }

    /** The item of the Report screen, opened from home (or, with fromHome false, from the Report screen showing). */
    private static <T extends Fragment> T open(Activity home, boolean fromHome, int item, Class<T> type) throws Exception {
        // With fromHome false, the Report screen must already be showing, because only the item
        // itself is tapped.
        if (fromHome) tap(home, home.getString(R.string.navigation_report));
        tap(home, home.getString(item));
        // The pages live as child fragments of the nav host, so the host is looked up once and its
        // child manager is polled.
        Fragment host = ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment);
        // Both conditions are needed: right after the tap, the primary fragment can still be the
        // previous page, or the new page may not have created its view yet.
        assertTrue(waitUntil(() -> type.isInstance(host.getChildFragmentManager().getPrimaryNavigationFragment())
                && host.getChildFragmentManager().getPrimaryNavigationFragment().getView() != null));
        // Read again here because the lambda above only reports true or false.
        return type.cast(host.getChildFragmentManager().getPrimaryNavigationFragment());
    }

    /**
     * Depth-first, pre-order search that returns the view itself when it matches, otherwise the
     * first match among its descendants in child order, or null when there is none.
     */
    private static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        // The instanceof check inside the loop condition makes leaf views skip the loop and fall
        // through to null.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            T found = first(((android.view.ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** Opens Report > Attendance (from home or from Report) at a place, picks the shift and waits until the day's attendance is loaded. */
    private static AttendanceAddFragment attendance(Activity home, boolean fromHome) throws Exception {
        AttendanceAddFragment page = open(home, fromHome, R.string.report_menu_attendance, AttendanceAddFragment.class);
        // Takes the first Spinner in the page, which is assumed to be the shift picker.
        Spinner shifts = first(page.requireView(), Spinner.class);
        // Waits until three shifts are loaded, so that position 2, the last one, exists before it
        // is selected.
        assertTrue(waitUntil(() -> shifts.getCount() == 3));
        shifts.setSelection(2);
        // A fixed fix is handed straight to onLocationChanged, so no location provider is
        // involved; the test later checks that 23.7807 is stored as Latitude.
        Location here = new Location("gps");
        here.setLatitude(23.7807);
        here.setLongitude(90.4071);
        page.onLocationChanged(here);
        return page;
    }

    /** Taps the button, comments and waits for the success dialog, then closes it; returns what the server stored. */
    private static JsonObject submit(Activity home, View button, String note) throws Exception {
        // The click opens a comment dialog, which getLatestDialog picks up as the most recently
        // shown one.
        button.performClick();
        AlertDialog comment = (AlertDialog) ShadowDialog.getLatestDialog();
        firstEditText(comment.getWindow().getDecorView()).setText(note);
        // Confirming the comment is what sends the attendance; the success dialog below signals
        // that the server accepted it.
        comment.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        String done = home.getString(R.string.user_attendance_submit_successful);
        // Waits for the success text, then closes that dialog so the next reopen of the page is
        // not covered by it.
        assertTrue(waitUntil(() -> AppDriver.dialogWith(done) != null));
        ((AlertDialog) AppDriver.dialogWith(done)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        List<JsonObject> stored = server().items("userAttendance");
        // Takes the last stored record as the one just submitted, which relies on the store
        // appending new items at the end.
        return stored.get(stored.size() - 1);
    }

    @Test
    public void checkInWithTheShiftPickedThenCheckOutAreStoredThenBothButtonsAreOff() throws Exception {
        Activity home = logInToHome("distributor");
        AttendanceAddFragment page = attendance(home, true);
        View root = page.requireView();
        // Before any check-in, only In is enabled; the waitUntil covers the page still loading the
        // day's attendance.
        View in = withText(root, "In");
        assertTrue(waitUntil(in::isEnabled));
        assertTrue(!withText(root, "Out").isEnabled());
        JsonObject attendance = submit(home, in, "On time");
        assertEquals("IN", attendance.get("AttendanceType").getAsString());
        // The stored shift name must equal the spinner's item at position 2, tying the record to
        // the shift picked in attendance.
        assertEquals(first(root, Spinner.class).getItemAtPosition(2), attendance.getAsJsonObject("Shift").get("Name").getAsString());
        assertEquals("On time", attendance.get("Note").getAsString());
        assertEquals(23.7807, attendance.get("Latitude").getAsDouble(), 1e-9);
        // Reopens the page from the Report screen, which home is still showing, so it reloads the
        // day's attendance and the enabled buttons switch to Out.
        View again = attendance(home, false).requireView();
        View out = withText(again, "Out");
        assertTrue(waitUntil(out::isEnabled));
        assertTrue(!withText(again, "In").isEnabled());
        assertEquals("OUT", submit(home, out, "Leaving").get("AttendanceType").getAsString());
        View last = attendance(home, false).requireView();
        // Lets pending work finish before the final check, so both buttons are seen in their
        // settled state after check-out.
        AppDriver.settle();
        assertTrue(!withText(last, "In").isEnabled() && !withText(last, "Out").isEnabled());
        // Flags every attendance record Deleted, so later tests start with no check-in for the
        // day.
        server().items("userAttendance").forEach(a -> a.addProperty("Deleted", true));
    }

    @Test
    public void stockSummaryCountsTheDistributorsSerialsAndStockAdjustmentsOfEachProduct() throws Exception {
        // A stock adjustment of 3 units of product 5 for distributor 1, stored as user 1.
        JsonObject adjustment = JsonParser.parseString("{\"Distributor\":{\"Id\":1},\"ProductStockList\":[{\"Product\":{\"Id\":5},\"Quantity\":3}]}").getAsJsonObject();
        server().add("distributorStock", adjustment, 1);
        Activity home = logInToHome("distributor");
        View root = open(home, R.string.report_menu_stock_summary, Fragment.class).requireView();
        // Waits for a known product row first, so the list is loaded before the search filter is
        // applied.
        assertTrue(waitUntil(() -> withText(root, "Silk Emulsion 1L (P-001)") != null));
        ((TextView) root.findViewById(R.id.search_input)).setText("P-005");
        assertTrue(waitUntil(() -> withText(root, "Old Primer 1L (P-005)") != null));
        View row = (View) withText(root, "Old Primer 1L (P-005)").getParent();
        // The expected figures for product 5 balance as opening 2 minus issued 1 plus adjustment 3
        // plus received 0, which gives closing 4.
        int[][] figures = {{R.string.distributor_stock_opening_tv, 2}, {R.string.distributor_stock_issued_tv, 1},
                {R.string.distributor_stock_adjustment_tv, 3}, {R.string.distributor_stock_received_tv, 0}, {R.string.distributor_stock_closing_tv, 4}};
        for (int[] figure : figures) {
            // The expected text is built from the string resource and AmountFormatter, so it
            // follows the app's own label and number format.
            String text = home.getString(figure[0]) + ": " + AmountFormatter.format((double) figure[1]);
            assertTrue(text, withText(row, text) != null);
        }
        assertTrue(withText(root, "Rahim Traders - D-001") != null);
        // Flags the adjustment on the object that was added; later tests see it as deleted only if
        // the store keeps this same object.
        adjustment.addProperty("Deleted", true);
    }

    @Test
    public void pendingCustomerIsListedOpenedAndApprovedThenLeavesTheList() throws Exception {
        JsonObject customer = JsonParser.parseString("{\"CustomerName\":\"Lotus Paints\",\"CustomerCode\":\"C-090\"}").getAsJsonObject();
        // The new customer has no IsApproved, and is expected to appear in the pending customer
        // list.
        server().add("customer", customer, 1);
        Activity home = logInToHome("distributor");
        tap(home, home.getString(R.string.navigation_report));
        // Each tap returns the activity it started: first the pending menu, then the pending
        // customer list.
        Activity pending = tap(tap(home, home.getString(R.string.report_menu_pending)), home.getString(R.string.dashboard_menu_customer));
        Activity details = tap(pending, "Lotus Paints");
        details.findViewById(R.id.btn_approve).performClick();
        assertTrue(waitUntil(() -> dialogShows(home.getString(R.string.approve_successful))));
        // Read from the seeded object itself, which the store must have updated on approval.
        assertTrue(customer.get("IsApproved").getAsBoolean());
        // Hands the details screen's result back to the list by hand, because Robolectric does not
        // deliver results between these activities; this is what makes the list reload.
        shadowOf(pending).receiveResult(details.getIntent(), shadowOf(details).getResultCode(), null);
        View rows = pending.getWindow().getDecorView();
        // Requires another customer to still be listed, so an empty or unloaded list cannot pass
        // as the customer having left it.
        assertTrue(waitUntil(() -> withText(rows, "Lotus Paints") == null && withText(rows, "New Corner Store") != null));
    }

    @Test
    public void retailerStockListsTheSerialsHeldByRetailers() throws Exception {
        Activity home = logInToHome("distributor");
        View root = open(home, R.string.report_menu_retailer_stock, Fragment.class).requireView();
        // A held serial is shown as both serials joined by " / ".
        assertTrue(waitUntil(() -> withText(root, "SN-7002 / SX-7002") != null));
        View row = (View) withText(root, "SN-7002 / SX-7002").getParent();
        assertTrue(withText(row, "Hasan Paint Shop (C-001)") != null);
        // The serial with no customer is held by no retailer, so it must not be listed.
        assertNull(withText(root, "SN-7001"));
    }

    @Test
    public void qrCodeGeneratorShowsBothCodesThenOffersThePdf() throws Exception {
        Activity home = logInToHome("distributor");
        View root = open(home, R.string.report_menu_qr_code, Fragment.class).requireView();
        ((TextView) root.findViewById(R.id.et_code_input)).setText("00286");
        ((TextView) root.findViewById(R.id.et_url_input)).setText("https://example.test/00286");
        // Generating is expected to fill both image views synchronously, since they are read right
        // after the click.
        root.findViewById(R.id.btn_generate).performClick();
        for (int id : new int[] {R.id.iv_code_qr, R.id.iv_url_qr}) {
            Bitmap qr = ((BitmapDrawable) ((ImageView) root.findViewById(id)).getDrawable()).getBitmap();
            // Both QR bitmaps must be 300 pixels wide.
            assertEquals(300, qr.getWidth());
        }
        // The PDF button becomes visible only after a generation.
        assertEquals(View.VISIBLE, root.findViewById(R.id.btn_generate_pdf).getVisibility());
    }
}
