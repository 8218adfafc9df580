/*
 * Single-method factory returning an element writer for a descriptor.
 */
package ag;

public interface e_2 {
    c_2 a(zf.e_2 descriptor);
}
