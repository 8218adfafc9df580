/*
 * The two sides of the app bar where a button can be placed.
 */
package appbar;

public enum ButtonLocation {
    Start,
    End
}
