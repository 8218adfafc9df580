/*
 * Abstract decoder that serves as both the plain value reader (d_2) and the per-element reader
 * (b_2). Each final element method checks its descriptor argument with d3.b_2.k, ignores the
 * index, and forwards to the matching abstract unindexed read (z, t, y, j, B, p, E, h or C).
 * Subclasses supply those reads. Element reads therefore consume values in the order the caller
 * asks for them. m and k are defaults that subclasses may override.
 */
package ag;

import dg.p_2;

public abstract class a_2 implements d_2, b_2 {
    // Reads from the dg.p_2 input; only valid when this decoder is one.
    @Override
    public final long A(zf.e_2 descriptor, int index) {
        d3.b_2.k(descriptor, "descriptor");
        // The index is not used. The long is read from field c of the dg.p_2 view of this object.
        // A subclass that is not a dg.p_2 fails here with a ClassCastException.
        return ((p_2) this).c.j();
    }

    @Override
    public int m(zf.e_2 descriptor) {
        d3.b_2.k(descriptor, "descriptor");
        // Returns -1 for every descriptor unless a subclass overrides it, since this method is not
        // final.
        return -1;
    }

    @Override
    public final <T> T w(zf.e_2 descriptor, int index, yf.a_2<T> deserializer, T previousValue) {
        d3.b_2.k(descriptor, "descriptor");
        d3.b_2.k(deserializer, "deserializer");
        d3.b_2.k(deserializer, "deserializer");
        // Both index and previousValue are ignored, so the element is decoded from scratch through
        // C with the given deserializer.
        return C(deserializer);
    }

    @Override
    public abstract float B();

    @Override
    public abstract <T> T C(yf.a_2<T> deserializer);

    @Override
    public final boolean D(zf.e_2 descriptor, int index) {
        d3.b_2.k(descriptor, "descriptor");
        return h();
    }

    @Override
    public abstract double E();

    @Override
    public final String c(zf.e_2 descriptor, int index) {
        d3.b_2.k(descriptor, "descriptor");
        return z();
    }

    @Override
    public final byte e(zf.e_2 descriptor, int index) {
        d3.b_2.k(descriptor, "descriptor");
        return t();
    }

    @Override
    public final short f(zf.e_2 descriptor, int index) {
        d3.b_2.k(descriptor, "descriptor");
        return y();
    }

    @Override
    public final char g(zf.e_2 descriptor, int index) {
        d3.b_2.k(descriptor, "descriptor");
        return j();
    }

    @Override
    public abstract boolean h();

    @Override
    public abstract char j();

    @Override
    public boolean k() {
        // Returns false unless overridden; no shown subclass state affects it.
        return false;
    }

    @Override
    public final float l(zf.e_2 descriptor, int index) {
        d3.b_2.k(descriptor, "descriptor");
        return B();
    }

    @Override
    public abstract int p();

    @Override
    public final int q(zf.e_2 descriptor, int index) {
        d3.b_2.k(descriptor, "descriptor");
        return p();
    }

    @Override
    public final double s(zf.e_2 descriptor, int index) {
        d3.b_2.k(descriptor, "descriptor");
        return E();
    }

    @Override
    public abstract byte t();

    @Override
    public abstract short y();

    @Override
    public abstract String z();
}
