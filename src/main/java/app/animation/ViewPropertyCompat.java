/*
 * Sets ten opacity, pivot, rotation, scale and translation properties on a View, choosing a path
 * anew on every call. Each public setter reads the static flag
 * AnimatorCompat.useViewPropertyAnimator at call time, so a change to the flag applies from the
 * next call on and no setup is needed. When the flag is set, the setter calls
 * AnimatorCompat.animate(view) and then the setter of the same name on the object it returns.
 * Otherwise it forwards to LegacyViewProperties, which calls the View's own setter. No state is
 * kept here.
 */
package app.animation;

import android.view.View;

import animator.AnimatorCompat;

/**
 * Setters for {@link View} properties that go through {@link AnimatorCompat} when it is in use and
 * set them on the view directly otherwise.
 */
public final class ViewPropertyCompat {

  /**
   * Every public setter below follows this same pattern: the value is passed on as given, with no
   * clamping or conversion on either path.
   */
  public static void setAlpha(View view, float value) {
    if (AnimatorCompat.useViewPropertyAnimator) {
      AnimatorCompat.animate(view).setAlpha(value);
    } else {
      LegacyViewProperties.setAlpha(view, value);
    }
  }

  /**
   * Pivot values are in the view's own pixel coordinates and set the point that rotation and scale
   * act around, so set them before rotating or scaling.
   */
  public static void setPivotX(View view, float value) {
    if (AnimatorCompat.useViewPropertyAnimator) {
      AnimatorCompat.animate(view).setPivotX(value);
    } else {
      LegacyViewProperties.setPivotX(view, value);
    }
  }

  public static void setPivotY(View view, float value) {
    if (AnimatorCompat.useViewPropertyAnimator) {
      AnimatorCompat.animate(view).setPivotY(value);
    } else {
      LegacyViewProperties.setPivotY(view, value);
    }
  }

  /**
   * Rotation values are in degrees. setRotation turns the view in its own plane, and setRotationX
   * and setRotationY tilt it about the horizontal and vertical axes.
   */
  public static void setRotation(View view, float value) {
    if (AnimatorCompat.useViewPropertyAnimator) {
      AnimatorCompat.animate(view).setRotation(value);
    } else {
      LegacyViewProperties.setRotation(view, value);
    }
  }

  public static void setRotationX(View view, float value) {
    if (AnimatorCompat.useViewPropertyAnimator) {
      AnimatorCompat.animate(view).setRotationX(value);
    } else {
      LegacyViewProperties.setRotationX(view, value);
    }
  }

  public static void setRotationY(View view, float value) {
    if (AnimatorCompat.useViewPropertyAnimator) {
      AnimatorCompat.animate(view).setRotationY(value);
    } else {
      LegacyViewProperties.setRotationY(view, value);
    }
  }

  /**
   * Scale is a factor around the pivot, where 1 leaves the view at its laid-out size.
   */
  public static void setScaleX(View view, float value) {
    if (AnimatorCompat.useViewPropertyAnimator) {
      AnimatorCompat.animate(view).setScaleX(value);
    } else {
      LegacyViewProperties.setScaleX(view, value);
    }
  }

  public static void setScaleY(View view, float value) {
    if (AnimatorCompat.useViewPropertyAnimator) {
      AnimatorCompat.animate(view).setScaleY(value);
    } else {
      LegacyViewProperties.setScaleY(view, value);
    }
  }

  /**
   * Translation is an offset in pixels from the position that layout gave the view.
   */
  public static void setTranslationX(View view, float value) {
    if (AnimatorCompat.useViewPropertyAnimator) {
      AnimatorCompat.animate(view).setTranslationX(value);
    } else {
      LegacyViewProperties.setTranslationX(view, value);
    }
  }

  public static void setTranslationY(View view, float value) {
    if (AnimatorCompat.useViewPropertyAnimator) {
      AnimatorCompat.animate(view).setTranslationY(value);
    } else {
      LegacyViewProperties.setTranslationY(view, value);
    }
  }

  /** Sets the properties directly on the view. */
  private static final class LegacyViewProperties {

    /**
     * Each method here is a one-line forward to the matching View setter, with no check for a null
     * view.
     */
    static void setAlpha(View view, float value) {
      view.setAlpha(value);
    }

    static void setPivotX(View view, float value) {
      view.setPivotX(value);
    }

    static void setPivotY(View view, float value) {
      view.setPivotY(value);
    }

    static void setRotation(View view, float value) {
      view.setRotation(value);
    }

    static void setRotationX(View view, float value) {
      view.setRotationX(value);
    }

    static void setRotationY(View view, float value) {
      view.setRotationY(value);
    }

    static void setScaleX(View v, float value) {
      v.setScaleX(value);
    }

    static void setScaleY(View v, float value) {
      v.setScaleY(value);
    }

    static void setTranslationX(View v, float value) {
      v.setTranslationX(value);
    }

    static void setTranslationY(View v, float value) {
      v.setTranslationY(value);
    }
  }
}
