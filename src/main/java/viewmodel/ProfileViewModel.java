/*
 * Holds the profile screen's user, image URL and job location, all read once from UserSessionStore
 * when the object is built. The user and location are exposed as MutableLiveData, so observers see
 * new values that callers set. userId and selectedPoi are plain fields that stay null until they
 * are set.
 */
package viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.PoiDTO;
import com.dalveno.generic.dto.UserDTO;

import app.dashboard.UserSessionStore;

public class ProfileViewModel extends AndroidViewModel {

    private Long userId;
    private PoiDTO selectedPoi;
    private MutableLiveData<UserDTO> userLiveData;
    private MutableLiveData<PoiDTO> poiLiveData;
    private String imageUrl;

    public ProfileViewModel(Application application) {
        super(application);
        userLiveData = new MutableLiveData<>();
        poiLiveData = new MutableLiveData<>();
        // These are snapshots taken at construction; later session changes show up only if a
        // caller sets new values.
        userLiveData.setValue(UserSessionStore.getUser(application.getApplicationContext()));
        imageUrl = UserSessionStore.getImageUrl(application.getApplicationContext());
        poiLiveData.setValue(UserSessionStore.getJobLocation(application.getApplicationContext()));
    }

    public Long getUserId() {
        return userId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Returned as mutable, so any holder can set or post a new location to all observers.
     */
    public MutableLiveData<PoiDTO> getPoiLiveData() {
        return poiLiveData;
    }

    public PoiDTO getSelectedPoi() {
        return selectedPoi;
    }

    public MutableLiveData<UserDTO> getUserLiveData() {
        return userLiveData;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setSelectedPoi(PoiDTO selectedPoi) {
        this.selectedPoi = selectedPoi;
    }
}
