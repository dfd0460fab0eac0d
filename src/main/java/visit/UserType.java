package visit;

/**
 * The kind of user; getName() is the server's userType.
 */
public enum UserType {
    DISTRIBUTOR_USER, DSR_USER;

    public String getName() {
        return name();
    }
}
