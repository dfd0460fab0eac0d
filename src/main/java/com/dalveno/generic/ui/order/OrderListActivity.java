/*
 * Lists orders in one of four modes chosen by two intent flags, primary or secondary and dealer or
 * not, and shows count, amount, sync and unit totals above the list. Non-dealer modes call the
 * server directly through Retrofit, while dealer modes use loader classes that report back through
 * onResult. The filter fields are sent to OrderListFilterActivity and replaced from its result,
 * and every change ends in onDataRefresh, which fetches again with the current filters. For
 * secondary orders waiting for invoice, the selected orders are invoiced one request at a time.
 * onResult starts each next request, sharing invoiceIndex, invoiceTotal, successCount and
 * selectedIds with invoiceNextSelected. setupData derives defaults from sourceType, so it gives
 * the intended values only after readIntentExtras has set that field.
 */
package com.dalveno.generic.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DealerDTO;
import com.dalveno.generic.dto.GalriMexDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.OrderBaseDTO;
import com.dalveno.generic.dto.PrimaryOrderDTO;
import com.dalveno.generic.dto.RetailerToGalriMexDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.generic.response.BaseListStatResponseData;
import com.dalveno.generic.response.GalriMexListResponseData;
import com.dalveno.generic.response.PrimaryOrderListResponse;
import com.dalveno.generic.response.PrimaryOrderListResponseData;
import com.dalveno.generic.response.RetailerToGalriMexListResponseData;
import com.dalveno.generic.response.FenroBexListResponse;
import com.dalveno.generic.response.FenroBexListResponseData;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;

import adapter.OrderAdapter;

import api.PrimaryOrderService;
import api.FenroBexService;

import base.BaseDetailActivity;

import common.AmountFormatter;
import common.DateUtils;
import common.PrefUtil;
import common.UiHelper;
import common.ValueUtils;


import app.dashboard.ApiClientProvider;
import app.dashboard.PermissionChecker;

import app.dealer.order.OrderListLoader;

import dealerinvoice.DealerInvoiceTask;

import app.galrimex.GalriMexListLoader;

import exception.ResponseException;

import app.filter.OrderSearch;

import invoice2.InvoiceFetchTask;

import base.EmptyResult;
import base.ResultEvent;
import base.ResultListener;
import base.TokenRefresher;

import model.CustomerQuery;

import visit.ApprovalStatus;
import visit.Permission;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements ResultListener so the dealer loaders and both invoice tasks can hand their results to
 * onResult, which tells them apart by tag.
 */
public class OrderListActivity extends BaseDetailActivity implements ResultListener {

  /**
   * Holds whichever list the last response carried: primary, secondary, dealer primary or dealer
   * secondary DTOs all share OrderBaseDTO. getTotalUnits, bindList and openSummary all read it.
   */
  private List<? extends OrderBaseDTO> orders;
  private TextView countView;
  private TextView totalAmountView;
  private LinearLayout syncedLayout;
  private TextView syncedCountView;
  private LinearLayout notSyncedLayout;
  private TextView notSyncedCountView;
  private LinearLayout approvalLayout;
  private TextView viewSummaryView;
  private ListView listView;
  private EditText searchEdit;
  private ImageView filterImage;
  private CheckBox selectAllCheckBox;
  private Button submitButton;
  private TextView unitCountView;
  private OrderAdapter orderAdapter;

  /**
   * Current filter state, sent as search criteria on each fetch and round-tripped through the
   * filter screen; approveStatus holds an ApprovalStatus name.
   */
  private String approveStatus;
  private String orderType;
  private Calendar startDate;
  private Calendar endDate;
  private DistributorDTO distributor;
  private MarketDTO market;
  private String paymentType;
  private DealerDTO dealer;
  private CustomerDTO customer;
  private CustomerQuery user;
  /**
   * Together with forGalriMex, selects which of the four fetch paths onDataRefresh takes; both are
   * read from the intent and never changed afterwards.
   */
  private boolean isPrimary = true;
  private boolean forGalriMex = false;

  /**
   * Data from the last list response, kept so updateStats can read its counts and total amount.
   */
  private BaseListStatResponseData statData;
  /**
   * Set only for secondary orders opened with ORDER_WAITING_FOR_INVOICE; it is the first condition
   * for canCreateInvoice.
   */
  private boolean isWaitingForInvoice = false;
  private boolean canCreateInvoice = false;
  /**
   * Defaults to an empty string, so when the intent gives no type, no sourceType comparison
   * matches and setupData falls to its final branch.
   */
  private String sourceType = "";

