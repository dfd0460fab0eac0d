/*
 * `animate` wraps the view's `ViewPropertyAnimator` in a new `Proxy`. The proxy's setters queue
 * animated changes of alpha, rotation, scale and translation on that animator. Pivot setters write
 * straight to the view, since the animator has no pivot methods. `useViewPropertyAnimator` is a
 * shared static switch that any caller can read or set.
 */
package animator;

import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * Switch for ViewPropertyCompat: while useViewPropertyAnimator is set, property changes are animated
 * by the view's ViewPropertyAnimator (pivots, which it does not animate, are set at once).
 */
public final class AnimatorCompat {
    public static boolean useViewPropertyAnimator;

    public static Proxy animate(View view) {
        return new Proxy(view);
    }

    public static final class Proxy {
        private final View view;
        private final ViewPropertyAnimator animator;

        Proxy(View view) {
            this.view = view;
            // The animator is fetched once per proxy, so all setters on one proxy add to the same
            // running animation.
            this.animator = view.animate();
        }

        public void setAlpha(float value) { animator.alpha(value); }
        /**
         * The pivot changes at once, so an animation started after it rotates or scales about the
         * new point.
         */
        public void setPivotX(float value) { view.setPivotX(value); }
        public void setPivotY(float value) { view.setPivotY(value); }
        public void setRotation(float value) { animator.rotation(value); }
        public void setRotationX(float value) { animator.rotationX(value); }
        public void setRotationY(float value) { animator.rotationY(value); }
        public void setScaleX(float value) { animator.scaleX(value); }
        public void setScaleY(float value) { animator.scaleY(value); }
        public void setTranslationX(float value) { animator.translationX(value); }
        public void setTranslationY(float value) { animator.translationY(value); }
    }
}
