package visit;

/**
 * Check-in or check-out of an attendance record.
 */
public enum AttendanceType {
    IN, OUT;

    public String getName() {
        return name();
    }
}
