/*
 * Static helpers for clamping an int, for int and long minimum and maximum, and for descending int
 * progressions.
 */
package app.range;

import kotlin.ranges.IntProgression;

/* package */ class RangesKt extends RangesKtBase {

  public static final int coerceInInt(final int value, final int minimumValue, final int maximumValue) {
    if (minimumValue > maximumValue) {
      // The bounds are checked before the value, so minimum 5 with maximum 3 throws for every
      // value.
      throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximumValue + " is less than minimum " + minimumValue + '.');
    }  else if (value < minimumValue) {
      return minimumValue;
    } else {
      // Example: value 12 with bounds 0 and 10 returns 10, while value 7 is returned as is.
      return value > maximumValue ? maximumValue : value;
    }
  }

  public static final IntProgression downTo(final int from, final int to) {
    // Step -1 counts down from one bound to the other inclusive, as in 5, 4, 3, 2, and gives an
    // empty progression when from is below to.
    return IntProgression.Companion.fromClosedRange(from, to, -1);
  }

  public static final int maxInt(final int a, final int b) {
    return Math.max(a, b);
  }

  public static long maxLong(final long a, final long b) {
    return Math.max(a, b);
  }

  public static final int minInt(final int a, final int b) {
    return Math.min(a, b);
  }

  public static long minLong(final long a, final long b) {
    return Math.min(a, b);
  }
}
