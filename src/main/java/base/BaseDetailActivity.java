package base;

import android.os.Bundle;

import androidx.core.util.Consumer;

import com.dalveno.distributor.R;
import com.dalveno.generic.response.BaseResponse;
import com.dalveno.generic.ui.DalveNoBaseActivity;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.Response;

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

    /**
     * Sends the call with the progress shown; a body that passes checkResponse goes to onDone, an error
     * to an alert. type is the response class (null for a type variable), as ApiCallback.responseType.
     */
    protected <T extends BaseResponse> void sendCall(Call<T> call, Class<T> type, Consumer<T> onDone) {
        showProgress();
        call.enqueue(new ApiCallback<T>(this) {
            @Override
            protected Type responseType() {
                return type;
            }

            @Override
            public void onSuccess(Response<T> response) {
                hideProgress();
                try {
                    checkResponse(response.body());
                    onDone.accept(response.body());
                } catch (Exception ex) {
                    showAlertText(R.string.dialog_title_error, ex.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                showAlertText(R.string.dialog_title_error, t.getMessage());
            }
        });
    }
}
