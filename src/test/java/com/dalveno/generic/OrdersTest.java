/*
 * Drives the orders and invoices screens of the distributor app against the stub server, tapping
 * through menus the way a person would. setUp marks every item of the six order stores deleted
 * before each test, so live() and stored() see only the orders that test adds through order().
 * Navigation runs through tapRow, report and pendingList; screens started with an Intent are
 * created by build from started(...), and a child screen's result is handed back to its caller by
 * hand with receiveResult. Assertions then compare the screens' counts and totals with the
 * server's stored JSON.
 */
package com.dalveno.generic;

import static com.dalveno.generic.AppDriver.dialogWith;
import static com.dalveno.generic.AppDriver.follow;
import static com.dalveno.generic.AppDriver.logInToHome;
import static com.dalveno.generic.AppDriver.server;
import static com.dalveno.generic.AppDriver.started;
import static com.dalveno.generic.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.OrderBaseDTO;
import com.dalveno.generic.ui.customer.CustomerListActivity;
import com.dalveno.generic.ui.order.OrderDetailsActivity;
import com.dalveno.generic.ui.order.OrderListFilterActivity;
import com.dalveno.generic.ui.order.OrderSummaryActivity;
import com.dalveno.generic.ui.order.SavedOrderListActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.stream.Collectors;

import api.RetailerToDealerInvoiceApi;
import app.dashboard.ApiClientProvider;
import common.PrefUtil;

/** The orders area as a person reaches it: Report -> Pending -> Order option -> order lists, details, filter, summary; invoices. */
public class OrdersTest extends AppTestSupport {
    private static final String[] ORDER_STORES = {"fenroBex", "galriMex", "retailerToGalriMex", "primaryOrder", "customerInvoice", "retailerToDealerInvoice"};

    @Before
    public void setUp() throws Exception {
        // Items are flagged rather than removed, so live() skips them.
        for (String store : ORDER_STORES) server().items(store).forEach(item -> item.addProperty("Deleted", true));
    }

    /** A customer order of the given quantity of product 1 at 450, made by the distributor user. */
    private static long order(String store, long customer, int quantity, Boolean approved) {
        // Gson parses this lenient JSON with unquoted keys and single quotes; a null approved
        // formats to IsApproved: null, and TotalAmount is quantity times 450, so quantity 3 gives
        // 1350.
        JsonObject o = JsonParser.parseString(String.format("{Customer: {Id: %d}, Unit: %d, TotalAmount: %d, IsApproved: %s, DetailList:"
                + " [{Product: {Id: 1, Name: 'Silk Emulsion 1L', Code: 'P-001'}, Quantity: %d, UnitPrice: 450}]}",
                customer, quantity, quantity * 450, approved, quantity)).getAsJsonObject();
        return server().add(store, o, 1);
    }

    private static List<JsonObject> live(String store) {
        return server().items(store).stream().filter(o -> !o.get("Deleted").getAsBoolean()).collect(Collectors.toList());
    }

    private static JsonObject stored(String store, long id) {
        // Throws NoSuchElementException when no live item has that id.
        return live(store).stream().filter(o -> o.get("Id").getAsLong() == id).findFirst().orElseThrow();
    }

