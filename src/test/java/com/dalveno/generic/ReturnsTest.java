/*
 * Covers returns by serial from both ends. The first test picks a serial that distributor 1 still
 * holds, drives the scanner activity built from the intent the Return screen started, hands its
 * result back, checks that an unknown serial is named in a dialog, and checks that submitting
 * stores exactly one new PENDING row. The second seeds a pending returned product, approves it
 * from the pending list and refunds it twice, expecting success and then a refusal that names the
 * record. The third, logged in as storekeeper, approves a whole return and replaces it, then
 * checks that the newest primary order is a RETURN_ORDER whose line points back to that return.
 */
package com.dalveno.generic;

import static com.dalveno.generic.AppDriver.dialogWith;
import static com.dalveno.generic.AppDriver.follow;
import static com.dalveno.generic.AppDriver.logInToHome;
import static com.dalveno.generic.AppDriver.pendingList;
import static com.dalveno.generic.AppDriver.server;
import static com.dalveno.generic.AppDriver.started;
import static com.dalveno.generic.AppDriver.tap;
import static com.dalveno.generic.AppDriver.type;
import static com.dalveno.generic.AppDriver.waitUntil;
import static com.dalveno.generic.AppDriver.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dalveno.distributor.R;
import com.dalveno.generic.barcodeReader.BarcodeScannerNewActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import visit.FeatureType;

/** Returns by serial: added from the Return tile; approved and refunded from the pending list. */
public class ReturnsTest extends AppTestSupport {
    /**
     * An absent key and an explicit JSON null both count as missing, so a serial stored with a
     * null Customer still counts as in stock.
     */
    private static boolean has(JsonObject item, String key) {
        return item.has(key) && !item.get(key).isJsonNull();
    }

