/*
 * Offers a menu of order categories and opens the matching order screen. The ORDER_TYPE extra
 * decides three things: which screen a button opens, how the buttons are labelled, and which
 * permission each button needs. Each button calls launchOrderScreen with its own fixed combination
 * of flags, and that method adds the extras the target screen reads.
 */
package com.dalveno.generic.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.ActionBar;

import app.dashboard.PermissionChecker;

import com.dalveno.distributor.R;

import common.ValueUtils;

import base.BaseDetailActivity;

import visit.Permission;

public class OrderOptionActivity extends BaseDetailActivity {
    /**
     * Compared against fixed strings to choose the mode and the labels, and passed on unchanged to
     * every launched screen as ORDER_TYPE.
     */
    private String orderType;
    private Button distributorOrderButton;
    private Button galriMexButton;
    private Button customerOrderButton;
    private Button retailerToDealerButton;
    private Button mergedRetailerButton;
    private boolean savedOrderMode;
    /**
     * Both flags are set in setupData from orderType. Saved mode takes precedence over summary mode
     * in launchOrderScreen.
     */
    private boolean summaryHistoryMode;

    private void openSecondaryOrders() {
        // Flags are (primary, forGalriMex, mergedRetailerOrder). Distributor is
        // true,false,false; dealer true,true,false; customer false,false,false; retailer to dealer
        // false,true,false; merged retailer false,false,true.
        launchOrderScreen(false, false, false);
    }

    private void openDealerOrders() {
        launchOrderScreen(true, true, false);
    }

    private void openDistributorOrders() {
        launchOrderScreen(true, false, false);
    }

    private void openMergedRetailerOrders() {
        launchOrderScreen(false, false, true);
    }

    /**
     * Picks one target: the saved order list, the order summary or the order list. Only the
     * summary target receives IS_PRIMARY, MERGED_RETAILER_ORDER and TYPE 3, so mergedRetailerOrder
     * reaches no other screen. Every target receives IS_PRIMARY_ORDER, FOR_DEALER_ORDER and
     * ORDER_TYPE. For example, the merged retailer button in summary mode sends IS_PRIMARY false,
     * MERGED_RETAILER_ORDER true, IS_PRIMARY_ORDER false and FOR_DEALER_ORDER false.
     */
    private void launchOrderScreen(boolean primary, boolean forGalriMex, boolean mergedRetailerOrder) {
        Intent intent = new Intent();
        if (savedOrderMode) {
            intent.setClass(this, SavedOrderListActivity.class);
        } else if (summaryHistoryMode) {
            intent.setClass(this, OrderSummaryActivity.class);
            intent.putExtra("IS_PRIMARY", primary);
            intent.putExtra("MERGED_RETAILER_ORDER", mergedRetailerOrder);
            intent.putExtra("TYPE", 3);
        } else {
            intent.setClass(this, OrderListActivity.class);
        }
        intent.putExtra("IS_PRIMARY_ORDER", primary);
        intent.putExtra("FOR_DEALER_ORDER", forGalriMex);
        intent.putExtra("ORDER_TYPE", orderType);
        startActivity(intent);
    }

    private void openRetailerToDealerOrders() {
        launchOrderScreen(false, true, false);
    }

    private void onDistributorOrderClicked(View view) {
        openDistributorOrders();
    }

    private void onGalriMexClicked(View view) {
        openDealerOrders();
    }

    private void onCustomerOrderClicked(View view) {
        openSecondaryOrders();
    }

    private void onRetailerToDealerClicked(View view) {
        openRetailerToDealerOrders();
    }

