package viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;

import com.dalveno.generic.dto.DailyShiftDTO;
import com.dalveno.generic.dto.UserAttendanceDTO;
import com.dalveno.generic.dto.UserDTO;

import app.dashboard.UserSessionStore;
import app.dashboard.ViewPermissionChecker;

import repository.DailyShiftRepository;

import java.util.Calendar;
import java.util.List;

import visit.ViewPermission;

/**
 * Holds attendance screen state across configuration changes; fields are plain values, so
 * observers are not notified of changes.
 */
public class AttendanceViewModel extends AndroidViewModel {

    private List<UserAttendanceDTO> attendances;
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

    public AttendanceViewModel(Application application) {
        super(application);
        // Both flags are re-read from view permissions by loadImageRequirements below.
        imageRequiredIn = false;
        imageRequiredOut = false;
        // Starts as an empty DTO so getAttendance is non-null until setAttendance is given null;
        // attendances stays null until set.
        attendance = new UserAttendanceDTO();
        // Coordinates default to 0.0, not null, until a location is set.
        latitude = longitude = 0.0;
        inProgress = false;
        submitting = false;
        loadImageRequirements(application.getApplicationContext());
        DailyShiftRepository repo = new DailyShiftRepository(application.getApplicationContext());
        // Seeded from the local repository; setDailyShifts may replace it later.
        dailyShifts = repo.getDailyShifts();
        // Fixed at construction time; it does not advance on its own.
        calendar = Calendar.getInstance();
        // The user comes from the session store at construction; loadUser reloads it.
        loadUser();
    }

    public void setDailyShifts(List<DailyShiftDTO> dailyShifts) {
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

    public void setDailyShift(DailyShiftDTO dailyShift) {
        this.dailyShift = dailyShift;
    }

    public void setAttendance(UserAttendanceDTO attendance) {
        this.attendance = attendance;
    }

    public List<UserAttendanceDTO> getAttendances() {
        return attendances;
    }

    public Calendar getCalendar() {
        return calendar;
    }

    public String getImagePathIn() {
        return imagePathIn;
    }

    public String getImagePathOut() {
        return imagePathOut;
    }

    public List<DailyShiftDTO> getDailyShifts() {
        return dailyShifts;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public DailyShiftDTO getDailyShift() {
        return dailyShift;
    }

    public UserDTO getUser() {
        return user;
    }

    public UserAttendanceDTO getAttendance() {
        return attendance;
    }

    /**
     * Reads permissions once per call; call again to pick up changed permissions.
     */
    public void loadImageRequirements(Context context) {
        imageRequiredIn = ViewPermissionChecker.hasPermission(context, ViewPermission.IMAGE_REQUIRED_FOR_ATTENDANCE_IN);
        imageRequiredOut = ViewPermissionChecker.hasPermission(context, ViewPermission.IMAGE_REQUIRED_FOR_ATTENDANCE_OUT);
    }

    public void loadUser() {
        this.user = UserSessionStore.getUser(getApplication().getApplicationContext());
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
        this.attendances = attendances;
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
}
