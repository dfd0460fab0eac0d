/*
 * Collects a visit report for a distributor, customer or project and submits it with the
 * engagement's check-in and check-out data. Intent extras choose the visit purpose and target, and
 * the view model loads visit types, statuses and dynamic fields, whose LiveData observers rebuild
 * the spinners and field views. The started engagement is read from a comma-separated preference
 * string, while the fused location client keeps updating latitude and longitude for the check-out
 * point. On submit the form is validated and unsent file and image fields are uploaded one at a
 * time. The engagement is then either posted through a presenter whose reply reaches onResult, or
 * stored locally with a periodic worker scheduled.
 */
package com.dalveno.generic.ui.visit;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.EngagementDTO;
import com.dalveno.generic.dto.LocationDTO;
import com.dalveno.generic.dto.VisitDTO;
import com.dalveno.generic.dto.VisitFieldDTO;
import com.dalveno.generic.dto.VisitImageDTO;
import com.dalveno.generic.workmanager.VisitWorker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import base.BaseDetailActivity;
import app.binding.BooleanInputLayoutBinding;
import app.binding.FileLayoutBinding;
import app.binding.IconStateBinding;
import app.binding.TextInputBinding;
import visit.ViewPermission;
import constant.VisitFieldType;
import visit.VisitPurpose;
import androidx.core.content.ContextCompat;
import engagement.EngagementSaver;
import engagement2.EngagementAddPresenter;
import entity.EngagementRecord;
import engagement.VisitViewModel;
import entity.CustomerMarket;
import model.Site;
import entity.VisitField;
import entity.VisitStatus;
import helper.FilePickerCallback;
import helper.FilePickerHelper;
import app.dashboard.ImagePicker;
import app.dashboard.ImagePickerCallback;
import app.dashboard.UserSessionStore;
import app.dashboard.ViewPermissionChecker;
import mapper.CustomerMarketMapper;
import mapper.SiteMapper;
import mapper.VisitFieldMapper;
import mapper.VisitStatusMapper;
import model.CustomerVisitRequest;
import model.ImageValue;
import model.ListItem;
import project.ProjectEngagementAddPresenter;
import base.EmptyResult;
import base.ResultEvent;
import base.ResultListener;
import service.CustomerVisitLauncher;
import storage.EngagementStore;
import fieldvalue.FieldValueUploader;
import common.DateUtils;
import common.PrefUtil;
import common.UiHelper;
import common.ValueUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The activity is its own Google API client callback, location listener and result listener, so
 * the presenters and uploaders created here report back through onResult and location fixes update
 * this instance's fields.
 */
