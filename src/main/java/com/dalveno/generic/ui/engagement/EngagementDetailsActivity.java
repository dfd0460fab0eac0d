/*
 * Shows one engagement (a customer, distributor or project visit) and lets the user approve or
 * reject it or, for a record opened from the offline list, submit it again. Intent extras set the
 * three mode flags and the starting engagement, and onDataRefresh then starts one detail request
 * chosen by those flags. Every request reports to onResult, which matches the event tag. A detail
 * result replaces the engagement and re-runs updateUI, an approval result shows a dialog and
 * reloads, and a save result ends in onSaveSuccess. Submitting runs populateFieldValues and then
 * validateFieldValues, which may loop through ValueDialog and handleNumericResult before
 * saveEngagement sends the record and pendingId lets the stored copy be deleted.
 */
package com.dalveno.generic.ui.engagement;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;

import base.BaseDetailActivity;
import com.dalveno.distributor.R;
import com.dalveno.generic.dto.EngagementDTO;
import com.dalveno.generic.dto.VisitDTO;
import com.dalveno.generic.dto.VisitFieldDTO;
import com.dalveno.generic.dto.VisitImageDTO;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import common.UiHelper;
import common.ValueUtils;
import app.binding.CardSummaryBinding;
import app.binding.FileDisplayLayoutBinding;
import app.binding.ImageLayoutBinding;
import app.binding.TextLayoutBinding;
import dialog.ValueDialog;
import engagement.EngagementApprover;
import engagement.EngagementDetailsLoader;
import engagement.EngagementSaver;
import visit.ApprovalStatus;
import constant.VisitFieldType;
import visit.Permission;
import visit.ViewPermission;
import visit.VisitPurpose;
import entity.EngagementRecord;
import storage.EngagementStore;
import engagement2.EngagementAddPresenter;
import engagement2.EngagementApprovePresenter;
import engagement2.EngagementDetailsPresenter;
import project.ProjectEngagementApprover;
import project.ProjectEngagementDetailsLoader;
import project.ProjectEngagementAddPresenter;
import base.EmptyResult;
import base.ResultEvent;
import base.ResultListener;
import utils.ApproverChecker;
import utils.FileViewer;
import app.dashboard.ImageViewer;
import app.dashboard.PermissionChecker;
import app.dashboard.ViewPermissionChecker;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements ResultListener because every loader, approver and saver created here is given this
 * activity as its listener, so all results arrive through onResult.
 */
public class EngagementDetailsActivity extends BaseDetailActivity implements ResultListener {

    // UIs


    private Button approveButton;
    private Button rejectButton;


    private TextView statusText;

    private TextView nameText;

    private TextView codeText;

    private TextView addressText;
    private TextView visitUserText;

    private TextView visitStatusText;

    private TextView visitTypeText;

    private TextView visitDescriptionText;


    private TextView checkInTimeText;

    private TextView checkOutTimeText;

    private TextView durationText;


    /**
     * A click opens the map screen with the whole engagement. Its visibility depends on the
     * VIEW_LOCATION permission.
     */
    private ImageView mapImage;

    /**
     * Holds one inflated row per visit field. Rows are built in renderFields and switched off
     * together when visit summaries are not enabled.
     */
    private LinearLayout fieldContainer;

    /**
     * Receives one ImageView per visit image. It is emptied at the start of each renderImages
     * pass.
     */
    private LinearLayout imageListContainer;

    /**
     * Wraps the image list. It is shown once at least one image is added and hidden when the visit
     * has no image list.
     */
    private LinearLayout imageHolderContainer;

    /**
     * Set INVISIBLE on every renderImages pass. Nothing in this class makes it visible again.
     */
    private CardView previousImageCard;
    private Button submitButton;
    private CardView alreadySubmittedCard;


    // Variables

    private boolean visitSummaryEnabled;

    /**
     * Selects the distributor variant of loading, approving and saving. Wherever it is tested
     * together with isForProject, isForProject is checked first and wins.
     */
    private boolean isPrimary;

    /**
     * Selects the project variant. In onDataRefresh, updateVisibility, sendApproval,
     * saveEngagement and loadOfflineEngagements it overrides isPrimary.
     */
    private boolean isForProject;

    /**
     * Marks a record read from the local store. It suppresses the server fetch and the approve and
     * reject buttons, and enables the submit and already-submitted views.
     */
    private boolean fromOffline;

