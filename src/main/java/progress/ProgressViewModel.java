/*
 * Holds an integer progress value as LiveData, which observers read and setProgress updates.
 */
package progress;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Bytes downloaded so far of the app update.
 */
public class ProgressViewModel extends ViewModel {
    private final MutableLiveData<Integer> progress = new MutableLiveData<>();

    public LiveData<Integer> getProgress() {
        return progress;
    }

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    public void setProgress(int bytes) {
        progress.setValue(bytes);
    }
}
