/*
 * Holds a start and an end date and shows both in two text views. A tap on either view opens a
 * date dialog for that end of the range. After each pick the fragment redraws and passes the whole
 * pair to the hosting activity when it implements DateRangeListener. Dates can be set before the
 * views exist; they are shown once onCreateView runs.
 */
package com.dalveno.generic.ui.fragment.filter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dalveno.distributor.R;

import java.util.Calendar;

import app.dashboard.DatePickerHelper;
import common.DateUtils;

/**
 * From and to date of a filter screen; each is picked with a date dialog and reported to the
 * hosting activity's DateRangeListener.
 */
public class FilterDateRangeFragment extends Fragment {
    /**
     * Either date may be null; it is then shown as empty text.
     */
    private Calendar startDate;
    private Calendar endDate;
    private TextView startDateText;
    private TextView endDateText;

    public interface DateRangeListener {
        void onDateRangeChanged(Calendar startDate, Calendar endDate);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_filter_date_range, container, false);
        startDateText = root.findViewById(R.id.tv_start_date);
        endDateText = root.findViewById(R.id.tv_end_date);
        // The boolean tells pickDate which end of the range the dialog edits and which field
        // receives the picked date.
        startDateText.setOnClickListener(v -> pickDate(true));
        endDateText.setOnClickListener(v -> pickDate(false));
        showDates();
        return root;
    }

    /**
     * Setting the range programmatically only updates the display; the listener is not called.
     */
    public void setDateRange(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        showDates();
    }

    private void pickDate(boolean start) {
        // The dialog opens on the current value for that end. The two dates are not compared with
        // each other here, so the listener receives whatever pair results.
        DatePickerHelper.showDatePicker(requireContext(), start ? startDate : endDate, picked -> {
            if (start) startDate = picked;
            else endDate = picked;
            showDates();
            // The activity is checked on every pick. A host that does not implement
            // DateRangeListener still sees the dates change on screen but gets no callback.
            if (getActivity() instanceof DateRangeListener) {
                ((DateRangeListener) getActivity()).onDateRangeChanged(startDate, endDate);
            }
        });
    }

    private void showDates() {
        // Guards calls made before onCreateView has found the views, for example from
        // setDateRange. The stored dates are shown later from onCreateView.
        if (startDateText == null) return;
        startDateText.setText(startDate == null ? null : DateUtils.formatDate(startDate));
        endDateText.setText(endDate == null ? null : DateUtils.formatDate(endDate));
    }
}
