/*
 * Checks the payment screens: adding a customer payment against an invoice with its amount capped
 * at what is unpaid, editing then approving a pending distributor payment, listing only unapproved
 * dealer payments, and the clerk's menus without payment or return entries. Each test seeds the
 * stub server, logs in and taps through the Report menus; server results are read back with last()
 * or by filtering a store by id.
 */
package com.dalveno.generic;

import static com.dalveno.generic.AppDriver.dialogWith;
import static com.dalveno.generic.AppDriver.follow;
import static com.dalveno.generic.AppDriver.logInToHome;
import static com.dalveno.generic.AppDriver.pendingList;
import static com.dalveno.generic.AppDriver.server;
import static com.dalveno.generic.AppDriver.tap;
import static com.dalveno.generic.AppDriver.type;
import static com.dalveno.generic.AppDriver.waitUntil;
import static com.dalveno.generic.AppDriver.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.Spinner;

import com.dalveno.distributor.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import visit.FeatureType;

/** Payments: the add screen, and the pending list's details screen with edit and approve. */
public class PaymentsTest extends AppTestSupport {
    /**
     * The newest item of the store; an empty store makes get throw.
     */
    private static JsonObject last(String resource) {
        List<JsonObject> items = server().items(resource);
        return items.get(items.size() - 1);
    }

    @Test
    public void aCustomerPaymentOfAnInvoiceIsStoredUpToWhatIsUnpaid() throws Exception {
        // 1000 total minus 250 paid leaves 750 unpaid, the most a payment may take.
        long id = server().add("customerInvoice", JsonParser.parseString("{Customer: {Id: 1, Name: 'Rahim Traders'}, TotalAmount: 1000, PaidAmount: 250}").getAsJsonObject(), 1);
        Activity home = logInToHome("distributor");
        tap(home, home.getString(R.string.navigation_report));
        // Report, then the Invoice feature, then its Customer option.
        Activity invoices = tap(tap(home, FeatureType.INVOICE.getDisplayName()), home.getString(R.string.option_customer));
        Activity add = tap(invoices, "#" + id + ", Rahim Traders Admin");
        Spinner method = add.findViewById(R.id.spinner_payment_method), purpose = add.findViewById(R.id.spinner_payment_purpose);
        // The spinners are filled only once their options arrive; four methods and three purposes
        // are expected.
        assertTrue(waitUntil(() -> method.getCount() == 4 && purpose.getCount() == 3));
        // Position 1 is stored as method CASH and position 2 as purpose Advance, as asserted
        // below.
        method.setSelection(1);
        purpose.setSelection(2);
        // Counted before submitting so that exactly one new payment can be checked.
        int stored = server().items("customerPayment").size();
        type(add, R.id.et_amount, "800");
        AppDriver.press(add.findViewById(R.id.btn_submit));
        // 800 is over the 750 unpaid, so the submit is refused with a toast naming 750.00.
        assertEquals(add.getString(R.string.payment_validation_max_amount, "750.00"), ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_amount, "750");
        AppDriver.press(add.findViewById(R.id.btn_submit));
        assertTrue(waitUntil(() -> dialogWith(add.getString(R.string.payment_submit_successful)) != null));
        assertEquals(stored + 1, server().items("customerPayment").size());
        JsonObject payment = last("customerPayment");
        assertEquals(750, payment.get("Amount").getAsDouble(), 0.001);
        assertEquals("CASH", payment.getAsJsonObject("Method").get("Name").getAsString());
        assertEquals("Advance", payment.getAsJsonObject("Purpose").get("Name").getAsString());
        assertEquals(1, payment.getAsJsonObject("Customer").get("Id").getAsLong());
        // The app fills in Distributor id 1 though the test gave only the invoice and amount.
        assertEquals(1, payment.getAsJsonObject("Distributor").get("Id").getAsLong());
        assertEquals(id, payment.getAsJsonObject("Invoice").get("Id").getAsLong());
    }

