package app.navigationui;

import com.dalveno.distributor.R;

/**
 * Content descriptions: openDrawer on top-level destinations, navigateUp everywhere else.
 */
public final class NavStringIds {
    public static final int navigateUp = R.string.nav_app_bar_navigate_up_description;
    public static final int openDrawer = R.string.nav_app_bar_open_drawer_description;
}
