/*
 * Shows a plain ListView of the menu items passed to newInstance. The list is stored in the
 * fragment arguments, and onCreateView reads it back from there. Each row shows the item's title.
 * A tap calls open, which launches the item's activity with its bundle as extras when it has one,
 * and otherwise navigates to its destination id.
 */
package report;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import java.util.ArrayList;
import java.util.List;

import model.MenuItem2;

/**
 * A list of menu items; a tap starts the item's activity or navigates to its destination.
 */
public class ReportMenuFragment extends Fragment {
    /**
     * Argument key shared by newInstance, which writes the list, and onCreateView, which reads it.
     */
    private static final String ARG_ITEMS = "MENU_ITEMS";

    public static ReportMenuFragment newInstance(ArrayList<MenuItem2> items) {
        ReportMenuFragment fragment = new ReportMenuFragment();
        Bundle args = new Bundle();
        // The parameter is an ArrayList rather than a List because ArrayList is Serializable,
        // which putSerializable requires.
        args.putSerializable(ARG_ITEMS, items);
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If the arguments or the entry are missing, menu falls back to an empty list, so the
        // fragment shows an empty list instead of failing.
        List<MenuItem2> items = getArguments() == null ? null : (List<MenuItem2>) getArguments().getSerializable(ARG_ITEMS);
        List<MenuItem2> menu = items == null ? new ArrayList<>() : items;
        List<String> titles = new ArrayList<>();
        for (MenuItem2 item : menu) titles.add(item.getTitle(requireContext()));
        ListView listView = new ListView(requireContext());
        listView.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, titles));
        // position can index menu directly because titles was built from menu in the same order.
        listView.setOnItemClickListener((parent, view, position, id) -> open(menu.get(position)));
        return listView;
    }

    private void open(MenuItem2 item) {
        // An activity class takes precedence over a destination. An item with no activity class
        // and a destination id of 0 does nothing when tapped.
        if (item.getActivityClass() != null) {
            Intent intent = new Intent(requireContext(), item.getActivityClass());
            if (item.getBundle() != null) intent.putExtras(item.getBundle());
            startActivity(intent);
        } else if (item.getDestinationId() != 0) {
            // The bundle may be null here and is passed as the navigation arguments unchanged.
            NavHostFragment.findNavController(this).navigate(item.getDestinationId(), item.getBundle());
        }
    }
}
