/*
 * Background sync of visits saved on the device. loadEngagements parses each stored record's JSON
 * into an EngagementDTO and gathers the visit fields into fieldValues. uploadPendingFieldValues
 * uploads fields whose value names a local file one at a time, and uploadFieldValue restarts that
 * scan after each upload. Once the scan finishes, uploadEngagements sends each record and deletes
 * it from EngagementStore on a non-empty result. The fieldValues and engagementList fields are
 * shared across these callbacks and are set up by doWork.
 */
package com.dalveno.generic.workmanager;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.dalveno.generic.dto.EngagementDTO;
import com.dalveno.generic.dto.VisitFieldDTO;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import common.ValueUtils;

import logging.Logger;

import fieldvalue.FieldValueUploader;

import base.EmptyResult;
import base.ResultEvent;
import base.ResultListener;

import engagement.EngagementUploader;

import entity.EngagementRecord;

import storage.EngagementStore;

import scheduler.WorkScheduler;

public class VisitWorker extends Worker implements ResultListener {

    private Context context;
    private Map<VisitFieldDTO, String> fieldValues;
    private List<EngagementRecord> engagementList;

    public VisitWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }

    /**
     * Each parsed DTO is attached to its record, and visitFor is taken from the record rather than
     * from the JSON. The map holds the same field objects that sit in the DTO's field list.
     */
    private List<EngagementRecord> loadEngagements(){
        EngagementStore engagementStore = new EngagementStore(context);
        List<EngagementRecord> engagements = engagementStore.getAll();
        if(engagements != null){
            Gson gson = new Gson();
            for(EngagementRecord record : engagements){
                Type type = new TypeToken<EngagementDTO>() { }.getType();
                EngagementDTO engagement = gson.fromJson(record.getJson(),type);
                engagement.setVisitFor(record.getVisitFor());
                record.setDto(engagement);
                // extract field values
                if(engagement.getVisitInfo() != null){
                    if(engagement.getVisitInfo().getFieldList() != null){
                        for(VisitFieldDTO field : engagement.getVisitInfo().getFieldList()){
                            // fieldValues must already exist here; doWork creates it before
                            // calling this method.
                            fieldValues.put(field, field.getValue());
                        }
                    }
                }

            }
        }
        return engagements;
    }

    /**
     * Deletes only the record this uploader was created for. An empty result keeps the record in
     * the store.
     */
    private void deleteSyncedEngagement(EngagementRecord record, ResultEvent result){
        try {
            if (result.getResult() instanceof EmptyResult) {
                throw new Exception();
            } else {
                EngagementStore engagementStore = new EngagementStore(context);
                engagementStore.delete(record.getId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void uploadFieldValue(VisitFieldDTO field, ResultEvent result){
        try {
            if (result.getResult() instanceof EmptyResult) {
                throw new Exception();
            } else {
                // The uploaded file's id replaces the path on the field object itself, so the
                // engagement DTO sent later carries the id.
                Long id = (Long)result.getResult();
                field.setValue(id.toString());
                fieldValues.put(field, id.toString());
                // The scan restarts from the beginning, and the next local file, if any, is
                // uploaded.
                uploadPendingFieldValues();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void uploadEngagements(){
        // A null list means the store returned nothing, so the whole scheduled work tagged
        // visit_add_worker is cancelled.
        if(engagementList == null){
            // cancel this work
            WorkScheduler workScheduler = WorkScheduler.getInstance(context);
            workScheduler.cancelByTag("visit_add_worker");
        } else {
            for(EngagementRecord record : engagementList){
                if(record.getDto() != null){
                    EngagementDTO dto = record.getDto();
                    if(record.getTimestamp() != null){
                        // The age is in whole seconds, truncated. For example, a timestamp 5,999
                        // ms in the past gives 5.
                        Long age = (System.currentTimeMillis() - record.getTimestamp())/1000L;
                        dto.setAgeBeforeRequest(age);
                    }
                    // The lambda captures this loop's record, so each upload callback deletes its
                    // own entry.
                    EngagementUploader uploader = new EngagementUploader(context, result -> deleteSyncedEngagement(record, result));
                    uploader.setVisitFor(dto.getVisitFor());
                    uploader.setShowProgress(false);
                    uploader.upload(dto);
                }
            }
        }
    }

    private void uploadPendingFieldValues(){
        if(fieldValues != null){
            for(VisitFieldDTO field : fieldValues.keySet()){
                if(field == null) continue;
                String value = field.getValue();
                // Only non-empty values that name an existing file are candidates for upload.
                if(ValueUtils.isEmpty(value) || !new File(value).isFile()) continue;
                try {
                    // A value that parses as a long is taken as an already uploaded id. The first
                    // one that does not parse is uploaded and the scan stops. uploadFieldValue
                    // resumes it, so engagements upload only after every local file is an id.
                    Long.parseLong(value);
                } catch (Exception e){
                    e.printStackTrace();
                    FieldValueUploader uploader = new FieldValueUploader(context, result -> uploadFieldValue(field, result));
                    uploader.setShowProgress(false).setSilent(true).upload(value);
                    return;
                }

            }
        }
        uploadEngagements();
    }

    @NonNull
    @Override
    public Result doWork() {
        Logger.log("doWork in VisitWorker");
        // The map has to be created before loadEngagements runs, because that method writes into
        // it.
        fieldValues = new HashMap<>();
        engagementList = loadEngagements();
        uploadPendingFieldValues();
        return Result.success();
    }

    @Override
    public void onResult(ResultEvent result) {
        if(result == null){
            return;
        }
        Integer tag = result.getTag();
        if (ValueUtils.isEqual(tag, FieldValueUploader.TAG)) {
            try {
                if (result.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
