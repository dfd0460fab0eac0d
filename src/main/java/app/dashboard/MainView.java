package app.dashboard;

/**
 * Screen side of the start: told when the splash is over or the app has to close.
 */
public interface MainView {
    void onSplashFinished();

    void onForceExit();
}
