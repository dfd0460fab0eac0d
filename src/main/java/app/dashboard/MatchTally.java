/*
 * Keeps a running double total of keyword matches across repeated addMatches calls, starting at
 * zero. It also offers a static helper that unwraps ItemWrapper values into a plain list; a null
 * list gives an empty one.
 */
package app.dashboard;

import java.util.ArrayList;
import java.util.List;

import common.ArrayUtils;
import model.ItemWrapper;

public class MatchTally {
    private String[] keywords;
    private double total = 0;

    public MatchTally(String[] keywords) {
        // The array is kept by reference, not copied.
        this.keywords = keywords;
    }

    public static <T> List<T> extractValues(List<ItemWrapper<T>> list) {
        List<T> values = new ArrayList<>();
        if (list == null) return values;
        for (ItemWrapper itemWrapper : list) {
            values.add((T) itemWrapper.getValue());
        }
        return values;
    }

    public double getTotal() {
        return total;
    }

    public void addMatches(String... values) {
        // The count from ArrayUtils.countMatches for this call is added to the total, which is
        // never reset.
        double matches = ArrayUtils.countMatches(keywords, values);
        total = total + matches;
    }
}
