/*
 * Shows one entity's name, code, mobile and address, and keeps one visit at a time in a shared
 * preference. updateVisibility reads that stored visit on each resume and after a start, offering
 * Finish when the visit belongs to this entity and Start when none is stored and the user holds
 * visitPermission. Subclasses choose the extra key, the purpose, the permission and the four
 * texts.
 */
package com.dalveno.generic.ui.common;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.BaseDTO;
import com.dalveno.generic.ui.visit.VisitAddActivity;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import app.dashboard.PermissionChecker;
import base.BaseDetailActivity;
import common.PrefUtil;
import common.ValueUtils;
import visit.Permission;
import visit.VisitPurpose;

/**
 * A customer or distributor (the extra detailsKey()) with its visit: "Start visit" checks in by
 * storing PREF_ENGAGEMENT ("purpose,id,startMillis,longitude,latitude,xid", read by
 * VisitAddActivity and the dashboard), "Finish visit" opens VisitAddActivity for it.
 */
public abstract class EntityDetailsActivity<T extends BaseDTO> extends BaseDetailActivity {
    /**
     * Null when the intent lacks detailsKey(); updateUI then leaves the texts alone and
     * updateVisibility hides the visit button.
     */
    protected T item;
    private TextView nameText;
    private TextView codeText;
    private TextView mobileText;
    private TextView addressText;
    private Button visitButton;
    protected Button locationButton;

    protected abstract String detailsKey();

    protected abstract VisitPurpose visitPurpose();

    protected abstract Permission visitPermission();

    /**
     * Must give at least four values, in name, code, mobile, address order, matching the views in
     * updateUI.
     */
    protected abstract String[] texts(T item);

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_entity_details);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        item = (T) getIntent().getSerializableExtra(detailsKey());
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        nameText = findViewById(R.id.tv_name);
        codeText = findViewById(R.id.tv_code);
        mobileText = findViewById(R.id.tv_mobile);
        addressText = findViewById(R.id.tv_address);
        visitButton = findViewById(R.id.btn_visit);
        locationButton = findViewById(R.id.btn_location);
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        visitButton.setOnClickListener(v -> onVisitClicked());
    }

    @Override
    protected void updateUI() {
        super.updateUI();
        if (item == null) return;
        TextView[] views = {nameText, codeText, mobileText, addressText};
        String[] values = texts(item);
        for (int i = 0; i < views.length; i++) {
            views[i].setText(values[i]);
            // Empty values hide their view, so a missing mobile leaves no blank line.
            setViewVisible(views[i], ValueUtils.isNotEmpty(values[i]));
        }
    }

    @Override
    protected void updateVisibility() {
        super.updateVisibility();
        List<String> visit = getStoredVisit();
        // The size check guards the id lookup in isMine; a stored value with no comma splits into
        // one part and counts as not mine.
        boolean mine = visit != null && visit.size() > 1 && isMine(visit);
        visitButton.setText(mine ? R.string.visit_finish : R.string.visit_start);
        // A visit stored for another entity hides the button, since neither clause holds; without
        // the permission only finishing this entity's visit is offered.
        setViewVisible(visitButton, item != null && (mine || (visit == null && PermissionChecker.hasPermission(this, visitPermission()))));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on each resume so a visit started or finished on another screen shows correctly
        // on return.
        updateVisibility();
    }

    private boolean isMine(List<String> visit) {
        // Matches on purpose name and on the id as text, e.g. item id 42 matches a stored second
        // part "42".
        return ValueUtils.isEqual(visit.get(0), visitPurpose().getName()) && ValueUtils.isEqual(visit.get(1), String.valueOf(item.getId()));
    }

    private List<String> getStoredVisit() {
        String visit = PrefUtil.getString(this, "PREF_ENGAGEMENT", null);
        // Null means no visit in progress; any stored value counts as a visit, even a malformed
        // one.
        return visit == null ? null : Arrays.asList(visit.split(","));
    }

    private void onVisitClicked() {
        if (getStoredVisit() == null) {
            Location location = lastLocation();
            double longitude = location == null ? 0.0 : location.getLongitude();
            double latitude = location == null ? 0.0 : location.getLatitude();
            // With no location both coordinates are stored as 0.0; the random UUID makes each
            // check-in distinct.
            PrefUtil.setString(this, "PREF_ENGAGEMENT", visitPurpose().getName() + "," + item.getId() + ","
                    + System.currentTimeMillis() + "," + longitude + "," + latitude + "," + UUID.randomUUID());
            updateVisibility();
        } else {
            Intent intent = new Intent(this, VisitAddActivity.class);
            intent.putExtra("VISIT_FOR", visitPurpose().getName());
            // The item goes along so VisitAddActivity can record the visit against this entity.
            intent.putExtra(detailsKey(), item);
            startActivity(intent);
        }
    }

    private Location lastLocation() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) return null;
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        if (manager == null) return null;
        // Only enabled providers, in the order the manager lists them; the first cached fix wins,
        // and no new fix is requested.
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null) return location;
        }
        return null;
    }
}
