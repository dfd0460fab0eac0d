/*
 * Yields first, first plus step, and so on up to last, settling emptiness once in the constructor
 * and ending when the current value equals last.
 */
package app.range;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

/** An iterator over a progression of values of type `Int`. */
public final class IntProgressionIterator extends IntIterator {
  private final int step;
  private final int end;
  private boolean hasMore;
  private int nextValue;

  public IntProgressionIterator(final int first, final int last, final int step) {
    this.step = step;
    this.end = last;
    boolean hasMore = true;
    if (step <= 0) {
      if (first < last) hasMore = false;
    } else {
      if (first > last) hasMore = false;
    }
    this.hasMore = hasMore;
    // An empty progression parks nextValue on last, so nextInt takes the end branch and throws.
    this.nextValue = !hasMore ? last : first;
  }

  @Override
  public boolean hasNext() {
    return hasMore;
  }

  @Override
  public int nextInt() {
    final int value = nextValue;
    // Example: first 1, last 3, step 1 returns 1, 2 and 3, and returning 3 clears hasMore. The
    // exact-match stop requires last to be reachable from first in whole steps.
    if (value == end) {
      if (!hasMore) throw new NoSuchElementException();
      hasMore = false;
    } else {
      nextValue = value + step;
    }
    return value;
  }
}
