/*
 * Background job that fetches the signed-in organization's record and may post one tap-to-open
 * update notification. doWork passes the worker to ZaldeFenController as its listener, and the
 * record comes back through onResult. onResult compares the fetched distributor app version with
 * the copy stored in UserSessionStore, then saves the new record. A flag in AppPrefs records
 * whether the notice was shown, so it appears once per newer version.
 */
package com.dalveno.generic.workmanager;

import android.app.PendingIntent;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.navigation.NavDeepLinkBuilder;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.OrganizationDTO;
import com.dalveno.generic.ui.HomeActivity;

import app.dashboard.AppPrefs;
import helper.NotificationHelper;
import app.dashboard.UserSessionStore;
import app.zaldefen.ZaldeFenController;

import common.ValueUtils;

import base.EmptyResult;
import base.ResultEvent;
import base.ResultListener;

public class AppUpdateWorker extends Worker implements ResultListener {

    private Context context;

    public AppUpdateWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }

    /**
     * Tapping the notification opens the dashboard destination of the navigation graph hosted by
     * HomeActivity. The notification id comes from the current time, so successive notices usually
     * get different ids and do not replace one another.
     */
    private void showUpdateNotification(){
        // Android requires a mutability flag on PendingIntents for apps targeting Android 12 or
        // later, which is why FLAG_IMMUTABLE is set.
        PendingIntent pendingIntent = new NavDeepLinkBuilder(context)
                .setComponentName(HomeActivity.class) // open HomeActivity
                .setGraph(R.navigation.navigation_graph)
                .setDestination(R.id.dest_dashboard)
                .createTaskStackBuilder().getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "BACKGROUND_PULLER")
                .setSmallIcon(R.drawable.outline_notifications_24)
                .setContentTitle("Check Update")
                .setContentText("New Update is available. Please check in setting page")
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setColor(context.getResources().getColor(R.color.colorRed))
                .setVibrate(new long[] { 1000 })
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);

        // Make sure the notification channel exists
        NotificationHelper.createChannel(context);
        // Show notification
        NotificationManagerCompat.from(context)
                .notify((int) System.currentTimeMillis(), builder.build());
    }

    @NonNull
    @Override
    public Result doWork() {
        // check update
        ZaldeFenController controller = new ZaldeFenController(context, this);
        // The fetched record is not used here. It arrives later through onResult, and success is
        // returned whatever that result turns out to be.
        controller.loadZaldeFen(UserSessionStore.getOrganizationCode(context));
        // return result
        return Result.success();
    }

    @Override
    public void onResult(ResultEvent result) {
        // A null event is ignored, and events carrying any tag other than the controller's are
        // skipped.
        if(result == null){
            return;
        }
        Integer tag = result.getTag();
        if (ValueUtils.isEqual(tag, ZaldeFenController.TAG)) {
            try {
                // An empty result goes to the catch block, so the stored organization and the
                // shown flag stay as they were.
                if (result.getResult() instanceof EmptyResult) {
                    throw new Exception();
                } else {
                    OrganizationDTO organization = (OrganizationDTO) result.getResult();
                    String appVersion = organization.getDistributorAppVersion();
                    // The stored record must be read before the setOrganization call below
                    // replaces it; otherwise the new version would be compared with itself.
                    OrganizationDTO previousInfo = UserSessionStore.getOrganization(context);
                    boolean isNotificationThrown = AppPrefs.isNotificationThrown(context);
                    if(previousInfo!=null){
                        // For example, with the flag stored as true, stored version 3.9.2 and
                        // fetched version 3.9.3, a return of 1 clears the flag so the notice can
                        // show again.
                        if(ValueUtils.compareVersion(appVersion, previousInfo.getDistributorAppVersion())==1){
                            isNotificationThrown = false; // update info if new update available.
                        }
                    }

                    // The new record is stored even when no notification follows, so the next run
                    // compares against this version.
                    UserSessionStore.setOrganization(context, organization);
                    // notify if new app version is available
                    if(ValueUtils.compareVersion(appVersion, "3.9.1")==1 && !isNotificationThrown){
                        showUpdateNotification();
                        isNotificationThrown = true;
                    }
                    // The flag is persisted on every non-empty result. Once it is true, an
                    // unchanged version leaves it true and no further notice is posted.
                    AppPrefs.setNotificationThrown(context, isNotificationThrown);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
