/*
 * Shows one payment record in one of three modes chosen by intent extras: dealer mode when
 * isForGalriMex is set, distributor mode when only isPrimary is set, and customer mode when
 * neither is set. It lets the user edit, forward, approve or reject that payment. readIntentExtras
 * stores the mode flags and a starting payment, and readSettings must run after it because it
 * reads those flags. onDataRefresh fetches the full record for the mode, and each result handler
 * replaces the shared payment field and calls updateUI, which binds the texts and the image.
 * updateVisibility picks which fields and buttons show from the mode, the permissions, ownership
 * and the payment's forwarded and approved flags. Status changes go through submitPaymentStatus,
 * either over Retrofit or through DrabeNorSaveTask, whose result comes back in onResult; a
 * successful change shows a message and fetches the record again.
 */
package com.dalveno.generic.ui.payment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.dalveno.distributor.R;

import drabenor.DrabeNorDetailsTask;
import drabenor.DrabeNorSaveTask;

import com.dalveno.generic.dto.BankAccountDTO;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.CustomerPaymentDTO;
import com.dalveno.generic.dto.DealerDTO;
import com.dalveno.generic.dto.DrabeNorDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.DistributorPaymentDTO;
import com.dalveno.generic.dto.PaymentDTO;
import com.dalveno.generic.dto.PaymentMethodDTO;
import com.dalveno.generic.dto.ProductLineDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.generic.response.CustomerPaymentDetailsResponse;
import com.dalveno.generic.response.CustomerPaymentDetailsResponseData;
import com.dalveno.generic.response.DrabeNorDetailsResponseData;
import com.dalveno.generic.response.DistributorPaymentDetailsResponse;
import com.dalveno.generic.response.DistributorPaymentDetailsResponseData;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.squareup.picasso.Picasso;


import app.dashboard.OwnershipChecker;
import app.dashboard.ViewPermissionChecker;
import app.dashboard.PermissionChecker;
import app.dashboard.ImageViewer;
import app.dashboard.ApiClientProvider;

import api.DistributorPaymentApi;
import api.CustomerPaymentApi;

import base.EmptyResult;
import base.ResultEvent;
import base.ResultListener;
import base.TokenRefresher;

import common.ValueUtils;
import common.UiHelper;
import common.AmountFormatter;

import exception.ResponseException;

import visit.Permission;
import visit.ViewPermission;

import base.BaseDetailActivity;

import model.DealerPaymentSaveResult;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/** Payment Details Activity */
public class PaymentDetailsActivity extends BaseDetailActivity implements ResultListener {

  private TextView customerNameText;
  private TextView customerCodeText;
  private TextView customerAddressText;
  private TextView dealerNameText;
  private TextView dealerCodeText;
  private TextView dealerAddressText;
  private TextView distributorNameText;
  private TextView distributorCodeText;
  private TextView distributorAddressText;
  private TextView createdByText;
  private TextView createdAtText;
  private TextView forwardedByText;
  private TextView forwardedAtText;
  private TextView approvedByText;
  private TextView approvedAtText;
  private TextView statusText;
  private TextView productLineText;
  private TextView paymentMethodText;
  private TextView bankAccountText;
  private TextView depositedBranchText;
  private TextView purposeText;
  private TextView receiptNumberText;
  private TextView totalText;
  private CardView paymentImageCard;
  private ImageView paymentImageView;
  private Button editButton;
  private Button forwardButton;
  private Button approveButton;
  private Button rejectButton;
  /**
   * True selects distributor mode, but only when isForGalriMex is false, because every mode check
   * tests isForGalriMex first.
   */
  private boolean isPrimary;
  /**
   * Read from the FOR_DEALER_ORDER extra. When true, dealer mode wins over isPrimary in fetching,
   * binding and button rules.
   */
  private boolean isForGalriMex;
  /**
   * Shared state for the whole screen. Its runtime subtype (DrabeNorDTO, DistributorPaymentDTO or
   * CustomerPaymentDTO) decides which instanceof branches and casts apply in binding and
   * visibility.
   */
  private PaymentDTO payment;
  /**
   * Set in readSettings and only used to show or hide the purpose line.
   */
  private boolean hasPaymentPurpose = false;
  /**
   * Can only become true in distributor mode, so the product line stays hidden in the other two
   * modes.
   */
  private boolean hasProductLine = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void setContentLayout() {
    setContentView(R.layout.activity_payment_details);
  }

