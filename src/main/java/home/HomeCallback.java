package home;

/**
 * What the home screen's fragments ask of their host activity.
 */
public interface HomeCallback {
    void onLogout();
}
