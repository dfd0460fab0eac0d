/*
 * Base activity that gives subclasses a fixed screen-setup sequence, shared alert dialogs, a
 * reference-counted progress dialog, permission-driven view visibility and response validation.
 * initializeScreen calls the empty or chaining hooks in a set order, and subclasses override the
 * ones they need. The refresh dialogs finish with a RESULT_OK result whose COMMAND extra is
 * REFRESH. When the activity that receives that result also extends this class, its
 * onActivityResult sees the extra and calls onDataRefresh. checkResponse turns failed server
 * responses into exceptions for callers to catch.
 */
package com.dalveno.generic.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.dashboard.PermissionChecker;

import com.dalveno.distributor.R;
import com.dalveno.generic.response.BaseResponse;

import common.ValueUtils;

import exception.ApiException;
import exception.AuthenticationFailedException;
import exception.ResponseException;

import base.TokenRefresher;

import visit.Permission;

public class DalveNoBaseActivity extends AppCompatActivity {
    protected Context context;
    /**
     * Created when the count goes from 0 to 1 and kept so that the last matching hideProgress can
     * dismiss it.
     */
    private ProgressDialog progressDialog;
    // Number of pending showProgress calls; the dialog is shown once and dismissed when all are hidden
    private int progressCount;

    public DalveNoBaseActivity() {
        this.progressCount = 0;
    }

    /**
     * Positive-button handler for showMessageAndFinish; it closes the screen whatever button index
     * it receives.
     */
    private void onFinishClick(DialogInterface dialog, int which) {
        this.finish();
    }

    private void onDismissFinish(DialogInterface dialog, int which) {
        this.finish();
    }

    /**
     * The result must be set before finish() so it reaches the previous activity, which reloads
     * through onDataRefresh if it extends this class.
     */
    private void onRefreshConfirmClick(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        intent.putExtra("COMMAND", "REFRESH");
        this.setResult(Activity.RESULT_OK, intent);
        this.finish();
    }

    private void onRefreshDismissClick(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        intent.putExtra("COMMAND", "REFRESH");
        this.setResult(Activity.RESULT_OK, intent);
        this.finish();
    }

    /**
     * Passes cancelable false so back presses and outside touches cannot dismiss the alert; OK is
     * the way out, and it always finishes the activity.
     */
    protected void showMessageAndFinish(int titleResourceId, int messageResourceId) {
        this.showCancelableTextAlert(titleResourceId, getResources().getString(messageResourceId), false, (dialog, which) -> {
            this.onFinishClick(dialog, which);
        });
    }

    protected void showTextAndFinish(int titleResourceId, String messageText) {
        this.showCancelableTextAlert(titleResourceId, messageText, false, (dialog, which) -> this.onDismissFinish(dialog, which));
    }

    /**
     * The alert is not cancelable, so the screen always closes with the REFRESH result once OK is
     * pressed.
     */
    protected void showRefreshDialog(int titleResourceId, int messageResourceId) {
        this.showCancelableAlert(titleResourceId, messageResourceId, false, (dialog, which) -> {
            this.onRefreshConfirmClick(dialog, which);
        });
    }

    /**
     * The alert from showAlertTextWithListener is cancelable, so dismissing it with back skips the
     * listener and leaves the activity open with no result set.
     */
    protected void showRefreshTextDialog(int titleResourceId, String messageText) {
        this.showAlertTextWithListener(titleResourceId, messageText, (dialog, which) -> {
            this.onRefreshDismissClick(dialog, which);
        });
    }

    protected void showToastResource(int messageResourceId) {
        this.showToast(this.getResources().getString(messageResourceId));
    }

    protected void showToast(String messageText) {
        Toast.makeText(this, messageText, Toast.LENGTH_LONG).show();
    }

    /**
     * Example: two overlapping loads each call this. The first shows the dialog (count 1) and the
     * second only raises the count to 2. The dialog gets no title, is indeterminate and cannot be
     * cancelled by the user.
     */
    protected void showProgress() {
        if (this.progressCount == 0) {
            this.progressDialog = ProgressDialog.show(this, "", getResources().getString(R.string.progress_dialog_message), true, false);
        }

        ++this.progressCount;
    }

