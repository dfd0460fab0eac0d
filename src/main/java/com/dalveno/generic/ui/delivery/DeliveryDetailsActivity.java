/*
 * Shows one delivery challan and lets the user receive or cancel it in four modes, chosen by the
 * isPrimary and forGalriMex intent flags. readIntentExtras sets the flags and the starting
 * challan, and readSettings, readPermissions, onDataRefresh and updateVisibility all branch on
 * them, so they must be read first. onDataRefresh loads details in one of two ways: Retrofit calls
 * whose replies go to the handle*Response methods, or task objects that report back through
 * onResult. Either way the new challan is stored in deliveryChallan and updateUI redraws it.
 * Receive and cancel requests are split the same way, and their replies show an alert and call
 * onDataRefresh again.
 */
package com.dalveno.generic.ui.delivery;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.CustomerDeliveryChallanDTO;
import com.dalveno.generic.dto.DealerDTO;
import com.dalveno.generic.dto.DealerDeliveryChallanDTO;
import com.dalveno.generic.dto.DealerInvoiceDTO;
import com.dalveno.generic.dto.DeliveredProductDTO;
import com.dalveno.generic.dto.DeliveryChallanDTO;
import com.dalveno.generic.dto.DeliveryChallanDetailsDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.DistributorDeliveryChallanDTO;
import com.dalveno.generic.dto.OrderBaseDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.RetailerToDealerDeliveryChallanDTO;
import com.dalveno.generic.dto.RetailerToDealerInvoiceDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
import com.dalveno.generic.response.CustomerDeliveryDetailsResponse;
import com.dalveno.generic.response.CustomerDeliveryDetailsResponseData;
import com.dalveno.generic.response.DistributorDeliveryDetailsResponse;
import com.dalveno.generic.response.DistributorDeliveryDetailsResponseData;
import com.fasterxml.jackson.databind.ObjectMapper;


import app.dashboard.ApiClientProvider;
import app.dashboard.PermissionChecker;
import app.dashboard.ViewPermissionChecker;

import api.CustomerDeliveryApi;
import api.CustomerProductDeliveryApi;
import api.DistributorDeliveryApi;
import api.DistributorDeliveryChallanApi;

import base.BaseDetailActivity;

import exception.ResponseException;

import retailer.RetailerToDealerDetailsTask;

import dealer.DealerChallanApproveTask;
import dealer.DealerChallanCancelTask;
import dealer.DealerDetailsTask;

import app.dealer.order.ChallanApproveTask;
import app.dealer.order.ChallanCancelTask;
import app.dealer.order.DefaultTask;

import base.EmptyResult;
import base.ResultEvent;
import base.ResultListener;
import base.TokenRefresher;

import common.UiHelper;
import common.ValueUtils;

import visit.DeliveryStatus;
import visit.Permission;
import visit.ViewPermission;

