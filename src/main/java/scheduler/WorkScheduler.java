/*
 * Wraps WorkManager so callers can cancel all work queued under a tag. getInstance creates a new
 * wrapper on every call, each holding WorkManager.getInstance for the given context.
 */
package scheduler;

import android.content.Context;

import androidx.work.WorkManager;

/**
 * The app's handle on WorkManager for cancelling background work.
 */
public class WorkScheduler {
    private final WorkManager workManager;

    private WorkScheduler(Context context) {
        workManager = WorkManager.getInstance(context);
    }

    public static WorkScheduler getInstance(Context context) {
        return new WorkScheduler(context);
    }

    public void cancelByTag(String tag) {
        workManager.cancelAllWorkByTag(tag);
    }
}
