/*
 * Builds its tiles only through MenuItem2's activity constructors, so enabled stays false and the
 * destination id stays 0.
 */
package model;

import android.os.Bundle;

/**
 * A menu tile that opens an activity.
 */
public class ActivityMenuItem extends MenuItem2 {
    public ActivityMenuItem(String title, int iconRes, Class<?> activityClass) {
        super(title, iconRes, activityClass);
    }

    public ActivityMenuItem(String title, int iconRes, Class<?> activityClass, Bundle bundle) {
        super(title, iconRes, activityClass, bundle);
    }
}
