package scheduler;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Where background work runs: io() is a shared pool for disk and database work.
 */
public class SchedulerProvider {
    private static final Executor IO = Executors.newCachedThreadPool();

    public static Executor io() {
        return IO;
    }
}
