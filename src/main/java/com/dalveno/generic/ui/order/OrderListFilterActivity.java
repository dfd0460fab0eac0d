/*
 * Edits the filter criteria for an order list and returns them to the caller. readIntentExtras
 * loads the current filter from the launching intent, and updateUI shows it in three spinners and
 * several pick rows. Each row's add button starts a picker activity for a result, and
 * onActivityResult puts that pick in place, while the remove button clears it. Date range edits
 * arrive from an embedded fragment through onDateRangeChanged. saveFilterResult maps the spinner
 * positions back to option names, packs every criterion both as separate extras and in an
 * OrderSearch object, sets RESULT_OK and finishes.
 */
package com.dalveno.generic.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.filter.OrderSearch;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DealerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.ui.customer.CustomerListActivity;
import com.dalveno.generic.ui.dealer.DealerListActivity;
import com.dalveno.generic.ui.distributor.DistributorListActivity;
import com.dalveno.generic.ui.fieldForce.FieldForceListActivity;
import com.dalveno.generic.ui.fragment.filter.FilterDateRangeFragment;
import com.dalveno.generic.ui.market.MarketActivity;

import common.UiHelper;
import common.ValueUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import base.BaseActivity;

import visit.ApprovalStatus;
import visit.OrderType;
import visit.PaymentType;

import model.CustomerQuery;

public class OrderListFilterActivity extends BaseActivity implements FilterDateRangeFragment.DateRangeListener {
    private Spinner approveStatusSpinner;
    private List<ApprovalStatus> approveStatusOptions;
    private Spinner orderTypeSpinner;
    private List<OrderType> orderTypeOptions;
    private FilterDateRangeFragment dateRangeFragment;
    private Calendar startDate;
    private Calendar endDate;
    private TextView marketText;
    private ImageView marketAddButton;
    private ImageView marketRemoveButton;
    private Spinner paymentTypeSpinner;
    private List<PaymentType> paymentTypeOptions;
    private ImageView distributorAddButton;
    private ImageView distributorRemoveButton;
    private LinearLayout customerLayout;
    private TextView customerText;
    private ImageView customerAddButton;
    private ImageView customerRemoveButton;
    private LinearLayout dsrLayout;
    private TextView dsrText;
    private ImageView dsrAddButton;
    private ImageView dsrRemoveButton;
    private LinearLayout dealerLayout;
    private TextView dealerText;
    private ImageView dealerAddButton;
    private ImageView dealerRemoveButton;
    /**
     * Approval status name from the launching intent, used only to preselect the spinner;
     * saveFilterResult reads the spinner position, not this field.
     */
    private String approveStatusFilter;
    /**
     * Order type name from the launching intent, used only to preselect its spinner.
     */
    private String orderTypeFilter;
    private MarketDTO market;
    /**
     * Payment type name from the launching intent, used only to preselect its spinner.
     */
    private String paymentTypeFilter;
    private DistributorDTO distributor;
    /**
     * These are the defaults when no extras arrive, and readIntentExtras uses the same defaults
     * for missing keys. The customer and DSR rows show only when isPrimary is false, and the
     * dealer row only when forGalriMex is true.
     */
    private boolean isPrimary = true;
    private CustomerDTO customer;
    /**
     * The DSR pick, held as a CustomerQuery; the field force picker returns it under request code
     * 106.
     */
    private CustomerQuery user;
    private boolean forGalriMex = false;
    private DealerDTO dealer;
    /**
     * Read from the TYPE extra with a default of 0; only the value 3 changes anything here, namely
     * the title.
     */
    int type;

    private void onMarketAddClicked(View view) {
        openMarketPicker();
    }

    /**
     * The request code passed here must match the onActivityResult branch that reads
     * CUSTOMER_DETAILS_KEY; every list picker in this class receives SELECT_ONLY, the market
     * picker excepted.
     */
    private void openCustomerPicker() {
        Intent intent = new Intent(this, CustomerListActivity.class);
        intent.putExtra("SELECT_ONLY", true);
        startActivityForResult(intent, 1016);
    }