public class VisitAddActivity extends BaseDetailActivity implements
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener, ResultListener {


    private GoogleApiClient googleApiClient;
    private LocationRequest locationRequest;
    /**
     * Read from a view permission in readSettings; when true the nothing-to-submit button is
     * hidden and stays hidden.
     */
    private boolean summaryRequired;
    /**
     * When true, which is the default if the permission is not set, submissions are stored locally
     * and handed to the periodic worker, and the pre-submit file uploads are skipped.
     */
    private boolean saveEngagement;
    private Button submitButton;
    private Button nothingToSubmitButton;
    private Spinner visitTypeSpinner;
    private Spinner visitStatusSpinner;
    private EditText descriptionEditText;
    private VisitViewModel visitViewModel;
    private LinearLayout fieldContainer;
    private ImagePicker imagePickerHelper;
    private FilePickerHelper filePickerHelper;
    /**
     * Last fix from onLocationChanged; both stay 0.0 until the first update arrives and are copied
     * into the check-out location when the engagement is built.
     */
    private Double latitude = 0.00, longitude = 0.00;
    private final List<VisitImageDTO> imageList = new ArrayList<>();
    private String visitFor;
    private final List<ImageView> imageViews = new ArrayList<>();
    /**
     * Stops a second settings check from starting while one is running or its resolution dialog is
     * open; cleared on SUCCESS or when the window regains focus.
     */
    private boolean locationSettingsPending = false;
    /**
     * Preference key removed after an offline save; assigned in submitVisit.
     */
    String prefKey = "";
    /**
     * Size of the visit type list including the placeholder entry, used by hasVisitInput to tell a
     * real choice from an automatic preselection.
     */
    private int visitTypeCount = 0;
    private DistributorDTO distributor;
    private CustomerDTO customer;
    private Site project;
    /**
     * Set by the nothing-to-submit button and cleared once that engagement has been built.
     */
    private boolean nothingToSubmit = false;
    /**
     * Copied from latitude and longitude each time an engagement or visit is built.
     */
    private double checkOutLongitude;
    private double checkOutLatitude;
    /**
     * Created on first use in buildVisitDto and then overwritten on each later build rather than
     * recreated.
     */
    private LocationDTO checkOutLocation;

    /**
     * Asks Play services whether the device settings satisfy locationRequest, so it needs
     * setupLocationClient to have built both the request and the client. On SUCCESS the guard is
     * cleared; on RESOLUTION_REQUIRED the system dialog is started with request code 104 and the
     * guard stays set until focus returns; any other status code also leaves the guard set.
     */
    private void startLocationSettingsFlow() {
        if (locationSettingsPending) {
            return;
        }
        locationSettingsPending = true;
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);
        // Asks for the settings dialog to be shown whenever a resolution is needed.
        builder.setAlwaysShow(true);
        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult locationSettingsResult) {
                final Status status = locationSettingsResult.getStatus();
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        locationSettingsPending = false;
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            status.startResolutionForResult(VisitAddActivity.this, 104);
                        } catch (IntentSender.SendIntentException ex) {
                            ex.printStackTrace();
                        }
                        break;
                }
            }
        });
    }

    /**
     * Serializes the whole engagement with Gson and stores it with its visit purpose and the
     * current time; the caller schedules VisitWorker right after saving.
     */
    private void persistOfflineEngagement(EngagementDTO engagement, String type) {
        Gson gson = new Gson();
        EngagementRecord pendingEngagement = new EngagementRecord();
        pendingEngagement.setJson(gson.toJson(engagement));
        pendingEngagement.setVisitFor(type);
        pendingEngagement.setTimestamp(System.currentTimeMillis());
        new EngagementStore(this).save(pendingEngagement);
    }

    private void observeVisitType(LiveData<CustomerMarket> visitType) {
        // Each visit type change is fed back into the view model's own handler.
        visitType.observe(this, visitViewModel::onVisitTypeChanged);
    }

    private void observeVisitFields(LiveData<List<VisitField>> visitFields) {
        // Field views are rebuilt every time the field list changes.
        visitFields.observe(this, this::renderFields);
    }

    private void observeVisitTypes(LiveData<List<CustomerMarket>> dataSet) {
        dataSet.observe(this, this::setVisitTypes);
    }

    /**
     * Opens the customer visit screen after a customer engagement is sent or stored; the customer
     * and today's date are set only when a customer is present, otherwise an empty request is
     * launched.
     */
    private void openVisitAfterEngagementSubmission() {
        CustomerVisitLauncher launcher = new CustomerVisitLauncher(this);
        CustomerVisitRequest request = new CustomerVisitRequest();
        if (customer != null) {
            request.setCustomer(customer);
            Calendar calendar = Calendar.getInstance();
            String date = DateUtils.formatDate(calendar);
            request.setDate(date);
        }
        launcher.launch(request);
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast: a visit type chosen,
     * a status other than the placeholder, a non-empty description, then a value for every
     * required dynamic field. With no dynamic fields the first three checks decide alone.
     */
    private boolean validateVisitForm() {
        if (visitViewModel.getVisitType().getValue() == null) {
            showToast(getString(R.string.visit_validation_visit_type));
            return false;
        }
        // Position 0 is the placeholder that setVisitStatuses inserts.
        if (visitStatusSpinner.getSelectedItemPosition() == 0) {
            showToast(getString(R.string.visit_validation_visit_status));
            return false;
        }
        if (ValueUtils.isEmpty(descriptionEditText.getText().toString())) {
            showToast(getString(R.string.visit_validation_visit_description));
            return false;
        }
        List<VisitField> fields = visitViewModel.getFields().getValue();
        if (!ValueUtils.isNotEmpty(fields)) {
            return true;
        }
        for (VisitField field : fields) {
            if (field == null) {
                continue;
            }
            // A field counts as filled when the view model holds any non-null value, so an empty
            // string left behind by clearing a text field passes.
            if (ValueUtils.isTrue(field.isRequired()) && visitViewModel.getFieldValue(field) == null) {
                UiHelper.showToast(this, UiHelper.formatResourceString(this,
                        R.string.validation_please_set_tv, field.getName()));
                return false;
            }
        }
        return true;
    }

    /**
     * Assembles the visit part of the engagement from the form, the intent targets and the view
     * model's fields. It reads the stored engagement again for the check-in point, so it expects
     * that preference to be present; its only caller, buildEngagementDto, returns early on an
     * empty list and catches any parsing failure.
     */
    private VisitDTO buildVisitDto() {
        checkOutLongitude = longitude;
        checkOutLatitude = latitude;
        VisitDTO visit = new VisitDTO();
        visit.setVisitFor(visitFor);
        visit.setDistributor(distributor);
        visit.setCustomer(customer);
        visit.setProject(SiteMapper.toDto(project));
        visit.setNote(descriptionEditText.getText().toString());
        visit.setVisitType(CustomerMarketMapper.toDto(visitViewModel.getVisitType().getValue()));
        visit.setVisitStatus(VisitStatusMapper.toDto(visitViewModel.getVisitStatus().getValue()));
        visit.setImageList(imageList);

        // The check-in point comes from the stored engagement, not from the current fix.
        List<String> engagementData = getStoredEngagement();
        Double checkInLong = Double.parseDouble(engagementData.get(3));
        Double checkInLat = Double.parseDouble(engagementData.get(4));
        LocationDTO checkinLocationDTO = new LocationDTO();
        checkinLocationDTO.setLatitude(checkInLat);
        checkinLocationDTO.setLongitude(checkInLong);
        visit.setCheckInLocation(checkinLocationDTO);

        if (checkOutLocation == null) {
            checkOutLocation = new LocationDTO();
        }
        checkOutLocation.setLatitude(checkOutLatitude);
        checkOutLocation.setLongitude(checkOutLongitude);

        visit.setCheckOutLocation(checkOutLocation);

        // Fields without a value are skipped below, so optional fields left blank are not sent at
        // all.
        List<VisitField> fields = visitViewModel.getFields().getValue();
        if (!ValueUtils.isNotEmpty(fields)) {
            return visit;
        }
        List<VisitFieldDTO> fieldDTOs = new ArrayList<>();
        for (VisitField field : fields) {
            if (field == null) {
                continue;
            }
            Object fieldValue = visitViewModel.getFieldValue(field);
            if (fieldValue == null) {
                continue;
            }
            VisitFieldDTO fieldDTO = new VisitFieldDTO();
            fieldDTO.setId(visitViewModel.getFieldId(field));
            fieldDTO.setField(VisitFieldMapper.toDto(field));
            // description stays null except for file fields and is turned into an empty string
            // before being set.
            String value = null, description = null;

            // Uploaded files and images are sent by their server id, others by their local path
            if (ValueUtils.equalsIgnoreCase(field.getType(), VisitFieldType.FILE.getName()) &&
                    fieldValue instanceof ListItem) {
                ListItem item = (ListItem) fieldValue;
                value = item.getPath();
                description = item.getFileName();
                // Example: a file picked at /sdcard/a.pdf and uploaded as id 42 is sent with value
                // 42 and its file name as description; without an id it would be sent with the
                // path.
                if (item.getId() != null) {
                    value = item.getId().toString();
                }
            } else if ((ValueUtils.equalsIgnoreCase(field.getType(), VisitFieldType.IMAGE.getName()) ||
                    ValueUtils.equalsIgnoreCase(field.getType(), VisitFieldType.CAMERA.getName())) &&
                    fieldValue instanceof ImageValue) {
                ImageValue imageValue = (ImageValue) fieldValue;
                value = imageValue.getImagePath();
                if (imageValue.getId() != null) {
                    value = imageValue.getId().toString();
                }
            } else {
                // Text and boolean answers go out in their string form, so a yes answer becomes
                // true.
                value = fieldValue.toString();
            }
            fieldDTO.setValue(value);
            // Non-file fields send an empty description.
            fieldDTO.setFieldDescription(ValueUtils.nullToEmpty(description));
            fieldDTOs.add(fieldDTO);
        }
        visit.setFieldList(fieldDTOs);
        return visit;
    }


    /**
     * Builds the engagement to submit, combining the stored check-in data with the current fix as
     * the check-out point. A null or empty stored list yields a bare EngagementDTO. Any exception,
     * such as a list too short or an unparsable number, is caught, and the engagement is returned
     * as far as it was filled.
     */
    private EngagementDTO buildEngagementDto(List<String> engagementData) {
        EngagementDTO engagement = new EngagementDTO();
        try {
            if (!ValueUtils.isNotEmpty(engagementData)) {
                return engagement;
            }
            engagement.setDistributor(distributor);
            engagement.setCustomer(customer);
            engagement.setUser(UserSessionStore.getUser(this));
            checkOutLongitude = longitude;
            checkOutLatitude = latitude;
            // Stored engagement: index 2 = start time, 3 = longitude, 4 = latitude, 5 = xid
            long timeInMillis = Long.parseLong(engagementData.get(2));
            // Elapsed whole seconds since check-in; for a start time 600500 ms before now,
            // duration is 600.
            long duration = (System.currentTimeMillis() - timeInMillis) / 1000;

            engagement.setDuration(duration);

            Calendar calendar = Calendar.getInstance();
            // Check-in time is derived back from the truncated duration, so it lands within a
            // second of the stored start time rather than exactly on it.
            long checkInMillis = System.currentTimeMillis() - (duration * 1000);

            calendar.setTimeInMillis(checkInMillis);
            String timeStr = DateUtils.formatDateTime(calendar);
            engagement.setCheckInTime(timeStr);

            calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());

            timeStr = DateUtils.formatDateTime(calendar);
            engagement.setCheckOutTime(timeStr);

            // These locals shadow the fields; the fields' current fix was already copied into the
            // check-out coordinates above.
            Double longitude = Double.parseDouble(engagementData.get(3));
            Double latitude = Double.parseDouble(engagementData.get(4));
            String xid = engagementData.get(5);
            engagement.setXid(xid);

            LocationDTO checkinLocationDTO = new LocationDTO();
            checkinLocationDTO.setLatitude(latitude);
            checkinLocationDTO.setLongitude(longitude);

            engagement.setCheckInLocation(checkinLocationDTO);

            LocationDTO checkOutLocationDTO = new LocationDTO();
            checkOutLocationDTO.setLatitude(checkOutLatitude);
            checkOutLocationDTO.setLongitude(checkOutLongitude);

            engagement.setCheckOutLocation(checkOutLocationDTO);

            engagement.setProject(SiteMapper.toDto(project));
            // A nothing-to-submit engagement carries no visit info, and buildVisitDto is not
            // called.
            if (nothingToSubmit) {
                engagement.setVisitInfo(null);
                return engagement;
            }
            VisitDTO visitDTO = buildVisitDto();
            engagement.setVisitInfo(visitDTO);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return engagement;
    }

    private List<String> getStoredEngagement() {
        // Returns the stored engagement split on commas, or null when none is stored; onCreate and
        // buildEngagementDto test it for null or empty before use.
        String engagement = PrefUtil.getString(this, "PREF_ENGAGEMENT", null);
        return (engagement != null) ? Arrays.asList(engagement.split(",")) : null;
    }

    /**
     * Online distributor path: age zero, purpose tag, then EngagementAddPresenter posts it and its
     * reply arrives in onResult under that presenter's requestId.
     */
    private void submitDistributorVisit(EngagementDTO engagement) {
        engagement.setAgeBeforeRequest(0L);
        engagement.setVisitFor(VisitPurpose.VISIT_FOR_DISTRIBUTOR.getName());
        EngagementAddPresenter presenter = new EngagementAddPresenter(this, this);
        presenter.addEngagement(engagement);
    }


    /**
     * Online customer path; EngagementSaver's reply arrives in onResult under its requestCode.
     */
    private void submitCustomerVisit(EngagementDTO engagement) {
        engagement.setAgeBeforeRequest(0L);
        engagement.setVisitFor(VisitPurpose.VISIT_FOR_CUSTOMER.getName());
        EngagementSaver helper = new EngagementSaver(this, this);
        helper.save(engagement);
    }

    /**
     * Online project path; the reply arrives in onResult under
     * ProjectEngagementAddPresenter.requestId.
     */
    private void submitProjectVisit(EngagementDTO engagement) {
        engagement.setAgeBeforeRequest(0L);
        engagement.setVisitFor(VisitPurpose.VISIT_FOR_PROJECT.getName());
        ProjectEngagementAddPresenter helper = new ProjectEngagementAddPresenter(this, this);
        helper.addEngagement(engagement);
    }

    /**
     * True when anything has been entered, which hides the nothing-to-submit button. A type
     * selection counts only when visitTypeCount is above 2: with one real type plus the
     * placeholder (count 2), setVisitTypes preselects position 1 itself, so that choice is not
     * user input.
     */
    private boolean hasVisitInput() {
        String note = descriptionEditText.getText().toString();
        int typeIndex = visitTypeSpinner.getSelectedItemPosition();
        int statusIndex = visitStatusSpinner.getSelectedItemPosition();

        return ValueUtils.isNotEmpty(note)
                || (typeIndex > 0 && visitTypeCount > 2)
                || statusIndex != 0
                || imageViews.size() != 0;
    }

    /**
     * Submits an engagement without visit info, skipping validation and uploads.
     * buildEngagementDto reads the flag during this call, and the flag is reset once submitVisit
     * returns; onResult never looks at it.
     */
    private void onNothingToSubmit() {
        nothingToSubmit = true;
        submitVisit();
        nothingToSubmit = false;
    }

    /**
     * On the online path, unsent files and images are uploaded before submitting; the offline path
     * submits directly with local paths in the fields.
     */
    private void onSubmitVisitClick() {
        if (!validateVisitForm()) {
            return;
        }
        if (!saveEngagement) {
            uploadPendingVisitFiles();
        } else {
            submitVisit();
        }
    }

    // Uploads the first file or image field without a server id, then repeats until none is left
    private void uploadPendingVisitFiles() {
        List<VisitField> fields = visitViewModel.getFields().getValue();
        if (ValueUtils.isNotEmpty(fields)) {
            for (VisitField field : fields) {
                if (field == null) {
                    continue;
                }
                boolean isImage = ValueUtils.equalsIgnoreCase(field.getType(), VisitFieldType.IMAGE.getName());
                boolean isFile = ValueUtils.equalsIgnoreCase(field.getType(), VisitFieldType.FILE.getName());
                boolean isCamera = ValueUtils.equalsIgnoreCase(field.getType(), VisitFieldType.CAMERA.getName());
                if (!isFile && !isImage && !isCamera) {
                    continue;
                }
                Object value = visitViewModel.getFieldValue(field);
                if (value == null) {
                    continue;
                }
                String path = null;
                // Only values without a server id yield a path to upload.
                if (isFile && value instanceof ListItem) {
                    ListItem item = (ListItem) value;
                    if (item.getId() == null) {
                        path = item.getPath();
                    }
                } else if ((isImage || isCamera) && value instanceof ImageValue) {
                    ImageValue item = (ImageValue) value;
                    if (item.getId() == null) {
                        path = item.getImagePath();
                    }
                }
                // Fields that already hold a server id produce no path and are skipped, which is
                // what ends the chain.
                if (ValueUtils.isEmpty(path)) {
                    continue;
                }

                // The callback stores the returned id on the same value object and calls this
                // method again, which moves on to the next unsent field. If the result is an
                // EmptyResult or not a Long, the exception is caught and the chain stops without
                // submitting.
                new FieldValueUploader(this, result -> {
                    try {
                        if (result.getResult() instanceof EmptyResult) {
                            throw new Exception();
                        }
                        Long fileId = (Long) result.getResult();
                        if (isFile && value instanceof ListItem) {
                            ListItem item = (ListItem) value;
                            item.setId(fileId);
                            visitViewModel.setFieldValue(field, item);
                        } else if ((isImage || isCamera) && value instanceof ImageValue) {
                            ImageValue item = (ImageValue) value;
                            item.setId(fileId);
                            visitViewModel.setFieldValue(field, item);
                        }
                        uploadPendingVisitFiles();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }).setShowProgress(true).upload(path);
                // Only one upload runs at a time; submitVisit is reached only when a pass finds
                // nothing left to upload.
                return;
            }
        }
        submitVisit();
    }

    /**
     * Routes the engagement by visitFor. Online paths return early and leave the stored engagement
     * in place until onResult sees success; offline paths save, schedule the worker, show the
     * confirmation and fall through to remove the stored engagement. An unknown or null purpose
     * does nothing and keeps the stored engagement.
     */
    private void submitVisit() {
        List<String> engagementData = getStoredEngagement();
        EngagementDTO engagement = buildEngagementDto(engagementData);
        prefKey = "PREF_ENGAGEMENT";
        if (ValueUtils.equalsIgnoreCase(visitFor, VisitPurpose.VISIT_FOR_DISTRIBUTOR.getName())) {
            if (!saveEngagement) {
                submitDistributorVisit(engagement);
                return;
            } else {
                String type = VisitPurpose.VISIT_FOR_DISTRIBUTOR.getName();
                persistOfflineEngagement(engagement, type);
                enqueueVisitWorker(this);
                showAlert(R.string.dialog_title_success, R.string.submit_successful);
            }
        } else if (ValueUtils.equalsIgnoreCase(visitFor, VisitPurpose.VISIT_FOR_CUSTOMER.getName())) {
            if (!saveEngagement) {
                submitCustomerVisit(engagement);
                return;
            } else {
                String type = VisitPurpose.VISIT_FOR_CUSTOMER.getName();
                persistOfflineEngagement(engagement, type);
                enqueueVisitWorker(this);
                showAlert(R.string.dialog_title_success, R.string.submit_successful);
                // Customer visits also open the customer visit screen after an offline save.
                openVisitAfterEngagementSubmission();
            }
        } else if (ValueUtils.equalsIgnoreCase(visitFor, VisitPurpose.VISIT_FOR_PROJECT.getName())) {
            if (!saveEngagement) {
                submitProjectVisit(engagement);
                return;
            } else {
                String type = VisitPurpose.VISIT_FOR_PROJECT.getName();
                persistOfflineEngagement(engagement, type);
                enqueueVisitWorker(this);
                showAlert(R.string.dialog_title_success, R.string.submit_successful);
            }
        } else {
            return;
        }
        // Reached only after one of the offline saves.
        PrefUtil.remove(this, prefKey);
    }

    /**
     * When a summary is required the nothing-to-submit button stays as updateVisibility left
     * it.
     */
    private void updateSubmitButtonState() {
        if (summaryRequired) {
            return;
        }
        boolean hasInput = hasVisitInput();
        // The button shows only while the form is still empty, so a visit with any entered data
        // has to go through the normal submit.
        nothingToSubmitButton.setVisibility(hasInput ? View.GONE : View.VISIBLE);
    }

    /**
     * Fills the status spinner with a placeholder at position 0 followed by the status names, and
     * maps each selection back to the entry at the same index, so position 0 stores null.
     */
    private void setVisitStatuses(List<VisitStatus> dataSet) {
        if (dataSet == null) {
            dataSet = new ArrayList<>();
        }

        List<String> names = new ArrayList<>();
        // The placeholder is inserted into the received list itself unless it already starts with
        // null, so a list delivered again does not get a second placeholder.
        if (dataSet.isEmpty() || dataSet.get(0) != null) {
            dataSet.add(0, null);
        }
        for (VisitStatus item : dataSet) {
            String name;

            if (item == null) {
                name = getResources().getString(R.string.visit_status_select);
            } else {
                name = item.getName();
            }
            names.add(name);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item,
                names);
        visitStatusSpinner.setAdapter(adapter);
        // Each delivery resets the selection to the placeholder.
        visitStatusSpinner.setSelection(0);
        List<VisitStatus> finalDataSet = dataSet;
        visitStatusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                visitViewModel.setVisitStatus(finalDataSet.get(position));
                updateSubmitButtonState();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Uses the same placeholder scheme as setVisitStatuses, plus an ids list kept in step with
     * names so the view model's current type can be reselected.
     */
    private void setVisitTypes(List<CustomerMarket> dataSet) {
        if (dataSet == null) {
            dataSet = new ArrayList<>();
        }
        List<String> names = new ArrayList<>();
        if (dataSet.isEmpty() || dataSet.get(0) != null) {
            dataSet.add(0, null);
        }
        List<Long> ids = new ArrayList<>();
        for (CustomerMarket item : dataSet) {
            String name;
            if (item == null) {
                name = getResources().getString(R.string.visit_type_select);
                ids.add(null);
            } else {
                ids.add(item.getId());
                name = UiHelper.stringOrDummy(this, item.getName());
            }
            names.add(name);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item,
                names);
        visitTypeSpinner.setAdapter(adapter);
        int selection = 0;
        if (visitViewModel.getVisitType().getValue() != null) {
            // Example: for [placeholder, id 7, id 9] with id 9 already chosen, selection becomes
            // 2.
            selection = UiHelper.indexOfLongOrZero(ids, visitViewModel.getVisitType().getValue().getId());
        }
        // A single real entry (besides the placeholder) is preselected
        if (dataSet.size() == 2) {
            selection = 1;
        }
        // Counted after the placeholder is inserted, so one real type gives 2.
        visitTypeCount = dataSet.size();
        visitTypeSpinner.setSelection(selection);
        List<CustomerMarket> finalDataSet = dataSet;
        visitTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 stores null, which validateVisitForm rejects.
                visitViewModel.setVisitType(finalDataSet.get(position));
                visitTypeSpinner.setSelection(position);
                updateSubmitButtonState();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Adds a file picker row and shows a value already held by the view model again when fields
     * are re-rendered. Picking stores the ListItem as the field value, and editing the text box
     * rewrites that item's path in place.
     */
    private void addFileField(VisitField visitField) {
        if (visitField == null) {
            return;
        }
        FileLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this),
                R.layout.file_layout, fieldContainer, false);
        binding.setLabel(visitField.getName());
        binding.setVisible(true);
        Object object = visitViewModel.getFieldValue(visitField);
        if (object instanceof ListItem) {
            ListItem item = (ListItem) object;
            binding.setValue(item.getPath());
            binding.setHasFile(true);
            binding.setFileName(item.getFileName());
        }
        FilePickerCallback callback = new FilePickerCallback() {
            @Override
            public void onFilePicked(ListItem item) {
                visitViewModel.setFieldValue(visitField, item);
                if (item != null) {
                    // A freshly picked item shows its name here, while a restored value shows its
                    // path.
                    binding.setValue(item.getName());
                    binding.setHasFile(true);
                }
            }
        };
        binding.pickButton.setOnClickListener(v -> {
            filePickerHelper.pickFile(callback);
        });
        binding.input.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an existing ListItem is updated, so typing before a file is picked stores
                // nothing.
                if (s != null) {
                    Object object = visitViewModel.getFieldValue(visitField);
                    if (object instanceof ListItem) {
                        ListItem item = (ListItem) object;
                        item.setPath(s.toString());
                        visitViewModel.setFieldValue(visitField, item);
                    }
                }
            }
        });
        fieldContainer.addView(binding.getRoot());
    }

    /**
     * Adds an image row that shows any stored image, using the encoded image string first and a
     * file URI of the local path otherwise. The gallery and camera icons feed the same callback,
     * which stores a new ImageValue as the field value.
     */
    private void addImageField(VisitField visitField, boolean showInput) {
        if (visitField == null) {
            return;
        }
        IconStateBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this),
                R.layout.image_add_layout, fieldContainer, false);
        binding.setLabel(visitField.getName());
        // showInput is true only for IMAGE fields; CAMERA fields pass false.
        binding.setVisible(showInput);
        binding.setSelected(true);
        Object object = visitViewModel.getFieldValue(visitField);
        if (object instanceof ImageValue) {
            ImageValue value = (ImageValue) object;
            String imageUrl = value.getEncodedImage();
            if (ValueUtils.isEmpty(imageUrl)) {
                // With no encoded image, a local path such as /data/x.jpg becomes
                // file:/data/x.jpg.
                imageUrl = "file:" + value.getImagePath();
            }
            if (ValueUtils.isNotEmpty(imageUrl)) {
                Picasso.get().load(ValueUtils.nullToEmpty(imageUrl)).error(R.drawable.baseline_sync_problem_24).into(binding.primaryIcon);
            }
        }
        ImagePickerCallback callback = new ImagePickerCallback() {
            @Override
            public void onImageReady(Bitmap bitmap) {
            }

            @Override
            public void onImageEncoded(String encodedImage, String imageType, String imagePath) {
                try {
                    if (imagePickerHelper != null) {
                        // The bitmap and path are read from the picker itself, not from the
                        // callback's arguments; if the picker has no bitmap, nothing is stored.
                        Bitmap bitmap = imagePickerHelper.getBitmap();
                        if (bitmap != null) {
                            ImageValue item = new ImageValue();
                            item.setBitmap(bitmap);
                            item.setEncodedImage(encodedImage);
                            item.setImagePath(imagePickerHelper.getImagePath());
                            visitViewModel.setFieldValue(visitField, item);
                            binding.primaryIcon.setImageBitmap(bitmap);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        binding.secondaryIcon.setOnClickListener(v -> {
            imagePickerHelper.pickFromGallery(callback);
        });
        binding.tertiaryIcon.setOnClickListener(v -> {
            imagePickerHelper.takePhotoWithCallback(callback);
        });

        fieldContainer.addView(binding.getRoot());
    }

    /**
     * Adds a text row. LONG fields get a numeric keyboard and DOUBLE fields a decimal one, but
     * each edit stores the raw string, so numbers are kept as text.
     */
    private void addTextField(VisitField visitField) {
        if (visitField == null) {
            return;
        }
        TextInputBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this),
                R.layout.text_input_layout, fieldContainer, false);
        binding.setTitle(visitField.getName());
        binding.setText((String) visitViewModel.getFieldValue(visitField));

        if (ValueUtils.equalsIgnoreCase(visitField.getType(), VisitFieldType.LONG.getName())) {
            binding.editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (ValueUtils.equalsIgnoreCase(visitField.getType(), VisitFieldType.DOUBLE.getName())) {
            binding.editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }

        binding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    visitViewModel.setFieldValue(visitField, s.toString());
                }
            }
        });
        fieldContainer.addView(binding.getRoot());
    }

    /**
     * Stores true or false according to which radio button is checked; nothing is stored until one
     * is chosen.
     */
    private void addBooleanField(VisitField visitField) {
        if (visitField == null) {
            return;
        }
        BooleanInputLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this),
                R.layout.boolean_input_layout, fieldContainer, false);
        binding.setLabel(visitField.getName());
        binding.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                int checkedId = radioGroup.getCheckedRadioButtonId();
                if (checkedId == binding.yesRadio.getId()) {
                    visitViewModel.setFieldValue(visitField, true);
                } else if (checkedId == binding.noRadio.getId()) {
                    visitViewModel.setFieldValue(visitField, false);
                }
            }
        });
        fieldContainer.addView(binding.getRoot());
    }

    /**
     * Clears and rebuilds all field views on each delivery and hides the container when there are
     * no fields. IMAGE and CAMERA fields both become image rows, FILE and BOOLEAN get their own
     * rows, and every other type becomes a text row.
     */
    private void renderFields(List<VisitField> fields) {
        setViewVisible(fieldContainer, ValueUtils.isNotEmpty(fields));
        fieldContainer.removeAllViews();
        if (!ValueUtils.isNotEmpty(fields)) {
            return;
        }
        for (VisitField field : fields) {
            if (field == null) {
                continue;
            }
            boolean showInput = false;
            if (ValueUtils.equalsIgnoreCase(field.getType(), VisitFieldType.IMAGE.getName())) {
                showInput = true;
            } else if (ValueUtils.equalsIgnoreCase(field.getType(), VisitFieldType.FILE.getName())) {
                addFileField(field);
                continue;
            } else if (ValueUtils.equalsIgnoreCase(field.getType(), VisitFieldType.BOOLEAN.getName())) {
                addBooleanField(field);
                continue;
            } else if (!ValueUtils.equalsIgnoreCase(field.getType(), VisitFieldType.CAMERA.getName())) {
                addTextField(field);
                continue;
            }
            addImageField(field, showInput);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 901) {
            if (resultCode == RESULT_OK && imagePickerHelper != null) {
                imagePickerHelper.processLastImage();
            }
        } else if (requestCode == 902) {
            if (resultCode == RESULT_OK && data != null && imagePickerHelper != null) {
                imagePickerHelper.onGalleryResult(data);
            }
        } else if (requestCode == 951) {
            if (resultCode == RESULT_OK && filePickerHelper != null) {
                filePickerHelper.handleResult(data);
            }
        }
    }

    @Override
    public void onResult(ResultEvent event) {
        if (event == null) {
            return;
        }
        if (ValueUtils.isEqual(event.getTag(), EngagementAddPresenter.requestId)) {
            try {
                if (event.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                PrefUtil.remove(this, "PREF_ENGAGEMENT");
                showAlert(R.string.dialog_title_success, R.string.submit_successful);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (ValueUtils.isEqual(event.getTag(), EngagementSaver.requestCode)) {
            try {
                if (event.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                PrefUtil.remove(this, "PREF_ENGAGEMENT");
                openVisitAfterEngagementSubmission();
                showAlert(R.string.dialog_title_success, R.string.submit_successful);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (ValueUtils.isEqual(event.getTag(), ProjectEngagementAddPresenter.requestId)) {
            try {
                if (event.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                PrefUtil.remove(this, "PREF_ENGAGEMENT");
                showAlert(R.string.dialog_title_success, R.string.submit_successful);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    protected void onSetupComplete() {
        // The location client is created and connected after the base setup call returns.
        super.onSetupComplete();
        setupLocationClient();
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_visit_add);
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        submitButton.setOnClickListener(view -> onSubmitVisitClick());
        nothingToSubmitButton.setOnClickListener(this::onNothingToSubmitClick);
        descriptionEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitButtonState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void onNothingToSubmitClick(View view) {
        onNothingToSubmit();
    }

    @Override
    protected void readSettings() {
        super.readSettings();
        summaryRequired = ViewPermissionChecker.hasPermission(this, ViewPermission.VISIT_SUMMARY_IS_REQUIRED_WITH_ENGAGEMENT);
        saveEngagement = ViewPermissionChecker.hasPermissionOrDefault(this, ViewPermission.SAVE_ENGAGEMENT, true);
    }

    @Override
    protected void setupObservers() {
        observeVisitTypes(visitViewModel.getVisitTypes());
        observeVisitType(visitViewModel.getVisitType());
        observeVisitFields(visitViewModel.getFields());
        observeVisitStatuses(visitViewModel.getVisitStatuses());
    }

    /**
     * Reports that no visit was started, as a RESULT_OK result with the VISIT_NOT_STARTED extra,
     * and closes the screen.
     */
    private void onStartFirstDismiss(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        intent.putExtra("VISIT_NOT_STARTED", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void setupViews() {
        super.setupViews();
    }

    @Override
    protected void setupData() {
        super.setupData();
        filePickerHelper = new FilePickerHelper(this);
        imagePickerHelper = new ImagePicker(this, null);
    }

    @Override
    protected void initViewModel() {
        super.initViewModel();
        visitViewModel = new ViewModelProvider(this).get(VisitViewModel.class);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        fieldContainer = findViewById(R.id.ll_field);
        submitButton = findViewById(R.id.btn_visit_submit);
        nothingToSubmitButton = findViewById(R.id.btn_nothing_to_submit);
        visitTypeSpinner = findViewById(R.id.spinner_visit_type);
        visitStatusSpinner = findViewById(R.id.spinner_visit_status);
        descriptionEditText = findViewById(R.id.et_visit_description);
    }

    @Override
    protected void updateVisibility() {
        super.updateVisibility();
        boolean visible = !summaryRequired;
        setViewVisible(nothingToSubmitButton, visible);
    }

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            visitFor = bundle.getString("VISIT_FOR", "");
            visitViewModel.setVisitFor(visitFor);
            distributor = (DistributorDTO) bundle.getSerializable("DISTRIBUTOR_DETAILS_KEY");
            customer = (CustomerDTO) bundle.getSerializable("CUSTOMER_DETAILS_KEY");
            project = (Site) bundle.getSerializable("site");
        }
        visitViewModel.loadVisitTypes();
        visitViewModel.loadFields();
    }

    /**
     * Schedules VisitWorker every 15 minutes, the shortest periodic interval WorkManager allows,
     * and only while a network connection is available. The unique name with REPLACE means each
     * offline save replaces the existing schedule instead of adding another.
     */
    private void enqueueVisitWorker(Context context) {
        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(
                VisitWorker.class, 15, TimeUnit.MINUTES)
                .setConstraints(new Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build())
                .addTag("visit_add_worker")
                .build();

        WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(
                        "visit_add_worker",
                        ExistingPeriodicWorkPolicy.REPLACE,
                        request
                );
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Starts updates into onLocationChanged when fine or coarse permission is granted; with
        // neither, no updates arrive and check-out keeps the initial 0.0 coordinates.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        ) {
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
        }
    }

    private void setupLocationClient() {
        // High-accuracy updates every 10 seconds; connect() returns at once and onConnected starts
        // the updates later.
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(10000);

        googleApiClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();

        googleApiClient.connect();
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If no engagement is stored, an error alert is shown whose button ends the screen through
        // onStartFirstDismiss.
        if (ValueUtils.isEmpty(getStoredEngagement())) {
            showCancelableAlert(R.string.dialog_title_error,
                    R.string.visit_start_first_validation, false,
                    (dialog, which) -> onStartFirstDismiss(dialog, which));
        }
    }

    @Override
    protected void onDestroy() {
        // Updates are removed only while connected, since the fused API call needs a connected
        // client; the client is disconnected in either case.
        if (googleApiClient != null) {
            if (googleApiClient.isConnected()) {
                LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
            }
            googleApiClient.disconnect();
        }
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(@NonNull Location location) {
        // Only records the fix; the coordinates are read when the engagement is built.
        try {
            this.latitude = location.getLatitude();
            this.longitude = location.getLongitude();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Once focus is back, the guard is cleared and a new settings check starts. A focus loss
        // while a check is pending makes the call return at once, and a focus loss with no pending
        // check starts a new one.
        if (hasFocus && locationSettingsPending) {
            locationSettingsPending = false;
        }
        startLocationSettingsFlow();
    }

    public void observeVisitStatuses(LiveData<List<VisitStatus>> dataSet) {
        dataSet.observe(this, this::setVisitStatuses);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the default Back handling does not run; only the exit warning is
        // shown.
        String message = getResources().getString(R.string.visit_add_exit_confirm);
        showAlertText(R.string.dialog_title_warning, message);
    }
}
