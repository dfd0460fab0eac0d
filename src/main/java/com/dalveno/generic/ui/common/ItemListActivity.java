/*
 * Builds a searchable list screen on BaseDetailActivity: updateUI asks the subclass for items
 * through loadItems, wraps them in a fresh adapter, and typing in the search box filters that
 * adapter. A tap hands toResult(item) back to the caller or calls openItem, which does nothing
 * unless overridden. Subclasses supply the items, the result key and the row texts.
 */
package com.dalveno.generic.ui.common;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalveno.distributor.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import base.BaseDetailActivity;
import common.TextFilter;
import common.ValueUtils;

/**
 * A searchable list of the items the sync stored on the device. With SELECT_ONLY a tap returns the
 * item under resultKey() with RESULT_OK; otherwise it opens the item.
 */
public abstract class ItemListActivity<T extends Serializable> extends BaseDetailActivity {
    /**
     * Read from SELECT_ONLY; a subclass may set it after super.readIntentExtras to force
     * selection.
     */
    protected boolean selectOnly;
    private ListView listView;
    private EditText searchText;
    private ArrayAdapter<T> adapter;

    protected abstract List<T> loadItems();

    protected abstract String resultKey();

    protected abstract String getTitleText(T item);

    protected abstract String getSubtitleText(T item);

    protected ArrayAdapter<T> createAdapter(List<T> items) {
        return new RowAdapter(items);
    }

    /**
     * Defaults to the item itself; override to return a different Serializable under resultKey().
     */
    protected Serializable toResult(T item) {
        return item;
    }

    protected void openItem(T item) {
    }

    /**
     * Drops parts ValueUtils.isEmpty rejects; the separator is added only once text exists, so
     * ("A", "B") gives "A, B" with no leading comma.
     */
    protected static String joinNonEmpty(String... parts) {
        StringBuilder text = new StringBuilder();
        for (String part : parts) {
            if (ValueUtils.isEmpty(part)) continue;
            if (text.length() > 0) text.append(", ");
            text.append(part);
        }
        return text.toString();
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_item_list);
    }

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        selectOnly = getIntent().getBooleanExtra("SELECT_ONLY", false);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        listView = findViewById(R.id.list);
        searchText = findViewById(R.id.et_search);
        // The empty-state view shows whenever the adapter has no rows, including after a filter
        // matches nothing.
        listView.setEmptyView(findViewById(R.id.tv_empty));
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        // Reads from the adapter, not the source list, so the position maps to the filtered rows.
        listView.setOnItemClickListener((parent, view, position, id) -> onItemClicked(adapter.getItem(position)));
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Guarded because the text can change before updateUI has built the first adapter.
                if (adapter != null) adapter.getFilter().filter(s.toString());
            }
        });
    }

    @Override
    protected void updateUI() {
        super.updateUI();
        List<T> items = loadItems();
        // A fresh adapter on each refresh; a null list becomes empty so the adapter never gets
        // null.
        adapter = createAdapter(items == null ? new ArrayList<>() : items);
        listView.setAdapter(adapter);
    }

    private void onItemClicked(T item) {
        // A null row item is ignored instead of being returned or opened.
        if (item == null) return;
        if (selectOnly) {
            Intent intent = new Intent();
            intent.putExtra(resultKey(), toResult(item));
            // The caller gets RESULT_OK with the item and this screen closes.
            setResult(RESULT_OK, intent);
            finish();
        } else {
            openItem(item);
        }
    }

    /**
     * Two-line rows; the filter keeps the items whose title or subtitle contains the query.
     */
    private class RowAdapter extends ArrayAdapter<T> {
        private final List<T> allItems;

        RowAdapter(List<T> items) {
            // The adapter works on a copy so filtering, which clears and refills it, leaves
            // allItems intact for later queries.
            super(ItemListActivity.this, android.R.layout.simple_list_item_2, android.R.id.text1, new ArrayList<>(items));
            allItems = items;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The base view fills text1 with the item's toString; both lines are then overwritten
            // with the subclass texts.
            View view = super.getView(position, convertView, parent);
            T item = getItem(position);
            ((TextView) view.findViewById(android.R.id.text1)).setText(getTitleText(item));
            ((TextView) view.findViewById(android.R.id.text2)).setText(getSubtitleText(item));
            return view;
        }

        @Override
        public Filter getFilter() {
            // A new filter on each call, always searching the full allItems list rather than the
            // current matches.
            return new TextFilter<T>(allItems) {
                @Override
                protected String title(T item) {
                    return getTitleText(item);
                }

                @Override
                protected String subtitle(T item) {
                    return getSubtitleText(item);
                }

                @Override
                protected void publish(List<T> matches) {
                    // Replaces the shown rows with the matches; ArrayAdapter notifies the list on
                    // these calls by default.
                    clear();
                    addAll(matches);
                }
            };
        }
    }
}
