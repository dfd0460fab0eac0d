package base;

/**
 * Receives the outcome of a presenter or task as one event.
 */
public interface ResultListener {
    void onResult(ResultEvent event);
}
