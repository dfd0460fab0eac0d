package com.dalveno.generic;

import static com.dalveno.generic.AppDriver.follow;
import static com.dalveno.generic.AppDriver.logInToHome;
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
import com.dalveno.generic.barcodeReader.BarcodeScannerNewActivity;
import com.dalveno.generic.ui.order.OrderAddActivity;
import com.dalveno.generic.ui.productReturn.ReturnAddActivity;
import com.dalveno.generic.ui.profile.ProfileInfoActivity;
import com.dalveno.generic.ui.settings.SettingsActivity;
import com.dalveno.generic.ui.sync.SyncActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Calendar;
import java.util.Collections;
import java.util.TimeZone;
import java.util.function.Consumer;

import api.FenroBexService;
import app.dashboard.ApiClientProvider;
import app.dashboard.AppPrefs;

/** The home dashboard after a real login: header, tiles, order figures, order buttons, visit snackbar, menu, daily sync. */
public class DashboardTest extends AppTestSupport {
    private static void tapTile(Activity home, String title) {
        View tiles = home.findViewById(R.id.recycler_view), tile = withText(tiles, title);
        while (tile.getParent() != tiles) tile = (View) tile.getParent();
        tile.performClick();
    }

    /** The order count, units, amount and sales total as shown (the second line of each card). */
    private static double[] figures(Activity home) {
        ViewGroup amount = home.findViewById(R.id.ll_amount);
        View[] shown = {((ViewGroup) home.findViewById(R.id.ll_count)).getChildAt(1), ((ViewGroup) home.findViewById(R.id.ll_unit)).getChildAt(1),
                amount.getChildAt(1), ((ViewGroup) amount.getChildAt(3)).getChildAt(0)};
        double[] values = new double[4];
        for (int i = 0; i < 4; i++) values[i] = Double.parseDouble(("0" + ((TextView) shown[i]).getText()).replaceAll("[^0-9.]", ""));
        return values;
    }

    @Test
    public void headerShowsTheUserAndATileOpensItsScreenWithItsExtras() throws Exception {
        HomeActivity home = (HomeActivity) logInToHome("distributor");
        assertEquals("Rahim Traders Admin", ((TextView) home.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Distributor Admin", ((TextView) home.findViewById(R.id.tv_mobile)).getText().toString());
        tapTile(home, home.getString(R.string.common_menu_return));
        Intent intent = started(home, ReturnAddActivity.class);
        assertTrue(intent.getBooleanExtra("IS_PRIMARY", false));
        assertEquals(Long.valueOf(1), ((DistributorDTO) intent.getSerializableExtra("DISTRIBUTOR_DETAILS_KEY")).getId());
    }

    /** The personal tiles (first commit's DashboardMenu2), each gated by its feature and permission. */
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
        View tiles = home.findViewById(R.id.recycler_view);
        assertNotNull(withText(tiles, home.getString(R.string.dashboard_menu_kpi)));
        assertNull(withText(tiles, home.getString(R.string.user_market_target)));
    }

    @Test
    public void orderFiguresAndSalesTotalShowWhatTheServerSums() throws Exception {
        HomeActivity home = (HomeActivity) logInToHome("distributor");
        AppDriver.settle();
        double[] before = figures(home);
        FenroBexService orders = ApiClientProvider.get(home).create(FenroBexService.class);
        for (double quantity : new double[] {3, 4.5}) {
            FenroBexDetailDTO line = new FenroBexDetailDTO();
            line.setQuantity(quantity);
            FenroBexDTO order = new FenroBexDTO();
            order.setFenroBexDetailList(Collections.singletonList(line));
            order.setTotalAmount(quantity * 100);
            assertTrue(orders.add(order).execute().isSuccessful());
        }
        Activity again = AppDriver.open();
        AppDriver.settle();
        double[] added = {2, 7.5, 750, 750};
        for (int i = 0; i < 4; i++) assertEquals(before[i] + added[i], figures(again)[i], 0.001);
    }

    /** Opens the screen that home asked for, lets the person act on it and hands its answer back to home. */
    private static Intent answer(HomeActivity home, Class<? extends Activity> type, Consumer<Activity> act) {
        Intent request = started(home, type);
        Activity screen = Robolectric.buildActivity(type, request).setup().get();
        act.accept(screen);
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
            rows.performItemClick(null, 0, 0);
        });
        assertFalse(order.getBooleanExtra("IS_PRIMARY_ORDER", true));
        assertEquals("ORDER_BY_SERIAL", order.getStringExtra("ORDER_TYPE"));
        assertNotNull(((CustomerDTO) order.getSerializableExtra("CUSTOMER_DETAILS_KEY")).getId());
        home.findViewById(R.id.ll_scan).performClick();
        order = answer(home, BarcodeScannerNewActivity.class, scanner -> {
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
        toolbar.getMenu().performIdentifierAction(R.id.about, 0);
        assertNotNull(started(home, SettingsActivity.class));
        toolbar.getMenu().performIdentifierAction(R.id.profile_info, 0);
        assertNotNull(started(home, ProfileInfoActivity.class));
    }

    @Test
    public void homeOpensTheSyncWhenTheLastOneWasBeforeSevenToday() throws Exception {
        TimeZone zone = TimeZone.getDefault(); // a zone where it is now 12 o'clock, so "after 07:00" holds
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", 12 - Calendar.getInstance(TimeZone.getTimeZone("GMT")).get(Calendar.HOUR_OF_DAY))));
        try {
            HomeActivity home = (HomeActivity) logInToHome("distributor");
            assertNull(started(home, SyncActivity.class));
            AppPrefs.setLastSyncDate(home, String.valueOf(System.currentTimeMillis() - 24 * 3600_000L));
            assertNotNull(started(AppDriver.open(), SyncActivity.class));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
