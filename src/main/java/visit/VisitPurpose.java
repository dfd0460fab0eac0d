/*
 * Lists the three visit purposes, each with a code name and a display label, and converts between
 * them. The lookups scan values() in declaration order and return null when nothing matches, while
 * the list methods return new lists in that same order.
 */
package visit;

import java.util.ArrayList;
import java.util.List;

public enum VisitPurpose {
    VISIT_FOR_CUSTOMER("VISIT_FOR_CUSTOMER", "Visit For Customer"),
    VISIT_FOR_DISTRIBUTOR("VISIT_FOR_DISTRIBUTOR", "Visit For Distributor"),
    VISIT_FOR_PROJECT("VISIT_FOR_PROJECT", "Visit for project");

    private final String mName;
    private final String mDisplayName;

    VisitPurpose(String name, String displayName) {
        mName = name;
        mDisplayName = displayName;
    }

    public String getName() {
        return mName;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    /**
     * Matching is exact and case-sensitive, so "Visit For Project" finds nothing while "Visit for
     * project" finds VISIT_FOR_PROJECT; a null argument also returns null.
     */
    public static VisitPurpose findByDisplayName(final String displayName) {
        VisitPurpose[] list = values();
        for (VisitPurpose p : list) {
            if (p.getDisplayName().equals(displayName)) {
                return p;
            }
        }
        return null;
    }

    public static VisitPurpose findByName(final String name) {
        VisitPurpose[] list = values();
        for (VisitPurpose p : list) {
            if (p.getName().equals(name)) {
                return p;
            }
        }
        return null;
    }

    /**
     * Index i of this list matches index i of getNameList, since both follow values().
     */
    public static List<String> getDisplayList(){
        List<String> result = new ArrayList<>();
        VisitPurpose[] array = values();
        for (VisitPurpose v : array) {
            result.add(v.getDisplayName());
        }
        return result;
    }
    public static List<String> getNameList(){
        List<String> result = new ArrayList<>();
        VisitPurpose[] array = values();
        for (VisitPurpose v : array) {
            result.add(v.getName());
        }
        return result;
    }

}
