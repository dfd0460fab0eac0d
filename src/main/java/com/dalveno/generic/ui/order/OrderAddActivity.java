/*
 * Collects a customer and scanned serials for a secondary order. The customer comes from the
 * intent or is picked from CustomerListActivity; serials come from the intent or
 * BarcodeScannerNewActivity. Preview and Submit both validate, then send a FenroBexDTO built from
 * the current state. onResult shows the previewed total or, after submission, a success message
 * and closes the screen. updateUI redraws after every change.
 */
package com.dalveno.generic.ui.order;

import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.dalveno.distributor.R;
import com.dalveno.generic.barcodeReader.BarcodeScannerNewActivity;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.generic.ui.customer.CustomerListActivity;

import java.util.ArrayList;
import java.util.List;

import app.fenrobex.FenroBexDetailsTask;
import app.fenrobex.OrderDeliveryBySerialTask;
import base.BaseDetailActivity;
import base.ResultEvent;
import base.ResultListener;
import common.ValueUtils;

/**
 * Secondary order by serial (ORDER_TYPE ORDER_BY_SERIAL): a customer (CUSTOMER_DETAILS_KEY or
 * picked) and the scanned serials (serial_list, more can be added) are priced through
 * FenroBexDetailsTask and sent through OrderDeliveryBySerialTask, which creates the order with its
 * delivery.
 */
public class OrderAddActivity extends BaseDetailActivity implements ResultListener {
    /**
     * Request codes used to tell the customer pick from the serial scan in onActivityResult.
     */
    private static final int PICK_CUSTOMER = 1;
    private static final int SCAN_SERIALS = 2;
    private CustomerDTO customer;
    private String orderType;
    /**
     * The adapter is built on this same list, so it must be changed in place and followed by
     * notifyDataSetChanged, never replaced.
     */
    private final ArrayList<String> serials = new ArrayList<>();
    private TextView customerText;
    private TextView totalText;
    private Button customerButton;
    private Button scanButton;
    private Button previewButton;
    private Button submitButton;
    private ArrayAdapter<String> serialAdapter;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_order_serial_add);
    }

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        customer = (CustomerDTO) getIntent().getSerializableExtra("CUSTOMER_DETAILS_KEY");
        orderType = getIntent().getStringExtra("ORDER_TYPE");
        // Serials from the intent are added as given; duplicates are removed only for serials
        // returned by the scanner.
        List<String> list = getIntent().getStringArrayListExtra("serial_list");
        if (list != null) serials.addAll(list);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        customerText = findViewById(R.id.tv_customer);
        totalText = findViewById(R.id.tv_total);
        customerButton = findViewById(R.id.btn_customer);
        scanButton = findViewById(R.id.btn_scan);
        previewButton = findViewById(R.id.btn_preview);
        submitButton = findViewById(R.id.btn_submit);
        serialAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, serials);
        ((ListView) findViewById(R.id.list)).setAdapter(serialAdapter);
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        customerButton.setOnClickListener(v -> startActivityForResult(new Intent(this, CustomerListActivity.class).putExtra("SELECT_ONLY", true), PICK_CUSTOMER));
        scanButton.setOnClickListener(v -> startActivityForResult(new Intent(this, BarcodeScannerNewActivity.class), SCAN_SERIALS));
        previewButton.setOnClickListener(v -> {
            // Preview only fetches the priced details for the total and does not create the order.
            if (isValid()) new FenroBexDetailsTask(this, this).fetchDetails(buildOrder());
        });
        submitButton.setOnClickListener(v -> {
            // Submit validates again, because the customer or serials may have changed since the
            // preview.
            if (isValid()) new OrderDeliveryBySerialTask(this, this).submitBySerial(buildOrder());
        });
    }

    @Override
    protected void updateUI() {
        super.updateUI();
        customerText.setText(customer == null ? "" : customer.getCustomerName());
        // Any previewed total is cleared on each redraw, since a new customer or new serials make
        // it stale; pressing Preview fetches it again.
        totalText.setText("");
        serialAdapter.notifyDataSetChanged();
    }

    private boolean isValid() {
        // The customer is checked before the serials, so only one alert appears even when both are
        // missing.
        if (customer == null) {
            showAlert(R.string.dialog_title_error, R.string.order_add_validation_customer);
            return false;
        }
        if (serials.isEmpty()) {
            showAlert(R.string.dialog_title_error, R.string.order_validation_serial);
            return false;
        }
        return true;
    }

    private FenroBexDTO buildOrder() {
        FenroBexDTO order = new FenroBexDTO();
        order.setCustomer(customer);
        // The serial list is copied, so later scans do not change an order object already handed
        // to a task.
        order.setSerialList(new ArrayList<>(serials));
        order.setOrderType(orderType);
        return order;
    }

    @Override
    public void onResult(ResultEvent event) {
        if (ValueUtils.isEqual(event.getTag(), FenroBexDetailsTask.taskTag) && event.getResult() instanceof FenroBexDTO) {
            Double total = ((FenroBexDTO) event.getResult()).getTotalAmount();
            // A null total is shown as 0.0.
            totalText.setText(getString(R.string.order_total_tv, total == null ? 0.0 : total));
        } else if (ValueUtils.isEqual(event.getTag(), OrderDeliveryBySerialTask.taskTag)) {
            // Any result with the submit task's tag counts as success, and the screen closes after
            // the message.
            showMessageAndFinish(R.string.dialog_title_success, R.string.order_submitted);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen or one that returns no data leaves the customer and serials as they
        // were.
        if (resultCode != RESULT_OK || data == null) return;
        if (requestCode == PICK_CUSTOMER) {
            // A returned intent without CUSTOMER_DETAILS_KEY sets the customer to null, so
            // validation asks for one again.
            customer = (CustomerDTO) data.getSerializableExtra("CUSTOMER_DETAILS_KEY");
        } else if (requestCode == SCAN_SERIALS) {
            List<String> list = data.getStringArrayListExtra("serial_list");
            if (list != null) {
                // New serials are appended in scan order, skipping ones already listed. For
                // example, [A, B] plus a scan of [B, C] gives [A, B, C].
                for (String serial : list) if (!serials.contains(serial)) serials.add(serial);
            }
        }
        // Redraws after either result, which also clears the old preview total.
        updateUI();
    }
}
