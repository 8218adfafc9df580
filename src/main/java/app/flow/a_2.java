/*
 * Gives a context element a fixed key and routes fold, get, minusKey and plus to the shared
 * helpers in f_2.a_2.a_3, so one element behaves as a context holding only itself.
 */
package app.flow;

import gf.p_2;

/**
 * Base class for context elements that are identified by a fixed key.
 */
public abstract class a_2 implements f_2.a_2 {
    private final f_2.b_2<?> key;

    public a_2(f_2.b_2<?> key) {
        d3.b_2.k(key, "key");
        this.key = key;
    }

    @Override
    public f_2.b_2<?> getKey() {
        return key;
    }

    @Override
    public <R> R fold(R initial, p_2<? super R, ? super f_2.a_2, ? extends R> operation) {
        return f_2.a_2.a_3.a(this, initial, operation);
    }

    @Override
    public <E extends f_2.a_2> E get(f_2.b_2<E> key) {
        return f_2.a_2.a_3.b(this, key);
    }

    @Override
    public f_2 minusKey(f_2.b_2<?> key) {
        return f_2.a_2.a_3.c(this, key);
    }

    @Override
    public f_2 plus(f_2 context) {
        // Combining goes through g_2.x, which keeps an interceptor element last.
        return f_2.a_2.a_3.d(this, context);
    }
}