    /**
     * Setting the pick to null means saveFilterResult sends a null FILTER_CUSTOMER extra; the
     * refresh brings the add button back.
     */
    private void clearCustomer() {
        customer = null;
        updateCustomerView();
    }

    /**
     * Request code 1018 routes the result to the branch that reads DEALER_DETAILS_KEY.
     */
    private void openDealerPicker() {
        Intent intent = new Intent(this, DealerListActivity.class);
        intent.putExtra("SELECT_ONLY", true);
        startActivityForResult(intent, 1018);
    }

    private void clearDealer() {
        dealer = null;
        updateDealerView();
    }

    /**
     * Request code 1012 routes the result to the branch that reads DISTRIBUTOR_DETAILS_KEY.
     */
    private void openDistributorPicker() {
        Intent intent = new Intent(this, DistributorListActivity.class);
        intent.putExtra("SELECT_ONLY", true);
        startActivityForResult(intent, 1012);
    }

    private void clearDistributor() {
        distributor = null;
        updateDistributorView();
    }

    /**
     * Request code 106 routes the result to the branch that reads USER_DETAILS_KEY into user.
     */
    private void openUserPicker() {
        Intent intent = new Intent(this, FieldForceListActivity.class);
        intent.putExtra("SELECT_ONLY", true);
        startActivityForResult(intent, 106);
    }

    private void clearUser() {
        user = null;
        updateUserView();
    }

    /**
     * Request code 1006 routes the result to the branch that reads MARKET_DETAILS_KEY.
     */
    private void openMarketPicker() {
        Intent intent = new Intent(this, MarketActivity.class);
        startActivityForResult(intent, 1006);
    }

    private void clearMarket() {
        market = null;
        updateMarketView();
    }

    private void onMarketRemoveClicked(View view) {
        clearMarket();
    }

    private void onDistributorAddClicked(View view) {
        openDistributorPicker();
    }

    private void onDistributorRemoveClicked(View view) {
        clearDistributor();
    }

    private void onCustomerAddClicked(View view) {
        openCustomerPicker();
    }

    private void onCustomerRemoveClicked(View view) {
        clearCustomer();
    }

    private void onDealerAddClicked(View view) {
        openDealerPicker();
    }

    private void onDealerRemoveClicked(View view) {
        clearDealer();
    }

    private void onUserAddClicked(View view) {
        openUserPicker();
    }

    private void onUserRemoveClicked(View view) {
        clearUser();
    }

    private void updateDistributorView() {
    }

    /**
     * Shows the customer name, or the text UiHelper.stringOrDummy gives for null when no customer
     * is picked. Add and remove are never visible together: add shows while customer is null,
     * remove once one is set.
     */
    private void updateCustomerView() {
        String customerName = null;
        if (customer != null) {
            customerName = customer.getCustomerName();
        }
        customerText.setText(UiHelper.stringOrDummy(this, customerName));
        setViewVisible(customerLayout, !isPrimary);
        setViewVisible(customerAddButton, customer == null);
        setViewVisible(customerRemoveButton, customer != null);
    }

    /**
     * Same pattern as the customer row; the row's visibility follows forGalriMex rather than any
     * pick.
     */
    private void updateDealerView() {
        String dealerName = null;
        if (dealer != null) {
            dealerName = dealer.getName();
        }
        dealerText.setText(UiHelper.stringOrDummy(this, dealerName));
        setViewVisible(dealerLayout, forGalriMex);
        setViewVisible(dealerAddButton, dealer == null);
        setViewVisible(dealerRemoveButton, dealer != null);
    }

    /**
     * Same pattern as the customer row, using the display name of user.
     */
    private void updateUserView() {
        String name = null;
        if (user != null) {
            name = user.getDisplayName();
        }
        dsrText.setText(UiHelper.stringOrDummy(this, name));
        setViewVisible(dsrLayout, !isPrimary);
        setViewVisible(dsrAddButton, user == null);
        setViewVisible(dsrRemoveButton, user != null);
    }

