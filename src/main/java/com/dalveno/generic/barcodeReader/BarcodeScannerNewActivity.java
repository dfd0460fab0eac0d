/*
 * Builds a list of serials from a text field and hands it back to the caller as the activity
 * result. The base class drives setup: the layout comes first, then bindViews, then
 * setupListeners. setupListeners relies on the views that bindViews found. The add button, the
 * keyboard action and the done button all go through addSerial. The serials list is shared by the
 * adapter and the result intent, so any change to it shows on screen and is what gets returned.
 */
package com.dalveno.generic.barcodeReader;

import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.dalveno.distributor.R;

import java.util.ArrayList;

import base.BaseDetailActivity;
import common.ValueUtils;

/**
 * Collects product serials and returns them as the string list "serial_list" with RESULT_OK.
 * There is no camera scanner here: each serial is typed (or sent by a keyboard-wedge reader) and
 * added; tapping a serial removes it.
 */
public class BarcodeScannerNewActivity extends BaseDetailActivity {
    /**
     * The adapter is built over this exact list, so adding to or removing from it changes what the
     * list view shows once notifyDataSetChanged runs.
     */
    private final ArrayList<String> serials = new ArrayList<>();
    private EditText serialInput;
    private Button addButton;
    private Button doneButton;
    private ListView listView;
    private ArrayAdapter<String> adapter;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_serial_entry);
        setTitle(R.string.common_product_serial);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        serialInput = findViewById(R.id.et_serial);
        addButton = findViewById(R.id.btn_add);
        doneButton = findViewById(R.id.btn_done);
        listView = findViewById(R.id.list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, serials);
        listView.setAdapter(adapter);
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        addButton.setOnClickListener(v -> addSerial());
        // Every editor action adds the serial, whatever the action id is. Returning true marks the
        // event as handled.
        serialInput.setOnEditorActionListener((v, actionId, event) -> {
            addSerial();
            return true;
        });
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The position indexes serials directly because the adapter shows that same list in
            // the same order.
            serials.remove(position);
            adapter.notifyDataSetChanged();
        });
        doneButton.setOnClickListener(v -> returnSerials());
    }

    private void addSerial() {
        // Trimming makes " A1 " and "A1" the same serial, which the duplicate check below depends
        // on.
        String serial = serialInput.getText().toString().trim();
        if (ValueUtils.isEmpty(serial)) return;
        // A duplicate is dropped, but the field is still cleared. Entering "A1" twice leaves one
        // entry.
        if (!serials.contains(serial)) serials.add(serial);
        adapter.notifyDataSetChanged();
        serialInput.setText("");
    }

    private void returnSerials() {
        // A serial that was typed but never added is included here. Blank input adds nothing, so
        // an empty list can still be returned.
        addSerial();
        Intent intent = new Intent();
        intent.putStringArrayListExtra("serial_list", serials);
        setResult(RESULT_OK, intent);
        finish();
    }
}
