/*
 * Shows a list of orders, keeping two lists. `allOrders` is the unfiltered source. `shown` is what
 * `getCount`, `getItem` and `getView` read, and the filter's `publish` replaces it. `titleOf` and
 * `subtitleOf` build the row text, and the search filter matches against that same text, so a
 * query matches what the user sees. Selection is held as order ids, not positions, so it survives
 * filtering and view recycling. Setters that change what rows display call `notifyDataSetChanged`
 * so visible rows redraw.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.OrderBaseDTO;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import common.AmountFormatter;
import common.TextFilter;
import common.ValueUtils;

/**
 * Order rows (id, party, date, status, amount). With selectable a check box per row picks orders
 * by id; the search filter keeps the rows whose text contains the query.
 */
public class OrderAdapter extends BaseAdapter implements Filterable {
    private final Context context;
    private final List<? extends OrderBaseDTO> allOrders;
    private List<OrderBaseDTO> shown;
    private final boolean selectable;
    /**
     * Duplicate ids collapse to one entry, and ids keep the order they were picked in, which
     * `getSelectedIds` returns.
     */
    private final Set<Long> selectedIds = new LinkedHashSet<>();
    private boolean saved;

    public OrderAdapter(Context context, List<? extends OrderBaseDTO> orders, boolean selectable) {
        this.context = context;
        // A null list becomes empty, so `getCount` returns 0 instead of throwing; `shown` starts
        // as its own copy, so filtering never alters the source list.
        this.allOrders = orders == null ? new ArrayList<>() : orders;
        this.shown = new ArrayList<>(this.allOrders);
        this.selectable = selectable;
    }

    public void setSaved(boolean saved) {
        this.saved = saved;
        notifyDataSetChanged();
    }

    public void setSelectAll(boolean selectAll) {
        selectedIds.clear();
        if (selectAll) {
            // Only the rows now shown are added: with a search leaving 3 of 10 orders visible,
            // select-all picks just those 3 ids.
            for (OrderBaseDTO order : shown) selectedIds.add(order.getId());
        }
        notifyDataSetChanged();
    }

    public void clearSelection() {
        setSelectAll(false);
    }

    public List<Long> getSelectedIds() {
        // A copy is returned, so callers cannot change the selection through it.
        return new ArrayList<>(selectedIds);
    }

    public int getSelectedCount() {
        return selectedIds.size();
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public OrderBaseDTO getItem(int position) {
        return shown.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position, not the order id, so it changes when the filter changes
        // `shown`.
        return position;
    }

    private String titleOf(OrderBaseDTO order) {
        // The party is the distributor's name if there is a distributor, else the creator's user
        // name, else nothing. Order 42 with neither gives "#42", and with `saved` set the resource
        // text and a space come first.
        String party = order.getDistributor() != null ? order.getDistributor().getName()
                : order.getCreatedBy() != null ? order.getCreatedBy().getUserName() : null;
        String prefix = saved ? context.getString(R.string.order_validation_for_saved_order) + " " : "";
        return prefix + "#" + order.getId() + (party == null ? "" : "  " + party);
    }

    private String subtitleOf(OrderBaseDTO order) {
        StringBuilder text = new StringBuilder();
        // Empty parts are skipped and the rest are joined by two spaces, so an order with no
        // status gives "date  amount" with no gap left for it.
        for (String part : new String[]{order.getCreatedAt(), order.getStatus(), AmountFormatter.format(order.getTotalAmount())}) {
            if (ValueUtils.isEmpty(part)) continue;
            if (text.length() > 0) text.append("  ");
            text.append(part);
        }
        return text.toString();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) view = LayoutInflater.from(context).inflate(R.layout.listitem_order, parent, false);
        OrderBaseDTO order = getItem(position);
        ((TextView) view.findViewById(R.id.tv_title)).setText(titleOf(order));
        ((TextView) view.findViewById(R.id.tv_subtitle)).setText(subtitleOf(order));
        CheckBox checkBox = view.findViewById(R.id.cb_select);
        checkBox.setVisibility(selectable ? View.VISIBLE : View.GONE);
        // The recycled view still carries the previous row's listener, and `setChecked` would fire
        // it, adding or removing that other order's id.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(selectedIds.contains(order.getId()));
        // The listener captures this row's order, so ticking changes only its id; it does not call
        // `notifyDataSetChanged`, since the box already shows the new state.
        checkBox.setOnCheckedChangeListener((button, checked) -> {
            if (checked) selectedIds.add(order.getId());
            else selectedIds.remove(order.getId());
        });
        return view;
    }

    @Override
    public Filter getFilter() {
        // Each filter searches `allOrders`, not the current `shown`, so narrowing or widening a
        // query always starts from the full list.
        return new TextFilter<OrderBaseDTO>(allOrders) {
            @Override
            protected String title(OrderBaseDTO order) {
                return titleOf(order);
            }

            @Override
            protected String subtitle(OrderBaseDTO order) {
                return subtitleOf(order);
            }

            @Override
            protected void publish(List<OrderBaseDTO> matches) {
                // The matches replace `shown`, and the redraw makes `getCount` and `getView` use
                // them.
                shown = matches;
                notifyDataSetChanged();
            }
        };
    }
}