import androidx.core.content.ContextCompat;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class DeliveryDetailsActivity extends BaseDetailActivity implements ResultListener {

    /**
     * Serial rows shown when viewBySerial is on. Only renderSerialProducts assigns it, and only
     * from distributor or customer challans. It is never reset, so if the current challan is of
     * neither type, the previous list stays and is drawn again.
     */
    private List<DeliveredProductDTO> deliveredProductList = null;
    /**
     * Shared state read by every render, request and visibility method. Its runtime type follows
     * the mode: DistributorDeliveryChallanDTO for primary, CustomerDeliveryChallanDTO for
     * secondary, DealerDeliveryChallanDTO for forGalriMex primary, and
     * RetailerToDealerDeliveryChallanDTO for forGalriMex secondary. Readers check it with
     * instanceof before casting.
     */
    private DeliveryChallanDTO deliveryChallan;
    /**
     * Quantity rows taken from the current challan by renderDetailList. Like deliveredProductList,
     * it keeps its old value when the challan type does not match the mode.
     */
    private List<? extends DeliveryChallanDetailsDTO> detailList;
    /**
     * With forGalriMex, this picks one of four modes. In each method, true selects the distributor
     * or dealer branch and false selects the customer or retailer-to-dealer branch.
     */
    private boolean isPrimary;
    private boolean forGalriMex;
    /**
     * Set only in readPermissions and only when forGalriMex is false, so it stays false in both
     * forGalriMex modes. When true, it switches the details, receive and cancel endpoints to their
     * serial variants and renders serial rows in place of quantities.
     */
    private boolean viewBySerial;
    private TextView customerNameView;
    private TextView customerCodeView;
    private TextView customerAddressView;
    private TextView dealerNameView;
    private TextView dealerCodeView;
    private TextView dealerAddressView;
    private TextView distributorNameView;
    private TextView distributorCodeView;
    private TextView distributorAddressView;
    private TextView createdByView;
    private TextView createdAtView;
    private TextView statusView;
    private TextView invoiceListView;
    private TextView quantityView;
    private LinearLayout productListLayout;
    private Button receiveButton;
    private Button cancelButton;
    /**
     * Chooses the quantity format in renderDetailList: "%.0f" when true, "%.2f" otherwise.
     */
    private boolean fractionalQuantityDisallowed;
    /**
     * When true, updateVisibility always hides the cancel button, whatever the status or cancel
     * permission.
     */
    private boolean autoDeliveryOn;
    /**
     * Lets a DELIVERED challan still offer cancel, and lets receive permission stand in for cancel
     * permission in updateVisibility.
     */
    private boolean autoReceive;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_delivery_details);
    }

    /**
     * The task gets this activity as its listener, so the loaded challan arrives in onResult under
     * RetailerToDealerDetailsTask.tag rather than in a Retrofit callback.
     */
    private void requestRetailerToDealerDetails() {
        if (deliveryChallan == null || deliveryChallan.getId() == null) return;
        new RetailerToDealerDetailsTask(this, this).execute(deliveryChallan.getId());
    }

    /**
     * Zero width with a weight makes the cells share the row by weight. Name cells (2) take two
     * thirds and value cells (1) one third.
     */
    private TextView createCellView(String name, int weight) {
        TextView cellView = new TextView(this);
        LinearLayout.LayoutParams detailedProductListLayoutParams = new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT, weight);
        // setPadding takes pixels, so the 10 units are not scaled by screen density.
        cellView.setPadding(10, 10, 10, 10);
        cellView.setLayoutParams(detailedProductListLayoutParams);
        cellView.setGravity(Gravity.CENTER);
        cellView.setText(name);
        cellView.setTextColor(ContextCompat.getColor(this, R.color.colorTextBlack));
        return cellView;
    }

    /**
     * Click path is onCancelClick, then here, then sendCancelRequest. No confirmation dialog sits
     * in between.
     */
    private void onCancelDelivery() {
        sendCancelRequest();
    }

    /**
     * checkResponse runs first, then the missing data or a missing challan is turned into a
     * ResponseException. Every failure ends in the catch, which shows the exception message and
     * leaves the previously held challan and its rows unchanged.
     */
    private void handleCustomerDetailsResponse(CustomerDeliveryDetailsResponse response) {
        try {
            checkResponse(response);
            CustomerDeliveryDetailsResponseData data = response.getData();
            if (data == null) throw new ResponseException("Data");
            CustomerDeliveryChallanDTO deliveryChallan = data.getCustomerDeliveryChallan();
            if (deliveryChallan == null) throw new ResponseException("Delivery Challan");
            // Assigned before updateUI because both render methods read the field and not the
            // local variable.
            this.deliveryChallan = deliveryChallan;
            updateUI();
        } catch (Exception ex) {
            showAlertText(R.string.dialog_title_error, ex.getMessage());
        }
    }

    /**
     * Both the success and the failure alert are followed by onDataRefresh, so the status and the
     * button visibility are reloaded from the server either way.
     */
    private void handleCancelResponse(BaseApproveResponse response) {
        try {
            checkResponse(response);
            BaseApproveResponseData data = response.getData();
            if (data == null) throw new ResponseException("Data");
            if (data.getSuccess()) {
                showAlert(R.string.dialog_title_success, R.string.delivery_cancel_successful);
            } else {
                showAlert(R.string.dialog_title_error, R.string.delivery_cancel_failed);
            }
            // Runs only when the response and its data were present; a thrown ResponseException
            // skips the reload.
            onDataRefresh();
        } catch (Exception ex) {
            showAlertText(R.string.dialog_title_error, ex.getMessage());
        }
    }

    /**
     * Same flow as handleCancelResponse with receive messages. It is reached both from the
     * Retrofit callback in sendReceiveRequest and from onResult for the approve task tags.
     */
    private void handleReceiveResponse(BaseApproveResponse response) {
        try {
            checkResponse(response);
            BaseApproveResponseData data = response.getData();
            if (data == null) throw new ResponseException("Data");
            if (data.getSuccess()) {
                showAlert(R.string.dialog_title_success, R.string.delivery_receive_successful);
            } else {
                showAlert(R.string.dialog_title_error, R.string.delivery_receive_failed);
            }
            onDataRefresh();
        } catch (Exception ex) {
            showAlertText(R.string.dialog_title_error, ex.getMessage());
        }
    }

    /**
     * Distributor counterpart of handleCustomerDetailsResponse. It is used only when forGalriMex
     * is false and isPrimary is true.
     */
    private void handleDistributorDetailsResponse(DistributorDeliveryDetailsResponse response) {
        try {
            checkResponse(response);
            DistributorDeliveryDetailsResponseData data = response.getData();
            if (data == null) throw new ResponseException("Data");
            DistributorDeliveryChallanDTO deliveryChallan = data.getDistributorDeliveryChallan();
            if (deliveryChallan == null) throw new ResponseException("Delivery Challan");
            this.deliveryChallan = deliveryChallan;
            updateUI();
        } catch (Exception ex) {
            showAlertText(R.string.dialog_title_error, ex.getMessage());
        }
    }

    private void onReceiveDelivery() {
        sendReceiveRequest();
    }

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        // If the intent has no extras, both flags stay false and deliveryChallan stays null, so
        // every request method returns at its null guard.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Both flags default to false when absent, and readSettings, readPermissions, onDataRefresh
            // and updateVisibility all branch on them. onDataRefresh requests details by the id of the
            // passed challan.
            isPrimary = bundle.getBoolean("IS_PRIMARY", false);
            forGalriMex = bundle.getBoolean("FOR_DEALER_ORDER", false);
            // Only the id of this challan is used by the details requests, and the loaded challan
            // replaces it.
            deliveryChallan = (DeliveryChallanDTO) bundle.getSerializable("DELIVERY_DETAILS_KEY");
        }
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        // Needs bindViews to have run first; otherwise receiveButton and cancelButton are null
        // here.
        receiveButton.setOnClickListener((v) -> onReceiveClick(v));
        cancelButton.setOnClickListener((v) -> onCancelClick(v));
    }

    @Override
    protected void readSettings() {
        super.readSettings();
        // Read once per setup, so a permission change takes effect only when this setup runs
        // again.
        fractionalQuantityDisallowed = ViewPermissionChecker
                .hasPermission(this, ViewPermission.ORDER_QUANTITY_CAN_NOT_BE_FRACTIONAL);
        if (forGalriMex) {
            // Example: forGalriMex true and isPrimary true checks
            // AUTOMATIC_DELIVERY_ON_DEALER_INVOICE; with isPrimary false it checks the
            // retailer-to-dealer variant.
            autoDeliveryOn = ViewPermissionChecker.hasPermission(this, isPrimary ? ViewPermission.AUTOMATIC_DELIVERY_ON_DEALER_INVOICE : ViewPermission.AUTOMATIC_DELIVERY_ON_RETAILER_TO_DEALER_INVOICE);
            autoReceive = ViewPermissionChecker.hasPermission(this, isPrimary ? ViewPermission.AUTO_RECEIVE_DEALER_DELIVERY : ViewPermission.AUTO_RECEIVE_RETAILER_TO_DEALER_DELIVERY);
        } else {
            // In the primary distributor mode the permission passed is null, so the result depends
            // on how hasPermission treats a null permission.
            autoDeliveryOn = ViewPermissionChecker
                    .hasPermission(this, isPrimary ? null : ViewPermission.AUTOMATIC_DELIVERY_ON_CUSTOMER_INVOICE);
            autoReceive = ViewPermissionChecker.hasPermission(this, isPrimary ? ViewPermission.AUTO_RECEIVE_DISTRIBUTOR_DELIVERY : ViewPermission.AUTO_RECEIVE_CUSTOMER_DELIVERY);
        }
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        // Every view that the render and visibility methods write to is looked up here. Those
        // methods need these fields to be non-null.
        customerNameView = findViewById(R.id.tv_customer_name);
        customerCodeView = findViewById(R.id.tv_customer_code);
        customerAddressView = findViewById(R.id.tv_customer_address);
        dealerNameView = findViewById(R.id.tv_dealer_name);
        dealerCodeView = findViewById(R.id.tv_dealer_code);
        dealerAddressView = findViewById(R.id.tv_dealer_address);
        distributorNameView = findViewById(R.id.tv_distributor_name);
        distributorCodeView = findViewById(R.id.tv_distributor_code);
        distributorAddressView = findViewById(R.id.tv_distributor_address);
        createdByView = findViewById(R.id.tv_created_by);
        createdAtView = findViewById(R.id.tv_created_at);
        statusView = findViewById(R.id.tv_status);
        invoiceListView = findViewById(R.id.tv_invoice_list);
        quantityView = findViewById(R.id.tv_quantity);
        productListLayout = findViewById(R.id.ll_product_list);
        receiveButton = findViewById(R.id.btn_receive);
        cancelButton = findViewById(R.id.btn_cancel);
    }

    @Override
    protected void updateUI() {
        super.updateUI();
        // The header runs before the list; both return at once when deliveryChallan is null.
        renderChallanHeader();
        renderDetailList();
    }

    private void renderSerialProducts() {
        // Called only from renderDetailList, after that method has already checked for a null
        // challan; the checks here cover a direct call.
        if (!viewBySerial) return;
        if (deliveryChallan == null) return;
        quantityView.setText(R.string.serial);
        // The serial list is read only from distributor or customer challans, which matches
        // viewBySerial being set only outside the forGalriMex modes.
        if (isPrimary) {
            if (deliveryChallan instanceof DistributorDeliveryChallanDTO) {
                deliveredProductList = ((DistributorDeliveryChallanDTO) deliveryChallan).getDeliveredProductList();
            }
        } else {
            if (deliveryChallan instanceof CustomerDeliveryChallanDTO) {
                deliveredProductList = ((CustomerDeliveryChallanDTO) deliveryChallan).getDeliveredProductList();
            }
        }
        // A null list leaves the rows that are already shown in place instead of clearing them.
        if (deliveredProductList == null) return;
        // Clears before adding, so a refresh after receive or cancel does not append a second copy
        // of every row.
        productListLayout.removeAllViews();
        for (DeliveredProductDTO deliveredProductDTO : deliveredProductList) {
            if (deliveredProductDTO == null) continue;
            ProductDTO productDTO = deliveredProductDTO.getProduct();
            if (productDTO == null) continue;
            LinearLayout layout = new LinearLayout(this);
            layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setGravity(Gravity.CENTER);
            layout.addView(createCellView(String.format("%s", productDTO.getName()), 2));
            // Example: serialOne "A1" and serialTwo "B2" give "A1,\nB2", two lines in one cell. An
            // empty serialTwo leaves just "A1".
            String serial = deliveredProductDTO.getSerialOne();
            if (ValueUtils.isNotEmpty(deliveredProductDTO.getSerialTwo())) {
                serial += ",\n" + deliveredProductDTO.getSerialTwo();
            }
            // Weight 1 puts the serial in the narrow right column, next to the product name with
            // weight 2.
            layout.addView(createCellView(serial, 1));
            productListLayout.addView(layout);
        }
    }

    /**
     * Fills the distributor strings first, then the dealer or customer block for the mode, then
     * the date, creator, status and invoice line. The distributor views are written after the
     * branches because two branches change the strings.
     */
    private void renderChallanHeader() {
        if (deliveryChallan == null) return;
        DistributorDTO distributorDTO = deliveryChallan.getDistributor();
        // Empty defaults leave the distributor views blank when the challan has no distributor.
        String distributorName = "";
        String distributorCode = "";
        String distributorAddress = "";
        if (distributorDTO != null) {
            distributorName = distributorDTO.getName();
            distributorCode = String.format(getResources().getString(R.string.distributor_code_tv), distributorDTO.getCode());
            distributorAddress = String.format(getResources().getString(R.string.distributor_address_tv), distributorDTO.getAddress());
        }
        // The dealer and customer views are written only when their DTO is present. Otherwise they
        // keep their earlier text.
        if (forGalriMex) {
            DealerDTO dealerDTO = null;
            CustomerDTO customerDTO = null;
            if (!isPrimary) {
                if (deliveryChallan instanceof RetailerToDealerDeliveryChallanDTO) {
                    dealerDTO = ((RetailerToDealerDeliveryChallanDTO) deliveryChallan).getDealer();
                    customerDTO = ((RetailerToDealerDeliveryChallanDTO) deliveryChallan).getCustomer();
                }
                if (dealerDTO != null) {
                    // Only the retailer-to-dealer branch wraps the dealer name in the
                    // order_dealer_name format; the dealer-primary branch shows the bare name.
                    dealerNameView.setText(String.format(getResources().getString(R.string.order_dealer_name), dealerDTO.getName()));
                    dealerCodeView.setText(String.format(getResources().getString(R.string.dealer_code_tv), dealerDTO.getCode()));
                    dealerAddressView.setText(String.format(getResources().getString(R.string.dealer_address_tv), dealerDTO.getAddress()));
                }
                if (customerDTO != null) {
                    customerNameView.setText(String.format("%s", customerDTO.getCustomerName()));
                    customerCodeView.setText(String.format(getResources().getString(R.string.customer_code_tv), customerDTO.getCustomerCode()));
                    customerAddressView.setText(String.format(getResources().getString(R.string.customer_address_tv), customerDTO.getAddress()));
                }
            } else {
                // In this branch the R.string.distributor label goes in front of all three
                // strings: after the name with ": " and after the code and address with a space.
                // Example: a name "X" becomes the label, then ": X".
                distributorName = getResources().getString(R.string.distributor) + ": " + distributorName;
                distributorCode = getResources().getString(R.string.distributor) + " " + distributorCode;
                distributorAddress = getResources().getString(R.string.distributor) + " " + distributorAddress;
                if (deliveryChallan instanceof DealerDeliveryChallanDTO) {
                    dealerDTO = ((DealerDeliveryChallanDTO) deliveryChallan).getDealer();
                }
                if (dealerDTO != null) {
                    dealerNameView.setText(String.format("%s", dealerDTO.getName()));
                    dealerCodeView.setText(String.format(getResources().getString(R.string.dealer_code_tv), dealerDTO.getCode()));
                    dealerAddressView.setText(String.format(getResources().getString(R.string.dealer_address_tv), dealerDTO.getAddress()));
                }
            }
        } else {
            if (!isPrimary) {
                CustomerDTO customerDTO = null;
                // Same labelling as the dealer-primary branch, used for the customer mode. The
                // primary distributor mode keeps the plain strings.
                distributorName = getResources().getString(R.string.distributor) + ": " + distributorName;
                distributorCode = getResources().getString(R.string.distributor) + " " + distributorCode;
                distributorAddress = getResources().getString(R.string.distributor) + " " + distributorAddress;
                if (deliveryChallan instanceof CustomerDeliveryChallanDTO) {
                    customerDTO = ((CustomerDeliveryChallanDTO) deliveryChallan).getCustomer();
                }
                if (customerDTO != null) {
                    customerNameView.setText(String.format("%s", customerDTO.getCustomerName()));
                    customerCodeView.setText(String.format(getResources().getString(R.string.customer_code_tv), customerDTO.getCustomerCode()));
                    customerAddressView.setText(String.format(getResources().getString(R.string.customer_address_tv), customerDTO.getAddress()));
                }
            }
        }
        distributorNameView.setText(distributorName);
        distributorCodeView.setText(distributorCode);
        distributorAddressView.setText(distributorAddress);
        // Distributor challans show their delivered time, and the other three known types show
        // their creation time. Any other type leaves null for formatResourceString.
        String deliveryAt = null;
        if (deliveryChallan instanceof DistributorDeliveryChallanDTO) {
            DistributorDeliveryChallanDTO challan = (DistributorDeliveryChallanDTO) deliveryChallan;
            deliveryAt = challan.getDeliveredAt();
        } else if (deliveryChallan instanceof DealerDeliveryChallanDTO || deliveryChallan instanceof CustomerDeliveryChallanDTO
                || deliveryChallan instanceof RetailerToDealerDeliveryChallanDTO) {
            deliveryAt = deliveryChallan.getCreatedAt();
        }
        createdAtView.setText(UiHelper.formatResourceString(this, R.string.delivery_date_tv, deliveryAt));
        // Falls back to dummy_string when there is no creator or the user name is empty.
        createdByView.setText(String.format(getResources().getString(R.string.common_created_by), deliveryChallan.getCreatedBy() != null && ValueUtils.isNotEmpty(deliveryChallan.getCreatedBy().getUserName())
                ? deliveryChallan.getCreatedBy().getUserName() : getResources().getString(R.string.dummy_string)));
        statusView.setText(UiHelper.formatResourceString(this, R.string.common_status_tv, deliveryChallan.getDeliveryStatus()));
        // forGalriMex challans hold a single invoiceId and not a list. That id is wrapped in a
        // one-element list of a DTO with only its id set, so the joining loop below serves all
        // four modes.
        List<? extends OrderBaseDTO> invoiceList = null;
        if (forGalriMex) {
            if (isPrimary) {
                if (deliveryChallan instanceof DealerDeliveryChallanDTO) {
                    Long invoiceId = ((DealerDeliveryChallanDTO) deliveryChallan).getInvoiceId();
                    if (invoiceId != null) {
                        List<DealerInvoiceDTO> dealerInvoiceList = new ArrayList<>();
                        DealerInvoiceDTO invoiceDTO = new DealerInvoiceDTO();
                        invoiceDTO.setId(invoiceId);
                        dealerInvoiceList.add(invoiceDTO);
                        invoiceList = dealerInvoiceList;
                    }
                }
            } else {
                if (deliveryChallan instanceof RetailerToDealerDeliveryChallanDTO) {
                    Long invoiceId = ((RetailerToDealerDeliveryChallanDTO) deliveryChallan).getInvoiceId();
                    if (invoiceId != null) {
                        List<RetailerToDealerInvoiceDTO> retailerInvoiceList = new ArrayList<>();
                        RetailerToDealerInvoiceDTO invoiceDTO = new RetailerToDealerInvoiceDTO();
                        invoiceDTO.setId(invoiceId);
                        retailerInvoiceList.add(invoiceDTO);
                        invoiceList = retailerInvoiceList;
                    }
                }
            }
        } else {
            if (isPrimary) {
                if (deliveryChallan instanceof DistributorDeliveryChallanDTO) {
                    invoiceList = ((DistributorDeliveryChallanDTO) deliveryChallan).getInvoiceList();
                }
            } else {
                if (deliveryChallan instanceof CustomerDeliveryChallanDTO) {
                    invoiceList = ((CustomerDeliveryChallanDTO) deliveryChallan).getInvoiceList();
                }
            }
        }
        // Joins the ids with ", " and skips null entries and null ids. Example: ids 12, null and
        // 15 give "12, 15". An empty result shows dummy_string.
        String invoiceId = "";
        if (invoiceList != null) {
            for (OrderBaseDTO invoiceDTO : invoiceList) {
                if (invoiceDTO == null || invoiceDTO.getId() == null) continue;
                if (invoiceId.length() > 0) {
                    invoiceId += ", ";
                }
                invoiceId += invoiceDTO.getId();
            }
        }
        invoiceListView.setText(String.format(getResources().getString(R.string.delivery_invoice_tv), ValueUtils.isNotEmpty(invoiceId) ? invoiceId : getResources().getString(R.string.dummy_string)));
    }

    /**
     * The serial view replaces the quantity rows. Otherwise the detail list is taken from the
     * challan subtype that matches the mode.
     */
    private void renderDetailList() {
        if (deliveryChallan == null) return;
        // Serial-number view replaces the quantity list
        if (viewBySerial) {
            renderSerialProducts();
            return;
        }
        if (forGalriMex) {
            if (isPrimary) {
                if (deliveryChallan instanceof DealerDeliveryChallanDTO) {
                    detailList = ((DealerDeliveryChallanDTO) deliveryChallan).getDetailList();
                }
            } else {
                if (deliveryChallan instanceof RetailerToDealerDeliveryChallanDTO) {
                    detailList = ((RetailerToDealerDeliveryChallanDTO) deliveryChallan).getDetailList();
                }
            }
        } else {
            if (isPrimary) {
                if (deliveryChallan instanceof DistributorDeliveryChallanDTO) {
                    detailList = ((DistributorDeliveryChallanDTO) deliveryChallan).getDetailList();
                }
            } else {
                if (deliveryChallan instanceof CustomerDeliveryChallanDTO) {
                    detailList = ((CustomerDeliveryChallanDTO) deliveryChallan).getDetailList();
                }
            }
        }
        // A null list leaves the existing rows, the same as in renderSerialProducts.
        if (detailList == null) return;
        productListLayout.removeAllViews();
        for (DeliveryChallanDetailsDTO challanDetailsDTO : detailList) {
            if (challanDetailsDTO == null) continue;
            ProductDTO productDTO = challanDetailsDTO.getProduct();
            if (productDTO == null) continue;
            LinearLayout layout = new LinearLayout(this);
            layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setGravity(Gravity.CENTER);
            layout.addView(createCellView(String.format("%s", productDTO.getName()), 2));
            // Locale.US keeps "." as the decimal separator on every device. Example: a quantity of
            // 2.5 shows "2.50", or "3" when fractions are disallowed, since %.0f rounds half up.
            layout.addView(createCellView(String.format(Locale.US, fractionalQuantityDisallowed ? "%.0f" : "%.2f", challanDetailsDTO.getQuantity()), 1));
            productListLayout.addView(layout);
        }
    }

    /**
     * Both endpoints return CustomerDeliveryDetailsResponse, so one callback and
     * handleCustomerDetailsResponse serve the serial and the quantity view.
     */
    private void requestCustomerDetails() {
        if (deliveryChallan == null || deliveryChallan.getId() == null) return;
        Retrofit client = ApiClientProvider.get(this);
        CustomerDeliveryApi deliveryApi = client.create(CustomerDeliveryApi.class);
        CustomerProductDeliveryApi productDeliveryApi = client.create(CustomerProductDeliveryApi.class);
        Call<CustomerDeliveryDetailsResponse> call = viewBySerial ? productDeliveryApi.getCustomerDelivery(deliveryChallan.getId()) : deliveryApi.findById(deliveryChallan.getId());
        // Every path through the callback calls hideProgress first, so the indicator closes on
        // success, on an HTTP error and on a network failure.
        showProgress();
        call.enqueue(new Callback<CustomerDeliveryDetailsResponse>() {
            @Override
            public void onResponse(Call<CustomerDeliveryDetailsResponse> call, Response<CustomerDeliveryDetailsResponse> response) {
                hideProgress();
                try {
                    // A 401 refreshes the token and shows an alert but does not retry. The details
                    // stay unloaded until onDataRefresh runs again.
                    if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        TokenRefresher.refresh(context);
                        showAlert(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                        return;
                    }
                    // Otherwise the body from response.errorBody() is parsed with Jackson into the same
                    // response type. The result then still passes through
                    // handleCustomerDetailsResponse and its checkResponse. A parse failure shows an
                    // error dialog.
                    if (response.isSuccessful() || response.body() != null) {
                        handleCustomerDetailsResponse(response.body());
                        return;
                    }
                    // Reached only for an unsuccessful response with no parsed body.
                    String json = response.errorBody().string();
                    ObjectMapper mapper = new ObjectMapper();
                    CustomerDeliveryDetailsResponse newResponse = mapper.readValue(json, CustomerDeliveryDetailsResponse.class);
                    handleCustomerDetailsResponse(newResponse);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    showAlertText(R.string.dialog_title_error, ex.getMessage());
                }
            }

            @Override
            public void onFailure(Call<CustomerDeliveryDetailsResponse> call, Throwable t) {
                hideProgress();
                showAlertText(R.string.dialog_title_error, t.getMessage());
            }
        });
    }

    /**
     * The result comes back through onResult under DealerDetailsTask.tag, where it is cast to
     * DealerDeliveryChallanDTO.
     */
    private void requestDealerDetails() {
        if (deliveryChallan == null || deliveryChallan.getId() == null) return;
        new DealerDetailsTask(this, this).execute(deliveryChallan.getId());
    }

    private void onCancelClick(View view) {
        onCancelDelivery();
    }

    private void onReceiveClick(View view) {
        onReceiveDelivery();
    }

    /**
     * forGalriMex modes cancel through tasks whose results reach onResult under
     * DealerChallanCancelTask.tag or ChallanCancelTask.tag. Other modes build a Retrofit call,
     * using the serial endpoint when viewBySerial is on.
     */
    private void sendCancelRequest() {
        if (deliveryChallan == null || deliveryChallan.getId() == null) return;
        Retrofit client = ApiClientProvider.get(this);
        Call<BaseApproveResponse> call = null;
        if (forGalriMex) {
            if (isPrimary) {
                if (deliveryChallan != null) {
                    new DealerChallanCancelTask(this, this).execute(deliveryChallan.getId());
                }
            } else {
                if (deliveryChallan != null) {
                    new ChallanCancelTask(this, this).cancelChallan(deliveryChallan.getId());
                }
            }
            // Needed because call stays null in the task branch, and reaching enqueue would throw.
            return;
        } else {
            if (isPrimary) {
                DistributorDeliveryChallanApi challanApi = client.create(DistributorDeliveryChallanApi.class);
                DistributorDeliveryApi deliveryApi = client.create(DistributorDeliveryApi.class);
                // Example: primary mode with viewBySerial on calls DistributorDeliveryApi.cancel;
                // without it, DistributorDeliveryChallanApi.cancel.
                call = viewBySerial ? deliveryApi.cancel(deliveryChallan.getId()) : challanApi.cancel(deliveryChallan.getId());
            } else {
                CustomerDeliveryApi deliveryApi = client.create(CustomerDeliveryApi.class);
                CustomerProductDeliveryApi productDeliveryApi = client.create(CustomerProductDeliveryApi.class);
                call = viewBySerial ? productDeliveryApi.cancelCustomerDelivery(deliveryChallan.getId()) : deliveryApi.cancel(deliveryChallan.getId());
            }
        }
        showProgress();
        call.enqueue(new Callback<BaseApproveResponse>() {
            @Override
            public void onResponse(Call<BaseApproveResponse> call, Response<BaseApproveResponse> response) {
                hideProgress();
                if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    TokenRefresher.refresh(context);
                    showAlert(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    return;
                }
                // Otherwise the body from response.errorBody() is parsed with Jackson so it still reaches
                // handleCancelResponse. A parse failure shows an error dialog.
                if (response.isSuccessful() || response.body() != null) {
                    handleCancelResponse(response.body());
                    return;
                }
                // Unlike the other callbacks, the 401 and success checks sit outside this try.
                // Only reading and parsing the error body is caught.
                try {
                    String json = response.errorBody().string();
                    ObjectMapper mapper = new ObjectMapper();
                    BaseApproveResponse newResponse = mapper.readValue(json, BaseApproveResponse.class);
                    handleCancelResponse(newResponse);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    showAlertText(R.string.dialog_title_error, ex.getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseApproveResponse> call, Throwable t) {
                hideProgress();
                showAlertText(R.string.dialog_title_error, t.getMessage());
            }
        });
    }

    private void sendReceiveRequest() {
        // Unlike cancel, there is no id check here because the whole challan object is sent as the
        // request body.
        if (deliveryChallan == null) return;
        Retrofit client = ApiClientProvider.get(this);
        Call<BaseApproveResponse> call = null;
        // Set on the held object so the request body carries the approval. It remains set locally
        // whatever the reply is.
        deliveryChallan.setIsApproved(true);
        if (forGalriMex) {
            if (isPrimary) {
                // The casts depend on the challan subtype matching the mode, as the details
                // loaders for that mode set it.
                new DealerChallanApproveTask(this, this).execute((DealerDeliveryChallanDTO) deliveryChallan);
            } else {
                // onResult routes DealerChallanApproveTask.tag and DefaultTask.tag results to
                // handleReceiveResponse.
                new ChallanApproveTask(this, this).approveChallan((RetailerToDealerDeliveryChallanDTO) deliveryChallan);
            }
            return;
        } else {
            if (isPrimary) {
                DistributorDeliveryChallanApi challanApi = client.create(DistributorDeliveryChallanApi.class);
                DistributorDeliveryApi deliveryApi = client.create(DistributorDeliveryApi.class);
                call = viewBySerial ? deliveryApi.approve((DistributorDeliveryChallanDTO) deliveryChallan) : challanApi.receive((DistributorDeliveryChallanDTO) deliveryChallan);
            } else {
                CustomerDeliveryApi deliveryApi = client.create(CustomerDeliveryApi.class);
                CustomerProductDeliveryApi productDeliveryApi = client.create(CustomerProductDeliveryApi.class);
                // Example: customer mode with viewBySerial on sends the challan to
                // approveCustomerDelivery; without it, to CustomerDeliveryApi.approve.
                call = viewBySerial ? productDeliveryApi.approveCustomerDelivery((CustomerDeliveryChallanDTO) deliveryChallan) : deliveryApi.approve((CustomerDeliveryChallanDTO) deliveryChallan);
            }
        }
        showProgress();
        call.enqueue(new Callback<BaseApproveResponse>() {
            @Override
            public void onResponse(Call<BaseApproveResponse> call, Response<BaseApproveResponse> response) {
                hideProgress();
                try {
                    if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        TokenRefresher.refresh(context);
                        showAlert(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                        return;
                    }
                    if (response.isSuccessful() || response.body() != null) {
                        handleReceiveResponse(response.body());
                        return;
                    }
                    String json = response.errorBody().string();
                    ObjectMapper mapper = new ObjectMapper();
                    BaseApproveResponse newResponse = mapper.readValue(json, BaseApproveResponse.class);
                    handleReceiveResponse(newResponse);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    showAlertText(R.string.dialog_title_error, ex.getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseApproveResponse> call, Throwable t) {
                hideProgress();
                showAlertText(R.string.dialog_title_error, t.getMessage());
            }
        });
    }

    /**
     * Serial view reads DistributorDeliveryApi.findById, otherwise
     * DistributorDeliveryChallanApi.getDetails. Both return the same response type handled by
     * handleDistributorDetailsResponse.
     */
    private void requestDistributorDetails() {
        if (deliveryChallan == null || deliveryChallan.getId() == null) return;
        Retrofit client = ApiClientProvider.get(this);
        DistributorDeliveryChallanApi challanApi = client.create(DistributorDeliveryChallanApi.class);
        DistributorDeliveryApi deliveryApi = client.create(DistributorDeliveryApi.class);
        Call<DistributorDeliveryDetailsResponse> call = viewBySerial ?
                deliveryApi.findById(deliveryChallan.getId()) : challanApi.getDetails(deliveryChallan.getId());
        showProgress();
        call.enqueue(new Callback<DistributorDeliveryDetailsResponse>() {
            @Override
            public void onResponse(Call<DistributorDeliveryDetailsResponse> call, Response<DistributorDeliveryDetailsResponse> response) {
                hideProgress();
                try {
                    // A 401 triggers a token refresh and an alert but no retry, as in the other
                    // callbacks.
                    if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        TokenRefresher.refresh(context);
                        showAlert(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                        return;
                    }
                    if (response.isSuccessful() || response.body() != null) {
                        handleDistributorDetailsResponse(response.body());
                        return;
                    }
                    String json = response.errorBody().string();
                    ObjectMapper mapper = new ObjectMapper();
                    DistributorDeliveryDetailsResponse newResponse = mapper.readValue(json, DistributorDeliveryDetailsResponse.class);
                    handleDistributorDetailsResponse(newResponse);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    showAlertText(R.string.dialog_title_error, ex.getMessage());
                }
            }

            @Override
            public void onFailure(Call<DistributorDeliveryDetailsResponse> call, Throwable t) {
                hideProgress();
                showAlertText(R.string.dialog_title_error, t.getMessage());
            }
        });
    }

    @Override
    protected void readPermissions() {
        super.readPermissions();
        if (!forGalriMex) {
            // Chooses the distributor or the customer serial permission according to isPrimary.
            viewBySerial = isPrimary ?
                    PermissionChecker.hasPermission(this, Permission.VIEW_DISTRIBUTOR_DELIVERY_BY_PRODUCT_SERIAL) :
                    PermissionChecker.hasPermission(this, Permission.VIEW_CUSTOMER_DELIVERY_BY_PRODUCT_SERIAL);
        }
    }

    @Override
    protected void onDataRefresh() {
        super.onDataRefresh();
        // Dispatch table: forGalriMex primary uses the dealer task, forGalriMex secondary the
        // retailer-to-dealer task, primary the distributor Retrofit call, and otherwise the
        // customer Retrofit call.
        if (forGalriMex) {
            if (isPrimary) {
                requestDealerDetails();
            } else {
                requestRetailerToDealerDetails();
            }
        } else {
            if (isPrimary) {
                requestDistributorDetails();
            } else {
                requestCustomerDetails();
            }
        }
    }

    @Override
    protected void updateVisibility() {
        super.updateVisibility();
        // This reduces to isPrimary || !forGalriMex, so the distributor block is hidden only in
        // the retailer-to-dealer mode. showCustomer reduces to !isPrimary, and the dealer block
        // follows forGalriMex alone.
        boolean showDistributor = isPrimary && forGalriMex || isPrimary || !forGalriMex;
        setViewVisible(distributorNameView, showDistributor);
        setViewVisible(distributorCodeView, showDistributor);
        setViewVisible(distributorAddressView, showDistributor);
        boolean showCustomer = !isPrimary && !forGalriMex || forGalriMex && !isPrimary;
        setViewVisible(customerNameView, showCustomer);
        setViewVisible(customerCodeView, showCustomer);
        setViewVisible(customerAddressView, showCustomer);
        // Dealer views show in both forGalriMex modes, and in the primary one they are the only
        // party block besides the distributor.
        setViewVisible(dealerNameView, forGalriMex);
        setViewVisible(dealerCodeView, forGalriMex);
        setViewVisible(dealerAddressView, forGalriMex);
        boolean receiveAllowed = false;
        boolean cancelAllowed = false;
        // forGalriMex modes need the single dealer or retailer-to-dealer permission. The other
        // modes accept either the plain or the by-serial permission through hasAnyPermission.
        if (forGalriMex) {
            receiveAllowed = PermissionChecker.hasPermission(this, isPrimary ? Permission.RECEIVE_DEALER_DELIVERY : Permission.RECEIVE_RETAILER_TO_DEALER_DELIVERY);
            cancelAllowed = (isPrimary ? PermissionChecker.hasPermission(this, Permission.CANCEL_DEALER_DELIVERY) :
                    PermissionChecker.hasPermission(this, Permission.CANCEL_RETAILER_TO_DEALER_DELIVERY));
        } else {
            receiveAllowed = PermissionChecker.hasAnyPermission(this, isPrimary ? Permission.RECEIVE_DISTRIBUTOR_DELIVERY : Permission.RECEIVE_CUSTOMER_DELIVERY,
                    isPrimary ? Permission.RECEIVE_DISTRIBUTOR_DELIVERY_BY_PRODUCT_SERIAL : Permission.RECEIVE_CUSTOMER_DELIVERY_BY_PRODUCT_SERIAL);
            cancelAllowed = (PermissionChecker.hasAnyPermission(this, isPrimary ? Permission.CANCEL_DISTRIBUTOR_DELIVERY : Permission.CANCEL_CUSTOMER_DELIVERY,
                    isPrimary ? Permission.CANCEL_DISTRIBUTOR_DELIVERY_BY_PRODUCT_SERIAL : Permission.CANCEL_CUSTOMER_DELIVERY_BY_PRODUCT_SERIAL));
        }
        // Reads the status from deliveryChallan, so the challan must be non-null here. Status is
        // compared with the enum constant's name, and receive shows only while the challan is
        // IN_PROGRESS.
        boolean receiveVisible = receiveAllowed && ValueUtils.isEqual(deliveryChallan.getDeliveryStatus(), DeliveryStatus.IN_PROGRESS.name());
        setViewVisible(receiveButton, receiveVisible);
        // Cancelling is not offered when delivery is created automatically from the invoice
        boolean cancelVisible = (cancelAllowed || (receiveAllowed && autoReceive)) && !autoDeliveryOn && (
                ValueUtils.isEqual(deliveryChallan.getDeliveryStatus(), DeliveryStatus.IN_PROGRESS.name()) ||
                        ValueUtils.isEqual(deliveryChallan.getDeliveryStatus(), DeliveryStatus.DELIVERED.name()) && autoReceive
        );
        // Example: cancelAllowed false, receiveAllowed true, autoReceive true, autoDeliveryOn
        // false and status DELIVERED make cancel visible. The same case with autoReceive false
        // hides it, because DELIVERED counts only together with autoReceive.
        setViewVisible(cancelButton, cancelVisible);
    }

    @Override
    public void onResult(ResultEvent event) {
        // Routes a task result by tag. The two details tags replace the challan and redraw it, the
        // two approve tags go to handleReceiveResponse, and the two cancel tags go to
        // handleCancelResponse. Unknown tags are ignored.
        if (event == null) return;
        try {
            if (ValueUtils.isEqual(event.getTag(), DealerDetailsTask.tag)) {
                if (event.getResult() instanceof EmptyResult) {
                    // An EmptyResult throws a bare Exception that the catch below only prints, so
                    // no alert reaches the user and the screen keeps its current state.
                    throw new Exception();
                } else {
                    // Stored before updateUI, which reads the field. Later receive and cancel
                    // calls in this mode rely on this subtype.
                    deliveryChallan = (DealerDeliveryChallanDTO) event.getResult();
                    updateUI();
                }
            } else if (ValueUtils.isEqual(event.getTag(), RetailerToDealerDetailsTask.tag)) {
                if (event.getResult() instanceof EmptyResult) {
                    throw new Exception();
                } else {
                    deliveryChallan = (RetailerToDealerDeliveryChallanDTO) event.getResult();
                    updateUI();
                }
            } else if (ValueUtils.isEqual(event.getTag(), DealerChallanApproveTask.tag)) {
                if (event.getResult() instanceof EmptyResult) {
                    throw new Exception();
                } else {
                    handleReceiveResponse((BaseApproveResponse) event.getResult());
                }
            } else if (ValueUtils.isEqual(event.getTag(), DefaultTask.tag)) {
                if (event.getResult() instanceof EmptyResult) {
                    throw new Exception();
                } else {
                    handleReceiveResponse((BaseApproveResponse) event.getResult());
                }
            } else if (ValueUtils.isEqual(event.getTag(), DealerChallanCancelTask.tag)) {
                if (event.getResult() instanceof EmptyResult) {
                    throw new Exception();
                } else {
                    handleCancelResponse((BaseApproveResponse) event.getResult());
                }
            } else if (ValueUtils.isEqual(event.getTag(), ChallanCancelTask.tag)) {
                if (event.getResult() instanceof EmptyResult) {
                    throw new Exception();
                } else {
                    handleCancelResponse((BaseApproveResponse) event.getResult());
                }
            }
        } catch (Exception ex) {
            // Catches the EmptyResult exceptions and any ClassCastException from the casts above,
            // printing the stack trace only.
            ex.printStackTrace();
        }
    }
}
