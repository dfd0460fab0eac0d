package util;

import android.content.Context;

import com.dalveno.generic.dto.UserAttendanceDTO;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import app.dashboard.AppPrefs;
import common.DateUtils;
import common.PrefUtil;
import visit.AttendanceType;

/**
 * Today's attendance as the device knows it: the last record and the check-in and check-out times.
 * The current attendance data is "millis,type,shift,comment", the form DashboardActivity reads the
 * time of the last submission from.
 */
public class AttendanceStore {
    private static final String PREF_PENDING_ATTENDANCE = "PREF_PENDING_ATTENDANCE";

    /**
     * Replaces the stored state with the records downloaded for today, in server order.
     */
    public static void saveAll(Context context, List<UserAttendanceDTO> attendances) {
        AppPrefs.clearLastAttendanceInTime(context);
        AppPrefs.clearLastAttendanceOutTime(context);
        AppPrefs.setCurrentAttendanceData(context, null);
        for (UserAttendanceDTO attendance : attendances) {
            record(context, toMillis(attendance.getCreatedAt()), attendance.getAttendanceType(), null, null);
        }
    }

    /**
     * Stores one submitted attendance given at the time in millis.
     */
    public static void record(Context context, long time, String type, String shiftName, String comment) {
        String at = DateUtils.formatDateTime(DateUtils.toCalendar(time));
        if (AttendanceType.IN.getName().equals(type)) {
            AppPrefs.setLastAttendanceInTime(context, at);
        } else if (AttendanceType.OUT.getName().equals(type)) {
            AppPrefs.setLastAttendanceOutTime(context, at);
        }
        AppPrefs.setLastAttendanceTime(context, at);
        AppPrefs.setCurrentAttendanceData(context, time + "," + type + "," + shiftName + "," + comment);
    }

    /**
     * Keeps the JSON of the attendance being given until it is submitted.
     */
    public static void save(Context context, String attendanceJson) {
        PrefUtil.setString(context, PREF_PENDING_ATTENDANCE, attendanceJson);
    }

    private static long toMillis(String dateTime) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(dateTime).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }
}
