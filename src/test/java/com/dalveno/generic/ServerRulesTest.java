/*
 * Exercises request-level behaviour through ordinary screens. changePassword builds
 * ChangePasswordActivity, fills its three fields and submits, and the tests read the outcome from
 * dialogs, the saved session tokens and ShadowLog. The token test runs three submissions in order
 * against one saved refresh token: an expired access token with a valid refresh token, a retry,
 * then the expired token again with a refresh token that has since been replaced. The paging test
 * seeds 150 customers, checks that a login sync stores all of them, and flags them Deleted in a
 * finally block even when the check fails.
 */
package com.dalveno.generic;

import static com.dalveno.generic.AppDriver.dialogShows;
import static com.dalveno.generic.AppDriver.logInToHome;
import static com.dalveno.generic.AppDriver.server;
import static com.dalveno.generic.AppDriver.type;
import static com.dalveno.generic.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.ui.profile.ChangePasswordActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.HashSet;
import java.util.Set;

import app.dashboard.SessionChecker;
import repository.CustomerRepository;

/** Rules the jobs rest on: token refresh, server error messages, paged downloads. */
public class ServerRulesTest extends AppTestSupport {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The new password is typed into both the new field and the confirm field, so a mismatch
     * between them never causes a failure here.
     */
    private Activity changePassword(String oldPassword, String newPassword) {
        Activity screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        type(screen, R.id.et_old_password, oldPassword);
        type(screen, R.id.et_new_password, newPassword);
        type(screen, R.id.et_confirm_password, newPassword);
        screen.findViewById(R.id.btn_submit).performClick();
        return screen;
    }

    @Test
    public void expiredAccessTokenIsRefreshedSoTheRetryWorksButAnUnknownRefreshTokenChangesNothing() throws Exception {
        logInToHome("clerk");
        String refreshToken = SessionChecker.getRefreshToken(app);
        // Keeps the real refresh token but replaces the access token, so the first request is
        // rejected and a refresh is triggered.
        SessionChecker.saveSession(app, "expired", refreshToken);
        changePassword("secret", "secret");
        // This first attempt still shows the failure dialog; only the stored tokens show that a
        // refresh took place.
        assertTrue(waitUntil(() -> dialogShows(app.getString(R.string.password_change_failed))));
        // A changed refresh token shows that the refresh succeeded and saved a new pair.
        assertTrue(waitUntil(() -> !refreshToken.equals(SessionChecker.getRefreshToken(app))));
        assertNotEquals("expired", SessionChecker.getSession(app));
        // The same request, sent again with the refreshed session, now succeeds.
        changePassword("secret", "secret");
        assertTrue(waitUntil(() -> dialogShows(app.getString(R.string.password_changed))));

        // Puts back the expired access token together with the old refresh token, which was
        // replaced above.
        SessionChecker.saveSession(app, "expired", refreshToken);
        // Clears earlier dialogs so that the next dialogShows can only match a dialog raised by
        // this attempt.
        ShadowDialog.reset();
        // Baseline count, so that a new TokenRefresher log entry shows that the refresh was tried
        // and failed.
        int refreshLogs = ShadowLog.getLogsForTag("TokenRefresher").size();
        changePassword("secret", "secret");
        assertTrue(waitUntil(() -> dialogShows(app.getString(R.string.password_change_failed))));
        assertTrue(waitUntil(() -> ShadowLog.getLogsForTag("TokenRefresher").size() > refreshLogs));
        // With the refresh refused, both stored tokens stay exactly as they were put back.
        assertEquals("expired", SessionChecker.getSession(app));
        assertEquals(refreshToken, SessionChecker.getRefreshToken(app));
    }

    @Test
    public void serverValidationMessageReachesTheUser() throws Exception {
        logInToHome("clerk");
        // A wrong old password makes the server reject the change, and its own message must reach
        // the dialog word for word.
        changePassword("not-my-password", "new-secret");
        assertTrue(waitUntil(() -> dialogShows("Old password does not match")));
    }

    @Test
    public void syncDownloadsEveryPageOfCustomers() throws Exception {
        Set<Long> seeded = new HashSet<>();
        // All 150 seeded ids must come back, so the sync has to fetch every page, not just the
        // first.
        for (int i = 0; i < 150; i++) {
            JsonObject customer = new JsonObject();
            customer.addProperty("Name", "Paged customer " + i);
            seeded.add(server().add("customer", customer, 1));
        }
        try {
            logInToHome("distributor");
            Set<Long> stored = new HashSet<>();
            // Reads what the login sync stored locally and compares it by id with the seeded ids.
            for (CustomerDTO c : new CustomerRepository(app).getCustomers()) stored.add(c.getId());
            assertTrue(stored.containsAll(seeded));
        } finally {
            server().items("customer").forEach(c -> {
                if (seeded.contains(c.get("Id").getAsLong())) c.addProperty("Deleted", true);
            });
        }
    }
}
