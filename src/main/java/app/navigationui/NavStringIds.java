package app.navigationui;

/**
 * Content descriptions: openDrawer on top-level destinations, closeDrawer everywhere else.
 */
public final class NavStringIds {
    public static final int closeDrawer = 2131886908;
    public static final int openDrawer = 2131886909;
}
