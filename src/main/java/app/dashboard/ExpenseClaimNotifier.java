/*
 * Notifies the user about expense claims awaiting approval that were not present at the previous
 * check. showPendingExpenseClaims fetches pending claims for the session user and today's date,
 * then compares their ids with the id list stored as CSV in preferences. It posts one notification
 * counting the unseen ids, then overwrites the stored list with the fetched ids. getPendingIds and
 * savePendingIds share one preference key, so they must stay in step.
 */
package app.dashboard;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.ExpenseClaimDTO;
import com.dalveno.generic.ui.expenseClaim.ExpenseClaimMonthlyActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import base.EmptyResult;
import app.filter.IdDateFilter;
import common.PrefUtil;
import common.ValueUtils;
import expenseclaim.ExpenseClaimHandler;
import helper.NotificationHelper;
import logging.Logger;
import visit.ApprovalStatus;
import visit.Permission;

public class ExpenseClaimNotifier {
    public static List<Long> getPendingIds(Context context) {
        String idListCsv = PrefUtil.getString(context, "pref_expense_claim_pending_id_list_csv", null);
        return ValueUtils.toLongList(idListCsv);
    }

    public static void savePendingIds(Context context, List<Long> ids) {
        String csv = ValueUtils.toCsv(ids);
        PrefUtil.setString(context, "pref_expense_claim_pending_id_list_csv", csv);
    }

    public static void showPendingExpenseClaims(Context context) {
        // Without the view permission nothing is fetched, and the stored ids stay as they were.
        if (!PermissionChecker.hasPermission(context, Permission.VIEW_EXPENSE_CLAIM)) {
            return;
        }
        IdDateFilter filter = new IdDateFilter();
        filter.setMaxId(UserSessionStore.getUserId(context));
        filter.setText(ApprovalStatus.PENDING.getName());
        filter.setDate(Calendar.getInstance());
        ExpenseClaimHandler expenseClaimHandler = new ExpenseClaimHandler(context, response -> {
            try {
                // An empty result is turned into an exception so that the catch skips both the
                // notification and the save, leaving the previous id list in place.
                if (response.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                List<ExpenseClaimDTO> expenseClaims = (List<ExpenseClaimDTO>) response.getResult();
                List<Long> ids = new ArrayList<>();
                if (ValueUtils.isNotEmpty(expenseClaims)) {
                    for (ExpenseClaimDTO r : expenseClaims) {
                        // Null claims and claims without an id are skipped, so they never count as
                        // new and are never stored.
                        if (r == null || r.getId() == null) continue;
                        ids.add(r.getId());
                    }
                }
                // New ids are the fetched ones minus the saved ones. Example: saved [1, 2] and
                // fetched [2, 3] gives {3}, which produces a notification reading "1 new Pending
                // Expense Claim". Then [2, 3] is saved, so 1 is dropped and 3 will not be reported
                // again.
                Set<Long> newIds = new HashSet<>(ids);
                List<Long> savedIds = getPendingIds(context);
                if (ValueUtils.isNotEmpty(savedIds)) {
                    for (Long id : savedIds) {
                        newIds.remove(id);
                    }
                }
                Logger.log("new pending expense claim: " + newIds.size());

                if (!newIds.isEmpty()) {
                    Intent intent = new Intent(context, ExpenseClaimMonthlyActivity.class);
                    // The new-task flag lets the activity start from a non-activity context, and
                    // clear-task replaces any existing task stack.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("TYPE", "FIELD_FORCE_PENDING_EXPENSE_CLAIM");
                    PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "BACKGROUND_PULLER")
                            .setSmallIcon(R.drawable.outline_notifications_24)
                            .setContentTitle("Pending Expense Claim")
                            .setContentText(newIds.size() + " new Pending Expense Claim")
                            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                            .setContentIntent(pendingIntent)
                            .setAutoCancel(true);
                    NotificationHelper.createChannel(context);
                    // The notification id comes from the clock truncated to int, so successive
                    // notifications get different ids and do not replace one another.
                    NotificationManagerCompat.from(context).notify((int) System.currentTimeMillis(), notificationBuilder.build());
                }
                // The full fetched list is saved, not just the new ids, so claims that are no
                // longer pending drop out of the stored list.
                savePendingIds(context, ids);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });
        expenseClaimHandler.setFilter(filter);
        expenseClaimHandler.setShowProgress(false);
        expenseClaimHandler.execute();
    }
}
