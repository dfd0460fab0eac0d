package app.navigationui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.customview.widget.Openable;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.NavOptions;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.lang.ref.WeakReference;
import java.util.Set;

/**
 * A collection of static methods to provide navigation for common Navigation UI patterns with a NavController.
 */
public final class NavigationUi {

    /**
     * Walk the navigation graph to find the startDestination
     */
    static NavDestination findStartDestination(NavGraph graph) {
        // Descends through nested graphs until it reaches a destination that is not a graph.
        // Example: a root whose start is graph G, whose start is destination A, returns A.
        NavDestination startDestination = graph;
        while (startDestination instanceof NavGraph) {
            NavGraph parent = (NavGraph) startDestination;
            startDestination = parent.findNode(parent.getStartDestination());
        }
        return startDestination;
    }

    /**
     * Return true if the {@link NavDestination} is the given destinationId
     * or there is a parent that matches or {@code false} otherwise.
     *
     * @param destination   The current destination
     * @param destinationId The id of a parent
     * @return Return true if the {@link NavDestination} is the given destinationId
     * or there is a parent that matches
     */
    static boolean matchesDestinationId(NavDestination destination,
                                        int destinationId) {
        NavDestination currentDestination = destination;
        // Walks the getParent() chain from the destination itself and stops at the first getId() equal to
        // destinationId or at the end of the chain. The final check then covers both cases.
        while (currentDestination.getId() != destinationId
                && currentDestination.getParent() != null) {
            currentDestination = currentDestination.getParent();
        }
        return currentDestination.getId() == destinationId;
    }

    static boolean hasTopLevelDestination(NavDestination destination,
                                          Set<Integer> topLevelDestinations) {
        NavDestination currentDestination = destination;
        // The do-while checks the destination itself before any ancestor. The destination must not
        // be null, and an empty set always yields false.
        do {
            if (topLevelDestinations.contains(currentDestination.getId())) {
                return true;
            }
            currentDestination = currentDestination.getParent();
        } while (currentDestination != null);
        return false;
    }

    /**
     * Navigates to the destination whose id is the {@link MenuItem#getItemId()} of the item.
     *
     * @param item          Menu item to use to lookup the destination
     * @param navController The controller used to navigate.
     * @return Whether or not the item matched a valid destination.
     */
    public static boolean navigateFromMenuItem(MenuItem item,
                                               NavController navController) {
        // Every menu navigation uses the four NavAnimIds animations.
        NavOptions.Builder builder = new NavOptions.Builder()
                .setLaunchSingleTop(true)
                .setEnterAnim(NavAnimIds.enterAnim)
                .setExitAnim(NavAnimIds.exitAnim)
                .setPopEnterAnim(NavAnimIds.popEnterAnim)
                .setPopExitAnim(NavAnimIds.popExitAnim);
        // For items outside the secondary category, popUpTo is non-inclusive, so the start
        // destination stays on the back stack.
        if ((item.getOrder() & Menu.CATEGORY_SECONDARY) == 0) {
            // Items outside the secondary category pop back to the start destination
            builder.setPopUpTo(
                    findStartDestination(navController.getGraph()).getId(),
                    false);
        }
        NavOptions options = builder.build();
        // navigate throws IllegalArgumentException for an id the graph does not contain. That case
        // is reported as false instead of propagating.
        try {
            navController.navigate(item.getItemId(), null, options);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * Sets up an {@link AppCompatActivity}
     * to show an app bar using the navigation graph.
     * In this scenario, the {@link AppBarConfiguration}
     * parameter primarily informs how the {@link NavController}
     * is 'up' button behavior interacts with the AppBar.
     *
     * @param activity          the AppCompatActivity in which the app bar is defined
     * @param navController     the NavController used to navigate when
     *                          the Up button is pressed
     * @param configuration     the AppBarConfiguration that configures how
     *                          the app bar and 'up' button behave
     */
    public static void setupActionBar(AppCompatActivity activity,
                                      NavController navController,
                                      AppBarConfiguration configuration) {
        // The helper reads the top-level ids and the layout from the configuration once, at
        // construction.
        navController.addOnDestinationChangedListener(new AppBarNavHelper(activity, configuration));
    }

    /**
     * Sets up a {@link BottomNavigationView}
     * for use with a {@link NavController}. This will call
     * {@link #navigateFromMenuItem(MenuItem, NavController)} when a menu item
     * is selected. The selected item in the BottomNavigationView will automatically be updated
     * when the destination changes.
     *
     * @param bottomNavigationView The BottomNavigationView that should be kept in sync with
     *                             changes to the NavController.
     * @param navController        The NavController that supplies the primary menu
     */
    public static void setupBottomNavigation(final BottomNavigationView bottomNavigationView,
                                             final NavController navController) {
        // Returning false for an unknown id leaves the tapped item unselected.
        bottomNavigationView.setOnNavigationItemSelectedListener(
                item -> NavigationUi.navigateFromMenuItem(item,
                        navController));
        // Held weakly so the listener registered on the controller does not keep the view alive.
        // Once the view is collected, the next destination change calls removeOnDestinationChangedListener(this) and returns
        // without touching a menu.
        final WeakReference<BottomNavigationView> weakReference =
                new WeakReference<>(bottomNavigationView);
        navController.addOnDestinationChangedListener(new NavController.OnDestinationChangedListener() {
            @Override
            public void onDestinationChanged(NavController controller, NavDestination destination,
                                             Bundle arguments) {
                final BottomNavigationView view = weakReference.get();
                if (view == null) {
                    navController.removeOnDestinationChangedListener(this);
                    return;
                }
                Menu menu = view.getMenu();
                // Only top-level menu items are visited. An item matches when its id belongs to
                // the destination or any ancestor, and with no match the checked item stays as it
                // was.
                for (int h = 0, size = menu.size(); h < size; h++) {
                    MenuItem item = menu.getItem(h);
                    if (matchesDestinationId(destination, item.getItemId())) {
                        item.setChecked(true);
                    }
                }
            }
        });
    }

    /**
     * Handles the 'Up' action. On a top level destination with an openable layout the layout
     * is opened; otherwise the NavController navigates up, falling back to the configuration's
     * {@link AppBarConfiguration.NavigateUpCallback}.
     *
     * @param navController       the NavController used to navigate up
     * @param appBarConfiguration the configuration for the top level destinations of your
     *                            app
     * @return true if the 'Up' action was handled or false otherwise
     */
    public static boolean navigateUp(NavController navController,
                                     final AppBarConfiguration appBarConfiguration) {
        // A null current destination skips the layout branch and falls through to
        // navController.navigateUp(). The result is true whenever the layout branch runs or
        // navigateUp() returns true. It is false only when navigateUp() returns false and no
        // listener is set.
        Openable openableLayout = appBarConfiguration.getOpenableLayout();
        NavDestination currentDestination = navController.getCurrentDestination();
        Set<Integer> topLevelDestinations = appBarConfiguration.getTopLevelDestinationIds();
        if (openableLayout != null && currentDestination != null
                && hasTopLevelDestination(currentDestination, topLevelDestinations)) {
            openableLayout.open();
        } else if (!navController.navigateUp()) {
            if (appBarConfiguration.getNavigateUpListener() != null) {
                return appBarConfiguration.getNavigateUpListener().onNavigateUp();
            } else {
                return false;
            }
        }
        return true;
    }
}
