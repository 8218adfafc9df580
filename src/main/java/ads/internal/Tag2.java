/*
 * Empty interface with no members, usable only as a type marker.
 */
package ads.internal;

public interface Tag2 {
}
