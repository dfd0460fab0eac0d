/*
 * Builds and submits a product return, either for the distributor itself (the IS_PRIMARY extra) or
 * for a customer. Serials typed into a dialog or read by the barcode scanner collect in serialSet.
 * A validate task checks them and sends back productAndSerials rows, which onSubmitRequested
 * copies into returnedProducts before validation. submitReturn first uploads a picked image when
 * imageUrl is not yet a numeric id, then sends the lines through an add task or, in quantity mode,
 * a Retrofit call. Async results arrive in onResult keyed by task tag, and picker screens report
 * back through request codes in onActivityResult.
 */
package com.dalveno.generic.ui.productReturn;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;

import com.dalveno.distributor.R;
import com.dalveno.generic.barcodeReader.BarcodeScannerNewActivity;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.CustomerReturnDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.DistributorReturnDTO;
import com.dalveno.generic.dto.ProductAndSerialDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.ProductDeliveryAdviceDTO;
import com.dalveno.generic.dto.ReturnDTO;
import com.dalveno.generic.dto.ReturnReasonDTO;
import com.dalveno.generic.dto.ReturnedProductDTO;
import com.dalveno.generic.response.BaseMultipleAddResponse;
import com.dalveno.generic.response.BaseMultipleAddResponseData;
import com.dalveno.generic.ui.customer.CustomerListActivity;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.JsonSyntaxException;

import retrofit2.Callback;

import app.dashboard.ImagePicker;
import app.dashboard.ImagePickerCallback;
import app.dashboard.PermissionChecker;
import app.dashboard.ApiClientProvider;
import app.dashboard.UserSessionStore;

import api.DistributorReturnApi;
import api.CustomerReturnApi;

import exception.ResponseException;

import base.EmptyResult;
import base.ResultListener;
import base.ResultEvent;
import base.TokenRefresher;

import common.UiHelper;
import common.ValueUtils;

import nordaria.ReturnedProductAddTask;
import nordaria.NordaRiaTask;
import nordaria.NordaRiaValidateTask;

import distributorreturn.DeliverySerialTask;
import distributorreturn.DistributorReturnAddTask;
import distributorreturn.ProductSerialTask;

import serial.ValidateSerialTask;

import returnreason.ReturnReasonTask;

import image.ImageUploadTask;

import dialog.ItemSelectDialog;

import repository.DistributorRepository;

import androidx.core.content.ContextCompat;

import model.SelectableItem;

import visit.Permission;

import base.BaseDetailActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * State lives in fields shared by the view callbacks and the task results, and isSerialMode picks
 * the list that is drawn and sent: returnedProducts and productAndSerials when true, returnList
 * with quantities when false. As a ResultListener, each task created with this activity as
 * listener reports to onResult.
 */
public class ReturnAddActivity extends BaseDetailActivity implements ResultListener {

    private LinearLayout customerAddLayout;
    private ImageView customerAddButton;
    private LinearLayout customerLayout;
    private TextView customerNameText;
    private ImageView customerRemoveButton;
    private TextView customerCodeText;
    private TextView customerAddressText;
    private ImageView addItemButton;
    private TextView quantityLabel;
    private TextView priceLabel;
    private LinearLayout productListLayout;
    private Spinner returnReasonSpinner;
    private EditText commentEdit;
    private ImageView scanButton;
    private LinearLayout returnReasonLayout;
    private Button submitButton;

    /**
     * Read once from the intent. It chooses the validate task, the submit path, the price column,
     * and whether a customer is required.
     */
    private boolean isPrimary;
    /**
     * Comes from the intent or from the customer's only linked distributor, but setupData
     * overwrites it with the session user's distributor whenever a user is stored.
     */
    private DistributorDTO distributor;
    private CustomerDTO customer;

    private ReturnReasonDTO returnReason;
    /**
     * Holds the picked image (encoded data in serial mode, a path otherwise) until, in serial
     * mode, the upload task replaces it with the returned numeric id as text.
     */
    private String imageUrl;
    private String imageType;
    private List<ReturnReasonDTO> returnReasons;
    /**
     * Quantity-mode lines, one per distinct product; the row quantity fields edit these entries in
     * place.
     */
    private List<ReturnDTO> returnList;
    /**
     * Serial-mode lines that are sent on submit; loadReturnedProducts rebuilds them from
     * productAndSerials when submit is pressed.
     */
    private List<ReturnedProductDTO> returnedProducts;
    /**
     * Index of the returnedProducts row that the next serial pick fills; -1 means the last row.
     */
    private int pendingIndex;
    /**
     * Every serial entered or scanned and not yet rejected. The whole set is resent to the
     * validate task on each change, so adding one serial revalidates all of them.
     */
    private Set<String> serialSet;
    /**
     * Validated rows from the last validate result; they drive the serial list view and are the
     * source of returnedProducts on submit.
     */
    private List<ProductAndSerialDTO> productAndSerials;
    private ImagePicker imagePicker;

    private boolean isSerialMode;
    /**
     * True when setupData took the distributor from the customer's only linked distributor; the
     * customer remove button is then hidden.
     */
    private boolean distributorFromCustomer = false;

