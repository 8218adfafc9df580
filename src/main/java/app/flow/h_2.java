/*
 * Empty context singleton: lookups find nothing, folding returns the initial value untouched, and
 * removing a key returns itself.
 */
package app.flow;

import gf.p_2;

import java.io.Serializable;

/**
 * An empty context.
 */
public final class h_2 implements f_2, Serializable {
    public static final h_2 w = new h_2();

    @Override
    public <E extends f_2.a_2> E get(f_2.b_2<E> key) {
        d3.b_2.k(key, "key");
        return null;
    }

    @Override
    public <R> R fold(R initial, p_2<? super R, ? super f_2.a_2, ? extends R> operation) {
        d3.b_2.k(operation, "operation");
        return initial;
    }

    @Override
    public f_2 plus(f_2 context) {
        d3.b_2.k(context, "context");
        // Adding any context to the empty one yields that context unchanged, which is why element
        // plus returns itself when given h_2.w.
        return context;
    }

    @Override
    public f_2 minusKey(f_2.b_2<?> key) {
        d3.b_2.k(key, "key");
        return this;
    }

    public int hashCode() {
        return 0;
    }

    public String toString() {
        return "EmptyCoroutineContext";
    }
}
