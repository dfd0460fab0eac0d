/*
 * Background job that asks NoticeBoardUpdatePresenter, with its progress display turned off,
 * whether the notice board has new content. The presenter reports back to handleNoticeResult,
 * which can only set the UpdatePrefs2 flag to true; it never clears the flag.
 */
package com.dalveno.generic.workmanager;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.dashboard.UpdatePrefs2;
import app.noticeboard.NoticeBoardUpdatePresenter;

import common.ValueUtils;

import logging.Logger;

import base.EmptyResult;
import base.ResultEvent;

public class NoticeWorker extends Worker {

    private Context context;

    public NoticeWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }

    /**
     * Only a Boolean true sets the flag. A false, an empty result or any other type leaves it as
     * it was, and exceptions are printed rather than rethrown.
     */
    private void handleNoticeResult(ResultEvent result){
        try {
            if (result.getResult() instanceof EmptyResult) {
                throw new Exception();
            } else {
                if (result.getResult() instanceof Boolean && ValueUtils.isTrue((Boolean)result.getResult())) {
                    UpdatePrefs2.setHasUpdate(context, true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public Result doWork() {
        Logger.log("doWork in NoticeWorker");
        // check notice
        NoticeBoardUpdatePresenter noticeBoardUpdatePresenter = new NoticeBoardUpdatePresenter(context, this::handleNoticeResult);
        // Progress is disabled because a background worker has no screen to show it on.
        noticeBoardUpdatePresenter.setShowProgress(false);
        noticeBoardUpdatePresenter.checkUpdate();
        // return result
        return Result.success();
    }
}
