/*
 * Shows a date picker dialog and hands the chosen date back through DateSelectListener. A static
 * flag, set by showDatePickerWithMinDate, decides whether earlier dates are blocked. Because the
 * flag is static, it stays in effect for later showDatePicker calls until it is set again.
 */
package app.dashboard;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;

public class DatePickerHelper {
    private static boolean minDateEnabled;

    /**
     * With a null start date the dialog opens on today. The month is passed on zero-based, as both
     * Calendar and DatePickerDialog use it.
     */
    public static void showDatePicker(Context context, Calendar selectionDate, DateSelectListener listener) {
        DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Starts from the current instant, so the returned Calendar keeps the current time
                // of day and only year, month and day are replaced.
                Calendar lastSelect = Calendar.getInstance();
                lastSelect.set(Calendar.YEAR, year);
                lastSelect.set(Calendar.MONTH, month);
                lastSelect.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                if (listener != null) {
                    listener.onDateSelected(lastSelect);
                }
            }
        };

        if (selectionDate == null) {
            selectionDate = Calendar.getInstance();
        }
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, onDateSetListener, selectionDate.get(Calendar.YEAR),
                selectionDate.get(Calendar.MONTH), selectionDate.get(Calendar.DATE));

        // past dates are not allowed
        if (minDateEnabled) {
            // The minimum is read from the clock when the dialog opens, so days before today are
            // disabled.
            datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        }
        datePickerDialog.show();
    }

    public interface DateSelectListener {
        void onDateSelected(Calendar date);
    }

    public static void showDatePickerWithMinDate(Context context, Calendar date, DateSelectListener listener, boolean isMinDateEnabled) {
        minDateEnabled = isMinDateEnabled;
        showDatePicker(context, date, listener);
    }
}
