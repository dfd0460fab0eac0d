/*
 * An AndroidViewModel with no fields; its constructor passes the application context to a private
 * setup step.
 */
package app.teltafen;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;

public class TargetInitViewModel extends AndroidViewModel {

  public TargetInitViewModel(Application application) {
    super(application);
    setupContext(application.getApplicationContext());
  }

  private void setupContext(Context context) {}
}