    /**
     * Each call must pair with an earlier showProgress. The count is not clamped at zero, so an
     * extra call leaves it negative, and showProgress then opens no dialog until the count returns
     * to zero.
     */
    protected void hideProgress() {
        --this.progressCount;
        if (this.progressCount == 0) {
            if (this.progressDialog != null && this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
        }

    }

    /**
     * Hook run after listeners are set and before loadScreenData.
     */
    protected void onSetupComplete() {
    }

    /**
     * The toolbar Up arrow behaves exactly like the back button and reports the event as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        this.onBackPressed();
        return true;
    }

    /**
     * Returns normally for a non-null response whose error is not invalid_token and whose status
     * code is 200. An invalid token first triggers TokenRefresher.refresh and then throws
     * AuthenticationFailedException with a localized message. Any other status, for example 500
     * with an empty status message, throws ApiException with the generic internal-server-error
     * string.
     */
    protected void checkResponse(BaseResponse baseResponse) throws AuthenticationFailedException, ApiException {
        if (baseResponse == null) {
            throw new ResponseException();
        } else if (ValueUtils.isEqual(baseResponse.getError(), "invalid_token")) {
            TokenRefresher.refresh(this);
            String message = getResources().getString(R.string.common_refresh_token_updated);
            throw new AuthenticationFailedException(message);
        } else {
            if (baseResponse.getStatusCode() != 200) {
                String message = baseResponse.getStatusMessage();
                if (ValueUtils.isEmpty(message)) {
                    message = getResources().getString(R.string.common_internal_server_error);
                }

                throw new ApiException(message);
            }
        }
    }

    /**
     * The order matters: views are bound and configured before defaults, data and listeners, and
     * onDataRefresh runs once after the initial load. The context field is still unassigned while
     * bindViews, setupViews and setupObservers run.
     */
    protected void initializeScreen() {
        this.prepareScreen();
        this.setupDefaults();
        this.setupData();
        this.setupListeners();
        this.onSetupComplete();
        this.loadScreenData();
        this.onDataRefresh();
    }

    protected void setupViews() {
    }

    protected void setupListeners() {
    }

    protected void setupData() {
    }

    protected void setupObservers() {
    }

    protected void onDataRefresh() {
    }

    protected void prepareScreen() {
        this.bindViews();
        this.setupViews();
        this.setupObservers();
        this.context = this;
    }

    protected void bindViews() {
    }

    protected void setupDefaults() {
    }

    /**
     * Delegates to loadInitialData by default, so a subclass may override either level.
     */
    protected void loadScreenData() {
        this.loadInitialData();
    }

    protected void loadInitialData() {
    }
    protected void setViewVisibility(View v, int visibility) {
        v.setVisibility(visibility);
    }

    /**
     * Shows the view when PermissionChecker grants the permission for this activity, and removes
     * it from the layout otherwise.
     */
    protected void setViewIfAuthorized(View v, Permission permission) {
        this.setViewVisible(v, PermissionChecker.hasPermission(this, permission));
    }

    protected void setViewIfAuthorizedAndFlag(View v, Permission permission, boolean flag) {
        this.setViewVisible(v, PermissionChecker.hasPermission(this, permission) && flag);
    }

    protected void setViewVisible(View v, boolean flag) {
        // A false flag removes the view from layout rather than just hiding it.
        this.setViewVisibility(v, flag ? View.VISIBLE : View.GONE);
    }

    /**
     * Either permission is enough to show the view.
     */
    protected void setViewIfAnyAuthorized(View v, Permission permission1, Permission permission2) {
        this.setViewVisible(v, PermissionChecker.hasPermission(this, permission1) || PermissionChecker.hasPermission(this, permission2));
    }

    /**
     * Reacts only to a RESULT_OK result whose extras hold the COMMAND value REFRESH, as set by
     * onRefreshConfirmClick or onRefreshDismissClick.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                String command = extras.getString("COMMAND");
                if (ValueUtils.isEqual(command, "REFRESH")) {
                    this.onDataRefresh();
                }
            }
        }

    }

    /**
     * Installs a base layout; a subclass that calls super and then setContentView replaces it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_biz_motion_base);
    }

    /**
     * The view is visible only when the flag is true and at least one of the two permissions is
     * granted.
     */
    protected void setViewIfAnyAuthorizedAndFlag(View v, Permission permission1, Permission permission2, boolean flag) {
        this.setViewVisible(v, (PermissionChecker.hasPermission(this, permission1) || PermissionChecker.hasPermission(this, permission2)) && flag);
    }

    /**
     * A null listener on the OK button just dismisses the dialog.
     */
    protected void showAlert(int titleResourceId, int messageResourceId) {
        (new AlertDialog.Builder(this, R.style.AlertDialog)).setTitle(titleResourceId).setMessage(messageResourceId).setCancelable(true).setPositiveButton(R.string.action_dialog_ok, null).create().show();
    }

    protected void showAlertWithListener(int titleResourceId, int messageResourceId, DialogInterface.OnClickListener listener) {
        (new AlertDialog.Builder(this, R.style.AlertDialog)).setTitle(titleResourceId).setMessage(messageResourceId).setCancelable(true).setPositiveButton(R.string.action_dialog_ok, listener).create().show();
    }

    /**
     * Both buttons dismiss the dialog after running their listener, if it is non-null; cancelling
     * through back or an outside touch calls neither listener.
     */
    protected void showConfirmDialog(int titleResourceId, int messageResourceId, DialogInterface.OnClickListener yesListener, DialogInterface.OnClickListener noListener) {
        (new AlertDialog.Builder(this, R.style.AlertDialog)).setTitle(titleResourceId).setMessage(messageResourceId).setCancelable(true).setPositiveButton(R.string.action_dialog_yes, yesListener).setNegativeButton(R.string.action_dialog_no, noListener).create().show();
    }

    protected void showCancelableAlert(int titleResourceId, int messageResourceId, boolean cancelable, DialogInterface.OnClickListener okListener) {
        (new AlertDialog.Builder(this, R.style.AlertDialog)).setTitle(titleResourceId).setMessage(messageResourceId).setCancelable(cancelable).setPositiveButton(R.string.action_dialog_ok, okListener).create().show();
    }

    protected void showAlertText(int titleResourceId, String messageText) {
        (new AlertDialog.Builder(this, R.style.AlertDialog)).setTitle(titleResourceId).setMessage(messageText).setCancelable(true).setPositiveButton(R.string.action_dialog_ok, null).create().show();
    }

    protected void showAlertTextWithListener(int titleResourceId, String messageText, DialogInterface.OnClickListener listener) {
        (new AlertDialog.Builder(this, R.style.AlertDialog)).setTitle(titleResourceId).setMessage(messageText).setCancelable(true).setPositiveButton(R.string.action_dialog_ok, listener).create().show();
    }

    protected void showConfirmTextDialog(int titleResourceId, String messageText, DialogInterface.OnClickListener yesListener, DialogInterface.OnClickListener noListener) {
        (new AlertDialog.Builder(this, R.style.AlertDialog)).setTitle(titleResourceId).setMessage(messageText).setCancelable(true).setPositiveButton(R.string.action_dialog_yes, yesListener).setNegativeButton(R.string.action_dialog_no, noListener).create().show();
    }

    protected void showCancelableTextAlert(int titleResourceId, String messageText, boolean cancelable, DialogInterface.OnClickListener okListener) {
        (new AlertDialog.Builder(this, R.style.AlertDialog)).setTitle(titleResourceId).setMessage(messageText).setCancelable(cancelable).setPositiveButton(R.string.action_dialog_ok, okListener).create().show();
    }

    /**
     * Unlike the other builders here, this one uses the default dialog theme and sets no title,
     * and the alert can only be closed with OK.
     */
    protected void showNonCancelableAlert(String text, DialogInterface.OnClickListener onClickListener) {
        (new AlertDialog.Builder(this)).setMessage(text).setCancelable(false).setPositiveButton(R.string.action_dialog_ok, onClickListener).create().show();
    }

    /**
     * Takes the title as a plain string rather than a resource id, for text built at runtime.
     */
    protected void showTitledAlert(String title, String description) {
        (new AlertDialog.Builder(this, R.style.AlertDialog)).setTitle(title).setMessage(description).setCancelable(true).setPositiveButton(R.string.action_dialog_ok, null).create().show();
    }
}
