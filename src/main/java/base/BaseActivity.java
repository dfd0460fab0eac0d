package base;

import android.view.Menu;
import android.view.MenuItem;

import com.dalveno.distributor.R;

/**
 * Template of the filter screens: a BaseDetailActivity whose toolbar OK action hands the chosen
 * filter back to the caller through saveFilterResult.
 */
public class BaseActivity extends BaseDetailActivity {
    private static final int MENU_APPLY = 1;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_APPLY, Menu.NONE, R.string.action_dialog_ok)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_APPLY) {
            saveFilterResult();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Puts the filter into the result and finishes. */
    protected void saveFilterResult() {
    }
}
