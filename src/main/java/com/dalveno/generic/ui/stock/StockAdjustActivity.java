/*
 * Collects products and quantities for one distributor and submits them together as a stock
 * transaction. The distributor comes from the launching intent when TYPE is STOCK_ADJUST, or from
 * a picker (request 101). Products come from a picker (request 102), followed by a quantity
 * dialog. All entries live in productStocks, which the editable rows write into directly and which
 * is sent as-is on submit. Each change to the list rebuilds every row, with the list index
 * captured per row. A successful response shows a dialog and then finishes with RESULT_OK.
 */
package com.dalveno.generic.ui.stock;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.DistributorStockTransactionDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.ProductStockDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.ui.distributor.DistributorListActivity;
import com.dalveno.generic.ui.product.OrderProductActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import base.EmptyResult;
import base.ResultEvent;
import base.ResultListener;

import common.ValueUtils;

import base.BaseDetailActivity;

import androidx.core.content.ContextCompat;

import stocktransaction.StockTransactionTask;

public class StockAdjustActivity extends BaseDetailActivity implements ResultListener {
    /**
     * Shown only while no distributor is chosen; updateDistributorView switches between it and the
     * details layout.
     */
    private LinearLayout distributorAddLayout;
    private ImageView distributorAddButton;
    /**
     * Holds the chosen distributor's details; it is visible exactly when distributor is non-null.
     */
    private LinearLayout zaldeFenLayout;
    private TextView distributorName;
    private ImageView distributorRemoveButton;
    private TextView distributorCode;
    private TextView distributorAddress;
    private ImageView addItemButton;
    private LinearLayout productListLayout;
    private Button submitButton;
    private DistributorDTO distributor;
    /**
     * Stays null until the first product is added; refreshProductList and validateInput both treat
     * null as empty.
     */
    private List<ProductStockDTO> productStocks;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_distributor_stock_adjust);
    }

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) return;
        String type = bundle.getString("TYPE");
        // A distributor passed under any other TYPE is ignored, so the screen starts without one.
        if (ValueUtils.isEqual(type, "STOCK_ADJUST")) {
            distributor = (DistributorDTO) bundle.getSerializable("DISTRIBUTOR_DETAILS_KEY");
        }
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        distributorAddButton.setOnClickListener(this::onDistributorAddClick);
        distributorRemoveButton.setOnClickListener(this::onDistributorRemoveClick);
        addItemButton.setOnClickListener(this::onAddItemClick);
        submitButton.setOnClickListener(this::onSubmitClick);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        distributorAddLayout = findViewById(R.id.ll_distributor_add);
        distributorAddButton = findViewById(R.id.iv_distributor_add);
        zaldeFenLayout = findViewById(R.id.ll_distributor);
        distributorName = findViewById(R.id.tv_distributor_name);
        distributorRemoveButton = findViewById(R.id.iv_distributor_remove);
        distributorCode = findViewById(R.id.tv_distributor_code);
        distributorAddress = findViewById(R.id.tv_distributor_address);
        addItemButton = findViewById(R.id.iv_add_item);
        productListLayout = findViewById(R.id.ll_product_list);
        submitButton = findViewById(R.id.btn_submit);
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        updateDistributorView();
        refreshProductList();
    }

    @Override
    public void onResult(ResultEvent resultEvent) {
        if (resultEvent == null) return;
        if (ValueUtils.isEqual(resultEvent.getTag(), StockTransactionTask.requestId)) {
            try {
                Object result = resultEvent.getResult();
                // An empty result is turned into an exception so it takes the same silent path as
                // a failed cast.
                if (result instanceof EmptyResult) throw new Exception();
                BaseAddResponse responseData = (BaseAddResponse) result;
                checkResponse(responseData);
                // The success dialog is shown only if the cast and checkResponse both finish
                // without an exception.
                showAlertWithListener(R.string.dialog_title_success, R.string.stock_add_submit_successful, (dialog, which) -> onSubmitSuccess(dialog, which));
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        // Replaced even when the extra is missing, in which case distributor
                        // becomes null and the add layout is shown again.
                        distributor = (DistributorDTO) bundle.getSerializable("DISTRIBUTOR_DETAILS_KEY");
                        updateDistributorView();
                    }

                }
            }
        } else if (requestCode == 102) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        ProductDTO productDTO = (ProductDTO) bundle.getSerializable("PRODUCT_DETAILS_KEY");
                        if (productDTO != null) {
                            // A picked product is not stored yet; the quantity dialog adds it once
                            // OK is pressed.
                            showQuantityDialog(productDTO);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so Back leaves only through the confirmation, which
        // calls finish.
        showConfirmTextDialog(R.string.dialog_title_warning, getResources().getString(R.string.stock_adjust_exit_confirm), (dialog, which) -> onExitConfirmed(dialog, which), null);

    }

    private void openDistributorPicker() {
        Intent intent = new Intent(this, DistributorListActivity.class);
        intent.putExtra("SELECT_ONLY", true);
        startActivityForResult(intent, 101);
    }

    private void updateDistributorView() {
        if (distributor != null) {
            distributorName.setText(String.format(getResources().getString(R.string.order_add_distributor_name), distributor.getName()));
            distributorCode.setText(String.format(getResources().getString(R.string.order_add_distributor_code), distributor.getCode()));
            distributorAddress.setText(String.format(getResources().getString(R.string.order_add_distributor_address), distributor.getAddress()));
            distributorAddLayout.setVisibility(View.GONE);
            zaldeFenLayout.setVisibility(View.VISIBLE);
        } else {
            distributorAddLayout.setVisibility(View.VISIBLE);
            zaldeFenLayout.setVisibility(View.GONE);
        }
    }

    private void clearDistributor() {
        this.distributor = null;
        updateDistributorView();
    }

    private void openProductPicker() {
        Intent intent = new Intent(this, OrderProductActivity.class);
        intent.putExtra("SELECT_ONLY", true);
        startActivityForResult(intent, 102);
    }

    private void refreshProductList() {
        // When the list was never created, the returned early, leaving the empty layout as it is.
        if (productStocks == null) return;
        productListLayout.removeAllViews();
        for (int i = 0; i < productStocks.size(); i++) {
            ProductStockDTO productStockDTO = productStocks.get(i);
            // Skipped entries still use up their index, so i keeps matching positions in
            // productStocks.
            if (productStockDTO == null) continue;
            ProductDTO productDTO = productStockDTO.getProduct();
            if (productDTO == null) continue;

            LinearLayout innerLayout = new LinearLayout(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            innerLayout.setLayoutParams(layoutParams);
            innerLayout.setOrientation(LinearLayout.HORIZONTAL);
            innerLayout.setGravity(Gravity.CENTER);
            TextView nameText = createNameLabel(String.format("%s", productDTO.getName()));
            innerLayout.addView(nameText);
            // Quantities are stored as doubles but shown as whole numbers; 2.0 becomes "2".
            // Locale.US keeps the digits ASCII.
            EditText quantityInput = createQuantityInput(String.format(Locale.US, "%.0f", productStockDTO.getQuantity()), i);
            innerLayout.addView(quantityInput);
            // Captured per row so the long-press removes the entry at that list index.
            final int pos = i;
            innerLayout.setOnLongClickListener((View view) -> onProductLongClick(pos, view));
            productListLayout.addView(innerLayout);
        }

    }

    private boolean onProductLongClick(int i, View view) {
        confirmRemoveProduct(i);
        // Returning true consumes the long-press so no further click handling runs.
        return true;
    }

    private void confirmRemoveProduct(int position) {
        showConfirmTextDialog(R.string.dialog_title_warning, String.format(getResources().getString(R.string.order_add_product_delete_message), productStocks.get(position).getProduct().getName()), (dialog, b) -> removeProductStock(position, dialog, b), null);
    }

    private void removeProductStock(int position, DialogInterface dialog, int which) {
        // Removing shifts later entries down, and the rebuild gives every row its new index.
        productStocks.remove(position);
        refreshProductList();
    }

    private TextView createNameLabel(String name) {
        TextView textView = new TextView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 3f);
        textView.setPadding(10, 10, 10, 10);
        textView.setLayoutParams(layoutParams);
        textView.setGravity(Gravity.CENTER);
        textView.setText(name);
        textView.setTextColor(ContextCompat.getColor(this, R.color.colorTextBlack));
        return textView;
    }

    private EditText createQuantityInput(String quantity, int position) {
        EditText editText = new EditText(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        editText.setPadding(10, 10, 10, 10);
        editText.setLayoutParams(layoutParams);
        editText.setGravity(Gravity.CENTER);
        // The text is set before the watcher is attached, so filling in the initial value does not
        // write back to the list.
        editText.setText(quantity);
        editText.setSingleLine(true);
        editText.setMaxLines(1);
        editText.setTextColor(ContextCompat.getColor(this, R.color.colorTextBlack));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke writes straight into the list without rebuilding rows, so the
                // field keeps focus. Clearing the field stores 1, and "-3" stores -3.
                int quantity = parseQuantity(s.toString());
                productStocks.get(position).setQuantity((double) quantity);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        return editText;
    }

    private void showQuantityDialog(ProductDTO product) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog);
        builder.setTitle(R.string.order_add_product_quantity);
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setPadding(20, 0, 20, 0);
        final EditText quantityInputEditText = new EditText(this);
        linearLayout.addView(quantityInputEditText);
        builder.setView(linearLayout);
        builder.setPositiveButton(R.string.action_dialog_ok, (dialog1, whichButton) -> onQuantityConfirmed(product, quantityInputEditText, dialog1, whichButton));
        builder.setNegativeButton(R.string.action_dialog_cancel, null);
        builder.show();
    }

    private void onQuantityConfirmed(ProductDTO product, EditText input, DialogInterface dialog, int which) {
        String value = input.getText().toString();
        // Blank or non-numeric input becomes 1 through parseQuantity.
        int quantity = parseQuantity(value);
        addProductStock(product, quantity);
    }

    // Falls back to a quantity of 1 when the text is empty or not a number
    private int parseQuantity(String valueString) {
        int quantity = 1;
        if (valueString != null && valueString.trim().length() > 0) {
            try {
                // The untrimmed text is parsed, so " 5" throws and falls back to 1. Trim is only
                // used to test for blank text.
                quantity = Integer.parseInt(valueString);
            } catch (NumberFormatException exception) {
                exception.printStackTrace();
            }
        }
        return quantity;
    }

    private void addProductStock(ProductDTO product, int quantity) {
        if (product == null || product.getId() == null) return;
        if (productStocks == null) {
            productStocks = new ArrayList<>();
        }
        int index = -1;
        for (int i = 0; i < productStocks.size(); i++) {
            // Matches by ProductDTO.equals, so picking the same product again adds to its row. For
            // example, 3 then 2 gives one row of 5.
            if (product.equals(productStocks.get(i).getProduct())) {
                index = i;
                break;
            }
        }
        ProductStockDTO productStock = new ProductStockDTO();
        if (index == -1) {
            productStock.setProduct(product);
            productStock.setQuantity((double) quantity);
            productStocks.add(productStock);
        } else {
            productStock = productStocks.get(index);
            productStock.setQuantity(productStock.getQuantity() + quantity);
        }
        // Rebuilds all rows so new or changed entries show up.
        refreshProductList();
    }

    private void onDistributorAddClick(View view) {
        openDistributorPicker();
    }

    private void onDistributorRemoveClick(View view) {
        clearDistributor();
    }

    private void onAddItemClick(View view) {
        openProductPicker();
    }

    private void onSubmitClick(View view) {
        submitStock();
    }

    private void submitStock() {
        boolean isDataValid = validateInput();
        if (isDataValid) {
            submit();
        }
    }

    private void onSubmitSuccess(DialogInterface dialog, int which) {
        // The empty intent only signals success to the caller.
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }

    private void onExitConfirmed(DialogInterface dialog, int which) {
        finish();
    }

    private void submit() {
        submitTransaction();
    }

    private void submitTransaction() {
        try {
            DistributorStockTransactionDTO stockTransaction = new DistributorStockTransactionDTO();
            stockTransaction.setDistributor(distributor);
            // Sends the live list, including any quantities typed into the rows.
            stockTransaction.setProductStockList(productStocks);
            StockTransactionTask stockTransactionTask = new StockTransactionTask(this, this);
            stockTransactionTask.submitTransaction(stockTransaction);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private boolean validateInput() {
        int errorMessageStringResId;
        // Checks are made in order and only the first failing one is shown. Quantities are not
        // checked.
        if (distributor == null || distributor.getId() == null) {
            errorMessageStringResId = R.string.order_add_validation_distributor;
        } else if (productStocks == null || productStocks.size() == 0) {
            errorMessageStringResId = R.string.return_validation_product;
        } else {
            return true;
        }
        showToastResource(errorMessageStringResId);
        return false;
    }
}