    private void onMergedRetailerClicked(View view) {
        openMergedRetailerOrders();
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_order_option);
    }

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            orderType = extras.getString("ORDER_TYPE");
        }
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        distributorOrderButton.setOnClickListener(view -> onDistributorOrderClicked(view));
        galriMexButton.setOnClickListener(view -> onGalriMexClicked(view));
        customerOrderButton.setOnClickListener(view -> onCustomerOrderClicked(view));
        retailerToDealerButton.setOnClickListener(view -> onRetailerToDealerClicked(view));
        mergedRetailerButton.setOnClickListener(view -> onMergedRetailerClicked(view));
    }

    @Override
    protected void setupData() {
        super.setupData();
        // Any orderType other than these two strings leaves both flags false, so launchOrderScreen
        // opens OrderListActivity.
        this.savedOrderMode = ValueUtils.isEqual(orderType, "SAVED_ORDER");
        this.summaryHistoryMode = ValueUtils.isEqual(orderType, "ORDER_HISTORY_FROM_SUMMARY");

    }

    @Override
    protected void bindViews() {
        super.bindViews();
        distributorOrderButton = findViewById(R.id.btn_distributor_order);
        galriMexButton = findViewById(R.id.btn_dealer_order);
        customerOrderButton = findViewById(R.id.btn_customer_order);
        retailerToDealerButton = findViewById(R.id.btn_retailer_to_dealer_order);
        mergedRetailerButton = findViewById(R.id.btn_merged_retailer_order);
    }

    @Override
    protected void updateUI() {
        super.updateUI();
        // PENDING_ORDER_HISTORY and ORDER_WAITING_FOR_INVOICE only change labels here; neither
        // sets a mode flag, so their buttons still open OrderListActivity.
        if (ValueUtils.isEqual(orderType, "PENDING_ORDER_HISTORY")) {
            distributorOrderButton.setText(R.string.order_option_distributor_order_approve);
            galriMexButton.setText(R.string.order_option_dealer_order_approve);
            retailerToDealerButton.setText(R.string.order_option_retailer_to_dealer_order_approve);
            customerOrderButton.setText(R.string.order_option_customer_order_approve);
        } else if (ValueUtils.isEqual(orderType, "ORDER_WAITING_FOR_INVOICE")) {
            // getSupportActionBar can return null when the activity has no action bar, hence the
            // check.
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(R.string.title_activity_invoice_option);
            }
            distributorOrderButton.setText(R.string.order_option_distributor_invoice_create);
            galriMexButton.setText(R.string.order_option_dealer_invoice_create);
            retailerToDealerButton.setText(R.string.order_option_retailer_to_dealer_invoice_create);
            customerOrderButton.setText(R.string.order_option_customer_invoice_create);
        } else if (summaryHistoryMode && PermissionChecker.hasAnyPermission(this, Permission.VIEW_SECONDARY_ORDER, Permission.VIEW_RETAILER_TO_DEALER_ORDER)) {
            customerOrderButton.setText(R.string.order_retailer_to_distributor);
        }
    }

    @Override
    protected void updateVisibility() {
        super.updateVisibility();
        // Saved-order mode requires create permissions and every other mode requires view
        // permissions. The distributor button gets no permission check here, so its visibility
        // depends on the layout and the base class.
        Permission galriMexPermission = savedOrderMode ? Permission.CREATE_DEALER_ORDER : Permission.VIEW_DEALER_ORDER;
        setViewIfAuthorized(galriMexButton, galriMexPermission);
        Permission customerOrderPermission = savedOrderMode ? Permission.CREATE_SECONDARY_ORDER : Permission.VIEW_SECONDARY_ORDER;
        setViewIfAuthorized(customerOrderButton, customerOrderPermission);
        Permission retailerToDealerPermission = savedOrderMode ? Permission.CREATE_RETAILER_TO_DEALER_ORDER : Permission.VIEW_RETAILER_TO_DEALER_ORDER;
        setViewIfAuthorized(retailerToDealerButton, retailerToDealerPermission);
        boolean authorized = PermissionChecker.hasAnyPermission(this, Permission.VIEW_SECONDARY_ORDER, Permission.VIEW_RETAILER_TO_DEALER_ORDER);
        // The merged retailer button appears only in summary mode, under the same permission check
        // used for the relabel in updateUI.
        setViewVisible(mergedRetailerButton, authorized && summaryHistoryMode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
