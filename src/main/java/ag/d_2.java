/*
 * Plain value read contract: primitives, strings, enums, deserializer-driven objects, and a
 * per-descriptor element reader.
 */
package ag;

public interface d_2 {
    float B();

    <T> T C(yf.a_2<T> deserializer);

    double E();

    b_2 a(zf.e_2 descriptor);

    long d();

    boolean h();

    boolean i();

    char j();

    int p();

    byte t();

    Void v();

    int x(zf.e_2 enumDescriptor);

    short y();

    String z();
}
