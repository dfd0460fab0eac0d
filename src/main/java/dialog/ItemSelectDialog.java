/*
 * Shows a single-choice list dialog built from items passed through fragment arguments.
 * newInstance copies the items into a serializable list and stores the title, so both survive the
 * fragment being recreated. onCreateDialog reads them back, labels each item with its string form,
 * and reports a tap to the listener set through setOnItemSelectedListener.
 */
package dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.dalveno.distributor.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import model.SelectableItem;

/**
 * Lets the user pick one of the given items; the listener gets a list holding the picked item and
 * its index. The title defaults to "Select".
 */
public class ItemSelectDialog extends DialogFragment {

    public interface OnItemSelectedListener {
        void onItemSelected(List<SelectableItem> selectedItems, int selectedIndex);
    }

    /**
     * Held only in this instance, not in the arguments. A fragment recreated by the system starts
     * with no listener until setOnItemSelectedListener is called again.
     */
    private OnItemSelectedListener listener;

    public static ItemSelectDialog newInstance(List<SelectableItem> items, String title, boolean cancelable) {
        ItemSelectDialog dialog = new ItemSelectDialog();
        Bundle args = new Bundle();
        // A null list becomes an empty one. Copying into an ArrayList gives putSerializable a
        // Serializable list, whatever list type the caller passed.
        args.putSerializable("ITEMS", new ArrayList<>(items == null ? Collections.emptyList() : items));
        args.putString("TITLE", title);
        dialog.setArguments(args);
        // Cancelability is set on the fragment itself, so it also governs back presses and outside
        // taps for the dialog.
        dialog.setCancelable(cancelable);
        return dialog;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        List<SelectableItem> items = (List<SelectableItem>) requireArguments().getSerializable("ITEMS");
        String title = requireArguments().getString("TITLE");
        String[] labels = new String[items.size()];
        // String.valueOf labels each item through its toString and prints "null" for a null entry.
        for (int i = 0; i < labels.length; i++) labels[i] = String.valueOf(items.get(i));
        return new AlertDialog.Builder(requireContext())
                .setTitle(title != null ? title : getString(R.string.item_select_title))
                .setItems(labels, (d, which) -> {
                    // The tapped row's index matches the item's list position: tapping the third
                    // row passes index 2 and a one-element list holding items.get(2).
                    if (listener != null) listener.onItemSelected(Collections.singletonList(items.get(which)), which);
                })
                .setNegativeButton(R.string.action_dialog_cancel, null)
                .create();
    }
}