    @Test
    public void aPendingDistributorPaymentIsEditedThenApproved() throws Exception {
        JsonObject added = JsonParser.parseString("{\"Distributor\":{\"Id\":1},\"Amount\":500,\"Method\":{\"Id\":1,\"Name\":\"CASH\"}}").getAsJsonObject();
        long id = server().add("distributorPayment", added, 1);
        Activity home = logInToHome("distributor");
        Activity list = pendingList(home, FeatureType.PAYMENT.getDisplayName(), R.string.option_distributor);
        Activity details = tap(list, "#" + id + ", Rahim Traders Admin");
        View edit = details.findViewById(R.id.btn_edit), approve = details.findViewById(R.id.btn_approve);
        // Both actions must be offered before the edit starts.
        assertTrue(waitUntil(() -> edit.getVisibility() == View.VISIBLE && approve.getVisibility() == View.VISIBLE));
        AppDriver.press(edit);
        Activity editor = follow(details);
        type(editor, R.id.et_amount, "650");
        editor.findViewById(R.id.btn_submit).performClick();
        assertTrue(waitUntil(() -> dialogWith(editor.getString(R.string.payment_edit_successful)) != null));
        // android.R.id.button1 is the dialog's positive button.
        dialogWith(editor.getString(R.string.payment_edit_successful)).findViewById(android.R.id.button1).performClick();
        // The editor's own start intent stands in as the request, giving the details screen the
        // edit result.
        shadowOf(details).receiveResult(editor.getIntent(), shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        AppDriver.settle();
        AppDriver.press(approve);
        assertTrue(waitUntil(() -> dialogWith("Payment Approved Successfully") != null));
        // After approval neither edit nor approve stays shown.
        assertTrue(waitUntil(() -> approve.getVisibility() != View.VISIBLE && edit.getVisibility() != View.VISIBLE));
        JsonObject payment = server().items("distributorPayment").stream().filter(p -> p.get("Id").getAsLong() == id).findFirst().get();
        // The stored amount is the edited 650, and the payment is approved.
        assertEquals(650, payment.get("Amount").getAsDouble(), 0.001);
        assertTrue(payment.get("IsApproved").getAsBoolean());
    }

    @Test
    public void thePendingDealerPaymentsAreListed() throws Exception {
        long pending = server().add("drabeNor", JsonParser.parseString("{Dealer: {Id: 1}, Amount: 300}").getAsJsonObject(), 1);
        long approved = server().add("drabeNor", JsonParser.parseString("{Dealer: {Id: 1}, Amount: 400, IsApproved: true}").getAsJsonObject(), 1);
        Activity list = pendingList(logInToHome("distributor"), FeatureType.PAYMENT.getDisplayName(), R.string.option_dealer);
        View root = list.getWindow().getDecorView();
        assertTrue(waitUntil(() -> withText(root, "#" + pending + ", Rahim Traders Admin") != null));
        // The approved dealer payment must not be listed; checked once the pending one has
        // appeared.
        assertNull(withText(root, "#" + approved + ", Rahim Traders Admin"));
    }

    @Test
    public void theClerkIsOfferedNoPaymentsOrReturnsToApprove() throws Exception {
        Activity home = logInToHome("clerk");
        // The clerk's home grid has no return tile.
        assertNull(withText(home.findViewById(R.id.recycler_view), home.getString(R.string.common_menu_return)));
        tap(home, home.getString(R.string.navigation_report));
        Activity pending = tap(home, home.getString(R.string.report_menu_pending));
        View root = pending.getWindow().getDecorView();
        // Waiting for the Delivery entry ensures the menu is drawn before the absence checks
        // below.
        assertTrue(waitUntil(() -> withText(root, FeatureType.DELIVERY.getDisplayName()) != null));
        assertNull(withText(root, FeatureType.PAYMENT.getDisplayName()));
        assertNull(withText(root, FeatureType.RETURN.getDisplayName()));
    }
}
