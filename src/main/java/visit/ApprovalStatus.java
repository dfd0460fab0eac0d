/*
 * Lists the approval states a record can be filtered on or hold, each with a display label. The
 * list helpers turn a chosen subset into labels for a spinner and into the matching names sent to
 * the server. getIsApprovedFromApprovalStatus maps a status name to a tri-state flag.
 */
package visit;

import java.util.ArrayList;
import java.util.List;

/**
 * Approval state of a record; getName() is the server's status and approve filter value.
 */
public enum ApprovalStatus {
    ALL("All"),
    PENDING("Pending"),
    APPROVED("Approved"),
    REJECTED("Rejected"),
    APPROVED_AND_REJECTED("Approved & Rejected"),
    FORWARDED("Forwarded"),
    WAITING_FOR_APPROVAL("Waiting for Approval");

    private final String displayName;

    ApprovalStatus(String displayName) {
        this.displayName = displayName;
    }

    /**
     * Returns the constant's identifier, such as WAITING_FOR_APPROVAL, not its label "Waiting for
     * Approval".
     */
    public String getName() {
        return name();
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Keeps the input order, so position i here matches position i of getNameList for the same
     * list.
     */
    public static List<String> getDisplayList(List<ApprovalStatus> list) {
        List<String> result = new ArrayList<>();
        for (ApprovalStatus item : list) result.add(item.getDisplayName());
        return result;
    }

    public static List<String> getNameList(List<ApprovalStatus> list) {
        List<String> result = new ArrayList<>();
        for (ApprovalStatus item : list) result.add(item.getName());
        return result;
    }

    /** APPROVED gives true, REJECTED false, any other status null. */
    public static Boolean getIsApprovedFromApprovalStatus(String status) {
        // The comparison is exact and case-sensitive, so "approved" or null gives null.
        if (APPROVED.name().equals(status)) return Boolean.TRUE;
        if (REJECTED.name().equals(status)) return Boolean.FALSE;
        return null;
    }
}
