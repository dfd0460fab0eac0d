/*
 * Names the app's modules, each with the label shown in menus. The constant's identifier, for
 * example USER_ATTENDANCE, is what getName returns for the server. The display name, for example
 * "Attendance", can differ from it, so use getName when matching server data.
 */
package visit;

/**
 * A module of the app; getName() is the server's moduleNameEnum, getDisplayName() its menu label.
 */
public enum FeatureType {
    CUSTOMER("Customer"),
    DAILY_TA_DA("Daily TA/DA"),
    DASHBOARD("Dashboard"),
    DEALER("Dealer"),
    DELIVERY("Delivery"),
    DISTRIBUTOR("Distributor"),
    ENGAGEMENT("Engagement"),
    EXPENSE_CLAIM("Expense Claim"),
    INVOICE("Invoice"),
    KPI("KPI"),
    LEAVE("Leave"),
    NOTICE_BOARD("Notice Board"),
    ORDER("Order"),
    PAYMENT("Payment"),
    PRODUCT("Product"),
    PROJECT("Project"),
    RETURN("Return"),
    SAMPLE_REQUISITION("Sample Requisition"),
    STOCK("Stock"),
    TARGET_ACHIEVEMENT("Target & Achievement"),
    TOUR_PLAN("Tour Plan"),
    USER("User"),
    USER_ATTENDANCE("Attendance");

    private final String displayName;

    FeatureType(String displayName) {
        this.displayName = displayName;
    }

    /**
     * name() gives the identifier, for example DAILY_TA_DA, while its label is "Daily TA/DA".
     */
    public String getName() {
        return name();
    }

    public String getDisplayName() {
        return displayName;
    }
}
