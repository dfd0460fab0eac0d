package reactive;

import java.util.concurrent.Executor;

/**
 * One value handed to a consumer, on the executor chosen with subscribeOn (else on the caller's
 * thread).
 */
public class DatabaseSingle<T> {
    private final T value;
    private Executor executor;

    private DatabaseSingle(T value) {
        this.value = value;
    }

    public static <T> DatabaseSingle<T> just(T value) {
        return new DatabaseSingle<>(value);
    }

    public DatabaseSingle<T> subscribeOn(Executor executor) {
        this.executor = executor;
        return this;
    }

    public void subscribe(Consumer<T> consumer) {
        if (executor == null) consumer.accept(value);
        else executor.execute(() -> consumer.accept(value));
    }

    public interface Consumer<T> {
        void accept(T value);
    }
}
