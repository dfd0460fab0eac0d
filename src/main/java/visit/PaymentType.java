/*
 * Lists the payment-type filter choices, each with a label. The two helpers turn a chosen subset
 * into labels for display and, in the same order, the names sent to the server, so a selected
 * position maps to its name by index.
 */
package visit;

import java.util.ArrayList;
import java.util.List;

/**
 * Payment type of an order; getName() is sent as the filter value (ALL means no filter).
 */
public enum PaymentType {
    ALL("All"),
    CASH("Cash"),
    CREDIT("Credit");

    private final String displayName;

    PaymentType(String displayName) {
        this.displayName = displayName;
    }

    public String getName() {
        return name();
    }

    public String getDisplayName() {
        return displayName;
    }

    public static List<String> getDisplayList(List<PaymentType> list) {
        List<String> result = new ArrayList<>();
        for (PaymentType item : list) result.add(item.getDisplayName());
        return result;
    }

    /**
     * Keeps input order; for the full list it gives ALL, CASH and CREDIT.
     */
    public static List<String> getNameList(List<PaymentType> list) {
        List<String> result = new ArrayList<>();
        for (PaymentType item : list) result.add(item.getName());
        return result;
    }
}
