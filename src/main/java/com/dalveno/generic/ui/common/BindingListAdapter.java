/*
 * Adapts a list to RecyclerView rows built from one data-binding layout: a subclass gives the
 * layout id and a bind method, setItems swaps the shown items, onCreateViewHolder inflates one
 * binding per row and keeps it in Row, and onBindViewHolder hands each row's binding and item to
 * bind.
 */
package com.dalveno.generic.ui.common;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** RecyclerView rows of one data-binding layout, one an item; bind fills a row's binding. */
public abstract class BindingListAdapter<T, B extends ViewDataBinding> extends RecyclerView.Adapter<BindingListAdapter.Row<B>> {
    private final int layoutId;
    /**
     * Owned copy: setItems clears and refills it, so later changes to the caller's list do not
     * reach the rows.
     */
    private final List<T> items = new ArrayList<>();

    protected BindingListAdapter(int layoutId) {
        this.layoutId = layoutId;
    }

    protected abstract void bind(B row, T item);

    /** Shows the given items (none for null) in place of those shown. */
    public void setItems(List<? extends T> items) {
        this.items.clear();
        if (items != null) this.items.addAll(items);
        // The whole list is redrawn, as no per-item change is tracked.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Row<B> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Not attached to the parent here; RecyclerView adds the row view itself.
        return new Row<>(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Row<B> holder, int position) {
        bind(holder.binding, items.get(position));
        // Applies bind's values now instead of at the next frame, so a reused row does not briefly
        // show its old item.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Row<B extends ViewDataBinding> extends RecyclerView.ViewHolder {
        final B binding;

        Row(B binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
