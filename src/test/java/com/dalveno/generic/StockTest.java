/*
 * Drives the stock screens and the product picker they open for a result. Robolectric only records
 * a startActivityForResult call, so pickProduct and the filter steps build or follow the started
 * activity themselves. They then hand its result code and intent back with receiveResult. serials
 * and tabCount read what the list and the product-line tabs show. The tests compare these with
 * server records before and after narrowing by tab and by product filter, and check the record a
 * stock adjustment stores.
 */
package com.dalveno.generic;

import static com.dalveno.generic.AppDriver.dialogWith;
import static com.dalveno.generic.AppDriver.follow;
import static com.dalveno.generic.AppDriver.logInToHome;
import static com.dalveno.generic.AppDriver.server;
import static com.dalveno.generic.AppDriver.waitUntil;
import static com.dalveno.generic.AppDriver.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.ProductSerialInfoDTO;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Stock: the serial stock list with its product-line tabs and product filter; a stock adjustment from a distributor's details. */
public class StockTest extends AppTestSupport {
    /** Answers the product picker that the activity opened with the named product, as a person would pick it. */
    private static void pickProduct(Activity from, String name) {
        // Takes the request that the activity most recently started for a result. The picker is
        // built from that same intent, so it sees any extras the caller set.
        ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(typeOf(request.intent), request.intent).setup().get();
        ListView rows = picker.findViewById(R.id.list);
        // Scans rows until a product's name matches. With no match the scan runs past the last
        // row, so the name must be in the picker's list.
        int row = 0;
        while (!name.equals(((ProductDTO) rows.getItemAtPosition(row)).getName())) row++;
        rows.performItemClick(null, row, 0);
        // The picker's recorded result code and intent are returned to the caller as if the picker
        // had finished.
        shadowOf(from).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static Class<? extends Activity> typeOf(Intent intent) {
        try {
            // Loads the activity class that the intent's component names. A class that cannot be
            // found becomes an IllegalStateException.
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String serials(ListView list) {
        StringBuilder shown = new StringBuilder();
        // Serials are joined with single spaces and trimmed; for example, rows with serials A and
        // B give "A B".
        for (int i = 0; i < list.getCount(); i++) shown.append(((ProductSerialInfoDTO) list.getItemAtPosition(i)).getSerialOne()).append(' ');
        return shown.toString().trim();
    }

    /** The count shown on the product-line tab with the given name. */
    private static String tabCount(Activity stock, String line) {
        View tab = (View) withText(stock.findViewById(R.id.ll_product_line), line).getParent();
        // The tab is the label's parent, and its second child holds the count text.
        return ((TextView) ((ViewGroup) tab).getChildAt(1)).getText().toString();
    }

    @Test
    public void serialStockListCountsEachProductLineAndNarrowsByTabAndByProduct() throws Exception {
        // Adds one extra serial for product 4, marked as received. The assertions below expect it
        // to be the only item under Coatings.
        server().add("productSerialInfo", JsonParser.parseString("{\"SerialOne\":\"SN-9001\",\"Product\":{\"Id\":4,\"Name\":\"Epoxy Floor 1L\"},"
                + "\"Distributor\":{\"Id\":1},\"DistributorDeliveryReceived\":true}").getAsJsonObject(), 1);
        Activity home = logInToHome("distributor");
        Activity stock = AppDriver.tap(home, home.getString(R.string.order_stock));
        ListView list = stock.findViewById(R.id.list);
        // Waits for both the new serial and the product-line tabs, because they load separately.
        assertTrue(waitUntil(() -> serials(list).contains("SN-9001") && withText(stock.findViewById(R.id.ll_product_line), "Coatings") != null));
        int all = list.getCount();
        assertEquals(String.valueOf(all), tabCount(stock, "All"));
        assertEquals("1", tabCount(stock, "Coatings"));
        // All rows count under All, one counts under Coatings and the rest under Paints. For
        // example, 12 rows shown make All 12, Coatings 1 and Paints 11.
        assertEquals(String.valueOf(all - 1), tabCount(stock, "Paints"));
        ((View) withText(stock.findViewById(R.id.ll_product_line), "Coatings").getParent()).performClick();
        assertTrue(waitUntil(() -> serials(list).equals("SN-9001")));
        stock.findViewById(R.id.iv_filter).performClick();
        Activity filter = follow(stock);
        AppDriver.press(filter.findViewById(R.id.iv_product_add));
        pickProduct(filter, "Silk Emulsion 1L");
        shadowOf(filter).clickMenuItem(1);
        // Menu item 1 saves the filter. Its result is delivered by hand to the stock activity,
        // whose pending request for a result is the filter's.
        shadowOf(stock).receiveResult(shadowOf(stock).getNextStartedActivityForResult().intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        // Only rows of the chosen product may remain, and the first serial shown begins with
        // SN-100.
        assertTrue(waitUntil(() -> list.getCount() > 0 && serials(list).startsWith("SN-100")));
        for (int i = 0; i < list.getCount(); i++) assertEquals("Silk Emulsion 1L", ((ProductSerialInfoDTO) list.getItemAtPosition(i)).getProduct().getName());
        // the filter saved again without a pick keeps its product; "All" tapped twice before the tabs come back loads again
        stock.findViewById(R.id.iv_filter).performClick();
        Activity again = follow(stock);
        shadowOf(again).clickMenuItem(1);
        shadowOf(stock).receiveResult(shadowOf(stock).getNextStartedActivityForResult().intent, shadowOf(again).getResultCode(), shadowOf(again).getResultIntent());
        View allTab = (View) withText(stock.findViewById(R.id.ll_product_line), "All").getParent();
        allTab.performClick();
        allTab.performClick();
        // settle lets queued work finish, because here there is no condition to wait on.
        AppDriver.settle();
        assertTrue(list.getCount() > 0);
        for (int i = 0; i < list.getCount(); i++) assertEquals("Silk Emulsion 1L", ((ProductSerialInfoDTO) list.getItemAtPosition(i)).getProduct().getName());
    }

    @Test
    public void stockAdjustmentFromADistributorsDetailsNeedsAProductThenIsStoredOnTheServer() throws Exception {
        Activity home = logInToHome("distributor");
        Activity details = AppDriver.tap(AppDriver.tap(home, "Distributor"), "South Paint House");
        details.findViewById(R.id.btn_stock_adjust).performClick();
        Activity adjust = follow(details);
        assertEquals("South Paint House", ((TextView) adjust.findViewById(R.id.tv_distributor_name)).getText().toString());
        // Records the count before submit, so the new record can later be found at index before.
        int before = server().items("distributorStock").size();
        adjust.findViewById(R.id.btn_submit).performClick();
        // Submitting with no product is refused with a toast, and no record is added.
        assertEquals(adjust.getString(R.string.return_validation_product), ShadowToast.getTextOfLatestToast());
        AppDriver.press(adjust.findViewById(R.id.iv_add_item));
        pickProduct(adjust, "Weather Coat 1L");
        // Picking a product opens a quantity dialog, found through the quantity prompt string. 5
        // is typed and confirmed, then the main looper is idled so the line is added before
        // submit.
        AlertDialog quantity = (AlertDialog) dialogWith(adjust.getString(R.string.order_add_product_quantity));
        AppDriver.firstEditText(quantity.getWindow().getDecorView()).setText("5");
        quantity.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        adjust.findViewById(R.id.btn_submit).performClick();
        assertTrue(waitUntil(() -> AppDriver.dialogShows(adjust.getString(R.string.stock_add_submit_successful))));
        assertEquals(before + 1, server().items("distributorStock").size());
        // The new record is appended, so it sits at index before. It must name distributor Id 2
        // and hold one line for product Id 3 with quantity 5.
        JsonObject stored = server().items("distributorStock").get(before);
        assertEquals(2, stored.getAsJsonObject("Distributor").get("Id").getAsLong());
        JsonObject line = stored.getAsJsonArray("ProductStockList").get(0).getAsJsonObject();
        assertEquals(3, line.getAsJsonObject("Product").get("Id").getAsLong());
        assertEquals(5.0, line.get("Quantity").getAsDouble(), 0);
    }
}