    @Test
    public void scannedSerialsInStockAreStoredAsAPendingReturnAndUnknownOnesAreNamed() throws Exception {
        // A serial counts as in stock if it has no customer, belongs to no return and belongs to
        // distributor 1. findFirst().get() throws NoSuchElementException when the store has no
        // such serial.
        String serial = server().items("productSerialInfo").stream().filter(s -> !has(s, "Customer") && !has(s, "DistributorReturnId")
                && s.getAsJsonObject("Distributor").get("Id").getAsLong() == 1).findFirst().get().get("SerialOne").getAsString();
        Activity home = logInToHome("distributor");
        Activity add = tap(home, home.getString(R.string.common_menu_return));
        // Opens the scanner from the Return screen; started returns the intent it launched, which
        // is then used to build the scanner by hand.
        AppDriver.press(add.findViewById(R.id.iv_add_item_by_scanning));
        Intent request = started(add, BarcodeScannerNewActivity.class);
        Activity scanner = Robolectric.buildActivity(BarcodeScannerNewActivity.class, request).setup().get();
        // Adds the in-stock serial and then "SN-0000", which matches no serial, so the screen has
        // both a valid and an unknown entry.
        for (String scanned : new String[] {serial, "SN-0000"}) {
            type(scanner, R.id.et_serial, scanned);
            scanner.findViewById(R.id.btn_add).performClick();
        }
        scanner.findViewById(R.id.btn_done).performClick();
        // Feeds the scanner's result code and intent back to the Return screen under the original
        // request, because Robolectric does not route it.
        shadowOf(add).receiveResult(request, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        assertTrue(waitUntil(() -> dialogWith(add.getString(R.string.imei_does_not_exist)) != null));
        assertTrue(AppDriver.dialogShows("SN-0000"));
        // Counts the rows before submitting, so the new row is expected at exactly this index
        // afterwards.
        int stored = server().items("distributorReturnedProduct").size();
        add.findViewById(R.id.btn_submit).performClick();
        assertTrue(waitUntil(() -> dialogWith(add.getString(R.string.submit_successful)) != null));
        List<JsonObject> rows = server().items("distributorReturnedProduct");
        // Exactly one row is added: the unknown serial is reported but not stored.
        assertEquals(stored + 1, rows.size());
        JsonObject row = rows.get(stored);
        assertEquals(serial, row.get("SerialOne").getAsString());
        assertEquals(1, row.getAsJsonObject("Distributor").get("Id").getAsLong());
        assertEquals("PENDING", row.get("Status").getAsString());
    }

    @Test
    public void aPendingReturnIsApprovedThenRefundedOnceAndTheSecondRefundIsRefused() throws Exception {
        JsonObject added = JsonParser.parseString("{\"Distributor\":{\"Id\":1},\"Product\":{\"Id\":4,\"Name\":\"Epoxy Floor 1L\"},"
                + "\"SerialOne\":\"SN-R100\",\"Status\":\"PENDING\",\"ReturnFromMainStock\":true}").getAsJsonObject();
        // The returned id reappears in the expected refusal text below.
        long id = server().add("distributorReturnedProduct", added, 1);
        Activity home = logInToHome("distributor");
        Activity list = pendingList(home, FeatureType.RETURN.getDisplayName(), R.string.option_distributor);
        View row = VisitsTest.rowWith(list, "Epoxy Floor 1L");
        // CreatedAt is read from the seeded object, which had none in its JSON, so the store must
        // have set it on this same object when adding it.
        assertNotNull(withText(row, "Created at: " + added.get("CreatedAt").getAsString()));
        assertNotNull(withText(row, "Pending"));
        Activity details = tap(list, "Epoxy Floor 1L");
        View approve = details.findViewById(R.id.btn_approve), refund = details.findViewById(R.id.btn_refund);
        assertTrue(waitUntil(() -> approve.getVisibility() == View.VISIBLE));
        AppDriver.press(approve);
        assertTrue(waitUntil(() -> dialogWith("Return Approved Successfully") != null));
        // After approval, the refund button shows and the approve button hides; both are needed so
        // the refund loop taps the right button.
        assertTrue(waitUntil(() -> refund.getVisibility() == View.VISIBLE && approve.getVisibility() != View.VISIBLE));
        assertTrue(added.get("IsApproved").getAsBoolean());
        // Expected in order: the first refund succeeds, and the second is refused with a message
        // naming the store and this id.
        String[] answers = {details.getString(R.string.return_refund_successful), "distributorReturnedProduct " + id + " is rejected or already refunded"};
        for (String answer : answers) {
            AppDriver.press(refund);
            // follow returns the refund screen that the details screen started, where the note is
            // typed and submitted.
            Activity refunding = follow(details);
            type(refunding, R.id.et_note, "credit note 7");
            refunding.findViewById(R.id.btn_submit).performClick();
            assertTrue(answer, waitUntil(() -> dialogWith(answer) != null));
        }
        // Both values are read from the seeded object, which the store updated when the refund
        // succeeded.
        assertTrue(added.get("Refunded").getAsBoolean());
        assertEquals("credit note 7", added.get("RefundNote").getAsString());
    }

    @Test
    public void aWholeReturnIsApprovedThenReplacedByAReturnOrder() throws Exception {
        // A whole return of 3 units, stored as user 4 and shown to the storekeeper login.
        long id = server().add("distributorReturn", JsonParser.parseString("{\"Distributor\":{\"Id\":1,\"Name\":\"Rahim Traders\"},"
                + "\"Product\":{\"Id\":2,\"Name\":\"Matt Emulsion 1L\"},\"Quantity\":3,\"Status\":\"PENDING\"}").getAsJsonObject(), 4);
        Activity home = logInToHome("storekeeper");
        Activity list = pendingList(home, FeatureType.RETURN.getDisplayName(), R.string.option_distributor);
        // The row must show the quantity 3.
        assertNotNull(withText(VisitsTest.rowWith(list, "Matt Emulsion 1L"), "3"));
        Activity details = tap(list, "Matt Emulsion 1L");
        View approve = details.findViewById(R.id.btn_approve), replace = details.findViewById(R.id.btn_replace);
        assertTrue(waitUntil(() -> approve.getVisibility() == View.VISIBLE));
        AppDriver.press(approve);
        assertTrue(waitUntil(() -> replace.getVisibility() == View.VISIBLE));
        AppDriver.press(replace);
        assertTrue(waitUntil(() -> dialogWith(details.getString(R.string.return_replace_add_submit_successful)) != null));
        List<JsonObject> orders = server().items("primaryOrder");
        // The replace is expected to append a new primary order, so the last one is taken.
        JsonObject order = orders.get(orders.size() - 1);
        assertEquals("RETURN_ORDER", order.get("OrderType").getAsString());
        JsonObject line = order.getAsJsonArray("PrimaryOrderDetailList").get(0).getAsJsonObject();
        // The first detail line must point back to the return by its id and carry its quantity of
        // 3.
        assertEquals(id, line.getAsJsonObject("DistributorReturn").get("Id").getAsLong());
        assertEquals(3, line.get("Quantity").getAsInt());
    }
}
