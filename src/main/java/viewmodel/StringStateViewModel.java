/*
 * Holds three observable strings for a title, a message and an error, which data-binding layouts
 * can watch. Each field is final and starts with a null value; callers change the text through the
 * ObservableField that the getters return.
 */
package viewmodel;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

public class StringStateViewModel extends ViewModel {

    private final ObservableField<String> titleState = new ObservableField<>();
    private final ObservableField<String> messageState = new ObservableField<>();
    private final ObservableField<String> errorState = new ObservableField<>();

    public ObservableField<String> getErrorState() {
        return errorState;
    }

    public ObservableField<String> getMessageState() {
        return messageState;
    }

    public ObservableField<String> getTitleState() {
        return titleState;
    }
}
