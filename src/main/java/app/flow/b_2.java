package app.flow;

import gf.l_2;

/**
 * Base class for keys that derive from a base key and cast elements to their own type.
 */
public abstract class b_2<B extends f_2.a_2, E extends B> implements f_2.b_2<E> {
    public final l_2<f_2.a_2, E> w;
    public final f_2.b_2<?> x; // The topmost key in the key hierarchy.

    public b_2(f_2.b_2<B> baseKey,
               l_2<? super f_2.a_2, ? extends E> elementCast) {
        d3.b_2.k(baseKey, "baseKey");
        this.w = (l_2<f_2.a_2, E>) (l_2) elementCast;
        this.x = baseKey instanceof b_2
                ? ((b_2<?, ?>) baseKey).x
                : baseKey;
    }
}
