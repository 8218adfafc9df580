/*
 * Declares an empty interface with no methods.
 */
package ads.internal;

public interface Marker {
}
