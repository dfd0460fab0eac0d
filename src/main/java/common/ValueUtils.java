package common;

import android.location.Location;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import visit.PaymentType;

/**
 * Null-safe checks and conversions of plain values.
 */
public class ValueUtils {

    /** Numbers are equal by value whatever their boxed type (1L equals 1); other values by equals. */
    public static boolean isEqual(Object a, Object b) {
        if (a instanceof Number && b instanceof Number && a.getClass() != b.getClass()) {
            return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        }
        return Objects.equals(a, b);
    }

    public static boolean equalsIgnoreCase(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    /** Null, empty and whitespace-only text is empty. */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    public static boolean isNotEmpty(Collection<?> list) {
        return !isEmpty(list);
    }

    public static boolean isNotEmpty(Map<?, ?> map) {
        return !isEmpty(map);
    }

    public static int size(Collection<?> list) {
        return list == null ? 0 : list.size();
    }

    /** Case-insensitive; false when either side is null. */
    public static boolean containsText(String text, CharSequence part) {
        return text != null && part != null
                && text.toLowerCase(Locale.ROOT).contains(part.toString().toLowerCase(Locale.ROOT));
    }

    /** Trimmed text, or null when it is blank (Picasso refuses an empty path). */
    public static String normalize(String text) {
        return isEmpty(text) ? null : text.trim();
    }

    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    public static <T> List<T> concatenate(List<T> first, List<T> second) {
        List<T> result = new ArrayList<>();
        if (first != null) result.addAll(first);
        if (second != null) result.addAll(second);
        return result;
    }

    public static String toCsv(List<Long> ids) {
        if (ids == null) return null;
        StringBuilder sb = new StringBuilder();
        for (Long id : ids) {
            if (id == null) continue;
            if (sb.length() > 0) sb.append(',');
            sb.append(id);
        }
        return sb.toString();
    }

    /** Parts that are not numbers are skipped; null text gives an empty list. */
    public static List<Long> toLongList(String csv) {
        List<Long> result = new ArrayList<>();
        if (isEmpty(csv)) return result;
        for (String part : csv.split(",")) {
            try {
                result.add(Long.parseLong(part.trim()));
            } catch (NumberFormatException ignored) {
                // skipped
            }
        }
        return result;
    }

    public static boolean isTrue(Boolean value) {
        return Boolean.TRUE.equals(value);
    }

    /** True only for an explicit false; null is neither true nor false. */
    public static boolean isFalse(Boolean value) {
        return Boolean.FALSE.equals(value);
    }

    public static boolean isGreater(Number value, Number than) {
        return value != null && than != null && value.doubleValue() > than.doubleValue();
    }

    public static boolean isValidId(Long id) {
        return id != null && id > 0;
    }

    /** A phone number: digits with an optional leading +, at least three digits. */
    public static boolean isValidNumber(String number) {
        return number != null && number.trim().matches("\\+?[0-9 -]{3,}");
    }

    /** 0 when the text is not a number. */
    public static double toDouble(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** Rounds with a DecimalFormat pattern, e.g. round(2.46, "0.0") gives 2.5. */
    public static double round(double value, String pattern) {
        return Double.parseDouble(new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US)).format(value));
    }

    /** 1 when version a is newer than b, -1 when older, 0 when equal ("3.10" is newer than "3.9"). */
    public static int compareVersion(String a, String b) {
        String[] pa = nullToEmpty(a).trim().split("\\.");
        String[] pb = nullToEmpty(b).trim().split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            long va = i < pa.length ? (long) toDouble(pa[i].replaceAll("[^0-9]", "")) : 0;
            long vb = i < pb.length ? (long) toDouble(pb[i].replaceAll("[^0-9]", "")) : 0;
            if (va != vb) return va > vb ? 1 : -1;
        }
        return 0;
    }

    /** Missing: either coordinate null, or both zero. */
    public static boolean isLocationMissing(Double latitude, Double longitude) {
        return latitude == null || longitude == null || (latitude == 0 && longitude == 0);
    }

    /** Distance in metres between (lat1, lng1) and (lat2, lng2). */
    public static Double distanceBetween(double lat1, double lat2, double lng1, double lng2) {
        float[] result = new float[1];
        Location.distanceBetween(lat1, lng1, lat2, lng2, result);
        return (double) result[0];
    }

    /** The payment type filter sent to the server: null (no filter) for blank or ALL. */
    public static String parsePaymentType(String name) {
        return isEmpty(name) || PaymentType.ALL.getName().equals(name) ? null : name;
    }

    public static String toName(PaymentType type) {
        return type == null ? null : parsePaymentType(type.getName());
    }

    public static int indexOf(List<String> list, String value) {
        return list == null ? -1 : list.indexOf(value);
    }
}
