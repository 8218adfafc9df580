package app.flow;

/**
 * Context element that intercepts continuations.
 */
public interface e_2 extends f_2.a_2 {
    /**
     * The key of this element.
     */
    final class a_2 implements f_2.b_2<e_2> {
        public static final e_2.a_2 w = new e_2.a_2();
    }

    <T> d_2<T> o(d_2<? super T> continuation);

    /**
     * Releases a continuation previously returned by {@link #o(d_2)}.
     */
    void i(d_2<?> continuation);

    static int begin$a() {
        return 0;
    }

    int a = begin$a();
}
