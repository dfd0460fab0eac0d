/*
 * Finds a search field and a filter button by id in a given view, without data binding. Each call
 * to bind builds a new holder.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.dalveno.distributor.R;

/** View binding of search_layout: a search field with a filter button. */
public final class SearchLayoutBinding {
    public final EditText searchInput;
    public final ImageButton filterButton;

    private SearchLayoutBinding(View root) {
        // findViewById returns null for an absent id, so the view must contain both ids.
        searchInput = root.findViewById(R.id.search_input);
        filterButton = root.findViewById(R.id.filter_button);
    }

    public static SearchLayoutBinding bind(View view) {
        return new SearchLayoutBinding(view);
    }
}