    private static View lastWithText(View view, String text) {
        // contentEquals compares the raw CharSequence, so styled text still matches.
        View found = view instanceof TextView && text.contentEquals(((TextView) view).getText()) ? view : null;
        // Children are searched after the view itself and a later match replaces an earlier one,
        // so the result is the last matching view in child order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View inner = lastWithText(((ViewGroup) view).getChildAt(i), text);
            if (inner != null) found = inner;
        }
        return found;
    }

    /** Taps the last list row or tile on the screen that shows the text. */
    private static void tapRow(Activity screen, String text) throws InterruptedException {
        View root = screen.getWindow().getDecorView();
        assertTrue(text, waitUntil(() -> lastWithText(root, text) != null));
        View row = lastWithText(root, text);
        while (!(row.getParent() instanceof AdapterView || row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        // Rows with their own click listener, such as tiles, are clicked directly; plain
        // AdapterView rows get an item click with their position and id as a user tap would.
        if (row.hasOnClickListeners()) {
            row.performClick();
            return;
        }
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    /** Home -> Report tile -> the given rows, each on the screen the one before opened. */
    private static Activity report(String... rows) throws Exception {
        return report(logInToHome("distributor"), rows);
    }

    private static Activity report(Activity home, String... rows) throws Exception {
        Activity screen = home;
        // The Report tile does not open a new screen: the first row is looked up on the home
        // activity itself, and only rows after that are on followed screens.
        tapRow(screen, screen.getString(R.string.navigation_report));
        for (String row : rows) {
            tapRow(screen, row);
            screen = follow(screen);
        }
        return screen;
    }

    /** The pending menu's order option of the given row ("Order" or "Invoice"), then its button's list. */
    private static Activity pendingList(String row, int button) throws Exception {
        Activity option = report("Pending", row);
        option.findViewById(button).performClick();
        return follow(option);
    }

    private static Activity build(Intent intent) throws ClassNotFoundException {
        // Creates the activity class named by the intent's component with that intent, taking it
        // through setup to visible.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().visible().get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static int rows(Activity list) {
        ListView rows = list.findViewById(R.id.list);
        // Gives -1 while no adapter is set, so a list not yet loaded is not mistaken for an empty
        // one.
        return rows.getAdapter() == null ? -1 : rows.getAdapter().getCount();
    }

    /**
     * Waits for the dialog with the message, then confirms it with its positive button.
     */
    private static void ok(String message) throws InterruptedException {
        assertTrue(message, waitUntil(() -> dialogWith(message) != null));
        ((AlertDialog) dialogWith(message)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void eachButtonOfThePendingOrderOptionListsItsOwnKindOfOrders() throws Exception {
        String[] stores = {"primaryOrder", "galriMex", "fenroBex", "retailerToGalriMex"};
        int[] buttons = {R.id.btn_distributor_order, R.id.btn_dealer_order, R.id.btn_customer_order, R.id.btn_retailer_to_dealer_order};
        for (int i = 0; i < stores.length; i++) {
            // Store i gets i + 1 orders of 2 units each, so button i must list i + 1 rows and show
            // 2 * (i + 1) units; for i = 3 that is 4 rows and 8 units.
            for (int n = 0; n <= i; n++) order(stores[i], 1, 2, null);
        }
        Activity option = report("Pending", "Order");
        assertEquals("Customer Order Approve", text(option, R.id.btn_customer_order));
        for (int i = 0; i < buttons.length; i++) {
            option.findViewById(buttons[i]).performClick();
            Activity list = follow(option);
            assertEquals("PENDING_ORDER_HISTORY", list.getIntent().getStringExtra("ORDER_TYPE"));
            int count = i + 1;
            assertTrue(stores[i], waitUntil(() -> rows(list) == count));
            assertEquals(stores[i], String.valueOf(2 * count), text(list, R.id.tv_unit_count));
        }
    }

    @Test
    public void pendingCustomerOrdersShowTheirTotalsAndAnApprovedOneLeavesTheList() throws Exception {
        long first = order("fenroBex", 1, 2, null);
        order("fenroBex", 2, 3, null);
        Activity list = pendingList("Order", R.id.btn_customer_order);
        assertTrue(waitUntil(() -> rows(list) == 2));
        assertEquals("2", text(list, R.id.tv_count));
        // 2 * 450 + 3 * 450 = 2250, across 5 units.
        assertEquals("2250.00", text(list, R.id.tv_total_amount));
        assertEquals("5", text(list, R.id.tv_unit_count));
        // Order rows put two spaces between the id and the name, unlike delivery rows.
        tapRow(list, "#" + first + "  Rahim Traders Admin");
        Intent request = started(list, OrderDetailsActivity.class);
        Activity details = build(request);
        details.findViewById(R.id.btn_approve).performClick();
        ok(details.getString(R.string.order_approve_successful));
        // Approval reaches the server before the screen finishes.
        assertTrue(stored("fenroBex", first).get("IsApproved").getAsBoolean());
        assertTrue(waitUntil(details::isFinishing));
        // Hands the details result back to the list, which then drops the approved order.
        shadowOf(list).receiveResult(request, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
        assertTrue(waitUntil(() -> rows(list) == 1));
        assertEquals("1", text(list, R.id.tv_count));
    }

    @Test
    public void aRetailerToDealerOrderIsClosedFromItsDetails() throws Exception {
        long id = order("retailerToGalriMex", 1, 2, true);
        Activity home = logInToHome("distributor");
        tapRow(home, home.getString(R.string.navigation_report));
        // Here the Order option is reached straight from the Report menu, without the Pending row.
        Activity option = AppDriver.tap(home, "Order");
        option.findViewById(R.id.btn_retailer_to_dealer_order).performClick();
        Activity list = follow(option);
        tapRow(list, "#" + id + "  Rahim Traders Admin");
        // Changed after the row tap but before the details screen is built, so seeing 975.00 shows
        // the details come from the server, not from the list's copy.
        stored("retailerToGalriMex", id).addProperty("TotalAmount", 975);
        Activity details = build(started(list, OrderDetailsActivity.class));
        assertTrue(waitUntil(() -> text(details, R.id.tv_details).contains("Total: 975.00")));
        // An already approved order offers no approve button; closing it sets IsComplete and shows
        // the same success message.
        assertEquals(View.GONE, details.findViewById(R.id.btn_approve).getVisibility());
        details.findViewById(R.id.btn_close).performClick();
        ok(details.getString(R.string.order_approve_successful));
        assertTrue(stored("retailerToGalriMex", id).get("IsComplete").getAsBoolean());
        assertTrue(waitUntil(details::isFinishing));
    }

    @Test
    public void aPendingDealerOrderShowsAsTheServerHasItWhenOpened() throws Exception {
        long id = order("galriMex", 1, 2, null);
        Activity list = pendingList("Order", R.id.btn_dealer_order);
        tapRow(list, "#" + id + "  Rahim Traders Admin");
        // Same check as the close test: the details must show Units 6 from the server, not the 2
        // the list had.
        stored("galriMex", id).addProperty("Unit", 6);
        Activity details = build(started(list, OrderDetailsActivity.class));
        assertTrue(waitUntil(() -> text(details, R.id.tv_details).endsWith("Units: 6.0")));
    }

    @Test
    public void selectedApprovedOrdersBecomeInvoicesThatTheInvoiceListShows() throws Exception {
        long first = order("fenroBex", 1, 2, true), second = order("fenroBex", 2, 3, true);
        Activity list = pendingList("Invoice", R.id.btn_customer_order);
        assertTrue(waitUntil(() -> rows(list) == 2));
        // Each summary field and the submit button must be laid out with a width; the resource
        // name labels any failure.
        for (int id : new int[] {R.id.tv_count, R.id.tv_unit_count, R.id.tv_total_amount, R.id.tv_view_summary, R.id.btn_submit}) {
            assertTrue(list.getResources().getResourceEntryName(id), list.findViewById(id).getWidth() > 0);
        }
        assertEquals(2, ((ListView) list.findViewById(R.id.list)).getChildCount());
        AppDriver.screenshot(list, "order-list-invoice-create");
        CheckBox all = list.findViewById(R.id.cb_select_all);
        // Marked pressed before the click, as a user's touch would leave it.
        all.setPressed(true);
        all.performClick();
        list.findViewById(R.id.btn_submit).performClick();
        // The message is filled with 2 and 2: both selected orders became invoices.
        ok(list.getString(R.string.successfully_created_invoice, 2, 2));
        List<JsonObject> invoices = live("customerInvoice");
        assertEquals(2, invoices.size());
        assertEquals(first, invoices.get(0).getAsJsonObject("Order").get("Id").getAsLong());
        // The second invoice carries the 3-unit detail line of the second order.
        assertEquals(3, invoices.get(1).getAsJsonArray("DetailList").get(0).getAsJsonObject().get("Quantity").getAsInt());
        assertTrue(stored("fenroBex", second).get("IsComplete").getAsBoolean());
        assertTrue(waitUntil(() -> rows(list) == 0));
        Activity invoiceList = report(AppDriver.open(), "Invoice", "Customer");
        assertTrue(waitUntil(() -> rows(invoiceList) == 2));
        // The invoice list shows 1,350.00 for the 3-unit invoice, 3 * 450.
        assertTrue(AppDriver.screen(invoiceList).contains(", 1,350.00\""));
    }

    @Test
    public void anOrderInvoicedMeanwhileIsRefusedWithTheServersMessageAndTheRestAreInvoiced() throws Exception {
        long first = order("retailerToGalriMex", 1, 2, true), second = order("retailerToGalriMex", 2, 1, true);
        Activity list = pendingList("Invoice", R.id.btn_retailer_to_dealer_order);
        assertTrue(waitUntil(() -> rows(list) == 2));
        CheckBox all = list.findViewById(R.id.cb_select_all);
        all.setPressed(true);
        all.performClick();
        // The first order is invoiced through the API after selection and before submit, so the
        // submit meets one order the server refuses.
        assertTrue(ApiClientProvider.get(list).create(RetailerToDealerInvoiceApi.class).createRetailerToDealerInvoiceFromOrder(first).execute().isSuccessful());
        list.findViewById(R.id.btn_submit).performClick();
        // Filled with 1 and 2: one of the two selected orders was invoiced.
        ok(list.getString(R.string.successfully_created_invoice, 1, 2));
        assertTrue(AppDriver.dialogShows("retailerToGalriMex " + first + " is already invoiced"));
        // Two invoices: one from the direct API call and one from the submit.
        assertEquals(2, live("retailerToDealerInvoice").size());
        assertTrue(stored("retailerToGalriMex", second).get("IsComplete").getAsBoolean());
    }

    @Test
    public void theFilterNarrowsTheListToTheChosenCustomerAndStatusAndTheSummaryFollowsIt() throws Exception {
        order("fenroBex", 1, 2, true);
        long wanted = order("fenroBex", 2, 3, true);
        order("fenroBex", 2, 4, null);
        Activity list = pendingList("Order", R.id.btn_customer_order);
        // Of the three orders only the one with IsApproved null is on the pending customer list.
        assertTrue(waitUntil(() -> rows(list) == 1));
        list.findViewById(R.id.iv_filter).performClick();
        Intent request = started(list, OrderListFilterActivity.class);
        Activity filter = build(request);
        assertTrue(filter.findViewById(R.id.tv_customer).getWidth() > 0);
        AppDriver.press(filter.findViewById(R.id.iv_customer_add));
        Intent pick = started(filter, CustomerListActivity.class);
        Activity customers = build(pick);
        tapRow(customers, "Nadia Hardware");
        shadowOf(filter).receiveResult(pick, shadowOf(customers).getResultCode(), shadowOf(customers).getResultIntent());
        assertEquals("Nadia Hardware", text(filter, R.id.tv_customer));
        ((Spinner) filter.findViewById(R.id.spinner_approve_status)).setSelection(2);
        // Clicks the options menu item with id 1 on the filter screen, then passes the filter's
        // result to the list.
        shadowOf(filter).clickMenuItem(1);
        shadowOf(list).receiveResult(request, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        assertTrue(waitUntil(() -> rows(list) == 1 && ((OrderBaseDTO) ((ListView) list.findViewById(R.id.list)).getAdapter().getItem(0)).getId() == wanted));
        list.findViewById(R.id.tv_view_summary).performClick();
        Activity summary = build(started(list, OrderSummaryActivity.class));
        assertTrue(waitUntil(() -> rows(summary) == 1));
        // The summary follows the filtered list: one product line of 3 units and 1,350.00.
        assertEquals("3.0, 1,350.00", text(summary, android.R.id.text2));
    }

    @Test
    public void summaryModeOpensTheProductSummaryOfTheChosenKind() throws Exception {
        order("fenroBex", 1, 2, true);
        order("fenroBex", 2, 3, null);
        order("retailerToGalriMex", 2, 4, true);
        Activity option = report("Order");
        option.findViewById(R.id.btn_customer_order).performClick();
        Intent intent = started(option, OrderSummaryActivity.class);
        // The customer button in summary mode starts the summary screen with TYPE 3.
        assertEquals(3, intent.getIntExtra("TYPE", 0));
        Activity summary = build(intent);
        assertTrue(waitUntil(() -> rows(summary) == 1));
        // Both customer orders are summed whatever their approval: 2 + 3 = 5 units and 2,250.00;
        // one row since every order holds product 1.
        assertEquals("5.0, 2,250.00", text(summary, android.R.id.text2));
        option.findViewById(R.id.btn_merged_retailer_order).performClick();
        Activity merged = build(started(option, OrderSummaryActivity.class));
        assertTrue(waitUntil(() -> rows(merged) == 1));
        // The merged retailer summary also adds the 4-unit retailer-to-dealer order: 9 units and
        // 4,050.00.
        assertEquals("9.0, 4,050.00", text(merged, android.R.id.text2));
    }

    @Test
    public void theInvoiceSummaryTotalsTheInvoicedProductsOfTheChosenKind() throws Exception {
        // order() is reused to fill the invoice stores; only the two customer invoices, 5 units
        // and 2,250.00, are summed.
        order("customerInvoice", 1, 2, null);
        order("customerInvoice", 2, 3, null);
        order("retailerToDealerInvoice", 2, 4, null);
        Activity summary = report("Invoice", "Customer Summary");
        assertTrue(waitUntil(() -> rows(summary) == 1));
        assertEquals("5.0, 2,250.00", text(summary, android.R.id.text2));
    }

    @Test
    public void aSavedDealerOrderIsListedUnderSavedInfoAndSubmittedByATap() throws Exception {
        Activity home = logInToHome("distributor");
        // The saved draft is a preference string whose orderJson holds the dealer order as an
        // escaped JSON string with TotalAmount 900.
        PrefUtil.setString(home, "SAVED_ORDER_LIST", "[{id: 7, primary: true, forDealerOrder: true, savedAt: '2024-06-01 10:00',"
                + " orderJson: \"{Dealer: {Id: 1}, TotalAmount: 900, GalriMexDetailList: [{Product: {Id: 1}, Quantity: 2}]}\"}]");
        tapRow(home, home.getString(R.string.dashboard_menu_saved_info));
        Activity saved = follow(home);
        tapRow(saved, "Order");
        Activity option = follow(saved);
        option.findViewById(R.id.btn_dealer_order).performClick();
        Activity drafts = follow(option);
        assertEquals(SavedOrderListActivity.class, drafts.getClass());
        assertEquals(1, rows(drafts));
        // The row label ends with the draft's id 7 from the saved JSON.
        tapRow(drafts, drafts.getString(R.string.order_validation_for_saved_order) + " #7");
        // Tapping the draft submits it: the list empties and the server gains one galriMex order
        // with the draft's total.
        assertTrue(waitUntil(() -> rows(drafts) == 0));
        assertEquals(1, live("galriMex").size());
        assertEquals(900, live("galriMex").get(0).get("TotalAmount").getAsInt());
    }
}
