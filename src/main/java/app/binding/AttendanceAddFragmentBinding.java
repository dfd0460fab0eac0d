/*
 * Binding for the attendance entry screen. It maps the tagged views, slots 1 to 7, to fields, and
 * the buttons, spinner and distance text are public for the caller to drive. Each setter stores
 * its value and calls `invalidateAll`, so the next binding pass runs `bind` with all the current
 * values. `bind` controls two things: the waiting text shows until a location is known, and the
 * shift row shows only when shifts exist.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import viewmodel.AttendanceViewModel;

public class AttendanceAddFragmentBinding extends PlainBinding {
    public final TextView distanceText;
    public final Button inButton;
    public final Button outButton;
    public final LinearLayout locationInfoLayout;
    public final LinearLayout shiftLayout;
    public final Spinner shiftSpinner;
    private final TextView waitingText;
    private AttendanceViewModel viewModel;
    private boolean hasLocation;
    private int shiftCount;

    public AttendanceAddFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots are mapped; the private constructor reads indices 1 to 7, so the layout's
        // tagged views must follow that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, null));
    }

    private AttendanceAddFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        locationInfoLayout = (LinearLayout) bindings[1];
        distanceText = (TextView) bindings[2];
        shiftLayout = (LinearLayout) bindings[3];
        shiftSpinner = (Spinner) bindings[4];
        inButton = (Button) bindings[5];
        outButton = (Button) bindings[6];
        waitingText = (TextView) bindings[7];
    }

    public void setViewModel(AttendanceViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    public void setHasLocation(boolean hasLocation) {
        this.hasLocation = hasLocation;
        invalidateAll();
    }

    public void setShiftCount(int shiftCount) {
        this.shiftCount = shiftCount;
        invalidateAll();
    }

    @Override
    protected void bind() {
        // With no location yet the waiting text is visible; once `setHasLocation(true)` runs, it
        // is hidden.
        waitingText.setVisibility(hasLocation ? View.GONE : View.VISIBLE);
        // Zero or a negative count hides the shift row; a count of 2 shows it.
        shiftLayout.setVisibility(shiftCount > 0 ? View.VISIBLE : View.GONE);
    }
}
