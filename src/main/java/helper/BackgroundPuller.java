package helper;

import android.content.Context;

import app.dashboard.ExpenseClaimNotifier;

/**
 * The periodic pull (BackgroundPullerWorker and the alarm): looks for newly pending items on the
 * server and notifies about them on the background channel.
 */
public class BackgroundPuller {
    public static void pull(Context context) {
        ExpenseClaimNotifier.showPendingExpenseClaims(context.getApplicationContext());
    }
}
