package base;

import android.os.Bundle;

import com.dalveno.generic.ui.DalveNoBaseActivity;

/**
 * Template of the detail, list and form screens. onCreate sets the layout, then reads the view
 * model, the intent extras, the organization settings and the permissions, and hands over to
 * initializeScreen (views, observers, data, listeners, onSetupComplete, loadInitialData, then
 * onDataRefresh). loadInitialData shows what the extras hold through updateUI before onDataRefresh
 * fetches from the server; updateUI also runs updateVisibility, so the views follow each fetched record.
 */
public class BaseDetailActivity extends DalveNoBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentLayout();
        initViewModel();
        readIntentExtras();
        readSettings();
        readPermissions();
        initializeScreen();
    }

    protected void setContentLayout() {
    }

    protected void initViewModel() {
    }

    protected void readIntentExtras() {
    }

    /** Flags from the organization settings (ViewPermissionChecker). */
    protected void readSettings() {
    }

    /** Flags from the user's permissions (PermissionChecker). */
    protected void readPermissions() {
    }

    @Override
    protected void loadInitialData() {
        updateUI();
    }

    /** Shows the screen's data in its views. */
    protected void updateUI() {
        updateVisibility();
    }

    /** Shows or hides views by permission and state. */
    protected void updateVisibility() {
    }
}
