/*
 * Collects one payment in one of three modes set by intent extras: a dealer payment handed to
 * DrabeNorAddTask, a distributor payment posted to DistributorPaymentApi, or a customer payment
 * posted to CustomerPaymentApi. Base class hooks read the mode and permissions, may auto-select a
 * sole distributor, bind views and start lookups of product lines, payment methods and purposes.
 * Those results fill spinners that keep a null select entry at index 0. Parties, bank account and
 * photo come back through onActivityResult by request code. On submit, validatePayment checks the
 * form in a fixed order, then submitPayment builds the mode's DTO from fields and inputs.
 */
package com.dalveno.generic.ui.payment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;

import exception.BaseException;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.BankAccountDTO;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.CustomerInvoiceDTO;
import com.dalveno.generic.dto.CustomerPaymentDTO;
import com.dalveno.generic.dto.DealerDTO;
import com.dalveno.generic.dto.DealerInvoiceDTO;
import com.dalveno.generic.dto.DrabeNorDTO;
import com.dalveno.generic.dto.DistributorBankAccountDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.DistributorInvoiceDTO;
import com.dalveno.generic.dto.DistributorPaymentDTO;
import com.dalveno.generic.dto.OrganizationBankAccountDTO;
import com.dalveno.generic.dto.PaymentDTO;
import com.dalveno.generic.dto.PaymentMethodDTO;
import com.dalveno.generic.dto.PaymentPurposeDTO;
import com.dalveno.generic.dto.ProductLineDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.generic.response.PaymentMethodListResponse;
import com.dalveno.generic.response.PaymentMethodListResponseData;
import com.dalveno.generic.response.PaymentPurposeListResponse;
import com.dalveno.generic.response.PaymentPurposeListResponseData;
import com.dalveno.generic.ui.bankAccount.BankAccountListActivity;
import com.dalveno.generic.ui.customer.CustomerListActivity;
import com.dalveno.generic.ui.dealer.DealerListActivity;
import com.dalveno.generic.ui.distributor.DistributorListActivity;
import com.fasterxml.jackson.databind.ObjectMapper;


import app.dashboard.ViewPermissionChecker;
import app.dashboard.ApiClientProvider;
import app.dashboard.AppPrefs;

import api.DistributorPaymentApi;
import api.CustomerPaymentApi;
import api.PaymentMethodService;
import api.PaymentPurposeService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;


import base.TokenRefresher;
import base.EmptyResult;
import base.ResultListener;
import base.ResultEvent;

import common.UiHelper;
import common.ValueUtils;
import common.DateUtils;

import visit.ViewPermission;

import app.lookup.ProductLineLoader;
import drabenor.DrabeNorAddTask;
import repository.CustomerDistributorRepository;
import repository.DistributorRepository;

import base.BaseDetailActivity;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Serves as the ResultListener for both ProductLineLoader and DrabeNorAddTask, which report back
 * through onResult and are told apart by their tags.
 */
public class PaymentAddActivity extends BaseDetailActivity implements ResultListener {

    /**
     * Tag for the Log calls in the image result branches.
     */
    static private String logTag = PaymentAddActivity.class.getName();

    /**
     * Holds one invoice per mode, each read from the same INVOICE_DETAILS_KEY extra. When set, it
     * is attached to the submitted payment, and its total minus its paid amount caps the entered
     * amount in validatePayment.
     */
    private CustomerInvoiceDTO customerInvoice;
    private DistributorInvoiceDTO distributorInvoice;
    private DealerInvoiceDTO dealerInvoice;

    /**
     * Mode flags from the intent. isGalriMex wins over isPrimaryOrder in every branch, and when
     * both are false the screen is in customer mode.
     */
    private boolean isGalriMex;
    private boolean isPrimaryOrder;
    /**
     * Permission flags set in readSettings. hasProductLine stays false outside primary non-dealer
     * mode, and hasPaymentPurpose decides whether purposes are loaded, shown and required.
     */
    private boolean hasProductLine = false;
    private boolean hasPaymentPurpose = false;
    /**
     * True only when setupData picked the single available distributor. The update view methods
     * then hide the remove buttons for the party and the distributor.
     */
    private boolean distributorAutoSelected = false;

    private DealerDTO dealer;
    private CustomerDTO customer;
    private DistributorDTO distributor;
    /**
     * Remaining amount passed by the caller. It stays null when the extra is absent, so no prefill
     * happens.
     */
    private Double unpaidAmount;
    /**
     * Declared as the base type. The submitters cast it to DistributorBankAccountDTO for dealer
     * and customer payments and to OrganizationBankAccountDTO for distributor payments.
     */
    private BankAccountDTO bankAccount;
    /**
     * Used only as a holder for the Base64 image and its type, which each submitter copies into
     * its own DTO.
     */
    private PaymentDTO payment = new PaymentDTO();
    /**
     * Path of the last temp file made for a camera capture. The cancel branch of the camera result
     * deletes the file at this path.
     */
    private String imagePath = "";
    /**
     * After setup, each list holds null at index 0 as the spinner's select entry, so spinner
     * position equals list index and position 0 means nothing chosen.
     */
    private List<PaymentMethodDTO> paymentMethods;
    private List<PaymentPurposeDTO> paymentPurposes;
    private List<ProductLineDTO> productLines;
    /**
     * Picked collection date. It stays null until the user picks one in showDatePicker.
     */
    private Calendar collectionDate;

    private LinearLayout dealerAddLayout;
    private ImageView dealerAddButton;
    private LinearLayout dealerLayout;
    private TextView dealerNameView;
    private ImageView dealerRemoveButton;
    private TextView dealerCodeView;
    private TextView dealerAddressView;
    private LinearLayout customerAddLayout;
    private ImageView customerAddButton;
    private LinearLayout customerLayout;
    private TextView customerNameView;
    private ImageView customerRemoveButton;
    private TextView customerCodeView;
    private TextView customerAddressView;
    private LinearLayout distributorAddLayout;
    private ImageView distributorAddButton;
    private LinearLayout distributorLayout;
    private TextView distributorNameView;
    private ImageView distributorRemoveButton;
    private TextView distributorCodeView;
    private TextView distributorAddressView;
    private LinearLayout productLineLayout;
    private Spinner productLineSpinner;
    private Spinner paymentMethodSpinner;
    private LinearLayout bankAccountAddLayout;
    private ImageView bankAccountAddButton;
    private LinearLayout bankAccountLayout;
    private TextView bankNameView;
    private ImageView bankAccountRemoveButton;
    private TextView bankBranchView;
    private TextView bankAccountNumberView;
    private LinearLayout depositedBranchLayout;
    private EditText depositedBranchInput;
    private EditText amountInput;
    private LinearLayout paymentPurposeLayout;
    private Spinner paymentPurposeSpinner;
    private LinearLayout receiptNumberLayout;
    private EditText receiptNumberInput;
    private TextView dateView;
    private ImageView dateButton;
    private ImageView paymentImageView;
    private ImageView paymentBrowseButton;
    private ImageView paymentCaptureButton;
    private Button submitButton;

