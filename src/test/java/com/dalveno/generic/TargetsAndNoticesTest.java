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
import org.robolectric.Robolectric;

/** Target and achievement figures, the notice board, and changing one's password. */
public class TargetsAndNoticesTest extends AppTestSupport {
    @After
    public void tearDown() throws Exception {
        server().items("user").get(0).addProperty("Password", "secret");
    }

    @Test
    public void salesTargetsShowTheServersTargetAndAchievementPerMarket() throws Exception {
        Activity home = logInToHome("distributor");
        View screen = home.getWindow().getDecorView();
        tap(home, home.getString(R.string.navigation_report));
        tap(home, home.getString(R.string.navigation_target));
        tap(home, home.getString(R.string.sales));
        assertTrue(waitUntil(() -> withText(screen, "Dhaka Zone (Z-1)") != null));
        ViewGroup row = (ViewGroup) withText(screen, "Dhaka Zone (Z-1)").getParent();
        String[][] expected = {{"Primary", " / 500,000.00"}, {"Secondary", " / 400,000.00"}};
        for (String[] figure : expected) {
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
        server().add("noticeBoard", notice, 1);
        logInToHome("distributor");
        Activity list = Robolectric.buildActivity(NoticeListActivity.class).setup().visible().get();
        Activity details = tap(list, "Depot closed Friday");
        assertTrue(details instanceof NoticeDetailsActivity);
        assertEquals("The depot is closed for stock taking.", ((TextView) details.findViewById(R.id.tv_announcement)).getText().toString());
    }

    @Test
    public void passwordChangeRefusesAMismatchAndAWrongOldPasswordThenStoresTheNewOne() throws Exception {
        Activity home = logInToHome("distributor");
        ((Toolbar) home.findViewById(R.id.custom_toolbar)).getMenu().performIdentifierAction(R.id.profile_info, 0);
        Activity profile = follow(home);
        Activity change = tap(profile, home.getString(R.string.change_password));
        type(change, R.id.et_old_password, "wrong");
        type(change, R.id.et_new_password, "newer");
        type(change, R.id.et_confirm_password, "other");
        change.findViewById(R.id.btn_submit).performClick();
        assertEquals(change.getString(R.string.password_mismatch), String.valueOf(((TextView) change.findViewById(R.id.et_confirm_password)).getError()));
        type(change, R.id.et_confirm_password, "newer");
        change.findViewById(R.id.btn_submit).performClick();
        assertTrue(waitUntil(() -> dialogShows("Old password does not match")));
        assertEquals("secret", server().items("user").get(0).get("Password").getAsString());
        type(change, R.id.et_old_password, "secret");
        change.findViewById(R.id.btn_submit).performClick();
        assertTrue(waitUntil(() -> dialogShows(change.getString(R.string.password_changed))));
        assertEquals("newer", server().items("user").get(0).get("Password").getAsString());
    }
}
