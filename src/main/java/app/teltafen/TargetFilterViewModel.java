package app.teltafen;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import app.filter.SolnoToObservable;

/**
 * State of the month/year filter sheet: a copy of the filter being edited and the choices. Year
 * position p is year getStartYear() + p - 1, so the list starts one year before the start year and
 * ends at the current year.
 */
public class TargetFilterViewModel extends ViewModel {
    private final MutableLiveData<SolnoToObservable> filter = new MutableLiveData<>();
    private final int startYear = Calendar.getInstance().get(Calendar.YEAR) - 1;

    public MutableLiveData<SolnoToObservable> getFilter() {
        return filter;
    }

    public void setFilter(SolnoToObservable filter) {
        this.filter.setValue(filter);
    }

    public int getStartYear() {
        return startYear;
    }

    public List<String> getMonths() {
        return Arrays.asList(new DateFormatSymbols().getMonths()).subList(0, 12);
    }

    public List<String> getYears() {
        List<String> years = new ArrayList<>();
        for (int year = startYear - 1; year <= Calendar.getInstance().get(Calendar.YEAR); year++) {
            years.add(String.valueOf(year));
        }
        return years;
    }
}
