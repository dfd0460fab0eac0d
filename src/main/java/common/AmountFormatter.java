package common;

import java.util.Locale;

/**
 * Money amounts for display: two decimals with thousands separators, e.g. 12,345.50.
 */
public class AmountFormatter {
    public static String format(Double amount) {
        return String.format(Locale.US, "%,.2f", amount == null ? 0.0 : amount);
    }
}
