package base;

/**
 * A result payload with the tag of the presenter or task that produced it.
 */
public class ResultEvent {
    private final Object result;
    private final Integer tag;

    public ResultEvent(Object result, Integer tag) {
        this.result = result;
        this.tag = tag;
    }

    public Object getResult() {
        return result;
    }

    public Integer getTag() {
        return tag;
    }
}
