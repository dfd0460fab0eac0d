/*
 * Checks report and profile screens against server records: sales targets per zone, the notice
 * board, KPI counts, a market self-target and the password change. Tests that add records note
 * each kind and its returned Id in added. tearDown then marks those records Deleted and resets the
 * first user's password, so later tests in the run start from the same KPI totals and can still
 * log in. kpiFigures reads the four KPI numbers from one text line, so the KPI test can compare
 * them before and after adding records.
 */
package com.dalveno.generic;

import static com.dalveno.generic.AppDriver.dialogShows;
import static com.dalveno.generic.AppDriver.follow;
import static com.dalveno.generic.AppDriver.logInToHome;
import static com.dalveno.generic.AppDriver.server;
import static com.dalveno.generic.AppDriver.tap;
import static com.dalveno.generic.AppDriver.type;
import static com.dalveno.generic.AppDriver.waitUntil;
import static com.dalveno.generic.AppDriver.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dalveno.distributor.R;
import com.dalveno.generic.ui.notice.NoticeDetailsActivity;
import com.dalveno.generic.ui.notice.NoticeListActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Target and achievement figures, the notice board, and changing one's password. */
public class TargetsAndNoticesTest extends AppTestSupport {
    /**
     * Pairs of record kind and the Long Id that server().add returned, read by tearDown.
     */
    private final List<Object[]> added = new ArrayList<>();

    @After
    public void tearDown() throws Exception {
        // Restores the first user's fixture password, which the password test changes.
        server().items("user").get(0).addProperty("Password", "secret");
        // Records are marked Deleted instead of being removed. == compares the unboxed Long with
        // the stored long Id.
        for (Object[] item : added) server().items((String) item[0]).stream().filter(o -> o.get("Id").getAsLong() == (Long) item[1])
                .forEach(o -> o.addProperty("Deleted", true));
    }

    @Test
    public void salesTargetsShowTheServersTargetAndAchievementPerMarket() throws Exception {
        Activity home = logInToHome("distributor");
        View screen = home.getWindow().getDecorView();
        tap(home, home.getString(R.string.navigation_report));
        tap(home, home.getString(R.string.navigation_target));
        tap(home, home.getString(R.string.sales));
        // The sales targets load after the taps, so the test waits for the zone row.
        assertTrue(waitUntil(() -> withText(screen, "Dhaka Zone (Z-1)") != null));
        ViewGroup row = (ViewGroup) withText(screen, "Dhaka Zone (Z-1)").getParent();
        String[][] expected = {{"Primary", " / 500,000.00"}, {"Secondary", " / 400,000.00"}};
        for (String[] figure : expected) {
            // Each figure block is the parent of its Primary or Secondary label. Within it, the
            // second child of the Amount label's row holds the shown amount, which must end with "
            // / " and the target.
            View block = (View) withText(row, figure[0]).getParent();
            TextView amount = (TextView) ((ViewGroup) withText(block, "Amount").getParent()).getChildAt(1);
            assertTrue(amount.getText().toString().endsWith(figure[1]));
        }
    }

    @Test
    public void noticeListOpensANoticesDetails() throws Exception {
        JsonObject notice = new JsonObject();
        notice.addProperty("Title", "Depot closed Friday");
        notice.addProperty("Announcement", "The depot is closed for stock taking.");
        // The notice is added before login, so the list loads it.
        server().add("noticeBoard", notice, 1);
        Activity home = logInToHome("distributor");
        Activity list = tap(home, home.getString(R.string.dashboard_menu_notice));
        assertTrue(list instanceof NoticeListActivity);
        Activity details = tap(list, "Depot closed Friday");
        assertTrue(details instanceof NoticeDetailsActivity);
        assertEquals("The depot is closed for stock taking.", ((TextView) details.findViewById(R.id.tv_announcement)).getText().toString());
    }

    /** The orders, visits and payments of the distributor's KPI row: count, amount, count, amount. */
    private static double[] kpiFigures(Activity home) throws Exception {
        Activity kpi = tap(home, home.getString(R.string.dashboard_menu_kpi));
        View screen = kpi.getWindow().getDecorView();
        // The user's row loads asynchronously, and its second text line holds the figures.
        assertTrue(waitUntil(() -> withText(screen, "Rahim Traders Admin, DU-001") != null));
        View row = (View) withText(screen, "Rahim Traders Admin, DU-001").getParent();
        // Grouping commas are removed first, so "1,200.50" stays one number. The text is then
        // split on runs of anything but digits and dots, and the four figures are taken from
        // indices 1 to 4, skipping the piece at index 0.
        String[] parts = ((TextView) row.findViewById(android.R.id.text2)).getText().toString().replace(",", "").split("[^0-9.]+");
        return new double[] {Double.parseDouble(parts[1]), Double.parseDouble(parts[2]), Double.parseDouble(parts[3]), Double.parseDouble(parts[4])};
    }

