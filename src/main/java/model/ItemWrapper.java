package model;

/**
 * A search hit: the item and its match score. The natural order puts higher scores first.
 */
public class ItemWrapper<T> implements Comparable<ItemWrapper<T>> {
    private final T value;
    private final double score;

    public ItemWrapper(T value, double score) {
        this.value = value;
        this.score = score;
    }

    public T getValue() {
        return value;
    }

    @Override
    public int compareTo(ItemWrapper<T> other) {
        return Double.compare(other.score, score);
    }
}
