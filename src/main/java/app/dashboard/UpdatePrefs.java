package app.dashboard;

/**
 * Host of the dashboard that downloads and installs the app update once the user asks for it.
 */
public interface UpdatePrefs {
    void setUpdateRequested(boolean requested);
}
