/*
 * Exposes the heading TextView and the RecyclerView as public fields for the screen to fill. There
 * is no variable or bind() override, so nothing is written here.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

/** Today's task: the date heading and the list of the day's tour plans. */
public class TodaysTaskFragmentBinding extends PlainBinding {
    public final TextView dateText;
    public final RecyclerView recyclerView;

    public TodaysTaskFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: slot 1 is the date heading and slot 2 the list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private TodaysTaskFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        dateText = (TextView) bindings[1];
        recyclerView = (RecyclerView) bindings[2];
    }
}
