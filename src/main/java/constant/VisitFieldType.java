package constant;

/**
 * Data types of a visit field; getName() is the server's DataType value.
 */
public enum VisitFieldType {
    IMAGE, CAMERA, FILE, BOOLEAN, LONG, DOUBLE;

    public String getName() {
        return name();
    }
}
