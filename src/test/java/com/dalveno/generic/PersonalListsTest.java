/*
 * Checks that the home grid's personal-list tiles show only the rows created by the logged-in
 * user. Each test seeds two items through add: one under user id 1, whose rows the distributor
 * login is expected to see, and one under user id 3. It then logs in, taps a tile and passes the
 * opened list to showsOnly, which waits for the user's row, checks its second line inside that
 * same row and asserts the other user's row is absent. Every seeded item is recorded in added so
 * that tearDown can flag it Deleted after the test.
 */
package com.dalveno.generic;

import static com.dalveno.generic.AppDriver.logInToHome;
import static com.dalveno.generic.AppDriver.server;
import static com.dalveno.generic.AppDriver.tap;
import static com.dalveno.generic.AppDriver.waitUntil;
import static com.dalveno.generic.AppDriver.withText;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.dalveno.distributor.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** The home grid's personal lists: the user's own tour plans, claims and leave, the team's from Pending, tour allowance claims. */
public class PersonalListsTest extends AppTestSupport {
    /**
     * Pairs of store name and server id, one per add call; tearDown reads index 0 as the store and
     * index 1 as the id, so the order inside each array matters.
     */
    private final List<Object[]> added = new ArrayList<>();

    @After
    public void tearDown() {
        // Matches items by Id within each recorded store and sets Deleted on them in place rather
        // than removing them, so the list being streamed is never structurally changed.
        for (Object[] item : added) server().items((String) item[0]).stream().filter(o -> o.get("Id").getAsLong() == (Long) item[1])
                .forEach(o -> o.addProperty("Deleted", true));
    }

