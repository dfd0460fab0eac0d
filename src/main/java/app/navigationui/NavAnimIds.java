package app.navigationui;

/**
 * Passed to the NavOptions builder for every navigateFromMenuItem navigation.
 */
public final class NavAnimIds {
    public static final int enterAnim = 2130837530;
    public static final int exitAnim = 2130837531;
    public static final int popEnterAnim = 2130837532;
    public static final int popExitAnim = 2130837533;
}
