/*
 * Constants naming the four default navigation animators, used by
 * NavigationUi.navigateFromMenuItem for the enter, exit, pop-enter and pop-exit transitions.
 */
package app.navigationui;

import com.dalveno.distributor.R;

public final class NavAnimIds {
    public static final int enterAnim = R.animator.nav_default_enter_anim;
    public static final int exitAnim = R.animator.nav_default_exit_anim;
    public static final int popEnterAnim = R.animator.nav_default_pop_enter_anim;
    public static final int popExitAnim = R.animator.nav_default_pop_exit_anim;
}
