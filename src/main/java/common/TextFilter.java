/*
 * An Android Filter that keeps the items whose title or subtitle contains the query.
 * performFiltering builds the match list on the filter's worker thread, and publishResults passes
 * it to publish on the UI thread. Subclasses supply the title, subtitle and publish steps.
 */
package common;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the items whose title or subtitle contains the query (all of them for an empty query) and
 * hands the matches to publish.
 */
public abstract class TextFilter<T> extends Filter {
    /**
     * The list is referenced, not copied, so each filtering pass reads the list's contents at that
     * moment.
     */
    private final List<? extends T> items;

    protected TextFilter(List<? extends T> items) {
        this.items = items;
    }

    protected abstract String title(T item);

    protected abstract String subtitle(T item);

    protected abstract void publish(List<T> matches);

    @Override
    protected FilterResults performFiltering(CharSequence query) {
        List<T> matches = new ArrayList<>();
        for (T item : items) {
            // A null or blank query keeps every item. Otherwise matching is case-insensitive, and
            // a null title or subtitle never matches.
            if (ValueUtils.isEmpty(query) || ValueUtils.containsText(title(item), query)
                    || ValueUtils.containsText(subtitle(item), query)) {
                matches.add(item);
            }
        }
        FilterResults results = new FilterResults();
        results.values = matches;
        // The count is filled in because Filter uses it alongside values.
        results.count = matches.size();
        return results;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void publishResults(CharSequence query, FilterResults results) {
        // values always holds the List<T> built in performFiltering, which is what the unchecked
        // cast relies on.
        publish((List<T>) results.values);
    }
}
