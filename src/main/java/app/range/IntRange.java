/*
 * Inclusive integer range with step 1, where any range whose first bound exceeds its last is
 * empty.
 */
package app.range;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.IntProgression;

public final class IntRange extends IntProgression {

  static {
    new Companion(null);
    new IntRange(1, 0);
  }

  public IntRange(final int start, final int endInclusive) {
    super(start, endInclusive, 1);
  }

  @Override
  public boolean equals(final Object other) {
    // All empty ranges are equal whatever their bounds, so 5..1 equals 3..0.
    return other instanceof IntRange && (this.isEmpty() && ((IntRange) other).isEmpty() || this.getFirst() == ((IntRange) other).getFirst() && this.getLast() == ((IntRange) other).getLast());
  }

  @Override
  public int hashCode() {
    // Empty ranges share the hash -1 to agree with equals. Otherwise 2..4 hashes to 2*31+4, which
    // is 66.
    return this.isEmpty() ? -1 : this.getFirst() * 31 + this.getLast();
  }

  @Override
  public boolean isEmpty() {
    return this.getFirst() > this.getLast();
  }

  @Override
  public String toString() {
    return "" + this.getFirst() + ".." + this.getLast();
  }

  public static final class Companion {
    private Companion() {}

    public Companion(final DefaultConstructorMarker marker) {
      this();
    }
  }
}
