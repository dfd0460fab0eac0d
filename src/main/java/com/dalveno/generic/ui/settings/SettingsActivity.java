/*
 * Shows the app's version name and code on the settings screen. bindViews finds the text view, and
 * updateUI then fills it in.
 */
package com.dalveno.generic.ui.settings;

import android.widget.TextView;

import com.dalveno.distributor.R;

import base.BaseDetailActivity;
import common.AppVersion;

/**
 * About: the app's name and version.
 */
public class SettingsActivity extends BaseDetailActivity {
    private TextView versionText;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_settings);
        // The title is set together with the layout, before any views are bound.
        setTitle(R.string.settings_title);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        versionText = findViewById(R.id.tv_version);
    }

    @Override
    protected void updateUI() {
        super.updateUI();
        // The settings_version string takes the version name and the version code as format
        // arguments, in that order.
        versionText.setText(getString(R.string.settings_version, AppVersion.getVersionName(), AppVersion.getVersionCode()));
    }
}
