/*
 * Seeds customer and retailer-to-dealer delivery challans into the stub server, logs in as the
 * distributor and drives the Delivery pending lists to check what the app shows and what it writes
 * back. Each test first adds its records through server().add, whose returned id builds the row
 * label the test taps or looks for. Every UI step that depends on loaded data is polled with
 * waitUntil before it is asserted or pressed.
 */
package com.dalveno.generic;

import static com.dalveno.generic.AppDriver.dialogWith;
import static com.dalveno.generic.AppDriver.logInToHome;
import static com.dalveno.generic.AppDriver.pendingList;
import static com.dalveno.generic.AppDriver.server;
import static com.dalveno.generic.AppDriver.tap;
import static com.dalveno.generic.AppDriver.waitUntil;
import static com.dalveno.generic.AppDriver.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.dalveno.distributor.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import visit.FeatureType;

/** A customer delivery challan from the pending list, received or cancelled. */
public class DeliveriesTest extends AppTestSupport {
    @Test
    public void aChallanInProgressIsReceivedAndAnotherCancelled() throws Exception {
        JsonObject[] challans = new JsonObject[2];
        long[] ids = new long[2];
        for (int i = 0; i < 2; i++) {
            // deepCopy keeps the status change off the seeded first delivery, which
            // aSeededChallansDetailsListItsSerials also copies.
            challans[i] = server().items("customerDelivery").get(0).deepCopy();
            challans[i].addProperty("DeliveryStatus", "IN_PROGRESS");
            ids[i] = server().add("customerDelivery", challans[i], 1);
        }
        Activity home = logInToHome("distributor");
        Activity list = pendingList(home, FeatureType.DELIVERY.getDisplayName(), R.string.option_customer);
        // Paired by index with answers and with the statuses asserted at the end: index 0 receives
        // and expects DELIVERED, index 1 cancels and expects CANCELLED.
        int[] buttons = {R.id.btn_receive, R.id.btn_cancel};
        String[] answers = {home.getString(R.string.delivery_receive_successful), home.getString(R.string.delivery_cancel_successful)};
        for (int i = 0; i < 2; i++) {
            // Row labels take the form "#id, Rahim Traders Admin"; an id of 12 gives "#12, Rahim
            // Traders Admin".
            Activity details = tap(list, "#" + ids[i] + ", Rahim Traders Admin");
            View button = details.findViewById(buttons[i]);
            // Pressing before the button is shown would not exercise the action, so the test polls
            // for visibility first.
            assertTrue(waitUntil(() -> button.getVisibility() == View.VISIBLE));
            AppDriver.press(button);
            // Copied into a local so the lambda below captures an effectively final value.
            String answer = answers[i];
            assertTrue(answer, waitUntil(() -> dialogWith(answer) != null));
            // The receive button going away is the sign the screen has taken the new status, for
            // the cancel pass as well as the receive pass.
            assertTrue(waitUntil(() -> details.findViewById(R.id.btn_receive).getVisibility() != View.VISIBLE));
        }
        assertEquals("DELIVERED", challans[0].get("DeliveryStatus").getAsString());
        assertEquals("CANCELLED", challans[1].get("DeliveryStatus").getAsString());
    }

    @Test
    public void aSeededChallansDetailsListItsSerials() throws Exception {
        long id = server().add("customerDelivery", server().items("customerDelivery").get(0).deepCopy(), 1);
        Activity home = logInToHome("distributor");
        Activity details = tap(pendingList(home, FeatureType.DELIVERY.getDisplayName(), R.string.option_customer), "#" + id + ", Rahim Traders Admin");
        View products = details.findViewById(R.id.ll_product_list);
        // Each serial and its counterpart are shown as one text joined by a comma and newline;
        // both products' serials must appear.
        assertTrue(waitUntil(() -> withText(products, "SN-1003,\nSX-1003") != null && withText(products, "SN-4001,\nSX-4001") != null));
        // The product name is looked up under the serial text's parent, so the serials must be
        // grouped with their own product.
        assertNotNull(withText((View) withText(products, "SN-1003,\nSX-1003").getParent(), "Silk Emulsion 1L"));
    }

    @Test
    public void retailerToDealerChallansInProgressAreListedAsPending() throws Exception {
        long[] ids = new long[2];
        // Only the IN_PROGRESS challan counts as pending; the DELIVERED one must stay off the
        // list.
        String[] states = {"IN_PROGRESS", "DELIVERED"};
        for (int i = 0; i < 2; i++) {
            ids[i] = server().add("retailerToDealerDelivery", JsonParser.parseString("{\"Dealer\":{\"Id\":1,\"Name\":\"North Dealer Point\"},"
                    + "\"DeliveryStatus\":\"" + states[i] + "\"}").getAsJsonObject(), 1);
        }
        Activity home = logInToHome("distributor");
        Activity list = pendingList(home, FeatureType.DELIVERY.getDisplayName(), R.string.option_retailer_to_dealer);
        View root = list.getWindow().getDecorView();
        assertTrue(waitUntil(() -> withText(root, "#" + ids[0] + ", Rahim Traders Admin") != null));
        // Checked without waiting because the wait above has already shown the list loaded.
        assertNull(withText(root, "#" + ids[1] + ", Rahim Traders Admin"));
    }
}
