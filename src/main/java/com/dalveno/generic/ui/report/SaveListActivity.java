/*
 * Lists the saved-order entries built by SavedOrderMenu, reusing the report row adapter. The
 * adapter and list are rebuilt on each updateUI, once bindViews has bound listView.
 */
package com.dalveno.generic.ui.report;

import android.os.Bundle;
import android.widget.ListView;

import com.dalveno.distributor.R;

import app.dashboard.SavedOrderMenu;
import model.ActivityMenuItem;

import base.BaseDetailActivity;

import java.util.List;

public class SaveListActivity extends BaseDetailActivity {
    private ListView listView;

    private void showSaveList() {
        List<ActivityMenuItem> menuItems = SavedOrderMenu.buildSavedOrderMenu(this);
        ReportItemAdapter reportAdapter = new ReportItemAdapter(SaveListActivity.this, menuItems);
        // A new adapter over the rebuilt list replaces the old one.
        listView.setAdapter(reportAdapter);
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_save_list);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        // Needed before updateUI, which sets this view's adapter.
        this.listView = findViewById(R.id.list);
    }

    @Override
    protected void updateUI() {
        super.updateUI();
        showSaveList();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