    @Test
    public void kpiShowsTheMonthsOrdersVisitsAndPaymentsThatTheServerCounts() throws Exception {
        Activity home = logInToHome("distributor");
        double[] before = kpiFigures(home);
        JsonObject order = new JsonObject(), payment = new JsonObject();
        order.addProperty("TotalAmount", 300);
        payment.addProperty("Amount", 450);
        // The order and payment added with 1 as the last argument, plus the two visit records,
        // should raise the figures by 1 order, 300 in amount, 2 visits and 450 paid.
        added.add(new Object[] {"fenroBex", server().add("fenroBex", order, 1)});
        added.add(new Object[] {"customerPayment", server().add("customerPayment", payment, 1)});
        for (int i = 0; i < 2; i++) added.add(new Object[] {"customerEngagement", server().add("customerEngagement", new JsonObject(), 1)});
        // A second order, added with 3 as the last argument, must not count, because expected
        // holds 1 order and not 2. deepCopy gives it its own object.
        added.add(new Object[] {"fenroBex", server().add("fenroBex", order.deepCopy(), 3)});
        double[] after = kpiFigures(home), expected = {1, 300, 2, 450};
        // Each figure is compared as a change from before; for example, 4 orders before must read
        // 5 after.
        for (int i = 0; i < 4; i++) assertEquals(before[i] + expected[i], after[i], 0.001);
    }

    @Test
    public void marketTargetSavesTheTypedSelfTargetAndShowsItAgain() throws Exception {
        Activity home = logInToHome("distributor");
        View screen = home.getWindow().getDecorView();
        tap(home, home.getString(R.string.user_market_target));
        assertTrue(waitUntil(() -> withText(screen, "Dhaka North (T-1)") != null));
        // The row is the label's grandparent, which holds the sales and collection fields and the
        // save button.
        ViewGroup row = (ViewGroup) withText(screen, "Dhaka North (T-1)").getParent().getParent();
        ((TextView) row.findViewById(R.id.et_sales)).setText("5200");
        ((TextView) row.findViewById(R.id.et_collection)).setText("3100.5");
        row.findViewById(R.id.btn_save).performClick();
        // The typed figures come back with grouping and two decimals: 5200 as 5,200.00 and 3100.5
        // as 3,100.50.
        String shown = home.getString(R.string.self_target_figures, "5,200.00", "3,100.50");
        assertTrue(waitUntil(() -> withText(screen, shown) != null));
        // The newest dailySelfTarget record is the one just saved, for market Id 2.
        JsonObject stored = server().items("dailySelfTarget").get(server().items("dailySelfTarget").size() - 1);
        assertEquals(5200, stored.get("SalesTarget").getAsDouble(), 0.001);
        assertEquals(2, stored.getAsJsonObject("Market").get("Id").getAsLong());
        // A freshly opened activity must show the saved figures again.
        Activity again = AppDriver.open();
        tap(again, again.getString(R.string.user_market_target));
        assertTrue(waitUntil(() -> withText(again.getWindow().getDecorView(), shown) != null));
    }

    @Test
    public void passwordChangeRefusesAMismatchAndAWrongOldPasswordThenStoresTheNewOne() throws Exception {
        Activity home = logInToHome("distributor");
        ((Toolbar) home.findViewById(R.id.custom_toolbar)).getMenu().performIdentifierAction(R.id.profile_info, 0);
        // The profile opens through the toolbar's profile_info item.
        Activity profile = follow(home);
        Activity change = tap(profile, home.getString(R.string.change_password));
        type(change, R.id.et_old_password, "wrong");
        type(change, R.id.et_new_password, "newer");
        type(change, R.id.et_confirm_password, "other");
        change.findViewById(R.id.btn_submit).performClick();
        // getError returns a CharSequence, so String.valueOf turns it into a String for the
        // comparison.
        assertEquals(change.getString(R.string.password_mismatch), String.valueOf(((TextView) change.findViewById(R.id.et_confirm_password)).getError()));
        type(change, R.id.et_confirm_password, "newer");
        change.findViewById(R.id.btn_submit).performClick();
        // A matching new pair with the wrong old password goes to the server, which refuses it and
        // leaves the stored password unchanged.
        assertTrue(waitUntil(() -> dialogShows("Old password does not match")));
        assertEquals("secret", server().items("user").get(0).get("Password").getAsString());
        type(change, R.id.et_old_password, "secret");
        // With the right old password the change succeeds and the server holds the new one.
        // tearDown restores the fixture password afterwards.
        change.findViewById(R.id.btn_submit).performClick();
        assertTrue(waitUntil(() -> dialogShows(change.getString(R.string.password_changed))));
        assertEquals("newer", server().items("user").get(0).get("Password").getAsString());
    }
}
