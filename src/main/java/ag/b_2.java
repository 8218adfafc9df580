/*
 * Element-wise read contract. Each typed method takes a descriptor and an element index, while m,
 * u, b, k and r work on the descriptor or decoder as a whole. Generic elements go through w with a
 * deserializer.
 */
package ag;

public interface b_2 {
    long A(zf.e_2 descriptor, int index);

    boolean D(zf.e_2 descriptor, int index);

    void b(zf.e_2 descriptor);

    String c(zf.e_2 descriptor, int index);

    byte e(zf.e_2 descriptor, int index);

    short f(zf.e_2 descriptor, int index);

    char g(zf.e_2 descriptor, int index);

    boolean k();

    float l(zf.e_2 descriptor, int index);

    int m(zf.e_2 descriptor);

    int q(zf.e_2 descriptor, int index);

    eg.c_2 r();

    double s(zf.e_2 descriptor, int index);

    int u(zf.e_2 descriptor);

    <T> T w(zf.e_2 descriptor, int index, yf.a_2<T> deserializer, T previousValue);

    final class a_2 {
        // Default-argument bridge: the previous value is not passed on.
        public static Object a(b_2 decoder, zf.e_2 descriptor, int index, yf.a_2 deserializer, Object previousValue, int mask, Object marker) {
            // Always forwards to the decoder's own w with the same descriptor, index and
            // deserializer.
            return decoder.w(descriptor, index, deserializer, null);
        }
    }
}