  @Override
  protected void readIntentExtras() {
    super.readIntentExtras();
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      // A missing key defaults to false, so an intent with neither flag opens customer mode.
      isPrimary = extras.getBoolean("IS_PRIMARY", false);
      isForGalriMex = extras.getBoolean("FOR_DEALER_ORDER", false);
      // This payment is used for its id. onDataRefresh then replaces it with the full record fetched
      // for the current mode.
      payment = (PaymentDTO) extras.getSerializable("PAYMENT_DETAILS_KEY");
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  protected void setupListeners() {
    super.setupListeners();
    // Each listener only forwards to a private handler, so button behaviour lives in those
    // handlers.
    paymentImageView.setOnClickListener(v -> onImageClick(v));
    editButton.setOnClickListener(v -> onEditClick(v));
    forwardButton.setOnClickListener(v -> onForwardClick(v));
    approveButton.setOnClickListener(v -> onApproveClick(v));
    rejectButton.setOnClickListener(v -> onRejectClick(v));
  }

  @Override
  protected void readSettings() {
    super.readSettings();
    // The permission is picked by mode with dealer checked first; for example isForGalriMex=false
    // and isPrimary=true checks DISTRIBUTOR_PAYMENT_HAS_PAYMENT_PURPOSE.
    hasPaymentPurpose =
        ViewPermissionChecker.hasPermission(
            this,
            isForGalriMex
                ? ViewPermission.DEALER_PAYMENT_HAS_PAYMENT_PURPOSE
                : (isPrimary
                    ? ViewPermission.DISTRIBUTOR_PAYMENT_HAS_PAYMENT_PURPOSE
                    : ViewPermission.CUSTOMER_PAYMENT_HAS_PAYMENT_PURPOSE));
    // Customer and dealer modes skip this check and keep hasProductLine at its false default.
    if (isPrimary && !isForGalriMex) {
      hasProductLine =
          ViewPermissionChecker.hasPermission(
              this, ViewPermission.ASSIGN_PRODUCT_LINE_WITH_DISTRIBUTOR_PAYMENT);
    }
  }

  @Override
  protected void onDataRefresh() {
    super.onDataRefresh();
    // Dealer details load through a task whose result arrives in onResult, while the other two
    // modes call their Retrofit APIs directly.
    if (isForGalriMex) {
      fetchDrabeNorDetails();
    } else if (isPrimary) {
      fetchDistributorPaymentDetails();
    } else {
      fetchCustomerPaymentDetails();
    }
  }

  @Override
  protected void bindViews() {
    super.bindViews();
    customerNameText = findViewById(R.id.tv_customer_name);
    customerCodeText = findViewById(R.id.tv_customer_code);
    customerAddressText = findViewById(R.id.tv_customer_address);
    dealerNameText = findViewById(R.id.tv_dealer_name);
    dealerCodeText = findViewById(R.id.tv_dealer_code);
    dealerAddressText = findViewById(R.id.tv_dealer_address);
    distributorNameText = findViewById(R.id.tv_distributor_name);
    distributorCodeText = findViewById(R.id.tv_distributor_code);
    distributorAddressText = findViewById(R.id.tv_distributor_address);
    createdByText = findViewById(R.id.tv_created_by);
    createdAtText = findViewById(R.id.tv_created_at);
    forwardedByText = findViewById(R.id.tv_forwarded_by);
    forwardedAtText = findViewById(R.id.tv_forwarded_at);
    approvedByText = findViewById(R.id.tv_approved_by);
    approvedAtText = findViewById(R.id.tv_approved_at);
    statusText = findViewById(R.id.tv_status);
    productLineText = findViewById(R.id.tv_product_line);
    paymentMethodText = findViewById(R.id.tv_payment_method);
    bankAccountText = findViewById(R.id.tv_bank_account);
    depositedBranchText = findViewById(R.id.tv_deposited_branch);
    purposeText = findViewById(R.id.tv_purpose);
    receiptNumberText = findViewById(R.id.tv_receipt_number);
    totalText = findViewById(R.id.tv_total);
    paymentImageCard = findViewById(R.id.cv_payment_image);
    paymentImageView = findViewById(R.id.iv_payment);
    editButton = findViewById(R.id.btn_edit);
    forwardButton = findViewById(R.id.btn_forward);
    approveButton = findViewById(R.id.btn_approve);
    rejectButton = findViewById(R.id.btn_reject);
  }

  @Override
  protected void updateUI() {
    super.updateUI();
    // Both steps read the shared payment, so they run again each time a fetch handler replaces it.
    bindPaymentDetails();
    showPaymentImage();
  }

  private void showPaymentImage() {

    // The card is hidden when there is no payment or no image URL. Otherwise Picasso shows a
    // placeholder while loading and an error drawable if the load fails.
    if (payment != null && ValueUtils.isNotEmpty(payment.getImage())) {
      paymentImageCard.setVisibility(View.VISIBLE);
      Picasso.get()
          .load(payment.getImage())
          .placeholder(getResources().getDrawable(R.drawable.ic_payment))
          .error(getResources().getDrawable(R.drawable.baseline_sync_problem_black_48))
          .into(paymentImageView);
    } else {
      paymentImageCard.setVisibility(View.GONE);
    }
  }

  private void bindPaymentDetails() {
    // With no payment the views keep whatever they last showed.
    if (payment == null) {
      return;
    }
    // The distributor is taken only from the subtype that matches the mode. A mismatch gives null,
    // and the three distributor lines then fall back to the empty strings below.
    DistributorDTO distributor =
        isForGalriMex
            ? (payment instanceof DrabeNorDTO
                ? ((DrabeNorDTO) payment).getDistributor()
                : null)
            : (isPrimary
                ? (payment instanceof DistributorPaymentDTO
                    ? ((DistributorPaymentDTO) payment).getDistributor()
                    : null)
                : (payment instanceof CustomerPaymentDTO
                    ? ((CustomerPaymentDTO) payment).getDistributor()
                    : null));
    // Empty defaults mean a missing distributor still yields a bare label in dealer and customer
    // modes, for example the distributor label followed by ": ".
    String dName = "", dCode = "", dAddress = "";
    if (distributor != null) {
      dName = distributor.getName();
      // The code and address go through format strings, so dCode and dAddress already contain
      // their own resource text before any prefix is added.
      dCode =
          String.format(
              getResources().getString(R.string.distributor_code_tv), distributor.getCode());
      dAddress =
          String.format(
              getResources().getString(R.string.distributor_address_tv), distributor.getAddress());
    }
    // Dealer mode puts the distributor label and ": " in front of all three distributor lines,
    // because dealer lines are shown above them.
    if (isForGalriMex) {
      dName = getResources().getString(R.string.distributor) + ": " + dName;
      dCode = getResources().getString(R.string.distributor) + ": " + dCode;
      dAddress = getResources().getString(R.string.distributor) + ": " + dAddress;
      DealerDTO dealer =
          payment instanceof DrabeNorDTO ? ((DrabeNorDTO) payment).getDealer() : null;
      if (dealer != null) {
        // Dealer texts are set only when a dealer is present; otherwise the dealer views keep
        // their earlier text.
        dealerNameText.setText(String.format("%s", dealer.getName()));
        dealerCodeText.setText(
            String.format(getResources().getString(R.string.dealer_code_tv), dealer.getCode()));
        dealerAddressText.setText(
            String.format(
                getResources().getString(R.string.dealer_address_tv), dealer.getAddress()));
      }
    } else {
      if (!isPrimary) {
        // In customer mode only the name gets a colon separator; the code and address get the
        // label plus a single space.
        dName = getResources().getString(R.string.distributor) + ": " + dName;
        dCode = getResources().getString(R.string.distributor) + " " + dCode;
        dAddress = getResources().getString(R.string.distributor) + " " + dAddress;
        CustomerDTO customer =
            payment instanceof CustomerPaymentDTO ? ((CustomerPaymentDTO) payment).getCustomer() : null;
        if (customer != null) {
          // Customer texts are set only when the customer object exists.
          customerNameText.setText(String.format("%s", customer.getCustomerName()));
          customerCodeText.setText(
              String.format(
                  getResources().getString(R.string.customer_code_tv), customer.getCustomerCode()));
          customerAddressText.setText(
              String.format(
                  getResources().getString(R.string.customer_address_tv), customer.getAddress()));
        }
      }
    }

    // In distributor mode none of the prefixes apply, so these get the plain formatted values.
    distributorNameText.setText(dName);
    distributorCodeText.setText(dCode);
    distributorAddressText.setText(dAddress);
    // Created-by is written only when both the user and the user name are present.
    if (payment.getCreatedBy() != null && payment.getCreatedBy().getUserName() != null) {
      createdByText.setText(
          String.format(
              getResources().getString(R.string.payment_created_by),
              payment.getCreatedBy().getUserName()));
    }
    if (ValueUtils.isNotEmpty(payment.getCollectionTime())) {
      createdAtText.setText(
          String.format(
              getResources().getString(R.string.payment_collection_time_tv),
              payment.getCollectionTime()));
    }
    // Forwarded lines are hidden only in dealer mode. They are filled only in distributor mode
    // with a forwarder, so in customer mode they stay visible with their existing text.
    setViewVisible(forwardedAtText, (!isForGalriMex));
    setViewVisible(forwardedByText, (!isForGalriMex));
    if (isPrimary && payment.getForwardedBy() != null) {
      forwardedByText.setText(
          UiHelper.formatResourceString(
              this, R.string.common_forwarded_by, payment.getForwardedBy().getUserName()));
      forwardedAtText.setText(
          UiHelper.formatResourceString(
              this, R.string.common_forwarded_at, payment.getForwardedAt()));
    }
    // Approver lines are filled in every mode whenever an approver is present.
    if (payment.getApprovedBy() != null) {
      approvedByText.setText(
          UiHelper.formatResourceString(
              this, R.string.common_approved_by, payment.getApprovedBy().getUserName()));
      approvedAtText.setText(
          UiHelper.formatResourceString(this, R.string.common_approved_at, payment.getApprovedAt()));
    }
    // status: dealer payments derive it from the approval flag
    statusText.setText(
        UiHelper.createStatusSpan(
            this,
            payment instanceof DrabeNorDTO
                ? (payment.getIsApproved() == null
                        ? getResources().getString(R.string.common_pending)
                        : (payment.getIsApproved()
                            ? getResources().getString(R.string.common_approved)
                            : getResources().getString(R.string.common_rejected)))
                    .toUpperCase()
                : payment.getStatus()),
        TextView.BufferType.SPANNABLE);

    // product line
    ProductLineDTO productLine = null;
    // The product line is read only with the permission and a distributor payment. Otherwise
    // stringOrDummy receives null and shows its fallback text.
    if (hasProductLine && payment instanceof DistributorPaymentDTO) {
      productLine = ((DistributorPaymentDTO) payment).getProductLine();
    }
    productLineText.setText(
        UiHelper.formatResourceString(
            this,
            R.string.payment_product_line_tv,
            UiHelper.stringOrDummy(this, productLine != null ? productLine.getName() : null)));

    // payment method
    String paymentMethodName = getResources().getString(R.string.dummy_string);
    // The method name falls back to the dummy string. The three optional lines change visibility
    // only when a method exists, so with no method they keep their previous visibility.
    PaymentMethodDTO paymentMethod = payment.getMethod();
    if (paymentMethod != null) {
      paymentMethodName = paymentMethod.getName();
      setViewVisible(bankAccountText, ValueUtils.isTrue(paymentMethod.getShowBankAccount()));
      setViewVisible(depositedBranchText, ValueUtils.isTrue(paymentMethod.getShowDepositedBranch()));
      setViewVisible(receiptNumberText, ValueUtils.isTrue(paymentMethod.getShowReceiptNumber()));
    }
    paymentMethodText.setText(
        String.format(getResources().getString(R.string.payment_payment_method), paymentMethodName));
    // bank account
    BankAccountDTO bankAccount = null;
    // A DrabeNorDTO matches neither branch, so in dealer mode the no-account text is always shown.
    if (payment instanceof DistributorPaymentDTO) {
      bankAccount = ((DistributorPaymentDTO) payment).getBankAccount();
    } else if (payment instanceof CustomerPaymentDTO) {
      bankAccount = ((CustomerPaymentDTO) payment).getBankAccount();
    }

    // A null branch name becomes an empty string in the formatted line, while the bank name and
    // account number are passed as they are.
    if (bankAccount != null) {
      bankAccountText.setText(
          String.format(
              getResources().getString(R.string.payment_bank_account_tv),
              bankAccount.getBankName(),
              bankAccount.getBranchName() != null ? bankAccount.getBranchName() : "",
              bankAccount.getAccountNo()));
    } else {
      bankAccountText.setText(R.string.payment_bank_account_no_tv);
    }

    // deposited branch
    depositedBranchText.setText(
        UiHelper.formatResourceString(
            this, R.string.payment_deposited_branch_tv, payment.getDepositedBranch()));

    // purpose
    String dummy = getResources().getString(R.string.dummy_string);
    // The purpose needs both a purpose object and a non-empty name; otherwise the dummy string is
    // shown.
    String purpose =
        payment.getPurpose() != null && ValueUtils.isNotEmpty(payment.getPurpose().getName())
            ? payment.getPurpose().getName()
            : dummy;
    purposeText.setText(
        String.format(getResources().getString(R.string.payment_purpose_tv), purpose));

    // Receipt number
    String rNumber =
        ValueUtils.isNotEmpty(payment.getReceiptNumber()) ? payment.getReceiptNumber() : dummy;
    // The receipt number falls back to the same dummy string when empty.
    receiptNumberText.setText(
        String.format(getResources().getString(R.string.payment_receipt_number_tv), rNumber));
    // amount
    if (payment.getAmount() != null) {
      // A null amount leaves the total text unchanged instead of showing a formatted zero.
      totalText.setText(
          String.format(
              getResources().getString(R.string.payment_amount_tv),
              AmountFormatter.format(payment.getAmount())));
    }
  }

  @Override
  protected void updateVisibility() {
    super.updateVisibility();
    // Customer fields belong only to customer mode, and dealer fields only to dealer mode.
    setViewVisible(customerNameText, (!isPrimary && !isForGalriMex));
    setViewVisible(customerCodeText, (!isPrimary && !isForGalriMex));
    setViewVisible(customerAddressText, (!isPrimary && !isForGalriMex));
    setViewVisible(dealerNameText, isForGalriMex);
    setViewVisible(dealerAddressText, isForGalriMex);
    setViewVisible(dealerCodeText, isForGalriMex);
    // These two follow the flags computed in readSettings, not the payment contents.
    setViewVisible(productLineText, hasProductLine);
    setViewVisible(purposeText, hasPaymentPurpose);

    // edit button
    setViewIfAuthorizedAndFlag(
        editButton,
        (isForGalriMex
            ? Permission.EDIT_DEALER_PAYMENT
            : (isPrimary ? Permission.EDIT_DISTRIBUTOR_PAYMENT : Permission.EDIT_CUSTOMER_PAYMENT)),
        isForGalriMex
            ? (payment != null && payment.getIsApproved() == null)
            : (isPrimary
                ? (payment != null && Boolean.TRUE.equals(((DistributorPaymentDTO) payment).getCanEdit()))
                : (payment != null && payment.getForwarded() == null
                    && payment.getIsApproved() == null)));

    // Forward, Approve, Reject
    boolean hasForwardPermission =
        PermissionChecker.hasPermission(
            this,
            (isPrimary ? Permission.FORWARD_DISTRIBUTOR_PAYMENT : Permission.FORWARD_CUSTOMER_PAYMENT));
    // The forward permission is picked only by isPrimary, so dealer mode still checks the
    // distributor permission, but this flag is then forced to false; for example
    // isForGalriMex=true gives false whatever the permission.
    boolean hasForwardOnlyPermission = hasForwardPermission && !isForGalriMex;
    // Dealer mode is tested first, so a dealer payment opened with isPrimary also set still checks
    // APPROVE_DEALER_PAYMENT.
    boolean hasApprovePermission =
        PermissionChecker.hasPermission(
            this,
            isForGalriMex
                ? Permission.APPROVE_DEALER_PAYMENT
                : (isPrimary
                    ? Permission.APPROVE_DISTRIBUTOR_PAYMENT
                    : Permission.APPROVE_CUSTOMER_PAYMENT));
    // Ownership compares the payment's creator with the current user and gates the customer and
    // dealer button rules.
    boolean isOwner = OwnershipChecker.isOwner(this, payment.getCreatedBy());

    // forward button
    boolean isForwardable =
        (!isPrimary && hasForwardOnlyPermission
            && isOwner
            && payment != null
            && payment.getForwarded() == null
            && payment.getIsApproved() == null);
    // Forward shows only in customer mode, for the owner with forward permission, on a payment
    // that is neither forwarded nor decided. For example forwarded=null and isApproved=null gives
    // visible.
    setViewVisible(forwardButton, isForwardable);
    // approve button
    boolean isApprovableAfterForward =
        (isOwner
            && hasForwardPermission
            && hasApprovePermission
            && payment != null
            && payment.getIsApproved() == null
            && ((payment.getForwarded() == null) || payment.getForwarded()));
    // This path needs approve permission and a payment forwarded as true that is still undecided.
    // It has no owner check of its own, but isApprovable below adds one.
    boolean isApprovableOnlyAfterForward =
        (hasApprovePermission
            && payment != null
            && payment.getForwarded() != null
            && payment.getForwarded()
            && payment.getIsApproved() == null);
    // Both paths require ownership. For example an owner with only approve permission, on
    // forwarded=true and isApproved=null, gets the button through the second path.
    boolean isApprovable = isOwner && (isApprovableAfterForward || isApprovableOnlyAfterForward);
    // The dealer rule is simpler: owner, approve permission and no decision yet, with no
    // forwarding step.
    boolean isGalriMexApprovable =
        (isOwner && hasApprovePermission && payment != null && payment.getIsApproved() == null);
    // Distributor mode trusts the server's canApprove flag instead of local permissions; a null
    // flag counts as false.
    boolean isDistributorApprovable =
        (isPrimary && !isForGalriMex && payment != null && Boolean.TRUE.equals(((DistributorPaymentDTO) payment).getCanApprove()));
    // Exactly one of the three rules applies, picked by mode with dealer first.
    setViewVisible(
        approveButton,
        isForGalriMex
            ? isGalriMexApprovable
            : (isPrimary ? isDistributorApprovable : isApprovable));
    // reject button
    boolean isRejectableAfterForward =
        (isOwner && hasForwardPermission && payment != null && payment.getForwarded() == null);
    // The first reject path needs only a payment not yet forwarded; it does not look at
    // isApproved.
    boolean isRejectableOnlyAfterForward =
        (hasApprovePermission
            && payment != null
            && payment.getForwarded() != null
            && payment.getForwarded()
            && payment.getIsApproved() == null);
    // Like approval, rejection in customer mode requires ownership on both paths.
    boolean isRejectable = isOwner && (isRejectableAfterForward || isRejectableOnlyAfterForward);
    boolean isGalriMexRejectable =
        (isOwner && hasApprovePermission && payment != null && payment.getIsApproved() == null);
    // Distributor mode reuses the approve rule, so its Reject button shows exactly when Approve
    // does.
    setViewVisible(
        rejectButton,
        isForGalriMex ? isGalriMexRejectable : !isPrimary ? isRejectable : isDistributorApprovable);
  }

  private void fetchDistributorPaymentDetails() {
    // Without a payment id no request is made and the progress indicator is never shown.
    if (payment != null && payment.getId() != null) {
      Retrofit apiClient = ApiClientProvider.get(this);
      Call<DistributorPaymentDetailsResponse> api =
          apiClient.create(DistributorPaymentApi.class).findById(payment.getId());
      // Progress is shown before enqueueing, and both callbacks hide it first so it cannot stay on
      // screen.
      this.showProgress();
      api.enqueue(
          new Callback<DistributorPaymentDetailsResponse>() {
            @Override
            public void onResponse(
                Call<DistributorPaymentDetailsResponse> call,
                Response<DistributorPaymentDetailsResponse> response) {
              hideProgress();
              try {
                // A 401 refreshes the token and tells the user; the payment is not handled on this
                // path.
                if (response.code() == 401) {
                  TokenRefresher.refresh(context);
                  showAlert(
                      R.string.dialog_title_error, R.string.common_refresh_token_updated);
                } else {
                  // A success, or any parsed body, goes to the handler. Otherwise the error body
                  // is parsed with Jackson into the same response type, so server errors pass
                  // through the same checks and alerts.
                  if (response.isSuccessful() || response.body() != null) {
                    handleDistributorPaymentDetails(response.body());
                  } else {
                    String resp = response.errorBody().string();
                    ObjectMapper mapper = new ObjectMapper();
                    DistributorPaymentDetailsResponse rawResponse =
                        mapper.readValue(resp, DistributorPaymentDetailsResponse.class);
                    handleDistributorPaymentDetails(rawResponse);
                  }
                }
              } catch (Exception ex) {
                // Failures while handling the response are shown in an error dialog.
                ex.printStackTrace();
                // Parse or IO failures from the error-body branch end here as an alert with the
                // exception message.
                showAlertText(R.string.dialog_title_error, ex.getMessage());
              }
            }

            @Override
            public void onFailure(Call<DistributorPaymentDetailsResponse> call, Throwable t) {
              hideProgress();
              // Network or transport failures only produce an alert, and the screen keeps its
              // previous data.
              showAlertText(
                  R.string.dialog_title_error, t.getMessage());
            }
          });
    }
  }

  private void handleDistributorPaymentDetails(DistributorPaymentDetailsResponse response) {
    try {
      // Order matters: the base response check runs first, then the data wrapper, then the
      // payment, so each missing layer is reported by its own name.
      checkResponse(response);
      DistributorPaymentDetailsResponseData data = response.getData();
      if (data == null) {
        throw new ResponseException("Data");
      }
      DistributorPaymentDTO distributorPayment = data.getDistributorPayment();
      if (distributorPayment == null) {
        throw new ResponseException("Distributor Payment");
      }
      // Replacing the starting payment with the full DistributorPaymentDTO is what makes the later
      // distributor casts in updateVisibility and submitPaymentStatus line up with the data.
      payment = distributorPayment;
      updateUI();
    } catch (Exception ex) {
      showAlertText(
          R.string.dialog_title_error, ex.getMessage());
    }
  }

  private void fetchCustomerPaymentDetails() {
    // Same request, 401 and error-body flow as the distributor fetch, against the customer payment
    // API.
    if (payment != null && payment.getId() != null) {
      Retrofit apiClient = ApiClientProvider.get(this);
      Call<CustomerPaymentDetailsResponse> api =
          apiClient.create(CustomerPaymentApi.class).getCustomerPaymentDetails(payment.getId());
      this.showProgress();
      api.enqueue(
          new Callback<CustomerPaymentDetailsResponse>() {
            @Override
            public void onResponse(
                Call<CustomerPaymentDetailsResponse> call,
                Response<CustomerPaymentDetailsResponse> response) {
              hideProgress();
              try {
                if (response.code() == 401) {
                  TokenRefresher.refresh(context);
                  showAlert(
                      R.string.dialog_title_error, R.string.common_refresh_token_updated);
                } else {
                  if (response.isSuccessful() || response.body() != null) {
                    handleCustomerPaymentDetails(response.body());
                  } else {
                    String resp = response.errorBody().string();
                    ObjectMapper mapper = new ObjectMapper();
                    CustomerPaymentDetailsResponse rawResponse =
                        mapper.readValue(resp, CustomerPaymentDetailsResponse.class);
                    handleCustomerPaymentDetails(rawResponse);
                  }
                }
              } catch (Exception ex) {
                ex.printStackTrace();
                showAlertText(R.string.dialog_title_error, ex.getMessage());
              }
            }

            @Override
            public void onFailure(Call<CustomerPaymentDetailsResponse> call, Throwable t) {
              hideProgress();
              showAlertText(
                  R.string.dialog_title_error, t.getMessage());
            }
          });
    }
  }

  private void handleCustomerPaymentDetails(CustomerPaymentDetailsResponse response) {
    try {
      checkResponse(response);
      CustomerPaymentDetailsResponseData data = response.getData();
      if (data == null) {
        throw new ResponseException("Data");
      }
      CustomerPaymentDTO customerPayment = data.getCustomerPayment();
      if (customerPayment == null) {
        throw new ResponseException("Customer Payment");
      }
      // The customer record replaces the starting payment, and rebinding shows its customer and
      // distributor.
      payment = customerPayment;
      updateUI();
    } catch (Exception ex) {
      showAlertText(
          R.string.dialog_title_error, ex.getMessage());
    }
  }

  /**
   * The dealer details arrive asynchronously in onResult under DrabeNorDetailsTask.taskId.
   */
  private void fetchDrabeNorDetails() {
    // Only starts the load; the data is applied later in onResult when the tag matches
    // DrabeNorDetailsTask.taskId.
    if (payment != null && payment.getId() != null) {
      Long id = payment.getId();
      new DrabeNorDetailsTask(this, this).loadDetails(id);
    }
  }

  private void openEditScreen() {
    Intent intent = new Intent(this, PaymentEditActivity.class);
    // The edit screen gets the same mode keys this screen reads, plus the current payment.
    // onActivityResult here only calls super for request code 1004.
    intent.putExtra("FOR_DEALER_ORDER", isForGalriMex);
    intent.putExtra("IS_PRIMARY", isPrimary);
    intent.putExtra("PAYMENT_DETAILS_KEY", payment);
    startActivityForResult(intent, 1004);
  }

  private void openPaymentImage() {
    // Opens the image URL as stored on the payment; this runs only when the image view is tapped.
    if (payment != null) {
      ImageViewer.open(this, payment.getImage());
    }
  }

  private void rejectPayment() {
    // For example: dealer rejects only while undecided; distributor always sends approve=false;
    // customer not yet forwarded sends forward=false; customer forwarded as true and undecided
    // sends approve=false.
    boolean canReject = false;
    if (isForGalriMex) {
      canReject = payment.getIsApproved() == null;
    } else {
      if (isPrimary) {
        canReject = true;
      } else {
        if (payment.getForwarded() == null) {
          // This branch sends its own request and leaves canReject false, so the final block does
          // not send a second one.
          submitPaymentStatus(false, null);
        } else {
          canReject = payment.getForwarded() && payment.getIsApproved() == null;
        }
      }
    }
    if (canReject) {
      submitPaymentStatus(null, false);
    }
  }

  /**
   * Both flags are overwritten on the shared payment before sending, and the whole record becomes
   * the edit body, so a null argument clears the stored value.
   */
  private void submitPaymentStatus(Boolean forward, Boolean approve) {
    if (payment == null) {
      return;
    }
    Retrofit apiClient = ApiClientProvider.get(this);
    Call<BaseAddResponse> api = null;
    payment.setForwarded(forward);
    payment.setIsApproved(approve);
    if (isForGalriMex) {
      // Dealer mode leaves api null, so the Retrofit block is skipped; the save result comes back
      // in onResult under DrabeNorSaveTask.taskId.
      new DrabeNorSaveTask(this, this).submitWithFlag((DrabeNorDTO) payment, approve);
    } else {
      // The casts rely on the payment having been replaced by the fetched subtype for the mode.
      api =
          isPrimary
              ? apiClient.create(DistributorPaymentApi.class).edit((DistributorPaymentDTO) payment)
              : apiClient
                  .create(CustomerPaymentApi.class)
                  .editCustomerPayment((CustomerPaymentDTO) payment);
    }
    if (api != null) {
      showProgress();
      api.enqueue(
          new Callback<BaseAddResponse>() {
            @Override
            public void onResponse(Call<BaseAddResponse> call, Response<BaseAddResponse> response) {
              hideProgress();
              try {
                if (response.code() == 401) {
                  TokenRefresher.refresh(context);
                  showAlert(
                      R.string.dialog_title_error, R.string.common_refresh_token_updated);
                } else {
                  if (response.isSuccessful() || response.body() != null) {
                    // The forward and approve arguments are passed through only to choose the word
                    // in the success message.
                    handleStatusResponse(response.body(), forward, approve);
                  } else {
                    String resp = response.errorBody().string();
                    ObjectMapper mapper = new ObjectMapper();
                    BaseAddResponse rawResponse = mapper.readValue(resp, BaseAddResponse.class);
                    handleStatusResponse(rawResponse, forward, approve);
                  }
                }
              } catch (Exception ex) {
                ex.printStackTrace();
                showAlertText(R.string.dialog_title_error, ex.getMessage());
              }
            }

            @Override
            public void onFailure(Call<BaseAddResponse> call, Throwable t) {
              hideProgress();
              showAlertText(
                  R.string.dialog_title_error, t.getMessage());
            }
          });
    }
  }

  private void forwardPayment() {
    // Forwarding sets forwarded=true and clears isApproved in the request.
    submitPaymentStatus(true, null);
  }

  private void approvePayment() {
    // Approving clears the forwarded value and sets isApproved=true.
    submitPaymentStatus(null, true);
  }

  private void onApproveClick(View v) {
    approvePayment();
  }

  private void onForwardClick(View v) {
    forwardPayment();
  }

  private void onEditClick(View v) {
    openEditScreen();
  }

  private void onRejectClick(View v) {
    rejectPayment();
  }

  private void onImageClick(View v) {
    openPaymentImage();
  }

  // Response
  private void handleStatusResponse(
      BaseAddResponse response, Boolean isForwarded, Boolean isApproved) {
    try {
      checkResponse(response);
      BaseAddResponseData data = response.getData();
      if (data == null) {
        throw new ResponseException("Data");
      }
      if (data.getId() == null) {
        throw new ResponseException("Id");
      }
      String status = "Rejected";
      // Approve is checked before forward and anything else reads as rejected. For example
      // (forward=false, approve=null) gives "Payment Rejected Successfully".
      if (isApproved != null && isApproved) status = "Approved";
      else if (isForwarded != null && isForwarded) status = "Forwarded";
      showAlertText(
          R.string.dialog_title_success, String.format("Payment %s Successfully", status));
      // Fetching again makes the bound fields and buttons reflect the server's state after the
      // change.
      onDataRefresh();
    } catch (Exception ex) {
      showAlertText(
          R.string.dialog_title_error, ex.getMessage());
    }
  }

  @Override
  public void onResult(ResultEvent result) {
    if (result == null) {
      return;
    }
    // Results are routed by tag, so a task result under any other tag is ignored.
    if (ValueUtils.isEqual(result.getTag(), DrabeNorDetailsTask.taskId)) {
      try {
        // An EmptyResult is treated as failure. Dealer-detail failures are only printed, so no
        // alert appears and the previous data stays shown.
        if (result.getResult() instanceof EmptyResult) {
          throw new Exception();
        }
        DrabeNorDetailsResponseData data =
            (DrabeNorDetailsResponseData) result.getResult();
        if (data == null) {
          throw new ResponseException("Data");
        }
        DrabeNorDTO drabeNorDTO = data.getDrabeNorDTO();
        if (drabeNorDTO == null) {
          throw new ResponseException("Dealer Payment");
        }
        // The fetched DrabeNorDTO replaces the starting payment, which the dealer casts in binding
        // and saving need.
        payment = drabeNorDTO;
        updateUI();
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    } else if (ValueUtils.isEqual(result.getTag(), DrabeNorSaveTask.taskId)) {
      try {
        if (result.getResult() instanceof EmptyResult) {
          throw new Exception();
        }
        // Only a DealerPaymentSaveResult is handled; any other result under this tag is silently
        // ignored.
        if (result.getResult() instanceof DealerPaymentSaveResult) {
          DealerPaymentSaveResult data = (DealerPaymentSaveResult) result.getResult();
          if (data != null) {
            // The saved flag is passed as the approval value, so true reports Approved and false
            // or null reports Rejected.
            handleStatusResponse(data.getResponse(), null, data.getFlag());
          }
        }
      } catch (Exception ex) {
        ex.printStackTrace();
        // The bare exception thrown for an EmptyResult has no message, so the fixed fallback text
        // is shown. The refetch then reloads the payment whose flags were changed before saving.
        showAlertText(
            R.string.dialog_title_error,
            ex.getMessage() != null ? ex.getMessage() : "Payment status could not be saved");
        onDataRefresh();
      }
    }
  }
}
