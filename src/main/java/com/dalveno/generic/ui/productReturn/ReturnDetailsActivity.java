/*
 * Shows one product return and lets the user approve, reject, refund or reorder it. The return is
 * either a whole customer or distributor return, or, in serial mode, a single returned product.
 * The side and the starting DTO come from the launching intent. onDataRefresh reloads the record
 * through Retrofit calls for whole returns, or through presenters that answer in onResult for
 * returned products. Each successful load replaces the held DTO and calls updateUI to fill the
 * views, while updateVisibility picks the action buttons from permissions, ownership and approval
 * state. Every completed approval or refund triggers another refresh.
 */
package com.dalveno.generic.ui.productReturn;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.CustomerReturnDTO;
import com.dalveno.generic.dto.DistributorReturnDTO;
import com.dalveno.generic.dto.OrderBaseDTO;
import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.generic.dto.PrimaryOrderDTO;
import com.dalveno.generic.dto.PrimaryOrderDetailDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.ReturnDTO;
import com.dalveno.generic.dto.ReturnReasonDTO;
import com.dalveno.generic.dto.ReturnedProductDTO;
import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.generic.dto.FenroBexDetailDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
import com.dalveno.generic.response.CustomerReturnDetailsResponse;
import com.dalveno.generic.response.CustomerReturnDetailsResponseData;
import com.dalveno.generic.response.DistributorReturnDetailsResponse;
import com.dalveno.generic.response.DistributorReturnDetailsResponseData;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.squareup.picasso.Picasso;

import api.CustomerReturnApi;
import api.DistributorReturnApi;
import api.DistributorReturnedProductApi;

import app.customerreturn.CustomerReturnApprovePresenter;
import app.dashboard.ApiClientProvider;
import app.dashboard.OwnershipChecker;
import app.dashboard.ImageViewer;
import app.dashboard.PermissionChecker;
import distributorreturn.DistributorReturnedProductPresenter;
import primaryorder.PrimaryOrderSubmitTask;
import app.fenrobex.ReturnReplaceSubmitTask;
import nordaria.NordaRiaApprovePresenter;
import nordaria.NordaRiaDetailsPresenter;

import common.UiHelper;
import common.ValueUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import exception.ResponseException;

import base.EmptyResult;
import base.ResultEvent;
import base.ResultListener;
import base.TokenRefresher;

import base.BaseDetailActivity;

import visit.OrderType;
import visit.Permission;
import visit.ReturnStatus;

import java.io.Serializable;
import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.Locale;

public class ReturnDetailsActivity extends BaseDetailActivity implements ResultListener {
    /**
     * True for the distributor side and false for the customer side. It picks which APIs,
     * presenters and permission constants every other method uses, and it stays false when the
     * intent has no extras.
     */
    private boolean isPrimary;
    // Serial-based mode: the screen shows a single returned product instead of a whole return
    private boolean isReturnedProductMode;
    /**
     * Whole-return record used outside serial mode. It starts as the intent's DTO and is replaced
     * by a CustomerReturnDTO or DistributorReturnDTO after each successful load.
     */
    private ReturnDTO returnDto;
    /**
     * Single returned product used in serial mode; it is replaced by each details event received
     * in onResult.
     */
    private ReturnedProductDTO returnedProductDto;
    /**
     * Refreshed by bindReturnInfo on every UI update and read by onApproveClick. Before the first
     * bind it is null, so approving at that point skips the stock dialog.
     */
    private ReturnReasonDTO returnReason;

