package app.navigationui;

import android.annotation.SuppressLint;

import androidx.customview.widget.Openable;
import androidx.navigation.NavGraph;

import java.util.HashSet;
import java.util.Set;

/**
 * AppBarConfiguration represents the configuration of an app bar for use with
 * {@link NavigationUi}. This primarily includes what
 * counts as a top level destination that no longer shows an 'up' button, and an optional
 * {@link Openable} that if provided will show the drawer
 * icon when on a top level destination instead of 'up'.
 */
public final class AppBarConfiguration {
    /**
     * Shared by reference: every configuration built from one Builder holds the same set, and the
     * getter hands out that set itself.
     */
    private final Set<Integer> topLevelDestinationIds;
    /**
     * When null, top-level destinations show no navigation icon and navigateUp never takes the
     * layout branch.
     */
    private final Openable openableLayout;
    /**
     * When null, navigateUp returns false if navController.navigateUp() returns false.
     */
    private final NavigateUpCallback navigateUpListener;

    private AppBarConfiguration(Set<Integer> topLevelDestinationIds,
                                Openable openableLayout,
                                NavigateUpCallback navigateUpListener) {
        this.topLevelDestinationIds = topLevelDestinationIds;
        this.openableLayout = openableLayout;
        this.navigateUpListener = navigateUpListener;
    }

    public NavigateUpCallback getNavigateUpListener() {
        return navigateUpListener;
    }

    public Openable getOpenableLayout() {
        return openableLayout;
    }

    public Set<Integer> getTopLevelDestinationIds() {
        return topLevelDestinationIds;
    }

    /**
     * A callback to be invoked when {@link NavigationUi#navigateUp(androidx.navigation.NavController, AppBarConfiguration)} is invoked.
     */
    public interface NavigateUpCallback {
        /**
         * This method is invoked when {@link NavigationUi#navigateUp(androidx.navigation.NavController, AppBarConfiguration)} is invoked and
         * returns a boolean to indicate whether or not the attempt to navigate up was successful
         *
         * @return {@code true} if the up navigation was executed successfully, false otherwise.
         */
        boolean onNavigateUp();
    }

    /**
     * A builder for {@link AppBarConfiguration}.
     */
    public static final class Builder {
        private final Set<Integer> topLevelDestinationIds;
        private Openable openableLayout;
        private NavigateUpCallback navigateUpListener;

        /**
         * Uses the start destination of the given graph as the top level destination.
         *
         * @param navGraph The {@link NavGraph} whose start destination is the top level destination.
         */
        public Builder(NavGraph navGraph) {
            // This holds exactly one id, taken from the innermost start destination.
            // openableLayout and navigateUpListener start null.
            Set<Integer> topLevelDestinations = new HashSet<>();
            topLevelDestinations.add(NavigationUi.findStartDestination(navGraph).getId());
            this.topLevelDestinationIds = topLevelDestinations;
        }

        /**
         * The nested builder calls the outer class's private constructor, and the lint warning
         * about the synthetic accessor this needs is suppressed.
         */
        @SuppressLint("SyntheticAccessor")
        public AppBarConfiguration build() {
            return new AppBarConfiguration(topLevelDestinationIds, openableLayout,
                    navigateUpListener);
        }
    }
}