    /** Adds an item of this month to the store as the user made it; the members come in pairs of key and value. */
    private void add(String store, long userId, Object... members) {
        JsonObject item = new JsonObject();
        // Month and Year come from today's date, so each seeded item falls in the current month
        // that the month-based lists show; getMonthValue is 1-based.
        item.addProperty("Month", LocalDate.now().getMonthValue());
        item.addProperty("Year", LocalDate.now().getYear());
        // Walks the varargs two at a time: members[i] is the key and members[i + 1] its value. An
        // odd count throws ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < members.length; i += 2) {
            // Numbers keep their JSON numeric type, so 850.5 and 640 stay numbers that the screen
            // shows as 850.50 and 640.00. Anything else, such as a LocalDate or the text "true",
            // is stored as its String.valueOf text, and a LocalDate becomes its ISO form.
            if (members[i + 1] instanceof Number) item.addProperty((String) members[i], (Number) members[i + 1]);
            else item.addProperty((String) members[i], String.valueOf(members[i + 1]));
        }
        // Keeps the id that server().add returns so that tearDown can find this exact item again.
        added.add(new Object[] {store, server().add(store, item, userId)});
    }

    /** The list shows the row with the first text and its second line, and no row with the other text. */
    private static void showsOnly(Activity list, String title, String subtitle, String notShown) throws Exception {
        // Searches from the window's decor view, so the whole screen counts, not only the list
        // itself.
        View screen = list.getWindow().getDecorView();
        // Polls because the row can appear only after the list has loaded; the title is the
        // failure message.
        assertTrue(title, waitUntil(() -> withText(screen, title) != null));
        // The second line is looked up only under the title's parent, so it must belong to the
        // same row, not merely appear somewhere on screen.
        assertTrue(subtitle, withText((View) withText(screen, title).getParent(), subtitle) != null);
        // Checked once, without waiting, because by now the list has shown its own row.
        assertNull(withText(screen, notShown));
    }

    @Test
    public void tourPlanTileListsTheUsersOwnPlansOfTheMonth() throws Exception {
        add("tourPlan", 1, "Note", "Mirpur retailers");
        add("tourPlan", 3, "Note", "Uttara retailers");
        Activity home = logInToHome("distributor");
        // Builds the subtitle's month text as a two-digit month, a slash and the year; for
        // example, month 3 gives "03/" followed by the four-digit year.
        String month = String.format("%02d/%d", LocalDate.now().getMonthValue(), LocalDate.now().getYear());
        showsOnly(tap(home, home.getString(R.string.dashboard_menu_tour_plan)), "Mirpur retailers",
                month + ", Pending, Rahim Traders Admin", "Uttara retailers");
    }

    @Test
    @Config(qualifiers = "h1600dp") // the pending menu's expense claim row is far down
    public void expenseClaimTileListsTheUsersOwnClaimsAndPendingListsTheSubordinates() throws Exception {
        add("expenseClaim", 1, "Amount", 850.5, "Note", "Taxi to depot");
        add("expenseClaim", 3, "Amount", 640, "Note", "Fuel to Mirpur");
        Activity home = logInToHome("distributor");
        String month = String.format("%02d/%d", LocalDate.now().getMonthValue(), LocalDate.now().getYear());
        showsOnly(tap(home, home.getString(R.string.dashboard_menu_expense_claim)), "850.50, Taxi to depot",
                month + ", Pending, Rahim Traders Admin", "640.00, Fuel to Mirpur");
        // Opens the Report tab on home, which the Pending entry is tapped from next.
        tap(home, home.getString(R.string.navigation_report));
        Activity pending = tap(home, home.getString(R.string.report_menu_pending));
        // The Pending list is the reverse of the tile: it shows user 3's claim with that creator's
        // name and hides the user's own claim.
        showsOnly(tap(pending, home.getString(R.string.report_menu_expense_claim)), "640.00, Fuel to Mirpur",
                month + ", Pending, Selim Field Rep", "850.50, Taxi to depot");
    }

    @Test
    public void taDaTileListsTheUsersOwnClaims() throws Exception {
        // Only this claim gets a Date, passed as a LocalDate so add stores its ISO text; the other
        // claim has none.
        add("dailyTaDaClaim", 1, "Amount", 320, "Note", "Bus fare", "Date", LocalDate.now());
        add("dailyTaDaClaim", 3, "Amount", 410, "Note", "Rickshaw");
        Activity home = logInToHome("distributor");
        // Formats the expected date with the app's own DateUtils from the same ISO text, so the
        // expectation follows whatever format the app uses.
        String date = common.DateUtils.formatDate(LocalDate.now().toString());
        showsOnly(tap(home, home.getString(R.string.dashboard_menu_ta_da)), "320.00, Bus fare",
                date + ", Pending, Rahim Traders Admin", "410.00, Rickshaw");
    }

    @Test
    public void leaveTileListsTheUsersOwnApplications() throws Exception {
        add("userLeave", 1, "FromDate", "2026-03-02", "ToDate", "2026-03-04", "Reason", "Family visit");
        add("userLeave", 3, "FromDate", "2026-03-05", "ToDate", "2026-03-05", "Reason", "Sick");
        Activity home = logInToHome("distributor");
        // Leave rows show the from–to range as "dd MMM yyyy - dd MMM yyyy" plus the reason, and
        // their second line has no month, only the status and the creator.
        showsOnly(tap(home, home.getString(R.string.dashboard_menu_leave)), "02 Mar 2026 - 04 Mar 2026, Family visit",
                "Pending, Rahim Traders Admin", "05 Mar 2026 - 05 Mar 2026, Sick");
    }

    @Test
    public void tourAllowanceClaimsTileListsTheUsersOwnClaimsWithAmountDateAndStatus() throws Exception {
        // IsApproved is not a Number, so add stores it as the string "true", which the list still
        // shows as approved.
        add("tourAllowance", 1, "Amount", 1250, "Date", "2026-03-02", "IsApproved", "true");
        add("tourAllowance", 3, "Amount", 999, "Date", "2026-03-03");
        Activity home = logInToHome("distributor");
        View screen = home.getWindow().getDecorView();
        // This list opens inside home rather than as a new activity, so the test searches home's
        // own window.
        tap(home, home.getString(R.string.navigation_tour_allowance_claim_list));
        // The amount is shown with a thousands separator and two decimals: 1250 becomes
        // "1,250.00".
        assertTrue(waitUntil(() -> withText(screen, "1,250.00") != null));
        View row = (View) withText(screen, "1,250.00").getParent();
        // The date and the approved label are both required within the amount's row, not just
        // anywhere on screen.
        assertTrue(withText(row, "02 Mar 2026") != null && withText(row, home.getString(R.string.common_approved)) != null);
        assertNull(withText(screen, "999.00"));
    }
}
