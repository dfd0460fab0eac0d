/*
 * Base destination listener that, on each destination change, fills the title from the destination
 * label and chooses the navigation icon. A top-level destination without a drawer gets no icon, a
 * top-level destination with a drawer gets the drawer icon, and any other destination gets an up
 * arrow. Subclasses decide how the icon and title are applied; AppBarNavHelper does this for an
 * action bar. The drawer layout is held weakly, and once it is collected the helper unregisters
 * itself on the next change.
 */
package app.navigationui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.customview.widget.Openable;
import androidx.navigation.FloatingWindow;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import java.lang.ref.WeakReference;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Manages the state of the 'Up' button within a Toolbar based on the current navigation state.
 */
abstract class ToolbarNavHelper implements NavController.OnDestinationChangedListener {

    private final Context context;
    /**
     * Top-level ids from the configuration, checked against the destination and each of its
     * parents.
     */
    private final Set<Integer> destinationIds;

    /**
     * Null when the configuration had no openable layout, which onDestinationChanged treats
     * differently from a reference whose target has been collected.
     */
    private final WeakReference<Openable> drawerLayoutRef;
    /**
     * Created lazily and then reused; being non-null marks that the arrow has been shown before.
     */
    private DrawerArrowDrawable arrowDrawable;
    /**
     * Kept so that a newer destination change can cancel an animation still running.
     */
    private ValueAnimator arrowAnimator;

    ToolbarNavHelper(Context context, AppBarConfiguration configuration) {
        this.context = context;
        this.destinationIds = configuration.getTopLevelDestinationIds();
        Openable drawerLayout = configuration.getOpenableLayout();
        this.drawerLayoutRef = drawerLayout != null ? new WeakReference<>(drawerLayout) : null;
    }

    protected abstract void setNavigationIcon(Drawable navigationIcon, int contentDescription);

    protected abstract void setTitle(CharSequence title);

    private void animateArrow(boolean isTopLevelDestination) {
        // Checked before creation so that the first display jumps straight to its end state
        // instead of animating.
        boolean arrowWasShown = arrowDrawable != null;
        if (!arrowWasShown) {
            arrowDrawable = new DrawerArrowDrawable(context);
        }

        setNavigationIcon(arrowDrawable, isTopLevelDestination ? NavStringIds.openDrawer : NavStringIds.navigateUp);

        // With DrawerArrowDrawable, progress 0 draws the drawer icon and 1 draws the back arrow.
        float endValue = isTopLevelDestination ? 0f : 1f;

        // If the arrow has been shown before, animate it
        if (arrowWasShown) {
            // Starts from the current progress, possibly mid-animation, so cancelling and
            // restarting continues smoothly without a jump.
            float startValue = arrowDrawable.getProgress();
            if (arrowAnimator != null) {
                arrowAnimator.cancel();
            }
            arrowAnimator = ObjectAnimator.ofFloat(arrowDrawable, "progress", startValue, endValue);
            arrowAnimator.start();
        } else {
            arrowDrawable.setProgress(endValue);
        }
    }

    @Override
    public void onDestinationChanged(NavController controller,
                                     NavDestination destination, Bundle arguments) {
        // Destinations of type FloatingWindow leave the title and icon untouched.
        if (destination instanceof FloatingWindow) {
            return;
        }

        // A null reference means there is no drawer; a cleared reference means the drawer is gone.
        Openable openableLayout = drawerLayoutRef != null ? drawerLayoutRef.get() : null;
        if (drawerLayoutRef != null && openableLayout == null) {
            // The openable layout has been GCed, we should remove this as a listener
            controller.removeOnDestinationChangedListener(this);
            return;
        }

        CharSequence label = destination.getLabel();
        if (label != null) {
            // Replace each {argument} in the label with its value from the arguments
            StringBuffer title = new StringBuffer();
            // The lazy group makes "{a}-{b}" match a and b separately. For example, "Order {id}"
            // with id=42 in the arguments becomes "Order 42".
            Matcher matcher = Pattern.compile("\\{(.+?)\\}").matcher(label);
            while (matcher.find()) {
                String argName = matcher.group(1);
                // A placeholder with no matching argument throws, and the exception propagates out
                // of the destination change.
                if (arguments == null || !arguments.containsKey(argName)) {
                    throw new IllegalArgumentException("Could not find " + argName + " in "
                            + arguments + " to fill label " + label);
                }
                // Copies the text before the match and drops the placeholder. The value is then
                // appended directly, so any $ or \ in it is not read as a group reference.
                matcher.appendReplacement(title, "");
                title.append(arguments.get(argName).toString());
            }
            matcher.appendTail(title);
            setTitle(title);
        }

        // True if the destination or any of its parents is in the top-level set.
        boolean isTopLevelDestination = NavigationUi.hasTopLevelDestination(destination, destinationIds);
        // Top-level with no drawer clears the icon. Top-level with a drawer animates to progress 0
        // with the open-drawer description. Any other destination animates to progress 1 with the
        // navigate-up description.
        if (openableLayout == null && isTopLevelDestination) {
            setNavigationIcon(null, 0);
        } else {
            boolean showAsArrow = openableLayout != null && isTopLevelDestination;
            animateArrow(showAsArrow);
        }
    }
}
