package app.flow;

/**
 * A continuation after a suspension point that returns a value of type T.
 */
public interface d_2<T> {
    /**
     * The context of the coroutine that corresponds to this continuation.
     */
    f_2 getContext();

    /**
     * Resumes the corresponding coroutine with the given result.
     */
    void k(Object result);
}