    /**
     * The picker is built in the constructor with this activity; its callback only records the
     * image, and any upload waits until submit.
     */
    public ReturnAddActivity() {
        imagePicker = new ImagePicker(this, new ImagePickerCallback() {
            @Override
            public void onImageEncoded(String encodedString, String type, String path) {
                // Serial mode keeps the encoded data, which submitReturn uploads before sending;
                // quantity mode keeps the file path, which is sent with imageType as the image.
                if (isSerialMode) imageUrl = encodedString;
                else imageUrl = path;
                imageType = type;
            }

            @Override
            public void onImageReady(Bitmap bitmap) {
            }
        });
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_return_add);
    }

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // IS_PRIMARY decides which extra is read: the distributor details for a primary
            // return, the customer details otherwise, so only one of the two comes from the
            // intent.
            isPrimary = extras.getBoolean("IS_PRIMARY", false);
            if (isPrimary) {
                distributor = (DistributorDTO) extras.getSerializable("DISTRIBUTOR_DETAILS_KEY");
            } else {
                customer = (CustomerDTO) extras.getSerializable("CUSTOMER_DETAILS_KEY");
            }
        }
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        customerAddButton.setOnClickListener(this::onAddCustomerClicked);
        customerRemoveButton.setOnClickListener(this::onRemoveCustomerClicked);
        addItemButton.setOnClickListener(this::onAddItemClicked);
        scanButton.setOnClickListener(this::onScanClicked);
        submitButton.setOnClickListener(this::onSubmitClicked);
    }

    @Override
    protected void onDataRefresh() {
        super.onDataRefresh();
        // Return reasons are fetched only in quantity mode; the serial flow has no reason step.
        if (!isSerialMode) loadReturnReasons();
    }

    @Override
    protected void setupData() {
        super.setupData();
        // Serial mode is set here, and every later branch on isSerialMode reads this value.
        isSerialMode = true;
        distributorFromCustomer = false;
        // For a customer return, a customer with exactly one linked distributor fixes the
        // distributor; zero or several leave it unset at this step.
        if (!isPrimary && customer != null && customer.getId() != null) {
            DistributorRepository repository = new DistributorRepository(this);
            List<DistributorDTO> distributorList = repository.getDistributorsByCustomer(customer);
            if (distributorList != null && distributorList.size() == 1) {
                distributor = distributorList.get(0);
                distributorFromCustomer = true;
            }
        }
        // Runs after the lookup above, so a logged-in user's distributor replaces one found
        // through the customer, while distributorFromCustomer stays true.
        if (UserSessionStore.getUser(this) != null) distributor = UserSessionStore.getUser(this).getDistributor();
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        customerAddLayout = findViewById(R.id.ll_customer_add);
        customerAddButton = findViewById(R.id.iv_customer_add);
        customerLayout = findViewById(R.id.ll_customer);
        customerNameText = findViewById(R.id.tv_customer_name);
        customerRemoveButton = findViewById(R.id.iv_customer_remove);
        customerCodeText = findViewById(R.id.tv_customer_code);
        customerAddressText = findViewById(R.id.tv_customer_address);
        addItemButton = findViewById(R.id.iv_add_item);
        priceLabel = findViewById(R.id.tv_price);
        quantityLabel = findViewById(R.id.tv_quantity);
        productListLayout = findViewById(R.id.ll_product_list);
        returnReasonSpinner = findViewById(R.id.spinner_return_reason);
        commentEdit = findViewById(R.id.et_comment);
        scanButton = findViewById(R.id.iv_add_item_by_scanning);
        returnReasonLayout = findViewById(R.id.ll_return_reason);
        submitButton = findViewById(R.id.btn_submit);
    }

    @Override
    protected void updateUI() {
        // Redraws the customer block, the current lines and the reason spinner from the current
        // field values.
        super.updateUI();
        refreshCustomerView();
        refreshReturnList();
        setupReturnReasonSpinner();
    }

    @Override
    protected void onSetupComplete() {
        super.onSetupComplete();
        onReturnReasonChanged();
    }

    @Override
    public void onResult(ResultEvent result) {
        // Dispatches on the result tag. For the submit and validate tags an EmptyResult is turned
        // into an exception, so the catch only logs it and the screen keeps its state.
        if (result == null) return;
        if (ValueUtils.isEqual(ReturnReasonTask.KEY, result.getTag())) {
            try {
                // The cast is unchecked; a result that is not a List throws ClassCastException,
                // which is caught and logged.
                returnReasons = (List<ReturnReasonDTO>) result.getResult();
                setupReturnReasonSpinner();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (ValueUtils.isEqual(result.getTag(), DeliverySerialTask.KEY) ||
                ValueUtils.isEqual(result.getTag(), ProductSerialTask.KEY) ||
                ValueUtils.isEqual(result.getTag(), NordaRiaTask.taskId)
        ) {
            // A serial lookup for a single product comes back as a delivery advice, whose serial
            // pairs are offered in a picker.
            if (result.getResult() instanceof ProductDeliveryAdviceDTO) {
                showSerialPicker((ProductDeliveryAdviceDTO) result.getResult());
            }
        } else if (ValueUtils.isEqual(result.getTag(), DistributorReturnAddTask.KEY) ||
                ValueUtils.isEqual(result.getTag(), ReturnedProductAddTask.KEY)
        ) {
            try {
                // The success alert shows only when the task returned something other than
                // EmptyResult.
                if (result.getResult() instanceof EmptyResult) throw new Exception();
                showAlert(R.string.dialog_title_success, R.string.submit_successful);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (ValueUtils.isEqual(result.getTag(), NordaRiaValidateTask.KEY)) {
            try {
                if (result.getResult() instanceof EmptyResult) throw new Exception();
                // On success the validated rows replace productAndSerials entirely, and the redraw
                // reports any entered serial that the server did not return.
                productAndSerials = (List<ProductAndSerialDTO>) result.getResult();
                refreshProductList();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (ValueUtils.isEqual(result.getTag(), ValidateSerialTask.KEY)) {
            try {
                if (result.getResult() instanceof EmptyResult) throw new Exception();
                // Distributor serial validation takes the same path as the customer validation
                // above.
                productAndSerials = (List<ProductAndSerialDTO>) result.getResult();
                refreshProductList();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 102 returns the customer chosen in CustomerListActivity, which openCustomerList opens in
        // select-only mode.
        if (requestCode == 102) {
            if (resultCode == RESULT_OK && data != null) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    customer = (CustomerDTO) extras.getSerializable("CUSTOMER_DETAILS_KEY");
                    refreshCustomerView();
                }
            }
        } else if (requestCode == 103) {
            if (resultCode == RESULT_OK && data != null) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    ProductDTO product = (ProductDTO) extras.getSerializable("PRODUCT_DETAILS_KEY");
                    if (product != null) {
                        // In serial mode the picked product becomes a row without serials, and the
                        // lookup starts with -1 so the pick fills that new last row. In quantity
                        // mode the user is asked for a count.
                        if (isSerialMode) {
                            addReturnedProduct(product);
                            requestProductSerials(product, -1);
                        } else {
                            showQuantityDialog(product);
                        }
                    }
                }
            }
        } else if (requestCode == 901) {
            // Codes 901 and 902 pass control to the image picker, which reports back through the
            // constructor's callback.
            if (resultCode == RESULT_OK) {
                if (imagePicker != null) imagePicker.processLastImage();
            }
        } else if (requestCode == 902) {
            if (resultCode == RESULT_OK && data != null) {
                if (imagePicker != null) imagePicker.onGalleryResult(data);
            }
        } else if (requestCode == 1014) {
            if (resultCode == RESULT_OK && data != null) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    try {
                        // Scanned serials merge into serialSet, so repeats of earlier entries
                        // collapse. A missing list counts as empty and still triggers
                        // revalidation.
                        ArrayList<String> resultList = extras.getStringArrayList("serial_list");
                        if (serialSet == null) serialSet = new HashSet<>();
                        if (resultList == null) resultList = new ArrayList<>();
                        serialSet.addAll(resultList);
                        validateSerials();
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation first; only the positive button finishes the screen, and the
        // lines are discarded.
        showConfirmTextDialog(
                R.string.dialog_title_warning,
                getResources().getString(R.string.return_add_exit_confirm),
                this::onExitConfirmed, null
        );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void loadReturnReasons() {
        // Reasons load only for customer returns with the view permission, so task.load receives
        // false here. Without the permission the spinner keeps just the placeholder.
        if (!isPrimary) {
            if (PermissionChecker.hasPermission(this, Permission.VIEW_CUSTOMER_RETURN_REASON)) {
                ReturnReasonTask task = new ReturnReasonTask(this, this);
                task.load(isPrimary);
            }
        }
    }

    private void validateSerials() {
        // There is nothing to send before the first serial. Primary returns validate the serials
        // alone; customer returns send the customer and distributor with them.
        if (serialSet == null) return;
        if (isPrimary) {
            ValidateSerialTask validateSerialTask = new ValidateSerialTask(this, this);
            validateSerialTask.validate(new ArrayList<>(serialSet));
        } else {
            NordaRiaValidateTask validateSerialTask = new NordaRiaValidateTask(this, this);
            validateSerialTask.validate(customer, new ArrayList<>(serialSet), distributor);
        }
    }

    private void onReturnReasonChanged() {
    }

    /**
     * Opened by the input dialogs when the text fails the length check, with the rejected text
     * filled in for correction. OK repeats the check, so the loop ends only on a valid serial or
     * Cancel.
     */
    private void showSerialEditDialog(String serial) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.AlertDialog);
        dialogBuilder.setTitle(R.string.common_product_serial);
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setPadding(20, 0, 20, 0);
        final EditText editText = new EditText(this);
        editText.setCursorVisible(true);
        editText.setTextIsSelectable(true);
        editText.setText(serial);
        linearLayout.addView(editText);
        dialogBuilder.setView(linearLayout);
        dialogBuilder.setPositiveButton(R.string.action_dialog_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                String serialText = editText.getText().toString();
                if (isValidSerial(serialText)) {
                    addSerial(ValueUtils.normalize(serialText));
                } else {
                    showSerialEditDialog(serialText);
                }
            }
        });
        dialogBuilder.setNegativeButton(R.string.action_dialog_cancel, null);
        dialogBuilder.show();
    }

    private void showNonexistentSerials(Set<String> set) {
        if (ValueUtils.isNotEmpty(set)) {
            // Rejected serials leave serialSet before they are shown, so the next validation does
            // not send them again.
            serialSet.removeAll(set);
            new AlertDialog.Builder(this, R.style.AlertDialog)
                    .setTitle(R.string.imei_does_not_exist)
                    .setMessage(joinSerials(set))
                    .setCancelable(true)
                    .setPositiveButton(R.string.action_dialog_ok, null)
                    .create().show();
        }
    }

    /**
     * Builds one selectable item per index by pairing the two serial lists as "one,two" text;
     * onSerialSelected splits it back on the comma.
     */
    private void showSerialPicker(ProductDeliveryAdviceDTO deliveryAdvice) {
        if (deliveryAdvice == null) return;
        List<SelectableItem> selectableItemList = new ArrayList<>();
        List<String> serialOneList = deliveryAdvice.getSerialOneList();
        List<String> serialTwoList = deliveryAdvice.getSerialTwoList();
        // If the second list is shorter, or either list is null, the exception stops the loop and
        // the picker opens with the items built so far, possibly none.
        try {
            for (int i = 0; i < serialOneList.size(); i++) {
                String serialOne = serialOneList.get(i);
                String serialTwo = serialTwoList.get(i);
                SelectableItem selectableItem = new SelectableItem();
                selectableItem.setValue(serialOne + "," + serialTwo);
                selectableItemList.add(selectableItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        ItemSelectDialog dialog = ItemSelectDialog.newInstance(selectableItemList, null, true);
        dialog.show(transaction, "serial");
        // The listener is attached after show; the chosen pair is written into the row at
        // pendingIndex.
        dialog.setOnItemSelectedListener(this::onSerialSelected);
    }

    /**
     * Accepts digits only. The value is parsed on OK, and blank or unparsable input counts as 1.
     */
    private void showQuantityDialog(final ProductDTO product) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle(R.string.order_add_product_quantity);
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setPadding(20, 0, 20, 0);
        final EditText editText = new EditText(this);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        linearLayout.addView(editText);
        dialogBuilder.setView(linearLayout);
        dialogBuilder.setPositiveButton(R.string.action_dialog_ok, (dialog, which) -> onQuantityConfirmed(product, editText, dialog, which));
        dialogBuilder.setNegativeButton(R.string.action_dialog_cancel, null);
        dialogBuilder.show();
    }

    /**
     * Records which row the coming pick fills. Only customer returns start a lookup, so for a
     * primary return pendingIndex is set but no picker opens.
     */
    private void requestProductSerials(ProductDTO product, int pendingIndex) {
        this.pendingIndex = pendingIndex;
        if (!isPrimary) {
            NordaRiaTask task = new NordaRiaTask(this, this);
            task.setCustomer(customer);
            task.setProduct(product);
            task.loadSerials();
        }
    }

    /**
     * A null imageUrl means there is no image, so nothing is uploaded. A numeric value such as
     * "4821" is an id from an earlier upload and is sent as is. Anything else, such as encoded
     * image data, is uploaded first and this method returns. onImageUploadResult then stores the
     * id and calls back in, where the id parses and the return goes out. The upload step applies
     * only in serial mode.
     */
    private void submitReturn() {
        if (isSerialMode) {
            boolean alreadyUploaded = imageUrl == null;
            try {
                Long.parseLong(imageUrl);
                alreadyUploaded = true;
            } catch (Exception e) {
                // Not a numeric id, so the image still needs to be uploaded
            }
            if (!alreadyUploaded) {
                ImageUploadTask imageUploadTask = new ImageUploadTask(this, this::onImageUploadResult);
                imageUploadTask.upload(imageUrl);
                return;
            }
        }
        if (isPrimary) {
            submitDistributorReturn();
        } else {
            submitCustomerReturn();
        }
    }

    /**
     * Primary returns hide the customer prompt and details. With a customer, the details replace
     * the add prompt and the method returns early; without one, the prompt shows and the details
     * hide.
     */
    private void refreshCustomerView() {
        if (isPrimary) {
            customerAddLayout.setVisibility(View.GONE);
        } else if (customer != null) {
            customerNameText.setText(String.format(getResources().getString(R.string.order_add_customer_name), customer.getCustomerName()));
            customerCodeText.setText(String.format(getResources().getString(R.string.order_add_customer_code), customer.getCustomerCode()));
            customerAddressText.setText(String.format(getResources().getString(R.string.order_add_customer_address), customer.getAddress()));
            customerAddLayout.setVisibility(View.GONE);
            customerLayout.setVisibility(View.VISIBLE);
            if (distributorFromCustomer)
                customerRemoveButton.setVisibility(View.GONE);
            else customerRemoveButton.setVisibility(View.VISIBLE);
            return;
        } else customerAddLayout.setVisibility(View.VISIBLE);
        customerLayout.setVisibility(View.GONE);
    }

    /**
     * Quantity rows show the product name, a two-decimal price in Locale.US so the separator is a
     * dot, and an editable whole-number quantity (2.0 shows as "2"). Distributors see the trade
     * price and customers the retailer price.
     */
    private void refreshReturnList() {
        if (isSerialMode) refreshReturnedProductList();
        else {
            if (returnList == null) return;
            productListLayout.removeAllViews();
            for (int i = 0; i < returnList.size(); i++) {
                ReturnDTO returnValue = returnList.get(i);
                // Skipped entries keep their index, so each row's position still matches its
                // returnList index for the quantity field and long-press removal.
                if (returnValue == null) continue;
                ProductDTO product = returnValue.getProduct();
                if (product == null) continue;
                LinearLayout linearLayout = new LinearLayout(this);
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout.setGravity(Gravity.CENTER);
                // Place product name
                linearLayout.addView(createCellText(String.format("%s", product.getName()), 2));
                Double price;
                if (isPrimary) price = product.getTradePrice();
                else price = product.getRetailerPrice();
                linearLayout.addView(createCellText(String.format(Locale.US, "%.2f", price), 1));
                linearLayout.addView(createQuantityField(String.format(Locale.US, "%.0f", returnValue.getQuantity()), i));
                final int pos = i;
                linearLayout.setOnLongClickListener(v -> onReturnedLongClick(pos, v));
                productListLayout.addView(linearLayout);
            }
        }
    }

    /**
     * Redraws the validated serial rows and works out which entered serials the server did not
     * return.
     */
    private void refreshProductList() {
        if (productAndSerials == null) return;
        productListLayout.removeAllViews();
        // Starts as a copy of every entered serial and loses each serial found in a row. Example:
        // serialSet {A, B, C} with rows for A and B leaves {C}, which showNonexistentSerials
        // reports and removes.
        Set<String> nonexistentSerialSet = serialSet == null ? new HashSet<>() : new HashSet<>(serialSet);
        for (int i = 0; i < productAndSerials.size(); i++) {
            ProductAndSerialDTO productAndSerial = productAndSerials.get(i);
            if (productAndSerial == null) continue;
            ProductDTO product = productAndSerial.getProduct();
            if (product == null) continue;
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setGravity(Gravity.CENTER);
            // Place product name
            linearLayout.addView(createCellText(String.format("%s", product.getName()), 1));

            String serialOne = productAndSerial.getSerialOne(), serialTwo = productAndSerial.getSerialTwo();
            String combinedSerial = serialOne;
            // The second serial goes on a new line only when it is present.
            if (ValueUtils.isNotEmpty(serialTwo))
                combinedSerial += (",\n" + serialTwo);
            linearLayout.addView(createCellText(combinedSerial, 1));

            final int pos = i;
            linearLayout.setOnLongClickListener(v -> onProductLongClick(pos, v));
            nonexistentSerialSet.remove(serialOne); nonexistentSerialSet.remove(serialTwo);
            productListLayout.addView(linearLayout);
        }
        showNonexistentSerials(nonexistentSerialSet);
    }

    /**
     * Relabels the price column as the serial column and hides the quantity column before the null
     * check, so the headers change even with no rows.
     */
    private void refreshReturnedProductList() {
        if (!isSerialMode) return;
        priceLabel.setText(R.string.serial);
        quantityLabel.setVisibility(View.GONE);
        if (returnedProducts == null) return;
        productListLayout.removeAllViews();
        for (int i = 0; i < returnedProducts.size(); i++) {
            ReturnedProductDTO returnValue = returnedProducts.get(i);
            if (returnValue == null) continue;
            ProductDTO product = returnValue.getProduct();
            if (product == null) continue;
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setGravity(Gravity.CENTER);
            // Place product name
            linearLayout.addView(createCellText(String.format("%s", product.getName()), 2));
            final int pos = i;
            // A row with a first serial shows both serials. A row without one shows a prompt that
            // starts the serial lookup for that row index when tapped.
            if (ValueUtils.isNotEmpty(returnValue.getSerialOne())) {
                linearLayout.addView(createCellText(returnValue.getSerialOne() + ", " + returnValue.getSerialTwo(), 1));
            } else {
                TextView serialText = createCellText(getString(R.string.click_to_add_serial), 1);
                linearLayout.addView(serialText);
                serialText.setOnClickListener(view -> onSerialFieldClick(product, pos, view));
            }

            linearLayout.setOnLongClickListener(v -> onReturnedProductLongClick(pos, v));
            productListLayout.addView(linearLayout);
        }
    }

    /**
     * Index 0 of returnReasons is a null placeholder. It is inserted only when the list is empty
     * or its head is not already null, so repeated calls do not stack placeholders.
     */
    private void setupReturnReasonSpinner() {
        if (returnReasons == null) returnReasons = new ArrayList<>();
        if (returnReasons.isEmpty() || returnReasons.get(0) != null)
            returnReasons.add(0, null);
        final List<ReturnReasonDTO> reasons = returnReasons;
        List<String> spinnerArray = new ArrayList<>();
        for (ReturnReasonDTO rr : returnReasons) {
            String reason;
            if (rr == null) reason = getResources().getString(R.string.return_reason_select);
            else reason = rr.getReason();
            spinnerArray.add(reason);
        }
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_dropdown_item, spinnerArray);
        returnReasonSpinner.setAdapter(spinnerArrayAdapter);
        // Size 2 means one real reason, which is preselected while the picker is hidden. With only
        // the placeholder the selection is 0 and visibility is left unchanged; with two or more
        // real reasons the picker shows.
        if (returnReasons.size() == 2) {
            returnReasonSpinner.setSelection(1);
            returnReasonLayout.setVisibility(View.GONE);
        } else {
            returnReasonSpinner.setSelection(0);
            if (returnReasons.size() > 2)
                returnReasonLayout.setVisibility(View.VISIBLE);
        }
        returnReasonSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView,
                                       View selectedItemView, int position,
                                       long id) {
                // Positions map straight into reasons, since the adapter was built from the same
                // list in the same order; position 0 sets returnReason to null.
                returnReason = reasons.get(position);
                onReturnReasonChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });
    }

    private void confirmRemoveReturnedProduct(int position) {
        ProductDTO product;
        // The list read follows isSerialMode, matching the list the row was drawn from.
        if (isSerialMode) product = returnedProducts.get(position).getProduct();
        else product = returnList.get(position).getProduct();
        String productName = product.getName();
        showConfirmTextDialog(
                R.string.dialog_title_warning,
                String.format(getResources().getString(R.string.order_add_product_delete_message),
                        UiHelper.stringOrDummy(this, productName)),
                (dialog, which) -> removeReturnedProduct(position, dialog, which),
                null
        );
    }

    /**
     * Used by validated serial rows, whose position indexes productAndSerials.
     */
    private void confirmRemoveProduct(int position) {
        showConfirmTextDialog(
                R.string.dialog_title_warning,
                String.format(getResources().getString(R.string.order_add_product_delete_message), productAndSerials.get(position).getProduct().getName()),
                (dialog, which) -> removeProduct(position, dialog, which),
                null
        );
    }

    /**
     * In serial mode each non-null returnedProducts entry gets the customer, distributor, note and
     * image, and the entries go as one list to ReturnedProductAddTask, whose outcome arrives in
     * onResult. In quantity mode a new CustomerReturnDTO per line also carries product and
     * quantity, and the list goes straight to the customer return API.
     */
    private void submitCustomerReturn() {
        String note = commentEdit.getText().toString();
        if (isSerialMode) {
            ReturnedProductDTO dto = new ReturnedProductDTO();
            List<ReturnedProductDTO> list = new ArrayList<>();
            if (ValueUtils.isNotEmpty(returnedProducts)) {
                for (ReturnedProductDTO d : returnedProducts) {
                    if (d != null) {
                        // These setters change the existing entries, so returnedProducts itself
                        // holds the submitted values afterwards.
                        d.setCustomer(customer);
                        d.setDistributor(distributor);
                        d.setNote(note);
                        d.setImage(imageUrl);
                        list.add(d);
                    }
                }
            }
            dto.setList(list);
            ReturnedProductAddTask addTask = new ReturnedProductAddTask(this, this);
            addTask.submit(dto);
        } else {
            Retrofit apiClient = ApiClientProvider.get(this);
            CustomerReturnDTO dto = new CustomerReturnDTO();
            List<CustomerReturnDTO> list = new ArrayList<>();
            if (returnList != null) {
                for (ReturnDTO returnValue : returnList) {
                    CustomerReturnDTO d = new CustomerReturnDTO();
                    d.setCustomer(customer);
                    d.setDistributor(distributor);
                    d.setProduct(returnValue.getProduct());
                    d.setQuantity(returnValue.getQuantity());
                    d.setNote(note);
                    d.setImage(imageUrl);
                    d.setImageType(imageType);
                    list.add(d);
                }
            }
            dto.setList(list);
            Call<BaseMultipleAddResponse> task = apiClient.create(CustomerReturnApi.class).addCustomerReturn(dto);
            // showing the progress dialog
            showProgress();
            // calling api
            task.enqueue(new Callback<BaseMultipleAddResponse>() {
                @Override
                public void onResponse(Call<BaseMultipleAddResponse> call, Response<BaseMultipleAddResponse> response) {
                    // hiding the progress dialog
                    hideProgress();
                    // A 401 refreshes the token and shows an error alert asking for another try;
                    // the return is not resent.
                    if (response.code() == 401) {
                        try {
                            TokenRefresher.refresh(context);
                            showAlert(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (response.isSuccessful() || response.body() != null) {
                        BaseMultipleAddResponse responseBody = response.body();
                        handleCustomerReturnResponse(responseBody);
                    } else {
                        // The error body is parsed into the same response type with Jackson, so
                        // the server's error message reaches handleSubmitResponse. Read or parse
                        // failures show an error dialog.
                        try {
                            String body = response.errorBody().string();
                            BaseMultipleAddResponse responseBody = new ObjectMapper().readValue(body, BaseMultipleAddResponse.class);
                            handleCustomerReturnResponse(responseBody);
                        } catch (Exception e) {
                            e.printStackTrace();
                            showAlertText(R.string.dialog_title_error, e.getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(Call<BaseMultipleAddResponse> call, Throwable t) {
                    // hiding the progress dialog
                    hideProgress();
                    // Network or conversion failure; the user sees the throwable's message.
                    showAlertText(R.string.dialog_title_error, t.getMessage());
                }
            });
        }
    }

    /**
     * Same shape as submitCustomerReturn, but without a customer, and every line is marked as a
     * return from main stock.
     */
    private void submitDistributorReturn() {
        String note = commentEdit.getText().toString();
        // Fixed to true; no control on this screen changes it.
        Boolean isReturnFromMainStock = true;
        if (isSerialMode) {
            ReturnedProductDTO dto = new ReturnedProductDTO();
            List<ReturnedProductDTO> list = new ArrayList<>();
            if (ValueUtils.isNotEmpty(returnedProducts)) {
                for (ReturnedProductDTO d : returnedProducts) {
                    if (d != null) {
                        d.setDistributor(distributor);
                        d.setReturnFromMainStock(isReturnFromMainStock);
                        d.setNote(note);
                        d.setImage(imageUrl);
                        list.add(d);
                    }
                }
            }
            dto.setList(list);
            DistributorReturnAddTask addTask = new DistributorReturnAddTask(this, this);
            addTask.submit(dto);
        } else {
            Retrofit apiClient = ApiClientProvider.get(this);
            DistributorReturnDTO dto = new DistributorReturnDTO();
            List<DistributorReturnDTO> list = new ArrayList<>();
            if (returnList != null) {
                for (ReturnDTO returnValue : returnList) {
                    DistributorReturnDTO d = new DistributorReturnDTO();
                    d.setDistributor(distributor);
                    d.setProduct(returnValue.getProduct());
                    d.setQuantity(returnValue.getQuantity());
                    d.setReturnFromMainStock(isReturnFromMainStock);
                    d.setNote(note);
                    d.setImage(imageUrl);
                    d.setImageType(imageType);
                    list.add(d);
                }
            }
            dto.setList(list);
            Call<BaseMultipleAddResponse> task = apiClient.create(DistributorReturnApi.class).add(dto);
            // showing the progress dialog
            showProgress();
            // calling api
            task.enqueue(new Callback<BaseMultipleAddResponse>() {
                @Override
                public void onResponse(Call<BaseMultipleAddResponse> call, Response<BaseMultipleAddResponse> response) {
                    // hiding the progress dialog
                    hideProgress();
                    if (response.code() == 401) {
                        try {
                            TokenRefresher.refresh(context);
                            showAlert(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (response.isSuccessful() || response.body() != null) {
                        BaseMultipleAddResponse responseBody = response.body();
                        handleDistributorReturnResponse(responseBody);
                    } else {
                        // Mirrors the customer path: the error body is parsed with Jackson into
                        // the response type, and read or parse errors are shown as the message.
                        try {
                            String body = response.errorBody().string();
                            BaseMultipleAddResponse responseBody = new ObjectMapper().readValue(body, BaseMultipleAddResponse.class);
                            handleDistributorReturnResponse(responseBody);
                        } catch (Exception e) {
                            e.printStackTrace();
                            showAlertText(R.string.dialog_title_error, e.getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(Call<BaseMultipleAddResponse> call, Throwable t) {
                    // hiding the progress dialog
                    hideProgress();
                    showAlertText(R.string.dialog_title_error, t.getMessage());
                }
            });
        }
    }

    /**
     * Puts one serial per line, each followed by a newline; the order is the set's iteration
     * order, which a HashSet leaves unspecified.
     */
    private String joinSerials(Set<String> set) {
        StringBuilder strBuilder = new StringBuilder();
        if (set == null) return strBuilder.toString();
        for (String item : set) {
            strBuilder.append(item).append("\n");
        }
        return strBuilder.toString();
    }

    /**
     * Returns 1 for null, blank or unparsable text. The blank check trims but the parse does not,
     * so "3" gives 3, while " 3" or "abc" fail and give 1.
     */
    private int parseQuantity(String quantityStr) {
        int quantity = 1;
        if (quantityStr != null && quantityStr.trim().length() > 0) {
            try {
                quantity = Integer.parseInt(quantityStr);
            } catch (NumberFormatException nfe) {
                nfe.printStackTrace();
            }
        }
        return quantity;
    }

    /**
     * The width is 0 with a weight, so a row splits its space by weight; weights 2 and 1 give the
     * name two thirds of the row.
     */
    private TextView createCellText(String value, float weight) {
        TextView text = new TextView(this);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, weight);
        text.setPadding(10, 10, 10, 10);
        text.setLayoutParams(textParams);
        text.setGravity(Gravity.CENTER);
        text.setText(value);
        text.setTextColor(ContextCompat.getColor(this, R.color.colorTextBlack));
        return text;
    }

    /**
     * Each edit writes the parsed count into returnList at pos, so clearing the field sets that
     * quantity to 1, not 0.
     */
    private EditText createQuantityField(String value, final int pos) {
        EditText quantity = new EditText(this);
        LinearLayout.LayoutParams fieldParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        quantity.setPadding(10, 10, 10, 10);
        quantity.setLayoutParams(fieldParams);
        quantity.setGravity(Gravity.CENTER);
        quantity.setText(value);
        quantity.setSingleLine(true);
        quantity.setMaxLines(1);
        quantity.setInputType(InputType.TYPE_CLASS_NUMBER);
        quantity.setTextColor(ContextCompat.getColor(this, R.color.colorTextBlack));
        quantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int quantity = parseQuantity(s.toString());
                returnList.get(pos).setQuantity((double) quantity);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        return quantity;
    }

    /**
     * Also drops the row's serials from serialSet, so the next validation does not bring the row
     * back, and the redraw finds no leftover serials to report.
     */
    private void removeProduct(int position, DialogInterface dialog, int which) {
        ProductAndSerialDTO product = productAndSerials.get(position);
        if (product != null) {
            serialSet.remove(product.getSerialOne());
            serialSet.remove(product.getSerialTwo());
        }
        productAndSerials.remove(position);
        refreshProductList();
    }

    private void onQuantityConfirmed(final ProductDTO product, EditText editText, DialogInterface dialog, int which) {
        int quantity = parseQuantity(editText.getText().toString());
        addProductToReturn(product, quantity);
    }

    /**
     * An EmptyResult means the upload failed; the exception is only logged and nothing is
     * submitted. A Long result becomes the new imageUrl, so the repeated submitReturn sees a
     * number and goes on to the submit itself.
     */
    private void onImageUploadResult(ResultEvent result) {
        try {
            if (result.getResult() instanceof EmptyResult) {
                throw new Exception();
            } else if (result.getResult() instanceof Long) {
                imageUrl = String.valueOf(result.getResult());
            }
            submitReturn();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Merges by product.equals: adding 3 of a product already listed with 2 leaves one line with
     * 5, while a new product gets its own line. Products without an id are ignored.
     */
    private void addProductToReturn(ProductDTO product, int quantity) {
        if (product == null || product.getId() == null) return;
        if (returnList == null) returnList = new ArrayList<>();
        int index = -1;
        for (int i = 0; i < returnList.size(); i++) {
            if (product.equals(returnList.get(i).getProduct())) {
                index = i;
                break;
            }
        }
        ReturnDTO returnValue = new ReturnDTO();
        if (index == -1) {
            returnValue.setProduct(product);
            returnValue.setQuantity((double) quantity);
            returnList.add(returnValue);
        } else {
            returnValue = returnList.get(index);
            returnValue.setQuantity(returnValue.getQuantity() + quantity);
        }
        refreshReturnList();
    }

    /**
     * Adds a row with no serials, which the serial picker fills later; unlike addProductToReturn
     * it never merges, since each row holds its own serial pair.
     */
    private void addReturnedProduct(ProductDTO product) {
        if (product == null || product.getId() == null) return;
        if (returnedProducts == null) returnedProducts = new ArrayList<>();
        ReturnedProductDTO returnValue = new ReturnedProductDTO();
        returnValue.setProduct(product);
        returnedProducts.add(returnValue);
        refreshReturnList();
    }

    /**
     * Replaces returnedProducts with one row per validated product, each carrying its serial pair;
     * rows without a product are skipped. A null argument leaves the current list untouched.
     */
    private void loadReturnedProducts(List<ProductAndSerialDTO> productAndSerials) {
        if (productAndSerials == null) return;
        ReturnedProductDTO returnValue;
        returnedProducts = new ArrayList<>();
        for (ProductAndSerialDTO dto : productAndSerials) {
            if (dto.getProduct() != null) {
                returnValue = new ReturnedProductDTO();
                returnValue.setProduct(dto.getProduct());
                returnValue.setSerialOne(dto.getSerialOne());
                returnValue.setSerialTwo(dto.getSerialTwo());
                returnedProducts.add(returnValue);
            }
        }
    }

    /**
     * The position is the index drawn by the refresh method for the current mode.
     */
    private void removeReturnedProduct(int position, DialogInterface dialog, int which) {
        if (isSerialMode) {
            returnedProducts.remove(position);
        } else {
            returnList.remove(position);
        }
        refreshReturnList();
    }

    /**
     * A pendingIndex of -1 resolves to the last row. The chosen text is split on the comma, so
     * "111,222" sets serialOne to 111 and serialTwo to 222. Text without a comma sets serialOne,
     * then throws on serial[1], and the exception is only logged.
     */
    private void onSerialSelected(List selectedItems, int selectedIndex) {
        try {
            if (pendingIndex == -1) pendingIndex = (returnedProducts.size() - 1);
            ReturnedProductDTO returnValue = returnedProducts.get(pendingIndex);
            String selectedSerial = ((SelectableItem) selectedItems.get(0)).getValue();
            if (selectedSerial != null) {
                String[] serial = selectedSerial.split(",");
                returnValue.setSerialOne(serial[0]);
                returnValue.setSerialTwo(serial[1]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        refreshReturnedProductList();
    }

    private void addSerial(String serial) {
        // Empty input is ignored. A serial already in the set stays once, but validation still
        // runs again.
        if (ValueUtils.isEmpty(serial)) return;
        if (serialSet == null) serialSet = new HashSet<>();
        serialSet.add(serial);
        validateSerials();
    }

    private boolean isValidSerial(String serial) {
        // Accepts only text of exactly 15 characters, measured before normalize; any other length
        // shows a toast and returns false.
        int SERIAL_LENGTH = 15;
        if (serial.length() != SERIAL_LENGTH) {
            UiHelper.showToastRes(this, R.string.serial_length_validation);
            return false;
        }
        return true;
    }

    private void handleCustomerReturnResponse(BaseMultipleAddResponse res) {
        handleSubmitResponse(res);
    }

    private void handleDistributorReturnResponse(BaseMultipleAddResponse res) {
        handleSubmitResponse(res);
    }

    /**
     * checkResponse runs first, and the response must also carry data with at least one id. A
     * missing part raises a ResponseException named after it, and any exception's message replaces
     * the success alert with an error dialog.
     */
    private void handleSubmitResponse(BaseMultipleAddResponse res) {
        try {
            checkResponse(res);
            BaseMultipleAddResponseData data = res.getData();
            if (data == null) throw new ResponseException("Data");
            List<Long> idList = data.getIdList();
            if (idList == null || idList.size() == 0) throw new ResponseException("IdList");
            showAlert(R.string.dialog_title_success, R.string.return_add_submit_successful);
        } catch (Exception e) {
            showAlertText(R.string.dialog_title_error, e.getMessage());
        }
    }

    /**
     * Checks in order and stops at the first failure with a toast: the customer (customer returns
     * only), the distributor, at least one line in the active list, then either a chosen reason
     * (quantity mode, customer returns) or a first serial on every serial row.
     */
    private boolean validateSubmission() {
        if (!isPrimary) {
            if (customer == null || customer.getId() == null) {
                showToastResource(R.string.order_add_validation_customer);
                return false;
            }
        }
        if (distributor == null || distributor.getId() == null) {
            showToastResource(R.string.order_add_validation_distributor);
            return false;
        }
        if ((isSerialMode && ValueUtils.isEmpty(returnedProducts)) ||
                (!isSerialMode && ValueUtils.isEmpty(returnList))) {
            showToastResource(R.string.return_validation_product);
            return false;
        }
        if (!isSerialMode) {
            if (!isPrimary && returnReasonSpinner.getSelectedItemPosition() == 0) {
                showToastResource(R.string.return_validation_return_reason);
                return false;
            }
        } else {
            if (ValueUtils.isNotEmpty(returnedProducts)) {
                for (ReturnedProductDTO dto : returnedProducts) {
                    if (dto != null && ValueUtils.isEmpty(dto.getSerialOne())) {
                        ProductDTO product = dto.getProduct();
                        String name = (product == null) ? null : product.getName();
                        UiHelper.showToast(this, String.format(getString(R.string.delivery_serial_validation), name));
                        return false;
                    }
                }
            }
        }
        return true;
    }

    private void onAddCustomerClicked(View view) {
        openCustomerList();
    }

    private void onRemoveCustomerClicked(View view) {
        clearCustomer();
    }

    private void onAddItemClicked(View view) {
        showSerialInputDialog();
    }

    private void onScanClicked(View view) {
        openBarcodeScanner();
    }

    private void onSubmitClicked(View view) {
        onSubmitRequested();
    }

    private boolean onReturnedLongClick(int position, View view) {
        confirmRemoveReturnedProduct(position);
        return true;
    }

    private boolean onProductLongClick(int position, View view) {
        confirmRemoveProduct(position);
        return true;
    }

    private boolean onReturnedProductLongClick(int position, View view) {
        confirmRemoveReturnedProduct(position);
        return true;
    }

    private void onSerialFieldClick(ProductDTO product, int position, View view) {
        requestProductSerials(product, position);
    }

    /**
     * Opens the customer list in selection mode; the choice returns under request code 102.
     */
    private void openCustomerList() {
        Intent intent = new Intent(this, CustomerListActivity.class);
        intent.putExtra("SELECT_ONLY", true);
        startActivityForResult(intent, 102);
    }

    private void clearCustomer() {
        customer = null;
        refreshCustomerView();
    }

    private void onSubmitRequested() {
        // productAndSerials is copied into returnedProducts before validation, so both the checks
        // and the submit see the validated serial rows.
        loadReturnedProducts(productAndSerials);
        if (validateSubmission()) submitReturn();
    }

    private void onExitConfirmed(DialogInterface dialog, int which) {
        finish();
    }

    /**
     * Scan results return under request code 1014 as a serial_list string array.
     */
    private void openBarcodeScanner() {
        Intent intent = new Intent(this, BarcodeScannerNewActivity.class);
        startActivityForResult(intent, 1014);
    }

    /**
     * Handles OK like showSerialEditDialog but starts empty: a valid serial is normalized and
     * added, and an invalid one reopens the edit dialog with the text kept.
     */
    private void showSerialInputDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.AlertDialog);
        dialogBuilder.setTitle(R.string.common_product_serial);
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setPadding(20, 0, 20, 0);
        final EditText editText = new EditText(this);
        editText.setCursorVisible(true);
        editText.setTextIsSelectable(true);
        linearLayout.addView(editText);
        dialogBuilder.setView(linearLayout);
        dialogBuilder.setPositiveButton(R.string.action_dialog_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                String serialText = editText.getText().toString();
                if (isValidSerial(serialText)) {
                    addSerial(ValueUtils.normalize(serialText));
                } else {
                    showSerialEditDialog(serialText);
                }
            }
        });
        dialogBuilder.setNegativeButton(R.string.action_dialog_cancel, null);
        dialogBuilder.show();
    }
}
