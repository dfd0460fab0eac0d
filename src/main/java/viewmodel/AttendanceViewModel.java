/*
 * Holds the state of an attendance screen so that it survives configuration changes, as
 * AndroidViewModel does. The constructor fills in the start values: the image-requirement flags
 * come from ViewPermissionChecker, the shift list from DailyShiftRepository, the selected date is
 * set to now, and the user and job location come from UserSessionStore. After that, the screen
 * drives the state through setters, none of which validate their input. Only the attendance list
 * is observable; every other field is plain state that must be read again after it changes.
 */
package viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.DailyShiftDTO;
import com.dalveno.generic.dto.PoiDTO;
import com.dalveno.generic.dto.UserAttendanceDTO;
import com.dalveno.generic.dto.UserDTO;

import app.dashboard.UserSessionStore;
import app.dashboard.ViewPermissionChecker;

import repository.DailyShiftRepository;

import java.util.Calendar;
import java.util.List;

import visit.ViewPermission;

public class AttendanceViewModel extends AndroidViewModel {

    /**
     * setAttendances uses setValue, so LiveData requires that method to be called on the main
     * thread. getAttendances returns null until a first value is set.
     */
    private final MutableLiveData<List<UserAttendanceDTO>> attendances = new MutableLiveData<>();
    private List<DailyShiftDTO> dailyShifts;
    private UserAttendanceDTO attendance;
    private DailyShiftDTO dailyShift;
    private Double latitude;
    private Double longitude;
    private Calendar calendar;
    private String imagePathIn;
    private String imagePathOut;
    private boolean inProgress;
    private boolean submitting;
    private boolean imageRequiredIn;
    private boolean imageRequiredOut;
    private UserDTO user;
    private boolean userLoaded;
    private PoiDTO officeLocation;
    private String attendanceType;
    private String note;
    /**
     * Set by the caller and null until then; nothing here computes it from the coordinates.
     */
    private Double distance;
    private boolean hasLocation;
    private boolean attendanceLoaded;

    public AttendanceViewModel(Application application) {
        super(application);
        imageRequiredIn = false;
        imageRequiredOut = false;
        // setSelfie writes into this object, so the field must be non-null whenever setSelfie is
        // called.
        attendance = new UserAttendanceDTO();
        // Coordinates start at 0.0 rather than null, so the getters return numbers before any fix
        // arrives; hasLocation records separately whether a real fix exists.
        latitude = longitude = 0.0;
        inProgress = false;
        submitting = false;
        // The application context is used, so no activity is held by this long-lived object.
        loadImageRequirements(application.getApplicationContext());
        DailyShiftRepository repo = new DailyShiftRepository(application.getApplicationContext());
        dailyShifts = repo.getDailyShifts();
        // Captured once at construction. getSelectedDate hands out this same mutable instance, so
        // a caller that changes it changes the stored date.
        calendar = Calendar.getInstance();
        loadUser();
    }

    public void setShifts(List<DailyShiftDTO> dailyShifts) {
        this.dailyShifts = dailyShifts;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setInProgress(boolean inProgress) {
        this.inProgress = inProgress;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setShift(DailyShiftDTO dailyShift) {
        this.dailyShift = dailyShift;
    }

    public void setAttendance(UserAttendanceDTO attendance) {
        this.attendance = attendance;
    }

    public List<UserAttendanceDTO> getAttendances() {
        return attendances.getValue();
    }

    public Calendar getSelectedDate() {
        return calendar;
    }

    public String getImagePathIn() {
        return imagePathIn;
    }

    public String getImagePathOut() {
        return imagePathOut;
    }

    public List<DailyShiftDTO> getShifts() {
        return dailyShifts;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public DailyShiftDTO getShift() {
        return dailyShift;
    }

    public UserDTO getUser() {
        return user;
    }

    public UserAttendanceDTO getAttendance() {
        return attendance;
    }

    /**
     * Public, so the flags can be refreshed later with the same permission lookups.
     */
    public void loadImageRequirements(Context context) {
        imageRequiredIn = ViewPermissionChecker.hasPermission(context, ViewPermission.IMAGE_REQUIRED_FOR_ATTENDANCE_IN);
        imageRequiredOut = ViewPermissionChecker.hasPermission(context, ViewPermission.IMAGE_REQUIRED_FOR_ATTENDANCE_OUT);
    }

    /**
     * userLoaded becomes true even when the store returns no user or no job location.
     */
    public void loadUser() {
        this.user = UserSessionStore.getUser(getApplication().getApplicationContext());
        officeLocation = UserSessionStore.getJobLocation(getApplication().getApplicationContext());
        userLoaded = true;
    }

    public boolean isSubmitting() {
        return this.submitting;
    }

    public boolean isInProgress() {
        return this.inProgress;
    }

    public boolean isImageRequiredIn() {
        return imageRequiredIn;
    }

    public boolean isImageRequiredOut() {
        return imageRequiredOut;
    }

    public void setAttendances(List<UserAttendanceDTO> attendances) {
        this.attendances.setValue(attendances);
    }

    public void setSubmitting(boolean submitting) {
        this.submitting = submitting;
    }

    public void setImagePathIn(String imagePathIn) {
        this.imagePathIn = imagePathIn;
    }

    public void setImagePathOut(String imagePathOut) {
        this.imagePathOut = imagePathOut;
    }

    public LiveData<List<UserAttendanceDTO>> getAttendanceList() {
        return attendances;
    }

    public boolean isUserLoaded() {
        return userLoaded;
    }

    /** The user's job site, where attendance is given; null when none is stored. */
    public PoiDTO getOfficeLocation() {
        return officeLocation;
    }

    /** Metres around the office that count as being there. */
    public double getRadius() {
        // Returns 0 when there is no office or no stored radius; for example, a stored radius of
        // 150 gives 150.0.
        return officeLocation == null || officeLocation.getRadius() == null ? 0 : officeLocation.getRadius();
    }

    public String getAttendanceType() {
        return attendanceType;
    }

    public void setAttendanceType(String attendanceType) {
        this.attendanceType = attendanceType;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public boolean hasLocation() {
        return hasLocation;
    }

    public void setHasLocation(boolean hasLocation) {
        this.hasLocation = hasLocation;
    }

    public boolean isAttendanceLoaded() {
        return attendanceLoaded;
    }

    public void setAttendanceLoaded(boolean attendanceLoaded) {
        this.attendanceLoaded = attendanceLoaded;
    }

    /**
     * Writes straight into the current attendance object, so it affects whatever object the last
     * setAttendance call put in place.
     */
    public void setSelfie(String selfieImage) {
        attendance.setSelfieImage(selfieImage);
    }
}