    /**
     * Builds the dealer payment and hands it to DrabeNorAddTask, whose reply arrives in onResult
     * under DrabeNorAddTask.taskId rather than through a callback here. Any exception while
     * building is only printed, so the user sees no dialog for it.
     */
    private void submitDrabeNor(){
        try{
            DrabeNorDTO drabeNor = new DrabeNorDTO();
            drabeNor.setDealer(dealer);
            drabeNor.setDistributor(distributor);
            // Index 0 is the null placeholder, and validatePayment rejects it before submit, so a
            // real method is sent.
            drabeNor.setMethod(paymentMethods.get(paymentMethodSpinner.getSelectedItemPosition()));
            drabeNor.setBankAccount((DistributorBankAccountDTO) bankAccount);
            drabeNor.setDepositedBranch(depositedBranchInput.getText().toString());

            // Text that does not parse as a double leaves the amount at 0. validatePayment has
            // already rejected empty and zero amounts.
            double amount = 0;
            try {
                amount = Double.valueOf(amountInput.getText().toString());
            } catch (NumberFormatException e1) {
            }
            drabeNor.setAmount(amount);

            // Position 0 is the placeholder, so a purpose is set only for a real choice. The
            // bounds check keeps a stale position from indexing past the list.
            int position = paymentPurposeSpinner.getSelectedItemPosition();
            if(hasPaymentPurpose && paymentPurposes != null && position > 0 && position < paymentPurposes.size()){
                drabeNor.setPurpose(paymentPurposes.get(position));
            }

            drabeNor.setReceiptNumber(receiptNumberInput.getText().toString());
            drabeNor.setCollectionTime(DateUtils.formatDateTime(collectionDate));
            drabeNor.setImage(payment.getImage());
            drabeNor.setImageType(payment.getImageType());
            drabeNor.setInvoice(dealerInvoice);

            // The activity is both the context and the listener, so the task's result comes back
            // to onResult.
            DrabeNorAddTask drabeNorAddTask = new DrabeNorAddTask(this,this);
            drabeNorAddTask.submit(drabeNor);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds a DistributorPaymentDTO from the form and posts it asynchronously. The reply, read
     * from either the body or the error body, goes to onDistributorPaymentResult.
     */
    private void submitDistributorPayment(){
        Retrofit client = ApiClientProvider.get(this);

        DistributorPaymentDTO distributorPayment = new DistributorPaymentDTO();
        distributorPayment.setDistributor(distributor);

        // A product line is attached only when the permission is on and a real entry above index 0
        // is selected.
        int position = productLineSpinner.getSelectedItemPosition();
        if(hasProductLine && productLines != null && position > 0 && position < productLines.size()){
            distributorPayment.setProductLine(productLines.get(position));
        }

        distributorPayment.setMethod(paymentMethods.get(paymentMethodSpinner.getSelectedItemPosition()));
        distributorPayment.setBankAccount((OrganizationBankAccountDTO) bankAccount);
        distributorPayment.setDepositedBranch(depositedBranchInput.getText().toString());

        double amount = 0;
        try {
            amount = Double.valueOf(amountInput.getText().toString());
        } catch (NumberFormatException e1) {
        }
        distributorPayment.setAmount(amount);

        // Reuses position for the purpose spinner, with the same placeholder rule as the product
        // line.
        position = paymentPurposeSpinner.getSelectedItemPosition();
        if(hasPaymentPurpose && paymentPurposes != null && position > 0 && position < paymentPurposes.size()){
            distributorPayment.setPurpose(paymentPurposes.get(position));
        }

        distributorPayment.setReceiptNumber(receiptNumberInput.getText().toString());
        distributorPayment.setCollectionTime(DateUtils.formatDateTime(collectionDate));
        distributorPayment.setImage(payment.getImage());
        distributorPayment.setImageType(payment.getImageType());
        distributorPayment.setInvoice(distributorInvoice);

        // preparing API call
        Call<BaseAddResponse> addDistributorPayment = client.create(DistributorPaymentApi.class).add(distributorPayment);
        // executing API call
        showProgress();
        addDistributorPayment.enqueue(new Callback<BaseAddResponse>() {
            @Override
            public void onResponse(Call<BaseAddResponse> call, Response<BaseAddResponse> response) {
                // Progress is hidden before the response is handled, so it is dismissed even when
                // handling throws. Any exception here is shown in an error dialog.
                hideProgress();
                try {
                    // A 401 triggers a token refresh and an alert instead of handling the body.
                    // The payment is not resent, so the user has to submit again.
                    if (response.code() == 401) {
                        // unauthorized: refresh token
                        TokenRefresher.refresh(context);
                        showAlert(R.string.dialog_title_error,
                                R.string.common_refresh_token_updated);
                    } else if (response.isSuccessful() || response.body() != null) {
                        BaseAddResponse body = response.body();
                        onDistributorPaymentResult(body);
                    } else {
                        // Error replies are parsed with Jackson into the same response type so the
                        // server's reply reaches the handler. A body that is not valid JSON throws
                        // into the catch below, and its message is shown.
                        String jsonString = response.errorBody().string();
                        ObjectMapper mapper = new ObjectMapper();
                        BaseAddResponse data = mapper.readValue(jsonString, BaseAddResponse.class);
                        onDistributorPaymentResult(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showAlertText(R.string.dialog_title_error, e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseAddResponse> call, Throwable t) {
                hideProgress();
                showAlertText(R.string.dialog_title_error, t.getMessage());
            }
        });
    }

    /**
     * Routes to exactly one submitter by the mode flags. attemptSubmit calls it only after
     * validatePayment passes.
     */
    private void submitPayment() {
        // The dealer flag takes precedence over the primary flag. The same order is used in
        // readIntentExtras, loadPaymentPurposes and validatePayment.
        if(isGalriMex){
            submitDrabeNor();
        } else if(isPrimaryOrder){
            submitDistributorPayment();
        } else {
            submitCustomerPayment();
        }
    }

    /**
     * Loads active payment methods. handlePaymentMethodList then replaces paymentMethods and
     * rebuilds the spinner.
     */
    private void loadPaymentMethods(){
        Retrofit client = ApiClientProvider.get(this);

        // creating API call
        SearchCriteriaDTO paymentMethodSearchCriteria = new SearchCriteriaDTO();
        paymentMethodSearchCriteria.setActive(true);

        // preparing API call
        Call<PaymentMethodListResponse> getPaymentMethods = client.create(PaymentMethodService.class).list(paymentMethodSearchCriteria);
        // executing API call
        showProgress();
        getPaymentMethods.enqueue(new Callback<PaymentMethodListResponse>() {
            @Override
            public void onResponse(Call<PaymentMethodListResponse> call, Response<PaymentMethodListResponse> response) {
                hideProgress();
                try {
                    if (response.code() == 401) {
                        // unauthorized: refresh token
                        TokenRefresher.refresh(context);
                        showAlert(R.string.dialog_title_error,
                                R.string.common_refresh_token_updated);
                    } else if (response.isSuccessful() || response.body() != null) {
                        PaymentMethodListResponse body = response.body();
                        handlePaymentMethodList(body);
                    } else {
                        String jsonString = response.errorBody().string();
                        ObjectMapper mapper = new ObjectMapper();
                        PaymentMethodListResponse data = mapper.readValue(jsonString, PaymentMethodListResponse.class);
                        handlePaymentMethodList(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showAlertText(R.string.dialog_title_error, e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<PaymentMethodListResponse> call, Throwable t) {
                hideProgress();
                showAlertText(R.string.dialog_title_error, t.getMessage());
            }
        });
    }

    /**
     * Filters purposes by the party of the current mode: the dealer id, the distributor id plus
     * the selected product line, or the customer id. Each id is added only when its entity is set,
     * so for an unset party the criteria simply lack that id.
     */
    private void loadPaymentPurposes(){
        Retrofit client = ApiClientProvider.get(this);

        // creating API call
        SearchCriteriaDTO paymentPurposeSearchCriteria = new SearchCriteriaDTO();
        if(isGalriMex){
            if(dealer != null){
                paymentPurposeSearchCriteria.setDealerId(dealer.getId());
            }
        } else if(isPrimaryOrder){
            if(distributor != null){
                paymentPurposeSearchCriteria.setDistributorId(distributor.getId());
            }

            // The product line is read from the spinner at call time, which is why the product
            // line listener calls this after each real selection.
            int position = productLineSpinner.getSelectedItemPosition();
            if(hasProductLine && productLines != null && position > 0 && position < productLines.size()){
                ProductLineDTO productLine = productLines.get(position);
                if(productLine != null){
                    paymentPurposeSearchCriteria.setProductLineId(productLine.getId());
                }
            }
        } else {
            if(customer != null){
                paymentPurposeSearchCriteria.setCustomerId(customer.getId());
            }
        }
        paymentPurposeSearchCriteria.setActive(true);

        // preparing API call
        Call<PaymentPurposeListResponse> getPaymentPurposes = client.create(PaymentPurposeService.class).list(paymentPurposeSearchCriteria);
        // executing API call
        showProgress();
        getPaymentPurposes.enqueue(new Callback<PaymentPurposeListResponse>() {
            @Override
            public void onResponse(Call<PaymentPurposeListResponse> call, Response<PaymentPurposeListResponse> response) {
                hideProgress();
                try {
                    if (response.code() == 401) {
                        // unauthorized: refresh token
                        TokenRefresher.refresh(context);
                        showAlert(R.string.dialog_title_error,
                                R.string.common_refresh_token_updated);
                    } else if (response.isSuccessful() || response.body() != null) {
                        PaymentPurposeListResponse body = response.body();
                        handlePaymentPurposeList(body);
                    } else {
                        String jsonString = response.errorBody().string();
                        ObjectMapper mapper = new ObjectMapper();
                        PaymentPurposeListResponse data = mapper.readValue(jsonString, PaymentPurposeListResponse.class);
                        handlePaymentPurposeList(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showAlertText(R.string.dialog_title_error, e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<PaymentPurposeListResponse> call, Throwable t) {
                hideProgress();
                showAlertText(R.string.dialog_title_error, t.getMessage());
            }
        });
    }

    /**
     * ProductLineLoader reports back to onResult under ProductLineLoader.requestCode, where the
     * list replaces productLines and the spinner is rebuilt. The distributor id is added only when
     * a distributor is known, from the extras or from setupData.
     */
    private void loadProductLines(){
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setActive(true);
        if(distributor != null){
            searchCriteria.setDistributorId(distributor.getId());
        }
        ProductLineLoader productLineLoader = new ProductLineLoader(this, this);
        productLineLoader.load(searchCriteria);
    }

    /**
     * Returns a new bitmap rotated clockwise by angle degrees, with filtering on. For 90 or 270
     * the sides swap, so 800x600 becomes 600x800.
     */
    private Bitmap rotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Opens a date picker seeded from collectionDate, or today if none. The chosen date is written
     * into collectionDate, which is created on the first pick, and the label is then refreshed.
     */
    private void showDatePicker() {
        DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                if (collectionDate == null) {
                    collectionDate = Calendar.getInstance();
                }
                // Only year, month and day change. The time of day stays as it was when the
                // Calendar was first created.
                collectionDate.set(Calendar.YEAR, year);
                // DatePicker passes a zero-based month, which is what Calendar.MONTH expects, so
                // no adjustment is needed.
                collectionDate.set(Calendar.MONTH, month);
                collectionDate.set(Calendar.DAY_OF_MONTH, day);
                updateDateView();
            }
        };
        Calendar calendar = collectionDate != null ? collectionDate : Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(this, listener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Caps the picker at the current time, so a future collection date cannot be chosen.
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        dialog.show();
    }

    /**
     * Checks the form top to bottom and stops at the first failure, showing its toast and
     * returning false. The order is: party for the mode, distributor, product line, method, bank
     * account, deposited branch, amount present, amount non-zero, invoice cap, purpose, receipt
     * number.
     */
    private boolean validatePayment() {
        if(isGalriMex){
            if(dealer== null || dealer.getId() == null){
                showToastResource(R.string.order_add_validation_dealer);
                return false;
            }
        }

        // A customer is required only in customer mode.
        if(!isPrimaryOrder && !isGalriMex){
            if(customer== null || customer.getId() == null){
                showToastResource(R.string.order_add_validation_customer);
                return false;
            }
        }

        // A distributor is required in every mode, dealer mode included.
        if(distributor == null || distributor.getId() == null){
            showToastResource(R.string.order_add_validation_distributor);
            return false;
        }

        // Position 0 maps to the null placeholder, so this check fails until a real line is
        // chosen. It applies only when product lines are enabled in primary mode.
        ProductLineDTO productLine = productLines.get(productLineSpinner.getSelectedItemPosition());
        if(isPrimaryOrder && hasProductLine && productLine == null){
            showToastResource(R.string.payment_validation_product_line);
            return false;
        }

        // The null placeholder at index 0 makes an unchosen method fail here.
        PaymentMethodDTO paymentMethod = paymentMethods.get(paymentMethodSpinner.getSelectedItemPosition());
        if (paymentMethod == null) {
            showToastResource(R.string.payment_validation_payment_method);
            return false;
        } else if(ValueUtils.isTrue(paymentMethod.getBankAccountRequired()) && bankAccount == null){
            showToastResource(R.string.payment_validation_bank_account);
            return false;
        } else if(ValueUtils.isTrue(paymentMethod.getDepositedBranchRequired()) && ValueUtils.isEmpty(depositedBranchInput.getText().toString())){
            showToastResource(R.string.payment_validation_deposited_branch);
            return false;
        } else if (ValueUtils.isEmpty(amountInput.getText().toString())) {
            showToastResource(R.string.payment_validation_amount);
            return false;
        } else if (ValueUtils.toDouble(amountInput.getText().toString()) == 0) {
            showToastResource(R.string.payment_validation_zero_amount);
            return false;
        } else {
            // The cap applies only when an invoice was passed in, and only the current mode's
            // invoice is used.
            if(distributorInvoice != null || customerInvoice != null || dealerInvoice != null){
                Double totalAmount = null, paidAmount = null;
                if(isGalriMex){
                    if(dealerInvoice != null){
                        totalAmount = dealerInvoice.getTotalAmount();
                        paidAmount = dealerInvoice.getPaidAmount();
                    }
                } else if(isPrimaryOrder){
                    if(distributorInvoice != null){
                        totalAmount = distributorInvoice.getTotalAmount();
                        paidAmount = distributorInvoice.getPaidAmount();
                    }
                } else {
                    if(customerInvoice != null){
                        totalAmount = customerInvoice.getTotalAmount();
                        paidAmount = customerInvoice.getPaidAmount();
                    }
                }
                // A null total or paid amount counts as zero, so an invoice with neither gives a
                // cap of 0 and rejects any positive amount.
                if(totalAmount == null){
                    totalAmount = 0.0d;
                }
                if(paidAmount == null){
                    paidAmount = 0.0d;
                }
                // Example: a total of 1000 and a paid amount of 250 give a cap of 750. Entering
                // 800 makes the compare positive, and the toast shows 750 formatted by UiHelper.
                // An amount equal to the cap passes.
                double maxAmount = totalAmount- paidAmount;
                double enteredAmount = 0.00d;
                try {
                    enteredAmount = Double.valueOf(amountInput.getText().toString());
                } catch (NumberFormatException e) {
                }
                if(Double.compare(enteredAmount, maxAmount) > 0 ){
                    String errorMessage = UiHelper.formatResourceString(this, R.string.payment_validation_max_amount, UiHelper.formatDouble(this, maxAmount));
                    showToast(errorMessage);
                    return false;
                }

            }

            // Index 0 is the purpose placeholder, so a purpose must be picked whenever the
            // permission is on.
            if (hasPaymentPurpose && paymentPurposeSpinner.getSelectedItemPosition() == 0) {
                showToastResource(R.string.payment_validation_purpose);
                return false;
            } else if (ValueUtils.isTrue(paymentMethod.getReceiptNumberRequired()) && ValueUtils.isEmpty(receiptNumberInput.getText().toString())) {
                showToastResource(R.string.payment_validation_receipt);
                return false;
            }
        }
        return true;
    }

    /**
     * Creates a uniquely named empty .jpg for the camera to write into. It goes in the app's
     * external files directory when external storage is mounted, otherwise in internal storage.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = DateUtils.getTimestamp();
        String imageFileName = "ExampleCo_" + timeStamp;
        File storageDir;
        if (isExternalStorageMounted()) {
            storageDir = getExternalFilesDir(null);
        } else {
            storageDir = getFilesDir();
        }
        // createTempFile adds a random part after the prefix, so two captures with the same
        // timestamp do not collide.
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Remember the file path for the capture result
        imagePath = image.getAbsolutePath();
        // The camera result branch reads the path back from AppPrefs, not from the imagePath
        // field.
        AppPrefs.setImagePath(this, imagePath);

        return image;
    }

    /**
     * Launches the camera with EXTRA_OUTPUT pointing at a new temp file, so the full-size photo
     * lands in that file and is read back under request code 104. Nothing happens when no camera
     * app resolves the intent or the file cannot be created.
     */
    private void dispatchTakePicture() {
        // Create an intent for taking a photo
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the file where the photo should go
            File imageFile = null;
            try {
                imageFile = createImageFile();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            // Continue only if the file was successfully created
            if (imageFile != null) {
                Uri imageUri;
                // From Android 7.0, passing a file URI to another app throws
                // FileUriExposedException, so a FileProvider content URI is used there. Older
                // versions take the plain file URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    imageUri = FileProvider.getUriForFile(this, "com.dalveno.distributor.provider", imageFile);
                } else {
                    imageUri = Uri.fromFile(imageFile);
                }
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(takePictureIntent, 104);
            }
        }
    }

    /**
     * Opens bank account selection only once a distributor is set and, when product lines are
     * enabled, a real line is chosen. The chosen account comes back under request code 105.
     */
    private void openBankAccountList(){
        if(distributor == null) {
            showToastResource(R.string.payment_validation_distributor);
        } else {
            // With product lines off, the list holds only the null placeholder. Position 0 then
            // yields null, the check passes, and a null PRODUCT_LINE_KEY is sent.
            ProductLineDTO productLine = productLines.get(productLineSpinner.getSelectedItemPosition());
            if(hasProductLine && productLine == null) {
                showToastResource(R.string.payment_validation_product_line);
            } else {
                Intent intent = new Intent(this, BankAccountListActivity.class);
                intent.putExtra("IS_PRIMARY", isPrimaryOrder);
                intent.putExtra("DISTRIBUTOR_DETAILS_KEY", distributor);
                intent.putExtra("PRODUCT_LINE_KEY", productLine);
                startActivityForResult(intent, 105);
            }
        }
    }

    private void clearBankAccount(){
        bankAccount = null;
        updateBankAccountView();
    }

    /**
     * Picks an image from the system gallery. The result comes back under request code 103.
     */
    private void pickImageFromGallery(){
        Intent intent = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, 103);
    }

    private void takePhoto(){
        dispatchTakePicture();
    }

    /**
     * The chosen customer comes back to onActivityResult under request code 102.
     */
    private void openCustomerList(){
        Intent intent = new Intent(this, CustomerListActivity.class);
        intent.putExtra("SELECT_ONLY", true);
        startActivityForResult(intent, 102);
    }

    /**
     * Delegates to the same response handler as the other two modes.
     */
    private void onCustomerPaymentResult(final BaseAddResponse data){
        handlePaymentResponse(data);;
    }

    private void clearCustomer(){
        customer = null;
        updateCustomerView();
    }

    private void onDateClick(){
        showDatePicker();
    }

    /**
     * The chosen dealer comes back to onActivityResult under request code 106.
     */
    private void openDealerList(){
        Intent intent = new Intent(this, DealerListActivity.class);
        intent.putExtra("SELECT_ONLY", true);
        startActivityForResult(intent, 106);
    }

    private void clearDealer(){
        dealer = null;
        updateDealerView();
    }

    /**
     * Passes the current customer along. The chosen distributor comes back under request code 101.
     */
    private void openDistributorList(){
        Intent intent = new Intent(this, DistributorListActivity.class);
        intent.putExtra("SELECT_ONLY", true);
        intent.putExtra("CUSTOMER_DETAILS_KEY", customer);
        startActivityForResult(intent, 101);
    }

    private void onDistributorPaymentResult(final BaseAddResponse data) {
        handlePaymentResponse(data);
    }

    /**
     * Outside primary mode, the bank account is cleared along with the distributor, since that
     * account was picked from a list opened for the old distributor.
     */
    private void clearDistributor(){
        distributor = null;
        updateDistributorView();
        if(!isPrimaryOrder){
            bankAccount = null;
            updateBankAccountView();
        }
    }

    /**
     * Shared by all three modes. checkResponse runs first. The success alert appears only when the
     * reply carries data with a non-null id; every failure, including the BaseException labels
     * Data and Id, is shown in an error dialog.
     */
    private void handlePaymentResponse(final BaseAddResponse data){
        try {
            checkResponse(data);
            BaseAddResponseData responseData = data.getData();
            if(responseData == null){
                throw new BaseException("Data");
            } else if(responseData.getId() == null){
                throw new BaseException("Id");
            } else {
                showAlert(R.string.dialog_title_success, R.string.payment_submit_successful);
            }
        } catch (Exception ex){
            showAlertText(R.string.dialog_title_error, ex.getMessage());
        }
    }

    /**
     * Replaces paymentMethods only when the reply has a content list. setupPaymentMethodSpinner
     * then inserts the placeholder and resets the selection to index 0.
     */
    private void handlePaymentMethodList(PaymentMethodListResponse response){
        try {
            checkResponse(response);
            PaymentMethodListResponseData data = response.getData();
            if(data == null){
                throw new BaseException("Data");
            }
            List<PaymentMethodDTO> paymentMethodsList = data.getContent();
            if(paymentMethodsList == null) {
                throw new BaseException("Payment Method List");
            } else {
                paymentMethods = paymentMethodsList;
                setupPaymentMethodSpinner();
            }
        } catch (Exception ex){
            showAlertText(R.string.dialog_title_error, ex.getMessage());
        }
    }

    /**
     * Same flow for purposes. The spinner is reset to the placeholder, so any earlier purpose
     * choice is dropped.
     */
    private void handlePaymentPurposeList(PaymentPurposeListResponse response){
        try {
            checkResponse(response);
            PaymentPurposeListResponseData data = response.getData();
            if(data == null){
                throw new BaseException("Data");
            }
            List<PaymentPurposeDTO> paymentPurposesList = data.getContent();
            if(paymentPurposesList == null) {
                throw new BaseException("Payment Purpose List");
            } else {
                paymentPurposes = paymentPurposesList;
                setupPaymentPurposeSpinner();
            }
        } catch (Exception ex){
            showAlertText(R.string.dialog_title_error, ex.getMessage());
        }
    }

    /**
     * A failed check stops here with its toast, and nothing is submitted.
     */
    private void attemptSubmit() {
        if (validatePayment()) {
            submitPayment();
        }
    }

    /**
     * Decides in createImageFile whether the photo file goes to external or internal app storage.
     */
    private boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    //region BaseDetailActivity
    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_payment_add);
    }

    /**
     * Reads the mode flags and the party and invoice for that mode. INVOICE_DETAILS_KEY is cast to
     * the mode's invoice type, so the caller must pass the matching type or the cast throws.
     */
    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Both flags default to false, which selects customer mode.
            isPrimaryOrder = bundle.getBoolean("IS_PRIMARY_ORDER", false);
            isGalriMex = bundle.getBoolean("FOR_DEALER_ORDER", false);
            if (isGalriMex){
                dealer = (DealerDTO) bundle.getSerializable("DEALER_DETAILS_KEY");
                dealerInvoice = (DealerInvoiceDTO) bundle.getSerializable("INVOICE_DETAILS_KEY");
            } else if (isPrimaryOrder) {
                distributor = (DistributorDTO) bundle.getSerializable("DISTRIBUTOR_DETAILS_KEY");
                distributorInvoice = (DistributorInvoiceDTO) bundle.getSerializable("INVOICE_DETAILS_KEY");
            } else {
                customer = (CustomerDTO) bundle.getSerializable("CUSTOMER_DETAILS_KEY");
                customerInvoice = (CustomerInvoiceDTO) bundle.getSerializable("INVOICE_DETAILS_KEY");
            }

            // The default -1 applies only if the key holds a non-double value. bindViews prefills
            // the amount only for values of 0 or more.
            if(bundle.containsKey("UNPAID_AMOUNT")){
                unpaidAmount = bundle.getDouble("UNPAID_AMOUNT", -1);
            }
        }
    }

    /**
     * Wires each button to its handler. The button fields are set in bindViews, so that must have
     * run first.
     */
    @Override
    protected void setupListeners() {
        super.setupListeners();
        dealerAddButton.setOnClickListener(this::onDealerAddClick);
        dealerRemoveButton.setOnClickListener(this::onDealerRemoveClick);
        customerAddButton.setOnClickListener(this::onCustomerAddClick);
        customerRemoveButton.setOnClickListener(this::onCustomerRemoveClick);
        distributorAddButton.setOnClickListener(this::onDistributorAddClick);
        distributorRemoveButton.setOnClickListener(this::onDistributorRemoveClick);
        bankAccountAddButton.setOnClickListener(this::onBankAccountAddClick);
        bankAccountRemoveButton.setOnClickListener(this::onBankAccountRemoveClick);
        dateButton.setOnClickListener(this::onDateButtonClick);
        paymentBrowseButton.setOnClickListener(this::onPaymentBrowseClick);
        paymentCaptureButton.setOnClickListener(this::onPaymentCaptureClick);
        submitButton.setOnClickListener(this::onSubmitButtonClick);
    }

    /**
     * Picks the purpose permission by mode and relies on readIntentExtras having set the mode
     * flags.
     */
    @Override
    protected void readSettings() {
        super.readSettings();
        hasPaymentPurpose = ViewPermissionChecker.hasPermission(this,isGalriMex ? ViewPermission.DEALER_PAYMENT_HAS_PAYMENT_PURPOSE : (isPrimaryOrder ? ViewPermission.DISTRIBUTOR_PAYMENT_HAS_PAYMENT_PURPOSE : ViewPermission.CUSTOMER_PAYMENT_HAS_PAYMENT_PURPOSE) );
        if(isPrimaryOrder && !isGalriMex){
            hasProductLine = ViewPermissionChecker.hasPermission(this,ViewPermission.ASSIGN_PRODUCT_LINE_WITH_DISTRIBUTOR_PAYMENT);;
        }
    }

    /**
     * Product lines load only when enabled. Purposes load here only without product lines; with
     * product lines, the product line listener loads them after a real line is chosen, because the
     * filter needs the line.
     */
    @Override
    protected void onDataRefresh() {
        super.onDataRefresh();
        if(hasProductLine){
            loadProductLines();
        }

        loadPaymentMethods();
        if(hasPaymentPurpose && !hasProductLine) {
            loadPaymentPurposes();
        }
    }

    /**
     * Auto-selects the distributor when exactly one candidate exists. In dealer mode that happens
     * only if the primary flag is also set, using DistributorRepository; in customer mode it uses
     * the customer's distributors from CustomerDistributorRepository. Primary non-dealer mode, and
     * a customer without an id, keep any distributor from the extras.
     */
    @Override
    protected void setupData() {
        super.setupData();
        List<DistributorDTO> distributors = null;
        // Reset first so the flag is true only when this run picked the distributor.
        distributorAutoSelected = false;
        if (isGalriMex) {
            if (!isPrimaryOrder) {
                return;
            }
            DistributorRepository repository = new DistributorRepository(this);
            distributors = repository.getDistributors();
            if (distributors == null || distributors.size() != 1) {
                return;
            }
        } else {
            if (isPrimaryOrder) {
                return;
            } else if (customer == null || customer.getId() == null) {
                return;
            } else {
                CustomerDistributorRepository repository = new CustomerDistributorRepository(this);
                distributors = repository.getDistributors(customer);
                if (distributors == null || distributors.size() != 1) {
                    return;
                }
            }
        }

        distributor = distributors.get(0);
        distributorAutoSelected = true;
    }

    /**
     * Looks up every view field used by the listeners and the update methods.
     */
    @Override
    protected void bindViews() {
        super.bindViews();

        dealerAddLayout = findViewById(R.id.ll_dealer_add);
        dealerAddButton = findViewById(R.id.iv_dealer_add);
        dealerLayout = findViewById(R.id.ll_dealer);
        dealerNameView = findViewById(R.id.tv_dealer_name);
        dealerRemoveButton = findViewById(R.id.iv_dealer_remove);
        dealerCodeView = findViewById(R.id.tv_dealer_code);
        dealerAddressView = findViewById(R.id.tv_dealer_address);
        customerAddLayout = findViewById(R.id.ll_customer_add);
        customerAddButton = findViewById(R.id.iv_customer_add);
        customerLayout = findViewById(R.id.ll_customer);
        customerNameView = findViewById(R.id.tv_customer_name);
        customerRemoveButton = findViewById(R.id.iv_customer_remove);
        customerCodeView = findViewById(R.id.tv_customer_code);
        customerAddressView = findViewById(R.id.tv_customer_address);
        distributorAddLayout = findViewById(R.id.ll_distributor_add);
        distributorAddButton = findViewById(R.id.iv_distributor_add);
        distributorLayout = findViewById(R.id.ll_distributor);
        distributorNameView = findViewById(R.id.tv_distributor_name);
        distributorRemoveButton = findViewById(R.id.iv_distributor_remove);
        distributorCodeView = findViewById(R.id.tv_distributor_code);
        distributorAddressView = findViewById(R.id.tv_distributor_address);
        productLineLayout = findViewById(R.id.ll_product_line);
        productLineSpinner = findViewById(R.id.spinner_product_line);
        paymentMethodSpinner = findViewById(R.id.spinner_payment_method);
        bankAccountAddLayout = findViewById(R.id.ll_bank_account_add);
        bankAccountAddButton = findViewById(R.id.iv_bank_account_add);
        bankAccountLayout = findViewById(R.id.ll_bank_account);
        bankNameView = findViewById(R.id.tv_bank_name);
        bankAccountRemoveButton = findViewById(R.id.iv_bank_account_remove);
        bankBranchView = findViewById(R.id.tv_bank_branch);
        bankAccountNumberView = findViewById(R.id.tv_bank_account_number);
        depositedBranchLayout = findViewById(R.id.ll_deposited_branch);
        depositedBranchInput = findViewById(R.id.et_deposited_branch);
        amountInput = findViewById(R.id.et_amount);
        paymentPurposeLayout = findViewById(R.id.ll_payment_purpose);
        paymentPurposeSpinner = findViewById(R.id.spinner_payment_purpose);
        receiptNumberLayout = findViewById(R.id.ll_receipt_number);
        receiptNumberInput = findViewById(R.id.et_receipt_number);
        dateView = findViewById(R.id.tv_date);
        dateButton = findViewById(R.id.iv_date);
        paymentImageView = findViewById(R.id.iv_payment);
        paymentBrowseButton = findViewById(R.id.iv_payment_browse);
        paymentCaptureButton = findViewById(R.id.iv_payment_capture);
        submitButton = findViewById(R.id.btn_submit);

        // Prefills the amount only for an unpaid amount of zero or more.
        if(unpaidAmount != null && Double.compare(unpaidAmount, 0) >= 0){
            amountInput.setText(UiHelper.formatDouble(this, unpaidAmount));
        }
    }

    /**
     * Renders every section from current state. The spinners are rebuilt, which inserts
     * placeholders into still-empty lists and resets each selection to 0.
     */
    @Override
    protected void updateUI() {
        super.updateUI();
        updateCustomerView();
        updateDealerView();
        updateDistributorView();
        setupProductLineSpinner();
        setupPaymentMethodSpinner();
        updateBankAccountView();
        setupPaymentPurposeSpinner();
        updateDateView();
    }

    /**
     * The product line and purpose sections are visible only when their permissions are on.
     */
    @Override
    protected void updateVisibility() {
        super.updateVisibility();
        setViewVisible(productLineLayout, hasProductLine);
        setViewVisible(paymentPurposeLayout, hasPaymentPurpose);
    }
    //endregion

    //region UI control
    private void updateCustomerView() {
        // Hidden entirely in primary mode. Otherwise it shows the chosen customer and hides the
        // dealer add row, or shows the add row. updateDealerView runs after this in updateUI and
        // hides the customer sections again when a dealer is set.
        if (isPrimaryOrder) {
            customerAddLayout.setVisibility(View.GONE);
            customerLayout.setVisibility(View.GONE);
        } else if (customer != null) {
            customerNameView.setText(String.format(getResources().getString(R.string.order_add_customer_name), customer.getCustomerName()));
            customerCodeView.setText(String.format(getResources().getString(R.string.order_add_customer_code), customer.getCustomerCode()));
            customerAddressView.setText(String.format(getResources().getString(R.string.order_add_customer_address), customer.getAddress()));
            dealerAddLayout.setVisibility(View.GONE);
            customerAddLayout.setVisibility(View.GONE);
            customerLayout.setVisibility(View.VISIBLE);
            if (distributorAutoSelected) {
                customerRemoveButton.setVisibility(View.GONE);
            } else {
                customerRemoveButton.setVisibility(View.VISIBLE);
            }
        } else {
            customerAddLayout.setVisibility(View.VISIBLE);
            customerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Applies only in dealer mode. A chosen dealer hides both customer sections, and its remove
     * button is hidden when the distributor was auto-selected.
     */
    private void updateDealerView(){
        if(!isGalriMex){
            dealerAddLayout.setVisibility(View.GONE);
            dealerLayout.setVisibility(View.GONE);
        } else if (dealer != null) {
            customerAddLayout.setVisibility(View.GONE);
            customerLayout.setVisibility(View.GONE);
            dealerNameView.setText(UiHelper.formatResourceString(this, R.string.order_add_dealer_name, dealer.getName()));
            dealerCodeView.setText(String.format(getResources().getString(R.string.order_add_dealer_code), dealer.getCode()));
            dealerAddressView.setText(String.format(getResources().getString(R.string.order_add_dealer_address), dealer.getAddress()));
            dealerAddLayout.setVisibility(View.GONE);
            dealerLayout.setVisibility(View.VISIBLE);
            if (distributorAutoSelected) {
                dealerRemoveButton.setVisibility(View.GONE);
            } else {
                dealerRemoveButton.setVisibility(View.VISIBLE);
            }
        } else {
            dealerAddLayout.setVisibility(View.VISIBLE);
            dealerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shown in every mode. The remove button is hidden when setupData auto-selected the
     * distributor, so that choice cannot be cleared.
     */
    private void updateDistributorView() {
        if (distributor != null) {
            distributorNameView.setText(String.format(getResources().getString(R.string.order_add_distributor_name), distributor.getName()));
            distributorCodeView.setText(String.format(getResources().getString(R.string.order_add_distributor_code), distributor.getCode()));
            distributorAddressView.setText(String.format(getResources().getString(R.string.order_add_distributor_address), distributor.getAddress()));
            distributorAddLayout.setVisibility(View.GONE);
            distributorLayout.setVisibility(View.VISIBLE);
            if (distributorAutoSelected) {
                distributorRemoveButton.setVisibility(View.GONE);
            } else {
                distributorRemoveButton.setVisibility(View.VISIBLE);
            }
        } else {
            distributorAddLayout.setVisibility(View.VISIBLE);
            distributorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Ensures a null placeholder at index 0. It is inserted only if the list is empty or starts
     * with a real entry, so repeated calls add no second one. For [A, B] the spinner shows select,
     * A, B.
     */
    private void setupProductLineSpinner(){
        if(productLines == null){
            productLines = new ArrayList<>();
        }
        List<String> displayNames = new ArrayList<String>();
        if(productLines.isEmpty() || productLines.get(0) != null){
            productLines.add(0, null);
        }
        for (ProductLineDTO p : productLines) {
            String title = p == null ? getResources().getString(R.string.payment_product_line_select) : p.getName();
            displayNames.add(title);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, displayNames);
        productLineSpinner.setAdapter(adapter);
        productLineSpinner.setSelection(0);
        // Any selection, the initial one at 0 included, drops the loaded purposes and resets their
        // spinner. A real line then triggers a purpose load filtered by that line.
        productLineSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                paymentPurposes = null;
                setupPaymentPurposeSpinner();
                if(position != 0){
                    loadPaymentPurposes();
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Builds the method spinner. Its listener shows or hides the bank account, deposited branch
     * and receipt sections by the selected method's flags.
     */
    private void setupPaymentMethodSpinner() {
        if(paymentMethods == null){
            paymentMethods = new ArrayList<>();
        }
        List<String> displayNames = new ArrayList<String>();
        // The same placeholder rule as the product line spinner applies. This runs both from
        // updateUI and after the method list loads, and the null check stops a second
        // placeholder from being added.
        if(paymentMethods.isEmpty() || paymentMethods.get(0) != null){
            paymentMethods.add(0, null);
        }
        for (PaymentMethodDTO p : paymentMethods) {
            String title = p == null ? getResources().getString(R.string.payment_method_select) : p.getName();
            displayNames.add(title);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, displayNames);
        paymentMethodSpinner.setAdapter(adapter);
        paymentMethodSpinner.setSelection(0);
        paymentMethodSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    PaymentMethodDTO paymentMethod = null;
                    // The placeholder at 0 gives a null method, so all three sections hide until a
                    // real method is picked.
                    if(ValueUtils.isNotEmpty(paymentMethods) && position < paymentMethods.size()){
                        paymentMethod = paymentMethods.get(position);
                    }

                    Boolean showBankAccount = null, showDepositedBranch = null, showReceiptNumber = null;
                    if(paymentMethod != null){
                        showBankAccount = paymentMethod.getShowBankAccount();
                        showDepositedBranch = paymentMethod.getShowDepositedBranch();
                        showReceiptNumber = paymentMethod.getShowReceiptNumber();
                    }

                    // Making the add row visible and then calling updateBankAccountView lets an
                    // already chosen account replace the add row with its details.
                    if(ValueUtils.isTrue(showBankAccount)){
                        bankAccountAddLayout.setVisibility(View.VISIBLE);
                        updateBankAccountView();
                    } else {
                        // Hidden fields are cleared so a value entered under an earlier method is
                        // not submitted with one that does not show it. The add row is hidden
                        // after updateBankAccountView, which would otherwise show it again.
                        bankAccount = null;
                        updateBankAccountView();
                        bankAccountAddLayout.setVisibility(View.GONE);
                    }

                    if(ValueUtils.isTrue(showDepositedBranch)){
                        depositedBranchLayout.setVisibility(View.VISIBLE);
                    } else {
                        depositedBranchInput.setText("");
                        depositedBranchLayout.setVisibility(View.GONE);
                    }

                    if(ValueUtils.isTrue(showReceiptNumber)){
                        receiptNumberLayout.setVisibility(View.VISIBLE);
                    } else {
                        receiptNumberInput.setText("");
                        receiptNumberLayout.setVisibility(View.GONE);
                    }

                } catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Shows either the account details or the add row, never both.
     */
    private void updateBankAccountView(){
        if(bankAccount != null){
            bankNameView.setText(String.format("%s", bankAccount.getBankName()));
            bankBranchView.setText(String.format(getResources().getString(R.string.bank_branch_tv), bankAccount.getBranchName()));
            bankAccountNumberView.setText(String.format(getResources().getString(R.string.bank_account_number_tv), bankAccount.getAccountNo()));
            bankAccountAddLayout.setVisibility(View.GONE);
            bankAccountLayout.setVisibility(View.VISIBLE);
        } else {
            bankAccountAddLayout.setVisibility(View.VISIBLE);
            bankAccountLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Same placeholder rule as the product line spinner. No listener is attached; the submitters
     * read the selection at submit time.
     */
    private void setupPaymentPurposeSpinner(){
        if(paymentPurposes == null){
            paymentPurposes = new ArrayList<>();
        }
        List<String> displayNames = new ArrayList<String>();
        if(paymentPurposes.isEmpty() || paymentPurposes.get(0) != null){
            paymentPurposes.add(0, null);
        }
        for (PaymentPurposeDTO p : paymentPurposes) {
            String title = p == null ? getResources().getString(R.string.payment_purpose_select) : p.getName();
            displayNames.add(title);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, displayNames);
        paymentPurposeSpinner.setAdapter(adapter);
        paymentPurposeSpinner.setSelection(0);
    }

    /**
     * Called from updateUI and after each date pick.
     */
    private void updateDateView() {
        String date = UiHelper.formatDate(this, DateUtils.formatDate(collectionDate));
        dateView.setText(date);
    }

    //endregion

    //region API calls
    private void submitCustomerPayment(){
        // Customer mode counterpart of submitDistributorPayment. It sends the customer and
        // distributor with no product line, and routes the reply through onCustomerPaymentResult.
        Retrofit client = ApiClientProvider.get(this);

        // creating API call
        CustomerPaymentDTO customerPayment = new CustomerPaymentDTO();
        customerPayment.setCustomer(customer);
        customerPayment.setDistributor(distributor);
        customerPayment.setMethod(paymentMethods.get(paymentMethodSpinner.getSelectedItemPosition()));
        customerPayment.setBankAccount((DistributorBankAccountDTO) bankAccount);
        customerPayment.setDepositedBranch(depositedBranchInput.getText().toString());

        double amount = 0;
        try {
            amount = Double.valueOf(amountInput.getText().toString());
        } catch (NumberFormatException e1) {
        }
        customerPayment.setAmount(amount);

        int position = paymentPurposeSpinner.getSelectedItemPosition();
        if(hasPaymentPurpose && paymentPurposes != null && position > 0 && position < paymentPurposes.size()){
            customerPayment.setPurpose(paymentPurposes.get(position));
        }
        customerPayment.setReceiptNumber(receiptNumberInput.getText().toString());
        customerPayment.setCollectionTime(DateUtils.formatDateTime(collectionDate));
        customerPayment.setImage(payment.getImage());
        customerPayment.setImageType(payment.getImageType());
        customerPayment.setInvoice(customerInvoice);

        // preparing API call
        Call<BaseAddResponse> addCustomerPayment = client.create(CustomerPaymentApi.class).addCustomerPayment(customerPayment);
        // executing API call
        showProgress();
        addCustomerPayment.enqueue(new Callback<BaseAddResponse>() {
            @Override
            public void onResponse(Call<BaseAddResponse> call, Response<BaseAddResponse> response) {
                hideProgress();
                try {
                    // Same reply handling as the distributor submit: a 401 refreshes the token, a
                    // body goes to the handler, and an error body is parsed with Jackson.
                    if (response.code() == 401) {
                        // unauthorized: refresh token
                        TokenRefresher.refresh(context);
                        showAlert(R.string.dialog_title_error,
                                R.string.common_refresh_token_updated);
                    } else if (response.isSuccessful() || response.body() != null) {
                        BaseAddResponse body = response.body();
                        onCustomerPaymentResult(body);
                    } else {
                        String jsonString = response.errorBody().string();
                        ObjectMapper mapper = new ObjectMapper();
                        BaseAddResponse data = mapper.readValue(jsonString, BaseAddResponse.class);
                        onCustomerPaymentResult(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showAlertText(R.string.dialog_title_error, e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseAddResponse> call, Throwable t) {
                hideProgress();
                showAlertText(R.string.dialog_title_error, t.getMessage());
            }
        });
    }
    //endregion

    //region Click handlers
    private void onDealerAddClick(View view) {
        openDealerList();
    }

    private void onDealerRemoveClick(View view) {
        clearDealer();
    }

    private void onPaymentCaptureClick(View view) {
        takePhoto();
    }

    private void onSubmitButtonClick(View view) {
        attemptSubmit();
    }

    private void onCustomerAddClick(View view) {
        openCustomerList();
    }

    private void onCustomerRemoveClick(View view) {
        clearCustomer();
    }

    private void onDistributorAddClick(View view) {
        openDistributorList();
    }

    private void onDistributorRemoveClick(View view) {
        clearDistributor();
    }

    private void onBankAccountAddClick(View view) {
        openBankAccountList();
    }

    private void onBankAccountRemoveClick(View view) {
        clearBankAccount();
    }

    private void onDateButtonClick(View view) {
        onDateClick();
    }

    private void onPaymentBrowseClick(View view) {
        pickImageFromGallery();
    }

    /**
     * Positive action of the back-press confirmation. It closes the screen without saving.
     */
    private void onExitConfirmed(DialogInterface dialog, int which) {
        finish();
    }
    //endregion

    //region ResultListener
    @Override
    public void onResult(final ResultEvent result) {
        if (result == null) {
            return;
        }
        try {
            // Tags tell the two async sources apart. Product lines replace the list, and the
            // spinner rebuild inserts the placeholder.
            if (ValueUtils.isEqual(result.getTag(), ProductLineLoader.requestCode)) {
                // Unchecked cast; the result under this tag is taken to be a product line list.
                productLines = (List<ProductLineDTO>) result.getResult();
                setupProductLineSpinner();
            } else if (ValueUtils.isEqual(result.getTag(), DrabeNorAddTask.taskId)) {
                // An EmptyResult from the dealer task becomes an exception so
                // handlePaymentResponse is skipped. The catch below only prints it.
                if (result.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                handlePaymentResponse((BaseAddResponse) result.getResult());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //endregion

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatches by the request codes used when each screen was started: 101 distributor, 102
        // customer, 106 dealer, 105 bank account, 104 camera, 103 gallery. Pickers return their
        // DTO as a serializable extra, and a result is applied only with RESULT_OK and data.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    distributor = (DistributorDTO) bundle.getSerializable("DISTRIBUTOR_DETAILS_KEY");
                    updateDistributorView();
                }
            }
        } else if(requestCode == 102) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    customer = (CustomerDTO) bundle.getSerializable("CUSTOMER_DETAILS_KEY");
                    updateCustomerView();
                }
            }
        } else if(requestCode == 106) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    dealer = (DealerDTO) bundle.getSerializable("DEALER_DETAILS_KEY");
                    updateDealerView();
                }
            }
        } else if(requestCode == 105) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    bankAccount = (BankAccountDTO) bundle.getSerializable("BANK_ACCOUNT_DETAILS_KEY");
                    updateBankAccountView();
                }
            }
        } else if (requestCode == 104) {
            if (resultCode == Activity.RESULT_OK) {
                // Reads the path from AppPrefs, where createImageFile stored it before the camera
                // launched.
                imagePath = AppPrefs.getImagePath(this);
                Log.d(logTag, "Picture captured: " + imagePath);
                BitmapFactory.Options bo = new BitmapFactory.Options();
                bo.inPreferredConfig = Bitmap.Config.ARGB_8888;
                // inSampleSize 4 decodes at a quarter of each side to save memory, so a 4000x3000
                // photo decodes as about 1000x750.
                bo.inSampleSize = 4;
                Bitmap photo = BitmapFactory.decodeFile(imagePath, bo);
                if (photo == null) {
                    Log.d(logTag, "Picture could not be decoded: " + imagePath);
                    return;
                }
                double photoHeight = photo.getHeight();
                double photoWidth = photo.getWidth();
                // Scales to 800 pixels wide, keeping the aspect ratio. From 1000x750 the ratio 0.8
                // gives 800x600; from 750x1000 the ratio of about 1.067 gives 800x1066 once the
                // cast truncates 1066.67.
                double imageWidth = 800.00;
                double ratio = imageWidth / photoWidth;
                double imageHeight = photoHeight * ratio;
                photo = Bitmap.createScaledBitmap(photo, (int) imageWidth, (int) (imageHeight), true);
                try {
                    // The EXIF orientation is read from the file, since the decoded bitmap carries
                    // none. Only the 90, 180 and 270 rotations are applied.
                    ExifInterface exif = new ExifInterface(imagePath);
                    int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                    switch (orientation) {
                        case ExifInterface.ORIENTATION_ROTATE_90:
                            photo = rotateBitmap(photo, 90);
                            break;

                        case ExifInterface.ORIENTATION_ROTATE_180:
                            photo = rotateBitmap(photo, 180);
                            break;

                        case ExifInterface.ORIENTATION_ROTATE_270:
                            photo = rotateBitmap(photo, 270);
                            break;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The photo is stored in payment as a Base64 JPEG at quality 90, for whichever
                // submitter runs. Base64 DEFAULT adds line breaks.
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                photo.compress(Bitmap.CompressFormat.JPEG, 90, byteArrayOutputStream);
                paymentImageView.setImageBitmap(photo);
                payment.setImage(Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT));
                payment.setImageType("JPEG");
            } else {
                // On cancel, the empty temp file made by createImageFile is deleted, using the
                // path held in this instance's field.
                try {
                    File file = new File(imagePath);
                    file.delete();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } else if (requestCode == 103) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                try {
                    // The content URI is resolved to a file path through the MediaStore DATA
                    // column and decoded from that path. A null URI throws into the catch.
                    Uri contentUri = data.getData();
                    String[] filePathColumn = {MediaStore.MediaColumns.DATA};
                    String galleryImagePath = "";
                    if (contentUri != null) {
                        Cursor cursor = getContentResolver().query(contentUri, filePathColumn, null, null, null);
                        if (cursor != null) {
                            try {
                                cursor.moveToFirst();
                                galleryImagePath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
                            } finally {
                                cursor.close();
                            }
                        }
                    } else {
                        throw new Exception();
                    }
                    Log.d(logTag, "Image selected: " + galleryImagePath);
                    // Same downscale and encoding as the camera branch, without the EXIF rotation.
                    // Any failure, such as a path that does not decode, is caught and only logged.
                    BitmapFactory.Options bo = new BitmapFactory.Options();
                    bo.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    bo.inSampleSize = 4;
                    Bitmap photo = BitmapFactory.decodeFile(galleryImagePath, bo);
                    double photoHeight = photo.getHeight();
                    double photoWidth = photo.getWidth();
                    double imageWidth = 800.00;
                    double ratio = imageWidth / photoWidth;
                    double imageHeight = photoHeight * ratio;
                    photo = Bitmap.createScaledBitmap(photo, (int) imageWidth, (int) (imageHeight), true);
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    photo.compress(Bitmap.CompressFormat.JPEG, 90, byteArrayOutputStream);
                    paymentImageView.setImageBitmap(photo);
                    payment.setImage(Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT));
                    payment.setImageType("JPEG");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    //region Activity life cycle
    @Override
    public void onBackPressed() {
        // Back asks for confirmation, and only the confirm action finishes the screen, through
        // onExitConfirmed.
        showConfirmTextDialog(R.string.dialog_title_warning, getResources().getString(R.string.payment_add_exit_confirm), this::onExitConfirmed, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    //endregion
}
