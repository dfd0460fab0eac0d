package app.customer;

/**
 * Interface to load more customers
 */
public interface LoadMoreListener {
    /**
     * CustomerAdapter calls this with true when the last row is drawn.
     */
    void onEndReached(boolean isScrolledDown);
}
