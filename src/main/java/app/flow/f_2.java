package app.flow;

import gf.p_2;

/**
 * Persistent context made of keyed elements.
 */
public interface f_2 {
    /**
     * Basic element of the context; an element is itself a context holding only itself.
     */
    interface a_2 extends f_2 {
        /**
         * Key for this element.
         */
        f_2.b_2<?> getKey();

        @Override
        <E extends f_2.a_2> E get(f_2.b_2<E> key);

        final class a_3 {
            public static <R> R a(f_2.a_2 self, R initial, p_2<? super R, ? super f_2.a_2, ? extends R> operation) {
                d3.b_2.k(operation, "operation");
                return operation.i(initial, self);
            }

            public static <E extends f_2.a_2> E b(f_2.a_2 self, f_2.b_2<E> key) {
                d3.b_2.k(key, "key");
                return d3.b_2.f(self.getKey(), key) ? (E) self : null;
            }

            public static f_2 c(f_2.a_2 self, f_2.b_2<?> key) {
                d3.b_2.k(key, "key");
                return d3.b_2.f(self.getKey(), key) ? h_2.w : self;
            }

            public static f_2 d(f_2.a_2 self, f_2 context) {
                d3.b_2.k(context, "context");
                return context == h_2.w ? self : (f_2) context.fold(self,
                        g_2.x);
            }
        }
    }

    /**
     * Key for the elements of the context.
     */
    interface b_2<E extends f_2.a_2> {
    }

    /**
     * Returns the element with the given key, or null if there is none.
     */
    <E extends f_2.a_2> E get(f_2.b_2<E> key);

    /**
     * Accumulates the elements of this context starting with the initial value and applying
     * the operation to the current accumulator value and each element.
     */
    <R> R fold(R initial, p_2<? super R, ? super f_2.a_2, ? extends R> operation);

    /**
     * Returns a context containing elements from this context and the other context.
     */
    f_2 plus(f_2 context);

    /**
     * Returns a context containing elements from this context, but without the element with
     * the given key.
     */
    f_2 minusKey(f_2.b_2<?> key);
}