    /**
     * Starts as the intent extra and is replaced by each successful detail result. The submit path
     * changes it in place (id, duration, age, field values) before sending it.
     */
    private EngagementDTO engagement;

    /**
     * Local store id of an offline record whose resubmission is in flight. onSaveSuccess deletes
     * that stored row and then clears the field.
     */
    private Long pendingId;

    /**
     * Rebuilt on every submit. The dialog callback also writes resolved ids into it.
     */
    private Map<VisitFieldDTO, String> fieldValues;


    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_engagement_details);

    }


    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // Without extras every flag stays false and engagement stays null. In that case
            // onDataRefresh fetches nothing.
            isPrimary = bundle.getBoolean("IS_PRIMARY", false);
            isForProject = bundle.getBoolean("IS_FOR_PROJECT", false);
            // This object is what onDataRefresh passes to the detail request. The loaded result
            // then replaces it.
            engagement = (EngagementDTO) bundle.getSerializable("VISIT_DETAILS_KEY");
            fromOffline = bundle.getBoolean("FROM_OFFLINE_VISIT_LIST", false);
        }

    }

    @Override
    protected void setupListeners() {
        super.setupListeners();

        mapImage.setOnClickListener(this::onMapClick);
        approveButton.setOnClickListener(this::onApproveClick);
        rejectButton.setOnClickListener(this::onRejectClick);
        submitButton.setOnClickListener(this::onSubmitClick);


    }

    @Override
    protected void readSettings() {
        super.readSettings();
        // Read once with the other settings. It decides whether visit type, status, description
        // and the field rows are shown.
        visitSummaryEnabled = ViewPermissionChecker.hasPermission(this, ViewPermission.VISIT_SUMMARY_CAN_BE_ADDED_WITH_ENGAGEMENT);
    }

    @Override
    protected void onDataRefresh() {
        super.onDataRefresh();
        // Offline records are shown as stored, with no server fetch. A null id also skips the
        // fetch.
        if (!fromOffline) {
            if (engagement != null && engagement.getId() != null) {
                // For project engagements only the project request runs, so one detail result
                // arrives.
                if (isForProject) {
                    new ProjectEngagementDetailsLoader(this, this).load(engagement);
                } else if (isPrimary) {
                    new EngagementDetailsPresenter(EngagementDetailsActivity.this, EngagementDetailsActivity.this).loadDetails(engagement);
                } else {
                    new EngagementDetailsLoader(EngagementDetailsActivity.this, EngagementDetailsActivity.this).load(engagement);

                }
            }

        }
    }

    @Override
    protected void setupData() {
        super.setupData();


    }

    @Override
    protected void bindViews() {
        super.bindViews();
        approveButton = findViewById(R.id.btn_approve);
        rejectButton = findViewById(R.id.btn_reject);

        statusText = findViewById(R.id.tv_status);

        nameText = findViewById(R.id.tv_name);
        codeText = findViewById(R.id.tv_code);
        addressText = findViewById(R.id.tv_address);
        visitUserText = findViewById(R.id.tv_visit_user);
        visitDescriptionText = findViewById(R.id.tv_visit_description);
        visitStatusText = findViewById(R.id.tv_visit_status);
        visitTypeText = findViewById(R.id.tv_visit_type);

        imageListContainer = findViewById(R.id.ll_image_list);
        imageHolderContainer = findViewById(R.id.ll_image_holder);

        checkInTimeText = findViewById(R.id.tv_check_in_time);
        checkOutTimeText = findViewById(R.id.tv_check_out_time);
        durationText = findViewById(R.id.tv_duration);

        mapImage = findViewById(R.id.iv_map);

        fieldContainer = findViewById(R.id.ll_field);

        previousImageCard = findViewById(R.id.cv_previous_image);

        submitButton = findViewById(R.id.btn_submit);
        alreadySubmittedCard = findViewById(R.id.cv_already_submitted);


    }

    @Override
    protected void updateUI() {
        super.updateUI();
        renderEngagementInfo();
        renderFields();
        renderImages();

        if (fromOffline) {
            updateSubmittedState();
        }

    }

    @Override
    protected void updateVisibility() {
        super.updateVisibility();
        // Stays false when engagement is null, which hides both approval buttons.
        boolean isApprover = engagement != null && ApproverChecker.isApprover(this, engagement.getUser());

        // The already-submitted card starts visible for every offline record. updateSubmittedState
        // may hide it again.
        setViewVisible(alreadySubmittedCard, fromOffline);
        setViewVisible(visitTypeText, visitSummaryEnabled);
        setViewVisible(visitStatusText, visitSummaryEnabled);
        setViewVisible(visitDescriptionText, visitSummaryEnabled);
        setViewVisible(fieldContainer, visitSummaryEnabled);

        // Chooses the permission by mode. For example, with isForProject true it is
        // APPROVE_PROJECT_ENGAGEMENT whatever isPrimary says, and with both flags false it is
        // APPROVE_CUSTOMER_ENGAGEMENT.
        Permission approvalPermission = isForProject ? Permission.APPROVE_PROJECT_ENGAGEMENT : isPrimary ? Permission.APPROVE_DISTRIBUTOR_ENGAGEMENT : Permission.APPROVE_CUSTOMER_ENGAGEMENT;
        boolean canApproveEngagement = PermissionChecker.hasPermission(this, approvalPermission);
        // Both buttons need the permission, approver status, a pending decision (isApproved null)
        // and an online record. An engagement already approved or rejected hides them.
        setViewVisible(approveButton, canApproveEngagement && isApprover && engagement != null && engagement.getIsApproved() == null && !fromOffline);
        setViewVisible(rejectButton, canApproveEngagement && isApprover && engagement != null && engagement.getIsApproved() == null && !fromOffline);
        setViewIfAuthorized(mapImage, Permission.VIEW_LOCATION);


    }

    @Override
    public void onResult(ResultEvent result) {
        // A null event is ignored without any message.
        if (result == null) return;
        try {
            // The three detail tags share one branch, because onDataRefresh starts only one of
            // these requests per refresh.
            if (ValueUtils.isEqual(result.getTag(), EngagementDetailsPresenter.requestId) || ValueUtils.isEqual(result.getTag(), EngagementDetailsLoader.requestCode) || ValueUtils.isEqual(result.getTag(), ProjectEngagementDetailsLoader.requestId)) {
                if (result.getResult() instanceof EmptyResult) {
                    // Throwing jumps to the catch below, so an empty result leaves the current
                    // engagement and views unchanged.
                    throw new Exception();
                }
                engagement = (EngagementDTO) result.getResult();
                updateUI();
            } else if (ValueUtils.isEqual(result.getTag(), EngagementApprovePresenter.requestId) || ValueUtils.isEqual(result.getTag(), EngagementApprover.requestCode) || ValueUtils.isEqual(result.getTag(), ProjectEngagementApprover.requestId)) {
                if (result.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                // A true result picks the approve message and false picks the reject message. A
                // null result falls through to the generic success text.
                Boolean approved = (Boolean) result.getResult();
                UiHelper.showOkDialog(this, R.string.dialog_title_success, ValueUtils.isTrue(approved) ? R.string.approve_successful : ValueUtils.isFalse(approved) ? R.string.reject_successful : R.string.operation_successful);
                // Reloads so the status line shows the decision returned by the server.
                onDataRefresh();
            } else if (ValueUtils.isEqual(result.getTag(), EngagementAddPresenter.requestId)) {
                // An error result only counts as saved when it refers to the xid
                if (result.getResult() instanceof EmptyResult) {
                    String message = ((EmptyResult) result.getResult()).getMessage();
                    if (message == null || !message.contains("xid")) {
                        throw new Exception();
                    }
                }
                onSaveSuccess();
            } else if (ValueUtils.isEqual(result.getTag(), EngagementSaver.requestCode)) {
                if (result.getResult() instanceof EmptyResult) {
                    String message = ((EmptyResult) result.getResult()).getMessage();
                    if (message == null || !message.contains("xid")) {
                        throw new Exception();
                    }
                }
                onSaveSuccess();
            } else if (ValueUtils.isEqual(result.getTag(), ProjectEngagementAddPresenter.requestId)) {

                if (result.getResult() instanceof EmptyResult) {
                    String message = ((EmptyResult) result.getResult()).getMessage();
                    if (message == null || !message.contains("xid")) {
                        throw new Exception();
                    }
                }
                onSaveSuccess();
            }

        } catch (Exception e) {
            // Every failure in this method, including an empty result or a failed cast, is only
            // printed. The user sees no message and the screen stays as it was.
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * Fills the header, visit summary, times, duration and status from the current engagement. It
     * returns early when no engagement is loaded yet.
     */
    private void renderEngagementInfo() {
        if (engagement == null) {
            return;
        }

        if (isForProject && engagement.getProject() != null) {
            nameText.setText(UiHelper.stringOrDummy(this, engagement.getProject().getName()));
            codeText.setText(UiHelper.formatResourceString(this, R.string.project_code_tv, engagement.getProject().getCode()));
            addressText.setText(UiHelper.formatResourceString(this, R.string.project_address_tv, engagement.getProject().getAddress()));
        }
        if (isPrimary) {
            if (engagement.getDistributor() != null) {
                nameText.setText(UiHelper.stringOrDummy(this, engagement.getDistributor().getName()));
                codeText.setText(UiHelper.formatResourceString(this, R.string.customer_code_tv, engagement.getDistributor().getCode()));
                addressText.setText(UiHelper.formatResourceString(this, R.string.customer_address_tv, engagement.getDistributor().getAddress()));
            }
        } else {
            if (engagement.getCustomer() != null) {
                nameText.setText(UiHelper.stringOrDummy(this, engagement.getCustomer().getCustomerName()));
                codeText.setText(UiHelper.formatResourceString(this, R.string.customer_code_tv, engagement.getCustomer().getCustomerCode()));
                addressText.setText(UiHelper.formatResourceString(this, R.string.customer_address_tv, engagement.getCustomer().getAddress()));
            }
        }

        if (engagement.getUser() != null) {
            visitUserText.setText(UiHelper.formatResourceString(this, R.string.tv_format_visit_user, engagement.getUser().getUserName()));

        }
        // Defaults to empty strings so the formatted labels still render when the engagement has
        // no visit info or a part of it is null.
        String visitType = "";
        String visitStatus = "";
        String visitDescription = "";

        VisitDTO visit = engagement.getVisitInfo();
        if (visit != null) {
            visitStatus = visit.getVisitStatus() != null ? visit.getVisitStatus().getName() : "";
            visitType = visit.getVisitType() != null ? visit.getVisitType().getName() : "";
            visitDescription = visit.getNote() != null ? visit.getNote() : "";
        }

        visitTypeText.setText(UiHelper.formatResourceString(this, R.string.tv_format_visit_type, visitType));
        visitStatusText.setText(UiHelper.formatResourceString(this, R.string.tv_format_visit_status, visitStatus));
        visitDescriptionText.setText(UiHelper.formatResourceString(this, R.string.tv_format_visit_description, visitDescription));

        checkInTimeText.setText(UiHelper.formatResourceString(this, R.string.tv_format_visit_check_in_time, engagement.getCheckInTime()));
        checkOutTimeText.setText(UiHelper.formatResourceString(this, R.string.tv_format_visit_check_out_time, engagement.getCheckOutTime()));
        // A null duration is written back to the engagement as 0. That value is then carried if
        // the record is saved later.
        if (engagement.getDuration() == null) {
            engagement.setDuration(0L);
        }
        // Splits the duration into a quotient and a remainder by 60. For example, 135 gives 2 and
        // 15 for the two format arguments.
        durationText.setText(String.format(getString(R.string.engagement_duration_tv), (engagement.getDuration() / 60), engagement.getDuration() % 60));
        // isApproved is a tri-state Boolean: null is pending, true is approved and false is
        // rejected. The last branch is always true when it is reached.
        if (engagement.getIsApproved() == null) {
            statusText.setText(UiHelper.createStatusSpan(context, ApprovalStatus.PENDING.getDisplayName()), TextView.BufferType.SPANNABLE);
        } else if (engagement.getIsApproved()) {
            statusText.setText(UiHelper.createStatusSpan(context, ApprovalStatus.APPROVED.getDisplayName()), TextView.BufferType.SPANNABLE);
        } else if (!engagement.getIsApproved()) {
            statusText.setText(UiHelper.createStatusSpan(context, ApprovalStatus.REJECTED.getDisplayName()), TextView.BufferType.SPANNABLE);
        }
    }

    private void renderImages() {
        // All three views are reset before images are added again, so repeated updateUI calls do
        // not duplicate images.
        previousImageCard.setVisibility(View.INVISIBLE);
        imageHolderContainer.removeAllViews();
        imageListContainer.removeAllViews();
        VisitDTO visit = engagement != null ? engagement.getVisitInfo() : null;

        // When the visit is null, or its image list is empty, the holder keeps whatever visibility
        // it had before.
        if (visit != null)
            if (visit.getImageList() != null) {
                List<VisitImageDTO> imageList = visit.getImageList();
                for (VisitImageDTO imageDTO : imageList) {
                    ImageView image = new ImageView(context);
                    image.setPadding(5, 5, 5, 5);
                    image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    // Picasso loads the image asynchronously. It shows the visit icon while
                    // loading and the sync-problem drawable if loading fails.
                    Picasso.get().load(imageDTO.getImage()).placeholder(getResources().getDrawable(R.drawable.ic_visit)).error(getResources().getDrawable(R.drawable.baseline_sync_problem_black_48)).into(image);
                    imageListContainer.addView(image);
                    imageHolderContainer.setVisibility(View.VISIBLE);
                }
            } else {
                imageHolderContainer.setVisibility(View.GONE);
            }

    }

    private void updateSubmittedState() {
        if (engagement != null) {
            String currentXid = engagement.getXid();
            // Starts true, so a record with a null xid, or with no matching stored row, is shown
            // as already sent.
            boolean alreadySubmitted = true;
            // Reads the stored records for the current mode only, so a matching xid stored under
            // another purpose is not found.
            List<EngagementDTO> engagements = loadOfflineEngagements();
            if (currentXid != null) {
                for (EngagementDTO row : engagements) {
                    if (ValueUtils.isEqual(row.getXid(), currentXid)) {
                        alreadySubmitted = false;
                        break;
                    }
                }
            }
            // alreadySubmitted is false when an offline record with the same xid is still stored. In
            // that case the submit button is offered. Otherwise the record counts as already sent.
            if (!alreadySubmitted) {
                submitButton.setVisibility(View.VISIBLE);
                alreadySubmittedCard.setVisibility(View.GONE);
            } else {
                submitButton.setVisibility(View.GONE);
                alreadySubmittedCard.setVisibility(View.VISIBLE);
            }
        }

    }

    private void addTextField(String title, String value) {
        // Create binding
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // Inflated with attachToRoot false and then added explicitly, so the row is appended after
        // the rows already added.
        TextLayoutBinding dynamicBinding = DataBindingUtil.inflate(layoutInflater, R.layout.text_layout, fieldContainer, false);
        dynamicBinding.setTitle(title);
        dynamicBinding.setSubtitle(value);
        fieldContainer.addView(dynamicBinding.getRoot());

    }

    private void addFileField(String title, String value, String fieldDescription) {
        // Create binding
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        FileDisplayLayoutBinding dynamicBinding = DataBindingUtil.inflate(layoutInflater, R.layout.file_display_layout, fieldContainer, false);
        dynamicBinding.setTitle(title);
        dynamicBinding.setSubtitle(value);
        dynamicBinding.setDescription(fieldDescription);
        // The listener captures the raw field value, which may be empty or null. FileViewer
        // receives it unchanged.
        dynamicBinding.fileButton.setOnClickListener((v -> this.onFileClick(value, v)));
        fieldContainer.addView(dynamicBinding.getRoot());

    }

    private void addImageField(String title, String value) {
        // Create binding
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        ImageLayoutBinding dynamicBinding = DataBindingUtil.inflate(layoutInflater, R.layout.image_layout, fieldContainer, false);
        dynamicBinding.setTitle(title);
        // The subtitle shows the raw value before any scheme prefix is added.
        dynamicBinding.setSubtitle(value);
        if (fromOffline && ValueUtils.isNotEmpty(value)) {
            // Offline values are treated as local paths and given a file scheme for Picasso. For
            // example, "/data/a.jpg" becomes "file:/data/a.jpg".
            value = "file:" + value;
        }
        if (ValueUtils.isNotEmpty(value)) {
            Picasso.get().load(ValueUtils.normalize(value)).error(R.drawable.baseline_sync_problem_24).into(dynamicBinding.image);
            // Copied into an effectively final variable because value is reassigned above and the
            // lambda needs a fixed value.
            String finalValue = value;
            dynamicBinding.image.setOnClickListener((v -> this.onImageClick(finalValue, v)));
        }
        fieldContainer.addView(dynamicBinding.getRoot());
    }

    private void addBooleanField(String title, String value) {
        // Create binding
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        CardSummaryBinding dynamicBinding = DataBindingUtil.inflate(layoutInflater, R.layout.boolean_layout, fieldContainer, false);
        dynamicBinding.setTitle(title);
        // Any value not equal to "true" under ValueUtils.isEqual, including null, is shown as No.
        dynamicBinding.setSubtitle(ValueUtils.isEqual(value, "true") ? "Yes" : "No");
        fieldContainer.addView(dynamicBinding.getRoot());

    }

    private void renderFields() {
        if (engagement == null || engagement.getVisitInfo() == null) {
            return;
        }
        VisitDTO visit = engagement.getVisitInfo();
        // Old rows are cleared only after the null checks, so an engagement without visit info
        // leaves the previous rows in place.
        fieldContainer.removeAllViews();
        if (visit == null) {
            return;
        }
        List<VisitFieldDTO> fieldList = visit.getFieldList();
        if (ValueUtils.isNotEmpty(fieldList)) {
            for (VisitFieldDTO field : fieldList) {
                if (field != null && field.getField() != null) {
                    String dataType = field.getField().getDataType();
                    String title = field.getField().getName();
                    String value = field.getValue();
                    String fieldDescription = field.getFieldDescription();
                    // Image and camera fields share one layout. Any type not matched here,
                    // including a null type, is shown as plain text.
                    if (ValueUtils.isEqual(dataType, VisitFieldType.IMAGE.getName()) || ValueUtils.isEqual(dataType, VisitFieldType.CAMERA.getName())) {
                        addImageField(title, value);
                    } else if (ValueUtils.isEqual(dataType, VisitFieldType.FILE.getName())) {
                        addFileField(title, value, fieldDescription);
                    } else if (ValueUtils.isEqual(dataType, VisitFieldType.BOOLEAN.getName())) {
                        addBooleanField(title, value);
                    } else {
                        addTextField(title, value);
                    }

                }
            }
        }
    }

    //========================Listeners=================================================

    private void onMapClick(View v) {
        openMap();
    }

    private void approveEngagement() {
        sendApproval(true);
    }

    private void onApproveClick(View v) {
        approveEngagement();
    }

    private void rejectEngagement() {
        sendApproval(false);
    }

    private void onRejectClick(View v) {
        rejectEngagement();
    }

    private void submit() {
        // A fresh map on each submit, so entries from an earlier attempt do not carry over.
        fieldValues = new HashMap<>();
        populateFieldValues();
        validateFieldValues();
    }

    private void onSubmitClick(View v) {
        submit();
    }

    private void onFileClick(String url, View v) {
        FileViewer.open(this, url);
    }

    private void onImageClick(String url, View v) {
        ImageViewer.open(this, url);
    }

    //========================Helpers=================================================

    private void openMap() {
        Intent intent = new Intent(this, EngagementMapActivity.class);
        // Passes the whole engagement as the "ENGAGEMENT" extra for the map screen.
        intent.putExtra("ENGAGEMENT", engagement);
        startActivity(intent);
    }


    /**
     * Reached only from the approve and reject buttons, which updateVisibility shows only for a
     * non-null engagement. This method relies on that, because it reads the engagement id
     * directly.
     */
    private void sendApproval(boolean isApproved) {
        // For project engagements only the project approval is sent.
        if (isForProject) {
            new ProjectEngagementApprover(this, this).approve(engagement.getId(), isApproved);
        } else if (isPrimary) {
            new EngagementApprovePresenter(this, this).approveOrDisapprove(engagement.getId(), isApproved);
        } else {
            new EngagementApprover(this, this).approve(engagement.getId(), isApproved);
        }

    }

    private void populateFieldValues() {
        if (engagement == null || engagement.getVisitInfo() == null || engagement.getVisitInfo().getFieldList() == null) {
            return;
        }
        List<VisitFieldDTO> fieldList = engagement.getVisitInfo().getFieldList();
        if (ValueUtils.isNotEmpty(fieldList)) {
            for (VisitFieldDTO field : fieldList) {
                if (field != null) {
                    // Maps each non-null field to its current value. Null fields are skipped.
                    fieldValues.put(field, field.getValue());
                }
            }
        }

    }

    private void saveEngagement() {
        if (engagement != null) {
            // For a resubmitted offline record, the id is the local store key. It is moved to
            // pendingId and cleared, and onSaveSuccess later deletes that stored row.
            if (fromOffline && engagement.getId() != null) {
                pendingId = engagement.getId();
                engagement.setId(null);
                // ageBeforeRequest is treated as a millisecond timestamp and replaced with the
                // elapsed seconds. For example, a stored value of 1,000,000 with the clock at
                // 1,090,000 gives 90. Because the id is cleared just above, a second save does not
                // convert the value again.
                engagement.setAgeBeforeRequest((System.currentTimeMillis() - engagement.getAgeBeforeRequest()) / 1000L);
            }
            if (isForProject) {
                new ProjectEngagementAddPresenter(this, this).addEngagement(engagement);
            } else if (isPrimary) {
                new EngagementAddPresenter(this, this).addEngagement(engagement);
            } else {
                new EngagementSaver(this, this).save(engagement);
            }
        }

    }
    private void onSaveSuccess() {
        // pendingId is set only for offline resubmits, so an online save deletes nothing from the
        // store.
        if (pendingId != null) {
            new EngagementStore(this).delete(pendingId);
        }
        pendingId = null;

        showAlert(R.string.dialog_title_success, R.string.submit_successful);
    }

    private void validateFieldValues() {
        if (fieldValues != null) {
            // Every local file path must become an uploaded id before the engagement is saved. Other
            // values are skipped. The first value that fails opens the dialog and stops this pass.
            for (VisitFieldDTO field : fieldValues.keySet()) {
                if (field != null) {
                    String value = field.getValue();
                    // A value that is empty, or that does not name an existing file, needs no
                    // resolution.
                    if (ValueUtils.isEmpty(value) || !new File(value).isFile()) {
                        continue;
                    }
                    // A non-numeric value is first resolved through the dialog, which calls back here
                    try {
                        Long.parseLong(value);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // The dialog answers through handleNumericResult, which stores the id and
                        // runs this method again. For example, a path value turns into a numeric
                        // string that the next pass skips, and the loop ends when no field needs
                        // the dialog.
                        new ValueDialog(this, resultEvent -> handleNumericResult(field, resultEvent)).setCancelable(true).setCanceledOnTouchOutside(true).show(value);
                        return;
                    }
                }
            }
        }
        // Reached only when the scan finishes without opening a dialog.
        saveEngagement();
    }


    private List<EngagementDTO> loadOfflineEngagements() {
        EngagementStore store = new EngagementStore(this);
        List<EngagementRecord> items = new ArrayList<>();
        List<EngagementDTO> engagements = new ArrayList<>();

        // The store tag follows the same mode order as elsewhere: project first, then distributor,
        // then customer.
        VisitPurpose purpose = isForProject ? VisitPurpose.VISIT_FOR_PROJECT : isPrimary ? VisitPurpose.VISIT_FOR_DISTRIBUTOR : VisitPurpose.VISIT_FOR_CUSTOMER;
        String tag = purpose.getName();
        if (tag != null) {
            items = store.loadAll(tag);
        }
        // A null list from the store gives an empty result, which updateSubmittedState treats as
        // already submitted.
        if (items != null) {
            Gson gson = new Gson();
            for (EngagementRecord item : items) {
                // Each stored record holds the engagement as JSON. It is parsed back into a DTO,
                // and the list keeps the store's order.
                EngagementDTO engagementDTO = gson.fromJson(item.getJson(), new TypeToken<EngagementDTO>() {
                }.getType());
                engagements.add(engagementDTO);

            }
        }
        return engagements;
    }

    private void handleNumericResult(VisitFieldDTO visitFieldDTO, ResultEvent resultEvent) {
        try {
            // An empty result stops the chain in the catch below. Nothing is saved and the failure
            // is only printed.
            if (resultEvent.getResult() instanceof EmptyResult) {
                throw new Exception();
            }
            Long id = (Long) resultEvent.getResult();
            // The id is written to the DTO as well as the map, because validateFieldValues reads
            // field.getValue() and not the map, and the new value lets the next pass skip this
            // field.
            visitFieldDTO.setValue(id.toString());
            fieldValues.put(visitFieldDTO, id.toString());
            validateFieldValues();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
