/*
 * Named contract combining d_2 and c_2 and redeclaring hashCode.
 */
package mf;

public interface b_2<T> extends d_2, c_2 {
    String getName();

    @Override
    int hashCode();
}
