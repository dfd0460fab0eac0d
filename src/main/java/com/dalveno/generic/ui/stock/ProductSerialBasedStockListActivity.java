/*
 * Shows a distributor's serial-based stock as a searchable list, with a row of product-line tabs
 * above it that each show a count. Either the stock task or the return-stock presenter loads the
 * data, depending on the TYPE extra. A stock result arrives in onResult, which rebuilds the
 * adapter, the tabs and the total. Tapping a tab or returning from the filter screen edits the
 * shared filterDetails and reloads. The per-line tally is rebuilt only while countsLoaded is
 * false; tab taps and openFilter clear that flag so the next result is counted again. In
 * select-only mode, tapping a row returns that row's product to the caller.
 */
package com.dalveno.generic.ui.stock;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.filter.CustomerProductFilter;
import app.stock.ProductSerialAdapter;
import app.stock.presenter.ReturnStockPresenter;
import productstock.ProductStockListTask;
import base.BaseDetailActivity;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.ProductLineDTO;
import com.dalveno.generic.dto.ProductSerialInfoDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ProductSerialInfoDistributorMainStockListResponseData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import base.ResultEvent;
import base.ResultListener;

import common.UiHelper;
import common.ValueUtils;

import database.ProductLineLoader;

public class ProductSerialBasedStockListActivity extends BaseDetailActivity implements ResultListener {
    /**
     * Chooses which loader onDataRefresh runs; readIntentExtras may replace it with the caller's
     * TYPE extra.
     */
    private String type = "DISTRIBUTOR_STOCK_LIST";
    private boolean selectOnly = false;
    private DistributorDTO distributor;
    private ListView listView;
    private ProductSerialAdapter adapter;
    private List<ProductSerialInfoDTO> serialInfoList;
    private ImageView filterIcon;
    private View searchFilter;
    private TextView totalText;
    private EditText searchEdit;
    private LinearLayout filterLayout;
    private LinearLayout productLineLayout;
    private List<ProductLineDTO> productLines;
    /**
     * Number of serials per product-line id, counted from the last result; it is reset by tab taps
     * and openFilter.
     */
    private Map<Long, Integer> productLineCounts;
    private boolean countsLoaded;
    private int totalCount = 0;
    /**
     * Count shown on the "All" tab, copied from totalCount when the tally is rebuilt.
     */
    private int allCount;
    /**
     * Id of the highlighted tab; -1 stands for the "All" tab.
     */
    private Long selectedProductLineId;
    private CustomerProductFilter filterDetails;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_product_serial_based_stock_list);
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectItem(position);
            }
        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering is done locally by the adapter on the loaded list, so typing sends no
                // request.
                if (adapter != null) adapter.getFilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        filterLayout.setOnClickListener(this::onFilterClick);
        filterIcon.setOnClickListener(this::onFilterIconClick);
    }

    @Override
    protected void onDataRefresh() {
        super.onDataRefresh();
        // Only the two known TYPE values load anything; any other value leaves the list empty.
        if (ValueUtils.isEqual(type, "DISTRIBUTOR_STOCK_LIST")) {
            loadStock();
        } else if (ValueUtils.isEqual(type, "DISTRIBUTOR_RETURN_STOCK_LIST")) {
            loadReturnStock();
        }
    }

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getString("TYPE", "DISTRIBUTOR_STOCK_LIST");
            distributor = (DistributorDTO) bundle.getSerializable("DISTRIBUTOR_DETAILS_KEY");
            selectOnly = bundle.getBoolean("SELECT_ONLY", false);
        }
        // Kept if already set, so an existing filter is not replaced when extras are read again.
        if (filterDetails == null) {
            filterDetails = new CustomerProductFilter();
        }
        ProductLineLoader productLineLoader = new ProductLineLoader(this);
        productLines = productLineLoader.loadAll();
        // Starts with the "All" tab highlighted, because renderProductLines gives that tab the id
        // -1.
        selectedProductLineId = -1L;
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        listView = findViewById(R.id.list);
        filterIcon = findViewById(R.id.iv_filter);
        searchFilter = findViewById(R.id.search_filter);
        totalText = findViewById(R.id.tv_total);
        searchEdit = searchFilter.findViewById(R.id.et_search);
        filterLayout = searchFilter.findViewById(R.id.ll_filter);
        productLineLayout = findViewById(R.id.ll_product_line);
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        UiHelper.applyMediumRoundedBackground(this, productLineLayout, R.color.listFilterColorDark);
        bindAdapter();
        showTotal();
    }

    @Override
    public void onResult(ResultEvent resultEvent) {
        if (resultEvent == null) return;
        // Only stock-list results are handled here; other tags fall through unchanged.
        if (ValueUtils.isEqual(resultEvent.getTag(), ProductStockListTask.taskId)) {
            try {

                ProductSerialInfoDistributorMainStockListResponseData responseData = (ProductSerialInfoDistributorMainStockListResponseData) resultEvent.getResult();
                // The total comes from the server's element count, not from the size of the
                // received list.
                totalCount = responseData.getNumberOfElements();
                // A null content keeps the previous list, so the old rows stay visible.
                if (responseData.getContent() != null) serialInfoList = responseData.getContent();
                bindAdapter();
                // Tabs are redrawn only when a stock result arrives, not at setup.
                renderProductLines();
                showTotal();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        // A new filter from the filter screen drops any product-line tab choice
                        // and returns the highlight to "All" before reloading.
                        filterDetails = (CustomerProductFilter) bundle.getSerializable("FILTER_DETAILS");
                        filterDetails.setProductLine(null);
                        selectedProductLineId = -1L;

                        if (filterDetails == null) {
                            filterDetails = new CustomerProductFilter();
                        }
                        // The reload follows the current TYPE, matching onDataRefresh.
                        if (ValueUtils.isEqual(type, "DISTRIBUTOR_RETURN_STOCK_LIST")) {
                            loadReturnStock();
                        } else {
                            loadStock();
                        }
                    }

                }
            }
        }
    }

    /**
     * Builds one equal-width tab holding the line name and a count pill. The tab whose id matches
     * selectedProductLineId gets the dark background and the red pill. The "All" tab is built with
     * id -1 on each render, so it matches the initial -1 selection.
     */
    private void addProductLineView(ProductLineDTO productLineDTO, Integer count, int index) {
        LinearLayout linearLayout = new LinearLayout(this);
        // Set layout params
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
        layoutParams.setMargins(2, 4, 2, 4);
        linearLayout.setLayoutParams(layoutParams);
        // Apply gravity
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // Apply Padding
        linearLayout.setPadding(20, 20, 20, 20);
        // Click listener
        linearLayout.setOnClickListener((View view2) -> {
            onProductLineClick(productLineDTO, view2);
        });

        TextView name = createLabel(productLineDTO.getName(), false, R.color.listFilterColorLight);
        linearLayout.addView(name);

        TextView countView;
        // Long.equals returns false for a null id, so a line without an id is never highlighted.
        if (selectedProductLineId.equals(productLineDTO.getId())) {
            linearLayout.setBackgroundColor(getResources().getColor(R.color.listFilterColorDark));
            countView = createLabel(count + "", true, R.color.listCountBackgroundRed);
        } else {
            linearLayout.setBackgroundColor(getResources().getColor(R.color.listFilterColorLight));
            countView = createLabel(count + "", true, R.color.listFilterColorDark);
        }
        linearLayout.addView(countView);
        productLineLayout.addView(linearLayout);
    }

    private void onProductLineClick(ProductLineDTO productLineDTO, View view) {
        // The selection is stored before the id is nulled, so the "All" tab keeps -1 as its
        // highlight key. A second tap before the next render finds the id already nulled, so -1 is
        // put back first.
        if (productLineDTO.getId() == null) productLineDTO.setId(-1L);
        this.selectedProductLineId = productLineDTO.getId();
        // The "All" entry uses -1 as its id; the filter expects no product line for it
        if (productLineDTO.getId().equals(-1L)) {
            productLineDTO.setId(null);
        }
        // Clearing the tally lets the next result recount lines from the filtered list.
        countsLoaded = false;
        if (productLineCounts != null) {
            productLineCounts.clear();
        }
        filterByProductLine(productLineDTO);
    }


    /**
     * Count labels get a pill background and a fixed width of 100 px, so the pills line up across
     * tabs. Name labels wrap their text at a larger size.
     */
    private TextView createLabel(String text, boolean isCountView, int colorResId) {
        TextView textView = new TextView(this);
        textView.setText(text);
        textView.setTextColor(getResources().getColor(R.color.colorTextWhite));
        LinearLayout.LayoutParams layoutParams;
        if (isCountView) {
            UiHelper.applyPillBackground(this, textView, colorResId);
            textView.setTextSize(12f);
            layoutParams = new LinearLayout.LayoutParams(100, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            textView.setTextSize(16f);
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        }
        layoutParams.setMargins(10, 2, 2, 2);
        textView.setLayoutParams(layoutParams);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(5, 10, 5, 10);
        textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
        return textView;
    }

    private void onFilterClick(View view) {
        openFilter();
    }

    private void onFilterIconClick(View view) {
        openFilter();
    }

    private void openFilter() {
        // Resetting the tally before leaving means the counts are rebuilt from whatever the new
        // filter returns.
        countsLoaded = false;
        productLineCounts = null;
        Intent intent = new Intent(this, ProductBasedSerialListFilterActivity.class);
        intent.putExtra("FILTER_DETAILS", filterDetails);
        // Request code 1001 is the one onActivityResult checks for the returned filter.
        startActivityForResult(intent, 1001);
    }

    private void bindAdapter() {
        // A new adapter is built for each result, and it uses the current search text only when
        // the user next types.
        adapter = new ProductSerialAdapter(this, serialInfoList);
        listView.setAdapter(adapter);
    }

    private void renderProductLines() {
        // With no product lines loaded from the database, the tab row is hidden completely.
        if (productLines.isEmpty()) {
            productLineLayout.setVisibility(View.GONE);
        } else {
            productLineLayout.setVisibility(View.VISIBLE);
            // Clears old tabs because every result rebuilds the whole row.
            productLineLayout.removeAllViews();
            if (productLineCounts == null) {
                productLineCounts = new HashMap<>();
            }
            if (serialInfoList != null) {
                if (!countsLoaded) {
                    for (ProductSerialInfoDTO serialInfoDTO : serialInfoList) {
                        if (serialInfoDTO.getProduct() != null && serialInfoDTO.getProduct().getProductLine() != null) {
                            Integer previousCount = productLineCounts.get(serialInfoDTO.getProduct().getProductLine().getId());
                            if (previousCount == null) previousCount = 0;
                            Integer updateCount = previousCount + 1;
                            productLineCounts.put(serialInfoDTO.getProduct().getProductLine().getId(), updateCount);
                        }
                    }
                    // "All" shows the server total, which can be larger than the number of serials
                    // counted on this page.
                    allCount = totalCount;
                    countsLoaded = true;
                }

            }

            ProductLineDTO productLineDTO = new ProductLineDTO();
            productLineDTO.setId(-1L);
            productLineDTO.setName("All");
            addProductLineView(productLineDTO, allCount, 0);
            // The "All" tab always comes first, then each line in the order the loader returned
            // them.
            if (ValueUtils.isNotEmpty(productLines)) {
                int index = 1;
                for (ProductLineDTO productLine : productLines) {
                    Integer count = productLineCounts.get(productLine.getId());
                    if (count == null) count = 0;
                    addProductLineView(productLine, count, index);
                    index++;
                }
            }
        }
    }

    private void showTotal() {
        totalText.setText(String.valueOf(totalCount));
    }

    private void selectItem(int position) {
        if (adapter == null) return;
        // Rejects positions outside the adapter's range, for example a stale index after the list
        // was rebound.
        if (position >= 0 && position < adapter.getCount()) {
            ProductSerialInfoDTO productSerialInfo = adapter.getItem(position);
            // Outside select-only mode a tap does nothing. In select-only mode it returns the
            // row's product, not the serial record.
            if (selectOnly) {
                Intent intent = new Intent();
                // A null item still finishes with RESULT_OK, but without the product extra.
                if (productSerialInfo != null)
                    intent.putExtra("PRODUCT_DETAILS_KEY", productSerialInfo.getProduct());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    }

    private void loadStock() {
        // The activity is both context and listener, so the result comes back through onResult.
        ProductStockListTask stockTask = new ProductStockListTask(this, this);
        stockTask.setFilter(filterDetails);
        stockTask.load();
    }

    private void filterByProductLine(ProductLineDTO productLineDTO) {
        // Setting null here (the "All" tab) removes the product-line restriction from the shared
        // filter.
        filterDetails.setProductLine(productLineDTO);
        loadStock();

    }

    private void loadReturnStock() {
        // Return stock is queried by distributor id only; filterDetails and the product-line tab
        // are not applied.
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        if (distributor != null) {
            searchCriteria.setDistributorId(distributor.getId());
        }
        new ReturnStockPresenter(this, this).fetchDistributorReturnStock(searchCriteria);
    }

}