  private InvoiceFetchTask invoiceTask;
  /**
   * Stays null unless setupData sees ORDER_WAITING_FOR_INVOICE and sets it to false; the filter
   * screen neither receives nor returns it.
   */
  private Boolean isComplete;
  private DealerInvoiceTask dealerInvoiceTask;
  /**
   * Invoice batch state. invoiceIndex is the position of the next order to send, so while a
   * request is in flight the order being processed is selectedIds[invoiceIndex - 1].
   */
  int successCount = 0; // Keeps track of successful request
  int invoiceTotal = 0;
  int invoiceIndex = 0;
  List<Long> selectedIds = null;

  @Override
  protected void setContentLayout() {
    setContentView(R.layout.activity_order_list);
  }

  @Override
  protected void readIntentExtras() {
    super.readIntentExtras();
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      isPrimary = extras.getBoolean("IS_PRIMARY_ORDER", true);
      forGalriMex = extras.getBoolean("FOR_DEALER_ORDER", false);
      sourceType = extras.getString("ORDER_TYPE", "");
      if (!forGalriMex) {
        if (isPrimary) {
          // only if coming from distributor
          if (ValueUtils.isEqual(sourceType, "ORDER_HISTORY_FROM_DISTRIBUTOR")) {
            distributor =
                (DistributorDTO) extras.getSerializable("DISTRIBUTOR_DETAILS_KEY");
          }
        } else {
          // only if coming from customer
          if (ValueUtils.isEqual(sourceType, "ORDER_HISTORY_FROM_CUSTOMER")) {
            customer = (CustomerDTO) extras.getSerializable("CUSTOMER_DETAILS_KEY");
          }
          // only if coming from waiting for invoice
          if (ValueUtils.isEqual(sourceType, "ORDER_WAITING_FOR_INVOICE")) {
            this.isWaitingForInvoice = true;
          }
        }
      } else {
        if (isPrimary) {
          // only if coming from dealer
          if (ValueUtils.isEqual(sourceType, "ORDER_HISTORY_FROM_DEALER")) {
            dealer = (DealerDTO) extras.getSerializable("DEALER_DETAILS_KEY");
          }
        } else {
          // only if coming from customer
          if (ValueUtils.isEqual(sourceType, "ORDER_HISTORY_FROM_CUSTOMER")) {
            customer = (CustomerDTO) extras.getSerializable("CUSTOMER_DETAILS_KEY");
          }
          // only if coming from waiting for invoice
          if (ValueUtils.isEqual(sourceType, "ORDER_WAITING_FOR_INVOICE")) {
            this.isWaitingForInvoice = true;
          }
        }
      }
    }
  }

  @Override
  protected void setupListeners() {
    super.setupListeners();
    selectAllCheckBox
        .setOnCheckedChangeListener(
            new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                // Only reacts to a user tap. clearSelection calls setChecked(false) in code, where
                // isPressed is false, so that call does not reach the adapter a second time
                // through this listener.
                if (view.isPressed() && orderAdapter != null) {
                  orderAdapter.setSelectAll(isChecked);
                }
              }
            });
    // list items onclick
    listView
        .setOnItemClickListener(
            new AdapterView.OnItemClickListener() {

              @Override
              public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openOrderDetails(position);
              }
            });
    // listen to search edits
    searchEdit
        .addTextChangedListener(
            new TextWatcher() {

              @Override
              public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (orderAdapter != null) {
                  // The adapter is null until the first response is bound, so typing before then
                  // filters nothing.
                  orderAdapter.getFilter().filter(s.toString());
                }
              }

              @Override
              public void beforeTextChanged(
                  CharSequence s, int start, int count, int after) {}

              @Override
              public void afterTextChanged(Editable s) {}
            });
    // for filter icon click
    filterImage.setOnClickListener(view -> onFilterClick(view));
    // for view summary button click
    viewSummaryView.setOnClickListener(view -> onSummaryClick(view));
    // for submit button click
    submitButton.setOnClickListener(view -> onSubmitClick(view));
  }

  /**
   * Unchecks the select-all box and clears the adapter's own selection; the invoice batch calls
   * this after finishing or after a failure.
   */
  private void clearSelection() {
    selectAllCheckBox.setChecked(false);
    if (orderAdapter != null) {
      orderAdapter.clearSelection();
    }
  }

  /**
   * Sums only the units of the orders currently loaded, skipping null units; for units 3, null and
   * 5 the result is 8.
   */
  private int getTotalUnits() {
    int out = 0;
    if (orders != null) {
      for (OrderBaseDTO dto : orders) {
        if (dto.getUnit() != null) {
          out += dto.getUnit();
        }
      }
    }
    return out;
  }

  /**
   * Sends every filter field as an extra under request code 1001. onActivityResult reads the same
   * keys back, so the key names must match the filter screen's.
   */
  private void openFilter() {
    Intent intent = new Intent(this, OrderListFilterActivity.class);
    intent.putExtra("FILTER_APPROVE_STATUS", approveStatus);
    intent.putExtra("FILTER_ORDER_TYPE", orderType);
    intent.putExtra("FILTER_START_DATE", startDate);
    intent.putExtra("FILTER_END_DATE", endDate);
    intent.putExtra("FILTER_MARKET", market);
    intent.putExtra("FILTER_PAYMENT_TYPE", paymentType);
    intent.putExtra("FILTER_DISTRIBUTOR", distributor);
    intent.putExtra("FILTER_DEALER", dealer);
    intent.putExtra("IS_PRIMARY", isPrimary);
    intent.putExtra("FOR_DEALER_ORDER", forGalriMex);
    intent.putExtra("FILTER_CUSTOMER", customer);
    intent.putExtra("FILTER_USER", user);
    startActivityForResult(intent, 1001);
  }

  /**
   * The order goes to the detail screen under request code 102; if that screen reports
   * ACTION_OCCURRED, onActivityResult refreshes the list.
   */
  private void openOrderDetails(int position) {
    if (orderAdapter == null) {
      return;
    }
    Intent intent = new Intent(this, OrderDetailsActivity.class);
    intent.putExtra("IS_PRIMARY_ORDER", isPrimary);
    intent.putExtra("FOR_DEALER_ORDER", forGalriMex);
    intent.putExtra("ORDER", orderAdapter.getItem(position));
    startActivityForResult(intent, 102);
  }

  @Override
  protected void bindViews() {
    super.bindViews();
    countView = findViewById(R.id.tv_count);
    totalAmountView = findViewById(R.id.tv_total_amount);
    syncedLayout = findViewById(R.id.ll_synced);
    syncedCountView = findViewById(R.id.tv_sync_count);
    notSyncedLayout = findViewById(R.id.ll_not_synced);
    notSyncedCountView = findViewById(R.id.tv_not_sync_count);
    viewSummaryView = findViewById(R.id.tv_view_summary);
    listView = findViewById(R.id.list);
    searchEdit = findViewById(R.id.et_search);
    filterImage = findViewById(R.id.iv_filter);
    selectAllCheckBox = findViewById(R.id.cb_select_all);
    submitButton = findViewById(R.id.btn_submit);
    approvalLayout = findViewById(R.id.ll_approval);
    unitCountView = findViewById(R.id.tv_unit_count);
  }

  /**
   * Builds a new adapter on each call, so any selection held by the previous adapter is dropped.
   * canCreateInvoice is read at this point, so updateVisibility must have set it beforehand for
   * the checkboxes to appear.
   */
  private void bindList() {
    orderAdapter = new OrderAdapter(this, orders, canCreateInvoice);
    if (ValueUtils.isEqual(sourceType, "SAVED_ORDER")) {
      orderAdapter.setSaved(true);
    }
    listView.setAdapter(orderAdapter);
  }

  /**
   * Stats are updated before the content null check, so the totals from statData still show when
   * the server sends no list. A null list ends in an error dialog reading "No Data". An empty list
   * shows the no-data dialog but is still bound, which clears the old rows.
   */
  private void handlePrimaryResponse(PrimaryOrderListResponse response) {
    try {
      checkResponse(response);
      PrimaryOrderListResponseData data = response.getData();
      if (data == null) {
        throw new ResponseException("Data");
      }
      statData = data;
      List<PrimaryOrderDTO> content = data.getContent();
      this.orders = content;
      updateStats();
      if (content == null) {
        throw new ResponseException("No Data");
      }
      if (content.size() == 0) {
        showAlert(
            R.string.dialog_title_success,
            com.dalveno.distributor.R.string.common_no_data);
      }
      bindList();
    } catch (Exception ex) {
      showAlertText(R.string.dialog_title_error, ex.getMessage());
    }
  }

  /**
   * Mirrors handlePrimaryResponse for secondary order responses, with the same order of steps and
   * the same error dialog on any exception.
   */
  private void handleSecondaryResponse(FenroBexListResponse response) {
    try {
      checkResponse(response);
      FenroBexListResponseData data = response.getData();
      if (data == null) {
        throw new ResponseException("Data");
      }
      statData = data;
      List<FenroBexDTO> content = data.getContent();
      this.orders = content;
      updateStats();
      if (content == null) {
        throw new ResponseException("No Data");
      }
      if (content.size() == 0) {
        showAlert(
            R.string.dialog_title_success,
            com.dalveno.distributor.R.string.common_no_data);
      }
      bindList();
    } catch (Exception ex) {
      showAlertText(R.string.dialog_title_error, ex.getMessage());
    }
  }

  /**
   * Starts an invoice batch for the selected orders; primary lists return without sending
   * anything. With three ids selected, invoiceTotal becomes 3, id[0] is sent with progress 1 of 3,
   * and invoiceIndex becomes 1. onResult then sends the rest one at a time.
   */
  private void invoiceNextSelected() {
    invoiceIndex = 0;
    successCount = 0;
    if (orderAdapter != null) {
      selectedIds = orderAdapter.getSelectedIds();
      if (selectedIds != null) {
        invoiceTotal = orderAdapter.getSelectedCount();
      }
    }
    if (this.forGalriMex && !isPrimary) {
      if (!ValueUtils.isNotEmpty(selectedIds)) { return; }
      // invoiceIndex was just reset to 0, so this returns only when invoiceTotal is 0 or less.
      if (invoiceIndex >= invoiceTotal) { return; }
      createDealerInvoice(selectedIds.get(invoiceIndex));
    } else if (!forGalriMex && !isPrimary) {
      if (!ValueUtils.isNotEmpty(selectedIds)) { return; }
      if (invoiceIndex >= invoiceTotal) { return; }
      createCustomerInvoice(selectedIds.get(invoiceIndex));
    } else {
      return;
    }
    // Incremented after the send, so createCustomerInvoice and createDealerInvoice read the old
    // value and report a 1-based position.
    invoiceIndex++;
  }

  /**
   * The list is serialized with Gson into preferences under ORDER_LIST, and the summary screen
   * receives only the filter. The OrderSearch fields are reused: name holds approveStatus, code
   * holds orderType, and active holds isComplete.
   */
  private void openSummary() {
    String json = new Gson().toJson(orders);
    PrefUtil.setString(this, "ORDER_LIST", json);
    OrderSearch filter = new OrderSearch();
    filter.setName(approveStatus);
    filter.setCode(orderType);
    filter.setActive(isComplete);
    filter.setStartDate(startDate);
    filter.setEndDate(endDate);
    filter.setMarket(market);
    filter.setDistributor(distributor);
    filter.setDealer(dealer);
    filter.setCustomer(customer);
    Intent intent = new Intent(this, OrderSummaryActivity.class);
    intent.putExtra("TYPE", 2);
    intent.putExtra("IS_PRIMARY", isPrimary);
    intent.putExtra("FOR_DEALER_ORDER", forGalriMex);
    intent.putExtra("FILTER", filter);
    startActivity(intent);
  }

  // METHODS TO HANDLE UI PARAMETERS ********************************************
  private void updateStats() {
    try {
      if (statData != null) {
        countView.setText(UiHelper.toStringOrDummy(this, statData.getTotalElements()));
        totalAmountView
            .setText(
                String.format(
                    getString(R.string.common_double_tv),
                    statData.getTotalAmount() == null ? 0.0 : statData.getTotalAmount()));
        if (statData.getSyncedCount() == null) {
          syncedLayout.setVisibility(View.GONE);
        } else {
          syncedLayout.setVisibility(View.VISIBLE);
          syncedCountView.setText(UiHelper.toStringOrDummy(this, statData.getSyncedCount()));
        }
        if (statData.getNotSyncedCount() == null) {
          notSyncedLayout.setVisibility(View.GONE);
        } else {
          notSyncedLayout.setVisibility(View.VISIBLE);
          notSyncedCountView
              .setText(UiHelper.toStringOrDummy(this, statData.getNotSyncedCount()));
        }
        int totalUnits = getTotalUnits();
        unitCountView.setText(UiHelper.toStringOrDummy(this, totalUnits));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  // END OF METHODS TO HANDLE UI PARAMETERS *************************************

  // METHODS TO FETCH DATA AND UPDATE UI ****************************************
  @Override
  protected void onDataRefresh() {
    // Picks one of the four fetch paths. The Retrofit paths report through callbacks inside their
    // own methods, while the two loaders report through onResult.
    super.onDataRefresh();
    if (forGalriMex) {
      if (isPrimary) {
        loadDistributorDealerOrders();
      } else {
        loadDealerOrders();
      }
    } else {
      if (isPrimary) {
        fetchPrimaryOrders();
      } else {
        fetchSecondaryOrders();
      }
    }
  }

  // Initialize filters start
  @Override
  protected void setupData() {
    // Maps sourceType to a starting approval filter, where only pending, approved, rejected and
    // waiting for invoice differ from ALL. Waiting for invoice means APPROVED orders with
    // isComplete set to false.
    super.setupData();
    ApprovalStatus approvalStatus;
    if (ValueUtils.isEqual(sourceType, "ORDER_HISTORY")) {
      approvalStatus = ApprovalStatus.ALL;
      approveStatus = approvalStatus.name();
    } else if (ValueUtils.isEqual(sourceType, "PENDING_ORDER_HISTORY")) {
      approvalStatus = ApprovalStatus.PENDING;
      approveStatus = approvalStatus.name();
    } else if (ValueUtils.isEqual(sourceType, "APPROVED_ORDER_HISTORY")) {
      approvalStatus = ApprovalStatus.APPROVED;
      approveStatus = approvalStatus.name();
    } else if (ValueUtils.isEqual(sourceType, "REJECTED_ORDER_HISTORY")) {
      approvalStatus = ApprovalStatus.REJECTED;
      approveStatus = approvalStatus.name();
    } else if (ValueUtils.isEqual(sourceType, "ORDER_HISTORY_FROM_REPORT")) {
      approvalStatus = ApprovalStatus.ALL;
      approveStatus = approvalStatus.name();
    } else if (ValueUtils.isEqual(sourceType, "ORDER_WAITING_FOR_INVOICE")) {
      approveStatus = ApprovalStatus.APPROVED.name();
      isComplete = false;
    } else if (ValueUtils.isEqual(sourceType, "ORDER_HISTORY_FROM_DISTRIBUTOR")) {
      approvalStatus = ApprovalStatus.ALL;
      approveStatus = approvalStatus.name();
    } else if (ValueUtils.isEqual(sourceType, "ORDER_HISTORY_FROM_CUSTOMER")) {
      approvalStatus = ApprovalStatus.ALL;
      approveStatus = approvalStatus.name();
    } else {
      approvalStatus = ApprovalStatus.ALL;
      approveStatus = approvalStatus.name();
    }
    // Both dates start at the current time, and only startDate is moved back: 7 days for pending
    // or waiting for invoice, otherwise 14.
    this.startDate = Calendar.getInstance();
    this.endDate = Calendar.getInstance();
    int daysCount =
        ValueUtils.isEqual(sourceType, "PENDING_ORDER_HISTORY")
                || ValueUtils.isEqual(sourceType, "ORDER_WAITING_FOR_INVOICE")
            ? -7
            : -14;
    startDate.add(Calendar.DATE, daysCount);
  }

  @Override
  protected void updateUI() {
    // Binds whatever orders holds at this point; before the first response that is null.
    super.updateUI();
    updateStats();
    bindList();
  }

  @Override
  protected void updateVisibility() {
    super.updateVisibility();
    // Invoice controls require the waiting-for-invoice mode plus either of the two invoice
    // permissions.
    this.canCreateInvoice = isWaitingForInvoice
        && (PermissionChecker.hasPermission(
              this, Permission.CREATE_CUSTOMER_RETAILER_INVOICE)
            || PermissionChecker.hasPermission(
              this, Permission.CREATE_RETAILER_TO_DEALER_INVOICE));
    setViewVisible(selectAllCheckBox, canCreateInvoice);
    setViewVisible(approvalLayout, canCreateInvoice);
  }
  // END OF METHODS TO FETCH DATA AND UPDATE UI *********************************

  // METHODS TO ASYNC EVENTS START **********************************************
  @Override
  public void onResult(ResultEvent resultEvent) {
    // Each branch matches the tag of the loader or task that produced the event.
    if (resultEvent == null) {
      return;
    }

    // The two loaders report through this one callback and are told apart only by their tags;
    // GalriMexListLoader serves primary dealer lists and OrderListLoader serves secondary ones.
    if (ValueUtils.isEqual(resultEvent.getTag(), GalriMexListLoader.requestCode)) {
      try {
        // An EmptyResult is turned into an exception so it falls into the catch. In the two list
        // branches that catch only logs, so a failed dealer list load shows no dialog, unlike the
        // Retrofit paths.
        if (resultEvent.getResult() instanceof EmptyResult) {
          throw new Exception();
        }

        GalriMexListResponseData data =
            (GalriMexListResponseData) resultEvent.getResult();
        if (data == null) {
          throw new ResponseException("Data");
        }
        statData = data;
        List<GalriMexDTO> content = data.getContent();
        orders = content; // Update the list data
        updateStats();
        if (content == null) {
          throw new ResponseException("No Data");
        }
        if (content.size() == 0) {
          showAlert(
              R.string.dialog_title_success,
              com.dalveno.distributor.R.string.common_no_data);
        }
        bindList();
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else if (ValueUtils.isEqual(resultEvent.getTag(), OrderListLoader.tag)) {
      try {
        if (resultEvent.getResult() instanceof EmptyResult) {
          throw new Exception();
        }

        RetailerToGalriMexListResponseData data =
            (RetailerToGalriMexListResponseData) resultEvent.getResult();
        if (data == null) {
          throw new ResponseException("Data");
        }
        statData = data;
        List<RetailerToGalriMexDTO> content = data.getContent();
        orders = content; // Update the list data
        updateStats();
        if (content == null) {
          throw new ResponseException("No Data");
        }
        if (content.size() == 0) {
          showAlert(
              R.string.dialog_title_success,
              com.dalveno.distributor.R.string.common_no_data);
        }

        bindList();
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else if (ValueUtils.isEqual(resultEvent.getTag(), InvoiceFetchTask.requestId)) {
      try {
        if (resultEvent.getResult() instanceof EmptyResult) {
          throw new Exception();
        }
        // InvoiceFetchTask reports the created invoice's id. A null id counts as a failure for the
        // current order.
        Long invoiceId = (Long) resultEvent.getResult();
        if (invoiceId == null) {
          throw new ResponseException("Data");
        }
        // While orders remain, the next one is sent and this success is counted. With a total of
        // 3: id0 succeeds, so id1 is sent and successCount is 1; id1 succeeds, so id2 is sent and
        // successCount is 2; id2 succeeds, invoiceIndex equals 3, so the summary reads 3 of 3.
        if (invoiceIndex != invoiceTotal) {
          createCustomerInvoice(selectedIds.get(invoiceIndex));
          invoiceIndex++;
          successCount++; // Keeps track of successful response
          return;
        }
        successCount++;
        showAlertText(
            R.string.dialog_title_success,
            getResources()
                .getString(
                    R.string.successfully_created_invoice, successCount, invoiceTotal));

        onDataRefresh(); // Reload the list after the last invoice
        clearSelection();
      } catch (Exception ex) {
        // the failed order is the one dispatched last, before the index moved on
        showAlertText(
            R.string.dialog_title_error,
            String.format(
                Locale.US, "%s %s: %d",
                ex.getMessage(),
                getResources().getString(R.string.order_validation_for_saved_order),
                selectedIds.get(invoiceIndex - 1)));
        // The batch keeps using the ids captured in selectedIds, so it continues after the
        // on-screen selection is cleared.
        clearSelection();
        // On the last order, only the success summary is shown, for example 2 of 3 when one order
        // failed.
        if (invoiceIndex == invoiceTotal) {
          // The main purpose for this code block is to only shows total success count when all operations is finished
          String msg =
              getResources()
                  .getString(
                      R.string.successfully_created_invoice, successCount, invoiceTotal);
          showAlertText(
              R.string.dialog_title_success,
              msg);
          onDataRefresh();
          return;
        }
        // Otherwise the next order is sent and the list is reloaded while the batch goes on.
        createCustomerInvoice(selectedIds.get(invoiceIndex));
        invoiceIndex++;
        onDataRefresh();
      }
    } else if (ValueUtils.isEqual(resultEvent.getTag(), DealerInvoiceTask.requestId)) {
      try {
        // Mirrors the customer invoice branch for dealer invoices, with the same counting and the
        // same handling of the last order.
        if (resultEvent.getResult() instanceof EmptyResult) {
          throw new Exception();
        }
        Long invoiceId = (Long) resultEvent.getResult();
        if (invoiceId == null) {
          throw new ResponseException("Data");
        }

        if (invoiceIndex != invoiceTotal) {
          createDealerInvoice(selectedIds.get(invoiceIndex));
          invoiceIndex++;
          successCount++; // Keeps track of successful response
          return;
        }
        successCount++;
        showAlertText(
            R.string.dialog_title_success,
            getResources()
                .getString(
                    R.string.successfully_created_invoice, successCount, invoiceTotal));

        onDataRefresh(); // Reload the list after the last invoice
        clearSelection();
      } catch (Exception ex) {
        // the failed order is the one dispatched last, before the index moved on
        showAlertText(
            R.string.dialog_title_error,
           String.format(
                Locale.US, "%s %s: %d",
                ex.getMessage(),
                getResources().getString(R.string.order_validation_for_saved_order),
                selectedIds.get(invoiceIndex - 1)));
        clearSelection();
        if (invoiceIndex == invoiceTotal) { // During the last iteration
          // The main purpose for this code block is to only shows total success count when all operations is finished
          String msg =
              getResources()
                  .getString(
                      R.string.successfully_created_invoice, successCount, invoiceTotal);
          showAlertText(
              R.string.dialog_title_success,
              msg);
          onDataRefresh();
          return;
        }
        createDealerInvoice(selectedIds.get(invoiceIndex));
        invoiceIndex++;
        onDataRefresh();
      }
    }
  }
  // END OF METHODS TO ASYNC EVENTS *********************************************

  // IMPLEMENTING API BASED APPROACH START ****************************************************
  private void loadDealerOrders() {
    // Secondary dealer orders load through OrderListLoader, and its result comes back to onResult
    // under OrderListLoader.tag. The OrderSearch fields are reused: name holds the approve status,
    // code the order type, active isComplete, and description the payment type. The user filter is
    // not sent on this path.
    OrderListLoader loader = new OrderListLoader(this, this);
    OrderSearch filter = new OrderSearch();
    filter.setDealer(dealer);
    filter.setCustomer(customer);
    filter.setStartDate(this.startDate);
    filter.setEndDate(this.endDate);
    filter.setName(approveStatus);
    filter.setCode(orderType);
    filter.setActive(isComplete);
    filter.setMarket(this.market);
    filter.setDescription(paymentType);
    loader.setFilter(filter);
    loader.fetchOrders();
  }

  private void loadDistributorDealerOrders() {
    // Primary dealer orders load through GalriMexListLoader, using the same field mapping plus the
    // distributor; the result arrives under GalriMexListLoader.requestCode.
    GalriMexListLoader loader = new GalriMexListLoader(this, this);
    OrderSearch filter = new OrderSearch();
    filter.setDistributor(distributor);
    filter.setDealer(dealer);
    filter.setStartDate(this.startDate);
    filter.setEndDate(this.endDate);
    filter.setName(approveStatus);
    filter.setCode(orderType);
    filter.setActive(isComplete);
    filter.setMarket(this.market);
    filter.setDescription(paymentType);
    loader.setFilter(filter);
    loader.load();
  }

  private void createCustomerInvoice(Long orderId) {
    // A new task is created for each order, and its result arrives in onResult under
    // InvoiceFetchTask.requestId. The progress shown is invoiceIndex + 1 because the caller
    // increments the index only after this call.
    invoiceTask = new InvoiceFetchTask(this, this);
    invoiceTask.setProgress(invoiceIndex + 1, invoiceTotal).createFromOrder(orderId);
  }

  private void createDealerInvoice(Long orderId) {
    // Same as createCustomerInvoice, but for dealer invoices; the result arrives under
    // DealerInvoiceTask.requestId.
    dealerInvoiceTask = new DealerInvoiceTask(this, this);
    dealerInvoiceTask.setProgress(invoiceIndex + 1, invoiceTotal).createFromOrder(orderId);
  }
  // IMPLEMENTING API BASED APPROACH END ******************************************************

  // EVENT LISTENERS START ********************************************************************
  private void onFilterClick(View v) {
    openFilter();
  }

  private void onSummaryClick(View v) {
    openSummary();
  }

  private void onSubmitClick(View v) {
    invoiceNextSelected();
  }
  // EVENT LISTENERS END **********************************************************************

  private void fetchPrimaryOrders() {
    // step 1 =================
    Retrofit provider = ApiClientProvider.get(this);
    // The distributor and market are optional criteria; the single market goes in as a one-element
    // id list. The customer and user filters are not sent for primary orders.
    PrimaryOrderService orderService = provider.create(PrimaryOrderService.class);
    // step 2 ================
    SearchCriteriaDTO criteria = new SearchCriteriaDTO();
    criteria.setApproveFilter(this.approveStatus);
    criteria.setOrderType(orderType);
    criteria.setIsComplete(this.isComplete);
    if (distributor != null) {
      criteria.setDistributorId(distributor.getId());
    }
    criteria.setFromDate(DateUtils.formatDate(startDate));
    criteria.setToDate(DateUtils.formatDate(endDate));
    if (market != null) {
      criteria.setMarketIdList(Collections.singletonList(market.getId()));
    }
    criteria.setPaymentType(ValueUtils.parsePaymentType(paymentType));
    // step 3 ==============
    Call<PrimaryOrderListResponse> call = orderService.list(criteria);
    // step 4 ==============
    showProgress();
    call.enqueue(
        new Callback<PrimaryOrderListResponse>() {
          @Override
          public void onResponse(
              Call<PrimaryOrderListResponse> call,
              Response<PrimaryOrderListResponse> response) {
            // Hidden first so every outcome below clears the progress indicator.
            hideProgress();
            // A 401 refreshes the token and asks the user to retry; the list is not fetched again
            // here.
            if (response.code() == 401) {
              // Token is invalid refresh it and inform the user to try again
              try {
                TokenRefresher.refresh(context);
                showAlert(
                  R.string.dialog_title_error,
                    R.string.common_refresh_token_updated);
              } catch (Exception ex) {
                ex.printStackTrace();
              }
            } else if (response.isSuccessful() || response.body() != null) {
              // A successful response with a null body still reaches handlePrimaryResponse and
              // ends in its error dialog.
              handlePrimaryResponse(response.body());
            } else {
              // Otherwise the text from response.errorBody() is parsed with Jackson into the same response
              // type, so it goes through the same checkResponse and error dialog as a normal body;
              // if parsing fails its message is shown in an error dialog.
              try {
                String t = response.errorBody().string();
                PrimaryOrderListResponse temp =
                    (new ObjectMapper()).readValue(t, PrimaryOrderListResponse.class);
                handlePrimaryResponse(temp);
              } catch (Exception vex) {
                vex.printStackTrace();
                showAlertText(R.string.dialog_title_error, vex.getMessage());
              }
            }
          }

          @Override
          public void onFailure(Call<PrimaryOrderListResponse> call, Throwable t) {
            // Transport failures, such as no connection, show the throwable's message.
            hideProgress();
            showAlertText(R.string.dialog_title_error, t.getMessage());
          }
        });
  }

  private void fetchSecondaryOrders() {
    // step 1 =================
    Retrofit provider = ApiClientProvider.get(this);
    // Same steps as fetchPrimaryOrders, but the customer and user ids are sent as well when
    // present.
    FenroBexService orderService = provider.create(FenroBexService.class);
    // step 2 ================
    SearchCriteriaDTO criteria = new SearchCriteriaDTO();
    criteria.setApproveFilter(this.approveStatus);
    criteria.setOrderType(orderType);
    criteria.setIsComplete(this.isComplete);
    if (distributor != null) {
      criteria.setDistributorId(distributor.getId());
    }
    if (customer != null) {
      criteria.setCustomerId(customer.getId());
    }
    if (user != null) {
      criteria.setUserId(user.getId());
    }
    criteria.setFromDate(DateUtils.formatDate(startDate));
    criteria.setToDate(DateUtils.formatDate(endDate));
    if (market != null) {
      criteria.setMarketIdList(Collections.singletonList(market.getId()));
    }
    criteria.setPaymentType(ValueUtils.parsePaymentType(paymentType));
    // step 3 ==============
    Call<FenroBexListResponse> call = orderService.list(criteria);
    // step 4 ==============
    showProgress();
    call.enqueue(
        new Callback<FenroBexListResponse>() {
          @Override
          public void onResponse(
              Call<FenroBexListResponse> call,
              Response<FenroBexListResponse> response) {
            hideProgress();
            if (response.code() == 401) {
              // Token is invalid refresh it and inform the user to try again
              try {
                TokenRefresher.refresh(context);
                showAlert(
                  R.string.dialog_title_error,
                    R.string.common_refresh_token_updated);
              } catch (Exception ex) {
                ex.printStackTrace();
              }
            } else if (response.isSuccessful() || response.body() != null) {
              handleSecondaryResponse(response.body());
            } else {
              // The text from response.errorBody() is parsed as a secondary response so that its error
              // message reaches the dialog.
              try {
                String t = response.errorBody().string();
                FenroBexListResponse temp =
                    (new ObjectMapper()).readValue(t, FenroBexListResponse.class);
                handleSecondaryResponse(temp);
              } catch (Exception vex) {
                vex.printStackTrace();
                showAlertText(R.string.dialog_title_error, vex.getMessage());
              }
            }
          }

          @Override
          public void onFailure(Call<FenroBexListResponse> call, Throwable t) {
            hideProgress();
            showAlertText(R.string.dialog_title_error, t.getMessage());
          }
        });
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 102) {
      if (resultCode == RESULT_OK && data != null) {
        Bundle extras = data.getExtras();
        if (extras != null) {
          // Defaults to false, so a detail screen that sets nothing causes no reload.
          Boolean actionOccurred = extras.getBoolean("ACTION_OCCURRED", false);
          if (actionOccurred) {
            // The list is fetched again so it shows the changed order.
            onDataRefresh();
          }
        }
      }
    } else if (requestCode == 1001) {
      if (resultCode == RESULT_OK && data != null) {
        Bundle extras = data.getExtras();
        if (extras != null) {
          // Every filter field is overwritten, so a key the filter screen leaves out becomes null,
          // which clears that filter. isComplete is not among them and keeps its value from
          // setupData.
          approveStatus = extras.getString("FILTER_APPROVE_STATUS");
          orderType = extras.getString("FILTER_ORDER_TYPE");
          startDate = (Calendar) extras.getSerializable("FILTER_START_DATE");
          endDate = (Calendar) extras.getSerializable("FILTER_END_DATE");
          market = (MarketDTO) extras.getSerializable("FILTER_MARKET");
          paymentType = extras.getString("FILTER_PAYMENT_TYPE");
          distributor = (DistributorDTO) extras.getSerializable("FILTER_DISTRIBUTOR");
          dealer = (DealerDTO) extras.getSerializable("FILTER_DEALER");
          customer = (CustomerDTO) extras.getSerializable("FILTER_CUSTOMER");
          user = (CustomerQuery) extras.getSerializable("FILTER_USER");
          onDataRefresh();
        }
      }
    }
  }
}
