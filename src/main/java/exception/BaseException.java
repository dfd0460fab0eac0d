package exception;

public class BaseException extends Exception {
    public BaseException(String message) {
        super(message);
    }

    @Override
    public String getMessage() {
        String m = super.getMessage();
        if (m == null) {
            return "Custom Exception!!!";
        }
        return m;
    }
}
