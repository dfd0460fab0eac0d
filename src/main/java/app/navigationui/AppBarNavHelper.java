package app.navigationui;

import android.graphics.drawable.Drawable;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Manages the state of the 'Up' button and the Toolbar text based on the current destination.
 */
class AppBarNavHelper extends ToolbarNavHelper {

    /**
     * Both overrides dereference the ActionBar from activity.getSupportActionBar() without a null check, so the
     * activity needs one before the first destination change.
     */
    private final AppCompatActivity activity;

    AppBarNavHelper(AppCompatActivity activity,
                    AppBarConfiguration configuration) {
        super(activity.getDrawerToggleDelegate().getActionBarThemedContext(), configuration);
        this.activity = activity;
    }

    @Override
    protected void setNavigationIcon(Drawable navigationIcon, int contentDescription) {
        ActionBar actionBar = activity.getSupportActionBar();
        if (navigationIcon == null) {
            // When the navigation icon is null, hide the up affordance
            actionBar.setDisplayHomeAsUpEnabled(false);
        } else {
            actionBar.setDisplayHomeAsUpEnabled(true);
            activity.getDrawerToggleDelegate().setActionBarUpIndicator(navigationIcon, contentDescription);
        }
    }

    @Override
    protected void setTitle(CharSequence title) {
        activity.getSupportActionBar().setTitle(title);
    }
}
