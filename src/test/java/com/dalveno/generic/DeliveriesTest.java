package com.dalveno.generic;

import static com.dalveno.generic.AppDriver.dialogWith;
import static com.dalveno.generic.AppDriver.logInToHome;
import static com.dalveno.generic.AppDriver.pendingList;
import static com.dalveno.generic.AppDriver.server;
import static com.dalveno.generic.AppDriver.tap;
import static com.dalveno.generic.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.dalveno.distributor.R;
import com.google.gson.JsonObject;

import org.junit.Test;

import visit.FeatureType;

/** A customer delivery challan from the pending list, received or cancelled. */
public class DeliveriesTest extends AppTestSupport {
    @Test
    public void aChallanInProgressIsReceivedAndAnotherCancelled() throws Exception {
        JsonObject[] challans = new JsonObject[2];
        long[] ids = new long[2];
        for (int i = 0; i < 2; i++) {
            challans[i] = server().items("customerDelivery").get(0).deepCopy();
            challans[i].addProperty("DeliveryStatus", "IN_PROGRESS");
            ids[i] = server().add("customerDelivery", challans[i], 1);
        }
        Activity home = logInToHome("distributor");
        Activity list = pendingList(home, FeatureType.DELIVERY.getDisplayName(), R.string.option_customer);
        int[] buttons = {R.id.btn_receive, R.id.btn_cancel};
        String[] answers = {home.getString(R.string.delivery_receive_successful), home.getString(R.string.delivery_cancel_successful)};
        for (int i = 0; i < 2; i++) {
            Activity details = tap(list, "#" + ids[i] + ", Rahim Traders Admin");
            View button = details.findViewById(buttons[i]);
            assertTrue(waitUntil(() -> button.getVisibility() == View.VISIBLE));
            button.performClick();
            String answer = answers[i];
            assertTrue(answer, waitUntil(() -> dialogWith(answer) != null));
            assertTrue(waitUntil(() -> details.findViewById(R.id.btn_receive).getVisibility() != View.VISIBLE));
        }
        assertEquals("DELIVERED", challans[0].get("DeliveryStatus").getAsString());
        assertEquals("CANCELLED", challans[1].get("DeliveryStatus").getAsString());
    }
}