    /**
     * View references filled by bindViews; the setters and listeners below expect them to be
     * non-null.
     */
    private TextView customerNameView;
    private TextView customerCodeView;
    private TextView customerAddressView;
    private TextView priceTitleView;
    private TextView quantityTitleView;
    private TextView productView;
    private TextView priceView;
    private TextView quantityView;
    private TextView statusView;
    private TextView approvedView;
    private TextView commentView;
    private TextView createdAtView;
    private CardView imageCardView;
    private ImageView returnImageView;
    private Button approveButton;
    private Button rejectButton;
    private Button refundButton;
    private Button replaceButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_return_details);
    }

    /**
     * The mode is chosen from the serial-view permission of the current side, and the
     * RETURN_DETAILS_KEY extra is cast to match it. If the caller sends the other DTO type, the
     * cast throws ClassCastException. Without extras, both DTOs stay null.
     */
    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isPrimary = bundle.getBoolean("IS_PRIMARY", false);
            isReturnedProductMode = PermissionChecker.hasPermission(this, isPrimary ? Permission.VIEW_DISTRIBUTOR_RETURN_BY_SERIAL : Permission.VIEW_CUSTOMER_RETURN_BY_SERIAL);
            Serializable returnDetails = bundle.getSerializable("RETURN_DETAILS_KEY");
            if (isReturnedProductMode) returnedProductDto = (ReturnedProductDTO) returnDetails;
            else returnDto = (ReturnDTO) returnDetails;
        }
    }

    /**
     * Wires each button through the View-taking adapters at the end of the class; the view fields
     * must already be bound.
     */
    @Override
    protected void setupListeners() {
        super.setupListeners();
        returnImageView.setOnClickListener(this::onImageClick);
        approveButton.setOnClickListener(this::onApproveButtonClick);
        rejectButton.setOnClickListener(this::onRejectButtonClick);
        refundButton.setOnClickListener(this::onRefundButtonClick);
        replaceButton.setOnClickListener(this::onReplaceButtonClick);
    }

    /**
     * Besides the normal refresh path, this also runs after a successful approval, rejection or
     * refund result, so the screen reloads the server's current state.
     */
    @Override
    protected void onDataRefresh() {
        super.onDataRefresh();
        loadReturnDetails();
    }

    @Override
    protected void readPermissions() {
        super.readPermissions();
        // This recomputes the same flag with the same permission pair as readIntentExtras, using
        // whatever isPrimary holds at that point.
        isReturnedProductMode = PermissionChecker.hasPermission(this, isPrimary ? Permission.VIEW_DISTRIBUTOR_RETURN_BY_SERIAL : Permission.VIEW_CUSTOMER_RETURN_BY_SERIAL);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        customerNameView = findViewById(R.id.tv_customer_name);
        customerCodeView = findViewById(R.id.tv_customer_code);
        customerAddressView = findViewById(R.id.tv_customer_address);
        priceTitleView = findViewById(R.id.tv_price_title);
        quantityTitleView = findViewById(R.id.tv_quantity_title);
        productView = findViewById(R.id.tv_product);
        priceView = findViewById(R.id.tv_price);
        quantityView = findViewById(R.id.tv_quantity);
        statusView = findViewById(R.id.tv_status);
        approvedView = findViewById(R.id.tv_approved);
        commentView = findViewById(R.id.tv_comment);
        createdAtView = findViewById(R.id.tv_created_at);
        imageCardView = findViewById(R.id.cv_image);
        returnImageView = findViewById(R.id.iv_return);
        approveButton = findViewById(R.id.btn_approve);
        rejectButton = findViewById(R.id.btn_reject);
        refundButton = findViewById(R.id.btn_refund);
        replaceButton = findViewById(R.id.btn_replace);
    }

    /**
     * Each bind step dereferences the DTO of the current mode without a null check, so this must
     * run only once that DTO is set.
     */
    @Override
    protected void updateUI() {
        super.updateUI();
        bindReturnInfo();
        bindProductInfo();
        bindImage();
    }

    /**
     * Customer name, code and address are only shown for customer-side returns. The three action
     * buttons depend on the state of the DTO for the current mode.
     */
    @Override
    protected void updateVisibility() {
        super.updateVisibility();
        setViewVisible(customerNameView, !isPrimary);
        setViewVisible(customerCodeView, !isPrimary);
        setViewVisible(customerAddressView, !isPrimary);
        // Ownership is checked against the creator of the DTO for the current mode, which is
        // dereferenced here, so that DTO must not be null.
        boolean isCreator = OwnershipChecker.isOwner(this, (isReturnedProductMode ? returnedProductDto : returnDto).getCreatedBy());
        // Either the whole-return or the by-serial approve permission of the current side is
        // enough.
        boolean canApprove = PermissionChecker.hasAnyPermission(this, isPrimary ? Permission.APPROVE_DISTRIBUTOR_RETURN : Permission.APPROVE_CUSTOMER_RETURN, isPrimary ? Permission.APPROVE_DISTRIBUTOR_RETURN_BY_SERIAL : Permission.APPROVE_CUSTOMER_RETURN_BY_SERIAL);
        boolean isPending = isReturnedProductMode ? (returnedProductDto != null && returnedProductDto.getIsApproved() == null) : (returnDto != null && returnDto.getIsApproved() == null);
        // Approve and reject appear together, only for a pending return that the user both may
        // approve and created.
        setViewVisible(approveButton, canApprove && isCreator && isPending);
        setViewVisible(rejectButton, canApprove && isCreator && isPending);
        boolean canRefund = PermissionChecker.hasAnyPermission(this, isPrimary ? Permission.REFUND_DISTRIBUTOR_RETURN : Permission.REFUND_CUSTOMER_RETURN, isPrimary ? Permission.REFUND_DISTRIBUTOR_RETURN_BY_SERIAL : Permission.REFUND_CUSTOMER_RETURN_BY_SERIAL);
        // Counts as returned only when isApproved is TRUE and the status equals the RETURNED enum
        // name. A rejected or pending item never shows the refund button.
        boolean isReturned = isReturnedProductMode ? (returnedProductDto != null && returnedProductDto.getIsApproved() != null && returnedProductDto.getIsApproved() && ValueUtils.isEqual(returnedProductDto.getStatus(), ReturnStatus.RETURNED.name())) : (returnDto != null && returnDto.getIsApproved() != null && returnDto.getIsApproved() && ValueUtils.isEqual(returnDto.getStatus(), ReturnStatus.RETURNED.name()));
        setViewVisible(refundButton, canRefund && isReturned);
        // The flag reads returnDto only, so in serial mode, where returnDto stays null, it is
        // false whatever the permission.
        setViewIfAuthorizedAndFlag(replaceButton, isPrimary ? Permission.RE_ORDER_DISTRIBUTOR_RETURN : Permission.RE_ORDER_CUSTOMER_RETURN, returnDto != null && returnDto.getIsApproved()!= null && returnDto.getIsApproved()
        && ValueUtils.isEqual(returnDto.getStatus(), ReturnStatus.RETURNED.name()));
    }

    /**
     * Handles presenter callbacks. Details events from either side replace returnedProductDto and
     * redraw the views. An EmptyResult is turned into an exception so that it is only logged and
     * the old data stays on screen.
     */
    @Override
    public void onResult(ResultEvent event) {
        if (event == null) return;
        if (ValueUtils.isEqual(event.getTag(), DistributorReturnedProductPresenter.EVENT) || ValueUtils.isEqual(event.getTag(), NordaRiaDetailsPresenter.EVENT)) {
            try {
                if (event.getResult() instanceof EmptyResult) throw new Exception();
                returnedProductDto = (ReturnedProductDTO) event.getResult();
                updateUI();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (ValueUtils.isEqual(event.getTag(), NordaRiaApprovePresenter.APPROVE_EVENT)) {
            try {
                if (event.getResult() instanceof EmptyResult) throw new Exception();
                Boolean isApproved = (Boolean) event.getResult();
                // For example, a TRUE result picks approve_successful, FALSE picks
                // reject_successful, and a null Boolean falls through to operation_successful.
                int resId = ValueUtils.isTrue(isApproved) ? R.string.approve_successful : ValueUtils.isFalse(isApproved) ? R.string.reject_successful : R.string.operation_successful;
                showAlert(R.string.dialog_title_success, resId);
                // Reloads so the buttons and approval text reflect the decision just made.
                onDataRefresh();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * The refund screen is started with request code 101. A RESULT_OK on 101 or 102 reloads the
     * return, and any other code or a cancelled result leaves the screen unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        boolean successful = false;
        if (requestCode == 101) {
            successful = resultCode == RESULT_OK;
        } else if (requestCode == 102) {
            successful = resultCode == RESULT_OK;
        }
        if (successful) {
            onDataRefresh();
        }
    }

    private void onReplaceClick() {
        createReplacementOrder();
    }

    /**
     * Distributor returns are rejected through the approve endpoint with false. Customer returns
     * go through the presenter with no stock choice.
     */
    private void onRejectClick() {
        if (isPrimary) submitApproval(false);
        else {
            setReturnApproval(false, null);
        }
    }

    /**
     * On the customer side, the stock dialog appears only when the loaded reason's askForStock is
     * TRUE. Otherwise the approval is sent with a null stock choice.
     */
    private void onApproveClick() {
        if (isPrimary) submitApproval(true);
        else {
            if (returnReason != null && returnReason.getAskForStock() != null && returnReason.getAskForStock()) {
                showStockChoiceDialog();
            } else {
                setReturnApproval(true, null);
            }
        }
    }

    /**
     * Picks one of four loaders from side and mode. Whole returns are fetched by Retrofit here,
     * while returned products come back later through onResult.
     */
    private void loadReturnDetails() {
        if (isPrimary) {
            if (isReturnedProductMode) loadDistributorReturnedProduct();
            else loadDistributorReturn();
        } else {
            if (isReturnedProductMode) loadReturnedProduct();
            else loadCustomerReturn();
        }
    }

    /**
     * Does nothing unless the held return has an id. The progress indicator is hidden in both
     * callbacks before anything else runs.
     */
    private void loadCustomerReturn() {
        if (returnDto != null && returnDto.getId() != null) {
            CustomerReturnApi api = ApiClientProvider.get(this).create(CustomerReturnApi.class);
            Call<CustomerReturnDetailsResponse> call = api.getCustomerReturnDetails(returnDto.getId());
            showProgress();
            call.enqueue(new Callback<CustomerReturnDetailsResponse>() {
                @Override
                public void onResponse(Call<CustomerReturnDetailsResponse> call, Response<CustomerReturnDetailsResponse> response) {
                    hideProgress();
                    try {
                        // On 401 the token refresh is started and the user is told to retry; no
                        // data is reloaded in this branch.
                        if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                            TokenRefresher.refresh(context);
                            showAlert(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                        } else if (response.isSuccessful() || response.body() != null) {
                            CustomerReturnDetailsResponse body = response.body();
                            handleCustomerReturnResponse(body);
                        } else {
                            // The error body is read as the same response type with Jackson, so
                            // server error payloads go through the same handler. If it is not that
                            // JSON, readValue throws and the message is shown in an error dialog.
                            String json = response.errorBody().string();
                            ObjectMapper mapper = new ObjectMapper();
                            CustomerReturnDetailsResponse responseError = mapper.readValue(json, CustomerReturnDetailsResponse.class);
                            handleCustomerReturnResponse(responseError);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        showAlertText(R.string.dialog_title_error, ex.getMessage());
                    }
                }

                // Transport failures, such as no connection, only show the throwable's message;
                // the old data stays on screen.
                @Override
                public void onFailure(Call<CustomerReturnDetailsResponse> call, Throwable t) {
                    hideProgress();
                    String message = t.getMessage();
                    showAlertText(R.string.dialog_title_error, message);
                }
            });
        }
    }

    /**
     * Same flow as loadCustomerReturn, but it uses the distributor endpoint and hands the result
     * to handleDistributorReturnResponse.
     */
    private void loadDistributorReturn() {
        if (returnDto != null && returnDto.getId() != null) {
            DistributorReturnApi api = ApiClientProvider.get(this).create(DistributorReturnApi.class);
            Call<DistributorReturnDetailsResponse> call = api.findById(returnDto.getId());
            showProgress();
            call.enqueue(new Callback<DistributorReturnDetailsResponse>() {
                @Override
                public void onResponse(Call<DistributorReturnDetailsResponse> call, Response<DistributorReturnDetailsResponse> response) {
                    hideProgress();
                    try {
                        if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                            TokenRefresher.refresh(context);
                            showAlert(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                        } else if (response.isSuccessful() || response.body() != null) {
                            DistributorReturnDetailsResponse body = response.body();
                            handleDistributorReturnResponse(body);
                        } else {
                            // As with the customer loader, a JSON error body that matches the
                            // response type goes through the same handler.
                            String json = response.errorBody().string();
                            ObjectMapper mapper = new ObjectMapper();
                            DistributorReturnDetailsResponse responseError = mapper.readValue(json, DistributorReturnDetailsResponse.class);
                            handleDistributorReturnResponse(responseError);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        showAlertText(R.string.dialog_title_error, ex.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<DistributorReturnDetailsResponse> call, Throwable t) {
                    hideProgress();
                    String message = t.getMessage();
                    showAlertText(R.string.dialog_title_error, message);
                }
            });
        }
    }

    /**
     * Results arrive in onResult under the NordaRiaDetailsPresenter event. Nothing is
     * requested when there is no DTO.
     */
    private void loadReturnedProduct() {
        NordaRiaDetailsPresenter presenter = new NordaRiaDetailsPresenter(this, this);
        if (returnedProductDto != null) presenter.findById(returnedProductDto.getId());
    }

    /**
     * The result arrives in onResult under DistributorReturnedProductPresenter.EVENT; nothing is
     * requested when there is no DTO.
     */
    private void loadDistributorReturnedProduct() {
        DistributorReturnedProductPresenter presenter = new DistributorReturnedProductPresenter(this, this);
        if (returnedProductDto != null) presenter.findById(returnedProductDto.getId());
    }

    /**
     * checkResponse runs first, then the data and the distributor return must be present. A
     * missing part raises a ResponseException named after it, and its message is shown in an error
     * dialog. Only a full response replaces returnDto and redraws the views.
     */
    private void handleDistributorReturnResponse(DistributorReturnDetailsResponse response) {
        try {
            checkResponse(response);
            DistributorReturnDetailsResponseData data = response.getData();
            if (data == null) throw new ResponseException("Data");
            DistributorReturnDTO dto = data.getDistributorReturn();
            if (dto == null) throw new ResponseException("Distributor Return");
            returnDto = dto;
            updateUI();
        } catch (Exception ex) {
            String message = ex.getMessage();
            showAlertText(R.string.dialog_title_error, message);
        }
    }

    /**
     * Customer-side counterpart of the distributor handler: it checks the same way and stores the
     * CustomerReturnDTO on success.
     */
    private void handleCustomerReturnResponse(CustomerReturnDetailsResponse response) {
        try {
            checkResponse(response);
            CustomerReturnDetailsResponseData data = response.getData();
            if (data == null) throw new ResponseException("Data");
            CustomerReturnDTO dto = data.getCustomerReturn();
            if (dto == null) throw new ResponseException("Customer Return");
            returnDto = dto;
            updateUI();
        } catch (Exception ex) {
            String message = ex.getMessage();
            showAlertText(R.string.dialog_title_error, message);
        }
    }

    /**
     * Fills the customer, status, approval, creation time and note views from the DTO of the
     * current mode. The customer block runs only for the customer side, and when no customer is
     * found those views keep their earlier text.
     */
    private void bindReturnInfo() {
        if (!isPrimary) {
            String customerName;
            String customerCode;
            String customerAddress;
            CustomerDTO customerDTO = null;
            // Outside serial mode, only a CustomerReturnDTO carries a customer; any other
            // ReturnDTO leaves customerDTO null.
            if (isReturnedProductMode) customerDTO = returnedProductDto.getCustomer();
            else if (returnDto instanceof CustomerReturnDTO)
                customerDTO = ((CustomerReturnDTO) returnDto).getCustomer();
            if (customerDTO != null) {
                customerName = customerDTO.getCustomerName();
                customerCode = customerDTO.getCustomerCode();
                customerAddress = customerDTO.getAddress();
                customerNameView.setText(String.format("%s", customerName));
                customerCodeView.setText(String.format(getResources().getString(R.string.customer_code_tv), customerCode));
                customerAddressView.setText(String.format(getResources().getString(R.string.customer_address_tv), customerAddress));
            }
        }
        // The reason is cached here so a later approve tap can check askForStock without
        // reloading.
        returnReason = isReturnedProductMode ? returnedProductDto.getReason() : returnDto.getReason();
        String status = isReturnedProductMode ? returnedProductDto.getStatus() : returnDto.getStatus();
        statusView.setText(String.format("%s", status));
        Boolean isApproved = isReturnedProductMode ? returnedProductDto.getIsApproved() : returnDto.getIsApproved();
        String approve;
        // A null isApproved means pending, TRUE means approved and FALSE means rejected.
        if (isApproved == null) {
            approve = String.format("%s", getResources().getString(R.string.payment_status_pending));
        } else if (isApproved) {
            approve = String.format("%s", getResources().getString(R.string.payment_status_approved));
        } else {
            approve = String.format("%s", getResources().getString(R.string.payment_status_rejected));
        }
        approvedView.setText(approve);
        // Creation time and note come only from returnedProductDto. In whole-return mode that
        // field stays null, so these two views keep whatever text they had.
        if (returnedProductDto != null) {
            String createdText = UiHelper.formatResourceString(this, R.string.return_created_at, returnedProductDto.getCreatedAt());
            createdAtView.setText(createdText);
            String comment = UiHelper.stringOrDummy(this, returnedProductDto.getNote());
            commentView.setText(comment);
        }
    }

    /**
     * In serial mode the price column is hidden and the quantity column is relabelled to show
     * serial numbers instead.
     */
    private void bindProductInfo() {
        if (isReturnedProductMode) {
            priceTitleView.setVisibility(View.GONE);
            quantityTitleView.setText(R.string.serial);
            priceView.setVisibility(View.GONE);
        }
        ProductDTO product = isReturnedProductMode ? returnedProductDto.getProduct() : returnDto.getProduct();
        if (product != null) {
            String productName = product.getName();
            productView.setText(String.format("%s", productName));
            if (!isReturnedProductMode) {
                // Distributor returns show the trade price and customer returns the retailer
                // price, with two decimals in the US locale. For example, 12.5 is shown as 12.50.
                Double price = isPrimary ? product.getTradePrice() : product.getRetailerPrice();
                priceView.setText(String.format(Locale.US, "%.2f", price));
            }
        }
        if (isReturnedProductMode) {
            String serial = returnedProductDto.getSerialOne();
            // A second serial is added on its own line only when it is non-empty. For example, A1
            // and B2 are shown as "A1," then "B2" on the next line.
            if (ValueUtils.isNotEmpty(returnedProductDto.getSerialTwo())) {
                serial = serial + ",\n" + returnedProductDto.getSerialTwo();
            }
            quantityView.setText(serial);
        } else {
            // The quantity is shown with no decimals, so 5.0 appears as 5.
            quantityView.setText(String.format(Locale.US, "%.0f", returnDto.getQuantity()));
        }
    }

    /**
     * The image card is visible only when the current DTO has a non-empty image URL. Picasso loads
     * it asynchronously, showing the return icon meanwhile and a sync-problem icon if loading
     * fails.
     */
    private void bindImage() {
        String image = isReturnedProductMode ? returnedProductDto.getImage() : returnDto.getImage();
        if (ValueUtils.isNotEmpty(image)) {
            imageCardView.setVisibility(View.VISIBLE);
            Picasso.get().load(image).placeholder(getResources().getDrawable(R.drawable.ic_return)).error(getResources().getDrawable(R.drawable.baseline_sync_problem_black_48)).into(returnImageView);
        } else {
            imageCardView.setVisibility(View.GONE);
        }
    }

    /**
     * Maps the checked radio button to the stock flag: main stock gives true and return stock
     * gives false. If neither is checked, a toast is shown and the dialog stays open; only a valid
     * choice sends the approval and closes it.
     */
    private void onStockChoiceConfirmed(RadioButton radioButtonReturnMainStock, RadioButton radioButtonReturnReturnStock, AlertDialog alertDialog, View vi) {
        Boolean toMainStock = null;
        if (radioButtonReturnMainStock.isChecked()) {
            toMainStock = true;
        } else if (radioButtonReturnReturnStock.isChecked()) {
            toMainStock = false;
        }
        if (toMainStock == null) {
            showToastResource(R.string.return_validation_stock_to);
        } else {
            setReturnApproval(true, toMainStock);
            alertDialog.dismiss();
        }
    }

    /**
     * Builds a two-option radio dialog in code; the RadioGroup keeps the two choices exclusive.
     * The negative button has no listener, so it just dismisses the dialog without approving.
     */
    private void showStockChoiceDialog() {
        int dialogTheme = R.style.AlertDialog;
        AlertDialog.Builder builder = new AlertDialog.Builder(this, dialogTheme);
        builder.setTitle(R.string.return_to);
        final LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(20, 0, 20, 0);
        RadioGroup radioGroup = new RadioGroup(this);
        final RadioButton radioButtonReturnMainStock = new RadioButton(this);
        final RadioButton radioButtonReturnReturnStock = new RadioButton(this);
        radioButtonReturnMainStock.setText(R.string.return_main_stock);
        radioButtonReturnReturnStock.setText(R.string.return_return_stock);
        radioGroup.addView(radioButtonReturnMainStock);
        radioGroup.addView(radioButtonReturnReturnStock);
        layout.addView(radioGroup);
        builder.setView(layout);
        builder.setPositiveButton(R.string.action_dialog_ok, null);
        builder.setNegativeButton(R.string.action_dialog_cancel, null);
        // The positive button can only be fetched after show(), because the dialog's buttons do
        // not exist before it is created.
        final AlertDialog alertDialog = builder.show();
        // Positive button handled manually so the dialog stays open until a stock is chosen
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(vi -> onStockChoiceConfirmed(radioButtonReturnMainStock, radioButtonReturnReturnStock, alertDialog, vi));
    }

    /**
     * Passes the same extra keys this screen reads, with the DTO of the current mode. The request
     * code 101 makes onActivityResult reload after a successful refund.
     */
    private void openRefund() {
        Intent intent = new Intent(this, ReturnRefundActivity.class);
        intent.putExtra("IS_PRIMARY", isPrimary);
        intent.putExtra("RETURN_DETAILS_KEY", isReturnedProductMode ? returnedProductDto : returnDto);
        startActivityForResult(intent, 101);
    }

    /**
     * Builds a one-line RETURN_ORDER from returnDto with the same distributor, product and
     * quantity. The distributor side gets a primary order whose detail links to the
     * DistributorReturnDTO. The customer side gets an order that also carries the customer, with a
     * detail that links to the CustomerReturnDTO. The order is then handed to the matching submit
     * task.
     */
    private void createReplacementOrder() {
        OrderBaseDTO order;
        if (isPrimary) order = new PrimaryOrderDTO();
        else order = new FenroBexDTO();
        order.setDistributor(returnDto.getDistributor());
        if (!isPrimary && order instanceof FenroBexDTO && returnDto instanceof CustomerReturnDTO)
            ((FenroBexDTO) order).setCustomer(((CustomerReturnDTO) returnDto).getCustomer());
        OrderDetailsBaseDTO orderDetails;
        if (isPrimary) orderDetails = new PrimaryOrderDetailDTO();
        else orderDetails = new FenroBexDetailDTO();
        orderDetails.setProduct(returnDto.getProduct());
        orderDetails.setQuantity(returnDto.getQuantity());
        // The instanceof checks guard the casts. With isPrimary fixed, the order and detail built
        // above always have the matching type, so only the return's own type can skip the link.
        if (isPrimary) {
            if (orderDetails instanceof PrimaryOrderDetailDTO) {
                if (returnDto instanceof DistributorReturnDTO)
                    ((PrimaryOrderDetailDTO) orderDetails).setDistributorReturn((DistributorReturnDTO) returnDto);
                if (order instanceof PrimaryOrderDTO)
                    ((PrimaryOrderDTO) order).setPrimaryOrderDetailList(Collections.singletonList(((PrimaryOrderDetailDTO) orderDetails)));
            }
        } else {
            if (orderDetails instanceof FenroBexDetailDTO) {
                if (returnDto instanceof CustomerReturnDTO)
                    ((FenroBexDetailDTO) orderDetails).setCustomerReturn((CustomerReturnDTO) returnDto);
                if (order instanceof FenroBexDTO)
                    ((FenroBexDTO) order).setFenroBexDetailList(Collections.singletonList(((FenroBexDetailDTO) orderDetails)));
            }
        }
        // The order type is set after the detail list so the same value applies on both sides.
        order.setOrderType(OrderType.RETURN_ORDER.name());
        if (isPrimary) {
            if (order instanceof PrimaryOrderDTO) {
                PrimaryOrderSubmitTask submitTask = new PrimaryOrderSubmitTask(this, null);
                submitTask.submitOrder((PrimaryOrderDTO) order);
            }
        } else {
            if (order instanceof FenroBexDTO) {
                ReturnReplaceSubmitTask submitTask = new ReturnReplaceSubmitTask(this, null);
                submitTask.submitReturn((FenroBexDTO) order);
            }
        }
    }

    /**
     * Called only for the distributor side. It sends the id of the DTO for the current mode and
     * the decision, using the returned-product endpoint in serial mode and the return endpoint
     * otherwise.
     */
    private void submitApproval(boolean isApprove) {
        Retrofit client = ApiClientProvider.get(this);
        ApproveDisapproveDTO dto = new ApproveDisapproveDTO();
        if (isReturnedProductMode) {
            if (returnedProductDto != null) dto.setId(returnedProductDto.getId());
        } else {
            if (returnDto != null) dto.setId(returnDto.getId());
        }
        dto.setIsApproved(isApprove);
        Call<BaseApproveResponse> call = isReturnedProductMode ? client.create(DistributorReturnedProductApi.class).approve(dto) : client.create(DistributorReturnApi.class).approve(dto);
        showProgress();
        call.enqueue(new Callback<BaseApproveResponse>() {
            @Override
            public void onResponse(Call<BaseApproveResponse> call, Response<BaseApproveResponse> response) {
                hideProgress();
                try {
                    if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        TokenRefresher.refresh(context);
                        showAlert(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } else if (response.isSuccessful() || response.body() != null) {
                        BaseApproveResponse body = response.body();
                        handleApproveResponse(body, isApprove);
                    } else {
                        // Same pattern as the detail loaders: an unparseable error body shows an
                        // error dialog.
                        String json = response.errorBody().string();
                        ObjectMapper mapper = new ObjectMapper();
                        BaseApproveResponse responseError = mapper.readValue(json, BaseApproveResponse.class);
                        handleApproveResponse(responseError, isApprove);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    showAlertText(R.string.dialog_title_error, ex.getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseApproveResponse> call, Throwable t) {
                hideProgress();
                String message = t.getMessage();
                showAlertText(R.string.dialog_title_error, message);
            }
        });
    }

    /**
     * After checkResponse, the data part must be present. Its success flag picks the message:
     * approving with success gives "Return Approved Successfully", while a failed rejection gives
     * "Return Reject Failed". The screen reloads in both cases.
     */
    private void handleApproveResponse(BaseApproveResponse response, boolean isApprove) {
        try {
            checkResponse(response);
            BaseApproveResponseData data = response.getData();
            if (data == null) throw new ResponseException("Data");
            if (data.getSuccess()) {
                showAlertText(R.string.dialog_title_success, String.format("Return %s Successfully", isApprove ? "Approved" : "Rejected"));
            } else {
                showAlertText(R.string.dialog_title_error, String.format("Return %s Failed", isApprove ? "Approve" : "Reject"));
            }
            onDataRefresh();
        } catch (Exception ex) {
            String message = ex.getMessage();
            showAlertText(R.string.dialog_title_error, message);
        }
    }

    /**
     * Looks up the image URL null-safely for the current mode and opens the viewer only when one
     * is present.
     */
    private void openImage() {
        String image = isReturnedProductMode ? (returnedProductDto != null ? returnedProductDto.getImage() : null) : (returnDto != null ? returnDto.getImage() : null);
        if (image != null) {
            ImageViewer.open(this, image);
        }
    }

    /**
     * The held DTO is changed before the request is sent, so the screen's copy carries the new
     * approval values until the next load replaces it. In serial mode the result returns through
     * onResult as APPROVE_EVENT. Outside serial mode only a CustomerReturnDTO is handled, and its
     * addToMainStock may stay null when no dialog was shown.
     */
    private void setReturnApproval(Boolean isReturnApproved, Boolean returnToMainStock) {
        if (isReturnedProductMode) {
            if (returnedProductDto != null) {
                returnedProductDto.setIsApproved(isReturnApproved);
                // The chosen stock is used; without a choice the item goes to the main stock.
                returnedProductDto.setReturnToMainStock(returnToMainStock != null ? returnToMainStock : true);
                NordaRiaApprovePresenter presenter = new NordaRiaApprovePresenter(this, this);
                presenter.approve(returnedProductDto, isReturnApproved);
            }
        } else {
            if (returnDto instanceof CustomerReturnDTO) {
                CustomerReturnDTO customerReturnDTO = (CustomerReturnDTO) returnDto;
                customerReturnDTO.setIsApproved(isReturnApproved);
                customerReturnDTO.setAddToMainStock(returnToMainStock);
                CustomerReturnApprovePresenter presenter = new CustomerReturnApprovePresenter(this, null);
                presenter.approve(customerReturnDTO, isReturnApproved);
            }
        }
    }

    /**
     * Adapters that match the View-taking listener signature used in setupListeners; they ignore
     * the clicked view and delegate to the action methods.
     */
    private void onImageClick(View v) {
        openImage();
    }

    private void onApproveButtonClick(View v) {
        onApproveClick();
    }

    private void onRejectButtonClick(View v) {
        onRejectClick();
    }

    private void onRefundButtonClick(View v) {
        openRefund();
    }

    private void onReplaceButtonClick(View v) {
        onReplaceClick();
    }
}
