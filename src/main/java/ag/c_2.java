/*
 * Element-wise write contract: typed values and serializer-driven objects at a descriptor index,
 * plus b.
 */
package ag;

import yf.i_2;

public interface c_2 {
    <T> void a(zf.e_2 descriptor, int index, i_2<? super T> serializer, T value);

    void b(zf.e_2 descriptor);

    void c(zf.e_2 descriptor, int index, boolean value);

    void d(zf.e_2 descriptor, int index, String value);

    void e(zf.e_2 descriptor, int index, long value);
}
