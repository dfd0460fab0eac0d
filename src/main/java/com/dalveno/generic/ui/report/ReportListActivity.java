/*
 * A screen that lists the items from ReportMenu through ReportItemAdapter. The list is rebuilt and
 * a new adapter is set each time BaseDetailActivity calls updateUI.
 */
package com.dalveno.generic.ui.report;

import android.os.Bundle;
import android.widget.ListView;

import com.dalveno.distributor.R;

import dashboard.ReportMenu;
import model.MenuItem2;

import base.BaseDetailActivity;

import java.util.List;

public class ReportListActivity extends BaseDetailActivity {
    private ListView listView;

    /**
     * The list is rebuilt on each updateUI call, so this field must already be bound.
     */
    private void showReportList() {
        List<MenuItem2> menuItems = ReportMenu.getReportItems(this);
        ReportItemAdapter reportAdapter = new ReportItemAdapter(ReportListActivity.this, menuItems);
        // Replaces any previous adapter with one over the newly fetched items.
        listView.setAdapter(reportAdapter);
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_report_list);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        // Bound here, before updateUI uses it.
        this.listView = findViewById(R.id.list);
    }

    @Override
    protected void updateUI() {
        super.updateUI();
        showReportList();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
