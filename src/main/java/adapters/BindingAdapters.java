/*
 * Static helpers that write values into views: text, visibility (GONE when hidden, so no space is
 * kept), enabled state, amounts through `AmountFormatter`, and approval labels. Counts and plain
 * doubles go through `plainNumber`, which treats null as 0.
 */
package adapters;

import android.view.View;
import android.widget.TextView;

import com.dalveno.distributor.R;

import java.util.Locale;

import common.AmountFormatter;

/**
 * Writes bound values into views for the bindings in app.binding.
 */
public class BindingAdapters {
    public static void setText(TextView view, String text) {
        view.setText(text);
    }

    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void setEditable(View view, boolean editable) {
        view.setEnabled(editable);
    }

    public static void setAmount(TextView view, Double amount) {
        view.setText(AmountFormatter.format(amount));
    }

    public static void setCount(TextView view, Double count) {
        view.setText(plainNumber(count));
    }

    public static void setDoubleText(TextView view, Double value) {
        view.setText(plainNumber(value));
    }

    public static void setLabeledText(TextView view, String format, String value) {
        // A null value becomes an empty string, so the format never prints "null" in its place.
        view.setText(String.format(format, value == null ? "" : value));
    }

    public static void setLabeledAmount(TextView view, String label, Double amount) {
        view.setText(label + ": " + AmountFormatter.format(amount));
    }

    public static void setApprovalStatus(TextView view, Boolean approved) {
        // Three cases: null reads as pending, true as approved, false as rejected; each is a
        // string resource id.
        view.setText(approved == null ? R.string.common_pending : approved ? R.string.common_approved : R.string.common_rejected);
    }

    private static String plainNumber(Double value) {
        double v = value == null ? 0d : value;
        // Whole numbers print with no decimals, others with two, in US locale so the separator is
        // a dot: 3.0 gives "3", 2.5 gives "2.50", null gives "0".
        return v == Math.rint(v) ? String.format(Locale.US, "%.0f", v) : String.format(Locale.US, "%.2f", v);
    }
}
