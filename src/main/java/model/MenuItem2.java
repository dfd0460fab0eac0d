/*
 * Has two families of constructors: the text-title ones set activityClass and leave destinationId
 * 0, while the resource-title ones set destinationId and leave activityClass null. getTitle
 * returns the literal title or resolves the resource. enabled, visible and forSubordinates start
 * false unless a constructor or setter sets them.
 */
package model;

import android.content.Context;
import android.os.Bundle;

import java.io.Serializable;

/**
 * A menu tile: a title (text or string resource), an icon, and either an activity to open or a
 * navigation destination, with the arguments passed to it.
 */
public class MenuItem2 implements Serializable {
    private String title;
    private int titleRes;
    private final int iconRes;
    private Class<?> activityClass;
    private int destinationId;
    /**
     * Transient, so Java serialization skips it and a deserialized item returns null from
     * getBundle.
     */
    private transient Bundle bundle;
    private boolean enabled;
    private boolean visible;
    private boolean forSubordinates;

    public MenuItem2(String title, int iconRes, Class<?> activityClass) {
        this(title, iconRes, activityClass, null, false);
    }

    public MenuItem2(String title, int iconRes, Class<?> activityClass, Bundle bundle) {
        this(title, iconRes, activityClass, bundle, false);
    }

    public MenuItem2(String title, int iconRes, Class<?> activityClass, boolean enabled) {
        this(title, iconRes, activityClass, null, enabled);
    }

    /**
     * The other text-title constructors delegate here with a null bundle or enabled false.
     */
    public MenuItem2(String title, int iconRes, Class<?> activityClass, Bundle bundle, boolean enabled) {
        this.title = title;
        this.iconRes = iconRes;
        this.activityClass = activityClass;
        this.bundle = bundle;
        this.enabled = enabled;
    }

    public MenuItem2(int titleRes, int iconRes, int destinationId) {
        this(titleRes, iconRes, destinationId, null);
    }

    public MenuItem2(int titleRes, int iconRes, int destinationId, Bundle bundle) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.destinationId = destinationId;
        this.bundle = bundle;
    }

    /**
     * Same as the four-argument resource constructor, then sets enabled; note that enabled comes
     * before destinationId here.
     */
    public MenuItem2(int titleRes, int iconRes, boolean enabled, int destinationId) {
        this(titleRes, iconRes, destinationId, null);
        this.enabled = enabled;
    }

    /** The text title, or the string resource's text for items built with one. */
    public String getTitle(Context context) {
        // A text title is returned as is; with no title and titleRes 0 the result is null;
        // otherwise the resource is looked up, e.g. title null with a set titleRes gives
        // context.getString(titleRes).
        return title != null || titleRes == 0 ? title : context.getString(titleRes);
    }

    public int getIconRes() {
        return iconRes;
    }

    public Class<?> getActivityClass() {
        return activityClass;
    }

    /** 0 when the item opens an activity instead. */
    public int getDestinationId() {
        return destinationId;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setForSubordinates(boolean forSubordinates) {
        this.forSubordinates = forSubordinates;
    }
}