    /**
     * The market row has no visibility condition of its own; only its add and remove buttons
     * switch with the pick.
     */
    private void updateMarketView() {
        String output = null;
        if (market != null) {
            output = market.getMarketName();
        }
        marketText.setText(UiHelper.stringOrDummy(this, output));
        setViewVisible(marketAddButton, market == null);
        setViewVisible(marketRemoveButton, market != null);
    }

    /**
     * Fills the spinner with display labels and uses the name list, built from the same option
     * list in the same order, to find the row to preselect. For example, if orderTypeFilter equals
     * RETURN_ORDER's name, position 2 is selected; position 0 is OrderType.ALL in setupData's
     * order.
     */
    private void setupOrderTypeSpinner() {
        List<String> optionList = OrderType.getDisplayList(orderTypeOptions);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, optionList);
        orderTypeSpinner.setAdapter(adapter);
        int selectedIndex = UiHelper.indexOfStringOrZero(OrderType.getNameList(orderTypeOptions), orderTypeFilter);
        orderTypeSpinner.setSelection(selectedIndex);
    }

    /**
     * Same labels-plus-names scheme as the order type spinner; given setupData's order, a filter
     * equal to CREDIT's name selects position 2.
     */
    private void setupPaymentTypeSpinner() {
        List<String> optionList = PaymentType.getDisplayList(paymentTypeOptions);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, optionList);
        paymentTypeSpinner.setAdapter(adapter);
        int selectedIndex = UiHelper.indexOfStringOrZero(PaymentType.getNameList(paymentTypeOptions), paymentTypeFilter);
        paymentTypeSpinner.setSelection(selectedIndex);
    }

    /**
     * Same scheme; for example, a filter equal to REJECTED's name selects position 3 given
     * setupData's order.
     */
    private void setupApproveStatusSpinner() {
        List<String> optionList = ApprovalStatus.getDisplayList(approveStatusOptions);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, optionList);
        approveStatusSpinner.setAdapter(adapter);
        int selectedIndex = UiHelper.indexOfStringOrZero(ApprovalStatus.getNameList(approveStatusOptions), approveStatusFilter);
        approveStatusSpinner.setSelection(selectedIndex);
    }

    /**
     * Any type other than 3 leaves the title unchanged.
     */
    private void setupTitle() {
        if (type == 3) {
            setTitle(R.string.title_order_summary_filter);
        }
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_order_list_filter);
    }

    @Override
    protected void saveFilterResult() {
        Intent result = new Intent();
        String selectedApproveStatus = null;
        int selectedApproveStatusIndex = 0;
        if (approveStatusSpinner != null) {
            selectedApproveStatusIndex = approveStatusSpinner.getSelectedItemPosition();
            if (ValueUtils.isNotEmpty(approveStatusOptions) && selectedApproveStatusIndex >= 0 && selectedApproveStatusIndex < approveStatusOptions.size()) {
                selectedApproveStatus = approveStatusOptions.get(selectedApproveStatusIndex).getName();
                result.putExtra("FILTER_APPROVE_STATUS", selectedApproveStatus);
            }
        }
        String selectedOrderType = null;
        int selectedOrderTypeIndex = 0;
        if (orderTypeSpinner != null) {
            selectedOrderTypeIndex = orderTypeSpinner.getSelectedItemPosition();
            if (ValueUtils.isNotEmpty(orderTypeOptions) && selectedOrderTypeIndex >= 0 && selectedOrderTypeIndex < orderTypeOptions.size()) {
                selectedOrderType = orderTypeOptions.get(selectedOrderTypeIndex).getName();
                result.putExtra("FILTER_ORDER_TYPE", selectedOrderType);
            }
        }
        // The dates go out as stored, so null when neither the intent nor the date fragment
        // supplied them.
        result.putExtra("FILTER_START_DATE", startDate);
        result.putExtra("FILTER_END_DATE", endDate);
        String selectedPaymentType = null;
        int selectedPaymentTypeIndex = 0;
        if (paymentTypeSpinner != null) {
            selectedPaymentTypeIndex = paymentTypeSpinner.getSelectedItemPosition();
            if (ValueUtils.isNotEmpty(paymentTypeOptions) && selectedPaymentTypeIndex >= 0 && selectedPaymentTypeIndex < paymentTypeOptions.size()) {
                selectedPaymentType = paymentTypeOptions.get(selectedPaymentTypeIndex).getName();
                result.putExtra("FILTER_PAYMENT_TYPE", selectedPaymentType);
            }
        }
        // Every pick goes out both as a separate extra (what the order list reads) and inside the
        // search object.
        result.putExtra("FILTER_CUSTOMER", customer);
        result.putExtra("FILTER_USER", user);
        result.putExtra("FILTER_MARKET", market);
        result.putExtra("FILTER_DISTRIBUTOR", distributor);
        result.putExtra("FILTER_DEALER", dealer);
        // The search object stores the approval status in name, the order type in code and the
        // payment type in description, so readers of FILTER_ORDER_LIST must use those fields.
        OrderSearch searchDTO = new OrderSearch();
        searchDTO.setName(selectedApproveStatus);
        searchDTO.setCode(selectedOrderType);
        searchDTO.setStartDate(startDate);
        searchDTO.setEndDate(endDate);
        searchDTO.setMarket(market);
        searchDTO.setDescription(selectedPaymentType);
        searchDTO.setDistributor(distributor);
        searchDTO.setDealer(dealer);
        searchDTO.setCustomer(customer);
        // user reaches the search object only through applyDefaults, not through a plain setter
        // like the other picks.
        searchDTO.applyDefaults(user);
        result.putExtra("FILTER_ORDER_LIST", searchDTO);
        // RESULT_OK together with this intent is the only result this class sets.
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    protected void readIntentExtras() {
        // Absent keys give null from getString and getSerializable, so missing picks and dates
        // stay null, and a null filter name later selects spinner position 0. A key holding a
        // different type makes its cast throw ClassCastException.
        super.readIntentExtras();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            type = extras.getInt("TYPE", 0);
            approveStatusFilter = extras.getString("FILTER_APPROVE_STATUS");
            orderTypeFilter = extras.getString("FILTER_ORDER_TYPE");
            startDate = (Calendar) extras.getSerializable("FILTER_START_DATE");
            endDate = (Calendar) extras.getSerializable("FILTER_END_DATE");
            market = (MarketDTO) extras.getSerializable("FILTER_MARKET");
            paymentTypeFilter = extras.getString("FILTER_PAYMENT_TYPE");
            distributor = (DistributorDTO) extras.getSerializable("FILTER_DISTRIBUTOR");
            dealer = (DealerDTO) extras.getSerializable("FILTER_DEALER");
            isPrimary = extras.getBoolean("IS_PRIMARY", true);
            forGalriMex = extras.getBoolean("FOR_DEALER_ORDER", false);
            customer = (CustomerDTO) extras.getSerializable("FILTER_CUSTOMER");
            user = (CustomerQuery) extras.getSerializable("FILTER_USER");
        }
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        if (dateRangeFragment != null) {
            dateRangeFragment.setDateRange(startDate, endDate);
        }
    }

    @Override
    protected void setupListeners() {
        // Every button used here must already have been found in bindViews; a view missing from
        // the layout would make its setOnClickListener call throw NullPointerException.
        super.setupListeners();
        marketAddButton.setOnClickListener(view -> onMarketAddClicked(view));
        marketRemoveButton.setOnClickListener(view -> onMarketRemoveClicked(view));
        distributorAddButton.setOnClickListener(view -> onDistributorAddClicked(view));
        distributorRemoveButton.setOnClickListener(view -> onDistributorRemoveClicked(view));
        customerAddButton.setOnClickListener(view -> onCustomerAddClicked(view));
        customerRemoveButton.setOnClickListener(view -> onCustomerRemoveClicked(view));
        dealerAddButton.setOnClickListener(view -> onDealerAddClicked(view));
        dealerRemoveButton.setOnClickListener(view -> onDealerRemoveClicked(view));
        dsrAddButton.setOnClickListener(view -> onUserAddClicked(view));
        dsrRemoveButton.setOnClickListener(view -> onUserRemoveClicked(view));
    }

    @Override
    protected void setupData() {
        // List order defines spinner positions: element i is row i both when preselecting and when
        // saveFilterResult maps the selection back, so the two stay consistent as long as each
        // list is built once, here.
        super.setupData();
        approveStatusOptions = new ArrayList<>();
        approveStatusOptions.add(ApprovalStatus.ALL);
        approveStatusOptions.add(ApprovalStatus.PENDING);
        approveStatusOptions.add(ApprovalStatus.APPROVED);
        approveStatusOptions.add(ApprovalStatus.REJECTED);
        approveStatusOptions.add(ApprovalStatus.APPROVED_AND_REJECTED);
        approveStatusOptions.add(ApprovalStatus.FORWARDED);
        orderTypeOptions = new ArrayList<>();
        orderTypeOptions.add(OrderType.ALL);
        orderTypeOptions.add(OrderType.ORDER);
        orderTypeOptions.add(OrderType.RETURN_ORDER);
        paymentTypeOptions = new ArrayList<>();
        paymentTypeOptions.add(PaymentType.ALL);
        paymentTypeOptions.add(PaymentType.CASH);
        paymentTypeOptions.add(PaymentType.CREDIT);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        approveStatusSpinner = findViewById(R.id.spinner_approve_status);
        orderTypeSpinner = findViewById(R.id.spinner_order_type);
        // The date range fragment is looked up by id in the fragment manager rather than created
        // here; setupViews is the one place that allows it to be null.
        dateRangeFragment = (FilterDateRangeFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_filter_date_range);
        marketText = findViewById(R.id.tv_market);
        marketAddButton = findViewById(R.id.iv_market_add);
        marketRemoveButton = findViewById(R.id.iv_market_remove);
        paymentTypeSpinner = findViewById(R.id.spinner_payment_type);
        distributorAddButton = findViewById(R.id.iv_distributor_add);
        distributorRemoveButton = findViewById(R.id.iv_distributor_remove);
        customerLayout = findViewById(R.id.ll_customer);
        customerText = findViewById(R.id.tv_customer);
        customerAddButton = findViewById(R.id.iv_customer_add);
        customerRemoveButton = findViewById(R.id.iv_customer_remove);
        dealerLayout = findViewById(R.id.ll_dealer);
        dealerText = findViewById(R.id.tv_dealer);
        dealerAddButton = findViewById(R.id.iv_dealer_add);
        dealerRemoveButton = findViewById(R.id.iv_dealer_remove);
        dsrLayout = findViewById(R.id.ll_dsr);
        dsrText = findViewById(R.id.tv_dsr);
        dsrAddButton = findViewById(R.id.iv_dsr_add);
        dsrRemoveButton = findViewById(R.id.iv_dsr_remove);
    }

    @Override
    protected void updateUI() {
        super.updateUI();
        // Spinner setup needs the option lists from setupData and the filter names from
        // readIntentExtras to be in place first. Null option lists would fail inside the
        // display-list helpers.
        setupTitle();
        setupApproveStatusSpinner();
        setupOrderTypeSpinner();
        updateMarketView();
        setupPaymentTypeSpinner();
        updateDistributorView();
        updateCustomerView();
        updateDealerView();
        updateUserView();
    }

    @Override
    public void onDateRangeChanged(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1006) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        market = (MarketDTO) extras.getSerializable("MARKET_DETAILS_KEY");
                        updateMarketView();
                    }
                }
            }
        } else if (requestCode == 1012) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        distributor = (DistributorDTO) extras.getSerializable("DISTRIBUTOR_DETAILS_KEY");
                        updateDistributorView();
                    }
                }
            }
        } else if (requestCode == 1016) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        customer = (CustomerDTO) extras.getSerializable("CUSTOMER_DETAILS_KEY");
                        updateCustomerView();
                    }
                }
            }
        } else if (requestCode == 1018) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        dealer = (DealerDTO) extras.getSerializable("DEALER_DETAILS_KEY");
                        updateDealerView();
                    }
                }
            }
        } else if (requestCode == 106) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        user = (CustomerQuery) extras.getSerializable("USER_DETAILS_KEY");
                        updateUserView();
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
