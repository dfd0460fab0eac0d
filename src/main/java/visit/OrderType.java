/*
 * Lists the order-kind filter choices, each with a label. The helpers give, in the same order, the
 * labels for a spinner and the names sent as filter values, so a spinner position maps to a name
 * by index.
 */
package visit;

import java.util.ArrayList;
import java.util.List;

/**
 * Order list filter on the kind of order; getName() is sent as the filter value.
 */
public enum OrderType {
    ALL("All"),
    ORDER("Order"),
    RETURN_ORDER("Return Order");

    private final String displayName;

    OrderType(String displayName) {
        this.displayName = displayName;
    }

    public String getName() {
        return name();
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Output order follows the input list, which keeps labels aligned with getNameList.
     */
    public static List<String> getDisplayList(List<OrderType> list) {
        List<String> result = new ArrayList<>();
        for (OrderType item : list) result.add(item.getDisplayName());
        return result;
    }

    public static List<String> getNameList(List<OrderType> list) {
        List<String> result = new ArrayList<>();
        for (OrderType item : list) result.add(item.getName());
        return result;
    }
}
