/*
 * Periodic background job that logs its start, runs BackgroundPuller.pull with the worker's
 * context, and then reports success.
 */
package com.dalveno.generic.workmanager;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import helper.BackgroundPuller;

import logging.Logger;

public class BackgroundPullerWorker extends Worker {

    private Context context;

    public BackgroundPullerWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }

    @NonNull
    @Override
    public Result doWork() {
        Logger.log("doWork in BackgroundPullerWorker");
        // Success is returned unconditionally, whatever pull does.
        BackgroundPuller.pull(context);
        return Result.success();
    }

}
