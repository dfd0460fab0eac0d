package com.dalveno.generic;

import static com.dalveno.generic.AppDriver.follow;
import static com.dalveno.generic.AppDriver.screen;
import static com.dalveno.generic.AppDriver.screenshot;
import static com.dalveno.generic.AppDriver.waitUntil;

import android.app.Activity;

import com.dalveno.distributor.R;
import com.dalveno.generic.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app: MainActivity under Robolectric against stubs/server (started in-process, or the
 * one running at -Dserver=URL); logs in with -Duser and -Dpassword (default: the seeded
 * distributor) and prints each screen, saving a screenshot of each under target/screens.
 * Run with: mvn -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    private int step;

    private void show(Activity activity) throws Exception {
        System.out.println(screen(activity));
        screenshot(activity, String.format("%02d-%s", ++step, activity.getClass().getSimpleName()));
    }

    @Test
    public void launch() throws Exception {
        String server = System.getProperty("server");
        if (server == null) AppDriver.startServer();
        else AppDriver.prepare(server);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        show(main);
        Activity[] current = {main};
        waitUntil(() -> current[0].isFinishing());
        Activity login = follow(main);
        show(login);
        AppDriver.type(login, R.id.et_username, System.getProperty("user", "distributor"));
        AppDriver.type(login, R.id.et_password, System.getProperty("password", "secret"));
        login.findViewById(R.id.btn_login).performClick();
        current[0] = login;
        if (!waitUntil(() -> current[0].isFinishing())) {
            show(login);
            return;
        }
        Activity next = follow(login);
        while (next != null) {
            show(next);
            current[0] = next;
            if (!waitUntil(() -> current[0].isFinishing())) break;
            next = follow(current[0]);
        }
        show(current[0]);
    }
}
