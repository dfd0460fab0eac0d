/*
 * Shows a list of menu items as grid cells through a BaseAdapter, with one title and icon per
 * cell. getView reuses the recycled view it is given, or inflates a new cell, and then looks up
 * the title and icon views again on every call. A click starts the item's activity class and
 * passes its bundle as extras. An item without an activity class has its click listener cleared,
 * so a recycled cell does not keep the action of the item it showed before.
 */
package com.dalveno.generic.ui.dashboard;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalveno.distributor.R;

import java.util.ArrayList;
import java.util.List;

import model.MenuItem2;

public class DashboardAdapter extends BaseAdapter {

    private Context context;
    private List<MenuItem2> items;
    private TextView titleView;
    private ImageView iconView;

    DashboardAdapter(Context context, List<MenuItem2> items) {
        this.context = context;
        // A null list is replaced by an empty one, so getCount returns 0 and getView is never
        // asked for a position.
        this.items = items;
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
    }

    @Override
    public MenuItem2 getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so an id names the same item only while the list order stays the
        // same.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (inflater != null) {
                // The cell is inflated with no parent, so the root layout params in the cell
                // layout are not resolved against the grid.
                view = inflater.inflate(R.layout.layout_grid_item_dashboard, null);
            }
        }

        // This is reached only when there is no recycled view and the inflater service is
        // unavailable.
        if (view == null) return null;

        titleView = view.findViewById(R.id.tv_grid_item_title);
        iconView = view.findViewById(R.id.iv_grid_item_image);

        MenuItem2 menuItem = getItem(position);
        if (menuItem != null) {
            if (menuItem.getTitle(context) != null) {
                titleView.setText(menuItem.getTitle(context));
            } else {
                titleView.setText(null);
            }

            try {
                // If the icon resource is missing, the icon is cleared, so a reused cell does not
                // show the previous item's image.
                iconView.setImageDrawable(context.getResources().getDrawable(menuItem.getIconRes()));
            } catch (Resources.NotFoundException ignore) {
                iconView.setImageDrawable(null);
            }

            if (menuItem.getActivityClass() != null) {
                view.setOnClickListener(v -> onItemClick(menuItem, v));
            } else {
                // The listener is cleared because a recycled view may still carry the listener
                // from another item.
                view.setOnClickListener(null);
            }
        }

        return view;
    }

    private void onItemClick(MenuItem2 menuItem,View v) {
        openActivity(menuItem.getActivityClass(), menuItem.getBundle());
    }

    private void openActivity(Class<?> activityClass, Bundle bundle) {
        if (activityClass == null) return;
        Intent intent = new Intent(context, activityClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

}
