/*
 * Checks the old, new and repeated passwords in that order and, only when all three pass, sends
 * the old and new password to ChangePasswordTask in a ChangePasswordDTO. The task's answer comes
 * back through onResult, which shows a failure alert or a success message that closes the screen.
 * setupListeners reads submitButton, so bindViews must have run before it.
 */
package com.dalveno.generic.ui.profile;

import android.widget.Button;
import android.widget.EditText;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.ChangePasswordDTO;

import app.user.ChangePasswordTask;
import base.BaseDetailActivity;
import base.EmptyResult;
import base.ResultEvent;
import base.ResultListener;
import common.ValueUtils;

/**
 * Changes the signed-in user's password (old, new, new again) through ChangePasswordTask.
 */
public class ChangePasswordActivity extends BaseDetailActivity implements ResultListener {
    private EditText oldPasswordInput;
    private EditText newPasswordInput;
    private EditText confirmPasswordInput;
    private Button submitButton;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_password_change);
        setTitle(R.string.change_password);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        oldPasswordInput = findViewById(R.id.et_old_password);
        newPasswordInput = findViewById(R.id.et_new_password);
        confirmPasswordInput = findViewById(R.id.et_confirm_password);
        submitButton = findViewById(R.id.btn_submit);
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        submitButton.setOnClickListener(v -> submit());
    }

    /**
     * Checks stop at the first failure, so only one field shows an error at a time; with the old
     * and new passwords both empty, only the old one is marked.
     */
    private void submit() {
        String oldPassword = oldPasswordInput.getText().toString();
        String newPassword = newPasswordInput.getText().toString();
        if (ValueUtils.isEmpty(oldPassword)) {
            oldPasswordInput.setError(getString(R.string.login_field_required));
        } else if (ValueUtils.isEmpty(newPassword)) {
            newPasswordInput.setError(getString(R.string.login_field_required));
        } else if (!newPassword.equals(confirmPasswordInput.getText().toString())) {
            confirmPasswordInput.setError(getString(R.string.password_mismatch));
        } else {
            ChangePasswordDTO dto = new ChangePasswordDTO();
            dto.setOldPassword(oldPassword);
            dto.setNewPassword(newPassword);
            // The activity is passed as both constructor arguments, and the outcome of the request
            // arrives in onResult.
            new ChangePasswordTask(this, this).changePassword(dto);
        }
    }

    @Override
    public void onResult(ResultEvent event) {
        // Results with any other tag are dropped here.
        if (!ValueUtils.isEqual(event.getTag(), ChangePasswordTask.requestId)) return;
        // An EmptyResult counts as failure and keeps the screen open for another try; any other
        // result counts as success.
        if (event.getResult() instanceof EmptyResult) {
            showAlert(R.string.dialog_title_error, R.string.password_change_failed);
        } else {
            showMessageAndFinish(R.string.dialog_title_success, R.string.password_changed);
        }
    }
}
