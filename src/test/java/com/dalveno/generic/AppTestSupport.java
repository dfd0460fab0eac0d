package com.dalveno.generic;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each test starts with the app pointed at stubs/server and ends once the app's calls have ended. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
    @Before
    public void startServer() throws Exception {
        AppDriver.startServer();
    }

    @After
    public void settle() throws Exception {
        AppDriver.settle();
    }
}
