package com.dalveno.generic.ui.common;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dalveno.distributor.R;

import java.util.ArrayList;
import java.util.List;

import base.BaseDetailActivity;
import model.MenuItem2;

/**
 * A chooser: one row per option the user may open; a tap starts the option's screen with its
 * bundle on top of the extras this screen got.
 */
public abstract class OptionListActivity extends BaseDetailActivity {
    private ListView listView;
    private List<MenuItem2> options = new ArrayList<>();

    protected abstract List<MenuItem2> buildOptions();

    /** A row for target with the two mode flags the list screens read. */
    protected MenuItem2 option(int titleRes, Class<?> target, boolean primary, boolean forDealer) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("IS_PRIMARY", primary);
        bundle.putBoolean("FOR_DEALER_ORDER", forDealer);
        return new MenuItem2(getString(titleRes), R.drawable.ic_order_list, target, bundle);
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_pending_list);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        listView = findViewById(R.id.list);
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        listView.setOnItemClickListener((parent, view, position, id) -> {
            MenuItem2 item = options.get(position);
            Intent intent = new Intent(this, item.getActivityClass());
            if (getIntent().getExtras() != null) intent.putExtras(getIntent().getExtras());
            if (item.getBundle() != null) intent.putExtras(item.getBundle());
            startActivity(intent);
        });
    }

    @Override
    protected void updateUI() {
        super.updateUI();
        options = buildOptions();
        List<String> titles = new ArrayList<>();
        for (MenuItem2 item : options) titles.add(item.getTitle(this));
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
    }
}
