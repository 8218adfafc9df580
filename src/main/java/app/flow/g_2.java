/*
 * Folds one element into an accumulated context. An element with the same key is dropped first, so
 * it is replaced rather than doubled, and an interceptor keyed by e_2.a_2.w is moved to the last
 * position.
 */
package app.flow;

import gf.p_2;

/**
 * Adds an element to an accumulated context, keeping the interceptor element last.
 */
public final class g_2 extends hf.i_2 implements p_2 {
    public static final g_2 x = new g_2();

    public g_2() {
        super(2);
    }

    @Override
    public Object i(Object accumulated, Object added) {
        f_2 acc = (f_2) accumulated;
        f_2.a_2 element = (f_2.a_2) added;
        d3.b_2.k(acc, "");
        d3.b_2.k(element, "element");

        f_2 left = acc.minusKey(element.getKey());
        if (left == h_2.w) {
            return element;
        } else {
            int interceptorMarker = e_2.a;
            e_2.a_2 key = e_2.a_2.w;
            e_2 interceptor = left.get(key);
            if (interceptor == null) {
                return new c_2(left, element);
            } else {
                left = left.minusKey(key);
                if (left == h_2.w) {
                    return new c_2(element, interceptor);
                } else {
                    return new c_2((f_2) (new c_2(left, element)),
                            interceptor);
                }
            }
        }
    }
}
