/*
 * Walks the app from launch: MainActivity finishes on its own and hands over to the next activity,
 * which follow returns. openLogin covers that step, and logIn types the credentials and presses
 * login, returning the login activity so each test can follow the next step itself. A good
 * distributor login passes through a sync screen to home, and a bad one keeps the login screen
 * with an error. A non-distributor user is sent from sync back to login, and on each failure the
 * session store must stay empty.
 */
package com.dalveno.generic;

import static com.dalveno.generic.AppDriver.follow;
import static com.dalveno.generic.AppDriver.type;
import static com.dalveno.generic.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.distributor.R;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.MainActivity;
import com.dalveno.generic.ui.login.LoginActivity;
import com.dalveno.generic.ui.sync.SyncActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import app.dashboard.SessionChecker;

/** Program start: splash, login, first sync, home. */
public class StartTest extends AppTestSupport {
    private Activity openLogin() throws Exception {
        // setup() takes the activity through create, start and resume. The launch screen then
        // finishes by itself, which the wait confirms before following it.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(waitUntil(main::isFinishing));
        return follow(main);
    }

    private Activity logIn(String user, String password) throws Exception {
        Activity login = openLogin();
        type(login, R.id.et_username, user);
        type(login, R.id.et_password, password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    @Test
    public void withoutSessionLoginOpens() throws Exception {
        assertTrue(openLogin() instanceof LoginActivity);
    }

    @Test
    public void distributorLogsInSyncsAndSeesHome() throws Exception {
        Activity login = logIn("distributor", "secret");
        assertTrue(waitUntil(login::isFinishing));
        Activity sync = follow(login);
        assertTrue(sync instanceof SyncActivity);
        assertTrue(waitUntil(sync::isFinishing));
        Activity home = follow(sync);
        assertTrue(home instanceof HomeActivity);
        TextView name = home.findViewById(R.id.tv_name);
        // Home's name field fills asynchronously, so the test waits for non-empty text before
        // comparing it with the fixture user's display name.
        assertTrue(waitUntil(() -> name.getText().length() > 0));
        assertEquals("Rahim Traders Admin", name.getText().toString());
        RecyclerView tiles = home.findViewById(R.id.recycler_view);
        assertTrue(tiles.getAdapter().getItemCount() > 0);
    }

    @Test
    public void loginRefusesEmptyFieldsAndShowsTheServersMessage() throws Exception {
        Activity login = logIn("distributor", "");
        // The empty password is caught on the device, and the field gets the required-field error.
        assertEquals(login.getString(R.string.login_field_required), ((EditText) login.findViewById(R.id.et_password)).getError());
        type(login, R.id.et_password, "wrong");
        login.findViewById(R.id.btn_login).performClick();
        TextView error = login.findViewById(R.id.tv_error);
        assertTrue(waitUntil(() -> error.getVisibility() == View.VISIBLE));
        // The wrong password reaches the server, whose message is shown as it is in the error
        // label.
        assertEquals("Bad credentials", error.getText().toString());
        assertNull(SessionChecker.getSession(login));
    }

    @Test
    public void nonDistributorUserIsSentBackToLogin() throws Exception {
        Activity login = logIn("fieldrep", "secret");
        assertTrue(waitUntil(login::isFinishing));
        Activity sync = follow(login);
        // The sync screen shows a dialog for a user who is not a distributor, and no session is
        // kept. Confirming the dialog finishes sync and returns to login.
        assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog() != null));
        assertNull(SessionChecker.getSession(sync));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitUntil(sync::isFinishing));
        assertTrue(follow(sync) instanceof LoginActivity);
    }
}
