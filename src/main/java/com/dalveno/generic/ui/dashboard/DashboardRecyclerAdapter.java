/*
 * Supplies the dashboard menu grid built in DashboardFragment.setupGrid. Each created holder looks
 * up its title, icon and container views once, and binding fills them from the item at that
 * position. Each item gets a click action: navigating to its destination id if it has one,
 * otherwise starting its activity class, otherwise no action. Either way, the item's bundle goes
 * along as navigation arguments or intent extras.
 */
package com.dalveno.generic.ui.dashboard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.distributor.R;

import java.util.ArrayList;
import java.util.List;

import common.UiHelper;

import model.MenuItem2;

public class DashboardRecyclerAdapter extends RecyclerView.Adapter<DashboardRecyclerAdapter.ItemViewHolder> {

    private Context context;
    private List<MenuItem2> items;

    DashboardRecyclerAdapter(Context context, List<MenuItem2> items) {
        this.context = context;
        this.items = items;
        if (this.items == null) {
            // A null list is replaced by an empty one, so getItemCount returns 0.
            this.items = new ArrayList<>();
        }
    }

    @NonNull
    @Override
    public DashboardRecyclerAdapter.ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The cell is inflated against the parent without attaching it, so its layout params fit
        // the RecyclerView, which adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_grid_item_dashboard_new, parent, false);
        return new DashboardRecyclerAdapter.ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DashboardRecyclerAdapter.ItemViewHolder holder, int position) {
        MenuItem2 menuItem = items.get(position);
        // A null item leaves the holder's previous text, icon and click listener in place.
        if (menuItem != null) {

            if (menuItem.getTitle(context) != null) {
                holder.titleView.setText(menuItem.getTitle(context));
            } else {
                holder.titleView.setText(null);
            }

            holder.iconView.setImageResource(menuItem.getIconRes());

            // The container's rounded white background is applied again on every bind.
            UiHelper.applyRightRoundedBackground(context, holder.container, R.color.colorWhite);

            // Items with a navigation destination navigate in place; others open an activity
            if (menuItem.getDestinationId() != 0) {
                holder.itemView.setOnClickListener(v -> onItemNavigate(menuItem, v));
            } else if (menuItem.getActivityClass() != null) {
                holder.itemView.setOnClickListener(v -> onItemClick(menuItem, v));
            } else {
                // The listener is cleared so a recycled holder does not keep the previous item's
                // click.
                holder.itemView.setOnClickListener(null);
            }
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private void onItemNavigate(MenuItem2 menuItem, View v) {
        // The nav host is found through context cast to Activity, so the adapter must be built
        // with the activity that holds my_nav_host_fragment.
        Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment)).navigate(menuItem.getDestinationId(), menuItem.getBundle());
    }

    private void onItemClick(MenuItem2 menuItem, View v) {
        openActivity(menuItem.getActivityClass(), menuItem.getBundle());
    }

    private void openActivity(Class<?> activityClass, Bundle bundle) {
        if (activityClass == null) return;
        // The intent is built from and started on the adapter's context, which DashboardFragment
        // passes from onAttach.
        Intent intent = new Intent(context, activityClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    /**
     * The three views are looked up once per holder, so binding does no view searches.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView iconView;
        public LinearLayout container;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_grid_item_title);
            iconView = itemView.findViewById(R.id.iv_grid_item_image);
            container = itemView.findViewById(R.id.ll_full);
        }
    }

}
