/*
 * Projection kinds; TypeProjection's toString depends on this declaration order.
 */
package mf;

public enum Variance {
    INVARIANT,
    IN,
    OUT
}
